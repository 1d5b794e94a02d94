/*
 * Describes one selectable tab of the frame edit page: a string id, an icon resource, a title
 * resource and a selected flag. Sixteen shared instances are declared as constants and registered
 * by id in tabsById, which FrameEditPage uses to turn parameter-derived ids into tabs. As a
 * DualBufferItem keyed by its id, a tab can be copied whole, either through the copy constructor
 * or through copyValueFromAnoUtilItem.
 */
package app.pageedit.secondlevel;

import app.collection.DualBufferItem;

import com.accordion.pro.camera.R;

import java.util.HashMap;
import java.util.Map;

public class FrameTab implements DualBufferItem<String, FrameTab> {
    /**
     * Filled by the static block below. Static initializers run in textual order, so this map and
     * every constant exist before the put calls. Each of the sixteen ids maps to the constant
     * created with that same id.
     */
    public static final Map<String, FrameTab> tabsById = new HashMap<>();

    public final static FrameTab WATERMARK_BG_COLOR_TAB = new FrameTab("TAB_ID_WATERMARK_BG_COLOR",
            R.drawable.selector_page_edit_second_level_menu_frame_param_tab_bg_color_icon,
            R.string.page_edit_frame_item_color);

    public final static FrameTab WATERMARK_COVER_TAB = new FrameTab("TAB_ID_WATERMARK_COVER",
            R.drawable.selector_page_edit_second_level_menu_frame_param_tab_cover_icon,
            R.string.page_edit_frame_item_cover);

    public final static FrameTab WATERMARK_DATE_TAB = new FrameTab("TAB_ID_WATERMARK_DATE",
            R.drawable.selector_page_edit_second_level_menu_frame_param_tab_date_icon,
            R.string.page_edit_frame_item_date);

    public final static FrameTab WATERMARK_DEVICE_TAB = new FrameTab("TAB_ID_WATERMARK_DEVICE",
            R.drawable.selector_page_edit_second_level_menu_frame_param_tab_device_icon,
            R.string.page_edit_frame_item_device);

    public final static FrameTab WATERMARK_LINEAR_TAB = new FrameTab("TAB_ID_WATERMARK_LINEAR",
            R.drawable.selector_page_edit_second_level_menu_frame_param_tab_linear_icon,
            R.string.page_edit_frame_item_liner);

    public final static FrameTab WATERMARK_LOGO_TAB = new FrameTab("TAB_ID_WATERMARK_LOGO",
            R.drawable.selector_page_edit_second_level_menu_frame_param_tab_logo_icon,
            R.string.page_edit_frame_item_logo);

    /**
     * Shares its icon and title with WATERMARK_LOGO_TAB, so only the id tells the two apart;
     * FrameEditPage uses that id to turn the logo panel's none option on.
     */
    public final static FrameTab WATERMARK_LOGO_WITH_NONE_TAB = new FrameTab("TAB_ID_WATERMARK_LOGO_WITH_NONE",
            R.drawable.selector_page_edit_second_level_menu_frame_param_tab_logo_icon,
            R.string.page_edit_frame_item_logo);

    public final static FrameTab WATERMARK_NAME_TAB = new FrameTab("TAB_ID_WATERMARK_NAME",
            R.drawable.selector_page_edit_second_level_menu_frame_param_tab_name_icon,
            R.string.page_edit_frame_item_name);

    /**
     * Shares its icon and title with the two-name tab and differs from it only by id, which
     * FrameEditPage uses to set the name panel's flag.
     */
    public final static FrameTab WATERMARK_SINGLE_NAME_TAB = new FrameTab("TAB_ID_WATERMARK_SINGLE_NAME",
            R.drawable.selector_page_edit_second_level_menu_frame_param_tab_name_icon,
            R.string.page_edit_frame_item_name);

    public final static FrameTab WATERMARK_SHAPE_TAB = new FrameTab("TAB_ID_WATERMARK_SHAPE",
            R.drawable.selector_page_edit_second_level_menu_frame_param_tab_shape_icon,
            R.string.page_edit_watermark_w10_shape);

    public final static FrameTab WATERMARK_PHOTO_INFO_TAB = new FrameTab("TAB_ID_WATERMARK_PHOTO_INFO",
            R.drawable.selector_page_edit_second_level_menu_frame_param_tab_photo_info_icon,
            R.string.page_edit_watermark_w10_data);

    public final static FrameTab WATERMARK_POSITION_TAB = new FrameTab("TAB_ID_WATERMARK_POSITION",
            R.drawable.selector_page_edit_second_level_menu_frame_param_tab_position_icon,
            R.string.page_edit_watermark_w12_locate);

    public final static FrameTab ART_FRAME_SIZE_TAB = new FrameTab("TAB_ID_ART_FRAME_SIZE",
            R.drawable.selector_page_edit_second_level_menu_frame_param_tab_size_icon,
            R.string.page_edit_frame_item_size);

    public final static FrameTab ART_FRAME_SHADOW_TAB = new FrameTab("TAB_ID_ART_FRAME_SHADOW",
            R.drawable.selector_page_edit_second_level_menu_frame_param_tab_shadow_icon,
            R.string.page_edit_frame_item_frame_shadow);

    public final static FrameTab ART_FRAME_COLOR_TAB = new FrameTab("TAB_ID_ART_FRAME_COLOR",
            R.drawable.selector_page_edit_second_level_menu_frame_param_tab_frame_icon,
            R.string.page_edit_frame_item_frame);

    public final static FrameTab ART_FRAME_BG_TAB = new FrameTab("TAB_ID_ART_FRAME_BG",
            R.drawable.selector_page_edit_second_level_menu_frame_param_tab_bg_icon,
            R.string.page_edit_frame_item_bg);

    static {
        // The keys repeat the ids given to the constants; a key that differed would make tabsById
        // return null for that tab's id.
        tabsById.put("TAB_ID_WATERMARK_BG_COLOR", WATERMARK_BG_COLOR_TAB);
        tabsById.put("TAB_ID_WATERMARK_COVER", WATERMARK_COVER_TAB);
        tabsById.put("TAB_ID_WATERMARK_DATE", WATERMARK_DATE_TAB);
        tabsById.put("TAB_ID_WATERMARK_DEVICE", WATERMARK_DEVICE_TAB);
        tabsById.put("TAB_ID_WATERMARK_LINEAR", WATERMARK_LINEAR_TAB);
        tabsById.put("TAB_ID_WATERMARK_LOGO", WATERMARK_LOGO_TAB);
        tabsById.put("TAB_ID_WATERMARK_LOGO_WITH_NONE", WATERMARK_LOGO_WITH_NONE_TAB);
        tabsById.put("TAB_ID_WATERMARK_NAME", WATERMARK_NAME_TAB);
        tabsById.put("TAB_ID_WATERMARK_SINGLE_NAME", WATERMARK_SINGLE_NAME_TAB);
        tabsById.put("TAB_ID_WATERMARK_SHAPE", WATERMARK_SHAPE_TAB);
        tabsById.put("TAB_ID_WATERMARK_PHOTO_INFO", WATERMARK_PHOTO_INFO_TAB);
        tabsById.put("TAB_ID_WATERMARK_POSITION", WATERMARK_POSITION_TAB);
        tabsById.put("TAB_ID_ART_FRAME_SIZE", ART_FRAME_SIZE_TAB);
        tabsById.put("TAB_ID_ART_FRAME_SHADOW", ART_FRAME_SHADOW_TAB);
        tabsById.put("TAB_ID_ART_FRAME_COLOR", ART_FRAME_COLOR_TAB);
        tabsById.put("TAB_ID_ART_FRAME_BG", ART_FRAME_BG_TAB);
    }

    /**
     * Key returned by getUtilItemId and used for lookups in tabsById and the selector.
     */
    public String id;
    public int iconRes;
    public int titleRes;
    /**
     * Selection state; FrameEditPage sets and clears it inside updateTabSelection.
     */
    public boolean selected;


    /**
     * Leaves id null and both resource fields zero.
     */
    public FrameTab() {
    }

    /**
     * Copies all four fields, the selected flag included, so a copy keeps its selection state.
     */
    public FrameTab(FrameTab other) {
        id = other.id;
        iconRes = other.iconRes;
        titleRes = other.titleRes;
        selected = other.selected;
    }

    public FrameTab(String id, int iconRes, int textRes) {
        this.id = id;
        this.iconRes = iconRes;
        this.titleRes = textRes;
    }

    /**
     * Overwrites every field from other, the id included, so this item takes on the other item's
     * key.
     */
    @Override
    public void copyValueFromAnoUtilItem(FrameTab other) {
        id = other.id;
        iconRes = other.iconRes;
        titleRes = other.titleRes;
        selected = other.selected;
    }

    @Override
    public String getUtilItemId() {
        return id;
    }
}
