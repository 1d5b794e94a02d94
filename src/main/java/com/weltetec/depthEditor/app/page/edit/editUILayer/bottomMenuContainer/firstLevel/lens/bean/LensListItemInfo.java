/*
 * Describes one lens effect entry in the edit screen's lens list. JSON fields give the id,
 * localized name, asset path, version map and pro, adjustable and new flags, while JsonIgnore
 * fields carry UI state for selection, downloading and badge visibility. Most accessors are
 * synchronized on the instance so this state can be read and set from several threads, and
 * isItemContentsTheSameAsAno compares two entries through those accessors to decide whether a list
 * row would look different. The id constants name the known lenses, with None and Custom tested by
 * isNoneItem and isCustomItem.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.lens.bean;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.weltetec.depthEditor.app.App;

import text.TextFormatter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import base.AssetFiles;
import common.UrlUtil;

import app.collection.DualBufferItem;

public class LensListItemInfo implements DualBufferItem<String, LensListItemInfo> {

    public static final String LENS_ID_NONE = "None";
    public static final String LENS_ID_CUSTOM = "Custom";
    public static final String LENS_ID_CF4 = "CF4";
    public static final String LENS_ID_CHANNEL_BLURS = "Channel Blur";
    public static final String LENS_ID_GLASS_BLURS = "Glass Blur";

    public static final String LENS_ID_RADIAL_BLUR = "Radial Blur";
    public static final String LENS_ID_SLOW_SHUTTER = "Slow Shutter";
    public static final String LENS_ID_SOFT_MIST = "Soft Mist";

    public static final String LENS_ID_BURNSIDE = "Burnside";
    public static final String LENS_ID_CHRISTMAS = "Christmas";
    public static final String LENS_ID_CANON_EF = "Canon EF";
    public static final String LENS_ID_CANON_RF = "Canon RF";
    public static final String LENS_ID_FISH_EYE = "Fish Eye";
    public static final String LENS_ID_LENSBABY = "Lensbaby";
    public static final String LENS_ID_MINOLTA = "Minolta";
    public static final String LENS_ID_MIR = "MIR";
    public static final String LENS_ID_OLYM2 = "Olym2";
    public static final String LENS_ID_PETZVAL = "Petzval";
    public static final String LENS_ID_Starburst1 = "Starburst1";
    public static final String LENS_ID_Starburst2 = "Starburst2";

    // ND
    public static final String LENS_ID_ND01 = "ND01";
    public static final String LENS_ID_ND02 = "ND02";
    public static final String LENS_ID_ND03 = "ND03";
    public static final String LENS_ID_ND04 = "ND04";
    public static final String LENS_ID_ND05 = "ND05";

    // MN
    public static final String LENS_ID_MN_FOCUS_ROTATE = "Focus Rotate";
    public static final String LENS_ID_MN_AM_ZOOM_BLUR = "AM Zoom Blur";
    public static final String LENS_ID_MN_LENS_FLARE_1 = "LensFlare1";
    public static final String LENS_ID_MN_LENS_FLARE_2 = "LensFlare2";
    public static final String LENS_ID_MN_LENS_FLARE_3 = "LensFlare3";
    public static final String LENS_ID_MN_LENS_FLARE_4 = "LensFlare4";
    public static final String LENS_ID_MN_LENS_FLARE_5 = "LensFlare5";
    public static final String LENS_ID_MN_LENS_FLARE_6 = "LensFlare6";
    public static final String LENS_ID_MN_LENS_FLARE_7 = "LensFlare7";
    public static final String LENS_ID_MN_LENS_FLARE_8 = "LensFlare8";

    /**
     * Mutable HashSet of the eight lens flare ids, for membership tests by id.
     */
    public static final Set<String> MN_LENS_FLARE_ID_SET = new HashSet<>(Arrays.asList(
            LENS_ID_MN_LENS_FLARE_1,
            LENS_ID_MN_LENS_FLARE_2,
            LENS_ID_MN_LENS_FLARE_3,
            LENS_ID_MN_LENS_FLARE_4,
            LENS_ID_MN_LENS_FLARE_5,
            LENS_ID_MN_LENS_FLARE_6,
            LENS_ID_MN_LENS_FLARE_7,
            LENS_ID_MN_LENS_FLARE_8
    ));

    public String id;
    public Map<String, String> name;
    public String assetUrl;
    /**
     * Read only through getVersionControlCode, which passes the whole map to
     * TextFormatter.getVersionCode.
     */
    public Map<String, Integer> versionControlCode;
    public boolean isPro;
    public boolean adjustable;
    public boolean hasNewTag;

    @JsonIgnore
    public boolean shouldShowVipIcon;
    @JsonIgnore
    public boolean shouldShowNewTag;
    /**
     * Defaults to true, so an entry counts as downloaded until setDownloaded(false) is called.
     */
    @JsonIgnore
    public boolean downloaded = true;
    @JsonIgnore
    public boolean downloading;
    @JsonIgnore
    public boolean selected;

    public LensListItemInfo() {
    }

    /**
     * The name map is shared by reference with origin rather than copied.
     */
    public LensListItemInfo(LensListItemInfo origin) {
        this.id = origin.id;
        this.name = origin.name;
        this.assetUrl = origin.assetUrl;
        this.isPro = origin.isPro;
        this.adjustable = origin.adjustable;
        this.hasNewTag = origin.hasNewTag;
        this.selected = origin.selected;
        this.shouldShowVipIcon = origin.shouldShowVipIcon;
        this.shouldShowNewTag = origin.shouldShowNewTag;
        this.downloaded = origin.downloaded;
        this.downloading = origin.downloading;
    }

    /**
     * Builds a new ArrayList holding one new instance per entry via the copy constructor, so
     * selection and download flags can change on a clone without touching the source items; each
     * clone still shares its name map with its source. Synchronized on the class, not on the list
     * or its items, and a null list throws NullPointerException.
     */
    public static synchronized List<LensListItemInfo> deepCloneList(List<LensListItemInfo> originLensOptionBeanList) {
        List<LensListItemInfo> clone = new ArrayList<>();
        for (LensListItemInfo itemInfo : originLensOptionBeanList) {
            LensListItemInfo itemClone = new LensListItemInfo(itemInfo);
            clone.add(itemClone);
        }
        return clone;
    }

    @JsonIgnore
    @Override
    public String getUtilItemId() {
        return id;
    }

    @Override
    public void copyValueFromAnoUtilItem(LensListItemInfo anoItem) {
        this.id = anoItem.id;
        this.name = anoItem.name;
        this.assetUrl = anoItem.assetUrl;
        this.isPro = anoItem.isPro;
        this.adjustable = anoItem.adjustable;
        this.hasNewTag = anoItem.hasNewTag;
        this.selected = anoItem.selected;
        this.shouldShowVipIcon = anoItem.shouldShowVipIcon;
        this.shouldShowNewTag = anoItem.shouldShowNewTag;
        this.downloaded = anoItem.downloaded;
        this.downloading = anoItem.downloading;
    }

    /**
     * Both id checks are null-safe through TextUtils.equals, so an entry with no id is neither
     * None nor Custom.
     */
    public synchronized boolean isNoneItem() {
        return TextUtils.equals(id, LENS_ID_NONE);
    }

    public synchronized boolean isCustomItem() {
        return TextUtils.equals(id, LENS_ID_CUSTOM);
    }

    public synchronized String getGlideThumbPathOfNormalItem() {
        String assetPath = this.assetUrl;
        boolean existsInAsset = AssetFiles.exists(App.instance, assetPath);
        if (existsInAsset) {
            return "file:///android_asset/" + assetPath;
        } else {
            return UrlUtil.toUrl(assetPath);
        }
    }

    public synchronized String getLensName() {
        return TextFormatter.localize(this.name);
    }

    public synchronized void setShouldShowVipIcon(boolean shouldShowVipIcon) {
        this.shouldShowVipIcon = shouldShowVipIcon;
    }

    /**
     * The new tag takes precedence: while shouldShowNewTag is true this reports false whatever
     * shouldShowVipIcon holds, so this getter never reports both badges at once.
     */
    public synchronized boolean shouldShowVipIcon() {
        if (shouldShowItemNewTag()) {
            return false;
        }
        return shouldShowVipIcon;
    }

    public synchronized void setShouldShowNewTag(boolean shouldShowNewTag) {
        this.shouldShowNewTag = shouldShowNewTag;
    }

    public synchronized boolean shouldShowItemNewTag() {
        return shouldShowNewTag;
    }

    @JsonIgnore
    public synchronized boolean isDownloaded() {
        return this.downloaded;
    }

    public synchronized void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    @JsonIgnore
    public synchronized boolean isDownloading() {
        return this.downloading;
    }

    public synchronized void setDownloading(boolean downloading) {
        this.downloading = downloading;
    }

    public synchronized boolean isSelected() {
        return this.selected;
    }

    public synchronized void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Holds this item's lock for the whole check and takes anoItem's lock during each of its
     * accessor calls. Returns false at the first difference in selection, badge visibility,
     * localized name, None or Custom kind, thumbnail URL or download state.
     */
    public synchronized boolean isItemContentsTheSameAsAno(LensListItemInfo anoItem) {
        if (anoItem == null) {
            return false;
        }
        if (!isItemSelectedStateTheSameAs(anoItem)) {
            return false;
        }
        if (!isItemVipIconAndNewTagVisibilityTheSameAs(anoItem)) {
            return false;
        }
        if (!TextUtils.equals(getLensName(), anoItem.getLensName())) {
            return false;
        }
        // Only the id-derived kind is compared, not the id itself, so entries with different ids
        // but matching names and thumbnails still count as the same.
        if (isNoneItem() != anoItem.isNoneItem()) {
            return false;
        }
        if (isCustomItem() != anoItem.isCustomItem()) {
            return false;
        }
        {
            // Calls getGlideThumbPathOfNormalItem on both items, so every comparison performs an
            // asset existence lookup for each of them.
            String oldThumbPath = getGlideThumbPathOfNormalItem();
            String newThumbPath = anoItem.getGlideThumbPathOfNormalItem();
            if (!TextUtils.equals(oldThumbPath, newThumbPath)) {
                return false;
            }
        }
        if (shouldShowVipIcon() != anoItem.shouldShowVipIcon()) {
            return false;
        }
        if (shouldShowItemNewTag() != anoItem.shouldShowItemNewTag()) {
            return false;
        }
        if (isDownloaded() != anoItem.isDownloaded()) {
            return false;
        }
        if (isDownloading() != anoItem.isDownloading()) {
            return false;
        }
        return true;
    }

    public synchronized boolean isItemSelectedStateTheSameAs(LensListItemInfo anoItem) {
        if (anoItem == null) {
            return false;
        }
        return isSelected() == anoItem.isSelected();
    }

    /**
     * Uses the shouldShowVipIcon() getter, so VIP visibility is compared after the new-tag
     * override, not on the raw field.
     */
    public synchronized boolean isItemVipIconAndNewTagVisibilityTheSameAs(LensListItemInfo anoItem) {
        if (anoItem == null) {
            return false;
        }
        return shouldShowVipIcon() == anoItem.shouldShowVipIcon()
                && shouldShowItemNewTag() == anoItem.shouldShowItemNewTag();
    }

    /**
     * Not synchronized, unlike the UI-state accessors.
     */
    public int getVersionControlCode() {
        return TextFormatter.getVersionCode(versionControlCode);
    }

    /**
     * Prints the JSON-backed fields except versionControlCode, and none of the UI state flags.
     */
    @Override
    public String toString() {
        return "LensListItemInfo{" +
                "id='" + id + '\'' +
                ", name=" + name +
                ", assetUrl='" + assetUrl + '\'' +
                ", isPro=" + isPro +
                ", adjustable=" + adjustable +
                ", hasNewTag=" + hasNewTag +
                '}';
    }

}
