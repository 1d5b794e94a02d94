/*
 * Backs the camera album screen: it keeps the album's media list from CameraProjectManager and
 * splits it into tabs, where media using VIP resources is locked for non-VIP users and listed only
 * under tab 5. It owns the screen's sub-controllers, each built with this context, and routes
 * adapter callbacks, back presses and page results to them. Saving goes either through a
 * background copy loop or through ExportWatermarkManager. UI updates go out through dispatchEvent,
 * with Event.EventTypes.pause as the general refresh and Event(5) plus an extra-info key for
 * specific changes. The flags needRefreshOnResume and needScrollToSelected are set before the page
 * shows and are used once in onShow and onCreated.
 */
package com.weltetec.depthEditor.app.page.cameraAlbum

import app.flags2.VersionConfig
import dragselect.DragSelectTouchListener
import app.cameraalbum.AlbumAdapter
import app.camera.watermark.WatermarkDialogController
import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Build
import android.util.Log
import androidx.recyclerview.widget.RecyclerView
import app.gesture.GestureTipState
import com.accordion.pro.camera.R
import com.weltetec.ccd.model.CameraMediaBean
import com.weltetec.ccd.model.MediaSaveResult
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.camera.CameraFlags
import com.weltetec.depthEditor.app.page.camera.manager.CameraProjectManager
import com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview.CameraAlbumPreviewController
import com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview.CameraMediaController
import com.weltetec.depthEditor.app.page.cameraAlbum.camerarateview.RateViewModel
import com.weltetec.depthEditor.app.page.cameraAlbum.purchaseview.PurchasePresenter
import com.weltetec.depthEditor.app.page.cameraAlbum.purchaseview.PurchaseState
import com.weltetec.depthEditor.app.page.cameraAlbum.camerarateview.RateAction
import com.weltetec.depthEditor.app.page.edit.EditPageLauncher
import com.weltetec.depthEditor.app.page.edit.EditPageParams
import com.weltetec.depthEditor.app.page.home.bean.FileItem
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext
import com.weltetec.depthEditor.app.serviceManager.MmkvPrefs
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager
import com.weltetec.depthEditor.app.serviceManager.config.ConfigManager
import com.prilaren.vavcomposition.utils.file.FileLocation
import com.tencent.mmkv.MMKV
import app.shader.DensityUtil
import common.ErrorReporter
import app.core2.PageNavigator
import app.deleteconfirm.DeleteConfirmState
import app.dialog.GoToSettingDialog
import app.camera.exporttip.ExportTipController
import videoexport.ExportVideoController
import frames.FrameModel2
import app.depth3.DepthAnalysisService
import loading.LoadingState
import device.LiveSaveHelper
import app.longpress.LongPressTipsState
import app.shader.MediaUtil
import camera.export.ExportWatermarkManager
import albumdelete.AlbumDeleteController
import app.listeners.PermissionChecker2 as PermissionChecker
import permission.StoragePermissions
import app.camera.prefs.PrefsStore
import app.project.PrjFileManager
import router.PageRouter
import app.camera.albumexport.AlbumExportState
import tips.PurchaseDialog
import dialogs.ConfirmDialog
import albumselection.AlbumSelectionController
import app.savetip.SaveTipTimer
import analytics.CameraFeatureController
import analytics.RatingPopupEvents
import analytics.ReportSetOne
import analytics.AppConfigManager
import app.util.ThreadUtils
import toast.ToastUtil
import app.shader.PermissionRequester
import app.camera.watermark3.WatermarkController
import app.editor.menu.WatermarkPageState
import java.io.File
import java.util.Objects
import kotlin.Function0

/**
 * view, from BasePageContext, is cast to CameraAlbumActivity or Context wherever an Android object
 * is needed, so isActivityGone guards the code paths that may run after the activity closes.
 */
class CameraAlbumPageContext(appContext: PageNavigator) : BasePageContext<CameraAlbumActivity>(appContext) {
    /**
     * refreshAfterSelect, saveSelected and saveWithWatermark dereference this with !!, so the
     * activity must assign it before any of those can run.
     */
    var adapter: AlbumAdapter? = null
    /**
     * Set in onCreated and compared with the current time in isWithinSaveIconDuration.
     */
    private var lastEnterTime = 0L
    /**
     * The tapped thumbnail; its window position seeds the preview's opening transform in
     * onItemClick and onCreated.
     */
    internal var selectedViewHolder: RecyclerView.ViewHolder? = null
    private var dialog: GoToSettingDialog? = null
    /**
     * True from PermissionCallback.onRequesting until the permission result arrives; both changes
     * trigger a page refresh.
     */
    var isInBackground = false
        private set
    var albumListView: RecyclerView? = null
    // The grid's drag-select listener, handed over by the activity once the grid is set up.
    var dragSelectListener: DragSelectTouchListener? = null
    /**
     * Used once in onCreated to open the preview at index 0, then reset; an early return there
     * leaves it set.
     */
    private var needScrollToSelected = false
    /**
     * Used once in onShow to reload the media list, then reset.
     */
    private var needRefreshOnResume = false
    /**
     * Changes only through selectTab; 0 is the "all" tab.
     */
    var currentTab = 0
        private set
    var isTabSelected = false

    /**
     * Kotlin runs property initializers and init blocks top to bottom, so these controllers are
     * built before the init block runs and before prefs and adapterListener are assigned.
     */
    val toolbar = DepthAnalysisService(this)
    internal val saveIcon = FrameModel2("save_icon")
    val bottomBar = GestureTipState(this)
    val selectBar = AlbumSelectionController(this)
    val guideView = LongPressTipsState(this)
    val vipTracker = ExportVideoController(this)
    /**
     * A snapshot taken at construction; refreshMediaList and onShow replace it with a fresh list.
     */
    var albumMedias: ArrayList<CameraMediaBean> = CameraProjectManager.getInstance().getMediaList()
        private set
    internal val presenter = WatermarkController(this)
    /**
     * The lambdas read the presenter's states each time they are invoked, rather than fixing them
     * at construction.
     */
    val pageStack = WatermarkPageState(
        { presenter.getMainState() },
        { presenter.getConfirmState() },
        { presenter.getSaveState() },
        { presenter.getPreviewState() }
    )
    /** The watermark menu's text editors, for the activity's tip layer. */
    val dataProvider get() = presenter.nameEditors
    val headerState = WatermarkDialogController(this)
    val saveProgress = LoadingState(this)
    internal val shootTracker = SaveTipTimer(this)
    val saveResult = PurchaseDialog(this)
    val saveController = AlbumExportState(this)
    val exportTip = ExportTipController(this)
    val deleteConfirm = DeleteConfirmState(this)
    val longPressTips = LongPressTipsState(this)
    val previewController = CameraAlbumPreviewController(this)
    val mediaController = CameraMediaController(this)
    val rateView = RateViewModel(this)
    val purchasePresenter = PurchasePresenter(this)
    val purchaseView = PurchaseState(this)
    val optionPopup = AlbumDeleteController(this)
    // The confirm dialog the purchase presenter shows after a remove-watermark purchase.
    val tipDialog = ConfirmDialog(this)

    private val prefsName = "SP_NAME_CAMERA_ALBUM"
    /**
     * Counter of album entries stored in prefs; its value decides whether the rate prompt is
     * offered.
     */
    private val enterTimeKey = "SP_KEY_ENTER_PAGE_TIME"
    private val scaleTypeKey = "SP_KEY_CAMERA_ALBUM_IMAGE_SCALE_TYPE"
    /**
     * Extra-info keys put on Event(5) so listeners can tell a preview close from an item deletion.
     */
    val closePreviewEventKey = "eventKeyClosePreview"
    val deleteItemEventKey = "eventKeyDeleteItem"
    /**
     * Built once from view at construction; onRequestPermissionsResult forwards system results to
     * it.
     */
    private val permissionRequester = PermissionRequester(view)

    // tab ids: 0 all, 1 portrait, 2 continuous, 3 video, 4 DSLR, 5 VIP
    internal val tabItems = listOf(
        CameraCategoryBean(5, R.string.camera_album_category_vip, false),
        CameraCategoryBean(0, R.string.camera_portrait_mode_album_all, false),
        CameraCategoryBean(1, R.string.camera_portrait_mode_album_portrait, false),
        CameraCategoryBean(4, R.string.camera_dslr_mode, false),
        CameraCategoryBean(2, R.string.camera_portrait_mode_album_self, false),
        CameraCategoryBean(3, R.string.camera_portrait_mode_album_video, false)
    )

    /**
     * Each construction adds one to a counter in the default MMKV instance; a missing key reads as
     * 0, so the first visit stores 1.
     */
    init {
        val mmkv = MMKV.defaultMMKV()
        mmkv.putInt("SP_KEY_ENTER_ALBUM_TIME", mmkv.getInt("SP_KEY_ENTER_ALBUM_TIME", 0) + 1).apply()
    }

    /**
     * Per-page MMKV instance opened with mode 0; countEnterAlbum reads and writes enterTimeKey
     * here.
     */
    private var prefs: MMKV = MMKV.mmkvWithID(prefsName, 0)

    /**
     * Callbacks from the album grid adapter; the empty ones take no action on that event.
     */
    internal val adapterListener: AlbumAdapter.Listener = object : AlbumAdapter.Listener {
        override fun onSelectionEmptyChanged(isSelectEmpty: Boolean) {

        }

        override fun onFullSelectionChanged(hasSelectAll: Boolean) {

        }

        // The null check covers callbacks that arrive before the list view is assigned.
        override fun onItemUpdated(pos: Int) {
            if (albumListView != null) {
                albumListView!!.adapter?.notifyItemChanged(pos)
            }
        }

        // A range selection can change whether the whole tab is selected, so the select-all state
        // is recomputed.
        override fun onRangeSelected() {
            refreshAfterSelect()
        }

        // Multi-select mode is defined by the selection bar's edit mode, so the adapter and the
        // bar stay in step.
        override fun isSelectModeActive(): Boolean {
            return selectBar.isEditMode()
        }

        override fun onSelectLimitReached() {

        }

        override fun needsRefreshAll(): Boolean {
            return false
        }

        // Int.MAX_VALUE puts no practical cap on how many items can be selected.
        override fun getSelectLimit(): Int {
            return Int.MAX_VALUE
        }

        override fun setSelectModeActive(multiSelect: Boolean) {
            if (multiSelect) {
                selectBar.enterEditMode()
            } else {
                selectBar.exitEditMode()
            }
        }

        // Locked items do nothing when tapped. A tap counts toward the rate prompt only when it
        // opens an item other than the one the preview is already on. With a tracked thumbnail,
        // the preview gets the offset and scale from that thumbnail to the screen centre. Then the
        // index is set and the preview is shown.
        override fun onItemClick(pos: Int, cameraMediaBean: CameraMediaBean) {
            if (!isLocked(cameraMediaBean)) {
                if (pos != previewController.currentIndex) {
                    this@CameraAlbumPageContext.countEnterAlbum()
                }
                if (selectedViewHolder != null) {
                    val location = IntArray(2)
                    // One third of the screen width after 15dp is taken off; for example, width
                    // 1080 and 15dp = 45px gives (1080 - 45) / 3 = 345.
                    val thumbSize: Int =
                        ((DensityUtil.getScreenWidth() - DensityUtil.dp2px(15.0f)) / 3)
                    selectedViewHolder!!.itemView.getLocationInWindow(location) //获取在当前窗口内的绝对坐标
                    // Offset from the thumbnail's centre to the screen centre. With 1080x2340,
                    // thumbnail at (0, 400) and size 345: transX = 540 - 0 - 172 = 368 and transY
                    // = 1170 - 400 - 172 = 598, using integer halves.
                    val transX = (DensityUtil.getScreenWidth() / 2 - location[0] - thumbSize / 2);
                    val transY = (DensityUtil.getScreenHeight() / 2 - location[1] - thumbSize / 2);
                    // Thumbnail width as a fraction of the screen width, e.g. 345 / 1080 ≈ 0.319.
                    val scale = thumbSize * 1f / DensityUtil.getScreenWidth()
                    previewController.pendingPosition = transX
                    previewController.sourceIndex = transY
                    previewController.zoomScale = scale
                }
                // Set after the transform values and before show(), so the preview opens on the
                // tapped item.
                previewController.currentIndex = pos
                previewController.show()
            }
        }
    }

    /**
     * Divides the save icon's duration by 1000; isWithinSaveIconDuration compares the result with
     * a millisecond difference.
     */
    val saveIconDuration: Long
        get() = saveIcon.getDuration() / 1000L

    val presenterTrack: SaveTipTimer
        get() = shootTracker

    /**
     * Defaults to true when unset; enableImageFit and disableImageFit write this key.
     */
    val imageScaleType: Boolean
        get() = MmkvPrefs.getBoolean("SP_KEY_ALBUM_IMAGE_SCALE_TYPE", true)

    /**
     * Created on first use and reused on later calls.
     */
    val permissionDialog: GoToSettingDialog
        get() {
            if (dialog == null) {
                dialog = GoToSettingDialog(view as Context)
            }
            return dialog!!
        }

    fun getSaveIcon(): FrameModel2 {
        return saveIcon
    }

    fun getPresenter(): WatermarkController {
        return presenter
    }

    fun getAdapterListener(): AlbumAdapter.Listener {
        return adapterListener
    }

    fun getSelectedViewHolder(): RecyclerView.ViewHolder? {
        return selectedViewHolder
    }

    fun setSelectedViewHolder(selectedViewHolder: RecyclerView.ViewHolder) {
        this.selectedViewHolder = selectedViewHolder
    }

    fun setNeedRefreshOnResume(needRefreshOnResume: Boolean) {
        this.needRefreshOnResume = needRefreshOnResume
    }

    fun setNeedScrollToSelected(needScrollToSelected: Boolean) {
        this.needScrollToSelected = needScrollToSelected
    }

    /**
     * Every tab except 5 hides locked media, and tab 5 shows only locked media. An unknown id acts
     * like tab 0. Video (3) leaves out live photos. For a non-VIP user, a portrait shot that uses
     * VIP resources appears only under 5; once the user is VIP it appears under 0 and 1, and tab 5
     * is empty.
     */
    fun getMediaByTab(tab: Int): List<CameraMediaBean> {
        val mediaList = albumMedias
        return when (tab) {
            0 -> mediaList.filterNot { isLocked(it) }
            1 -> mediaList.filter { it.isPortraitMode && !isLocked(it) }
            2 -> mediaList.filter { it.isContinuousPhoto && !isLocked(it) }
            3 -> mediaList.filter { it.isVideo && !it.isLivePhoto && !isLocked(it) }
            4 -> mediaList.filter { it.isDSLRMode && !isLocked(it) }
            5 -> mediaList.filter { isLocked(it) }
            else -> mediaList.filterNot { isLocked(it) }
        }
    }

    /**
     * The launcher makes the photo's project; the edit page is asked to export it. finishRunnable
     * runs when the edit page closes; the project is attached to the photo only on success.
     */
    fun startWatermarkTask(
        fileItem: FileItem,
        needRenderWatermark: Boolean,
        useExtendWatermark: Boolean,
        finishRunnable: Runnable?
    ) {
        // requireNonNull throws if the item has no file location; auto-export is set before launch
        // so the edit page exports without user action.
        val params = EditPageParams(
            Objects.requireNonNull(fileItem.fileLocation),
            true,
            false,
            needRenderWatermark,
            useExtendWatermark
        )
        params.setAutoExport(true)
        // finishRunnable runs whether or not the export succeeded; only the project id attachment
        // depends on success.
        EditPageLauncher.launch(params) { result ->
            if (result.isSuccess()) {
                PrjFileManager.getInstance().attachPrjId(fileItem.fileLocation, result.getProjectId())
            }
            finishRunnable?.run()
        }
    }

    /**
     * Checked before UI work posted back from background threads, so nothing touches a closed
     * activity.
     */
    fun isActivityGone(): Boolean {
        return view == null || (view as CameraAlbumActivity).isFinishing || (view as CameraAlbumActivity).isDestroyed
    }

    /**
     * Uses the locked list, so this is false for any VIP user even when VIP-resource media exists.
     */
    fun hasVipMedia(): Boolean {
        val vipList = getMediaByTab(5)
        return vipList.isNotEmpty()
    }

    /**
     * Each permission that is not granted ends the check. On API 34 and up, if the user granted
     * only selected photos, the loop breaks and success runs. Otherwise the method either starts a
     * request whose outcome goes to PermissionCallback or shows the settings dialog, and returns
     * without calling success. failCallback is used only on the request path.
     */
    fun checkPermission(successCallback: Function0<Unit>?, failCallback: Function0<Unit>? = null) {
        //检查相册所需权限
        val permissions = StoragePermissions.getPermissions()
        for (permission in permissions) {
            if (PermissionChecker.isGranted(view, permission)) {
                continue
            }
            // 部分授权（仅选中的照片）时视为已授权
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE
                || !PermissionChecker.isGranted(view, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
            ) {
                // A request is made only while CameraFlags.enabled is false and no earlier denial
                // was recorded. PermissionCallback sets CameraFlags.enabled on denial, so later
                // checks go straight to the settings dialog.
                if (!CameraFlags.enabled && !PrefsStore.isStorageDenyPerOnce()) {
                    permissionRequester.requestPermissions(view, PermissionCallback(successCallback, this, failCallback), *permissions)
                    return
                }
                //已拒绝弹窗提示手动授权，不拉起弹窗
                permissionDialog.show()
                return
            }
            // A partial grant counts for the whole set, so the remaining permissions are not
            // checked.
            break
        }
        successCallback?.invoke()
    }

    /**
     * Locked means the media uses VIP resources and the user is not VIP.
     */
    private fun isLocked(cameraMediaBean: CameraMediaBean): Boolean {
        return cameraMediaBean.isUseVipResource && !BillingManager.getInstance().isVip()
    }

    fun exportFile(
        fileItem: FileItem,
        needRenderWatermark: Boolean,
        useExtendWatermark: Boolean,
        finishTask: Runnable?
    ) {
        // Hands off to startWatermarkTask, which does the actual work.
        PrjFileManager.getInstance()
        startWatermarkTask(fileItem, needRenderWatermark, useExtendWatermark, finishTask)
    }

    fun refreshAfterSelect() {
        // Select-all is on when the adapter's selection count equals the current tab's item count:
        // a tab of 12 with 12 selected gives true, and with 11 gives false.
        selectBar.setSelectAll(adapter!!.getSelectedMedia().size == getSelectedMedia().size)
        dispatchEvent(Event.EventTypes.pause)
    }

    /**
     * Saves every media item that uses VIP resources, whether locked or not, to the system album
     * on a background thread. Missing files are skipped. The tab is captured first so each success
     * is counted as coming from the VIP tab or another tab. After the loop the VIP remainder is
     * reset, and the saved toast shows whatever the individual results were. An empty list does
     * nothing.
     */
    fun saveVipMedia() {
        val sTab = currentTab
        val vipList = albumMedias.filter { it.isUseVipResource }
        if (vipList.isNotEmpty()) {
            saveProgress.show()
            ThreadUtils.runBackground("") {
                for (media in vipList) {
                    val file = File(media.path)
                    if (!file.exists()) {
                        continue
                    }
                    val result: MediaSaveResult
                    // The last argument chooses whether both parts of a live photo are saved; it
                    // defaults to true.
                    if (media.isLivePhoto) {
                        result = LiveSaveHelper.saveLivePhoto(
                            view as Context,
                            media.path,
                            0L,
                            media.videoThumbPath,
                            MmkvPrefs.getBoolean("SP_KEY_SAVE_LIVE_BOTH", true)
                        )
                    } else {
                        result = MediaUtil.copyToAlbum(view as Context, media, file)
                    }
                    if (result.isSaveSuccess) {
                        AppConfigManager.onVipMediaSaved()
                        if (sTab == 5) {
                            AppConfigManager.onVipMediaSavedFromVipTab()
                        } else {
                            AppConfigManager.onVipMediaSavedFromOtherTab()
                        }
                    }
                }
                CameraProjectManager.getInstance().resetVipRemain()
                ThreadUtils.runOnUiThread {
                    if (!isActivityGone()) {
                        saveProgress.hide()
                        ToastUtil.showRes(R.string.ultra_hd_page_recent_task_toast_saved)
                        dispatchEvent(Event.EventTypes.pause)
                    }
                }
            }
        }
    }

    /**
     * Skipped under the restricted config. The counter is written and then read back, so a stored
     * 2 becomes 3 and 3 is passed to shouldShowRate. The popup event is tracked even when hasRated
     * or the disabled flag then stops the rate view from showing.
     */
    fun countEnterAlbum() {
        if (!ConfigManager.getInstance().isRestricted()) {
            prefs.putInt(enterTimeKey, prefs.getInt(enterTimeKey, 0) + 1).apply()
            val enterTimes = prefs.getInt(enterTimeKey, 0)
            if (PageRouter.getInstance().shouldShowRate(enterTimes)) {
                RatingPopupEvents.trackAlbumReplayPopupShown()
                val router = PageRouter.getInstance()
                if (!router.hasRated() && !router.isRatePopupDisabled()) {
                    rateView.show()
                }
            }
        }
    }

    fun refreshPage() {
        dispatchEvent(Event.EventTypes.pause)
    }

    /**
     * True for non-VIP users and for any user under the restricted config.
     */
    fun isFreeOrRestricted(): Boolean {
        return !BillingManager.getInstance().isVip() || ConfigManager.getInstance().isRestricted()
    }

    /**
     * The activity must forward system permission results here so the pending PermissionCallback
     * receives them.
     */
    fun onRequestPermissionsResult(grantResults: IntArray, permissions: Array<out String>) {
        permissionRequester.onRequestPermissionsResult(grantResults, permissions)
    }

    fun refreshMediaList() {
        // deleteExpired receives the locked media. The list is reloaded and a delete event sent
        // only when it reports a change.
        if (CameraProjectManager.getInstance().deleteExpired(getMediaByTab(5))) {
            albumMedias = CameraProjectManager.getInstance().getMediaList()
            notifyDeleteItem()
        }
    }

    /**
     * Closing the option popup does not consume the press, so the checks go on. The first other
     * open layer, in this order, is closed and ends the handling; with none open the page is
     * dismissed. So with only the popup open, one press hides it and also dismisses the page.
     */
    fun onBackPressed() {
        if (optionPopup.isVisible()) {
            optionPopup.hide()
        }
        if (purchasePresenter.showing) {
            purchasePresenter.hide()
            return
        }
        if (guideView.isShown()) {
            guideView.setShown(false)
            return
        }
        if (selectBar.isEditMode()) {
            selectBar.exitEditMode()
            return
        }
        if (saveController.isExporting()) {
            saveController.stopExport()
            return
        }
        if (exportTip.shown) {
            exportTip.dismiss()
            return
        }
        if (previewController.isShowing()) {
            notifyClosePreview()
            return
        }
        if (rateView.isShowing) {
            rateView.dispatch(RateAction.MaybeLaterAction)
            return
        }
        dismiss()
    }

    fun notifyClosePreview() {
        val event = Event(5)
        // The value is a bare Any() with no data, so the key is the event's only content.
        event.putExtraInfo(closePreviewEventKey, Any())
        dispatchEvent(event)
    }

    /**
     * Ignored for the current tab and during edit mode. An unknown id is reported and leaves
     * currentTab as it was, but the analytics, purchase and refresh steps below still run for the
     * unchanged tab. Tab 4 has no analytics call. Only tab 5 starts the purchase view; every other
     * tab cancels it.
     */
    fun selectTab(tab: Int) {
        if (tab == currentTab || selectBar.isEditMode()) {
            return
        }
        when (tab) {
            0, 1, 2, 3, 4, 5 -> {
                currentTab = tab
                isTabSelected = true
            }
            else -> {
                ErrorReporter.report()
            }
        }

        when (currentTab) {
            0 -> {
                CameraFeatureController.onTabAllSelected()
            }
            1 -> {
                CameraFeatureController.onTabPortraitSelected()
            }
            2 -> {
                CameraFeatureController.onTabSelfSelected()
            }
            3 -> {
                CameraFeatureController.onTabVideoSelected()
            }
            5 -> {
                AppConfigManager.onVipTabSelected()
            }
        }

        if (currentTab == 5) {
            purchaseView.beginPurchase()
        } else {
            purchaseView.cancelPurchase()
        }
        refreshPage()
    }

    /**
     * Called when the permission result arrives; skipped once the activity is gone.
     */
    fun clearBackgroundFlag() {
        if (isActivityGone()) {
            return
        }
        isInBackground = false
        refreshPage()
    }

    /**
     * Schedules the shoot tracker's save and reports the return to the camera.
     */
    fun release() {
        shootTracker.scheduleSave()
        ReportSetOne.onBackToCameraClick()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun enableImageFit() {
        // The grid is fully rebound after the flag is written, so every row is redrawn with the
        // new value.
        MmkvPrefs.putValue("SP_KEY_ALBUM_IMAGE_SCALE_TYPE", true)
        if (adapter != null) {
            adapter!!.notifyDataSetChanged()
        }
    }

    fun enterEditMode() {
        selectBar.enterEditMode()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun disableImageFit() {
        MmkvPrefs.putValue("SP_KEY_ALBUM_IMAGE_SCALE_TYPE", false)
        if (adapter != null) {
            adapter!!.notifyDataSetChanged()
        }
    }

    /**
     * The watermark is rendered only when the config enables it and the media is neither a
     * continuous shot nor made under the new-user benefit. The extend-watermark flag is passed
     * either way.
     */
    fun exportMedia(cameraMediaBean: CameraMediaBean, finishTask: Runnable?) {
        val item = FileItem()
        item.setFileLocation(FileLocation(cameraMediaBean.path, 0))
        if (ConfigManager.getInstance().isWatermarkEnabled() && !cameraMediaBean.isContinuousPhoto
            && !cameraMediaBean.useNewUserBenefit
        ) {
            exportFile(item, true, cameraMediaBean.useExtendWatermark(), finishTask)
            return
        }
        exportFile(item, false, cameraMediaBean.useExtendWatermark(), finishTask)
    }

    fun setBackground() {
        if (isActivityGone()) {
            return
        }
        // Set while a permission request is pending; the refresh lets the UI react.
        isInBackground = true
        refreshPage()
    }

    fun notifyDeleteItem() {
        val event = Event(5)
        event.putExtraInfo(deleteItemEventKey, Any())
        dispatchEvent(event)
    }

    /**
     * Sent when a purchase page closes, so listeners recheck which media are locked.
     */
    fun notifyVipStateChanged() {
        val event = Event(5)
        event.putExtraInfo("EVENT_EXTRA_INFO_KEY_CHANGE_VIP_STATE", Any())
        dispatchEvent(event)
    }

    /**
     * With watermarks enabled, a large selection shows the export tip and keeps the selection;
     * otherwise saveWithWatermark handles it. Without watermarks, the list is captured before the
     * selection is cleared and copied in the background. Missing files are skipped and do not
     * count as failures. Any failed save suppresses the toast, but the progress still hides and
     * the page refreshes.
     */
    fun saveSelected() {
        val selectList = adapter!!.getSelectedMedia()
        if (ConfigManager.getInstance().isWatermarkEnabled()) {
            if (isLargeSelection(selectList)) {
                exportTip.show()
            } else {
                saveWithWatermark()
            }
        } else {
            adapter!!.clearSelection()
            saveProgress.show()
            ThreadUtils.runBackground("") {
                var allSaved = true
                for (media in selectList) {
                    val file = File(media.path)
                    if (!file.exists()) {
                        continue
                    }
                    val result: MediaSaveResult
                    if (media.isLivePhoto) {
                        result = LiveSaveHelper.saveLivePhoto(
                            view as Context,
                            media.path,
                            0L,
                            media.videoThumbPath,
                            MmkvPrefs.getBoolean("SP_KEY_SAVE_LIVE_BOTH", true)
                        )
                    } else {
                        result = MediaUtil.copyToAlbum(view as Context, media, file)
                    }
                    if (!result.isSaveSuccess) {
                        allSaved = false
                    }
                }
                ThreadUtils.runOnUiThread {
                    if (!isActivityGone()) {
                        saveProgress.hide()
                        if (allSaved) {
                            ToastUtil.showRes(R.string.ultra_hd_page_recent_task_toast_saved)
                        }
                        if (selectBar.isSelectAll()) {
                            selectBar.setSelectAll(false)
                        }
                        dispatchEvent(Event.EventTypes.pause)
                    }
                }
            }
        }
    }

    /**
     * Clears the selection and starts export state with the total count, then exports from index
     * 0. The first callback reports per-item progress, the second ends with the save result
     * dialog, and the third only stops the export state. UI changes are posted with runOnUiThread.
     */
    fun saveWithWatermark() {
        val selectList = adapter!!.getSelectedMedia()
        adapter!!.clearSelection()
        saveController.setTotal(selectList.size)
        saveController.startExport()
        ExportWatermarkManager.getInstance().exportMedia(selectList, 0, { index ->
            ExportWatermarkManager.getInstance().setSkipNextFlag(!saveController.isExporting())
            ThreadUtils.runOnUiThread {
                saveController.setProgress(index)
                refreshPage()
            }
        }, {
            ThreadUtils.runOnUiThread {
                saveController.stopExport()
                saveResult.show()
            }
        }, {
            ThreadUtils.runOnUiThread {
                saveController.stopExport()
            }
        })
        // The same skip check runs on every progress update, so a stop takes effect between items
        // as well.
        ExportWatermarkManager.getInstance().setProgressListener { progress ->
            Log.e("TAG", "saveWithWatermarkItem: progress + $progress")
            ExportWatermarkManager.getInstance().setSkipNextFlag(!saveController.isExporting())
        }
    }

    override fun getActivityClass(): Class<out Activity> {
        return CameraAlbumActivity::class.java
    }

    /**
     * The VIP tab is dropped when there is no locked media. Each kept item is copied with
     * isSelected set, so tabItems stays unchanged. A non-VIP user with no locked media on tab 2
     * gets five items with the continuous tab selected.
     */
    fun getTabItems(): List<CameraCategoryBean> {
        val hasVipMedia = hasVipMedia()
        return tabItems.mapNotNull { item ->
            if (!hasVipMedia && item.tabId == 5) {
                null
            } else {
                item.copy(isSelected = currentTab == item.tabId)
            }
        }
    }

    /**
     * Large means more than 15 items, more than 3 videos (type 1), or any video longer than 10 *
     * 1000 units. So 15 photos is not large, 16 is, and 2 videos with one at 12000 is.
     */
    fun isLargeSelection(selectList: List<CameraMediaBean>): Boolean {
        if (selectList.size > 15) {
            return true
        } else {
            // type 1 为视频
            val videoList =
                selectList.filter { media -> media.type == 1 }
            return videoList.size > 3 || videoList.any { media -> media.videoDuration > 10 * 1000 }
        }
    }

    /**
     * Returns every item visible in the current tab, not the adapter's selection;
     * refreshAfterSelect compares against this count.
     */
    fun getSelectedMedia(): List<CameraMediaBean> {
        return getMediaByTab(currentTab)
    }

    /**
     * Requires both the watermark config and version A from VersionConfig.
     */
    fun isWatermarkAbEnabled(): Boolean {
        return ConfigManager.getInstance().isWatermarkEnabled() && VersionConfig.isVersionA()
    }

    /**
     * Elapsed milliseconds since onCreated compared against saveIconDuration.
     */
    fun isWithinSaveIconDuration(): Boolean {
        return System.currentTimeMillis() - lastEnterTime < saveIconDuration
    }

    fun startShootTracker() {
        shootTracker.scheduleSave()
    }

    override fun onShow() {
        super.onShow()
        // After an edit elsewhere, the list is reloaded and the preview is rebuilt from the
        // current tab at index 0 before the refresh event goes out.
        if (needRefreshOnResume) {
            needRefreshOnResume = false
            albumMedias = CameraProjectManager.getInstance().getMediaList()
            previewController.mediaList = ArrayList()
            previewController.mediaList.addAll(getSelectedMedia())
            previewController.currentIndex = 0
            val event = Event(5)
            event.putExtraInfo(" RefreshByCameraEdit", Any())
            dispatchEvent(event)
        }
        // Runs on every show, whether or not a reload happened.
        previewController.registerListeners()
    }

    override fun stop() {
        super.stop()
        // Runs on a background thread so leaving the page does not wait for the rebuild.
        ThreadUtils.runBackground("") {
            CameraProjectManager.getInstance().rebuildVisibleList()
        }
    }

    override fun onCreated() {
        super.onCreated()
        // The base time for isWithinSaveIconDuration.
        lastEnterTime = System.currentTimeMillis()
        //打点：启动页面-入口统计
        if (currentTab == 0) {
            CameraFeatureController.onTabAllSelected()
        }
        if (hasVipMedia()) {
            AppConfigManager.onVipTabShown()
        }
        // 第一张为未解锁的会员资源时切到会员分类
        if (albumMedias.size > 0) {
            val cameraMediaBean = albumMedias[0]
            val vipFlag = isLocked(cameraMediaBean)
            if (vipFlag) {
                selectTab(5)
                return
            }
        }
        // Opens the preview at index 0, using the same thumbnail-to-centre transform as
        // onItemClick when a view holder is known.
        if (this.needScrollToSelected) {
            if (selectedViewHolder != null) {
                val location = IntArray(2)
                val thumbSize: Int =
                    ((DensityUtil.getScreenWidth() - DensityUtil.dp2px(15.0f)) / 3)
                selectedViewHolder!!.itemView.getLocationInWindow(location) //获取在当前窗口内的绝对坐标
                val transX = (DensityUtil.getScreenWidth() / 2 - location[0] - thumbSize / 2);
                val transY = (DensityUtil.getScreenHeight() / 2 - location[1] - thumbSize / 2);
                val scale = thumbSize * 1f / DensityUtil.getScreenWidth()
                previewController.pendingPosition = transX
                previewController.sourceIndex = transY
                previewController.zoomScale = scale
            }
            previewController.currentIndex = 0
            previewController.show()
            needScrollToSelected = false
        }
    }

    /**
     * Does nothing when no page closed. Otherwise the watermark page state and the media
     * controller see the closed page, and a closing purchase page also triggers the VIP state
     * event.
     */
    override fun bindTo(pageJustClosed: BasePageContext<*>?) {
        super.bindTo(pageJustClosed)
        if (pageJustClosed == null) return
        pageStack.onPageClosed(pageJustClosed)
        if (pageJustClosed is PurchasePageContext) {
            notifyVipStateChanged()
        }
        mediaController.onPageClosed(pageJustClosed)
    }

    /**
     * Bridges permission requests back to this context: the pending state is marked on request and
     * cleared on the result. A denial runs failCallback, shows the no-permission toast and sets
     * CameraFlags.enabled, so later checkPermission calls show the settings dialog instead of
     * asking again.
     */
    class PermissionCallback(
        val successCallback: Function0<Unit>?,
        val context: CameraAlbumPageContext,
        val failCallback: Function0<Unit>?
    ) : PermissionRequester.Callback2 {
        override fun onResult(
            allGranted: Boolean,
            grantedList: MutableList<String>?,
            deniedList: MutableList<String>?
        ) {
            context.clearBackgroundFlag()
            if (allGranted) {
                successCallback?.invoke()
                return
            }
            failCallback?.invoke()
            ToastUtil.showText((context.view as CameraAlbumActivity).getString(R.string.page_camera_no_permission_of_storage))
            CameraFlags.enabled = true
        }

        override fun onRequesting() {
            context.setBackground()
        }

        /**
         * Calls success without clearing the background flag; only onResult clears it.
         */
        override fun onAllGranted() {
            successCallback?.invoke()
        }
    }

    companion object
}
