package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.velvoZo.bean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A tag above the filter categories, read from tune_filter_category_tag_config.json: its id (0 is
 * the tag that shows every category), its name per language, and the ids of the categories it
 * shows, as strings.
 */
public class _2ndLMenuVelvoZoCategoryTagConfigModel {

    private int tagId;
    private Map<String, String> tagName;
    private List<String> filterCategoryList = new ArrayList<>();

    public int getTagId() {
        return tagId;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    public Map<String, String> getTagName() {
        return tagName;
    }

    public void setTagName(Map<String, String> tagName) {
        this.tagName = tagName;
    }

    public List<String> getFilterCategoryList() {
        return filterCategoryList;
    }

    public void setFilterCategoryList(List<String> filterCategoryList) {
        this.filterCategoryList = filterCategoryList;
    }
}
