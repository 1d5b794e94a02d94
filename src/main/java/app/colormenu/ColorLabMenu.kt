/*
 * Builds the grouped list of quick-access tools for the color lab menu and turns a tap on one into
 * an action on the edit page. The init block fills categories once, pruning items by lite mode,
 * VIP level and device checks, so later changes to those settings do not reshape an existing menu.
 * The active flag records whether the menu is open. activate and deactivate change it only on a
 * real change and then send a pause event through the page context. onItemClick routes each item
 * id to a tool, reports the choice and closes the menu, unless the mask limit stops it.
 */
package app.colormenu

import android.os.Build
import analytics.ImageQualityTracker
import app.tune2.TuneQuickAccessGroup
import app.tune2.TuneQuickAccessItem
import app.lowlevel.FeatureConfig
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.serviceManager.FeatureFlags
import toast.ToastUtil
import vip.VipManager

/**
 * Holds the page context, which is used to send events and, when it is an edit page context, to
 * reach the service manager and render model that the item actions need.
 */
class ColorLabMenu(val pageContext: BasePageContext<*>) {
    companion object
    /**
     * True while the menu is open. Only activate and deactivate change it, and both ignore calls
     * that would not change it.
     */
    private var active: Boolean = false
    /**
     * Groups in display order: adjust, pro, AI and effect. The AI group is added only outside lite
     * mode, so there are three or four groups. Items keep the order they are added in, minus any
     * filtered out below.
     */
    val categories = ArrayList<TuneQuickAccessGroup>()

    init {
        // The adjust group has no filters, so its six items appear in every mode.
        categories.add(
            TuneQuickAccessGroup(
                R.string.edit_page_colorlab_list_adjust,
                arrayListOf(
                    TuneQuickAccessItem(
                        itemId = "light",
                        textId = R.string.page_edit_bottom_tune_light_params_title,
                        iconName = "tune/icon/edit_tune_icon_exposure.png"
                    ),
                    TuneQuickAccessItem(
                        itemId = "color",
                        textId = R.string.page_edit_bottom_tune_color_params_title,
                        iconName = "tune/icon/edit_sticker_bottom_icon_coloring.png"
                    ),
                    TuneQuickAccessItem(
                        itemId = "white balance",
                        textId = R.string.page_edit_bottom_tune_wb_params_title,
                        iconName = "tune/icon/edit_tune_icon_wb.png"
                    ),
                    TuneQuickAccessItem(
                        itemId = "detail",
                        textId = R.string.page_edit_bottom_tune_detail_params_title,
                        iconName = "tune/icon/edit_tune_icon_detail.png"
                    ),
                    TuneQuickAccessItem(
                        itemId = "filter",
                        textId = R.string.page_edit_bottom_tune_filter_params_title,
                        iconName = "tune/filter/icon/edit_tune_icon_filter.png"
                    ),
                    TuneQuickAccessItem(
                        itemId = "QUICK_ACCESS_CROP",
                        textId = R.string.page_edit_crop_crop,
                        iconName = "tune/icon/edit_tune_icon_crop.webp"
                    )
                )
            )
        )
        // Pro group. The checks in its apply block trim its eight items before the group is added.
        // In lite mode it keeps four of them: hsl, color grading, curve and frame.
        categories.add(
            TuneQuickAccessGroup(
                R.string.edit_page_colorlab_list_pro,
                arrayListOf(
                    TuneQuickAccessItem(
                        itemId = "auto tone",
                        textId = R.string.page_edit_smart_retouch,
                        iconName = "tune/icon/edit_tune_icon_smart_1.webp"
                    ),
                    TuneQuickAccessItem(
                        itemId = "QUICK_ACCESS_MASK",
                        textId = R.string.json_edit_mask_name2,
                        iconName = "tune/icon/edit_tune_icon_mask.webp"
                    ),
                    TuneQuickAccessItem(
                        itemId = "local toning",
                        textId = R.string.edit_colorlab_local,
                        iconName = "tune/icon/edit_tune_icon_local_toning.webp"
                    ),
                    TuneQuickAccessItem(
                        itemId = "hsl",
                        textId = R.string.page_edit_bottom_tune_hsl_params_title,
                        iconName = "tune/icon/edit_tune_icon_hsl.png"
                    ),
                    TuneQuickAccessItem(
                        itemId = "color grading",
                        textId = R.string.page_edit_tune_color_grading,
                        iconName = "tune/icon/edit_tune_icon_grading.png"
                    ),
                    TuneQuickAccessItem(
                        itemId = "curve",
                        textId = R.string.page_edit_bottom_tune_curve_params_title,
                        iconName = "tune/icon/edit_tune_icon_curve.png"
                    ),
                    TuneQuickAccessItem(
                        itemId = "QUICK_ACCESS_PORTRAIT",
                        textId = R.string.page_edit_presets_portrait,
                        iconName = "tune/icon/edit_tune_icon_skin.webp",
                    ),
                    TuneQuickAccessItem(
                        itemId = "QUICK_ACCESS_FRAME",
                        textId = R.string.page_edit_main_bottom_menu_frame,
                        iconName = "tune/icon/edit_tune_icon_frame.webp",
                    ),
                ).apply {
                    // Lite mode drops auto tone, mask, portrait and local toning from this group.
                    if (FeatureConfig.getInstance().isLiteMode()) {
                        // 屏蔽部分功能
                        removeIf {
                            it.itemId in arrayOf(
                                "auto tone",
                                "denoise",
                                "QUICK_ACCESS_PORTRAIT",
                                "QUICK_ACCESS_MASK",
                                "local toning",
                            )
                        }
                    }

                    if (VipManager.getInstance().getLevel() == 0) {
                        removeIf { item -> item.itemId == "hdr" }
                    }

                    // On restricted devices running below Android P (API 28), auto tone is
                    // removed. In lite mode it is already gone, so this check then changes
                    // nothing.
                    if (FeatureFlags.isRestrictedDevice() && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                        removeIf { item -> item.itemId == "auto tone" }
                    }
                },
            )
        )

        // The AI group is built only outside lite mode, so lite mode offers none of its items.
        if (!FeatureConfig.getInstance().isLiteMode()) {
            categories.add(
                TuneQuickAccessGroup(
                    R.string.edit_colorlab_category_ai,
                    arrayListOf(
                        TuneQuickAccessItem(
                            itemId = "ai remove",
                            textId = R.string.edit_colorlab_ai_remove,
                            iconName = "tune/icon/edit_tune_icon_ai_remove.webp"
                        ),
                        TuneQuickAccessItem(
                            itemId = "hd enhance",
                            textId = R.string.edit_colorlab_ultra_hd,
                            iconName = "tune/icon/edit_tune_icon_hd.webp"
                        ),
                        TuneQuickAccessItem(
                            itemId = "hdr",
                            textId = R.string.page_edit_colorlab_hdr,
                            iconName = "tune/icon/edit_tune_icon_hdr.png"
                        ),
                        TuneQuickAccessItem(
                            itemId = "denoise",
                            textId = R.string.page_edit_colorlab_ai_denoise,
                            iconName = "tune/icon/edit_tune_icon_denoise.webp"
                        ),
                    ).apply {
                        if (FeatureConfig.getInstance().isLiteMode()) {
                            // 屏蔽部分功能
                            removeIf {
                                it.itemId in arrayOf(
                                    "hdr",
                                    "hd enhance",
                                    "denoise",
                                )
                            }
                        }

                        // Users at VIP level 0 lose the hdr item, which leaves three AI tools.
                        if (VipManager.getInstance().getLevel() == 0) {
                            removeIf { item -> item.itemId == "hdr" }
                        }
                    }
                )
            )
        }

        categories.add(
            TuneQuickAccessGroup(
                R.string.edit_page_colorlab_list_effect,
                arrayListOf(
                    TuneQuickAccessItem(
                        itemId = "flash",
                        textId = R.string.page_edit_colorlab_flash,
                        iconName = "tune/icon/edit_tune_icon_flash.png"
                    ),
                    TuneQuickAccessItem(
                        itemId = "glow",
                        textId = R.string.page_edit_bottom_tune_glow_params_title,
                        iconName = "tune/icon/edit_tune_icon_glow.png"
                    ),
                    TuneQuickAccessItem(
                        itemId = "vignette",
                        textId = R.string.page_edit_bottom_tune_vignette_params_title,
                        iconName = "tune/icon/edit_tune_icon_vignette.png"
                    ),
                    TuneQuickAccessItem(
                        itemId = "grain",
                        textId = R.string.page_edit_bottom_tune_grain_params_title,
                        iconName = "tune/icon/edit_tune_icon_grain.png"
                    ),
                    TuneQuickAccessItem(
                        itemId = "motion",
                        textId = R.string.page_edit_bottom_tune_motion_params_title,
                        iconName = "tune/icon/edit_tune_icon_shutter.png"
                    ),
                    TuneQuickAccessItem(
                        itemId = "dispersion",
                        textId = R.string.page_edit_bottom_tune_dispersion_params_title,
                        iconName = "tune/icon/edit_tune_icon_dispersion.png"
                    ),
                    TuneQuickAccessItem(
                        itemId = "flare",
                        textId = R.string.page_edit_colorlab_flare,
                        iconName = "tune/icon/edit_tune_icon_flare.webp"
                    ),
                    TuneQuickAccessItem(
                        itemId = "overlay",
                        textId = R.string.page_edit_colorlab_overlay,
                        iconName = "tune/icon/edit_tune_icon_overlay.webp"
                    )
                ).apply {
                    // Lite mode removes seven of the eight effect items, so only overlay is left
                    // in that mode.
                    if (FeatureConfig.getInstance().isLiteMode()) {
                        // 屏蔽部分功能
                        removeIf {
                            it.itemId in arrayOf(
                                "flash",
                                "glow",
                                "vignette",
                                "grain",
                                "motion",
                                "dispersion",
                                "flare",
                            )
                        }
                    }
                }
            )
        )
    }

    /**
     * The flag itself is private, so callers read the open state here and can only change it
     * through activate or deactivate.
     */
    fun isActive(): Boolean {
        return active
    }

    /**
     * Closes the menu. A call while it is already closed returns early, so no duplicate pause
     * event is sent.
     */
    fun deactivate() {
        if (!active) return
        active = false
        dispatchEvent()
    }

    /**
     * Sends the pause event type to the page context after each real open or close.
     */
    fun dispatchEvent() {
        pageContext.dispatchEvent(Event.EventTypes.pause)
    }

    /**
     * Closes through deactivate, so a call while already closed does nothing.
     */
    fun close() {
        deactivate()
    }

    /**
     * Runs the action for a tapped item, then reports the selection and closes the menu. Every
     * branch acts only when the page context is an edit page context. With any other context
     * nothing opens, but the report and close still happen.
     */
    fun onItemClick(item: TuneQuickAccessItem) {
        when (item.itemId) {
            "QUICK_ACCESS_CROP" -> {
                if (pageContext is BaseEditPageContext) {
                    pageContext.serviceManager.resourceManager.openCropTool()
                }
            }

            "QUICK_ACCESS_PORTRAIT" -> {
                if (pageContext is BaseEditPageContext) {
                    pageContext.serviceManager.resourceManager.openPortraitTool()
                }
            }

            "QUICK_ACCESS_FRAME" -> {
                if (pageContext is BaseEditPageContext) {
                    // The frame item activates the touch controller instead of opening a resource
                    // tool.
                    pageContext.serviceManager.touchController.activate()
                }
            }

            "QUICK_ACCESS_MASK" -> {
                if (pageContext is BaseEditPageContext) {
                    val maskList =
                        pageContext.renderModel.tuneModel.valvoVelModel.valvoVelInfoList
                    // Mask count cap: low and very low VIP levels stop at 8 masks, everyone else
                    // at 15. For example, a low-level user with 8 masks gets the low-level toast,
                    // while a higher-level user with 10 masks goes on to the mask tool.
                    if ((VipManager.getInstance().isLowLevel() || VipManager.getInstance().isVeryLowLevel()) && maskList.size >= 8) {
                        ToastUtil.show(R.string.edit_mask_maximum_toast_low)
                        // Returning here skips the report and deactivate below, so the menu stays
                        // open after the toast.
                        return
                    } else if (maskList.size >= 15) {
                        ToastUtil.show(R.string.edit_mask_maximum_toast)
                        return
                    }

                    // resetMenu runs before activate, so the controller opens from its reset
                    // state.
                    pageContext.serviceManager.bokehController.resetMenu()
                    pageContext.serviceManager.bokehController.activate()
                }
            }

            else -> {
                if (pageContext is BaseEditPageContext) {
                    // Every other id goes to openTuneFeature unchanged, so ids such as "light" or
                    // "white balance" serve as keys there and must stay in step with what that
                    // method handles.
                    pageContext.serviceManager.resourceManager.openTuneFeature(item.itemId)
                }
            }
        }

        // Reached for every item except a mask tap blocked by the cap above.
        ImageQualityTracker.reportColorMenuSelectApply()
        deactivate()
    }

    /**
     * Opens the menu. If it is already open the call returns before reporting, so each opening is
     * reported once.
     */
    fun activate() {
        if (active) return
        active = true
        ImageQualityTracker.reportColorMenuClick()
        dispatchEvent()
    }
}
