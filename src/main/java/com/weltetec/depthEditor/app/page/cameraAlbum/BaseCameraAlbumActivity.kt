/*
 * Hosts the camera album screen: a three-column grid of photos and videos, a horizontal category
 * strip and many overlay panels, all driven by a CameraAlbumPageContext fetched from PageNavigator
 * in onCreate. The page context owns the data and state, and the activity mostly forwards clicks,
 * permission results and back presses to it and redraws when it receives events. An event of type
 * 1 installs the content view, builds the lists and binds listeners. An event of type 5 pushes
 * each overlay's state from the page context into its view and refreshes the grid. A coroutine
 * started in onCreate ticks once per second to update the countdown badge for tab 5 until the
 * activity is destroyed.
 */
package com.weltetec.depthEditor.app.page.cameraAlbum

import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview.CameraVipResourcePreview
import com.weltetec.depthEditor.app.page.cameraAlbum.camerarateview.RateViewController
import com.weltetec.depthEditor.app.page.cameraAlbum.purchaseview.ExtremeDepthController
import com.weltetec.depthEditor.app.page.cameraAlbum.purchaseview.PurchaseBottomViewBinder
import com.weltetec.depthEditor.databinding.ActivityRefactorCameraAlbumBinding
import app.camera.watermark.WatermarkView
import app.camera.watermark3.WatermarkSettingView
import app.depth3.DepthAnalysisView
import app.editor.menu.WatermarkPanel
import app.deleteconfirm.DeleteConfirmDialog
import app.cameraalbum.AlbumAdapter
import app.camera.albumexport.AlbumExportView
import app.camera.exporttip.ExportTipView
import app.gesture.GestureTipController
import app.longpress.LongPressTipsController
import app.core2.PageNavigator
import app.camera.prefs.PrefsStore
import app.time.TimeFormatter
import analytics.CameraTracker
import util.ViewUtils
import ui.page.BaseActivity
import ui.letter.UserLetterView
import albumselection.AlbumSelectionBar
import albumdelete.AlbumDeleteDialog
import loading.LoadingOverlay
import enhance.EnhanceToolbarController
import videoexport.ExportVideoPanel
import app.savetip.TutorialPanel
import dragselect.DragSelectTouchListener
import app.context2.AppContextHolder
import app.shader.DensityUtil
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.math.max

/**
 * Each page helper below is created with the activity, but in this class it only gets its state
 * and a container when a type 5 event arrives.
 */
open class BaseCameraAlbumActivity : BaseActivity() {

    /**
     * Assigned in onCreate unless no PageNavigator exists. Every method other than onDestroy uses
     * it without checking.
     */
    lateinit var pageContext: CameraAlbumPageContext
    val bindingLazy by lazy { ActivityRefactorCameraAlbumBinding.inflate(layoutInflater) }

    val binding get() = bindingLazy
    val mediaAdapterLazy by lazy { AlbumAdapter(this) }

    val mediaAdapter get() = mediaAdapterLazy
    var categoryAdapter: CameraCategoryAdapter? = null

    /**
     * Set after the first full grid setup, so later calls to setupPhotoList only refresh data and
     * padding and do not attach a second touch listener.
     */
    var setupDone = false
    /**
     * Handle to the once-per-second countdown loop, kept so a second start is skipped and so
     * onDestroy can cancel it.
     */
    var refreshJob: Job? = null

    val adMarginPage = CameraAlbumAdMarginPage()

    val deleteConfirmDialog = DeleteConfirmDialog()

    val watermarkSettingView = WatermarkSettingView()

    val depthAnalysisView = DepthAnalysisView()

    val albumSelectionBar = AlbumSelectionBar()

    val albumDeleteDialog = AlbumDeleteDialog()

    val saveProgressView = LoadingOverlay()

    val userLetterView = UserLetterView()

    val watermarkPanel = WatermarkPanel()

    val enhanceToolbarController = EnhanceToolbarController()

    val exportVideoPanel = ExportVideoPanel()
    val watermarkView = WatermarkView()

    //教程
    val tutorialPanel = TutorialPanel()

    val albumExportView = AlbumExportView()

    val exportTipView = ExportTipView()

    val gestureTipController = GestureTipController()

    val vipResourcePreview = CameraVipResourcePreview()

    val rateViewController = RateViewController()

    val purchaseBannerController = ExtremeDepthController()

    val purchaseBottomViewBinder = PurchaseBottomViewBinder()

    /**
     * Assigned during the first full run of setupPhotoList and then handed to the page context.
     */
    lateinit var dragSelectTouchListener: DragSelectTouchListener

    val longPressTipsController = LongPressTipsController()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val navigator = PageNavigator.getInstance()
        // Without a navigator the activity closes at once and leaves pageContext unset.
        if (navigator == null) {
            finish()
            return
        }
        // The cast assumes the navigator's current page of this class is a CameraAlbumPageContext;
        // nothing else is checked here.
        pageContext = navigator.getCurrentPageOf(CameraAlbumPageContext::class.java) as CameraAlbumPageContext
        pageContext.onActivityCreated(this, savedInstanceState)
        startRefreshLoop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // onCreate may have finished before the page context was set
        if (::pageContext.isInitialized) {
            pageContext.onEnter()
        }
        // Stops the countdown loop and clears the handle.
        refreshJob?.cancel()
        refreshJob = null
    }

    /**
     * Runs from onResume and on every type 1 event, so it is called many times. The first call
     * builds the grid, drag selection and category strip. Later calls only reapply padding, reload
     * the selected media and update the empty view.
     */
    private fun setupPhotoList() {
        if (setupDone) {
            updatePhotoListPadding()
            mediaAdapter.mediaList = pageContext.getSelectedMedia()
            updateEmptyState()
            return
        }
        // The span of 3 matches the spanCount given to the drag-select listener below.
        val layoutManager = GridLayoutManager(this, 3)
        binding.rvPhotoAndVideo.setHasFixedSize(true)
        binding.rvPhotoAndVideo.layoutManager = layoutManager
        // With clipToPadding off, items can scroll into the bottom inset set by
        // updatePhotoListPadding instead of being cut off above it.
        binding.rvPhotoAndVideo.clipToPadding = false
        updatePhotoListPadding()
        mediaAdapter.mediaList = pageContext.getSelectedMedia()
        binding.rvPhotoAndVideo.adapter = mediaAdapter
        dragSelectTouchListener = DragSelectTouchListener.create(mediaAdapter) { listener ->
            listener.mode = 1
            listener.offset = 0
            listener.spanCount = 3
        }
        binding.rvPhotoAndVideo.addOnItemTouchListener(dragSelectTouchListener)
        (binding.rvPhotoAndVideo.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        updateEmptyState()
        pageContext.run {
            dragSelectListener = dragSelectTouchListener
            adapter = mediaAdapter
        }
        binding.rlPhotoContainer.pageContext = pageContext
        // The category strip is built only on this first pass, together with the grid.
        setupCategoryList()
        setupDone = true
    }

    /**
     * The strip's contents come from pageContext.tabItems and are replaced later in
     * updateTabState. Each category tap goes to pageContext.selectTab.
     */
    private fun setupCategoryList() {
        val ca = CameraCategoryAdapter(pageContext.tabItems, 5)
        categoryAdapter = ca
        binding.rvCategory.layoutManager = LinearLayoutManager(binding.rvCategory.context, LinearLayoutManager.HORIZONTAL, false)
        binding.rvCategory.adapter = ca
        ca.onCategoryClick = { pageContext.selectTab(it) }
        // While the remind-time badge is visible, it follows the first category item: its x is
        // that item's right edge minus 38 dp. Once item 0 scrolls out of view, findViewByPosition
        // returns null and the badge stays where it was.
        binding.rvCategory.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                (recyclerView.layoutManager as? LinearLayoutManager)?.run {
                    findViewByPosition(0)?.let { v ->
                        val remind = binding.flRemindTime
                        if (remind.visibility == View.VISIBLE) {
                            remind.x = v.x + v.width - DensityUtil.dp2px(38f)
                        }
                    }
                }
            }
        })
    }

    private fun bindListeners() {
        mediaAdapter.run {
            setListener(pageContext.adapterListener)
            // Stores the view holder at the clicked adapter position in the page context. This is
            // null if that row is not laid out.
            setClickCallback {
                pageContext.selectedViewHolder = binding.rvPhotoAndVideo.findViewHolderForAdapterPosition(it)
            }
        }
        binding.run {
            // Only the back arrow records the tracking call before dismissing; the start-shoot
            // button dismisses without it.
            ivBack.setOnClickListener { CameraTracker.trackAlbumEnter(); pageContext.dismiss() }
            tvStartShoot.setOnClickListener { pageContext.dismiss() }
            tvSelect.setOnClickListener { pageContext.enterEditMode() }
            ivRemoveWatermark.setOnClickListener { pageContext.release() }
        }
    }

    override fun onResume() {
        super.onResume()
        // The page context is notified first, then the grid is built or refreshed.
        pageContext.onShow()
        setupPhotoList()
    }

    /**
     * Called each second by the refresh loop, but it does nothing unless the activity is resumed
     * and not finishing or destroyed.
     */
    private fun refreshRemindTime() {
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) || isFinishing || isDestroyed) return
        val vipList = pageContext.getMediaByTab(5)
        // Badge visibility follows hasVipMedia, not whether the tab 5 list is empty.
        binding.flRemindTime.visibility = if (pageContext.hasVipMedia()) View.VISIBLE else View.GONE
        if (vipList.isNotEmpty()) {
            val oldest = vipList[0]
            // The countdown is 600000 ms from the time of the first tab 5 item, clamped at zero.
            // For example, an item from 240000 ms ago leaves 360000 ms, and anything older shows
            // zero.
            val remind = 600000L - (System.currentTimeMillis() - oldest.time)
            binding.tvRemindTime.text = TimeFormatter.formatTime(max(remind, 0L), "mm:ss")
            if (pageContext.currentTab == 5) {
                // Cells are rebound with payload 0 only while tab 5 is shown, so the adapter can
                // take its payload path instead of a full rebind.
                mediaAdapter.notifyItemRangeChanged(0, mediaAdapter.itemCount, 0)
            }
            pageContext.refreshMediaList()
        }
    }

    private fun startRefreshLoop() {
        // Guarded so a call while the loop is running does not start a parallel one. The loop
        // stops when lifecycleScope ends or the job is cancelled.
        if (refreshJob?.isActive == true) return
        refreshJob = lifecycleScope.launch {
            while (isActive) {
                refreshRemindTime()
                delay(1000)
            }
        }
    }

    /**
     * Tab 3, or any other value, keeps the previous label. If tab 5 is current but no VIP media is
     * left, the method switches to tab 0 and returns. isTabSelected is a one-shot flag: it is
     * cleared here, and the grid, strip and badge are reloaded once per tab change.
     */
    private fun updateTabState() {
        when (pageContext.currentTab) {
            0 -> binding.tvTab.setText(R.string.camera_portrait_mode_album_all)
            1 -> binding.tvTab.setText(R.string.camera_portrait_mode_album_portrait)
            2 -> binding.tvTab.setText(R.string.camera_portrait_mode_album_self)
            4 -> binding.tvTab.setText(R.string.camera_dslr_mode)
            5 -> binding.tvTab.setText(R.string.camera_album_category_vip)
        }
        val hasVip = pageContext.hasVipMedia()
        if (!hasVip && pageContext.currentTab == 5) { pageContext.selectTab(0); return }
        if (pageContext.isTabSelected) {
            pageContext.isTabSelected = false
            mediaAdapter.mediaList = pageContext.getSelectedMedia()
            categoryAdapter?.categories = pageContext.tabItems
            categoryAdapter?.notifyDataSetChanged()
            binding.flRemindTime.visibility = if (pageContext.hasVipMedia()) View.VISIBLE else View.GONE
        }
    }

    private fun updatePhotoListPadding() {
        // While purchasing, the bottom inset scales with screen width as width * 311 / 375 plus 5
        // dp. A 1080 px wide screen gives about 896 px plus 5 dp. Otherwise the inset is 50 dp.
        if (pageContext.purchaseView.isPurchasing) {
            val padding = DensityUtil.getScreenWidth() * 311 / 375 +
                    DensityUtil.dp2px(5f)
            binding.rvPhotoAndVideo.setPadding(0, 0, 0, padding)
        } else {
            binding.rvPhotoAndVideo.setPadding(0, 0, 0, DensityUtil.dp2px(50f))
        }
    }

    fun scrollToFirstVisible() {
        val first = pageContext.previewController.currentIndex
        // An index at or past the end of the adapter is ignored, so no lookup is made beyond the
        // list.
        if (first >= mediaAdapter.itemCount) return
        pageContext.selectedViewHolder = binding.rvPhotoAndVideo.findViewHolderForAdapterPosition(first)
    }

    /**
     * Every call first redraws all cells and the empty view. Outside edit mode, any selection is
     * dropped. In edit mode, the adapter follows the selection bar's select-all state only when
     * the event carries the EVENT_UPDATE_SELECT_ALL extra; otherwise the current selection stays.
     */
    fun handleSelectAllEvent(event: Event) {
        mediaAdapter.notifyDataSetChanged()
        updateEmptyState()
        if (!pageContext.selectBar.isEditMode()) {
            mediaAdapter.clearSelection()
            return
        }
        val handled = event.getExtraInfoAs(Any::class.java, "EVENT_UPDATE_SELECT_ALL") != null
        if (handled) {
            if (pageContext.selectBar.isSelectAll()) {
                mediaAdapter.selectAll()
            } else {
                mediaAdapter.clearSelection()
            }
        }
    }

    fun updatePermissionTips() {
        // The storage permission banner, with the app name filled into its text, is shown only
        // while pageContext.isInBackground is true.
        if (pageContext.isInBackground) {
            binding.tvPermissionTipsTitle.setText(R.string.page_camera_top_permission_storage_title)
            val content = String.format(
                getString(R.string.page_camera_top_permission_storage_content),
                AppContextHolder.getAppName()
            )
            binding.tvPermissionTipsContent.text = content
            binding.permissionTips.visibility = View.VISIBLE
        } else {
            binding.permissionTips.visibility = View.GONE
        }
    }

    fun updateEmptyState() {
        val list = pageContext.getSelectedMedia()
        binding.rlStartShooting.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        // The select button stays hidden on tab 5 even when that tab has items.
        binding.tvSelect.visibility = if (list.isNotEmpty() && pageContext.currentTab != 5)
            View.VISIBLE else View.GONE
    }

    /**
     * In the type 5 branch, each helper first receives its state object from the page context and
     * is then refreshed against rlContainer or the root view, so each pair keeps that order. Event
     * types other than 1 and 5 only reach the watermark button line at the end.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun onReceiveEvent(event: Event) {
        if (event.type == 1) {
            // This runs on every type 1 event, so the content view is set again and the view click
            // listeners are replaced rather than added.
            setContentView(binding.root)
            setupPhotoList()
            bindListeners()
        } else if (event.type == 5) {
            watermarkSettingView.state = pageContext.presenter
            watermarkSettingView.update(event, binding.rlContainer)
            adMarginPage.setController(pageContext.previewController)
            adMarginPage.onEvent(event, binding.rlContainer)
            deleteConfirmDialog.setState(pageContext.deleteConfirm)
            deleteConfirmDialog.refresh(binding.rlContainer)
            depthAnalysisView.setPresenter(pageContext.toolbar)
            depthAnalysisView.onReceiveEvent(event, binding.rlContainer)
            albumSelectionBar.setPresenter(pageContext.selectBar)
            albumSelectionBar.onUpdate(event, binding.rlContainer)
            albumDeleteDialog.setController(pageContext.optionPopup)
            albumDeleteDialog.onPageEvent(event, binding.rlContainer)
            saveProgressView.setState(pageContext.saveProgress)
            saveProgressView.update(event, binding.rlContainer)
            userLetterView.onLockChanged(event, binding.rlContainer)
            watermarkPanel.setState(pageContext.pageStack)
            watermarkPanel.toggle(event, binding.rlContainer)
            binding.overlayTipUiLayer.setState(pageContext.dataProvider)
            binding.overlayTipUiLayer.dispatchEvent(event)
            enhanceToolbarController.setDialogHandler(pageContext.saveResult)
            enhanceToolbarController.update(event, binding.rlContainer)
            exportVideoPanel.setController(pageContext.vipTracker)
            exportVideoPanel.refreshView(binding.rlContainer)
            watermarkView.setController(pageContext.headerState)
            watermarkView.update(binding.root)
            tutorialPanel.setTimer(pageContext.shootTracker)
            tutorialPanel.refresh(event, binding.root)
            albumExportView.setPresenter(pageContext.saveController)
            albumExportView.updateVisibility(binding.root)
            exportTipView.setController(pageContext.exportTip)
            exportTipView.hide(binding.root)
            gestureTipController.setState(pageContext.bottomBar)
            gestureTipController.refresh(binding.root)
            vipResourcePreview.state = pageContext.mediaController
            vipResourcePreview.refresh(event, binding.root)
            rateViewController.state = pageContext.rateView
            rateViewController.attachTo(binding.root)
            purchaseBannerController.setViewModel(pageContext.purchasePresenter)
            purchaseBannerController.updateVisibility(binding.root)
            purchaseBottomViewBinder.state = pageContext.purchaseView
            purchaseBottomViewBinder.refreshView(binding.root)
            longPressTipsController.state = pageContext.guideView
            longPressTipsController.refresh(binding.root)
            // The saved-to-album tip hides once isWithinSaveIconDuration turns false and shows
            // when it turns true. When shown, the frame view gets the save icon model only if it
            // has none, then plays from time 0.
            if (binding.vSavedToAlbumTip.isVisible) {
                if (!pageContext.isWithinSaveIconDuration()) binding.vSavedToAlbumTip.visibility = View.GONE
            } else {
                if (pageContext.isWithinSaveIconDuration()) {
                    binding.vSavedToAlbumTip.visibility = View.VISIBLE
                    if (binding.serialFrameView.getModel() == null) {
                        binding.serialFrameView.setModel(pageContext.saveIcon, null)
                    }
                    binding.serialFrameView.setTargetUs(0L)
                    binding.serialFrameView.play()
                }
            }
            scrollToFirstVisible()
            updatePermissionTips()
            updateTabState()

            // A deletion extra or a camera-edit extra reloads the grid from the selected tab. Both
            // checks can fire for one event.
            if (event.getExtraInfoAs(Any::class.java, pageContext.deleteItemEventKey) != null) {
                mediaAdapter.mediaList = pageContext.getSelectedMedia()
                mediaAdapter.notifyDataSetChanged()
                updateEmptyState()
            }

            if (event.getExtraInfoAs(Any::class.java, " RefreshByCameraEdit") != null) {
                mediaAdapter.mediaList = pageContext.getSelectedMedia()
                mediaAdapter.notifyDataSetChanged()
                updateEmptyState()
            }
            handleSelectAllEvent(event)
            // Padding is reapplied on each type 5 event so it tracks the purchase view's current
            // state.
            updatePhotoListPadding()
        }
        // Runs for every event type, including ones neither branch handles.
        ViewUtils.setVisibilityGone(
            binding.ivRemoveWatermark,
            pageContext.isWatermarkAbEnabled()
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // A permission is flagged when it is still denied and shouldShowRequestPermissionRationale
        // returns false. One flagged permission is enough to store the preference before the
        // results go to the page context.
        var isDenyPer = false
        permissions.forEach {
            if (ContextCompat.checkSelfPermission(
                    this,
                    it
                ) == PackageManager.PERMISSION_DENIED &&
                !ActivityCompat.shouldShowRequestPermissionRationale(this, it)
            ) {
                isDenyPer = true
            }
        }
        if (isDenyPer) {
            PrefsStore.setStorageDenyPerOnce(true)
        }
        pageContext.onRequestPermissionsResult(grantResults, permissions)
    }

    /**
     * super.onBackPressed is not called, so the activity closes only if the page context closes
     * it.
     */
    override fun onBackPressed() {
        pageContext.onBackPressed()
    }
}
