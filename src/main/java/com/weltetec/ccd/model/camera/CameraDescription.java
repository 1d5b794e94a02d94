/*
 * Jackson maps the JSON keys onto the fields, and the getters turn those fields into per-language
 * text and asset paths. Tags and descriptions are stored once per language and read back one
 * language row at a time. Sample photo names are joined to a folder path built from
 * parentPathName.
 */
package com.weltetec.ccd.model.camera;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import util.check.CollectionUtils;

public class CameraDescription {
    private static final String TAG = "CameraDescription";
    @JsonProperty("id")
    public String cameraId;
    @JsonProperty("describeName")
    public String describeName;     // 相机名
    /**
     * The first index is the language row chosen by getLanguageIndex, and each row lists that
     * language's tags; description is indexed by language the same way.
     */
    @JsonProperty("tags")
    private String[][] cameraUseTags;      // 相机适用标签
    @JsonProperty("description")
    private String[] description;        // 相机描述
    @JsonProperty("samples")
    public String[] samplePhotoNames;       // 样例图片
    @JsonProperty("thumbnail")
    public String thumbnailName;     // 缩略图名称
    @JsonProperty("path_name")
    public String parentPathName;
    @JsonProperty("bg_color")
    public String bgColor = "#000000";
    @JsonProperty("top_bg")
    public String topBgName;
    @JsonProperty("mid_bg")
    public String midBgName;
    @JsonProperty("bottom_bg")
    public String bottomBgName;
    @JsonProperty("tag_color")
    public String tvTagColor = "#EDEDF3";
    @JsonProperty("describe_color")
    public String tvDescribeColor = "#FFFFFF";
    @JsonProperty("line_color")
    public String tvLineColor = "#FFFFFF";
    @JsonProperty("btn_back_color")
    public String tvBackColor = "#FFFFFF";

    /**
     * Returns 0, so getCameraUseTags and getDescription always read the first row.
     */
    private int getLanguageIndex() {
        return 0;
    }

    public String getBottomBgName() {
        return bottomBgName;
    }

    public String getCameraId() {
        return cameraId;
    }

    @JsonIgnore
    public String[] getCameraUseTags() {
        return cameraUseTags[getLanguageIndex()];
    }

    public String getDescribeCameraName() {
        return describeName;
    }

    @JsonIgnore
    public String getDescription() {
        return description[getLanguageIndex()];
    }

    public String getMidBgName() {
        return midBgName;
    }

    /**
     * Example: parentPathName "film" gives "camera_res/sample/film/", ready for a file name to be
     * appended.
     */
    @JsonIgnore
    public String getResParentUrl() {
        return "camera_res/sample/" + parentPathName + "/";
    }

    public String[] getSamplePhotoNames() {
        return samplePhotoNames;
    }

    public String getTopBgName() {
        return topBgName;
    }

    /**
     * Example: samples ["a.jpg","b.jpg"] with index 1 give "camera_res/sample/film/b.jpg"; an
     * index that CollectionUtils.isValidIndex rejects gives null.
     */
    @JsonIgnore
    public String getSamplePhotoResUrl(int index) {
        if (CollectionUtils.isValidIndex(samplePhotoNames, index)) {
            return getResParentUrl() + samplePhotoNames[index];
        } else {
            return null;
        }
    }

    public void setThumbnailName(String thumbnailName) {
        this.thumbnailName = thumbnailName;
    }
}
