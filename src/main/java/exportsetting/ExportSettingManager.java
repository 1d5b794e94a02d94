/*
 * Holds the export format and resolution choices for the export settings page as one shared
 * instance reached through getInstance. The constructor builds the item models once and wraps them
 * in three groups, which getGroups hands to the group adapter, so flag changes made here appear on
 * the next rebind. updateItemAvailability switches resolution items on or off from the VIP level
 * and the image's longer side. autoSelectResolution then picks the largest item that passes both
 * that flag and isItemAvailable's own size check.
 */
package exportsetting;

import android.text.TextUtils;

import com.accordion.pro.camera.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import common.ErrorReporter;
import vip.VipManager;

/**
 * 类描述：设置类
 */
public class ExportSettingManager {

    /**
     * The instance is created when SingletonHolder is first initialised, which the first
     * getInstance call triggers.
     */
    public static class SingletonHolder {
        public static final ExportSettingManager INSTANCE = new ExportSettingManager();

        public static ExportSettingManager getInstance() {
            return INSTANCE;
        }
    }

    public static ExportSettingManager getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Starting values. The constructor marks the JPEG item as selected, while the resolution
     * items' selected flags change only through setSelectedResolution.
     */
    public String selectedFormat = "JPEG";
    public String selectedResolution = "4K";

    public String getSelectedFormat() {
        return selectedFormat;
    }

    public String getSelectedResolution() {
        return selectedResolution;
    }

    public final ExportSettingItemModel jpegItem;
    public final ExportSettingItemModel pngItem;

    public final ExportSettingItemModel item6k;
    public final ExportSettingItemModel item5k;
    public final ExportSettingItemModel item4k;
    public final ExportSettingItemModel item3k;
    public final ExportSettingItemModel item2k;
    public final ExportSettingItemModel item1k;

    public final ExportSettingItemModel tipItem;

    public List<ExportSettingGroupModel> getGroups() {
        return groups;
    }

    public final ExportSettingGroupModel formatGroup;
    public final ExportSettingGroupModel resolutionGroup;
    public final ExportSettingGroupModel tipGroup;

    public final List<ExportSettingGroupModel> groups;

    public ExportSettingManager() {
        // The second argument is the group id: 1 for format, 2 for resolution and 3 for the tip,
        // matching the ExportSettingGroupModel ids below.
        jpegItem = new ExportSettingItemModel("JPEG", 1, R.string.page_export_setting_group_format_item_name_jpeg);
        pngItem = new ExportSettingItemModel("PNG", 1, R.string.page_export_setting_group_format_item_name_png);

        item6k = new ExportSettingItemModel("6K", 2, R.string.page_export_setting_group_resolution_item_name_6k);
        item5k = new ExportSettingItemModel("5K", 2, R.string.page_export_setting_group_resolution_item_name_5k);

        item4k = new ExportSettingItemModel("4K", 2, R.string.page_export_setting_group_resolution_item_name_4k);
        item3k = new ExportSettingItemModel("3K", 2, R.string.page_export_setting_group_resolution_item_name_3k);
        item2k = new ExportSettingItemModel("2K", 2, R.string.page_export_setting_group_resolution_item_name_2k);
        item1k = new ExportSettingItemModel("1K", 2, R.string.page_export_setting_group_resolution_item_name_1k);

        // The "TIP" id is what ExportSettingItemAdapter checks to draw this item as a tip row.
        tipItem = new ExportSettingItemModel("TIP", 3, R.string.page_export_setting_tip_content);

        formatGroup = new ExportSettingGroupModel(1, R.string.page_export_setting_group_name_format, Arrays.asList(jpegItem, pngItem));
        // Listed largest first, which is also the order in which the rows appear.
        resolutionGroup = new ExportSettingGroupModel(2, R.string.page_export_setting_group_name_resolution, Arrays.asList(item6k, item5k, item4k, item3k, item2k, item1k));
        tipGroup = new ExportSettingGroupModel(3, R.string.page_export_setting_tip_label, Collections.singletonList(tipItem));
        // Arrays.asList returns a fixed-size list, so groups cannot be added or removed later.
        groups = Arrays.asList(formatGroup, resolutionGroup, tipGroup);

        setSelectedFormat("JPEG");
    }

    public boolean isItemAvailable(final media.MediaMetadata mediaMetadata, final ExportSettingItemModel item) {
        // Only the longer side counts, so a portrait 3000 x 4500 image and a landscape 4500 x 3000
        // image both give 4500.
        final int maxWidthHeight = Math.max(mediaMetadata.getWidth(), mediaMetadata.getHeight());

        final boolean withinAllowedRange;
        // Each K level needs the longer side to reach that many thousand pixels; for example, 4500
        // passes 4K (4000) but not 5K (5000).
        if (TextUtils.equals(item.getId(), "6K")) {
            withinAllowedRange = maxWidthHeight >= 6000;
        } else if (TextUtils.equals(item.getId(), "5K")) {
            withinAllowedRange = maxWidthHeight >= 5000;
        } else if (TextUtils.equals(item.getId(), "4K")) {
            withinAllowedRange = maxWidthHeight >= 4000;
        } else if (TextUtils.equals(item.getId(), "3K")) {
            withinAllowedRange = maxWidthHeight >= 3000;
        } else if (TextUtils.equals(item.getId(), "2K")) {
            withinAllowedRange = maxWidthHeight >= 2000;
        } else {
            TextUtils.equals(item.getId(), "1K");
            withinAllowedRange = true;
        }

        // Both the per-device flag and the size check must pass.
        return item.getUsableForThisDevice() && withinAllowedRange;
    }

    public void updateItemAvailability(int width, int height) {
        // Levels 5 and 4 are tested before isMidTier, so those levels never reach the mid rule. An
        // unmatched level reports an error and leaves every flag as it was.
        final int level = VipManager.getInstance().getLevel();
        if (level == 5) {
            updateAvailabilityHighRes(width, height);
        } else if (level == 4) {
            updateAvailabilityStandard(width, height);
        } else if (VipManager.getInstance().isMidTier()) {
            updateAvailabilityMid(width, height);
        } else if (level == 0) {
            updateAvailabilityBasic(width, height);
        } else {
            ErrorReporter.report();
        }
    }

    /**
     * At this level 6K is never usable and the ceiling is 5K. For example, a 4200 x 2800 image
     * gives 4200, so 4K, 3K, 2K and 1K are usable and 5K is not.
     */
    public final void updateAvailabilityStandard(int width, int height) {
        final int maxWidthHeight = Math.max(width, height);
        if (maxWidthHeight >= 5000) {
            item6k.setUsableForThisDevice(false);
            item5k.setUsableForThisDevice(true);
            item4k.setUsableForThisDevice(true);
            item3k.setUsableForThisDevice(true);
            item2k.setUsableForThisDevice(true);
            item1k.setUsableForThisDevice(true);
        } else if (maxWidthHeight >= 4000) {
            item6k.setUsableForThisDevice(false);
            item5k.setUsableForThisDevice(false);
            item4k.setUsableForThisDevice(true);
            item3k.setUsableForThisDevice(true);
            item2k.setUsableForThisDevice(true);
            item1k.setUsableForThisDevice(true);
        } else if (maxWidthHeight >= 3000) {
            item6k.setUsableForThisDevice(false);
            item5k.setUsableForThisDevice(false);
            item4k.setUsableForThisDevice(false);
            item3k.setUsableForThisDevice(true);
            item2k.setUsableForThisDevice(true);
            item1k.setUsableForThisDevice(true);
        } else if (maxWidthHeight >= 2000) {
            item6k.setUsableForThisDevice(false);
            item5k.setUsableForThisDevice(false);
            item4k.setUsableForThisDevice(false);
            item3k.setUsableForThisDevice(false);
            item2k.setUsableForThisDevice(true);
            item1k.setUsableForThisDevice(true);
        } else {
            item6k.setUsableForThisDevice(false);
            item5k.setUsableForThisDevice(false);
            item4k.setUsableForThisDevice(false);
            item3k.setUsableForThisDevice(false);
            item2k.setUsableForThisDevice(false);
            item1k.setUsableForThisDevice(true);
        }
    }

    /**
     * This is the only rule that can enable 6K, and it needs a longer side of 6000 or more.
     */
    public final void updateAvailabilityHighRes(int width, int height) {
        final int maxWidthHeight = Math.max(width, height);
        if (maxWidthHeight >= 6000) {
            item6k.setUsableForThisDevice(true);
            item5k.setUsableForThisDevice(true);
            item4k.setUsableForThisDevice(true);
            item3k.setUsableForThisDevice(true);
            item2k.setUsableForThisDevice(true);
            item1k.setUsableForThisDevice(true);
        } else if (maxWidthHeight >= 5000) {
            item6k.setUsableForThisDevice(false);
            item5k.setUsableForThisDevice(true);
            item4k.setUsableForThisDevice(true);
            item3k.setUsableForThisDevice(true);
            item2k.setUsableForThisDevice(true);
            item1k.setUsableForThisDevice(true);
        } else if (maxWidthHeight >= 4000) {
            item5k.setUsableForThisDevice(false);
            item4k.setUsableForThisDevice(true);
            item3k.setUsableForThisDevice(true);
            item2k.setUsableForThisDevice(true);
            item1k.setUsableForThisDevice(true);
        } else if (maxWidthHeight >= 3000) {
            item5k.setUsableForThisDevice(false);
            item4k.setUsableForThisDevice(false);
            item3k.setUsableForThisDevice(true);
            item2k.setUsableForThisDevice(true);
            item1k.setUsableForThisDevice(true);
        } else if (maxWidthHeight >= 2000) {
            item5k.setUsableForThisDevice(false);
            item4k.setUsableForThisDevice(false);
            item3k.setUsableForThisDevice(false);
            item2k.setUsableForThisDevice(true);
            item1k.setUsableForThisDevice(true);
        } else {
            item5k.setUsableForThisDevice(false);
            item4k.setUsableForThisDevice(false);
            item3k.setUsableForThisDevice(false);
            item2k.setUsableForThisDevice(false);
            item1k.setUsableForThisDevice(true);
        }
    }

    /**
     * Width and height are ignored: 2K and 1K are always usable here and higher levels never are.
     * For a 1800-pixel image, isItemAvailable's size check still rejects 2K, so 1K is chosen.
     */
    public final void updateAvailabilityBasic(int width, int height) {
        item6k.setUsableForThisDevice(false);
        item5k.setUsableForThisDevice(false);
        item4k.setUsableForThisDevice(false);
        item3k.setUsableForThisDevice(false);
        item2k.setUsableForThisDevice(true);
        item1k.setUsableForThisDevice(true);
    }

    /**
     * Caps at 4K. Below 5000 the steps match the standard rule.
     */
    public final void updateAvailabilityMid(int width, int height) {
        final int maxWidthHeight = Math.max(width, height);
        if (maxWidthHeight >= 4000) {
            item6k.setUsableForThisDevice(false);
            item5k.setUsableForThisDevice(false);
            item4k.setUsableForThisDevice(true);
            item3k.setUsableForThisDevice(true);
            item2k.setUsableForThisDevice(true);
            item1k.setUsableForThisDevice(true);
        } else if (maxWidthHeight >= 3000) {
            item6k.setUsableForThisDevice(false);
            item5k.setUsableForThisDevice(false);
            item4k.setUsableForThisDevice(false);
            item3k.setUsableForThisDevice(true);
            item2k.setUsableForThisDevice(true);
            item1k.setUsableForThisDevice(true);
        } else if (maxWidthHeight >= 2000) {
            item6k.setUsableForThisDevice(false);
            item5k.setUsableForThisDevice(false);
            item4k.setUsableForThisDevice(false);
            item3k.setUsableForThisDevice(false);
            item2k.setUsableForThisDevice(true);
            item1k.setUsableForThisDevice(true);
        } else {
            item6k.setUsableForThisDevice(false);
            item5k.setUsableForThisDevice(false);
            item4k.setUsableForThisDevice(false);
            item3k.setUsableForThisDevice(false);
            item2k.setUsableForThisDevice(false);
            item1k.setUsableForThisDevice(true);
        }
    }

    /**
     * Marks only the format item whose id equals format. An unknown string leaves no format item
     * selected, while selectedFormat still stores it.
     */
    public void setSelectedFormat(String format) {
        selectedFormat = format;
        for (ExportSettingItemModel item : formatGroup.getItems()) {
            item.setSelected(TextUtils.equals(item.getId(), format));
        }
    }

    /**
     * Applies the same rule to the resolution items, whose ids run from "6K" down to "1K".
     */
    public void setSelectedResolution(String resolution) {
        selectedResolution = resolution;
        for (ExportSettingItemModel item : resolutionGroup.getItems()) {
            item.setSelected(TextUtils.equals(item.getId(), resolution));
        }
    }

    public void autoSelectResolution(media.MediaMetadata mediaMetadata) {
        // This call must come first, because isItemAvailable reads the usableForThisDevice flags
        // it sets. For example, level 4 with a 4200 x 2800 image makes 6K and 5K unusable, so the
        // first item to pass is 4K.
        updateItemAvailability(mediaMetadata.getWidth(), mediaMetadata.getHeight());
        // 按 6K、5K、4K、3K、2K、1K 的顺序选择第一个可用的分辨率
        if (isItemAvailable(mediaMetadata, item6k)) {
            setSelectedResolution("6K");
        } else if (isItemAvailable(mediaMetadata, item5k)) {
            setSelectedResolution("5K");
        } else if (isItemAvailable(mediaMetadata, item4k)) {
            setSelectedResolution("4K");
        } else if (isItemAvailable(mediaMetadata, item3k)) {
            setSelectedResolution("3K");
        } else if (isItemAvailable(mediaMetadata, item2k)) {
            setSelectedResolution("2K");
        } else if (isItemAvailable(mediaMetadata, item1k)) {
            setSelectedResolution("1K");
        } else {
            // 1K always passes isItemAvailable's size check, so this branch means item1k's device
            // flag is off. It reports the error and still selects 1K.
            ErrorReporter.report();
            setSelectedResolution("1K");
        }
    }


}
