/*
 * Builds a summary of the edits a recipe carries and sorts it into four public lists of display
 * name and icon URL pairs: aperture, frame and lens, tune, and beauty. activate stores the recipe,
 * fills the lists from its render model and a few controllers of the page's service manager,
 * reports that the detail popup was shown, and dispatches an event through the page context. clear
 * empties the lists and dispatches the same event. The active flag pairs these calls, so a second
 * activate before clear is ignored. handleTap turns a quick double tap into saveRecipe, which
 * hands the stored recipe to the page's recipe save layer.
 */
package app.recipe.summary

import android.text.TextUtils

import analytics.RecipeEvents

import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.projectEditSettingView.bean.RecipeBean
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.aperture.ApertureModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.flash.FLASH_TYPE
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.FrameModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.LensModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.portait.BeautyModelHelper
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.ValvoVelInfo
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneModelHelper

import app.frame2.FrameListConfig

import lens.LensListConfig

import app.context2.AppContextHolder

import common.UrlUtil

/**
 * Each instance serves one edit page context. The lists are plain mutable ArrayLists that callers
 * read after activate. Entries appear in the fixed order of the checks in collectItems.
 */
class RecipeSummary(private val pageContext: BaseEditPageContext) {

    data class RecipeInfo(
        val name: String,
        val url: String,
    )

    /**
     * Only collectItems fills this list and only clear empties it. It holds at most three entries:
     * size, flare and shape.
     */
    val apertureItems = ArrayList<RecipeInfo>()
    /**
     * Holds at most two entries: one for the frame, then one for the lens.
     */
    val frameLensItems = ArrayList<RecipeInfo>()
    /**
     * Holds entries from the tune checks plus the flare entry. The flare entry is checked outside
     * the tune block.
     */
    val tuneItems = ArrayList<RecipeInfo>()
    /**
     * Holds at most six entries, one for each beauty check at the end of collectItems.
     */
    val beautyItems = ArrayList<RecipeInfo>()

    /**
     * Holds the time of the tap that armed the double tap. It is only meaningful while
     * awaitingDoubleTap is true.
     */
    private var lastTapTime = 0L
    /**
     * Goes true on the first tap. It only goes back to false after a second tap that is fast
     * enough, so a slow tap never disarms it.
     */
    private var awaitingDoubleTap = false

    /**
     * clear never sets this back to null. The last activated recipe therefore stays readable, and
     * saveRecipe still acts on it after clear.
     */
    var recipe: RecipeBean? = null
        private set
    private var active = false

    fun isActive() = active

    /**
     * If the summary is already active, the call returns and newRecipe is dropped. collectItems
     * appends rather than replaces, so it relies on clear having emptied the lists. The recipe
     * must be stored before collectItems runs, because collectItems reads it.
     */
    fun activate(newRecipe: RecipeBean) {
        if (active) return
        active = true
        recipe = newRecipe
        collectItems()
        RecipeEvents.reportRecipeDetailPopupShown()
        notifyChanged()
    }

    /**
     * Same as clear. It is a no-op unless the summary is active.
     */
    fun reset() {
        clear()
    }

    /**
     * The early return keeps clear idempotent, so the event is dispatched at most once per
     * activation. The recipe and the tap state are left as they are.
     */
    fun clear() {
        if (!active) {
            return
        }
        active = false
        apertureItems.clear()
        frameLensItems.clear()
        tuneItems.clear()
        beautyItems.clear()
        notifyChanged()
    }

    // A second tap within 300 ms of the first saves the recipe.
    fun handleTap() {
        // The first tap arms the check. For example, taps at 1000 and 1250 ms differ by 250, which
        // is no more than 300, so the recipe is saved. Taps at 1000 and 1400 differ by 400, so the
        // later tap takes the else branch and becomes the new first tap. A further tap at 1600
        // then saves.
        if (!awaitingDoubleTap) {
            awaitingDoubleTap = true
            lastTapTime = System.currentTimeMillis()
        } else if (System.currentTimeMillis() - lastTapTime <= 300) {
            // saveRecipe does nothing if no recipe has ever been activated.
            saveRecipe()
            // Disarming means a third quick tap starts a new pair instead of saving again.
            awaitingDoubleTap = false
        } else {
            // A slow second tap restarts the 300 ms window from this tap and keeps the check
            // armed.
            lastTapTime = System.currentTimeMillis()
        }
    }

    /**
     * If recipe is null, nothing happens. The layer is fetched anew for each call. It gets the
     * recipe and its name before it is notified of the state change and switched into editing.
     */
    fun saveRecipe() {
        recipe?.let {
            pageContext.layerManager.getRecipeSaveLayer()
                .setRecipe(it)
            pageContext.layerManager.getRecipeSaveLayer()
                .setRecipeName(it.getRecipeName())
            pageContext.layerManager.getRecipeSaveLayer()
                .notifyStateChanged()
            pageContext.layerManager.getRecipeSaveLayer()
                .startEditing()
        }
    }

    /**
     * Both activate and clear route their change notice through this method, which dispatches
     * Event.EventTypes.pause on the page context.
     */
    private fun notifyChanged() {
        pageContext.dispatchEvent(Event.EventTypes.pause)
    }

    /**
     * Each check compares one part of the recipe's render model, or a page controller, against its
     * default and appends one RecipeInfo when they differ. Checks are independent, so any mix of
     * entries can result. Called only from activate, where recipe has just been set to a non-null
     * value.
     */
    private fun collectItems() {
        recipe?.let {
            val rm = it.getRenderModel()
            val apertureModel = rm.apertureModel
            val frameModel = rm.frameModel
            val lensModel = rm.lensModel
            val tuneModel = rm.tuneModel
            val flareModel = rm.tuneFlareModel

            // The whole aperture group is skipped when the model matches a freshly built default
            // ApertureModel. Inside the group, each of the three checks can add its own entry.
            if (!apertureModel.isTheSameAsAno(ApertureModel())) {
                if (apertureModel.size != ApertureModel.SIZE_DEF) {
                    apertureItems += RecipeInfo(
                        App.context
                            .getString(R.string.page_edit_export_vip_ban_dialog_size),
                        UrlUtil.getResourceUrl("vip/popup_vip_icon_aperture.webp")
                    )
                }
                // Either value differing from 20.0f adds the flare entry. For example, highLight
                // 20.0f with vivid 35.0f still adds it.
                if (apertureModel.highLight != 20.0f || apertureModel.vivid != 20.0f) {
                    apertureItems += RecipeInfo(
                        App.context
                            .getString(R.string.page_edit_export_vip_ban_dialog_flare),
                        UrlUtil.getResourceUrl("vip/popup_vip_icon_flare.webp")
                    )
                }
                // A shapeId other than 0 adds the shape entry. Its icon is a bundled asset rather
                // than a resource URL.
                if (apertureModel.shapeId != 0) {
                    apertureItems += RecipeInfo(
                        App.context
                            .getString(R.string.page_edit_export_vip_ban_dialog_shape),
                        "file:///android_asset/recipe/thumb/shot_icon_shape.webp"
                    )
                }
            }
            // A frame entry needs three things: a non-default model, a frameId other than
            // "ORIGINAL", and a match in FrameListConfig. A frameId that the config does not find
            // is skipped silently.
            if (!frameModel.isTheSameAsAno(FrameModel())
                && !TextUtils.equals(frameModel.frameId, "ORIGINAL")
            ) {
                val info = FrameListConfig.getInstance()
                    .findById(frameModel.frameId)
                if (info != null) {
                    frameLensItems += RecipeInfo(
                        info.getName(),
                        info.glideThumbPathOfNormalItem
                    )
                }
            }
            // The gate is the lens model, but the lookup uses rm.lensId. An id the config does not
            // know adds nothing.
            if (!lensModel.isTheSameAsAno(LensModel())) {
                val info = LensListConfig.getInstance()
                    .getInfoById(rm.lensId)
                if (info != null) {
                    // The "Custom" lens keeps its own name but takes a generic edit icon from a
                    // resource URL instead of a config thumbnail.
                    if (TextUtils.equals(info.id, "Custom")) {
                        frameLensItems += RecipeInfo(
                            info.lensName,
                            UrlUtil.getResourceUrl("vip/popup_vip_icon_edit.webp")
                        )
                    } else {
                        frameLensItems += RecipeInfo(
                            info.lensName,
                            info.glideThumbPathOfNormalItem
                        )
                    }
                }
            }
            // Every check up to the flare check depends on this gate. Several checks read
            // controllers from the page's service manager rather than from the recipe's render
            // model.
            if (!tuneModel.isTheSameAsAno(TuneModel())) {
                val controllerHub = pageContext.getServiceManager()
                // A non-empty prinoNexModel adds the local toning entry.
                if (!tuneModel.prinoNexModel.isEmpty()) {
                    tuneItems += RecipeInfo(
                        App.context
                            .getString(R.string.edit_colorlab_local),
                        "file:///android_asset/tune/icon/edit_tune_icon_local_toning.webp"
                    )
                }
                // A filterId of -1 adds no filter entry. Any other id adds one.
                if (tuneModel.velvoZoModel.filterId != -1) {
                    tuneItems += RecipeInfo(
                        App.context
                            .getString(R.string.page_edit_presets_introduce_banner_feature_filter),
                        "file:///android_asset/tune/filter/icon/edit_tune_icon_filter.png"
                    )
                }
                // Each masked group below tests the global args first, then every entry of
                // valvoVelInfoList. Because && binds tighter than ||, the condition reads: global
                // args are non-default, or the list is non-empty and some mask's args are
                // non-default. For example, default global light args with one changed mask still
                // add the light entry.
                val adjustRenderArgs = rm.tuneModel.allAdjustRenderArgs
                val flashModel = rm.flashModel
                // Every mask variable below reads this same list. The !! in each lambda throws if
                // the list holds a null entry.
                val lightMasks = rm.tuneModel.valvoVelModel.valvoVelInfoList
                if (!TuneModelHelper.isLightDefaultValue(adjustRenderArgs)
                    || !lightMasks.isEmpty() && lightMasks.any { m: ValvoVelInfo? ->
                        !TuneModelHelper.isLightDefaultValue(
                            m!!.adjustRenderArgs
                        )
                    }
                ) {
                    tuneItems += RecipeInfo(
                        App.context
                            .getString(R.string.page_edit_bottom_tune_light_params_title),
                        "file:///android_asset/tune/icon/edit_tune_icon_exposure.png"
                    )
                }
                // The color entry uses the same global-or-any-mask rule as light, applied to the
                // color values.
                val colorMasks = rm.tuneModel.valvoVelModel.valvoVelInfoList
                if (!TuneModelHelper.isColorDefaultValue(adjustRenderArgs)
                    || !colorMasks.isEmpty() && colorMasks.any { m: ValvoVelInfo? ->
                        !TuneModelHelper.isColorDefaultValue(
                            m!!.adjustRenderArgs
                        )
                    }
                ) {
                    tuneItems += RecipeInfo(
                        App.context
                            .getString(R.string.page_edit_bottom_tune_color_params_title),
                        "file:///android_asset/tune/icon/edit_sticker_bottom_icon_coloring.png"
                    )
                }
                // The white balance entry uses the same global-or-any-mask rule.
                val wbMasks = rm.tuneModel.valvoVelModel.valvoVelInfoList
                if (!TuneModelHelper.isWhiteBalanceDefaultValue(adjustRenderArgs)
                    || !wbMasks.isEmpty() && wbMasks.any { m: ValvoVelInfo? ->
                        !TuneModelHelper.isWhiteBalanceDefaultValue(
                            m!!.adjustRenderArgs
                        )
                    }
                ) {
                    tuneItems += RecipeInfo(
                        App.context
                            .getString(R.string.page_edit_bottom_tune_wb_params_title),
                        "file:///android_asset/tune/icon/edit_tune_icon_wb.png"
                    )
                }
                // BRIGHT and NIGHT each get their own icon. Any other type except NONE falls to
                // the standard icon.
                if (flashModel.type != FLASH_TYPE.NONE) {
                    val icon: String = when (flashModel.type) {
                        FLASH_TYPE.BRIGHT -> "tune/icon/edit_tune_icon_flash_bright.png"
                        FLASH_TYPE.NIGHT -> "tune/icon/edit_tune_icon_flash_night.png"
                        else -> "tune/icon/edit_tune_icon_flash_standard.png"
                    }
                    tuneItems += RecipeInfo(
                        App.context
                            .getString(R.string.page_edit_colorlab_flash),
                        "file:///android_asset/$icon"
                    )
                }
                // This entry comes from the page's mirror controller, not from the recipe's render
                // model.
                if (!controllerHub.getMirrorController().isHdrDefault()) {
                    tuneItems += RecipeInfo(
                        App.context
                            .getString(R.string.page_edit_export_vip_ban_dialog_hdr),
                        "file:///android_asset/tune/icon/edit_tune_icon_hdr.png"
                    )
                }
                // Glow uses the same global-or-any-mask rule as the other masked groups.
                val glowMasks = rm.tuneModel.valvoVelModel.valvoVelInfoList
                if (!TuneModelHelper.isGlowDefaultValue(adjustRenderArgs)
                    || !glowMasks.isEmpty() && glowMasks.any { m: ValvoVelInfo? ->
                        !TuneModelHelper.isGlowDefaultValue(
                            m!!.adjustRenderArgs
                        )
                    }
                ) {
                    tuneItems += RecipeInfo(
                        App.context
                            .getString(R.string.page_edit_bottom_tune_glow_params_title),
                        "file:///android_asset/tune/icon/edit_tune_icon_glow.png"
                    )
                }
                val detailMasks = rm.tuneModel.valvoVelModel.valvoVelInfoList
                if (!TuneModelHelper.isDetailDefaultValue(adjustRenderArgs)
                    || !detailMasks.isEmpty() && detailMasks.any { m: ValvoVelInfo? ->
                        !TuneModelHelper.isDetailDefaultValue(
                            m!!.adjustRenderArgs
                        )
                    }
                ) {
                    tuneItems += RecipeInfo(
                        App.context
                            .getString(R.string.page_edit_bottom_tune_detail_params_title),
                        "file:///android_asset/tune/icon/edit_tune_icon_detail.png"
                    )
                }
                // The vignette entry depends on getExposureController().isAtDefault(), not on
                // adjustRenderArgs.
                if (!controllerHub.getExposureController().isAtDefault()) {
                    tuneItems += RecipeInfo(
                        App.context
                            .getString(R.string.page_edit_bottom_tune_vignette_params_title),
                        "file:///android_asset/tune/icon/edit_tune_icon_vignette.png"
                    )
                }
                val grainMasks = rm.tuneModel.valvoVelModel.valvoVelInfoList
                if (!TuneModelHelper.isGrainDefaultValue(adjustRenderArgs)
                    || !grainMasks.isEmpty() && grainMasks.any { m: ValvoVelInfo? ->
                        !TuneModelHelper.isGrainDefaultValue(
                            m!!.adjustRenderArgs
                        )
                    }
                ) {
                    tuneItems += RecipeInfo(
                        App.context
                            .getString(R.string.page_edit_bottom_tune_grain_params_title),
                        "file:///android_asset/tune/icon/edit_tune_icon_grain.png"
                    )
                }
                // The color grading entry depends on
                // getMaskPenController().isDefaultColorGrading().
                if (!controllerHub.getMaskPenController().isDefaultColorGrading()) {
                    tuneItems += RecipeInfo(
                        App.context
                            .getString(R.string.page_edit_tune_color_grading),
                        "file:///android_asset/tune/icon/edit_tune_icon_grading.png"
                    )
                }
                // HSL counts as changed if any of its parameters differ in the global args or in
                // any mask.
                val hslMasks = rm.tuneModel.valvoVelModel.valvoVelInfoList
                if (!TuneModelHelper.isNewHSLAllParamsDefaultValue(adjustRenderArgs)
                    || !hslMasks.isEmpty() && hslMasks.any { m: ValvoVelInfo? ->
                        !TuneModelHelper.isNewHSLAllParamsDefaultValue(
                            m!!.adjustRenderArgs
                        )
                    }
                ) {
                    tuneItems += RecipeInfo(
                        App.context
                            .getString(R.string.page_edit_bottom_tune_hsl_params_title),
                        "file:///android_asset/tune/icon/edit_tune_icon_hsl.png"
                    )
                }
                val curveMasks = rm.tuneModel.valvoVelModel.valvoVelInfoList
                if (!TuneModelHelper.isCurveDafaultValue(adjustRenderArgs)
                    || !curveMasks.isEmpty() && curveMasks.any { m: ValvoVelInfo? ->
                        !TuneModelHelper.isCurveDafaultValue(
                            m!!.adjustRenderArgs
                        )
                    }
                ) {
                    tuneItems += RecipeInfo(
                        App.context
                            .getString(R.string.page_edit_bottom_tune_curve_params_title),
                        "file:///android_asset/tune/icon/edit_tune_icon_curve.png"
                    )
                }
                // The dispersion entry depends on getSkinController().isAllDefault().
                if (!controllerHub.getSkinController().isAllDefault()) {
                    tuneItems += RecipeInfo(
                        App.context
                            .getString(R.string.page_edit_bottom_tune_dispersion_params_title),
                        "file:///android_asset/tune/icon/edit_tune_icon_dispersion.png"
                    )
                }
                val motionMasks = rm.tuneModel.valvoVelModel.valvoVelInfoList
                if (!TuneModelHelper.isMotionBlurDefaultValue(adjustRenderArgs)
                    || !motionMasks.isEmpty() && motionMasks.any { m: ValvoVelInfo? ->
                        !TuneModelHelper.isMotionBlurDefaultValue(
                            m!!.adjustRenderArgs
                        )
                    }
                ) {
                    tuneItems += RecipeInfo(
                        App.context
                            .getString(R.string.op_tip_second_level_menu_tune_motion_done),
                        "file:///android_asset/tune/icon/edit_tune_icon_shutter.png"
                    )
                }
                // The overlay entry depends on the snapshot controller's selection state, not on a
                // value in the render model.
                if (controllerHub.getSnapshotController().hasOverlaySelected()) {
                    tuneItems += RecipeInfo(
                        App.context
                            .getString(R.string.page_edit_presets_introduce_banner_feature_overlay),
                        "file:///android_asset/tune/icon/edit_tune_icon_overlay.webp"
                    )
                }
                // This entry reads its string through AppContextHolder rather than App.context,
                // unlike the other tune entries.
                if (!rm.tuneModel.solvoVexModel.isNoneEffect()) {
                    tuneItems += RecipeInfo(
                        AppContextHolder.getContext()
                            .getString(R.string.camera_smart_opt_intro),
                        UrlUtil.getResourceUrl("vip/edit_tune_icon_smart_new.webp")
                    )
                }
            }
            // This check sits outside the tune gate, so a recipe whose TuneModel equals the
            // default can still list flare. The flareId "None" adds nothing.
            if (!TextUtils.equals(flareModel.flareId, "None")) {
                tuneItems += RecipeInfo(
                    App.context
                        .getString(R.string.page_edit_colorlab_flare),
                    "file:///android_asset/tune/icon/edit_tune_icon_flare.webp"
                )
            }
            // The beauty checks run for every recipe, whatever the tune gate decided. A preset
            // mode other than 0 adds the beauty entry.
            if (tuneModel.tuneBeautyModel.beautyPresetModel.mode != 0) {
                beautyItems += RecipeInfo(
                    AppContextHolder.getContext()
                        .getString(R.string.json_page_edit_portrait_beauty),
                    UrlUtil.getResourceUrl("vip/edit_tune_icon_mode.webp")
                )
            }
            if (!BeautyModelHelper.isBeautyShapeDefaultValue(tuneModel.tuneBeautyModel)) {
                beautyItems += RecipeInfo(
                    AppContextHolder.getContext()
                        .getString(R.string.json_page_edit_portrait_shape),
                    UrlUtil.getResourceUrl("vip/edit_tune_icon_shape.webp")
                )
            }
            // The makeup entry relies on the makeup model's own default check rather than a
            // BeautyModelHelper call.
            if (!tuneModel.tuneBeautyModel.makeupModel.isDefValue()) {
                beautyItems += RecipeInfo(
                    AppContextHolder.getContext()
                        .getString(R.string.edit_makeup_material_function_name),
                    UrlUtil.getResourceUrl("vip/popup_vip_icon_makeup.webp")
                )
            }
            if (!BeautyModelHelper.isBeautySkinDefaultValue(tuneModel.tuneBeautyModel)) {
                beautyItems += RecipeInfo(
                    AppContextHolder.getContext()
                        .getString(R.string.json_page_edit_portrait_skin),
                    UrlUtil.getResourceUrl("vip/edit_tune_icon_skin.webp")
                )
            }
            if (!BeautyModelHelper.isBeautyTouchUpDefaultValue(tuneModel.tuneBeautyModel)) {
                beautyItems += RecipeInfo(
                    AppContextHolder.getContext()
                        .getString(R.string.json_page_edit_portrait_skin_touch_up),
                    UrlUtil.getResourceUrl("vip/edit_tune_icon_touchu_up.webp")
                )
            }
            // This names the same tuneBeautyModel that the earlier beauty checks use.
            val beautyThickModel = tuneModel.tuneBeautyModel
            if (!BeautyModelHelper.isBeautyThickDefaultValue(beautyThickModel)) {
                beautyItems += RecipeInfo(
                    AppContextHolder.getContext()
                        .getString(R.string.json_page_edit_portrait_skin_thick),
                    UrlUtil.getResourceUrl("vip/edit_tune_icon_thick.webp")
                )
            }
        }
    }
}
