/*
 * Builds, from the edit page's current render model, a list of paid features the edit uses, each
 * with a display name and a thumbnail path, for the paid-export intercept dialog. It also offers
 * two actions from that dialog: strip the features or open the purchase page. collectVipFeatures
 * clears and refills the shared items list on every call, and getRefreshedItems returns a copy of
 * it. When the custom-lens parameter list has not been loaded yet, collection stops early and an
 * async config callback fills belvaLinParams, collects again and dispatches a page event.
 * removeVipEffects must run showOpTipDialog, then the model change, then dismissOpTipDialog, so
 * that one undo/redo step records the state before and after.
 */
package app.alvitra

import android.text.TextUtils
import analytics.EditorEvents
import analytics.PaymentTracker
import analytics.PurchaseTracker
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.lens.custom._2ndLMenuBelvaLinParamTabConfigModel
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.velvoZo.manager.ImportedLutManager
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.RenderModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.RenderModelHelper
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.filter.VelvoZoModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.flash.FLASH_TYPE
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.LensCustomParamModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.portait.BeautyModelHelper
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneModelHelper
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager
import app.undo.EditStateOp
import common.ErrorReporter
import common.UrlUtil
import app.core2.PageNavigator
import toast.ToastUtil
import lens.storage.BelvaLinManager
import app.beauty.tune.ApertureShapeConfigs
import app.beauty.tune.OverlayCache
import app.beauty.tune.LensCustomParamsConfig
import app.beauty.tune.VelvoZoTabConfig
import app.beauty.tune.LensListConfig as FlareListConfig
import lens.LensListConfig
import app.overlay.res.OverlayResManager
import app.frame.texture.BackgroundTextureRepository
import app.frame.texture.FrameTextureRepository
import app.frame2.FrameListConfig
import app.edit.velvozo.FilterResManager
import text.TextFormatter
import app.context2.AppContextHolder
import com.weltetec.depthEditor.app.serviceManager.config.ResultCallback

/**
 * Every model read and service call goes through pageContext, so results always follow the page's
 * live state rather than a copy.
 */
class AlviTraBanCollector(private val pageContext: BaseEditPageContext) {
    /**
     * Read afresh on each access. When it is null, collectVipFeatures leaves items empty, while
     * removeVipEffects throws at its non-null assertion.
     */
    val renderModel: RenderModel?
        get() = pageContext.renderModel

    /**
     * One dialog row. thumbUrl may be a resolved remote URL, an android_asset file URL or a local
     * absolute path, depending on which check added it.
     */
    data class VipFeatureItem(val name: String, val thumbUrl: String)

    /**
     * Public and mutable, and cleared at the start of every collectVipFeatures call. A caller that
     * needs a list that won't change under it should use getRefreshedItems.
     */
    val items = ArrayList<VipFeatureItem>()
    /**
     * Cache of custom-lens parameter tab configs. While it is empty, the custom-lens branch of
     * collectVipFeatures requests a load and stops collecting.
     */
    private val belvaLinParams = ArrayList<_2ndLMenuBelvaLinParamTabConfigModel>()

    /**
     * Cleared by applyPendingRefresh, which dispatches the page event only while this is true.
     */
    private var pendingRefresh = false

    val isPendingRefresh: Boolean get() = pendingRefresh

    /**
     * Always clears the cache first. A null list leaves it empty without recollecting, so the next
     * collectVipFeatures call requests the data again. A non-null list, empty or not, triggers a
     * recollect and a page event.
     */
    private fun replaceBelvaLinParams(list: List<@JvmSuppressWildcards _2ndLMenuBelvaLinParamTabConfigModel>?) {
        belvaLinParams.clear()
        if (list != null) {
            belvaLinParams.addAll(list)
            collectVipFeatures()
            notifyPageChanged()
        }
    }

    /**
     * Builder for the undo/redo op that spans a model change. showOpTipDialog sets it and
     * dismissOpTipDialog commits and clears it.
     */
    private var dialog: EditStateOp.Builder? = null

    /**
     * Used as the redo action: refreshes the lens and frame lists and hides the page overlay.
     */
    private fun refreshEditPage() {
        pageContext.getServiceManager().getMediaManager().refreshLensList()
        pageContext.getServiceManager().getTouchController().refreshFrameList()
        pageContext.getOverlayManager().hide()
    }

    /**
     * Used as the undo action. It refreshes the same lists and shows overlay 18 only when the
     * media manager reports no media.
     */
    private fun refreshEditPageIfNeeded() {
        pageContext.getServiceManager().getMediaManager().refreshLensList()
        pageContext.getServiceManager().getTouchController().refreshFrameList()
        if (!pageContext.getServiceManager().getMediaManager().hasMedia()) {
            pageContext.getOverlayManager().show(18)
        }
    }

    /**
     * Records the undo state at call time, so it must run before the model is changed. The project
     * file must be non-null or the assertion throws. A second call replaces any builder not yet
     * committed.
     */
    fun showOpTipDialog(opTipRes: Int) {
        dialog = EditStateOp.Builder(pageContext.getProjectFile()!!, opTipRes)
            .saveUndoState()
            .withUndoAction { this.refreshEditPageIfNeeded() }
    }

    /**
     * Recollects first, so the copy always reflects the current model. Later changes to items
     * don't affect the returned list.
     */
    fun getRefreshedItems(): List<VipFeatureItem> {
        collectVipFeatures()
        val result = mutableListOf<VipFeatureItem>()
        result.addAll(items)
        return result
    }

    /**
     * Resets the flag before dispatching, so a repeat call does nothing until the flag is set
     * again.
     */
    fun applyPendingRefresh() {
        if (!pendingRefresh) return
        pendingRefresh = false
        notifyPageChanged()
    }

    /**
     * Signals a change by dispatching the pause event type through the page context.
     */
    fun notifyPageChanged() {
        pageContext.dispatchEvent(Event.EventTypes.pause)
    }

    fun onPageResumed() = applyPendingRefresh()

    /**
     * Order matters here. Undo state is saved, all paid features are removed, then redo state is
     * saved and committed. Only after that is the save manager flushed and the toast shown.
     */
    fun removeVipEffects() {
        pageContext.getProjectFile()
        showOpTipDialog(R.string.op_tip_remove_vip_effect)
        // Runs between the two snapshots, so undoing the op restores the removed paid features.
        RenderModelHelper.removeAllVipFeature(renderModel!!)
        dismissOpTipDialog()
        pageContext.layerManager.getSaveManager().flush()
        ToastUtil.show(AppContextHolder.get().getString(R.string.page_edit_export_vip_ban_dialog_remove_toast))
        applyPendingRefresh()
        // Refreshes the lens and frame lists, clears the mask pen, refreshes perspective and hides
        // the overlay so the UI shows the stripped model.
        val serviceManager = pageContext.getServiceManager()
        serviceManager.getMediaManager().refreshLensList()
        serviceManager.getTouchController().refreshFrameList()
        serviceManager.getMaskPenController().clear()
        serviceManager.getPerspectiveController().refreshAll()
        pageContext.getOverlayManager().hide()
        PaymentTracker.trackExportInterceptDialogRemove()
    }

    /**
     * Uses the same lens check as collectVipFeatures. When isLensLocked returns false for the
     * current lens, the page info gets a second label; otherwise it has only the dialog label.
     */
    fun openPurchasePage() {
        val pageInfo =
            if (!BillingManager.getInstance().isLensLocked(pageContext.getProjectFile().renderModel.getLensId())) {
                PurchaseTracker.PageInfo.create("付费导出拦截弹窗", "使用付费镜头")
            } else {
                PurchaseTracker.PageInfo.create("付费导出拦截弹窗")
            }
        PurchasePageContext(PageNavigator.getInstance(), pageInfo).push()
    }

    /**
     * Needs a prior showOpTipDialog. Without one it reports an error and returns without
     * committing anything.
     */
    fun dismissOpTipDialog() {
        if (dialog == null) {
            ErrorReporter.report()
            return
        }
        // Saves the redo state after the change and attaches refreshEditPage as the redo action
        // before committing the op.
        dialog
            ?.saveRedoState()
            ?.withRedoAction { this.refreshEditPage() }
            ?.commit()
        // Cleared so a second dismiss reports instead of committing twice.
        dialog = null
    }

    /**
     * Checks run in a fixed order, and that order is the row order. Example: the lens check
     * returns false, the user is not subscribed and flash is not edit-free, with nothing else
     * flagged; items becomes [lens, flash].
     */
    fun collectVipFeatures() {
        items.clear()
        // In direct-entry mode the aperture size, flare, shape, lens and custom-lens rows are
        // never added. The later checks still run.
        val isDirectEntry = pageContext.isDirectEntryMode()
        // Items is already cleared, so a missing render model yields an empty list rather than
        // stale rows.
        val renderModel = renderModel ?: return

        val manager = BillingManager.getInstance()
        if (!manager.isApertureSizeLocked(renderModel.getApertureModel()) && !isDirectEntry) {
            items.add(VipFeatureItem(AppContextHolder.get().getString(R.string.page_edit_export_vip_ban_dialog_size), UrlUtil.resolve("vip/popup_vip_icon_aperture.webp")))
        }

        if (!manager.isApertureLocked(renderModel.getApertureModel()) && !isDirectEntry) {
            items.add(VipFeatureItem(AppContextHolder.get().getString(R.string.page_edit_export_vip_ban_dialog_flare), UrlUtil.resolve("vip/popup_vip_icon_flare.webp")))
        }

        // The shape thumbnail comes from the app's assets via its config path. No row is added if
        // no shape config matches the id.
        if (!manager.isApertureShapeLocked(renderModel.getApertureModel().getShapeId()) && !isDirectEntry) {
            val config = ApertureShapeConfigs.getInstance().getShape(renderModel.getApertureModel().getShapeId())
            if (config != null) {
                items.add(VipFeatureItem(AppContextHolder.get().getString(R.string.page_edit_export_vip_ban_dialog_shape), "file:///android_asset/" + config.shapeAssetUrlNor))
            }
        }

        if (!manager.isLensLocked(renderModel.getLensId()) && !isDirectEntry) {
            val info = LensListConfig.getInstance().getInfoById(renderModel.getLensId())
            if (info != null) {
                items.add(VipFeatureItem(info.lensName, info.getGlideThumbPathOfNormalItem()))
            }
        }

        // Applies only when the user is not subscribed and the lens id is exactly "Custom".
        if (!manager.isSubscribed() && renderModel.getLensId() == "Custom" && !isDirectEntry) {
            val id = renderModel.getLensModel().getLensCustomParamModel().getBelvaLinId()
            val model = BelvaLinManager.findById(id)
            // An id of -1 or an id with no saved entry falls back to inspecting the individual
            // parameter values.
            if (id == -1L || model == null) {
                // With no cached params, it starts the async load and returns. Every later check
                // is skipped, so items holds only the rows found so far until the callback
                // recollects.
                if (belvaLinParams.isEmpty()) {
                    val config = LensCustomParamsConfig.getInstance()
                    config.getData(object : ResultCallback<List<_2ndLMenuBelvaLinParamTabConfigModel>> {
                        override fun onResult(list: List<@JvmSuppressWildcards _2ndLMenuBelvaLinParamTabConfigModel>?) {
                            replaceBelvaLinParams(list)
                        }
                    })
                    return
                }

                // Adds at most one generic row: the first pro parameter whose value is not its
                // default adds it and stops the loop. Non-pro parameters are never checked.
                var iterator: Iterator<_2ndLMenuBelvaLinParamTabConfigModel>? = belvaLinParams.iterator()
                while (iterator!!.hasNext()) {
                    var m: _2ndLMenuBelvaLinParamTabConfigModel = (iterator.next())
                    if (m.isPro) {
                        val value = renderModel.getLensModel().getLensCustomParamModel().getVByKeyAs(Any::class.java, m.paramKey)
                        if (!LensCustomParamModel.isDefValue(m.paramKey, value)) {
                            items.add(VipFeatureItem(AppContextHolder.get().getString(R.string.page_edit_export_vip_ban_dialog_lenscustom), UrlUtil.resolve("vip/popup_vip_icon_edit.webp")))
                            break
                        }
                    }
                }
            } else {
                // A saved custom lens is shown by its own name, with a thumbnail file named by its
                // id plus ".jpg".
                items.add(VipFeatureItem(model.name, BelvaLinManager.getThumbnailPath(id.toString() + ".jpg")))
            }
        }

        // This check, like the flare, frame, wall and color checks, ignores direct-entry mode and
        // the subscription flag and depends only on the billing manager's answer.
        if (!manager.isLutLocked(renderModel.getTuneModel().getVelvoZoModel().getFilterId())) {
            val id = renderModel.getTuneModel().getVelvoZoModel().getFilterId()
            // For an imported LUT, the name falls back to a generic LUT string and the thumbnail
            // to an id-plus-".png" path when no stored entry is found.
            if (VelvoZoModel.isImportedLut(id)) {
                val lutModel = ImportedLutManager.findById(id)
                items.add(
                    VipFeatureItem(
                        (lutModel?.name ?: AppContextHolder.get().getString(R.string.page_edit_colorlab_filter_lut)),
                        (lutModel?.thumbnailPath ?: ImportedLutManager.getThumbnailPath(id.toString() + ".png"))
                    )
                )
            } else {
                // The model returned by the tab config is used without a null check.
                val model = VelvoZoTabConfig.getInstance().getModelById(renderModel.getTuneModel().getVelvoZoModel().getFilterId())
                items.add(
                    VipFeatureItem(
                        TextFormatter.format(model.filterName),
                        FilterResManager.resolveThumbnailUrl(model)
                    )
                )
            }
        }

        if (!manager.isOverlayLocked(renderModel.getTuneModel().getTuneOverlayModel().overlayId)) {
            val overlay = OverlayCache.getInstance().getOverlay(renderModel.getTuneModel().getTuneOverlayModel().overlayId)
            if (overlay != null) {
                items.add(VipFeatureItem(overlay.getFilterName(), OverlayResManager.getOnlineThumbPath(overlay.getLayerId())))
            }
        }

        // Everything in this block is skipped for subscribed users.
        if (!manager.isSubscribed()) {
            // Adds the row if the global adjust args or any mask's args differ from the glow
            // defaults. Example: the global args are default and one of two masks is not, so all()
            // returns false and the row is added.
            if (!(TuneModelHelper.isGlowDefaultValue(renderModel.getTuneModel().getAllAdjustRenderArgs()) &&
                    renderModel.getTuneModel().getValvoVelModel().valvoVelInfoList
                        .all { TuneModelHelper.isGlowDefaultValue(it.adjustRenderArgs) })
            ) {
                items.add(VipFeatureItem(AppContextHolder.get().getString(R.string.page_edit_export_vip_ban_dialog_glow), UrlUtil.resolve("vip/popup_vip_icon_glow.webp")))
            }

            // The global args are tested with the has-effect check, while each mask uses the
            // default-value check. Either one having an effect adds the row.
            if (!(!TuneModelHelper.isMotionBlurHasEffect(renderModel.getTuneModel().getAllAdjustRenderArgs()) &&
                    renderModel.getTuneModel().getValvoVelModel().valvoVelInfoList
                        .all { TuneModelHelper.isMotionBlurDefaultValue(it.adjustRenderArgs) })
            ) {
                items.add(VipFeatureItem(AppContextHolder.get().getString(R.string.op_tip_second_level_menu_tune_motion_done), UrlUtil.resolve("vip/popup_vip_icon_shutter.webp")))
            }

            // Only the global adjust args are checked here. Mask args are not.
            if (!TuneModelHelper.isDispersionDefaultValue(renderModel.getTuneModel().getAllAdjustRenderArgs())) {
                items.add(VipFeatureItem(AppContextHolder.get().getString(R.string.page_edit_export_vip_ban_dialog_dispersion), UrlUtil.resolve("vip/popup_vip_icon_dispersion.webp")))
            }

            if (!renderModel.getTuneModel().getPrinoNexModel().isEmpty()) {
                items.add(VipFeatureItem(AppContextHolder.get().getString(R.string.edit_colorlab_local_vip), UrlUtil.resolve("vip/vip_features_local_toning.webp")))
            }

            if (renderModel.getTuneModel().getWelveRioModel().isHdrUsed) {
                items.add(VipFeatureItem(AppContextHolder.get().getString(R.string.page_edit_export_vip_ban_dialog_hdr), "file:///android_asset/tune/icon/edit_tune_icon_hdr.png"))
            }

            if (!TuneModelHelper.isColorGradingDefaultValue(renderModel.getTuneModel())) {
                items.add(VipFeatureItem(AppContextHolder.get().getString(R.string.page_edit_export_vip_ban_dialog_colorgrading), UrlUtil.resolve("vip/popup_vip_icon_grading.webp")))
            }

            // Adds a single mask row no matter how many masks differ. Example: with three masks
            // where the second has a non-default curve, the row is added and the loop stops at the
            // second mask.
            if (renderModel.getTuneModel().getValvoVelModel().valvoVelInfoList.isNotEmpty()) {
                for (maskInfo in renderModel.getTuneModel().getValvoVelModel().valvoVelInfoList) {
                    if (!(TuneModelHelper.isLightDefaultValue(maskInfo.adjustRenderArgs) &&
                                TuneModelHelper.isColorDefaultValue(maskInfo.adjustRenderArgs) &&
                                TuneModelHelper.isWhiteBalanceDefaultValue(maskInfo.adjustRenderArgs) &&
                                TuneModelHelper.isDetailDefaultValue(maskInfo.adjustRenderArgs) &&
                                TuneModelHelper.isGrainDefaultValue(maskInfo.adjustRenderArgs) &&
                                TuneModelHelper.isNewHSLAllParamsDefaultValue(maskInfo.adjustRenderArgs) &&
                                TuneModelHelper.isCurveDafaultValue(maskInfo.adjustRenderArgs))
                    ) {
                        items.add(VipFeatureItem(AppContextHolder.get().getString(R.string.edit_mask_tutorial_title), UrlUtil.resolve("vip/edit_tune_icon_mask.webp")))
                        break
                    }
                }
            }

            if (!TuneModelHelper.isNewHSLPickColorDefaultValue(renderModel.getTuneModel().getAllAdjustRenderArgs())) {
                items.add(VipFeatureItem(AppContextHolder.get().getString(R.string.hsl), UrlUtil.resolve("vip/vip_features_hsl.png")))
            }

            if (!renderModel.getTuneModel().getSolvoVexModel().isNoneEffect()) {
                items.add(VipFeatureItem(AppContextHolder.get().getString(R.string.camera_smart_opt_intro), UrlUtil.resolve("vip/edit_tune_icon_smart_new.webp")))
                // The analytics event fires on every collection that finds smart optimize in use,
                // so repeated collects report it repeatedly.
                EditorEvents.reportPaidExportPopupSmartOptimize()
            }

            if (!renderModel.getFlashModel().isEditFree()) {
                // Both digital flash types share one icon, and any type not listed gets the
                // standard icon.
                val effectIcon = when (renderModel.getFlashModel().type) {
                    FLASH_TYPE.BRIGHT -> "vip/popup_vip_icon_flash_bright.webp"
                    FLASH_TYPE.NIGHT -> "vip/popup_vip_icon_flash_night.webp"
                    FLASH_TYPE.DARK_DIGITAL, FLASH_TYPE.BRIGHT_DIGITAL -> "vip/popup_vip_icon_flash_digital.webp"
                    else -> "vip/popup_vip_icon_flash_standard.webp"
                }
                items.add(VipFeatureItem(AppContextHolder.get().getString(R.string.page_edit_export_vip_ban_dialog_flash), UrlUtil.resolve(effectIcon)))
            }

            // Any beauty preset mode other than 0 counts as paid.
            if (renderModel.getTuneModel().getTuneBeautyModel().beautyPresetModel.mode != 0) {
                items.add(VipFeatureItem(AppContextHolder.get().getString(R.string.json_page_edit_portrait_beauty), UrlUtil.resolve("vip/edit_tune_icon_mode.webp")))
            }

            if (!BeautyModelHelper.isBeautyShapeUseFreeValue(renderModel.getTuneModel().getTuneBeautyModel())) {
                items.add(VipFeatureItem(AppContextHolder.get().getString(R.string.json_page_edit_portrait_shape), UrlUtil.resolve("vip/edit_tune_icon_shape.webp")))
            }

            if (!renderModel.getTuneModel().getTuneBeautyModel().portraitMakeupModel.canUseResource()) {
                items.add(VipFeatureItem(AppContextHolder.get().getString(R.string.edit_makeup_brush_function_name), UrlUtil.resolve("vip/edit_tune_icon_makeup_brush.webp")))
            }

            if (renderModel.getTuneModel().getTuneBeautyModel().makeupModel.isVipModel()) {
                items.add(VipFeatureItem(AppContextHolder.get().getString(R.string.edit_makeup_material_function_name), UrlUtil.resolve("vip/popup_vip_icon_makeup.webp")))
            }

            if (!BeautyModelHelper.isBeautySkinUseFreeValue(renderModel.getTuneModel().getTuneBeautyModel())) {
                items.add(VipFeatureItem(AppContextHolder.get().getString(R.string.json_page_edit_portrait_skin), UrlUtil.resolve("vip/edit_tune_icon_skin.webp")))
            }

            if (!BeautyModelHelper.isBeautyTouchUpUseFreeValue(renderModel.getTuneModel().getTuneBeautyModel())) {
                items.add(VipFeatureItem(AppContextHolder.get().getString(R.string.json_page_edit_portrait_skin_touch_up), UrlUtil.resolve("vip/edit_tune_icon_touchu_up.webp")))
            }

            if (!BeautyModelHelper.isBeautyThickUseFreeValue(renderModel.getTuneModel().getTuneBeautyModel())) {
                items.add(VipFeatureItem(AppContextHolder.get().getString(R.string.json_page_edit_portrait_skin_thick), UrlUtil.resolve("vip/edit_tune_icon_thick.webp")))
            }

            if (!BeautyModelHelper.isBeautyBodyUseFreeValue(renderModel.getTuneModel().getTuneBodyModel())) {
                items.add(VipFeatureItem(AppContextHolder.get().getString(R.string.edit_body_shaping_function_name), UrlUtil.resolve("vip/edit_tune_icon_body_shaping.webp")))
            }

            // TextUtils.isEmpty is true for both null and an empty id, so either one adds no row.
            if (!TextUtils.isEmpty(renderModel.getOneClickPresetId())) {
                items.add(VipFeatureItem(AppContextHolder.get().getString(R.string.page_edit_aperture_bottom_oneclick), UrlUtil.resolve("vip/vip_features_oneclickbeautification.webp")))
            }
        }

        // FlareListConfig is an import alias of the tune package's LensListConfig, separate from
        // the lens.LensListConfig used for lenses above.
        if (!manager.isStickerLocked(renderModel.getTuneFlareModel().getFlareId())) {
            val sticker = FlareListConfig.getInstance().getItem(renderModel.getTuneFlareModel().getFlareId())
            if (sticker != null) {
                items.add(VipFeatureItem(TextFormatter.format(sticker.name), sticker.getGlideThumbPathOfNormalItem()))
            }
        }

        if (!manager.isFrameLocked(renderModel.getFrameModel().getFrameId())) {
            val frame = FrameListConfig.getInstance().findById(renderModel.getFrameModel().getFrameId())
            if (frame != null) {
                items.add(VipFeatureItem(frame.getName(), frame.getGlideThumbPathOfNormalItem()))
            }
        }

        // The frame's "wall" value is cast to a nullable String, and the cast throws if it holds
        // another type. A null id is passed to both the check and the lookup.
        var id = renderModel.getFrameModel().getValue("wall") as String?
        if (!manager.isEffectLocked(id)) {
            val t = BackgroundTextureRepository.getInstance().getBackgroundTexture(id)
            if (t != null) {
                items.add(VipFeatureItem(AppContextHolder.get().getString(R.string.page_edit_export_vip_ban_dialog_wall), t.getThumbGlidePath()))
            }
        }

        // The same variable is reused for the frame's "color" value, which is looked up in the
        // frame texture repository.
        id = renderModel.getFrameModel().getValue("color") as String?
        if (!manager.isPackLocked(id)) {
            val t = FrameTextureRepository.getInstance().getFrameTexture(id)
            if (t != null) {
                items.add(VipFeatureItem(AppContextHolder.get().getString(R.string.page_edit_export_vip_ban_dialog_color), t.getThumbGlidePath()))
            }
        }

        val logoModel = renderModel.getFrameModel().getFrameLogoModel()
        // For non-subscribers, a logo of type 2 with a custom file adds a row whose thumbnail is
        // that file's absolute path.
        if (!manager.isSubscribed()) {
            if (logoModel.getType() == 2 && logoModel.getCustomFileLoc() != null) {
                items.add(VipFeatureItem(AppContextHolder.get().getString(R.string.page_edit_export_vip_ban_dialog_logo), logoModel.getCustomFileLoc().absPath))
            }
        }
    }
}
