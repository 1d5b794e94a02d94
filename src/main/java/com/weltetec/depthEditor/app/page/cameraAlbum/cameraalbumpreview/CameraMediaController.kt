/*
 * Runs the save-or-buy flow for a captured image shown in a preview hosted by either a
 * CameraAlbumPageContext or a PortfolioPageContext. activate() arms the controller, takes a
 * snapshot of the new-user benefit count and builds infoItems for the premium features the image
 * uses. onSaveClick() chooses between a pending save, a save paid for by a benefit, and the
 * purchase page. onPageClosed() completes the save once a purchase leaves the user subscribed.
 * saveMedia() either exports through ExportWatermarkManager after a permission check, or copies
 * the file into the system album on a background thread and posts the result to the main thread.
 * In both cases reset() then clears state and closes the preview.
 */
package com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview

import android.content.Context
import android.util.Pair
import analytics.EditorMiscTracker
import analytics.ImageQualityTracker
import analytics.PurchaseTracker
import app.core2.PageNavigator
import app.shader.MediaUtil
import app.util2.ContextUtils
import camera.export.ExportWatermarkManager
import com.accordion.pro.camera.R
import com.weltetec.ccd.model.CameraMediaBean
import com.weltetec.ccd.model.CameraMediaBeanVersionConstant
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.camera.manager.BraviNorGroupConfig
import com.weltetec.depthEditor.app.page.cameraAlbum.CameraAlbumPageContext
import com.weltetec.depthEditor.app.page.portfolio.PortfolioPageContext
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext
import com.weltetec.depthEditor.app.serviceManager.NewUserDemoManager
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager
import com.weltetec.depthEditor.app.serviceManager.config.ConfigManager
import text.TextFormatter
import app.util.ThreadUtils as ThreadUtil
import common.UrlUtil
import java.io.File

class CameraMediaController(private val pageContext: BasePageContext<*>) {

    /**
     * Assigned from outside. Most paths skip their work when it is null.
     */
    var mediaBean: CameraMediaBean? = null

    /**
     * Guards activate() and reset() so each does its work once per cycle.
     */
    var active = false
        private set

    /**
     * When true, the save button saves the no-effect image directly instead of checking benefits
     * or opening the purchase page. reset() clears it.
     */
    var pendingSave = false

    /**
     * Snapshot taken at activate(). It is not decremented here after a benefit is consumed; the
     * next activate() reads it again.
     */
    private var benefitCount = 0

    /**
     * Pairs of (image URL, label) filled by activate() and cleared by reset().
     */
    val infoItems = ArrayList<Pair<String, String>>()

    var useEffect = true
        private set

    /**
     * Finish callback for a portfolio export: it resets the saving task handler and schedules a
     * timeline save.
     */
    private fun resetPortfolio() {
        (pageContext as PortfolioPageContext).savingTaskHandler.reset()
        pageContext.timelineController.scheduleSave()
    }

    private fun resetCameraAlbum() {
        (pageContext as CameraAlbumPageContext).saveProgress.hide()
        pageContext.shootTracker.scheduleSave()
    }

    /**
     * The callbacks are registered before the export starts. The displayed bean's path is restored
     * and the preview is closed first, then the separately built bean is exported asynchronously.
     */
    private fun savePortfolioMedia(manager: ExportWatermarkManager, bean: CameraMediaBean) {
        manager.setOnFinish { resetPortfolio() }
        manager.setOnFailure { closePortfolio() }
        mediaBean?.let {
            // The path follows the bean's no-effect flag, not the path chosen for the export.
            it.setPath(if (it.useNoEffectPath()) it.noEffectPath else it.originalEffectPath)
        }
        (pageContext as PortfolioPageContext).run {
            dispatchEvent(previewController.createCloseEvent())
        }
        manager.exportImageAsync(bean)
    }

    private fun closePortfolio() {
        (pageContext as PortfolioPageContext).savingTaskHandler.reset()
    }

    private fun closeCameraAlbum() {
        (pageContext as CameraAlbumPageContext).saveProgress.hide()
    }

    /**
     * Runs on the main thread. If the activity is already destroyed it touches nothing. On a
     * failed save it also does nothing, so no close event is sent.
     */
    private fun onPortfolioSaved(saveSuccess: Boolean) {
        val activity = (pageContext as PortfolioPageContext).view
        if (ContextUtils.isContextDestroyed(activity as Context)) {
            return
        }
        if (saveSuccess) {
            mediaBean?.let {
                it.setPath(if (it.useNoEffectPath()) it.noEffectPath else it.originalEffectPath)
            }
            pageContext.run {
                dispatchEvent(previewController.createCloseEvent())
                timelineController.scheduleSave()
            }
        }
    }

    private fun onCameraAlbumSaved(saveSuccess: Boolean) {
        if (ContextUtils.isContextDestroyed((pageContext as CameraAlbumPageContext).view as Context)) {
            return
        }
        if (saveSuccess) {
            mediaBean?.let {
                it.setPath(if (it.useNoEffectPath()) it.noEffectPath else it.originalEffectPath)
            }
            pageContext.run {
                dispatchEvent(previewController.createCloseEvent())
                shootTracker.scheduleSave()
            }
        }
    }

    private fun saveCameraMedia(manager: ExportWatermarkManager, bean: CameraMediaBean) {
        manager.setOnFinish { resetCameraAlbum() }
        manager.setOnFailure { closeCameraAlbum() }
        mediaBean?.let {
            it.setPath(if (it.useNoEffectPath()) it.noEffectPath else it.originalEffectPath)
        }
        (pageContext as CameraAlbumPageContext).run {
            dispatchEvent(previewController.createCloseEvent())
        }
        manager.exportImageAsync(bean)
    }

    /**
     * Runs on a background thread because the album write blocks. Only the result is handed back
     * to the main thread.
     */
    private fun saveToPortfolio(path: File) {
        val activity = (pageContext as PortfolioPageContext).view
        val mediaSaveResult = MediaUtil.saveImageToAlbum(activity as Context, path, "jpeg")
        val saveSuccess = mediaSaveResult.isSaveSuccess
        ThreadUtil.runOnMain { onPortfolioSaved(saveSuccess) }
    }

    private fun saveToCameraAlbum(path: File) {
        val activity = (pageContext as CameraAlbumPageContext).view
        val mediaSaveResult = MediaUtil.saveImageToAlbum(activity as Context, path, "jpeg")
        val saveSuccess = mediaSaveResult.isSaveSuccess
        ThreadUtil.runOnMain {
            onCameraAlbumSaved(saveSuccess)
        }
    }

    /**
     * Stays false until activate() has read a count above zero.
     */
    fun hasRemainingBenefit(): Boolean {
        return benefitCount > 0
    }

    /**
     * Does nothing when inactive, so calling it again after a save does not dispatch a second
     * close. State is cleared, the displayed path restored and the preview closed before the
     * refresh event.
     */
    fun reset() {
        if (!active) {
            return
        }
        active = false
        useEffect = true
        pendingSave = false
        infoItems.clear()
        mediaBean?.let {
            it.setPath(if (it.useNoEffectPath()) it.noEffectPath else it.originalEffectPath)
        }
        when (pageContext) {
            is CameraAlbumPageContext -> {
                pageContext.dispatchEvent(pageContext.previewController.createCloseEvent())
            }

            is PortfolioPageContext -> {
                pageContext.dispatchEvent(pageContext.previewController.createCloseEvent())
            }
        }
        refreshPage()
    }

    /**
     * Signals the host with a pause event. activate(), reset() and toggleNoEffect() all end with
     * this call.
     */
    fun refreshPage() {
        pageContext.dispatchEvent(Event.EventTypes.pause)
    }

    /**
     * Reacts only to the purchase page closing. The preview is closed whether or not the purchase
     * succeeded.
     */
    fun onPageClosed(closePage: BasePageContext<*>) {
        if (closePage is PurchasePageContext) {
            // The active check ignores purchase pages that close while no image is waiting to be
            // saved.
            if (BillingManager.getInstance().isSubscribed && active) {
                saveMedia(true)
                ImageQualityTracker.reportCameraAlbumSwitchOn()
                mediaBean?.let {
                    if (it.isPremiumVideoCapture()) {
                        EditorMiscTracker.reportVideoCaptureAlbumPurchase()
                    }
                }
            }
            when (pageContext) {
                is CameraAlbumPageContext -> {
                    pageContext.dispatchEvent(pageContext.previewController.createCloseEvent())
                }

                is PortfolioPageContext -> {
                    pageContext.dispatchEvent(pageContext.previewController.createCloseEvent())
                }
            }
        }
    }

    /**
     * Example: with pendingSave false and benefitCount 2, the bean is marked as using a benefit,
     * saved with effect, and one benefit is consumed. With a count of 0 the purchase page opens,
     * and the save resumes in onPageClosed after a subscription.
     */
    fun onSaveClick() {
        if (pendingSave) {
            saveMedia(false)
            return
        }
        if (hasRemainingBenefit()) {
            // The flag is set on mediaBean before saveMedia builds its export bean from it.
            mediaBean?.setUseNewUserBenefit(true)
            saveMedia(true)
            NewUserDemoManager.consumeCameraBenefit()
            return
        }
        PurchasePageContext(
            PageNavigator.getInstance(),
            PurchaseTracker.PageInfo.create("相机页_付费保存页")
        ).push()
    }

    fun onCancelClick() {
        reset()
    }

    /**
     * Flips both the controller's useEffect and the bean's no-effect flag, then refreshes.
     */
    fun toggleNoEffect() {
        useEffect = !useEffect
        mediaBean?.setUseNoEffectPath(!mediaBean!!.useNoEffectPath())
        refreshPage()
    }

    fun openPurchase() {
        PurchasePageContext(
            PageNavigator.getInstance(),
            PurchaseTracker.PageInfo.create("相机页_付费保存页")
        ).push()
    }

    // Exports through the watermark manager after the permission check, otherwise copies the file straight into the album
    fun saveMedia(useEffect: Boolean) {
        val manager = ExportWatermarkManager.getInstance()
        // Builds a separate bean from mediaBean and points its path at the variant being saved.
        val bean = CameraMediaBean(mediaBean)
        bean.setPath(if (useEffect) bean.originalEffectPath else bean.noEffectPath)
        when (pageContext) {
            is CameraAlbumPageContext -> {
                // The watermark export runs only when purchases are allowed and no benefit
                // remains. With even one benefit left, or purchases disabled, the file is copied
                // directly.
                if (ConfigManager.getInstance().isPurchaseAllowed && !hasRemainingBenefit()) {
                    pageContext.checkPermission({
                        saveCameraMedia(manager, bean)
                    })
                } else {
                    val file = File(bean.path)
                    // Returning here skips reset(), so the controller stays active and the preview
                    // stays open.
                    if (!file.exists()) return
                    ThreadUtil.runOnBackground("") {
                        saveToCameraAlbum(file)
                    }
                }
            }

            is PortfolioPageContext -> {
                if (ConfigManager.getInstance().isPurchaseAllowed && !hasRemainingBenefit()) {
                    pageContext.requestStoragePermission({
                        savePortfolioMedia(manager, bean)
                    }, null)
                } else {
                    val file = File(bean.path)
                    if (!file.exists()) return
                    ThreadUtil.runOnBackground("") {
                        saveToPortfolio(file)
                    }
                }
            }
        }
        // Runs as soon as the save has started, before the async export or copy finishes. Those
        // callbacks later close or reschedule the host.
        reset()
    }

    /**
     * Items are built only when mediaBean is set. The watermark item comes first, then preset and
     * smart-optimisation items.
     */
    fun activate() {
        if (active) {
            return
        }
        active = true
        benefitCount = NewUserDemoManager.cameraBenefitsTimes
        val bean = mediaBean
        if (bean != null) {
            if (!BillingManager.getInstance().hasWatermarkRemoval()) {
                infoItems.add(
                    Pair(
                        "file:///android_asset/camera_res/thumb/thumnail_export_icon_watermark.webp",
                        App.context.getString(R.string.camera_vip_resource_watermark)
                    )
                )
            }
            // Premium video captures only report the entry and get no preset or smart items.
            if (bean.isPremiumVideoCapture()) {
                EditorMiscTracker.reportVideoCaptureAlbumEnter()
            } else {
                // Listed only for beans at or below VERSION_0 or with a non-zero type. For
                // example, a type-0 bean above VERSION_0 gets no preset item.
                if (bean.isUsePreset && (bean.versionCode <= CameraMediaBeanVersionConstant.VERSION_0 || bean.type != 0)) {
                    val preset = BraviNorGroupConfig.findPresetById(bean.presetId)
                    // An unknown preset id adds no item.
                    if (preset != null) {
                        infoItems.add(
                            Pair(
                                UrlUtil.toUrl(TextFormatter.format(preset.thumbPath)),
                                TextFormatter.format(preset.name)
                            )
                        )
                    }
                }
                if (bean.isUseSolvoVex && (bean.versionCode <= CameraMediaBeanVersionConstant.VERSION_0 || bean.type != 0)) {
                    infoItems.add(
                        Pair(
                            "file:///android_asset/camera_res/thumb/shot_icon_smart_default.webp",
                            App.context.getString(R.string.camera_smart_opt_intro)
                        )
                    )
                }
            }
        }
        refreshPage()
    }
}
