/*
 * Drives the full-screen media preview shared by the camera album page and the portfolio page,
 * branching on the concrete page context in nearly every method to reach that page's dialogs,
 * progress views and events. The controller keeps a snapshot of the page's media in mediaList, a
 * position in currentIndex that callers set, and the PreviewDisplayView for each position in
 * previewMap; most actions read the item at currentIndex. Gated actions first check isVipMedia
 * through isCurrentFree, and locked items open the VIP resource panel via prepareVipResources
 * instead. Saving runs from openSelectedMedia through a permission request to a per-page open
 * method, which either exports a watermarked copy or writes the file straight to the album on a
 * background thread and then updates the stored save counter. Flags such as refreshing, busy,
 * loading and purchasing are set before refreshUi signals the page.
 */
package com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview

import android.graphics.BitmapFactory
import android.text.TextUtils
import android.util.Pair
import androidx.recyclerview.widget.RecyclerView
import analytics.CameraPurchaseEventTracker
import analytics.ImageQualityTracker
import analytics.MainEditTracker
import analytics.ReportSetOne
import app.core2.PageNavigator
import app.renvovo.EnhanceTaskState
import app.renvovo.RenvoVoLauncher
import app.renvovo.IntSettingHolder
import app.shader.MediaUtil
import app.camera.prefs.PrefsStore
import app.context2.AppContextHolder
import app.util2.ContextUtils
import device.LiveSaveHelper
import camera.export.ExportWatermarkManager
import preview2.PreviewDisplayView
import util.DateUtil
import app.flags2.VersionConfig
import toast.ToastUtil
import common.ErrorReporter
import app.util.ThreadUtils as ThreadUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import com.weltetec.ccd.model.CameraMediaBean
import com.weltetec.ccd.model.CameraMediaBeanVersionConstant
import com.weltetec.ccd.model.MediaSaveResult
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.camera.manager.BraviNorGroupConfig
import com.weltetec.depthEditor.app.page.camera.manager.CameraProjectManager
import com.weltetec.depthEditor.app.page.cameraAlbum.CameraAlbumPageContext
import com.weltetec.depthEditor.app.page.cameraAlbum.purchaseview.PurchaseOption
import com.weltetec.depthEditor.app.page.cameraEdit.CameraEditHelper
import com.weltetec.depthEditor.app.page.renvovo.introduce.EnhanceIntroducePageContext
import com.weltetec.depthEditor.app.page.portfolio.PortfolioPageContext
import com.weltetec.depthEditor.app.serviceManager.MmkvPrefs
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager
import com.weltetec.depthEditor.app.serviceManager.config.ConfigManager
import com.prilaren.vavcomposition.utils.file.FileLocation
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Holds one page context for its lifetime; only CameraAlbumPageContext and PortfolioPageContext
 * get page-specific behaviour, and for any other context most branches do nothing and
 * loadMediaList falls back to the project manager's list.
 */
class CameraAlbumPreviewController(val pageContext: BasePageContext<*>) {
    /**
     * Preview row selected on the hosting page, read from whichever property that page type
     * exposes; null for any other page context.
     */
    val viewHolder: RecyclerView.ViewHolder?
        get() {
            if (pageContext is CameraAlbumPageContext) {
                return pageContext.selectedViewHolder
            }
            if (pageContext is PortfolioPageContext) {
                return pageContext.selectedHolder
            }
            return null
        }

    val isPortfolio: Boolean
        get() = pageContext is PortfolioPageContext

    /**
     * Key that the portfolio branch of dispatchExtraEvent and createCloseEvent put into the close
     * event's extras; null for other contexts, and putExtraInfo then receives that null as the
     * key.
     */
    val eventKey: String?
        get() {
            if (pageContext is CameraAlbumPageContext) {
                return pageContext.closePreviewEventKey
            }
            if (pageContext is PortfolioPageContext) {
                return pageContext.closePreviewEvent
            }
            return null
        }

    /**
     * Key of the page's delete-item event, chosen per page type in the same way as eventKey; null
     * for other contexts.
     */
    val resultKey: String?
        get() {
            if (pageContext is CameraAlbumPageContext) {
                return pageContext.deleteItemEventKey
            }
            if (pageContext is PortfolioPageContext) {
                return pageContext.deleteItemEvent
            }
            return null
        }

    var pendingPosition = 0
    var sourceIndex = 0
    /**
     * Copied at construction and again on each startRefreshing, so later changes to the page's own
     * list are not seen here until the next refresh; the delete methods remove from both this copy
     * and the page list.
     */
    var mediaList: ArrayList<CameraMediaBean> = loadMediaList()
    /**
     * Index into mediaList of the item being previewed; it starts at -1, so startRefreshing does
     * nothing until a caller sets it. isCurrentFree, prepareVipResources and editCurrentMedia
     * index with it unchecked, so they need a valid value.
     */
    var currentIndex: Int = -1
    /**
     * Preview view per adapter position, filled by putPreview; used to pause or reset the current
     * item, and cleared entirely after a delete because positions after the removed item shift by
     * one.
     */
    val previewMap = HashMap<Int, PreviewDisplayView>()
    /**
     * Guards startLoadingMedia against a second export until the delayed completion clears it.
     */
    private var loading = false
    /**
     * Doubles as the preview's visible state: isShowing and isClosed read it, and only
     * startRefreshing and stopRefreshing change it.
     */
    var refreshing = false
        private set
    /**
     * Result of the last direct album save; written on the background thread and read by the
     * rating-prompt methods on the UI thread.
     */
    private var saveSuccess = false
    /**
     * Set true while an edit-save or export runs and false in their completion callbacks; outside
     * code can read it but not write it.
     */
    var busy = false
        private set
    /**
     * Guards editCurrentMedia against re-entry until CameraEditHelper's callback clears it.
     */
    private var purchasing = false
    var zoomScale: Float = 0f

    /**
     * Preference key counting how many times the remove-watermark prompt has been shown; the next
     * key stores the millisecond time of the last showing. openSelectedMedia reads and updates
     * both.
     */
    private val removeWatermarkDialogTimeKey: String = "CAMERA_ALBUM_SHOW_REMOVE_WATERMARK_DIALOG_TIME"
    private val removeWatermarkTimeKey: String = "SHOW_REMOVE_WATERMARK_TIME"

    /**
     * Dispatched by registerListeners and toggleNoEffectPath; its extras carry the VIP-state and
     * picture-path keys, each mapped to a bare Any().
     */
    val changeVipEvent = Event(5).apply {
        putExtraInfo("EVENT_EXTRA_INFO_KEY_CHANGE_VIP_STATE", Any())
        putExtraInfo("EVENT_UPDATE_PICTURE_PATH", Any())
    }

    /**
     * Dispatched when the preview opens and when listeners are registered; its only extra is the
     * resume-ad key.
     */
    private val resumeAdEvent = Event(5).apply {
        putExtraInfo("RESUME_ADMOB_AD", Any())
    }

    /**
     * Builds a new ArrayList, so adding or removing here does not change the page's collection;
     * the beans themselves are the same objects, so bean edits such as toggleNoEffectPath are
     * visible to the page. The album uses its selected media, the portfolio the current tab's
     * media.
     */
    fun loadMediaList(): ArrayList<CameraMediaBean> {
        if (pageContext is CameraAlbumPageContext) {
            val cameraMediaBeanList = ArrayList<CameraMediaBean>()
            cameraMediaBeanList.addAll(pageContext.getSelectedMedia())
            return cameraMediaBeanList
        }
        if (pageContext is PortfolioPageContext) {
            val cameraMediaBeanList = ArrayList<CameraMediaBean>()
            cameraMediaBeanList.addAll(pageContext.currentTabMedia)
            return cameraMediaBeanList
        }
        // Any other context gets the project manager's list directly, without the copy the two
        // branches above make.
        val cameraMediaBeanList = CameraProjectManager.getInstance().getMediaList()
        return cameraMediaBeanList
    }

    /**
     * Opens the preview: reloads mediaList, and only when currentIndex falls inside the new list
     * sets refreshing, dispatches resumeAdEvent and refreshes the UI. A second call while open
     * returns at once, without reloading.
     */
    fun startRefreshing() {
        if (refreshing) {
            return
        }
        mediaList = loadMediaList()
        val cameraMediaBeanList = mediaList
        // With currentIndex still -1 or past the end of a shrunk list, the preview stays closed,
        // though the list has already been reloaded.
        if (currentIndex < 0 || currentIndex >= cameraMediaBeanList.size) {
            return
        }
        refreshing = true
        if (pageContext is CameraAlbumPageContext) {
            pageContext.dispatchEvent(resumeAdEvent)
        } else if (pageContext is PortfolioPageContext) {
            pageContext.dispatchEvent(resumeAdEvent)
        }
        refreshUi()
    }

    /** The preview shows while it is refreshing (startRefreshing opens it, stopRefreshing closes it). */
    fun isShowing(): Boolean = refreshing

    /**
     * Same as startRefreshing, including its early returns.
     */
    fun show() = startRefreshing()

    fun isClosed(): Boolean = !refreshing

    /**
     * Back handling is the same as dispatchExtraEvent: reset the current preview and close;
     * refreshing is left as it is.
     */
    fun onBackPressed() = dispatchExtraEvent()

    /** The event that asks the page to close the preview. */
    fun createCloseEvent(): Event = Event(5).apply {
        putExtraInfo(eventKey, Any())
    }

    /**
     * Closes the preview; a call while already closed returns without refreshing the UI.
     */
    fun stopRefreshing() {
        if (!refreshing) {
            return
        }
        refreshing = false
        refreshUi()
    }

    /**
     * Re-dispatches resumeAdEvent and changeVipEvent, then closes the page's purchase view when
     * the user is now subscribed, the remove-watermark dialog mode is off and that view is
     * showing. The album branch returns after dismissing while the portfolio branch falls through,
     * so both end in the same state.
     */
    fun registerListeners() {
        if (pageContext is CameraAlbumPageContext) {
            pageContext.dispatchEvent(resumeAdEvent)
            pageContext.dispatchEvent(changeVipEvent)
            if (BillingManager.getInstance().isSubscribed && !VersionConfig.isRemoveWatermarkDialogMode() && pageContext.purchasePresenter.showing) {
                pageContext.purchasePresenter.dismiss()
                return
            }
        } else if (pageContext is PortfolioPageContext) {
            pageContext.dispatchEvent(resumeAdEvent)
            pageContext.dispatchEvent(changeVipEvent)
            if (BillingManager.getInstance().isSubscribed && !VersionConfig.isRemoveWatermarkDialogMode() && pageContext.purchasePrompt.showing) {
                pageContext.purchasePrompt.dismiss()
            }
        }
    }

    /**
     * Shows the long-press hint for a live photo at most once while the stored MMKV flag persists:
     * the flag is set at the first showing and blocks every later one.
     */
    fun showLivePhotoTips() {
        if (pageContext is CameraAlbumPageContext) {
            val max = mediaList.size
            if (currentIndex >= 0 && currentIndex < max && mediaList[currentIndex].isLivePhoto && !MmkvPrefs.getBoolean(
                    "SHOW_LIVE_PHOTO_LONG_PRESS_TIPS",
                    false
                )
            ) {
                pageContext.guideView.setShown(true)
                MmkvPrefs.putValue("SHOW_LIVE_PHOTO_LONG_PRESS_TIPS", true)
            }
        } else if (pageContext is PortfolioPageContext) {
            val max = mediaList.size
            if (currentIndex >= 0 && currentIndex < max && mediaList[currentIndex].isLivePhoto && !MmkvPrefs.getBoolean(
                    "SHOW_LIVE_PHOTO_LONG_PRESS_TIPS",
                    false
                )
            ) {
                pageContext.albumTipController.setShown(true)
                MmkvPrefs.putValue("SHOW_LIVE_PHOTO_LONG_PRESS_TIPS", true)
            }
        }
        // Runs on every call, even when no hint was shown.
        refreshUi()
    }

    /**
     * Asks for confirmation before deleting the current item; the page's dialog or banner gets the
     * matching delete method as its confirm action, so nothing is removed until the user confirms.
     */
    fun confirmDelete() {
        if (currentIndex >= mediaList.size || currentIndex < 0) return
        val cameraMediaBean = mediaList[currentIndex]
        // Type 1 items with a preview view are paused before the confirmation appears.
        if (previewMap[currentIndex] != null && cameraMediaBean.type == 1) {
            previewMap[currentIndex]!!.pausePlayback()
        }
        if (pageContext is CameraAlbumPageContext) {
            val dialogHelper = pageContext.deleteConfirm
            dialogHelper.setConfirmAction(Runnable { this.deleteMediaFromCameraAlbum() })
            dialogHelper.activate()
        } else if (pageContext is PortfolioPageContext) {
            val bannerController = pageContext.bannerController
            bannerController.setConfirmAction(Runnable { this.deleteMediaFromPortfolio() })
            bannerController.activate()
        }
    }

    /**
     * Sends the current item to the enhance flow. Locked items go to the VIP panel instead; the
     * tracker call runs before that check, so it fires for locked items too.
     */
    fun shareCurrentMedia() {
        CameraPurchaseEventTracker.trackAlbumViewHdRepair()
        if (!isCurrentFree()) {
            prepareVipResources()
            return
        }
        if (mediaList.size == 0) {
            return
        }
        val cameraMediaBean = mediaList[currentIndex]
        // A mutable holder for the path, so the background step can swap in the watermarked file's
        // path before the UI step reads it.
        val objectRef = Ref.ObjectRef<String?>()
        objectRef.element = cameraMediaBean.path
        ThreadUtil.runInBackground("", Runnable { applyWatermarkAndShare(cameraMediaBean, objectRef) })
    }

    /**
     * Saves the current item through CameraEditHelper. purchasing blocks a second tap until the
     * callback runs; busy is set and the UI refreshed before the save starts.
     */
    fun editCurrentMedia() {
        if (purchasing) {
            return
        }
        if (!isCurrentFree()) {
            prepareVipResources()
            return
        }
        busy = true
        purchasing = true
        refreshUi()
        val cameraMediaBean = mediaList[currentIndex]
        val sourceFile = FileLocation(cameraMediaBean.path, 0)
        // The third argument is true exactly when isFreeToView rejects the bean; the callback's
        // Boolean is ignored and both flags are cleared whatever it is.
        CameraEditHelper.saveCameraMedia(
            cameraMediaBean,
            sourceFile,
            !isFreeToView(cameraMediaBean)
        ) { aBoolean: Boolean ->
            purchasing = false
            busy = false
            refreshUi()
        }
    }

    /**
     * Opens the purchase view: the album branch uses the Common option, the portfolio branch picks
     * Image for image items. An out-of-range index in the portfolio branch is reported and nothing
     * is shown.
     */
    fun showPurchaseView() {
        ReportSetOne.reportPurchaseViewShow()
        if (pageContext is CameraAlbumPageContext) {
            pageContext.purchasePresenter.show(PurchaseOption.Common)
        } else if (pageContext is PortfolioPageContext) {
            if (currentIndex < 0 || currentIndex >= mediaList.size) {
                ErrorReporter.report()
                return
            }
            val cameraMediaBean = mediaList[currentIndex]
            pageContext.purchasePrompt.show(
                if (cameraMediaBean.isImage) PurchaseOption.Image else PurchaseOption.Common
            )
        }
    }

    /**
     * Entry point for saving the current item. It first reports the effect switch state, then per
     * page: VIP media open the resource panel; otherwise a remove-watermark prompt may be shown
     * and the call ends; otherwise permission is requested and the page's open method saves.
     * isFromPurchaseView only matters when dialog mode is off, where it skips that prompt and its
     * counter.
     */
    fun openSelectedMedia(isFromPurchaseView: Boolean = false) {
        CameraPurchaseEventTracker.trackShootSaveLocal()
        if (mediaList.isEmpty() || currentIndex >= mediaList.size) {
            return
        }
        val mediaBean = mediaList[currentIndex]
        // Analytics only: the switch counts as off when the no-effect path is used, or for a
        // non-subscriber when the preset is missing or pro or isUseSolvoVex is set; every other
        // case reports on.
        if (BraviNorGroupConfig.findPresetById(mediaBean.presetId) != null || mediaBean.isUseSolvoVex) {
            if (mediaBean.useNoEffectPath()) {
                ImageQualityTracker.reportCameraAlbumSwitchOff()
            } else {
                if (!BillingManager.getInstance().isSubscribed) {
                    val preset = BraviNorGroupConfig.findPresetById(
                        mediaBean.presetId
                    )
                    if (preset == null || preset.pro || mediaBean.isUseSolvoVex) {
                        ImageQualityTracker.reportCameraAlbumSwitchOff()
                    } else {
                        ImageQualityTracker.reportCameraAlbumSwitchOn()
                    }
                } else {
                    ImageQualityTracker.reportCameraAlbumSwitchOn()
                }
            }
        }
        if (pageContext is CameraAlbumPageContext) {
            // VIP media stop here: the resource panel gets the bean and each VIP resource except
            // the watermark thumbnail entry, and no save happens.
            if (isVipMedia(mediaBean)) {
                pageContext.mediaController.mediaBean = mediaBean
                // Resources are listed for premium video captures and for type 0 items newer than
                // VERSION_0; other VIP items open the panel with no added entries.
                if (mediaBean.isPremiumVideoCapture || mediaBean.type == 0 && mediaBean.versionCode > CameraMediaBeanVersionConstant.VERSION_0) {
                    val vipResourceMap = mediaBean.vipResourceMap
                    for ((key, value) in vipResourceMap.entries) {
                        if (TextUtils.equals(
                                key,
                                "file:///android_asset/camera_res/thumb/thumnail_export_icon_watermark.webp"
                            )
                        ) {
                            continue
                        }
                        pageContext.mediaController.infoItems
                            .add(Pair(key, value))
                    }
                }
                pageContext.mediaController.activate()
                return
            }
            // In dialog mode the prompt shown is headerState; otherwise it is the purchase view.
            // Both paths share the same counter and day check.
            if (VersionConfig.isRemoveWatermarkDialogMode()) {
                if (ConfigManager.getInstance().isPurchaseAllowed && !mediaBean.isContinuousPhoto && !mediaBean.useNewUserBenefit) {
                    var showTime = MmkvPrefs.getInt(removeWatermarkDialogTimeKey, 0)
                    val showRemoveWatermarkTime =
                        MmkvPrefs.getLong(removeWatermarkTimeKey, 0)
                    val dayDiff =
                        DateUtil.isSameDay(System.currentTimeMillis(), showRemoveWatermarkTime)
                    // Prompt throttle: shown while fewer than two showings are stored and the last
                    // showing was not today. Example: count 0 and time 0 shows it and stores count
                    // 1 with now; another save the same day skips it; the next day count 1 shows
                    // again and stores 2; after that this code no longer shows it.
                    val showDialog = showTime < 2 && !dayDiff
                    if (showDialog) {
                        pageContext.headerState.show()
                        MmkvPrefs.putValue(removeWatermarkDialogTimeKey, ++showTime)
                        MmkvPrefs.putValue(
                            removeWatermarkTimeKey,
                            System.currentTimeMillis()
                        )
                        return
                    }
                }
            } else if (!isFromPurchaseView) {
                // 从purchaseView调用过来的，不再二次更新计数
                if (ConfigManager.getInstance().isPurchaseAllowed && !mediaBean.isContinuousPhoto && !mediaBean.useNewUserBenefit) {
                    // Same throttle as the dialog-mode branch, with the purchase view as the
                    // prompt.
                    var showTime = MmkvPrefs.getInt(removeWatermarkDialogTimeKey, 0)
                    val showRemoveWatermarkTime =
                        MmkvPrefs.getLong(removeWatermarkTimeKey, 0)
                    val dayDiff =
                        DateUtil.isSameDay(System.currentTimeMillis(), showRemoveWatermarkTime)
                    val showDialog = showTime < 2 && !dayDiff
                    if (showDialog) {
                        pageContext.purchasePresenter
                            .show(PurchaseOption.Common)
                        MmkvPrefs.putValue(removeWatermarkDialogTimeKey, ++showTime)
                        MmkvPrefs.putValue(
                            removeWatermarkTimeKey,
                            System.currentTimeMillis()
                        )
                        return
                    }
                }
            }
            // Reached only when no prompt was shown; the save runs only after the page grants
            // permission.
            pageContext.checkPermission({ openCameraAlbumMedia(mediaBean) })
        } else if (pageContext is PortfolioPageContext) {
            // The portfolio branch mirrors the album branch, with cameraPageDelegate as the
            // resource panel, playbackController as the dialog-mode prompt and purchasePrompt as
            // the purchase view.
            if (isVipMedia(mediaBean)) {
                pageContext.cameraPageDelegate.mediaBean = mediaBean
                if (mediaBean.isPremiumVideoCapture || mediaBean.type == 0 && mediaBean.versionCode > CameraMediaBeanVersionConstant.VERSION_0) {
                    val vipResourceMap = mediaBean.vipResourceMap
                    for ((key, value) in vipResourceMap.entries) {
                        if (TextUtils.equals(
                                key,
                                "file:///android_asset/camera_res/thumb/thumnail_export_icon_watermark.webp"
                            )
                        ) {
                            continue
                        }
                        pageContext.cameraPageDelegate.infoItems
                            .add(Pair(key, value))
                    }
                }
                pageContext.cameraPageDelegate.activate()
                return
            }
            if (VersionConfig.isRemoveWatermarkDialogMode()) {
                if (ConfigManager.getInstance().isPurchaseAllowed && !mediaBean.isContinuousPhoto && !mediaBean.useNewUserBenefit) {
                    var showTime = MmkvPrefs.getInt(removeWatermarkDialogTimeKey, 0)
                    val showRemoveWatermarkTime =
                        MmkvPrefs.getLong(removeWatermarkTimeKey, 0)
                    val dayDiff =
                        DateUtil.isSameDay(System.currentTimeMillis(), showRemoveWatermarkTime)
                    val showDialog = showTime < 2 && !dayDiff
                    if (showDialog) {
                        pageContext.playbackController.show()
                        MmkvPrefs.putValue(removeWatermarkDialogTimeKey, ++showTime)
                        MmkvPrefs.putValue(
                            removeWatermarkTimeKey,
                            System.currentTimeMillis()
                        )
                        return
                    }
                }
            } else if (!isFromPurchaseView) {
                // 从purchaseView调用过来的，不再二次更新计数
                if (ConfigManager.getInstance().isPurchaseAllowed && !mediaBean.isContinuousPhoto && !mediaBean.useNewUserBenefit) {
                    var showTime = MmkvPrefs.getInt(removeWatermarkDialogTimeKey, 0)
                    val showRemoveWatermarkTime =
                        MmkvPrefs.getLong(removeWatermarkTimeKey, 0)
                    val dayDiff =
                        DateUtil.isSameDay(System.currentTimeMillis(), showRemoveWatermarkTime)
                    val showDialog = showTime < 2 && !dayDiff
                    if (showDialog) {
                        pageContext.purchasePrompt
                            .show(PurchaseOption.Common)
                        MmkvPrefs.putValue(removeWatermarkDialogTimeKey, ++showTime)
                        MmkvPrefs.putValue(
                            removeWatermarkTimeKey,
                            System.currentTimeMillis()
                        )
                        return
                    }
                }
            }
            pageContext.requestStoragePermission({ openPortfolioMedia(mediaBean) }, null)
        }
    }

    /**
     * Closes the preview from the page side: the current preview view is reset first, then the
     * album dismisses itself while the portfolio receives a close event keyed by eventKey, built
     * the same way as in createCloseEvent.
     */
    fun dispatchExtraEvent() {
        if (pageContext is CameraAlbumPageContext) {
            if (previewMap[currentIndex] != null) {
                previewMap[currentIndex]!!.resetView()
            }
            pageContext.dismiss()
        } else if (pageContext is PortfolioPageContext) {
            val event = Event(5)
            event.putExtraInfo(eventKey, Any())
            if (previewMap[currentIndex] != null) {
                previewMap[currentIndex]!!.resetView()
            }
            pageContext.dispatchEvent(event)
        }
    }

    /**
     * Exports the current item for editing. Locked items open the VIP panel, and loading stops
     * overlapping exports. Completion clears loading and busy 300 ms later on the UI thread, so a
     * second tap within that window still returns early.
     */
    fun startLoadingMedia() {
        if (!isCurrentFree()) {
            prepareVipResources()
            return
        }
        if (loading) {
            return
        }
        busy = true
        refreshUi()
        loading = true
        MainEditTracker.trackCameraAlbumEdit()
        if (pageContext is CameraAlbumPageContext) {
            pageContext.exportMedia(mediaList[currentIndex]) {
                ThreadUtil.runOnUiThreadDelayed(
                    {
                        loading = false
                        busy = false
                        refreshUi()
                    },
                    300L
                )
            }
        } else if (pageContext is PortfolioPageContext) {
            exportOnPortfolio(mediaList[currentIndex]) {
                ThreadUtil.runOnUiThreadDelayed(
                    {
                        loading = false
                        busy = false
                        refreshUi()
                    },
                    300L
                )
            }
        }
    }

    /**
     * Switches the current item between its effect and no-effect files by flipping the flag and
     * copying the matching path into the bean's path; an empty list returns without change.
     */
    fun toggleNoEffectPath() {
        if (mediaList.size == 0) {
            return
        }
        val cameraMediaBean = mediaList[currentIndex]
        // Example: with the flag false, the first call sets it true and path becomes noEffectPath;
        // a second call restores originalEffectPath.
        cameraMediaBean.setUseNoEffectPath(!cameraMediaBean.useNoEffectPath())
        if (!cameraMediaBean.useNoEffectPath()) {
            cameraMediaBean.path = cameraMediaBean.originalEffectPath
        } else {
            cameraMediaBean.path = cameraMediaBean.noEffectPath
        }
        // isVipMedia and isFreeToView both read useNoEffectPath, so the lock state can change with
        // this toggle; changeVipEvent carries the change to the page.
        pageContext.dispatchEvent(changeVipEvent)
    }

    /**
     * Same panel set-up as openSelectedMedia's VIP branch, used by the share, edit and export
     * actions for locked items; here type 0 items need versionCode at least VERSION_1 to get
     * resources listed, and the watermark thumbnail entry is skipped.
     */
    fun prepareVipResources() {
        val cameraMediaBean = mediaList[currentIndex]
        if (pageContext is CameraAlbumPageContext) {
            pageContext.mediaController.mediaBean = cameraMediaBean
            if (cameraMediaBean.isPremiumVideoCapture || cameraMediaBean.type == 0 && cameraMediaBean.versionCode >= CameraMediaBeanVersionConstant.VERSION_1) {
                val vipResourceMap = cameraMediaBean.vipResourceMap
                for ((key, value) in vipResourceMap.entries) {
                    if (TextUtils.equals(
                            key,
                            "file:///android_asset/camera_res/thumb/thumnail_export_icon_watermark.webp"
                        )
                    ) {
                        continue
                    }
                    pageContext.mediaController.infoItems
                        .add(Pair(key, value))
                }
            }
            pageContext.mediaController.activate()
        } else if (pageContext is PortfolioPageContext) {
            pageContext.cameraPageDelegate.mediaBean = cameraMediaBean
            if (cameraMediaBean.isPremiumVideoCapture || cameraMediaBean.type == 0 && cameraMediaBean.versionCode >= CameraMediaBeanVersionConstant.VERSION_1) {
                val vipResourceMap = cameraMediaBean.vipResourceMap
                for ((key, value) in vipResourceMap.entries) {
                    if (TextUtils.equals(
                            key,
                            "file:///android_asset/camera_res/thumb/thumnail_export_icon_watermark.webp"
                        )
                    ) {
                        continue
                    }
                    pageContext.cameraPageDelegate.infoItems
                        .add(Pair(key, value))
                }
            }
            pageContext.cameraPageDelegate.activate()
        }
    }

    /**
     * Runs on a background thread from shareCurrentMedia. When purchases are allowed and the item
     * is not a continuous photo, the file is decoded and a watermarked copy saved, whose path
     * replaces the one in objectRef; a null result ends the share with nothing shown. The enhance
     * task then starts on the UI thread with that path.
     */
    private fun applyWatermarkAndShare(
        cameraMediaBean: CameraMediaBean,
        objectRef: Ref.ObjectRef<String?>
    ) {
        if (ConfigManager.getInstance().isPurchaseAllowed && !cameraMediaBean.isContinuousPhoto) {
            val file = ExportWatermarkManager.getInstance().saveWatermarkedBitmap(
                BitmapFactory.decodeFile(objectRef.element), cameraMediaBean.useExtendWatermark()
            ) ?: return
            objectRef.element = file
        }
        ThreadUtil.runOnUiThread(Runnable {
            // Subscribers set IntSettingHolder to 1 and go straight to the enhance screen, which
            // is opened with the bean's own path rather than the watermarked one; others get the
            // introduction page. Both start image task 3 first.
            if (BillingManager.getInstance().isSubscribed) {
                IntSettingHolder.value = 1
                EnhanceTaskState.getInstance()
                    .startImageTask(3, objectRef.element)
                RenvoVoLauncher.openEnhanceImageAndNavigate(cameraMediaBean.path, false)
            } else {
                EnhanceTaskState.getInstance()
                    .startImageTask(3, objectRef.element)
                EnhanceIntroducePageContext(
                    PageNavigator.getInstance(),
                    3
                ).push()
            }
        })
    }

    /**
     * Saves the current portfolio item to the album; a missing file shows a toast. A watermarked
     * export applies when purchases are allowed, the item has no new-user benefit, is not a
     * continuous photo, and is either not type 1 or under 3840 on its longer side; everything else
     * is written straight to the album on a background thread.
     */
    private fun openPortfolioMedia(cameraMediaBean: CameraMediaBean) {
        if (currentIndex < 0 || currentIndex >= mediaList.size) {
            return
        }
        val localFile = File(cameraMediaBean.path)
        if (!localFile.exists()) {
            ToastUtil.show("文件不存在")
            return
        }
        // Example: a type 1 item at 3840x2160 has a longer side of 3840, which is not below 3840,
        // so it is saved directly; at 1920x1080 it is watermarked.
        if (ConfigManager.getInstance()
                .isPurchaseAllowed && !cameraMediaBean.useNewUserBenefit && !cameraMediaBean.isContinuousPhoto && (cameraMediaBean.type != 1 || Math.max(
                cameraMediaBean.width,
                cameraMediaBean.height
            ) < 3840)
        ) {
            // Type 0 goes through ExportWatermarkManager with loading shown; both callbacks hide
            // it and only the finish callback schedules the save follow-up. The callbacks are set
            // on the manager instance before exportImageAsync starts.
            if (cameraMediaBean.type == 0) {
                // 图片走单独的水印流程
                (pageContext as PortfolioPageContext).savingTaskHandler.showLoading()
                val watermarkManager = ExportWatermarkManager.getInstance()
                watermarkManager.setOnFinish(Runnable {
                    pageContext.savingTaskHandler.hideLoading()
                    pageContext.timelineController.scheduleSave()
                })
                watermarkManager.setOnFailure(Runnable {
                    pageContext.savingTaskHandler.hideLoading()
                })
                watermarkManager.exportImageAsync(cameraMediaBean)
            } else {
                // Live photos render a watermarked first frame off the main thread; if that yields
                // null, the unwatermarked path is saved instead, so either way a live photo is
                // written and the loading view closed on the main thread.
                if (cameraMediaBean.isLivePhoto) {
                    (pageContext as PortfolioPageContext).savingTaskHandler.showLoading()
                    MainScope().launch(Dispatchers.Default) {
                        val saveLiveBoth = MmkvPrefs.getBoolean("SP_KEY_SAVE_LIVE_BOTH", true)
                        ExportWatermarkManager.getInstance().renderFirstFrame(
                            cameraMediaBean.path,
                            cameraMediaBean.useExtendWatermark()
                        ) { watermarkedPath: String? ->
                            if (watermarkedPath != null) {
                                LiveSaveHelper.saveLivePhoto(
                                    AppContextHolder.context,
                                    watermarkedPath,
                                    0L,
                                    cameraMediaBean.videoThumbPath,
                                    saveLiveBoth
                                )
                                MainScope().launch(Dispatchers.Main) {
                                    pageContext.savingTaskHandler.hideLoading()
                                    pageContext.timelineController.scheduleSave()
                                }
                            } else {
                                LiveSaveHelper.saveLivePhoto(
                                    AppContextHolder.context,
                                    cameraMediaBean.path,
                                    0L,
                                    cameraMediaBean.videoThumbPath,
                                    saveLiveBoth
                                )
                                MainScope().launch(Dispatchers.Main) {
                                    pageContext.savingTaskHandler.hideLoading()
                                    pageContext.timelineController.scheduleSave()
                                }
                            }
                        }
                    }
                } else {
                    // Other non-image items are handed to sceneController with mode 1 and started;
                    // no loading view is shown here.
                    val sceneController = (pageContext as PortfolioPageContext).sceneController
                    sceneController.setMedia(cameraMediaBean)
                    sceneController.setMode(1)
                    sceneController.start()
                }
            }
        } else {
            // Direct save: type 0 as JPEG, live photos with loading shown, other items as a video
            // named by the current epoch milliseconds plus .mp4. Loading is hidden on the main
            // thread after any branch, saveSuccess records the result, and the rating step runs on
            // the UI thread.
            ThreadUtil.runInBackground("", Runnable {
                val mediaSaveResult: MediaSaveResult =
                    if (cameraMediaBean.type == 0) MediaUtil.saveImageToAlbum(
                        (pageContext as PortfolioPageContext).view,
                        localFile,
                        "jpeg"
                    ) else {
                        val saveLiveBoth =
                            MmkvPrefs.getBoolean("SP_KEY_SAVE_LIVE_BOTH", true)
                        if (cameraMediaBean.isLivePhoto) {
                            // 保存LivePhoto
                            MainScope().launch(Dispatchers.Main) {
                                (pageContext as PortfolioPageContext).savingTaskHandler.showLoading()
                            }
                            LiveSaveHelper.saveLivePhoto(
                                AppContextHolder.context,
                                cameraMediaBean.path,
                                0L,
                                cameraMediaBean.videoThumbPath,
                                saveLiveBoth
                            )
                        } else {
                            val fileName = System.currentTimeMillis().toString() + ".mp4"
                            MediaUtil.saveVideoToAlbum(
                                (pageContext as PortfolioPageContext).view,
                                localFile.path, cameraMediaBean.videoDuration,
                                fileName
                            )
                        }
                    }
                MainScope().launch(Dispatchers.Main) {
                    (pageContext as PortfolioPageContext).savingTaskHandler.hideLoading()
                }
                saveSuccess = mediaSaveResult.isSaveSuccess
                ThreadUtil.runOnUiThread { this.showRatingPromptPortfolio() }
            })
        }
    }

    /**
     * Album counterpart of openPortfolioMedia, using the album's saveProgress view and vipTracker.
     * Its watermark test also excludes isCapture4KVideo items and checks the new-user benefit
     * last.
     */
    private fun openCameraAlbumMedia(cameraMediaBean: CameraMediaBean) {
        if (currentIndex < 0 || currentIndex >= mediaList.size) {
            return
        }
        val localFile = File(cameraMediaBean.path)
        if (!localFile.exists()) {
            ToastUtil.show("文件不存在")
            return
        }
        // Example: a type 1 item at 2160x3840 has a longer side of 3840, which this test counts as
        // 4K, so it is saved directly; a type 0 item of any size passes this test.
        if (ConfigManager.getInstance()
                .isPurchaseAllowed && !cameraMediaBean.isCapture4KVideo && !cameraMediaBean.isContinuousPhoto && !(if (cameraMediaBean.type == 1) Math.max(
                cameraMediaBean.width,
                cameraMediaBean.height
            ) >= 3840 else false) // 4k以上
            && !cameraMediaBean.useNewUserBenefit
        ) {
            if (cameraMediaBean.type == 0) {
                // 图片走单独的水印流程
                (pageContext as CameraAlbumPageContext).saveProgress.show()
                val watermarkManager = ExportWatermarkManager.getInstance()
                watermarkManager.setOnFinish(Runnable {
                    pageContext.saveProgress.hide()
                    pageContext.shootTracker.scheduleSave()
                })
                watermarkManager.setOnFailure(Runnable {
                    pageContext.saveProgress.hide()
                })
                watermarkManager.exportImageAsync(cameraMediaBean)
            } else {
                if (cameraMediaBean.isLivePhoto) {
                    (pageContext as CameraAlbumPageContext).saveProgress.show()
                    MainScope().launch(Dispatchers.Default) {
                        val saveLiveBoth = MmkvPrefs.getBoolean("SP_KEY_SAVE_LIVE_BOTH", true)
                        ExportWatermarkManager.getInstance().renderFirstFrame(
                            cameraMediaBean.path,
                            cameraMediaBean.useExtendWatermark()
                        ) { watermarkedPath: String? ->
                            if (watermarkedPath != null) {
                                LiveSaveHelper.saveLivePhoto(
                                    AppContextHolder.context,
                                    watermarkedPath,
                                    0L,
                                    cameraMediaBean.videoThumbPath,
                                    saveLiveBoth
                                )
                                MainScope().launch(Dispatchers.Main) {
                                    pageContext.saveProgress.hide()
                                    pageContext.shootTracker.scheduleSave()
                                }
                            } else {
                                LiveSaveHelper.saveLivePhoto(
                                    AppContextHolder.context,
                                    cameraMediaBean.path,
                                    0L,
                                    cameraMediaBean.videoThumbPath,
                                    saveLiveBoth
                                )
                                MainScope().launch(Dispatchers.Main) {
                                    pageContext.saveProgress.hide()
                                    pageContext.shootTracker.scheduleSave()
                                }
                            }
                        }
                    }
                } else {
                    val trashHelper = (pageContext as CameraAlbumPageContext).vipTracker
                    trashHelper.setMedia(cameraMediaBean)
                    trashHelper.setMode(1)
                    trashHelper.start()
                }
            }
        } else {
            ThreadUtil.runInBackground("", Runnable {
                val mediaSaveResult: MediaSaveResult =
                    if (cameraMediaBean.type == 0) MediaUtil.saveImageToAlbum(
                        (pageContext as CameraAlbumPageContext).view,
                        localFile,
                        "jpeg"
                    ) else {
                        val saveLiveBoth =
                            MmkvPrefs.getBoolean("SP_KEY_SAVE_LIVE_BOTH", true)
                        if (cameraMediaBean.isLivePhoto) {
                            // 保存LivePhoto
                            MainScope().launch(Dispatchers.Main) {
                                (pageContext as CameraAlbumPageContext).saveProgress.show()
                            }
                            LiveSaveHelper.saveLivePhoto(
                                AppContextHolder.context,
                                cameraMediaBean.path,
                                0L,
                                cameraMediaBean.videoThumbPath,
                                saveLiveBoth
                            )
                        } else {
                            val fileName = System.currentTimeMillis().toString() + ".mp4"
                            MediaUtil.saveVideoToAlbum(
                                (pageContext as CameraAlbumPageContext).view,
                                localFile.path, cameraMediaBean.videoDuration,
                                fileName
                            )
                        }
                    }
                MainScope().launch(Dispatchers.Main) {
                    (pageContext as CameraAlbumPageContext).saveProgress.hide()
                }
                saveSuccess = mediaSaveResult.isSaveSuccess
                ThreadUtil.runOnUiThread { this.showRatingPromptCameraAlbum() }
            })
        }
    }

    /**
     * After a successful direct save on a valid activity, raises the stored save count and
     * schedules the page's save follow-up; a failed save or an invalid activity does nothing.
     */
    private fun showRatingPromptCameraAlbum() {
        val activity = (pageContext as CameraAlbumPageContext).view!!
        if (!ContextUtils.isActivityInvalid(
                activity
            ) && saveSuccess
        ) {
            var saveTimes = PrefsStore.getSaveTimes()
            // The count stops growing at 14: 13 is raised to 14, while 14 and above are left
            // unchanged.
            if (saveTimes <= 13) {
                PrefsStore.setSaveTimes(++saveTimes)
            }
            pageContext.shootTracker.scheduleSave()
        }
    }

    private fun showRatingPromptPortfolio() {
        val activity = (pageContext as PortfolioPageContext).view!!
        if (!ContextUtils.isActivityInvalid(
                activity
            ) && saveSuccess
        ) {
            var saveTimes = PrefsStore.getSaveTimes()
            if (saveTimes <= 13) {
                PrefsStore.setSaveTimes(++saveTimes)
            }
            pageContext.timelineController.scheduleSave()
        }
    }

    /**
     * Decides whether the item is locked. Items made by the camera editor never are. Type 0 items
     * newer than VERSION_0 are locked for a non-subscriber when isVipWhenTake is false, the effect
     * path is shown, isVipPhoto is set and there is no new-user benefit. Other items are locked
     * for a non-subscriber showing the effect if the preset is pro, isUseSolvoVex is set or it is
     * a premium video capture, unless the new-user benefit applies.
     */
    fun isVipMedia(cameraMediaBean: CameraMediaBean): Boolean {
        if (cameraMediaBean.isGenerateByCameraEdit) {
            return false
        }
        // Example: a type 0 VIP photo newer than VERSION_0 with isVipWhenTake true stays unlocked
        // for a non-subscriber; with isVipWhenTake false it is locked until the no-effect path is
        // chosen.
        if ((cameraMediaBean.versionCode > CameraMediaBeanVersionConstant.VERSION_0
                    && cameraMediaBean.type == 0)
        ) {
            return !BillingManager.getInstance().isSubscribed && !cameraMediaBean.isVipWhenTake &&
                    !cameraMediaBean.useNoEffectPath() && cameraMediaBean.isVipPhoto && !cameraMediaBean.useNewUserBenefit
        }
        // A preset id with no matching preset counts as not pro here.
        if (!BillingManager.getInstance().isSubscribed && !cameraMediaBean.useNoEffectPath()) {
            val preset = BraviNorGroupConfig.findPresetById(cameraMediaBean.presetId)
            return (preset?.pro == true || cameraMediaBean.isUseSolvoVex || cameraMediaBean.isPremiumVideoCapture) && !cameraMediaBean.useNewUserBenefit
        }
        return false
    }

    /**
     * A later call for the same position replaces the earlier view.
     */
    fun putPreview(position: Int, view: PreviewDisplayView) {
        previewMap[position] = view
    }

    /**
     * Wider test than isVipMedia and independent of subscription: when purchases are allowed and
     * no exemption (continuous photo, new-user benefit, no-effect path) applies, only type 0 items
     * can be free. VERSION_0 items are free unless a preset or isUseSolvoVex was used; newer ones
     * unless they are VIP photos, with isVipWhenTake or premium video capture overriding that.
     */
    fun isFreeToView(cameraMediaBean: CameraMediaBean): Boolean {
        if (!ConfigManager.getInstance().isPurchaseAllowed || cameraMediaBean.isContinuousPhoto || cameraMediaBean.useNewUserBenefit || cameraMediaBean.useNoEffectPath()) {
            return true
        }
        if (cameraMediaBean.versionCode == CameraMediaBeanVersionConstant.VERSION_0) {
            // 比较老的版本升级上来的 旧逻辑处理
            return !(cameraMediaBean.isUsePreset || cameraMediaBean.isUseSolvoVex) && cameraMediaBean.type == 0
        }
        // Example: a type 1 item with purchases allowed and no exemption returns false whatever
        // its other flags, since both final tests need type 0.
        return (!cameraMediaBean.isVipPhoto || cameraMediaBean.isVipWhenTake || cameraMediaBean.isPremiumVideoCapture) && cameraMediaBean.type == 0
    }

    /**
     * Confirm action set by confirmDelete. Deletes the item from the project manager and the
     * page's album list, resets its preview, then removes it from mediaList and notifies the page.
     * The index is checked again because startRefreshing can reload mediaList while the dialog is
     * open.
     */
    private fun deleteMediaFromCameraAlbum() {
        if (currentIndex >= mediaList.size || currentIndex < 0) return
        val cameraMediaBean = mediaList[currentIndex]
        CameraProjectManager.getInstance().deleteMedia(cameraMediaBean)
        (pageContext as CameraAlbumPageContext).albumMedias.remove(cameraMediaBean)
        if (previewMap[currentIndex] != null) {
            previewMap[currentIndex]!!.resetView()
        }
        // Views are keyed by position and each later item moves down one slot after the removal,
        // so the whole map is dropped rather than only the current entry.
        previewMap.clear()
        mediaList.remove(cameraMediaBean)
        pageContext.notifyDeleteItem()
    }

    /**
     * Portfolio counterpart: removes from allMedia and reloads the portfolio instead of notifying
     * a deleted item.
     */
    private fun deleteMediaFromPortfolio() {
        if (currentIndex >= mediaList.size || currentIndex < 0) return
        val cameraMediaBean = mediaList[currentIndex]
        CameraProjectManager.getInstance().deleteMedia(cameraMediaBean)
        (pageContext as PortfolioPageContext).allMedia.remove(cameraMediaBean)
        if (previewMap[currentIndex] != null) {
            previewMap[currentIndex]!!.resetView()
        }
        previewMap.clear()
        mediaList.remove(cameraMediaBean)
        pageContext.reloadPortfolio()
    }

    /** The portfolio's save of one photo: the watermark export its batch save uses; done runs either way. */
    private fun exportOnPortfolio(bean: CameraMediaBean, done: () -> Unit) {
        ExportWatermarkManager.getInstance().exportMedia(listOf(bean), 0, { }, { done() }, { done() })
    }

    /**
     * Requires a valid currentIndex; unlike isCurrentPremium it does no bounds check.
     */
    fun isCurrentFree(): Boolean {
        val cameraMediaBean = mediaList[currentIndex]
        return !isVipMedia(cameraMediaBean)
    }

    /**
     * Refreshing the UI means dispatching Event.EventTypes.pause to the page; refreshing, busy and
     * the other flags are set before each call.
     */
    fun refreshUi() {
        pageContext.dispatchEvent(Event.EventTypes.pause)
    }

    /**
     * Unlike isVipMedia, ignores subscription and the no-effect path and asks only whether the
     * item is of a premium kind; an empty list or an index past the end returns false.
     */
    fun isCurrentPremium(): Boolean {
        if (mediaList.isEmpty() || currentIndex >= mediaList.size) {
            return false
        }
        val cameraMediaBean = mediaList[currentIndex]
        if (cameraMediaBean.isGenerateByCameraEdit) {
            return false
        }
        if (cameraMediaBean.versionCode == CameraMediaBeanVersionConstant.VERSION_0) {
            return (cameraMediaBean.isUsePreset || cameraMediaBean.isUseSolvoVex) && cameraMediaBean.type == 0
        }
        // Newer items count only as type 0 VIP photos taken with isVipWhenTake false and not
        // premium video captures; VERSION_0 type 0 items count when a preset or isUseSolvoVex was
        // used.
        return cameraMediaBean.isVipPhoto && !cameraMediaBean.isVipWhenTake && cameraMediaBean.type == 0 && !cameraMediaBean.isPremiumVideoCapture
    }

    /**
     * Formats a millisecond duration as minutes and seconds. Example: 75000 gives 01:15.
     */
    fun formatDuration(duration: Long): String {
        val simpleDateFormat = SimpleDateFormat("mm:ss", Locale.US)
        // The duration is formatted as a time since the epoch, so GMT keeps the device's offset
        // from shifting the minutes.
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+0"))
        return simpleDateFormat.format(Date(duration))
    }

    companion object
}
