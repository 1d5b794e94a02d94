/*
 * Controls the mask list of an edit page: delete-icon mode, adding, opening, reordering and
 * removing masks, and a one-time gesture tutorial. Several actions mark the tutorial as pending
 * the first time they run. scheduleTutorialCheck later posts a check that displays the tutorial
 * and clears the mark. Removal is recorded for undo by createEditTip before the change and
 * dismissEditTip after it.
 */
package app.tellalin

import analytics.EditorEventLog
import app.core2.PageNavigator
import app.debug.EditFeatureController
import app.undo.ValvoVelOp
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.ValvoVelInfo
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.ValvoVelModel
import com.weltetec.depthEditor.app.serviceManager.MmkvPrefs
import app.util.ThreadUtils
import java.util.Collections
import java.util.Objects
import common.ErrorReporter
import toast.ToastUtil
import vip.VipManager

class ValvoVelSubPage(pageContext: BaseEditPageContext) : EditFeatureController(pageContext) {

    private lateinit var valvoVelModel: ValvoVelModel
    /**
     * True while the list shows delete icons; reset on each enable.
     */
    private var maskVisible = false
    private var selectedMaskId = ""
    private var tutorialPending = false
    /**
     * One-shot flag that suppresses the tutorial check on the next onEnable only and then clears
     * itself.
     */
    private var skipAutoShow = false
    private var hidden = false

    private var editTip: ValvoVelOp.ValvoVelBuilder? = null

    override fun onEnable() {
        // Cached here and read by the other methods; addMaskInfo reads the model path directly
        // instead.
        valvoVelModel = pageContext.renderModel.tuneModel.valvoVelModel
        maskVisible = false
        if (!skipAutoShow) {
            scheduleTutorialCheck()
        }
        skipAutoShow = false
    }

    // Returns true only the first time; the flag is stored right away.
    fun shouldShowGestureTutorial(): Boolean {
        val dialogShown = MmkvPrefs.getBoolean("SP_KEY_SHOW_MASK_GESTURE_TUTORIAL", false)
        MmkvPrefs.putValue("SP_KEY_SHOW_MASK_GESTURE_TUTORIAL", true)
        return !dialogShown
    }

    fun isMaskVisible(): Boolean = maskVisible

    fun isHidden(): Boolean = hidden

    fun setHidden(hidden: Boolean) {
        this.hidden = hidden
    }

    fun setSkipAutoShow(skipAutoShow: Boolean) {
        this.skipAutoShow = skipAutoShow
    }

    fun scheduleTutorialCheck() {
        // Posted so the display runs after the current work; when nothing is pending, the posted
        // check does nothing.
        ThreadUtils.post {
            if (tutorialPending) {
                pageContext.layerManager.maskGestureTutorialView.display()
                tutorialPending = false
            }
        }
    }

    fun copyMaskList(): ArrayList<ValvoVelInfo> {
        val maskList = mutableListOf<ValvoVelInfo>()
        for (info in valvoVelModel.valvoVelInfoList) {
            // Each entry is a copy carrying the current delete-icon state, so callers can change
            // the returned list without touching the model's list.
            maskList.add(info.copy(showDeleteIcon = maskVisible))
        }
        return ArrayList(maskList)
    }

    fun canOperate(): Boolean {
        val gestureView = pageContext.editorContext.activeGesture
        // Blocked while zoomed in past scale 1 or while the mask adjust view is expanded.
        return enabled && gestureView.positionModel.scale <= 1f && !pageContext.layerManager.maskAdjustView.isExpanded()
    }

    fun toggleMaskVisible() {
        if (shouldShowGestureTutorial()) {
            tutorialPending = true
        }
        maskVisible = !maskVisible
        // The tutorial is displayed only when leaving delete mode; entering it leaves the mark for
        // a later check.
        if (!maskVisible) {
            scheduleTutorialCheck()
        }
        notifyStateChanged()
    }

    fun addMaskInfo() {
        val curMaskSize = pageContext.renderModel.tuneModel.valvoVelModel.valvoVelInfoList.size
        // Weaker devices get a lower mask limit.
        if (VipManager.getInstance().isLowEndDevice() || VipManager.getInstance().isLowMemory()) {
            // Example: with 8 masks on a low-end or low-memory device, or 15 on other devices, the
            // toast is shown and no mask is added.
            if (curMaskSize >= 8) {
                ToastUtil.showRes(R.string.edit_mask_maximum_toast_low)
                return
            }
        } else if (curMaskSize >= 15) {
            ToastUtil.showRes(R.string.edit_mask_maximum_toast)
            return
        }
        if (shouldShowGestureTutorial()) {
            tutorialPending = true
        }
        pageContext.serviceManager.bokehController.activate()
    }

    fun hideMask() {
        maskVisible = false
        PageNavigator.dispatchDefaultEvent()
    }

    fun selectMask(maskId: String) {
        selectedMaskId = maskId
        pageContext.layerManager.maskDeleteConfirmDialog.show()
    }

    fun updateMaskInfo(maskInfo: ValvoVelInfo) {
        // While delete icons show, a tap only leaves that mode and does not open the editor.
        if (maskVisible) {
            maskVisible = false
            PageNavigator.dispatchDefaultEvent()
            return
        }
        if (shouldShowGestureTutorial()) {
            tutorialPending = true
        }
        val editPage = pageContext.serviceManager.maskEditPage
        // The model's entry with the same id is preferred; the passed info is used when none
        // matches.
        val valvoVelInfo = valvoVelModel.valvoVelInfoList.find { it.id == maskInfo.id } ?: maskInfo
        editPage.fallbackMaskInfo = valvoVelInfo
        editPage.activate()
        EditorEventLog.instance.reportMaskEnter()
    }

    fun removeSelectedMask() {
        // Undo state is captured before removal and redo state after it; every mask with the
        // selected id is removed.
        createEditTip()
        valvoVelModel.valvoVelInfoList.removeAll { it.id == selectedMaskId }
        dismissEditTip()
        ThreadUtils.post { PageNavigator.dispatchDefaultEvent() }
    }

    fun swapMasks(from: Int, to: Int) {
        // Both indices must lie inside the list, or Collections.swap throws.
        Collections.swap(valvoVelModel.valvoVelInfoList, from, to)
        notifyStateChanged()
    }

    fun createEditTip() {
        editTip = ValvoVelOp.ValvoVelBuilder(Objects.requireNonNull(pageContext.projectFile), R.string.edit_mask_subpage_edit).captureUndoModel()
    }

    fun dismissEditTip() {
        val tip = editTip
        // createEditTip must run first; without it, the error is reported and nothing is
        // committed.
        if (tip == null) {
            ErrorReporter.reportUnexpected()
        } else {
            tip.captureRedoModel()?.commit()
            editTip = null
        }
    }

    fun startTutorial() {
        if (shouldShowGestureTutorial()) {
            tutorialPending = true
            scheduleTutorialCheck()
        }
    }

}
