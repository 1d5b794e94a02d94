package com.weltetec.depthEditor.app.page.portfolio

import albumdelete.AlbumDeleteController
import albumselection.AlbumSelectionController
import app.album.panel.AlbumItemActions
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.recyclerview.widget.RecyclerView
import analytics.CameraFeatureController
import analytics.AppConfigManager
import app.album.select.AlbumSelectionController as DraftSelectionController
import app.camera.albumexport.AlbumExportState
import app.camera.exporttip.ExportTipController
import app.camera.watermark.WatermarkDialogController
import app.camera.watermark3.WatermarkController
import app.cameraalbum.AlbumAdapter
import app.core2.PageNavigator
import app.deleteconfirm.DeleteConfirmState
import app.demo.DemoSelectPresenter
import app.depth3.DepthAnalysisService
import app.draft.DraftRenameController
import app.editor.menu.WatermarkPageState
import app.gesture.GestureTipState
import app.home.adapter.DraftAdapter
import app.home.adapter.PhotoAdapter
import app.longpress.LongPressTipsState
import app.lowlevel.FeatureConfig
import app.media.MediaManager
import app.project.PrjFileManager
import app.shader.MediaUtil
import com.accordion.pro.camera.R
import com.prilaren.vavcomposition.utils.file.FileLocation
import com.tencent.mmkv.MMKV
import com.weltetec.ccd.model.CameraMediaBean
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.album.depthanalysisloading.DepthAnalysisLoadingView2
import com.weltetec.depthEditor.app.page.camera.CameraFunctionGroup
import com.weltetec.depthEditor.app.page.camera.JumpIntent
import com.weltetec.depthEditor.app.page.camera.NewCameraPageContext
import com.weltetec.depthEditor.app.page.camera.manager.CameraProjectManager
import com.weltetec.depthEditor.app.page.cameraAlbum.CameraCategoryBean
import com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview.CameraAlbumPreviewController
import com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview.CameraMediaController
import com.weltetec.depthEditor.app.page.cameraAlbum.camerarateview.RateAction
import com.weltetec.depthEditor.app.page.cameraAlbum.camerarateview.RateViewModel
import com.weltetec.depthEditor.app.page.cameraAlbum.purchaseview.PurchasePresenter
import com.weltetec.depthEditor.app.page.cameraAlbum.purchaseview.PurchaseState
import com.weltetec.depthEditor.app.page.home.NewHomePageContext
import com.weltetec.depthEditor.app.page.home.bean.FileItem
import com.weltetec.depthEditor.app.page.home.bean.LocalAlbumFolder
import com.weltetec.depthEditor.app.serviceManager.MmkvPrefs
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager
import common.ErrorReporter
import dialogs.ConfirmDialog
import dragselect.DragSelectTouchListener
import edit.nameinput.NameEditors
import folderpanel.FolderPanelController
import frames.FrameModel2
import loading.LoadingState
import permission.PermissionHelper
import permission.StoragePermissions
import tips.PurchaseDialog
import camera.export.ExportWatermarkManager
import scroll.ScrollPosition
import app.savetip.SaveTipTimer
import toast.ToastUtil
import ui.album.AlbumDeleteController as DraftDeleteController
import ui.albumpreview.AlbumPreviewController
import app.util.ThreadUtils
import videoexport.ExportVideoController

/**
 * The portfolio page: the photos taken with the camera ("bridavia", mode 0, in category tabs as
 * on the camera album), the drafts (mode 1) and the phone's album folders (mode 2), on one
 * screen. Every change ends with an event so the bound activity re-reads this context.
 */
class PortfolioPageContext(navigator: PageNavigator) : BasePageContext<BasePortfolioActivity>(navigator) {

    // Helpers shared with the album and camera album pages, each bound to this page.
    val eventHandler = WatermarkController(this)
    /** The watermark text editors and the logo delete confirm that the watermark menu opens. */
    val loaderProvider = NameEditors(this)
    val pageStateManager = WatermarkPageState(
        { loaderProvider.deviceEditor },
        { loaderProvider.textEditor },
        { loaderProvider.authorName1Editor },
        { loaderProvider.authorName2Editor }
    )
    // Set before the preview controller, which reads this page's media when it is created.
    var allMedia: MutableList<CameraMediaBean> = CameraProjectManager.getInstance().getMediaList()
        private set
    val previewController = CameraAlbumPreviewController(this)
    val bannerController = DeleteConfirmState(this)
    val navigator = DepthAnalysisService(this)
    val selectionController = AlbumSelectionController(this)
    val filterController = AlbumDeleteController(this)
    val savingTaskHandler = LoadingState(this)
    val dialogHandler = PurchaseDialog(this)
    val sceneController = ExportVideoController(this)
    val playbackController = WatermarkDialogController(this)
    val timelineController = SaveTipTimer(this)
    val batchState = AlbumExportState(this)
    val watermarkController = ExportTipController(this)
    val bottomBarController = GestureTipState(this)
    val rateView = RateViewModel(this)
    val multiSelectController = DraftSelectionController(this)
    val editController = DraftDeleteController(this)
    val itemSelector = AlbumItemActions(this)
    val exportController = DraftRenameController(this)
    val loadingController = FolderPanelController(this)
    val depthAnalysisDelegate = DepthAnalysisLoadingView2(this)
    val historyController = AlbumPreviewController(this)
    val cameraPageDelegate = CameraMediaController(this)
    val purchasePrompt = PurchasePresenter(this)
    val albumTipController = LongPressTipsState(this)
    val tabBarController = PurchaseState(this)
    val activityRef = DemoSelectPresenter(this)
    val tipHelper = LoadingState(this)
    /** The remove-watermark purchase success notice (WatermarkDialogController, PurchasePresenter), as the camera album's tipDialog. */
    val portfolioTipDialog = ConfirmDialog(this)

    val saveIcon = FrameModel2("save_icon")
    val closePreviewEvent = "eventKeyClosePreview"
    val deleteItemEvent = "eventKeyDeleteItem"

    /** 0 photos taken with the camera, 1 drafts, 2 album folders. */
    private var albumMode = 0
    var currentTab = 0
        private set
    var isTabChanged = false
    var albumAdapter: AlbumAdapter? = null
    var gridAdapter: DraftAdapter = DraftAdapter()
    var albumSelector: DragSelectTouchListener? = null
    private var previewPage: DragSelectTouchListener? = null
    @JvmField
    var selectedHolder: RecyclerView.ViewHolder? = null
    var albumFolders: List<LocalAlbumFolder> = ArrayList()
        private set
    var selectedFolder: LocalAlbumFolder? = null
        set(value) {
            field = value
            val event = Event(5)
            event.putExtraInfo("EVENT_EXTRA_INFO_KEY_ALBUM_CHANGE_FOLDER", "")
            dispatchEvent(event)
        }
    val headerAdapter = PhotoAdapter()
    private val folderScrolls = HashMap<String, ScrollPosition>()
    private var permissionHelper: PermissionHelper? = null
    private var hasPermission = false
    private var needRefresh = false
    /** True while the system storage permission request is on screen. */
    var isAlbumScrollEnded = false
        private set
    private val enterTime = System.currentTimeMillis()
    private val prefs: MMKV = MMKV.mmkvWithID("SP_NAME_PORTFOLIO_PAGE", 0)

    // tab ids: 0 all, 1 portrait, 2 continuous, 3 video, 4 DSLR, 5 VIP
    private val tabItems = listOf(
        CameraCategoryBean(5, R.string.camera_album_category_vip, false),
        CameraCategoryBean(0, R.string.camera_portrait_mode_album_all, false),
        CameraCategoryBean(1, R.string.camera_portrait_mode_album_portrait, false),
        CameraCategoryBean(4, R.string.camera_dslr_mode, false),
        CameraCategoryBean(2, R.string.camera_portrait_mode_album_self, false),
        CameraCategoryBean(3, R.string.camera_portrait_mode_album_video, false)
    )

    /** The camera photo grid: selection goes through the selection bar, a tap opens the preview. */
    val albumSelectListener: AlbumAdapter.Listener = object : AlbumAdapter.Listener {
        override fun getSelectLimit(): Int = Int.MAX_VALUE

        override fun isSelectModeActive(): Boolean = selectionController.isEditMode()

        override fun setSelectModeActive(value: Boolean) {
            if (value) selectionController.enterEditMode() else selectionController.exitEditMode()
        }

        override fun onFullSelectionChanged(full: Boolean) {
            selectionController.setSelectAll(full)
        }

        override fun onItemClick(pos: Int, mediaBean: CameraMediaBean) {
            if (isLocked(mediaBean)) {
                return
            }
            previewController.currentIndex = pos
            previewController.show()
        }

        override fun onItemUpdated(pos: Int) {
            albumAdapter?.notifyItemChanged(pos)
        }

        override fun needsRefreshAll(): Boolean = false

        override fun onSelectionEmptyChanged(empty: Boolean) {
            dispatchEvent(Event(5))
        }

        override fun onSelectLimitReached() {
        }

        override fun onRangeSelected() {
            selectionController.setSelectAll(albumAdapter?.getSelectedMedia()?.size == shownMedia.size)
            dispatchEvent(Event(5))
        }
    }

    /** The draft grid: multi-select through the draft selection bar, a tap opens the draft. */
    val gridSelectListener: DraftAdapter.SelectListener = object : DraftAdapter.SelectListener {
        override fun onSelectionChanged() {
            val event = Event(5)
            event.putExtraInfo("EVENT_EXTRA_INFO_KEY_DRAFT_MULTI_SELECT_MODE", Any())
            dispatchEvent(event)
        }

        override fun isSelectEnabled(): Boolean = multiSelectController.isMultiSelectMode()

        override fun shouldNotifyItems(): Boolean = true

        override fun getMaxSelectCount(): Int = Int.MAX_VALUE

        override fun onItemSelectToggled(position: Int) {
            previewPage?.setIsActive(true, position)
        }

        override fun onSelectModeChanged(selectEnabled: Boolean) {
            if (selectEnabled) multiSelectController.enterMultiSelect() else multiSelectController.exitMultiSelect()
        }

        override fun onSelectAllRequested(isSelectAll: Boolean) {
            multiSelectController.selectAll(isSelectAll)
        }

        override fun onItemClicked(fileLocation: FileLocation) {
            openLocation(fileLocation)
        }

        override fun onItemMoreClicked(position: Int, fileLocation: FileLocation) {
            itemSelector.setPosition(position)
            itemSelector.setLocation(fileLocation)
            itemSelector.activate()
        }
    }

    override fun getActivityClass(): Class<out Activity> = PortfolioActivity::class.java

    val isModeZero: Boolean get() = albumMode == 0
    val isModeOne: Boolean get() = albumMode == 1
    val isModeTwo: Boolean get() = albumMode == 2

    val isPageDestroyed: Boolean
        get() {
            val activity = view
            return activity == null || activity.isFinishing || activity.isDestroyed
        }

    /** The photos taken recently enough for the "saved to album" tip to still show. */
    val isRecentlyEntered: Boolean
        get() = System.currentTimeMillis() - enterTime < saveIcon.getDuration()

    /** The purchase banner and ad banner are for users without a subscription. */
    val isFeatureAvailable: Boolean
        get() = !BillingManager.getInstance().isSubscribed()

    fun shouldShowAdBanner(): Boolean =
        !BillingManager.getInstance().isSubscribed() || FeatureConfig.getInstance().isEnabled()

    val shownMedia: List<CameraMediaBean> get() = getMediaForTab(currentTab)
    val currentTabMedia: List<CameraMediaBean> get() = shownMedia
    val selectState: AlbumSelectionController get() = selectionController
    val selectionHelper: DraftAdapter get() = gridAdapter
    val deleteHelper: DraftDeleteController get() = editController

    fun setPreviewPage(listener: DragSelectTouchListener) {
        previewPage = listener
    }

    fun setSelectedHolder(holder: RecyclerView.ViewHolder?) {
        selectedHolder = holder
    }

    private fun isLocked(media: CameraMediaBean): Boolean =
        media.isUseVipResource && !BillingManager.getInstance().isVip()

    /** Locked media (VIP resource, no VIP) is listed only in tab 5 and left out of every other tab. */
    fun getMediaForTab(tab: Int): List<CameraMediaBean> = when (tab) {
        1 -> allMedia.filter { it.isPortraitMode && !isLocked(it) }
        2 -> allMedia.filter { it.isContinuousPhoto && !isLocked(it) }
        3 -> allMedia.filter { it.isVideo && !it.isLivePhoto && !isLocked(it) }
        4 -> allMedia.filter { it.isDSLRMode && !isLocked(it) }
        5 -> allMedia.filter { isLocked(it) }
        else -> allMedia.filterNot { isLocked(it) }
    }

    fun hasVipMedia(): Boolean = getMediaForTab(5).isNotEmpty()

    /** The VIP tab is dropped while no locked media exists; the current tab is marked selected. */
    val visibleTabs: List<CameraCategoryBean>
        get() {
            val hasVip = hasVipMedia()
            return tabItems.filter { hasVip || it.tabId != 5 }.map { it.copy(isSelected = currentTab == it.tabId) }
        }

    fun selectTab(tab: Int) {
        if (tab == currentTab || selectionController.isEditMode()) {
            return
        }
        if (tab !in 0..5) {
            ErrorReporter.report()
            return
        }
        currentTab = tab
        isTabChanged = true
        when (tab) {
            0 -> CameraFeatureController.onTabAllSelected()
            1 -> CameraFeatureController.onTabPortraitSelected()
            2 -> CameraFeatureController.onTabSelfSelected()
            3 -> CameraFeatureController.onTabVideoSelected()
            5 -> AppConfigManager.onVipTabSelected()
        }
        if (tab == 5) tabBarController.beginPurchase() else tabBarController.cancelPurchase()
        dispatchEvent(Event(5))
    }

    /** Expired locked media is removed from the project; the grid is told only when some went. */
    fun reloadMediaList() {
        if (CameraProjectManager.getInstance().deleteExpired(getMediaForTab(5))) {
            allMedia = CameraProjectManager.getInstance().getMediaList()
            postDeleteItemEvent()
        }
    }

    private fun postDeleteItemEvent() {
        val event = Event(5)
        event.putExtraInfo(deleteItemEvent, Any())
        dispatchEvent(event)
    }

    fun postVipChangeEvent() {
        allMedia = CameraProjectManager.getInstance().getMediaList()
        val event = Event(5)
        event.putExtraInfo("EVENT_EXTRA_INFO_KEY_CHANGE_VIP_STATE", Any())
        event.putExtraInfo(deleteItemEvent, Any())
        dispatchEvent(event)
    }

    /** Rebuilds the camera photo list after the watermark purchase dialog closes. */
    fun reloadPortfolio() {
        allMedia = CameraProjectManager.getInstance().getMediaList()
        postDeleteItemEvent()
    }

    fun setNeedRefresh(needRefresh: Boolean) {
        this.needRefresh = needRefresh
    }

    fun needsRefreshOnVip(): Boolean = isCurrent && allMedia.any { it.isUseVipResource }

    /** After a purchase the VIP photos are no longer locked: they are saved to the phone's album. */
    fun refreshOnVip() {
        val vipMedia = allMedia.filter { it.isUseVipResource }
        ThreadUtils.runAsync {
            saveToAlbum(vipMedia)
            CameraProjectManager.getInstance().resetVipRemain()
            ThreadUtils.runOnUi { postVipChangeEvent() }
        }
    }

    private fun saveToAlbum(mediaList: List<CameraMediaBean>) {
        val context = view as Context? ?: return
        for (media in mediaList) {
            if (!java.io.File(media.path).exists()) {
                continue
            }
            MediaUtil.copyToAlbum(context, media, java.io.File(media.path))
        }
    }

    /** Saves the selected camera photos; with watermarks on, a large selection shows the export tip. */
    fun saveSelectedMedia() {
        val adapter = albumAdapter ?: return
        val selectList = adapter.getSelectedMedia()
        if (selectList.isEmpty()) {
            return
        }
        if (isLargeSelection(selectList)) {
            watermarkController.show()
            return
        }
        saveMediaItems()
    }

    /** Saves the selected camera photos through the watermark exporter, with progress (as the camera album does). */
    fun saveMediaItems() {
        val adapter = albumAdapter ?: return
        val selectList = ArrayList(adapter.getSelectedMedia())
        adapter.clearSelection()
        batchState.setTotal(selectList.size)
        batchState.startExport()
        ExportWatermarkManager.getInstance().exportMedia(selectList, 0, { index ->
            ExportWatermarkManager.getInstance().setSkipNextFlag(!batchState.isExporting())
            ThreadUtils.runOnUi {
                batchState.setProgress(index)
                dispatchEvent(Event(5))
            }
        }, {
            ThreadUtils.runOnUi {
                batchState.stopExport()
                ToastUtil.showRes(R.string.ultra_hd_page_recent_task_toast_saved)
                if (selectionController.isSelectAll()) {
                    selectionController.setSelectAll(false)
                }
                dispatchEvent(Event(5))
            }
        }, {
            ThreadUtils.runOnUi { batchState.stopExport() }
        })
    }

    /** More than 15 items, more than 3 videos, or any video over 10 s. */
    private fun isLargeSelection(selectList: List<CameraMediaBean>): Boolean {
        if (selectList.size > 15) {
            return true
        }
        val videos = selectList.filter { it.type == 1 }
        return videos.size > 3 || videos.any { it.videoDuration > 10 * 1000 }
    }

    fun getImageScaleSetting(): Boolean = MmkvPrefs.getBoolean("SP_KEY_ALBUM_IMAGE_SCALE_TYPE", true)

    fun applyAlbumScaleTypeCrop() {
        MmkvPrefs.putValue("SP_KEY_ALBUM_IMAGE_SCALE_TYPE", false)
        albumAdapter?.notifyDataSetChanged()
        headerAdapter.notifyDataSetChanged()
    }

    fun applyAlbumScaleType() {
        MmkvPrefs.putValue("SP_KEY_ALBUM_IMAGE_SCALE_TYPE", true)
        albumAdapter?.notifyDataSetChanged()
        headerAdapter.notifyDataSetChanged()
    }

    fun switchToModeZero() {
        setMode(0)
    }

    fun switchToModeOne() {
        setMode(1)
    }

    /** In album mode a second press opens or closes the folder list. */
    fun switchToModeTwo() {
        if (isModeTwo) {
            if (loadingController.isShowing()) loadingController.close() else loadingController.show()
            return
        }
        setMode(2)
    }

    private fun setMode(mode: Int) {
        if (albumMode == mode) {
            return
        }
        if (loadingController.isShowing()) {
            loadingController.close()
        }
        albumMode = mode
        isTabChanged = true
        dispatchEvent(Event(5))
    }

    /** The select button of the camera photos. */
    fun resetSelection() {
        selectionController.enterEditMode()
    }

    /** The delete button of the drafts: starts multi-select on the drafts. */
    fun clearSelection() {
        multiSelectController.enterMultiSelect()
    }

    fun getFolderScrollPosition(folder: LocalAlbumFolder): ScrollPosition =
        folderScrolls[folder.path ?: folder.name] ?: ScrollPosition.DEFAULT

    fun saveFolderScroll(folder: LocalAlbumFolder, position: ScrollPosition) {
        folderScrolls[folder.path ?: folder.name] = position
    }

    /** The camera tile leads each album folder when the camera entry is on. */
    fun canShowAlbumTip(): Boolean = !FeatureConfig.getInstance().isEnabled()

    fun openFileItem(item: FileItem) {
        val location = item.fileLocation ?: return
        openLocation(location)
    }

    /** A photo with a project goes back to its analysis; any other is imported. */
    private fun openLocation(location: FileLocation) {
        val manager = PrjFileManager.getInstance()
        if (manager.hasLocation(location)) {
            navigator.analyzeProject(manager.resolvePath(location))
        } else {
            navigator.openPhotoFile(location)
        }
    }

    fun openCameraPage() {
        val manager = getManager()
        if (manager.hasPageOfType(NewCameraPageContext::class.java)) {
            return
        }
        NewCameraPageContext(manager, JumpIntent.Normal, CameraFunctionGroup.Default).push()
    }

    /** "Shoot now": back to the camera page under this one, or a new camera page. */
    fun openCameraPageAgain() {
        if (getManager().hasPageOfType(NewCameraPageContext::class.java)) {
            dismiss()
        } else {
            openCameraPage()
        }
    }

    fun openAppSettings() {
        val activity = view as Activity?
        if (activity == null) {
            ErrorReporter.report()
            return
        }
        val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
        intent.data = Uri.fromParts("package", activity.packageName, null)
        activity.startActivity(intent)
    }

    private fun initPermissionHelper(): PermissionHelper {
        var helper = permissionHelper
        if (helper == null) {
            helper = PermissionHelper(view as Activity) { granted -> onPermissionResult(granted) }
            permissionHelper = helper
        }
        return helper
    }

    /** On API 34 and later, access to selected photos only counts as granted. */
    fun checkStoragePermissions(): Boolean {
        val helper = initPermissionHelper()
        val permissions = StoragePermissions.getPermissions()
        hasPermission = helper.hasPermissions(permissions, false)
                || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE
                && helper.hasPermissions(arrayOf("android.permission.READ_MEDIA_VISUAL_USER_SELECTED"), false))
        return hasPermission
    }

    fun hasStoragePermissionGranted(): Boolean = hasPermission

    private var onGranted: Function0<Unit>? = null
    private var onDenied: Function0<Unit>? = null

    fun requestStoragePermission(success: Function0<Unit>?, fail: Function0<Unit>?) {
        if (checkStoragePermissions()) {
            success?.invoke()
            return
        }
        onGranted = success
        onDenied = fail
        showPermissionOrDialog()
    }

    /** The first refusal asks again; after that the system no longer asks, so the settings open. */
    fun showPermissionOrDialog() {
        val times = prefs.getInt("SP_KEY_GET_PERMISSION_TIME", 0)
        if (times >= 2) {
            openAppSettings()
            return
        }
        prefs.putInt("SP_KEY_GET_PERMISSION_TIME", times + 1).apply()
        isAlbumScrollEnded = true
        dispatchEvent(Event(5))
        initPermissionHelper().requestPermissions(StoragePermissions.getPermissions())
    }

    private fun onPermissionResult(granted: Boolean) {
        hasPermission = granted
        isAlbumScrollEnded = false
        val success = onGranted
        val fail = onDenied
        onGranted = null
        onDenied = null
        if (granted) {
            loadAlbumFolders()
            success?.invoke()
        } else {
            fail?.invoke()
            ToastUtil.showRes(R.string.page_camera_no_permission_of_storage)
        }
        dispatchEvent(Event(5))
    }

    fun onRequestPermissionsResult(grantResults: IntArray, permissions: Array<out String>) {
        permissionHelper?.onRequestResult(0, permissions, grantResults)
    }

    private fun loadAlbumFolders() {
        MediaManager.getInstance().loadAlbums(this::onAlbumDataLoaded)
    }

    /** An "All" folder leads the list; the chosen folder is kept across reloads by its path. */
    private fun onAlbumDataLoaded(files: ArrayList<FileItem>?, folders: ArrayList<LocalAlbumFolder>?) {
        val activity = view
        if (isSwitching || files == null || folders == null || activity == null) {
            return
        }
        val all = LocalAlbumFolder()
        all.fileItems = files
        all.name = activity.getString(R.string.page_album_top_folder_title_all)
        folders.add(0, all)
        albumFolders = folders
        val chosen = selectedFolder
        val folder = folders.firstOrNull { chosen != null && it.path == chosen.path && it.name == chosen.name } ?: all
        selectedFolder = folder
        val event = Event(5)
        event.putExtraInfo("EVENT_EXTRA_INFO_KEY_ALBUM_DATA_LOADED", "")
        dispatchEvent(event)
    }

    /** One back press closes the innermost layer; then the page leaves, to home when it is first. */
    fun onBackPressed() {
        if (navigator.isLoading()) {
            return
        }
        when {
            purchasePrompt.showing -> purchasePrompt.hide()
            previewController.isShowing() -> previewController.onBackPressed()
            historyController.isActive() -> historyController.deactivate()
            itemSelector.isActive() -> itemSelector.dismiss()
            loadingController.isShowing() -> loadingController.close()
            selectionController.isEditMode() -> selectionController.exitEditMode()
            multiSelectController.isMultiSelectMode() -> multiSelectController.exitMultiSelect()
            savingTaskHandler.isVisible() -> savingTaskHandler.hide()
            rateView.isShowing -> rateView.dispatch(RateAction.MaybeLaterAction)
            getManager().getPreviousPage(BasePageContext::class.java) == null ->
                getManager().openPageAnimated(NewHomePageContext(getManager()), true)
            else -> dismiss()
        }
    }

    /** The first photo being a locked VIP photo opens the VIP tab. */
    override fun onCreated() {
        super.onCreated()
        if (checkStoragePermissions()) {
            loadAlbumFolders()
        }
        if (hasVipMedia()) {
            AppConfigManager.onVipTabShown()
        }
        if (allMedia.isNotEmpty() && isLocked(allMedia[0])) {
            selectTab(5)
        }
    }

    /** Back from the editor or the camera, the photos are read again. */
    override fun onShow() {
        super.onShow()
        if (needRefresh) {
            needRefresh = false
            allMedia = CameraProjectManager.getInstance().getMediaList()
            val event = Event(5)
            event.putExtraInfo(" RefreshByCameraEdit", Any())
            dispatchEvent(event)
        }
    }

    /** The permission may have changed while another page was on top. */
    override fun bindTo(previousPage: BasePageContext<*>?) {
        super.bindTo(previousPage)
        if (checkStoragePermissions()) {
            loadAlbumFolders()
        }
    }
}
