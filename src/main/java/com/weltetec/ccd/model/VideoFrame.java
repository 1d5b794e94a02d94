/*
 * Frame variant that adds a video layer list read from the "videoLayerRenderModelList" key, next
 * to everything Frame maps.
 */
package com.weltetec.ccd.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.weltetec.ccd.model.frame.VideoFrameLayerRenderModel;

import java.util.List;

public class VideoFrame extends Frame {

    @JsonProperty("videoLayerRenderModelList")
    private List<VideoFrameLayerRenderModel> videoFrameLayerRenderModels;

    /**
     * Returns the last two characters of the frame id, e.g. "frame_12" gives "12"; an id shorter
     * than two characters throws StringIndexOutOfBoundsException.
     */
    public String getGaFrameId() {
        String frameId = super.getFrameId();
        return frameId.substring(frameId.length() - 2);
    }

    public List<VideoFrameLayerRenderModel> getVideoFrameLayerRenderModels() {
        return videoFrameLayerRenderModels;
    }

    public void setVideoFrameLayerRenderModels(List<VideoFrameLayerRenderModel> videoFrameLayerRenderModels) {
        this.videoFrameLayerRenderModels = videoFrameLayerRenderModels;
    }
}
