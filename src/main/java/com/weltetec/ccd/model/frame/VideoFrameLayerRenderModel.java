package com.weltetec.ccd.model.frame;

/**
 * A layer of a video frame; read from the same JSON fields as a photo frame layer.
 */
public class VideoFrameLayerRenderModel extends FrameLayerRenderModel {
}
