/*
 * Describes one frame option in the edit screen's frame list: JSON-backed fields (id, localized
 * name, group, thumbnail, pro and edit flags, parameters) plus UI-only state (selection, download
 * progress, VIP and new-tag visibility) that Jackson skips. The copy constructor and copyValueFrom
 * assign the same set of fields, and copyValueFromAnoUtilItem routes through copyValueFrom, so
 * fresh copies and in-place updates match. isItemContentsTheSameAsAno, partly built on the two
 * smaller comparison helpers, reports whether two items would show identically, and the id
 * "ORIGINAL" marks the no-frame entry.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.frame.bean;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;

import text.TextFormatter;

import java.util.List;
import java.util.Map;

import common.UrlUtil;

import app.collection.DualBufferItem;

public class FrameListItemBean implements DualBufferItem<String, FrameListItemBean> {

    @JsonIgnore
    public static final String GROUP_ID_PRO_WATERMARK = "ProWatermark";

    public String id;
    public Map<String, String> name;
    public String groupId;
    public boolean isPro;
    public boolean hasNewTag;
    public String thumbPath;
    public boolean editable;
    public Map<String, Object> defaultParameters;
    public List<String> parameters;
    public boolean showEditIcon;

    @JsonIgnore
    public boolean shouldShowVipIcon;
    @JsonIgnore
    public boolean shouldShowNewTag;
    @JsonIgnore
    public boolean selected;
    /**
     * Defaults to true, so an item counts as downloaded unless something clears the flag.
     */
    @JsonIgnore
    public boolean downloaded = true;
    @JsonIgnore
    public boolean downloading;

    public FrameListItemBean() {
    }

    /**
     * The map and list fields are copied by reference here and in copyValueFrom, so the copy
     * shares them with origin.
     */
    public FrameListItemBean(FrameListItemBean origin) {
        this.id = origin.id;
        this.groupId = origin.groupId;
        this.name = origin.name;
        this.isPro = origin.isPro;
        this.editable = origin.editable;
        this.thumbPath = origin.thumbPath;
        this.downloading = origin.downloading;
        this.selected = origin.selected;
        this.shouldShowVipIcon = origin.shouldShowVipIcon;
        this.shouldShowNewTag = origin.shouldShowNewTag;
        this.downloaded = origin.downloaded;
        this.hasNewTag = origin.hasNewTag;
        this.showEditIcon = origin.showEditIcon;
        this.parameters = origin.parameters;
        this.defaultParameters = origin.defaultParameters;
    }

    /**
     * Must assign the same fields as the copy constructor; a field added to only one of them would
     * be dropped on in-place updates made through copyValueFromAnoUtilItem.
     */
    public void copyValueFrom(FrameListItemBean origin) {
        this.id = origin.id;
        this.groupId = origin.groupId;
        this.name = origin.name;
        this.isPro = origin.isPro;
        this.editable = origin.editable;
        this.thumbPath = origin.thumbPath;
        this.downloading = origin.downloading;
        this.selected = origin.selected;
        this.shouldShowVipIcon = origin.shouldShowVipIcon;
        this.shouldShowNewTag = origin.shouldShowNewTag;
        this.downloaded = origin.downloaded;
        this.hasNewTag = origin.hasNewTag;
        this.showEditIcon = origin.showEditIcon;
        this.parameters = origin.parameters;
        this.defaultParameters = origin.defaultParameters;
    }

    @Override
    public String getUtilItemId() {
        return id;
    }

    @Override
    public void copyValueFromAnoUtilItem(FrameListItemBean anoItem) {
        copyValueFrom(anoItem);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return TextFormatter.localize(name);
    }

    public void setName(Map<String, String> name) {
        this.name = name;
    }

    public boolean isPro() {
        return isPro;
    }

    public void setPro(boolean pro) {
        isPro = pro;
    }

    public boolean shouldShowItemNewTag() {
        return shouldShowNewTag;
    }

    /**
     * Null-safe through TextUtils.equals: a null id yields false.
     */
    public boolean isNoneItem() {
        return TextUtils.equals(id, "ORIGINAL");
    }

    @JsonIgnore
    public boolean isOriginFrame() {
        return id.equals("ORIGINAL");
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public boolean shouldShowVipIcon() {
        return shouldShowVipIcon;
    }

    @JsonIgnore
    public boolean isDownloading() {
        return downloading;
    }

    @JsonIgnore
    public boolean isDownloaded() {
        return downloaded;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Hands the raw thumbPath straight to UrlUtil.toUrl, with no bundled-asset lookup first as the
     * lens list does.
     */
    public String getGlideThumbPathOfNormalItem() {
        String thumbPath = this.getThumbPath();
        return UrlUtil.toUrl(thumbPath);
    }

    /**
     * Returns false at the first difference in id, localized name, selection, VIP and new-tag
     * visibility, download state or showEditIcon. groupId, isPro, thumbPath, editable and the
     * parameter fields are not compared, so a change limited to them reports the items as the
     * same.
     */
    public boolean isItemContentsTheSameAsAno(FrameListItemBean anoItem) {
        if (anoItem == null) {
            return false;
        }
        if (!TextUtils.equals(id, anoItem.id)) {
            return false;
        }
        if (!TextUtils.equals(getName(), anoItem.getName())) {
            return false;
        }
        if (!isItemSelectedStateTheSameAs(anoItem)) {
            return false;
        }
        if (!isItemVipIconAndNewTagVisibilityTheSameAs(anoItem)) {
            return false;
        }
        if (isDownloading() != anoItem.isDownloading()) {
            return false;
        }
        if (isDownloaded() != anoItem.isDownloaded()) {
            return false;
        }
        if (shouldShowItemNewTag() != anoItem.shouldShowItemNewTag()) {
            return false;
        }
        if (shouldShowVipIcon() != anoItem.shouldShowVipIcon()) {
            return false;
        }
        if (isSelected() != anoItem.isSelected()) {
            return false;
        }
        if (showEditIcon != anoItem.showEditIcon) {
            return false;
        }

        return true;
    }

    public boolean isItemSelectedStateTheSameAs(FrameListItemBean anoItem) {
        if (anoItem == null) {
            return false;
        }
        return isSelected() == anoItem.isSelected();
    }

    /**
     * True only when both the VIP icon flag and the new-tag flag match; a null item gives false.
     */
    public boolean isItemVipIconAndNewTagVisibilityTheSameAs(FrameListItemBean anoItem) {
        if (anoItem == null) {
            return false;
        }
        return shouldShowVipIcon() == anoItem.shouldShowVipIcon()
                && shouldShowItemNewTag() == anoItem.shouldShowItemNewTag();
    }

}
