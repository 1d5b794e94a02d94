/*
 * Describes one filter entry loaded from JSON config, along with UI state such as the selection,
 * download, collection and VIP-icon flags, which Jackson ignores. filterType holds one of five
 * kinds, and each has its own is-method. isDownloaded and isDownloading do not read the stored
 * status flags; they ask the FilterResManager singleton about this model. Display and analytics
 * names come from the per-language filterName map.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.velvoZo.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.prilaren.zentanix.AnalogCamera;

import text.TextFormatter;

import java.util.Map;

import app.edit.velvozo.FilterResManager;

public class _2ndLMenuVelvoZoParamsConfigModel {
    public static final int FILTER_TYPE_CAMERA = 0;
    public static final int FILTER_TYPE_ND = 1;
    public static final int FILTER_TYPE_KOLORO = 2;
    public static final int FILTER_TYPE_OLDROLL = 3;
    public static final int FILTER_TYPE_LUT = 4;

    // 取json
    public int filterId;
    public int categoryId;
    public String cameraId;
    public boolean isPro;
    public int versionControlCode;
    public int filterType;
    public String lutUrl;
    public boolean noNeedLut;
    public AnalogCamera analogCamera;

    @JSONField(serialize = true)
    public Map<String, String> filterName;
    public String filterThumbnailUrl;
    @JsonIgnore
    public boolean selected;
    /**
     * Stays -1 when the JSON has no defaultIntensity, unlike the category model, which starts at
     * 80.
     */
    public int defaultIntensity = -1;

    @JsonIgnore
    public boolean hasCollected;

    @JsonIgnore
    public boolean downloadingStatus;
    @JsonIgnore
    public boolean downloadedStatus;
    @JsonIgnore
    public boolean shouldShowVipIcon;

    public _2ndLMenuVelvoZoParamsConfigModel() {
    }

    /**
     * Copies every field, including the ignored UI flags, so a copy starts in the same selected,
     * download and collected state. filterName and analogCamera are assigned as references, so a
     * change to that map or camera through one model shows in the other.
     */
    public _2ndLMenuVelvoZoParamsConfigModel(_2ndLMenuVelvoZoParamsConfigModel model) {
        categoryId = model.categoryId;
        filterId = model.filterId;
        cameraId = model.cameraId;
        filterName = model.filterName;
        filterThumbnailUrl = model.filterThumbnailUrl;
        filterType = model.filterType;
        noNeedLut = model.noNeedLut;
        isPro = model.isPro;
        versionControlCode = model.versionControlCode;
        analogCamera = model.analogCamera;
        lutUrl = model.lutUrl;
        defaultIntensity = model.defaultIntensity;
        selected = model.selected;
        downloadingStatus = model.downloadingStatus;
        downloadedStatus = model.downloadedStatus;
        hasCollected = model.hasCollected;
        shouldShowVipIcon = model.shouldShowVipIcon;
    }

    @JsonIgnore
    public String idS(){
        // Filter id as text; for example, filterId 42 gives "42".
        return String.valueOf(filterId);
    }

    // 在显示时使用，其他正常使用
    @JsonIgnore
    public String getShowFilterName() {
        return TextFormatter.getLocalizedText(filterName);
    }

    // 英文关键词
    public String getGAName() {
        // Gives null if the map lacks an "en" entry, and an empty string only when the map itself
        // is null.
        return filterName != null ? filterName.get("en") : "";
    }

    @JsonIgnore
    public boolean isDownloaded(){
        return FilterResManager.getInstance().isDownloaded(this);
    }

    @JsonIgnore
    public boolean isDownloading(){
        return FilterResManager.getInstance().isDownloading(this);
    }

    @JsonIgnore
    public boolean isCamera(){
        return filterType == FILTER_TYPE_CAMERA;
    }

    @JsonIgnore
    public boolean isND(){
        return filterType == FILTER_TYPE_ND;
    }

    @JsonIgnore
    public boolean isKoloro(){
        return filterType == FILTER_TYPE_KOLORO;
    }

    @JsonIgnore
    public boolean isOldroll(){
        return filterType == FILTER_TYPE_OLDROLL;
    }

    @JsonIgnore
    public boolean isLut(){
        return filterType == FILTER_TYPE_LUT;
    }


    /**
     * With the any-getter annotation, Jackson writes the entries of filterName as top-level
     * properties of the filter object.
     */
    @JsonAnyGetter
    public Map<String, String> getFilterName() {
        return filterName;
    }

    @JsonAnySetter
    public void setFilterName(Map<String, String> filterName) {
        this.filterName = filterName;
    }

    public int getVersionControlCode() {
        return versionControlCode;
    }
}
