/*
 * Renders a portfolio page whose state lives in a PortfolioPageContext, taken in onCreate from the
 * PageNavigator's current page. The activity reads modes, tabs, selection and permissions from
 * that context and forwards clicks back to it. Work is driven by onReceiveEvent: type 1 attaches
 * the layout and builds the grids and click listeners, type 2 rebuilds the grids, and type 5 hands
 * each helper view its controller and refreshes it. Every event ends with updateViewsForTab, so
 * the three modes are redrawn after each one. A one-second coroutine loop, started after
 * pageContext is set, refreshes the countdown badge.
 */
package com.weltetec.depthEditor.app.page.portfolio

import app.home.adapter.DraftAdapter
import app.home.adapter.PhotoAdapter
import app.cameraalbum.AlbumAdapter
import albumdelete.AlbumDeleteDialog
import app.camera.albumexport.AlbumExportView
import albumselection.AlbumSelectionBar
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.album.AlbumBannerProvider
import ui.page.BaseActivity
import ui.albumpreview.AlbumPreviewView as CameraStateView
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.album.depthanalysisloading.DepthAnalysisLoadingView
import com.weltetec.depthEditor.app.page.camera.manager.CameraProjectManager
import com.weltetec.depthEditor.app.page.cameraAlbum.CameraAlbumAdMarginPage
import com.weltetec.depthEditor.app.page.cameraAlbum.CameraCategoryAdapter
import com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview.CameraVipResourcePreview
import com.weltetec.depthEditor.app.page.cameraAlbum.camerarateview.RateViewController
import com.weltetec.depthEditor.app.page.cameraAlbum.purchaseview.ExtremeDepthController
import com.weltetec.depthEditor.app.page.cameraAlbum.purchaseview.PurchaseBottomViewBinder
import com.weltetec.depthEditor.app.page.home.bean.FileItem
import com.weltetec.depthEditor.databinding.ActivityPortfolioBinding
import androidx.core.app.ActivityCompat
import app.deleteconfirm.DeleteConfirmDialog
import ui.album.AlbumDeleteDialog as DeleteDialog
import app.demo.DemoSelectPageView
import app.depth3.DepthAnalysisView
import dragselect.DragSelectTouchListener
import app.draft.DraftRenameDialog
import enhance.EnhanceToolbarController
import app.camera.exporttip.ExportTipView
import videoexport.ExportVideoPanel
import permission.StoragePermissions
import app.gesture.GestureTipController
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.math.max
import app.longpress.LongPressTipsController
import app.core2.PageNavigator
import loading.LoadingOverlay as OverlayTipController
import app.album.panel.AlbumOpPanel as PageTipView
import app.listeners.PermissionChecker2 as PermissionChecker
import app.camera.prefs.PrefsStore
import app.project.PrjFileManager
import app.album.select.AlbumSelectionBar as MultiSelectBar
import app.time.TimeFormatter
import app.savetip.TutorialPanel
import loading.LoadingOverlay
import ui.letter.UserLetterView
import app.shader.DensityUtil
import com.weltetec.depthEditor.app.serviceManager.FeatureFlags
import app.util.ThreadUtils as ThreadUtil
import util.ViewUtils
import app.camera.watermark.WatermarkView
import app.editor.menu.WatermarkPanel
import app.camera.watermark3.WatermarkSettingView
import java.util.Random

/**
 * Holds no page state of its own beyond adapters, listeners and the timer job. pageContext must be
 * assigned before any list, click or timer code runs, because all of them read it.
 */
open class BasePortfolioActivity : BaseActivity() {
    /**
     * Inflated on first access but attached as the content view only when a type 1 event arrives,
     * so views can be configured before they are shown.
     */
    val binding by lazy { ActivityPortfolioBinding.inflate(layoutInflater) }
    /**
     * Lazy because it needs the activity as its context; the same instance is reused by every
     * setupBridaviaList call and is handed to pageContext as albumAdapter.
     */
    private val bridaviaAdapter by lazy {
        AlbumAdapter(this@BasePortfolioActivity)
    }
    /**
     * Each helper below is created once with the activity. On every type 5 event it first receives
     * its controller or state from pageContext and then refreshes into the container it is given.
     */
    private val cameraAlbumTouchHandler = CameraAlbumAdMarginPage()
    private val deleteConfirmDialog = DeleteConfirmDialog()
    private val watermarkSettingView = WatermarkSettingView()
    private val depthAnalysisView = DepthAnalysisView()
    private val albumSelectionBar = AlbumSelectionBar()
    private val albumDeleteDialog = AlbumDeleteDialog()
    private val overlayTipController = OverlayTipController()
    private val userLetterView = UserLetterView()
    private val watermarkPanel = WatermarkPanel()
    private val enhanceToolbarController = EnhanceToolbarController()
    private val exportVideoPanel = ExportVideoPanel()
    private val watermarkView = WatermarkView()
    private val tutorialPanel = TutorialPanel()
    private val albumExportView = AlbumExportView()
    private val exportTipView = ExportTipView()
    private val gestureTipController = GestureTipController()
    private val rateViewController = RateViewController()
    /**
     * Kept across setupDraftList calls, which reload its files; setupBridaviaList hands it to
     * pageContext as gridAdapter.
     */
    private var draftAdapter = DraftAdapter()
    private val selectionBar = MultiSelectBar()
    private val deleteDialog = DeleteDialog()
    private val pageTipView = PageTipView()
    private val draftRenameDialog = DraftRenameDialog()
    private val depthAnalysisLoadingView = DepthAnalysisLoadingView()
    private val cameraStateView = CameraStateView()
    private val cameraVipResourcePreview = CameraVipResourcePreview()
    private val purchaseBannerController = ExtremeDepthController()
    private val longPressTipsController = LongPressTipsController()
    private val demoSelectPageView = DemoSelectPageView<BasePortfolioActivity>()
    private val loadingOverlay = LoadingOverlay()
    private val purchaseBottomViewBinder = PurchaseBottomViewBinder()
    private val placeholderColor = Color.parseColor("#9a9a9a")

    /**
     * Taken from pageContext.headerAdapter on each successful bindAlbumPhotos; stays null until a
     * folder with loaded items has been bound.
     */
    private var albumPhotoAdapter: PhotoAdapter? = null
    /**
     * Kept so the previous listener can be removed before a new one is added; without that, each
     * rebind would add another listener still saving positions for an older folder.
     */
    private var albumScrollListener: PortfolioAlbumScrollListener? = null
    /**
     * Same removal pattern as albumScrollListener, so the category strip never holds more than one
     * of these listeners.
     */
    private var categoryScrollListener: RecyclerView.OnScrollListener? = null
    /**
     * First assigned in setupDraftList and setupBridaviaList; the isInitialized checks there
     * detach the old listener before a new one is attached.
     */
    private lateinit var draftDragSelectListener: DragSelectTouchListener
    private lateinit var bridaviaDragSelectListener: DragSelectTouchListener
    private var categoryAdapter: CameraCategoryAdapter? = null
    /**
     * Lets startTimerLoop avoid starting a second loop and lets onDestroy cancel the running one.
     */
    private var loopJob: Job? = null
    /**
     * Public because PortfolioAlbumScrollListener reads it to save scroll positions. It stays
     * unassigned when onCreate finishes early, which is why onDestroy checks isInitialized.
     */
    lateinit var pageContext: PortfolioPageContext

    /**
     * Called at the end of each type 5 event. In mode two, updateViewsForTab only ever sets
     * rlNoPermission visible, so the GONE set here is what hides it once permission is granted.
     */
    private fun updatePermissionView() {
        binding.rlNoPermission.visibility =
            if (pageContext.hasStoragePermissionGranted()) View.GONE else View.VISIBLE
    }

    /**
     * Runs only when the album-data-loaded extra is present, after bindAlbumPhotos.
     */
    private fun updateAlbumFolders() {
        val albumFolders = pageContext.albumFolders
        binding.albumFolderView.setAlbumDataToRecyclerView(albumFolders)
    }

    /**
     * Does nothing until a folder with loaded items is selected. It is called again on every data
     * load or folder change, and each call replaces the grid's scroll listener.
     */
    private fun bindAlbumPhotos() {
        val folder = pageContext.selectedFolder
        val fileItems = folder?.fileItems
        if (folder == null || fileItems == null) {
            return
        }
        // A new layout manager is made on each call, so the folder's scroll position is lost and
        // has to be restored explicitly below.
        val layoutManager = GridLayoutManager(this, 3)
        albumPhotoAdapter = pageContext.headerAdapter
        albumPhotoAdapter?.setItems(fileItems)
        binding.rvAlbumPhotos.adapter = albumPhotoAdapter
        binding.rvAlbumPhotos.layoutManager = layoutManager
        binding.rvAlbumPhotos.clipToPadding = false
        binding.rvAlbumPhotos.setPadding(0, 0, 0, DensityUtil.dp(50f))
        albumScrollListener?.let { binding.rvAlbumPhotos.removeOnScrollListener(it) }
        albumScrollListener = PortfolioAlbumScrollListener(layoutManager, this, folder)
            .also { binding.rvAlbumPhotos.addOnScrollListener(it) }
        // Reads back what PortfolioAlbumScrollListener saved when scrolling last stopped: position
        // is the adapter index of the first child and offset is its top in pixels, which can be
        // negative for a partly hidden row.
        val scrollPosition = pageContext.getFolderScrollPosition(folder)
        layoutManager.scrollToPositionWithOffset(scrollPosition.position, scrollPosition.offset)
        binding.tvFolderName.text = folder.name
        // The listener is set again on each bind, on whichever adapter pageContext.headerAdapter
        // returned, and every callback delegates to pageContext.
        albumPhotoAdapter?.setListener(object : PhotoAdapter.PhotoListener {
            override fun onPhotoClick(item: FileItem) {
                pageContext.openFileItem(item)
            }

            override fun onCameraClick() {
                pageContext.openCameraPage()
            }

            override fun onPermissionClick() {
                pageContext.openAppSettings()
            }

            // Converts the adapter position into a photo index by removing leading non-photo
            // cells. With the switch on and the album tip shown, position 5 maps to index 3. With
            // the switch off and no tip, 5 maps to 5.
            override fun onScaleClick(position: Int) {
                if (StoragePermissions.needsPermissionItem()) {
                    pageContext.historyController.setCurrentIndex(
                        position - if (pageContext.canShowAlbumTip()) 2 else 1
                    )
                } else {
                    pageContext.historyController.setCurrentIndex(
                        if (pageContext.canShowAlbumTip()) position - 1 else position
                    )
                }
                // Mode 0 marks a preview opened from the album grid.
                pageContext.historyController.activate(0)
            }

            override fun isProjectIconVisible(): Boolean = true
        })
    }

    /**
     * Called from setupBridaviaList only after PrjFileManager has removed missing files and the
     * callback has been posted through ThreadUtil, so the draft grid is built from the cleaned
     * location list.
     */
    private fun setupDraftList() {
        val layoutManager = GridLayoutManager(this, 3)
        draftAdapter.setFiles(PrjFileManager.getInstance().listAllLocations())
        binding.rvDraft.layoutManager = layoutManager
        binding.rvDraft.adapter = draftAdapter
        binding.rvDraft.clipToPadding = false
        binding.rvDraft.setPadding(0, 0, 0, DensityUtil.dp(50f))
        // The same drag configuration is used for the bridavia grid below, so both grids select the
        // same way.
        if (::draftDragSelectListener.isInitialized) {
            binding.rvDraft.removeOnItemTouchListener(draftDragSelectListener)
        }
        draftDragSelectListener = DragSelectTouchListener.attach(draftAdapter) {
            dragMode = 1
            dragStart = 0
            dragLimit = 3
        }
        // A new listener is made on every call and handed to pageContext before it is attached to
        // the grid, so the context always holds the listener that is in use.
        pageContext.setPreviewPage(draftDragSelectListener)
        binding.rvDraft.addOnItemTouchListener(draftDragSelectListener)
        draftAdapter.setListener(pageContext.gridSelectListener)
    }

    /**
     * Called only for type 1 events, right after setContentView, so each view gets a single
     * listener. llTopFolder and tvNoDraft both switch to mode two.
     */
    private fun bindClickListeners() {
        bridaviaAdapter.setListener(pageContext.albumSelectListener)
        // findViewHolderForAdapterPosition returns null when the item is not laid out; pageContext
        // receives that null as is.
        bridaviaAdapter.setClickCallback { position ->
            val viewHolder = binding.rvBridaviaPhoto.findViewHolderForAdapterPosition(position)
            pageContext.setSelectedHolder(viewHolder)
        }
        binding.ivBack.setOnClickListener {
            pageContext.onBackPressed()
        }
        binding.tvSelect.setOnClickListener {
            pageContext.resetSelection()
        }
        binding.tvDraft.setOnClickListener {
            pageContext.switchToModeOne()
        }
        binding.llTopFolder.setOnClickListener {
            pageContext.switchToModeTwo()
        }
        binding.tvBridavia.setOnClickListener {
            pageContext.switchToModeZero()
        }
        binding.ivDelete.setOnClickListener {
            pageContext.clearSelection()
        }
        binding.tvShootNow.setOnClickListener {
            pageContext.openCameraPageAgain()
        }
        binding.tvNoDraft.setOnClickListener {
            pageContext.switchToModeTwo()
        }
        binding.tvGetPermission.setOnClickListener {
            pageContext.showPermissionOrDialog()
        }
    }

    /**
     * The badge shows only in mode zero while VIP media exists; refreshRemindTime then reads this
     * visibility to decide whether to do anything.
     */
    private fun updateRemindTimeVisibility() {
        binding.flRemindTime.visibility =
            if (pageContext.isModeZero && pageContext.hasVipMedia()) View.VISIBLE else View.GONE
    }

    /**
     * Runs each second from the timer loop. It rebinds every bridavia item with payload 0 only while
     * tab 5 is shown, so the countdown text refreshes without a full rebind.
     */
    private fun refreshRemindTime() {
        updateRemindTimeVisibility()
        // Fetched before the visibility check; only its first entry is used, as the countdown's
        // starting point.
        val mediaList = pageContext.getMediaForTab(5)
        if (binding.flRemindTime.visibility == View.VISIBLE) {
            val media = mediaList[0]
            // Time left of the ten minutes counted from the first item's time
            val remaining = max(10 * 60 * 1000L - (System.currentTimeMillis() - media.time), 0L)
            // For example, an item taken 9 min 30 s ago leaves 30000 ms and shows as 00:30;
            // anything older than ten minutes is clamped to 0 and shows 00:00.
            binding.tvRemindTime.text = TimeFormatter.formatTime(remaining, "mm:ss")
            if (pageContext.currentTab == 5) {
                for (i in 0 until bridaviaAdapter.itemCount) {
                    bridaviaAdapter.notifyItemChanged(i, 0)
                }
            }
            // Runs on every tick while the badge is visible, whichever tab is shown.
            pageContext.reloadMediaList()
        }
    }

    /**
     * Returns early if a loop is already running. The job lives in lifecycleScope, so it ends with
     * the activity and keeps ticking while the activity is paused.
     */
    private fun startTimerLoop() {
        if (loopJob?.isActive == true) return
        loopJob = lifecycleScope.launch {
            // Each tick refreshes first and then waits, so the first update comes right after
            // launch rather than a second later.
            while (isActive) {
                refreshRemindTime()
                delay(1000L)
            }
        }
    }

    /**
     * Works on the bridavia tabs. If tab 5 is selected but no VIP media is left, it selects tab 0
     * and returns without rebinding. Otherwise it rebinds only when the context has flagged a tab
     * change.
     */
    private fun refreshDraftList() {
        if (!pageContext.hasVipMedia() && pageContext.currentTab == 5) {
            pageContext.selectTab(0)
            return
        }
        if (pageContext.isTabChanged) {
            // The flag is cleared before rebinding, so each tab change is applied once and later
            // events skip this step.
            pageContext.isTabChanged = false
            bridaviaAdapter.setMediaList(pageContext.currentTabMedia)
            categoryAdapter?.categories = pageContext.visibleTabs
            categoryAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Keeps the context's selected holder in step with the preview index after each type 5 event.
     * An index at or past itemCount is skipped; for example, index 3 with 3 items returns early.
     */
    private fun updatePreviewPosition() {
        val currentIndex = pageContext.previewController.currentIndex
        if (currentIndex >= bridaviaAdapter.itemCount) return
        val viewHolder = binding.rvBridaviaPhoto.findViewHolderForAdapterPosition(currentIndex)
        pageContext.setSelectedHolder(viewHolder)
    }

    /**
     * Places the countdown badge so it overlaps the first category chip: x = chip x + chip width -
     * 38dp. Returns without change if the layout manager is not linear or the first chip is
     * scrolled off and has no view. isInit places it even while hidden, so it is already in place
     * when it first appears.
     */
    private fun updateRemindTimeX(isInit: Boolean) {
        val layoutManager = binding.rvCategory.layoutManager as? LinearLayoutManager ?: return
        val firstView = layoutManager.findViewByPosition(0) ?: return
        if (binding.flRemindTime.visibility == View.VISIBLE || isInit) {
            binding.flRemindTime.x =
                firstView.x + firstView.width - DensityUtil.dp(38f)
        }
    }

    /**
     * While purchasing, the bottom padding follows the screen width: 311/375 of it plus 5dp. For
     * example, a 1080 px screen gives 895 px plus 5dp. Otherwise it uses the same 50dp as the
     * other grids.
     */
    private fun updateBridaviaPadding() {
        if (pageContext.tabBarController.isPurchasing) {
            val width = DensityUtil.screenWidth() * 311 / 375 + DensityUtil.dp(5f)
            binding.rvBridaviaPhoto.setPadding(0, 0, 0, width)
        } else {
            binding.rvBridaviaPhoto.setPadding(0, 0, 0, DensityUtil.dp(50f))
        }
    }

    /**
     * Runs on every type 5 event and always rebinds the whole grid first. Outside edit mode any
     * selection is cleared. In edit mode the adapter follows isSelectAll only when the event
     * carries the select-all extra, so other events leave hand-made selections alone.
     */
    private fun handleSelectAllEvent(event: Event) {
        bridaviaAdapter.notifyDataSetChanged()
        refreshBridaviaCount()
        // tvSelect is hidden when the project holds no media or tab 5 is shown.
        if (CameraProjectManager.getInstance().mediaList.size == 0
            || pageContext.currentTab == 5
        ) {
            binding.tvSelect.visibility = View.GONE
        } else {
            binding.tvSelect.visibility = View.VISIBLE
        }
        if (!pageContext.selectionController.isEditMode) {
            bridaviaAdapter.clearSelection()
            return
        }
        val info = event.getExtraInfoAs(Any::class.java, "EVENT_UPDATE_SELECT_ALL")
        if (info == null) return
        if (pageContext.selectionController.isSelectAll) {
            bridaviaAdapter.selectAll()
        } else {
            bridaviaAdapter.clearSelection()
        }
    }

    /**
     * Shows the tips only while the context reports that album scrolling has ended; the content
     * string is a format whose one slot is filled with FeatureFlags.storageLabel().
     */
    private fun updatePermissionTips() {
        if (pageContext.isAlbumScrollEnded) {
            binding.tvPermissionTipsTitle.setText(R.string.page_camera_top_permission_storage_title)
            val content = getString(R.string.page_camera_top_permission_storage_content)
            binding.tvPermissionTipsContent.text = String.format(content, FeatureFlags.storageLabel())
            binding.permissionTips.visibility = View.VISIBLE
        } else {
            binding.permissionTips.visibility = View.GONE
        }
    }

    private fun refreshBridaviaCount() {
        pageContext.currentTabMedia.size
    }

    /**
     * Shows mode zero (bridavia), mode one (drafts) or mode two (album folder). Each branch sets
     * every shared view, so switching modes leaves no view from the previous mode behind.
     */
    fun updateViewsForTab() {
        ViewUtils.setVisibilityInvisible(binding.rvCategory, pageContext.isModeZero)
        if (pageContext.isModeZero) {
            // refreshDraftList can change the selected tab and the adapter's items, so it must run
            // before the item-count checks below.
            refreshDraftList()
            binding.rvBridaviaPhoto.visibility = View.VISIBLE
            binding.rvDraft.visibility = View.GONE
            binding.llNoFile.visibility = View.GONE
            binding.tvSelect.visibility = View.VISIBLE
            binding.ivDelete.visibility = View.GONE
            binding.tvBridavia.setTextColor(Color.WHITE)
            binding.tvDraft.setTextColor(Color.parseColor("#FF555555"))
            // The adapter's item count is checked here, whereas handleSelectAllEvent checks
            // CameraProjectManager's list; both hide tvSelect on tab 5.
            if (bridaviaAdapter.itemCount == 0 || pageContext.currentTab == 5) {
                binding.tvSelect.visibility = View.GONE
            }
            if (bridaviaAdapter.itemCount == 0) {
                binding.llNoFile.visibility = View.VISIBLE
            }
            binding.rvAlbumPhotos.visibility = View.GONE
            binding.ivFolderIcon.visibility = View.INVISIBLE
            binding.rlNoPermission.visibility = View.GONE
            binding.tvFolderName.setTextColor(Color.parseColor("#FF555555"))
            binding.rlNoDraft.visibility = View.GONE
        } else {
            if (pageContext.isModeOne) {
                binding.rvBridaviaPhoto.visibility = View.GONE
                binding.llNoFile.visibility = View.GONE
                binding.rvDraft.visibility = View.VISIBLE
                binding.tvSelect.visibility = View.GONE
                binding.ivDelete.visibility = View.VISIBLE
                binding.tvBridavia.setTextColor(Color.parseColor("#FF555555"))
                binding.tvDraft.setTextColor(Color.WHITE)
                // With no drafts, the delete button and the no-file hint are hidden and rlNoDraft
                // is shown in their place.
                if (draftAdapter.itemCount == 0) {
                    binding.ivDelete.visibility = View.GONE
                    binding.llNoFile.visibility = View.GONE
                }
                binding.rlNoDraft.visibility =
                    if (draftAdapter.itemCount == 0) View.VISIBLE else View.GONE
                binding.tvFolderName.setTextColor(Color.parseColor("#FF555555"))
                binding.rvAlbumPhotos.visibility = View.GONE
                binding.ivFolderIcon.visibility = View.INVISIBLE
                binding.rlNoPermission.visibility = View.GONE
            } else if (pageContext.isModeTwo) {
                binding.ivDelete.visibility = View.GONE
                binding.rvDraft.visibility = View.GONE
                binding.rvAlbumPhotos.visibility = View.VISIBLE
                binding.tvDraft.setTextColor(Color.parseColor("#FF555555"))
                binding.tvFolderName.setTextColor(Color.WHITE)
                binding.rvBridaviaPhoto.visibility = View.GONE
                binding.tvBridavia.setTextColor(Color.parseColor("#FF555555"))
                binding.llNoFile.visibility = View.GONE
                binding.tvSelect.visibility = View.GONE
                binding.ivFolderIcon.visibility = View.VISIBLE
                // This only ever sets rlNoPermission visible; when permission is held, the value
                // last set elsewhere stays.
                if (!pageContext.checkStoragePermissions()) {
                    binding.rlNoPermission.visibility = View.VISIBLE
                }
                binding.rlNoDraft.visibility = View.GONE
            }
        }
    }

    /**
     * Builds a new adapter every time setupBridaviaList runs; refreshDraftList later updates its
     * categories in place.
     */
    private fun setupCategoryList() {
        val adapter = CameraCategoryAdapter(pageContext.visibleTabs, 4)
        categoryAdapter = adapter
        binding.rvCategory.layoutManager =
            LinearLayoutManager(binding.rvCategory.context, RecyclerView.HORIZONTAL, false)
        binding.rvCategory.adapter = adapter
        adapter.onCategoryClick = { tabIndex ->
            pageContext.selectTab(tabIndex)
        }
        // The old listener is removed before a new one is added, so each scroll moves the badge
        // only once.
        categoryScrollListener?.let { binding.rvCategory.removeOnScrollListener(it) }
        categoryScrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                updateRemindTimeX(false)
            }
        }.also { binding.rvCategory.addOnScrollListener(it) }
        // Posted so it runs after the strip's first layout; before that, findViewByPosition(0)
        // returns null and the call would do nothing.
        binding.rvCategory.post { updateRemindTimeX(true) }
    }

    /**
     * Runs for event types 1 and 2. It wires the bridavia grid, hands the shared adapters and drag
     * listener to pageContext, starts the draft cleanup that ends in setupDraftList, sets up the
     * banner and finally the category strip.
     */
    private fun setupBridaviaList() {
        val layoutManager = GridLayoutManager(this, 3)
        binding.rvBridaviaPhoto.setHasFixedSize(true)
        binding.rvBridaviaPhoto.layoutManager = layoutManager
        binding.rvBridaviaPhoto.clipToPadding = false
        updateBridaviaPadding()
        bridaviaAdapter.setMediaList(pageContext.currentTabMedia)
        binding.rvBridaviaPhoto.adapter = bridaviaAdapter
        // Same detach-then-attach pattern as setupDraftList, so repeated setups leave a single
        // drag listener on the grid.
        if (::bridaviaDragSelectListener.isInitialized) {
            binding.rvBridaviaPhoto.removeOnItemTouchListener(bridaviaDragSelectListener)
        }
        bridaviaDragSelectListener = DragSelectTouchListener.attach(bridaviaAdapter) {
            dragMode = 1
            dragStart = 0
            dragLimit = 3
        }
        binding.rvBridaviaPhoto.addOnItemTouchListener(bridaviaDragSelectListener)
        (binding.rvBridaviaPhoto.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        refreshBridaviaCount()
        // These references are replaced on every setup, so the context always points at the
        // objects currently attached to the grids.
        pageContext.albumSelector = bridaviaDragSelectListener
        pageContext.albumAdapter = bridaviaAdapter
        pageContext.gridAdapter = draftAdapter
        binding.rlPhotoContainer.setPageContext(pageContext)
        // The draft grid is rebuilt only after the asynchronous cleanup reports back, so it runs
        // later than the rest of this method.
        PrjFileManager.getInstance().removeMissingFilesAsync {
            ThreadUtil.post { setupDraftList() }
        }
        if (pageContext.isFeatureAvailable) {
            binding.vBanner.visibility = View.VISIBLE
            val banners = AlbumBannerProvider.banners
            binding.vBanner.setData(banners, PortfolioBannerClickListener())
            // Starts at a random banner index between 0 and the banner count minus 1.
            binding.vBanner.scrollToPosition(Random().nextInt(AlbumBannerProvider.banners.size), false)
        } else {
            binding.vBanner.visibility = View.GONE
        }
        setupCategoryList()
    }

    /**
     * Sets no content view here; that waits for the type 1 event. The cast throws
     * ClassCastException if the navigator's current page is not a PortfolioPageContext.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a navigator the activity finishes at once and pageContext stays unassigned.
        val navigator = PageNavigator.getInstance() ?: run {
            finish()
            return
        }
        pageContext = (navigator.currentPage as PortfolioPageContext)
        pageContext.onActivityCreated(this, savedInstanceState)

        // Started only after pageContext is assigned, because every tick reads it.
        startTimerLoop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The isInitialized check covers the early finish in onCreate, where pageContext was never
        // set.
        if (::pageContext.isInitialized) pageContext.onEnter()

        // Cancels the timer explicitly and clears the reference, so a later startTimerLoop call
        // would start a new loop.
        loopJob?.cancel()
        loopJob = null
    }

    override fun onPause() {
        super.onPause()
        // Paired with resumeAutoScroll in onResume, so the banner scrolls only while the activity
        // is in the foreground.
        binding.vBanner.stopAutoScroll()
    }

    override fun onResume() {
        super.onResume()
        binding.vBanner.resumeAutoScroll()
        pageContext.onShow()
        // onShow lets the context refresh its own state each time the activity comes back to the
        // foreground.
        refreshBridaviaCount()
    }

    /**
     * super is not called, so whether the page closes is left entirely to pageContext.
     */
    override fun onBackPressed() {
        pageContext.onBackPressed()
    }

    /**
     * Type 1 is the first build: attach the layout, then the grids, the album grid and the clicks.
     * Type 2 rebuilds the grids but keeps the click listeners. Type 5 is the general refresh. For
     * every type, the demo view, the loading overlay and the mode views are refreshed at the end.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun onReceiveEvent(event: Event) {
        if (event.type == 1) {
            setContentView(binding.root)
            setupBridaviaList()
            bindAlbumPhotos()
            bindClickListeners()
        } else if (event.type == 2) {
            setupBridaviaList()
            bindAlbumPhotos()
        } else if (event.type == 5) {
            watermarkSettingView.state = pageContext.eventHandler
            watermarkSettingView.update(event, binding.rlContainer)
            cameraAlbumTouchHandler.setController(pageContext.previewController)
            cameraAlbumTouchHandler.onEvent(event, binding.rlContainer)
            deleteConfirmDialog.setState(pageContext.bannerController)
            deleteConfirmDialog.refresh(binding.rlContainer)
            depthAnalysisView.setPresenter(pageContext.navigator)
            depthAnalysisView.onReceiveEvent(event, binding.rlContainer)
            albumSelectionBar.setPresenter(pageContext.selectionController)
            albumSelectionBar.onUpdate(event, binding.rlContainer)
            albumDeleteDialog.setController(pageContext.filterController)
            albumDeleteDialog.onPageEvent(event, binding.rlContainer)
            overlayTipController.setState(pageContext.savingTaskHandler)
            overlayTipController.update(event, binding.rlContainer)
            userLetterView.onLockChanged(event, binding.rlContainer)
            watermarkPanel.setState(pageContext.pageStateManager)
            watermarkPanel.toggle(event, binding.rlContainer)
            binding.overlayTipUiLayer.setState(pageContext.loaderProvider)
            binding.overlayTipUiLayer.dispatchEvent(event)
            enhanceToolbarController.setDialogHandler(pageContext.dialogHandler)
            enhanceToolbarController.update(event, binding.rlContainer)
            exportVideoPanel.setController(pageContext.sceneController)
            exportVideoPanel.refreshView(binding.rlContainer)
            watermarkView.setController(pageContext.playbackController)
            watermarkView.update(binding.root)
            tutorialPanel.setTimer(pageContext.timelineController)
            tutorialPanel.refresh(event, binding.root)
            albumExportView.setPresenter(pageContext.batchState)
            albumExportView.updateVisibility(binding.root)
            exportTipView.setController(pageContext.watermarkController)
            exportTipView.hide(binding.root)
            gestureTipController.setState(pageContext.bottomBarController)
            gestureTipController.refresh(binding.root)
            rateViewController.state = pageContext.rateView
            rateViewController.attachTo(binding.root)
            selectionBar.setController(pageContext.multiSelectController)
            selectionBar.onEvent(event, binding.rlContainer)
            deleteDialog.setController(pageContext.editController)
            deleteDialog.onEvent(event, binding.rlContainer)
            pageTipView.setListener(pageContext.itemSelector)
            pageTipView.refresh(event, binding.rlContainer)
            draftRenameDialog.setController(pageContext.exportController)
            draftRenameDialog.show(event, binding.rlContainer)
            binding.ivFolderIcon.isSelected = pageContext.loadingController.isLoading
            binding.albumFolderView.bindPageContext(pageContext)
            depthAnalysisLoadingView.bindState(pageContext.depthAnalysisDelegate)
            depthAnalysisLoadingView.updateView(event, binding.root)
            cameraStateView.setController(pageContext.historyController)
            cameraStateView.update(event, binding.root)
            cameraVipResourcePreview.state = pageContext.cameraPageDelegate
            cameraVipResourcePreview.refresh(event, binding.root)
            purchaseBannerController.setViewModel(pageContext.purchasePrompt)
            purchaseBannerController.updateVisibility(binding.root)
            longPressTipsController.state = pageContext.albumTipController
            longPressTipsController.refresh(binding.root)
            purchaseBottomViewBinder.state = pageContext.tabBarController
            purchaseBottomViewBinder.refreshView(binding.root)

            // The saved-to-album tip follows isRecentlyEntered: it is hidden once that turns
            // false, and when it turns true it is shown with its frame animation replayed from
            // time 0. The model is set only the first time.
            if (binding.vSavedToAlbumTip.visibility == View.VISIBLE) {
                if (!pageContext.isRecentlyEntered) {
                    binding.vSavedToAlbumTip.visibility = View.GONE
                }
            } else if (pageContext.isRecentlyEntered) {
                binding.vSavedToAlbumTip.visibility = View.VISIBLE
                if (binding.serialFrameView.model == null) {
                    binding.serialFrameView.setModel(pageContext.saveIcon, null)
                }
                binding.serialFrameView.targetUs = 0L
                binding.serialFrameView.play()
            }

            updateRemindTimeVisibility()
            updatePreviewPosition()
            updatePermissionTips()

            // Both the delete extra and the camera-edit extra replace the bridavia items with the
            // current tab's media and rebind them fully.
            if (event.getExtraInfoAs(Any::class.java, pageContext.deleteItemEvent) != null) {
                bridaviaAdapter.setMediaList(pageContext.currentTabMedia)
                bridaviaAdapter.notifyDataSetChanged()
                refreshBridaviaCount()
            }
            if (event.getExtraInfoAs(Any::class.java, " RefreshByCameraEdit") != null) {
                bridaviaAdapter.setMediaList(pageContext.currentTabMedia)
                bridaviaAdapter.notifyDataSetChanged()
                refreshBridaviaCount()
            }
            handleSelectAllEvent(event)
            // When the draft multi-select extra is present, every draft cell is rebound with
            // payload 1 rather than by a full data-set change.
            if (event.getExtraInfoAs(Any::class.java, "EVENT_EXTRA_INFO_KEY_DRAFT_MULTI_SELECT_MODE") != null) {
                draftAdapter.notifyItemRangeChanged(
                    0,
                    draftAdapter.itemCount,
                    1
                )
            }
            // When album data has loaded, the photo grid and the folder list are rebound; a folder
            // change rebinds only the grid.
            if (event.getExtraInfoAs(Any::class.java, "EVENT_EXTRA_INFO_KEY_ALBUM_DATA_LOADED") != null) {
                bindAlbumPhotos()
                updateAlbumFolders()
            }
            if (event.getExtraInfoAs(Any::class.java, "EVENT_EXTRA_INFO_KEY_ALBUM_CHANGE_FOLDER") != null) {
                bindAlbumPhotos()
            }

            updatePermissionView()
            // Same rule as in setupBridaviaList, re-checked here because isFeatureAvailable can
            // change after setup.
            binding.vBanner.visibility =
                if (pageContext.isFeatureAvailable) View.VISIBLE else View.GONE
            // Re-evaluated on each refresh because the purchasing state read there can change
            // between events.
            updateBridaviaPadding()
        }
        demoSelectPageView.setState(pageContext.activityRef)
        demoSelectPageView.refresh(event, binding.root)
        loadingOverlay.setState(pageContext.tipHelper)
        loadingOverlay.update(event, binding.root)
        updateViewsForTab()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 有权限永久拒绝
        var isFirstDeny = false
        // A permission counts as permanently refused when it is still denied and no rationale may
        // be shown; one such permission is enough. The rationale check is also false for a
        // permission that was never requested.
        for (permission in permissions) {
            if (PermissionChecker.checkSelfPermission(
                    this,
                    permission
                ) == PackageManager.PERMISSION_DENIED
                && !ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    permission
                )
            ) {
                isFirstDeny = true
            }
        }
        if (isFirstDeny) {
            // Only ever set to true here; nothing in this method resets it, and the results are
            // passed to pageContext either way.
            PrefsStore.setStorageDenyPerOnce(true)
        }
        pageContext.onRequestPermissionsResult(grantResults, permissions)
    }

}
