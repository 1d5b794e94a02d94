/*
 * Holds one filter category as read from JSON config: its id, a per-language name map, a
 * version-code map, a default intensity, a config name and a thumbnail URL, plus a selection flag
 * that Jackson ignores. Negative ids mark special categories, kept apart from the numbered
 * categories in the 3000 range. The getters turn the per-language maps into a single value through
 * TextFormatter, while getGAName reads the English entry directly.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.velvoZo.bean;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import text.TextFormatter;

import java.util.Map;

public class _2ndLMenuVelvoZoCategoryConfigModel  {
    // 特殊 category id
    // 收藏
    public static final int CATEGORY_COLLECT_ID = -1;
    // camera custom
    public static final int CATEGORY_CAMERA_CUSTOM_ID = -2;
    // camera preset
    public static final int CATEGORY_CAMERA_PRESET_ID = -3;
    // 导入lut
    public static final int CATEGORY_IMPORTED_LUT_ID = -4;
    // 没有样式
    public static final int CATEGORY_IMPORTED_NONE = -5;

    public int categoryId;
    public boolean isPro;
    @JsonProperty("categoryName")
    public Map<String, String> categoryName;
    @JsonProperty("versionControlCode")
    public Map<String, Integer> versionControlCode;
    /**
     * Stays 80 when a category's JSON has no defaultIntensity, because Jackson keeps the field
     * initializer for absent properties.
     */
    public int defaultIntensity = 80;
    public String categoryConfigName;
    public String categoryThumbnailUrl;
    @JsonIgnore
    public boolean isSelected;

    public static int CATEGORY_HOT_ID = 3010; // hot
    public static int CATEGORY_CAMERA_ID = 3000; // camera
    public static int CATEGORY_SOFT_ID = 3001; // 柔光镜
    public static int CATEGORY_MASTER_ID = 3002; // 大师镜
    public static int CATEGORY_MOVIE_ID = 3003; // 电影镜
    public static int CATEGORY_LOG_ID = 3004; // log


    @JsonIgnore
    public String getCategoryName(){
        return TextFormatter.getLocalizedText(categoryName);
    }

    // 为ga统计，传入英文关键词
    public String getGAName() {
        // Gives null when the map exists but has no "en" key, and an empty string only when the
        // map itself is null.
        return categoryName != null ? categoryName.get("en") : "";
    }

    @JsonIgnore
    public int getVersionControlCode() {
        return TextFormatter.getVersionCode(versionControlCode);
    }
}
