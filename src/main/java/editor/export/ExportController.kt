/*
 * Tracks whether the edit page has unsaved changes, sends analytics about the current render
 * model, and opens the result page for a normal or HD export. markDirty and clearDirtyAndNotify
 * flip the dirty flag, and each real change dispatches a pause event through the page context.
 * exportHd and saveNewImage queue work on the layer manager's task queue. Each queued task runs
 * applyRenderModel, pushes a ResultPageContext, and then clears the dirty flag. getOutputSize
 * caches the computed export size for each original file, and markDirty drops that cache.
 */
package editor.export

import analytics.BeautyEventTracker
import analytics.CameraPurchaseEventTracker
import analytics.DialogTracker
import analytics.EditorEventLog
import analytics.EditorTracker
import analytics.HomeEventLog
import analytics.MainEventTracker
import analytics.QuickEditTracker
import analytics.RetouchEventLog
import analytics.SmartOptimizeTracker
import analytics.AppConfigManager
import app.beauty.tune.OverlayCache
import app.beauty.tune.VelvoZoTabConfig
import app.frame2.FrameListConfig
import app.solvovex.CustomMode
import app.solvovex.SceneMode
import sizing.ImageSizeUtils
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.makeup.MakeupManager
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tunesmartretouch.SolvoVexModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.RenderModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.aperture.ApertureModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.filter.VelvoZoModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.LensModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneModelHelper
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneOverlayModel
import com.weltetec.depthEditor.app.page.result.ResultPageContext
import com.weltetec.depthEditor.app.serviceManager.NewUserDemoManager
import com.prilaren.vavcomposition.utils.file.FileLocation
import exportsetting.ExportSettingManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class ExportController(
    val pageContext: BaseEditPageContext
) {
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    /**
     * The original file that the cached size was computed for. It is compared with the project's
     * current file to decide whether sizeCache still applies.
     */
    var origFile: FileLocation? = null
    /**
     * Width and height from the last getOutputSize computation. It is null until the first
     * computation and again after markDirty.
     */
    var sizeCache: IntArray? = null

    /**
     * Set while there are unsaved edits. ExportOptionOverlay reads it through isDirty to decide
     * whether its panel stays in the container.
     */
    var dirty: Boolean = false

    fun markDirty() {
        // Repeated calls while already dirty do nothing, so the event fires once per
        // clean-to-dirty change and the size cache is dropped only then.
        if (dirty) return

        // Edits may change the export size, so the next getOutputSize call recomputes it.
        sizeCache = null
        dirty = true
        postEditEvent()
    }

    /**
     * Delegates unchanged to clearDirtyAndNotify. The overlay's background tap uses this entry
     * point.
     */
    fun clearDirty() {
        clearDirtyAndNotify()
    }

    fun clearDirtyAndNotify() {
        // Does nothing when already clean, so no duplicate event is dispatched.
        if (!dirty) return
        dirty = false
        postEditEvent()
    }

    fun isDirty(): Boolean {
        return dirty
    }

    fun exportHd() {
        CameraPurchaseEventTracker.trackExportHdRepair()

        // The HD path differs from saveNewImage only by the extra purchase-tracker call and the
        // sceneFlag set on the result page.
        postToUiThread { openResultPageAsHd() }
    }

    fun saveNewImage() {
        postToUiThread { openResultPage() }
    }

    /**
     * Tasks go to the layer manager's task queue, not straight to a view. They are wrapped so the
     * dirty flag is cleared after each one runs.
     */
    fun postToUiThread(task: Runnable) {
        pageContext.layerManager.taskQueue.post {
            runThenRefresh(task)
        }
    }

    fun postEditEvent() {
        // The event carries no dirty value, so the new state has to be read back through isDirty.
        pageContext.dispatchEvent(Event.EventTypes.pause)
    }

    private fun runThenRefresh(task: Runnable) {
        task.run()
        // Runs only after the task returns, so the flag stays set while the result page is being
        // opened. If the task throws, the flag is not cleared.
        clearDirtyAndNotify()
    }

    /**
     * True only when MainEventTracker.watermarkHidden is set and the sub-model matching
     * operationType differs from its default: aperture for 0, SolvoVex for 2, beauty for 3,
     * VelvoZo for 4. Any other operationType yields false. For example, operationType 3 with
     * changed beauty gives true, but the same edit under operationType 2 gives false unless
     * SolvoVex also changed.
     */
    fun hasEdits(): Boolean {
        val renderModel = pageContext.projectFile.renderModel

        return (MainEventTracker.watermarkHidden
                && (
                (!renderModel.apertureModel.isTheSameAsAno(ApertureModel())
                        && pageContext.operationType == 0)
                        ||
                        (pageContext.operationType == 2
                                && !renderModel.tuneModel.solvoVexModel.isTheSameAsAno(SolvoVexModel()))
                        ||
                        (pageContext.operationType == 3
                                && !renderModel.tuneModel.tuneBeautyModel.isDefaultValue())
                        ||
                        (pageContext.operationType == 4
                                && !renderModel.tuneModel.velvoZoModel.isTheSameAsAno(VelvoZoModel()))
                )
                )
    }

    /**
     * Only sends analytics; it reads the render model and page context without writing to them.
     * Both result-page openers call it before pushing the page.
     */
    fun applyRenderModel() {
        val renderModel = pageContext.projectFile.renderModel

        val hdModel = renderModel.tuneModel.tuneRenvoVoModel
        // The general retouch event fires once if either HD mode was used, followed by one event
        // for each mode used.
        if (hdModel.ultraHDModeUsed || hdModel.portraitHDModeUsed) {
            RetouchEventLog.reportExportRetouch()
            if (hdModel.ultraHDModeUsed) {
                RetouchEventLog.reportExportRetouchUltra()
            }
            if (hdModel.portraitHDModeUsed) {
                RetouchEventLog.reportExportRetouchPortrait()
            }
            if (MainEventTracker.watermarkHidden) {
                MainEventTracker.trackIntroSuperClearFixFinished()
            }
        }

        // launchMode is consulted only when operationType is 0; every other combination sends
        // neither event.
        if (pageContext.launchMode == 4 && pageContext.operationType == 0) {
            HomeEventLog.reportHomeToneDone()
        } else if (pageContext.launchMode == 8 && pageContext.operationType == 0) {
            HomeEventLog.reportHomeFrameDone()
        }

        if (!renderModel.tuneModel.tuneOverlayModel.isTheSameAs(TuneOverlayModel())) {
            // The overlay name is reported only if the cache still resolves the id, while the
            // operationType 5 event fires regardless.
            val overlay = OverlayCache.getInstance().getOverlay(renderModel.tuneModel.tuneOverlayModel.overlayId)
            if (overlay != null) {
                MainEventTracker.trackExportOverlayUsed(overlay.filterName)
            }

            if (pageContext.operationType == 5) {
                MainEventTracker.trackHomeOverlayFinished()
            }
        }

        if (NewUserDemoManager.isSplashNewUser) {
            MainEventTracker.trackFlashSplitEditSave()
        }

        if (pageContext.needsSave) {
            MainEventTracker.trackFlashDemoEditFinished()
        }

        if (pageContext.needsFlush) {
            MainEventTracker.trackHomeDemoAlbumEditFinished()
        }

        if (hasEdits()) {
            MainEventTracker.trackIntroJumpFinished(pageContext.operationType)
        }

        // In VIP mode, the photo-selected event needs any difference from a default RenderModel.
        // Otherwise, the edit-done event is sent only while the watermark is shown.
        if (MainEventTracker.vipMode) {
            if (!renderModel.isTheSameAsAno(RenderModel())) {
                MainEventTracker.trackIntroSelectPhotoFinished()
            }
        } else if (!MainEventTracker.watermarkHidden) {
            HomeEventLog.reportHomeEditDone(pageContext.operationType, pageContext.projectFile)
        }

        if (!pageContext.renderModel.tuneModel.tuneBeautyModel.isDefaultValue()) {
            SmartOptimizeTracker.reportExportBeauty()
        }

        if (!pageContext.renderModel.tuneModel.tuneBodyModel.isDefaultValue()) {
            AppConfigManager.reportExportResourceBeauty()
        }

        // Each non-default mask gets its own named event, and the aggregate event is sent once
        // afterwards if at least one was found.
        var manualMask = false
        pageContext.renderModel.tuneModel.valvoVelModel.valvoVelInfoList.forEach { valvoVelInfo ->
            if (!TuneModelHelper.isDefaultAdjustRenderArgs(valvoVelInfo.adjustRenderArgs)) {
                manualMask = true
                EditorEventLog.reportExportMaskNamed(valvoVelInfo.getMaskTypeName())
            }
        }
        if (manualMask) {
            EditorEventLog.reportExportMask()
        }

        val solvoVexModel = pageContext.renderModel.tuneModel.solvoVexModel
        if (!solvoVexModel.isNoneEffect()) {
            SmartOptimizeTracker.reportExportSmartOptimizeAll()
        }
        // Scene mode takes precedence, and custom mode is checked only when no scene mode is in
        // use. Portrait and PORTRAIT_NIGHT share one label, and NONE or unlisted custom modes send
        // nothing.
        if (solvoVexModel.useSceneMode()) {
            when (solvoVexModel.sceneMode) {
                SceneMode.General -> SmartOptimizeTracker.reportExportSmartOptimizeClass("通用")
                SceneMode.Portrait, SceneMode.PORTRAIT_NIGHT -> SmartOptimizeTracker.reportExportSmartOptimizeClass("人像")
                SceneMode.Scenery -> SmartOptimizeTracker.reportExportSmartOptimizeClass("风景")
                SceneMode.Night -> SmartOptimizeTracker.reportExportSmartOptimizeClass("夜景")
                SceneMode.Baby -> SmartOptimizeTracker.reportExportSmartOptimizeClass("婴儿")
                SceneMode.Animal -> SmartOptimizeTracker.reportExportSmartOptimizeClass("动物")
                SceneMode.Plant -> SmartOptimizeTracker.reportExportSmartOptimizeClass("植物")
                SceneMode.FOOD -> SmartOptimizeTracker.reportExportSmartOptimizeClass("食物")
                SceneMode.NONE -> {}
            }
        } else if (solvoVexModel.useCustomMode()) {
            when (solvoVexModel.customMode) {
                CustomMode.DEHAZING -> SmartOptimizeTracker.reportExportSmartOptimizeClass("去灰")
                CustomMode.TOP_LIGHT -> SmartOptimizeTracker.reportExportSmartOptimizeClass("顶光修复")
                CustomMode.BRIGHTEN -> SmartOptimizeTracker.reportExportSmartOptimizeClass("弱光修复")
                CustomMode.DARKEN -> SmartOptimizeTracker.reportExportSmartOptimizeClass("过曝修复")
                CustomMode.UN_SHARP -> SmartOptimizeTracker.reportExportSmartOptimizeClass("去锐化")
                CustomMode.VIVID_COLORS -> SmartOptimizeTracker.reportExportSmartOptimizeClass("色彩鲜明")
                CustomMode.BRIGHT_COLORS -> SmartOptimizeTracker.reportExportSmartOptimizeClass("色彩通透")
                CustomMode.YELLOW_REMOVAL -> SmartOptimizeTracker.reportExportSmartOptimizeClass("去黄优化")
                else -> {}
            }
        }

        // Sent on every export; the aperture and lens events below add conditions of their own.
        DialogTracker.reportDialogEnter()

        // The aperture event needs both a non-direct entry and a positive aperture size, so a size
        // of 0 sends nothing.
        if (!pageContext.isDirectEntryMode() && renderModel.apertureModel.size > 0f) {
            DialogTracker.reportDialogApertureShow()
        }
        if (!renderModel.lensModel.isTheSameAsAno(LensModel())) {
            DialogTracker.reportDialogLensShow()
        }

        // Fires only when some removal was used. operationType 7 picks the home event instead of
        // the generic one, and each tab flag adds its own tab event.
        if (renderModel.tuneModel.tuneSelneTroModel.hasUsedRemove()) {
            if (pageContext.operationType == 7) {
                EditorTracker.trackHomeAiEraseComplete()
            } else {
                EditorTracker.trackExportResourceUse()
            }

            if (renderModel.tuneModel.tuneSelneTroModel.hasUsedBasicRemove) {
                EditorTracker.trackExportResourceUseTab(EditorTracker.getTabOne())
            }
            if (renderModel.tuneModel.tuneSelneTroModel.hasUsedSelneTro) {
                EditorTracker.trackExportResourceUseTab(EditorTracker.getTabTwo())
            }
            if (renderModel.tuneModel.tuneSelneTroModel.hasUsedDetectSelneTro) {
                EditorTracker.trackExportResourceUseTab(EditorTracker.getTabThree())
            }
        }

        // The comparison model copies the current position transform, so a change only to
        // positionTransformModel does not count as an edit for the jump-done event.
        val anoRenderModel = RenderModel().apply { positionTransformModel = renderModel.positionTransformModel }
        if (pageContext.isPendingAction && !renderModel.isTheSameAsAno(anoRenderModel)) {
            QuickEditTracker.reportMainEditJumpDone()
        }
        if (pageContext.operationType == 8) {
            QuickEditTracker.reportHomeLightCompleteTap()
        }

        // 滤镜
        val filterId = renderModel.tuneModel.velvoZoModel.filterId
        // -1 counts as no filter. The filter name is reported only if the tab config knows the id,
        // while the imported-LUT check looks at the id alone.
        if (filterId != -1) {
            val filterModel = VelvoZoTabConfig.getInstance().getModelById(filterId)
            if (filterModel != null) {
                QuickEditTracker.reportExportFilter(filterModel.gaName)
            }

            // 使用导入lut
            if (VelvoZoModel.isImportedLut(filterId)) {
                QuickEditTracker.reportExportLutUse()
            }
        } else {
            QuickEditTracker.reportExportFilterNone()
        }

        // 彩妆
        val portraitMakeupModel = renderModel.tuneModel.tuneBeautyModel.portraitMakeupModel
        // The summary event fires once if any of the three brush record lists is non-empty, then
        // one item event follows for each non-empty list.
        if (portraitMakeupModel.skinLanvaVoModel.lanvaVoRecordModelList.isNotEmpty()
            || portraitMakeupModel.makeupLanvaVoModel.lanvaVoRecordModelList.isNotEmpty()
            || portraitMakeupModel.contourLanvaVoModel.lanvaVoRecordModelList.isNotEmpty()) {
            BeautyEventTracker.trackExportLipstick()
            if (portraitMakeupModel.skinLanvaVoModel.lanvaVoRecordModelList.isNotEmpty()) {
                BeautyEventTracker.trackExportLipstickItem("肤色笔")
            }
            if (portraitMakeupModel.makeupLanvaVoModel.lanvaVoRecordModelList.isNotEmpty()) {
                BeautyEventTracker.trackExportLipstickItem("美妆笔")
            }
            if (portraitMakeupModel.contourLanvaVoModel.lanvaVoRecordModelList.isNotEmpty()) {
                BeautyEventTracker.trackExportLipstickItem("修容笔")
            }
        }

        // Six preset ids map to a style label here and to a category label in the next when. Any
        // other id reports neither.
        val onekeystyle = when(renderModel.oneClickPresetId) {
            "black_face" -> "原生"
            "three_Dimensional_face" -> "自然"
            "dark" -> "暗调"
            "humanity" -> "人文"
            "soft_facial" -> "清透"
            "scenery" -> "明亮"
            else -> null
        }
        if (onekeystyle != null) {
            BeautyEventTracker.trackExportOneKeyStyleSelected(onekeystyle)
        }
        when(renderModel.oneClickPresetId) {
            "black_face" -> BeautyEventTracker.trackExportOneKeyStyle("人像")
            "three_Dimensional_face" -> BeautyEventTracker.trackExportOneKeyStyle("人像")
            "dark" -> BeautyEventTracker.trackExportOneKeyStyle("风景")
            "humanity" -> BeautyEventTracker.trackExportOneKeyStyle("风景")
            "soft_facial" -> BeautyEventTracker.trackExportOneKeyStyle("人像")
            "scenery" -> BeautyEventTracker.trackExportOneKeyStyle("风景")
        }

        val makeupModel = renderModel.tuneModel.tuneBeautyModel.makeupModel
        // break keeps the resource event to at most one, sent on the first makeup arg that has
        // pairs.
        for ((_, makeupArg) in makeupModel.makeupArgs) {
            if (makeupArg.pairMap.isNotEmpty()) {
                AppConfigManager.reportExportResourceMakeup()
                break
            }
        }

        // name2Id keeps one group id per makeup name; if a name appears under several ids, the
        // last one iterated wins. recordIdSet holds each group id once so that its category is
        // reported once.
        val name2Id = HashMap<String, String>()
        val recordIdSet = HashSet<String>()
        for ((_, makeupArg) in makeupModel.makeupArgs) {
            for ((index, pair) in makeupArg.pairMap) {
                name2Id.put(pair.name, index)

                recordIdSet.add(index)
            }
        }
        // Example: makeups a and b both in group g1 yield two detail events but one category
        // event, because g1 is removed from recordIdSet after the first. A missing zh name skips
        // the matching event, and a group whose name is null is never removed from the set.
        for ((makeupName, groupId) in name2Id) {
            val groupName = MakeupManager.findGroupByName(groupId)?.groupName?.get("zh")
            val childName = MakeupManager.findMakeupBean(makeupName)?.displayName?.get("zh")

            if (childName != null && groupName != null) {
                AppConfigManager.reportExportMakeupDetail(groupName, childName)
            }
            if (recordIdSet.contains(groupId) && groupName != null) {
                AppConfigManager.reportExportMakeupCategory(groupName)
                recordIdSet.remove(groupId)
            }
        }
    }

    fun openResultPage() {
        applyRenderModel()

        ResultPageContext(pageContext.manager, pageContext.projectFile).push()
    }

    fun openResultPageAsHd() {
        applyRenderModel()

        ResultPageContext(pageContext.manager, pageContext.projectFile)
            .apply {
                // sceneFlag is the only difference from openResultPage; analytics and the pushed
                // project are the same.
                sceneFlag = true
            }
            .push()
    }

    fun getOutputSize(): IntArray {
        // The cache is valid only while the project's original file equals the one it was computed
        // for; markDirty also clears it.
        if (origFile == pageContext.projectFile.origFile && sizeCache != null)
            return sizeCache!!

        val frameId = pageContext.renderModel.frameModel.frameId
        val frame = FrameListConfig.getInstance().findById(frameId)
        val renderModel = pageContext.projectFile.renderModel

        val origFileMmd = pageContext.projectFile.origFileMmd
        // Recorded before the size is computed; together with sizeCache set below, it forms the
        // cache key.
        origFile = pageContext.projectFile.origFile

        val exportSettingManager = ExportSettingManager.getInstance()
        // Runs on every recompute, before selectedResolution is read, so the choice is based on
        // the current origFileMmd.
        exportSettingManager.autoSelectResolution(origFileMmd)
        val selectedResolution = exportSettingManager.selectedResolution

        val origFileLocation = FileLocation(origFileMmd.path, origFileMmd.sourceType)
        // The resolution-based size is used only when the frame is ORIGINAL or belongs to the
        // ProWatermark group, and lens distortion is exactly 50. Any other frame or distortion
        // uses the original canvas size.
        val resultSize =
            if ((frameId == "ORIGINAL" || (frame != null && frame.groupId == "ProWatermark"))
                && renderModel.lensModel.getLensCustomParamModel().distortion == 50f
            ) {
                ImageSizeUtils.getSizeForResolution(origFileLocation, selectedResolution)
            } else {
                ImageSizeUtils.getOriginalCanvasSize(origFileLocation)
            }
        sizeCache = resultSize
        return resultSize
    }

    fun getResolutionText(): String {
        val size = getOutputSize()
        // Formats the size as width*height; for example, [4000, 3000] gives 4000*3000. It reads
        // the first two entries of the array.
        return "${size[0]}*${size[1]}"
    }
}
