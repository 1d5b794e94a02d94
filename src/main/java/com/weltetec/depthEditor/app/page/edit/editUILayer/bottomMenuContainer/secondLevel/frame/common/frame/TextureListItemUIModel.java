/*
 * Mutable list-item model for a texture, identified by its file name and carrying a thumbnail path
 * plus download, selection and pro flags. Both copy paths copy all six fields, and Jackson
 * annotations keep the download and selection flags and the derived thumbnail path out of
 * serialized data.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.frame.common.frame;

import com.fasterxml.jackson.annotation.JsonIgnore;

import common.UrlUtil;

import app.collection.DualBufferItem;

public class TextureListItemUIModel implements DualBufferItem<String, TextureListItemUIModel> {
    /** 唯一 ID */
    private String fileName = "";
    /**
     * Strings start non-null, so getters and the id return null only if a setter passes one.
     */
    private String thumbPath = "";
    @JsonIgnore
    public boolean downloaded = true;
    @JsonIgnore
    private boolean selected;
    @JsonIgnore
    public boolean downloading;
    public boolean isPro;

    public TextureListItemUIModel() { }

    public TextureListItemUIModel(TextureListItemUIModel other) {
        this.fileName = other.fileName;
        this.thumbPath = other.thumbPath;
        this.selected = other.selected;
        this.downloaded = other.downloaded;
        this.downloading = other.downloading;
        this.isPro = other.isPro;
    }

    @Override
    public void copyValueFromAnoUtilItem(TextureListItemUIModel other) {
        this.fileName = other.fileName;
        this.thumbPath = other.thumbPath;
        this.selected = other.selected;
        this.downloaded = other.downloaded;
        this.downloading = other.downloading;
        this.isPro = other.isPro;
    }

    public String getFileName() {
        return fileName;
    }

    @JsonIgnore
    public String getThumbGlidePath() {
        // Converts the stored thumbPath through UrlUtil.toGlidePath on every call; nothing is
        // cached.
        return UrlUtil.toGlidePath(this.thumbPath);
    }

    public String getThumbPath() {
        return thumbPath;
    }

    @Override
    public String getUtilItemId() {
        // The id is fileName alone, so two items with the same file name but different flags share
        // one id.
        return fileName;
    }

    public boolean isDownloaded() {
        return downloaded;
    }

    public boolean isDownloading() {
        return downloading;
    }

    public boolean isPro() {
        return isPro;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    public void setDownloading(boolean downloading) {
        this.downloading = downloading;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setPro(boolean pro) {
        isPro = pro;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }
}
