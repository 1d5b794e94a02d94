/*
 * Saves the current custom lens settings as a named preset. initForLens picks the id and name and
 * shows or hides the VIP prompt; activate always calls it for a new lens. onConfirm sends
 * non-subscribers to the purchase page. Otherwise it exports a thumbnail and waits for the result
 * on the touch controller. On success it adds a new BelvaLinModel or renames the stored one,
 * refreshes the lens menu, and deactivates. isSaving and pendingFileName are set only while that
 * export runs.
 */
package app.lens.menu

import analytics.EditorEvents
import analytics.PurchaseTracker
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.lens.custom.BelvaLinModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.LensCustomParamModel
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel
import app.core2.PageNavigator
import app.depth2.PagePreviewUpdater
import app.page.popup.PopupController
import app.lens.preset.LensCustomParamController
import di.Provider
import app.namedialog.LensNameController
import app.render.base.ProjectRenderNode
import lens.storage.BelvaLinManager

/**
 * State for naming a custom lens. Saving exports a thumbnail and then either adds a new
 * BelvaLinModel or renames an existing one.
 */
class LensRenameState(
    prjFileModelSupplier: Provider<PrjFileModel>,
    val renameDialogStateSupplier: Provider<LensNameController>,
    val lensMenuStateSupplier: Provider<LensCustomParamController>,
    val vipDialogStateSupplier: Provider<PopupController>,
) : ProjectRenderNode(prjFileModelSupplier) {

    var isSaving = false
    var pendingFileName: String? = null
    var isCreatingNew = false
    /**
     * Default name until initForLens picks one.
     */
    var lensName: String = BelvaLinManager
        .nextLensName()
    /**
     * -1 until initForLens. The id also names the thumbnail, so id 42 is saved as "42.jpg".
     */
    var lensId: Long = -1

    /**
     * Ignored while active, so the id and name cannot change during a save. In rename mode an
     * unknown id falls back to the next generated name.
     */
    fun initForLens(isCreateNewLensMode: Boolean, id: Long) {
        if (isActive) return
        this.isCreatingNew = isCreateNewLensMode
        lensId = id
        val lensManager = BelvaLinManager
        if (!isCreateNewLensMode) {
            val model = lensManager.findById(id)
            lensName = model?.name ?: lensManager.nextLensName()
        } else {
            lensName = lensManager.nextLensName()
        }

        if (isVip) {
            vipDialogStateSupplier.get()
                .dismiss()
        } else {
            vipDialogStateSupplier.get()
                .show(9)
        }
        super.activate()
    }

    fun onConfirm() {
        if (!isVip) {
            val pageInfo = PurchaseTracker.PageInfo.create("\u7528\u6237\u955c\u5934\u9884\u8bbe")
            PurchasePageContext(PageNavigator.getInstance(), pageInfo).push()
            return
        }
        // isSaving is set and observers notified before the export starts, so they can see it is
        // running.
        pendingFileName = "$lensId.jpg"
        isSaving = true
        notifyStateChanged()
        // The lens thumbnail is the project rendered now, written under the lens's file name.
        val ctrl = PageNavigator.getInstance()
            .getMainController()
        PagePreviewUpdater.exportJpegTo(fileModel.get(), BelvaLinManager.getThumbnailPath(pendingFileName!!))
        ctrl.getTouchController()
            .getOutputs(ctrl.getId(), "prjThumbExport") { result ->
                if (!result.isFinished()) {
                    return@getOutputs
                }
                isSaving = false
                pendingFileName = null
                // A failed export closes the state without adding or renaming any lens.
                if (!result.isSuccess()) {
                    deactivate()
                    return@getOutputs
                }
                if (isCreatingNew) {
                    val lensManager = BelvaLinManager
                    val lensModel = fileModel.get()
                        .renderModel.lensModel
                    // The parameters are copied so the stored lens does not share state with the
                    // live render model, and belvaLinId links the copy back to this lens.
                    val paramModel = LensCustomParamModel(lensModel.lensCustomParamModel)
                    paramModel.belvaLinId = lensId
                    lensManager.add(BelvaLinModel(lensId, lensName, paramModel))
                    lensMenuStateSupplier.get()
                        .setAdvancedMode()
                    lensMenuStateSupplier.get()
                        .onProgress(0)
                    EditorEvents.reportUserLensPresetSaved()
                } else {
                    val model = BelvaLinManager
                        .findById(lensId)
                    if (model != null) {
                        model.name = lensName
                    }
                }
                lensMenuStateSupplier.get()
                    .onShow()
                BelvaLinManager
                    .loadAsync()
                deactivate()
            }
        // The queue is started only after getOutputs has registered the callback above.
        ctrl.getTouchController()
            .startAsyncQueue("releaseAfterFinishExportPrjThumb", null, null)
    }

    fun onDismiss() {
        deactivate()
    }

    fun onRenameClicked() {
        renameDialogStateSupplier.get()
            .startEditing()
    }

    val isVip: Boolean
        get() {
            val billingManager = BillingManager.getInstance()
            return billingManager.isSubscribed()
        }

    override fun activate() {
        // Each plain activation starts a new lens whose id is the current time in milliseconds.
        initForLens(true, System.currentTimeMillis())
    }

    /**
     * After closing, the VIP prompt is dismissed if the lens menu reports its edit saved, and
     * shown (type 3) otherwise.
     */
    override fun deactivate() {
        super.deactivate()
        if (lensMenuStateSupplier.get()
                .isEditSaved()
        ) {
            vipDialogStateSupplier.get()
                .dismiss()
        } else {
            vipDialogStateSupplier.get()
                .show(3)
        }
    }
}
