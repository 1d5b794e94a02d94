/*
 * Holds one frame group entry read from JSON: an id and a map of localized names, plus a UI-only
 * selected flag that Jackson skips. getUtilItemId returns the id, copyValueFromAnoUtilItem
 * overwrites this instance in place, and isItemContentsTheSameAsAno decides whether two entries
 * would display alike.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.frame.bean;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;

import text.TextFormatter;

import java.util.Map;

import app.collection.DualBufferItem;

public class FrameGroupListItemBean implements DualBufferItem<String, FrameGroupListItemBean> {

    public String id;
    public Map<String, String> name;

    @JsonIgnore
    public boolean selected;

    public FrameGroupListItemBean() {
    }

    /**
     * The name map is shared by reference with origin, so later changes to that map show in both
     * instances.
     */
    public FrameGroupListItemBean(FrameGroupListItemBean origin) {
        this.id = origin.id;
        this.name = origin.name;
        this.selected = origin.selected;
    }

    @Override
    public String getUtilItemId() {
        return id;
    }

    @Override
    public void copyValueFromAnoUtilItem(FrameGroupListItemBean anoItem) {
        this.id = anoItem.id;
        this.name = anoItem.name;
        this.selected = anoItem.selected;
    }

    /**
     * Compares only the localized display name and the selected flag, returning false on a null
     * argument; ids are not compared, so groups with different ids but equal text and selection
     * count as the same.
     */
    public boolean isItemContentsTheSameAsAno(FrameGroupListItemBean anoItem) {
        if (anoItem == null) {
            return false;
        }

        String displayName = getDisplayName();
        String anoDisplayName = anoItem.getDisplayName();
        if (!TextUtils.equals(displayName, anoDisplayName)) {
            return false;
        }

        // selected
        if (isSelected() != anoItem.isSelected()) {
            return false;
        }

        return true;
    }

    @JsonIgnore
    public String getDisplayName() {
        return TextFormatter.localize(name);
    }

    @JsonIgnore
    public boolean isSelected() {
        return selected;
    }

}
