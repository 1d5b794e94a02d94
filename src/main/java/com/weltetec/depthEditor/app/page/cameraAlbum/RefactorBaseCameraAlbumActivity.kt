/*
 * Runs a camera-album grid screen from events passed to onReceiveEvent. All page state and actions
 * live in a RefactorCameraAlbumPageContext, which onCreate fetches from the shared navigator and
 * initializes. Every other method reads it, so onCreate must run first. An event of type 1
 * attaches the layout, builds the three-column grid and wires click handlers. An event of type 5
 * hands each helper its object from pageContext, binds or notifies it, then recomputes the save
 * icon, permission banner, empty view and selection from pageContext.
 */
package com.weltetec.depthEditor.app.page.cameraAlbum

import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.databinding.ActivityCameraAlbumBinding
import app.core2.PageNavigator as AppContext
import shared.editor.app.main.page.BasePageActivity
import shared.editor.app.main.page.album.adapter.CameraMediaBeanAdapter
import dragselect.DragSelectTouchListener
import shared.editor.app.main.page.album.file.FileSelectHelper
import shared.editor.app.main.page.album.gesture.GestureHelper
import shared.editor.app.main.page.album.layout.LayoutHelper
import shared.editor.app.main.page.album.progress.ProgressBarHelper
import shared.editor.app.main.page.album.scale.ScaleHelper
import shared.editor.app.main.page.album.selection.SelectionHelper
import shared.editor.app.main.page.album.sidebar.SidebarHelper
import shared.editor.app.main.page.album.sort.SortHelper
import shared.editor.app.main.page.album.top.bar.TopBarHelper
import shared.editor.app.main.page.album.top.bar.save.SaveHelper
import shared.editor.app.main.page.common.media.SelectedMediaManager
import shared.editor.app.main.page.common.permission.PermissionPrefs
import shared.editor.app.main.page.common.share.ui.panel.ShareUiHelper
import shared.editor.app.main.page.dialog.alert.DialogHelper
import shared.editor.app.main.page.dialog.tip.TipHelper
import shared.editor.app.main.page.list.bottom.placeholder.ListHelper
import shared.editor.app.main.page.menu.panel.MenuHelper
import shared.editor.app.main.page.watermark.expand.WatermarkHelper
import app.context2.AppContextHolder
import app.shader.DensityUtil

/**
 * Open, so a subclass can call super and add its own steps to event handling and lifecycle
 * callbacks.
 */
open class RefactorBaseCameraAlbumActivity : BasePageActivity() {

    /**
     * Inflated on first access; this one binding is attached by setContentView on a type-1 event
     * and used by all later view updates.
     */
    val binding by lazy { ActivityCameraAlbumBinding.inflate(layoutInflater) }

    /**
     * Created with this activity and, in setupRecyclerView, also given to pageContext as
     * saveDialog.
     */
    val adapter by lazy { CameraMediaBeanAdapter(this) }


    /**
     * Assigned in onCreate; if no navigator instance exists, onCreate finishes without assigning
     * it, and any later read throws.
     */
    lateinit var pageContext: RefactorCameraAlbumPageContext

    // helpers
    private val selectionHelper = SelectionHelper()
    private val fileSelectHelper = FileSelectHelper()
    private val topBarHelper = TopBarHelper()
    private val menuHelper = MenuHelper()
    private val scaleHelper = ScaleHelper()

    private val gestureHelper = GestureHelper()
    private val sidebarHelper = SidebarHelper()
    private val tipHelper = TipHelper()
    private val saveHelper = SaveHelper()
    private val watermarkHelper = WatermarkHelper()

    private val progressBarHelper = ProgressBarHelper()
    private val shareUiHelper = ShareUiHelper()
    private val listHelper = ListHelper()
    private val layoutHelper = LayoutHelper()
    private val sortHelper = SortHelper()
    private val dialogHelper = DialogHelper()


    /**
     * Exists only after setupRecyclerView has run on a type-1 event; pageContext also holds it as
     * previewListener.
     */
    private lateinit var dragSelectTouchListener: DragSelectTouchListener


    /**
     * Event types other than 1 and 5 skip both branches but still reach the bottom-tip update at
     * the end.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun onReceiveEvent(event: Event) {

        when (event.type) {
            // Attaches the inflated layout, then builds the grid and the click handlers, both of
            // which read pageContext.
            1 -> {
                setContentView(binding.root)

                setupRecyclerView()

                bindClickListeners()
            }

            // For each helper, setState comes before onReceiveEvent or bindView, so the helper
            // works on the object pageContext holds at this event; share, list, layout, sort and
            // dialog helpers bind to the root view, the others to rlContainer.
            5 -> {

                topBarHelper.setState(pageContext.titleState)
                topBarHelper.onReceiveEvent(event, binding.rlContainer)

                selectionHelper.setState(pageContext.mediaWatermarkHelper)
                selectionHelper.onReceiveEvent(event, binding.rlContainer)

                fileSelectHelper.setState(pageContext.historyHelper)
                fileSelectHelper.bindView(binding.rlContainer)

                menuHelper.setState(pageContext.mediaPanel)
                menuHelper.onReceiveEvent(event, binding.rlContainer)

                scaleHelper.setState(pageContext.selectAllController)
                scaleHelper.onReceiveEvent(event, binding.rlContainer)

                gestureHelper.setState(pageContext.menuPanel)
                gestureHelper.onReceiveEvent(event, binding.rlContainer)

                sidebarHelper.setState(pageContext.albumTaskHelper)
                sidebarHelper.onReceiveEvent(event, binding.rlContainer)

                // tipHelper is the only helper notified without a setState call first.
                tipHelper.onReceiveEvent(event, binding.rlContainer)

                saveHelper.setState(pageContext.mediaProvider)
                saveHelper.onReceiveEvent(event, binding.rlContainer)

                // stateRestoreView is a view from the binding, not a helper, but follows the same
                // setState-then-notify order.
                binding.stateRestoreView.setState(pageContext.fileStore)
                binding.stateRestoreView.onReceiveEvent(event)

                watermarkHelper.setState(pageContext.cameraEventHelper)
                watermarkHelper.onReceiveEvent(event, binding.rlContainer)

                progressBarHelper.setState(pageContext.tipController)
                progressBarHelper.bindView(binding.rlContainer)

                shareUiHelper.setState(pageContext.shareHelper)
                shareUiHelper.bindView(binding.root)

                listHelper.setState(pageContext.mediaLoader)
                listHelper.onReceiveEvent(event, binding.root)

                layoutHelper.setState(pageContext.progressHelper)
                layoutHelper.bindView(binding.root)

                sortHelper.setState(pageContext.vipHelper)
                sortHelper.bindView(binding.root)

                dialogHelper.setState(pageContext.gestureTipHelper)
                dialogHelper.bindView(binding.root)

                // Visibility changes only on a transition of isSaveCooldown, so the animation
                // restarts from frame 0 once per cooldown start and is not restarted by later
                // type-5 events while it stays visible.
                if (binding.saveIconLayout.visibility == View.VISIBLE) {
                    if (!pageContext.isSaveCooldown) {
                        binding.saveIconLayout.visibility = View.GONE
                    }
                } else {
                    if (pageContext.isSaveCooldown) {
                        binding.saveIconLayout.visibility = View.VISIBLE
                        // The icon view is initialized with saveIconTimer only while it has no
                        // model; later cooldowns reuse that model.
                        if (binding.saveIconView.model == null) {
                            binding.saveIconView.init(pageContext.saveIconTimer, null)
                        }
                        binding.saveIconView.seekTo(0)
                        binding.saveIconView.play()
                    }
                }

                updateSelectedViewHolder()
                updatePermissionTips()
                // A non-null extra under deleteItemKey makes the whole grid redraw and the empty
                // view be rechecked.
                if (event.getExtraInfoAs(Any::class.java, pageContext.deleteItemKey) != null) {
                    adapter.notifyDataSetChanged()
                    updateEmptyState()
                }
                updateSelection(event)
            }
        }

        // Runs for every event type, so the bottom tip follows isBatchSaveEnabled whichever branch
        // ran.
        binding.bottomTipView.visibility = if (!pageContext.isBatchSaveEnabled) View.GONE else View.VISIBLE
    }

    /**
     * The drag-select spanCount of 3 matches the GridLayoutManager's three columns, so drag
     * positions map to the right cells; the 50 dp bottom padding with clipToPadding on keeps the
     * last row 50 dp above the list's bottom edge.
     */
    fun setupRecyclerView() {
        val layoutManager = GridLayoutManager(this, 3)
        binding.recyclerView.apply {
            setHasFixedSize(true)
            this.layoutManager = layoutManager
            clipToPadding = true
            setPadding(0, 0, 0, DensityUtil.dpToPx(50f))
        }

        // The adapter is given pageContext.usefulPhotos; updateEmptyState and updateSelection
        // check the size of that same property.
        val photos = pageContext.usefulPhotos
        adapter.setData(photos)
        binding.recyclerView.adapter = adapter

        dragSelectTouchListener = DragSelectTouchListener.create(adapter) {
            it.selectMode = 1
            it.startOffset = 0
            it.spanCount = 3
        }
        binding.recyclerView.addOnItemTouchListener(dragSelectTouchListener)

        // With supportsChangeAnimations off, changed items rebind in place instead of
        // cross-fading.
        val animator = binding.recyclerView.itemAnimator
        if (animator is SimpleItemAnimator) {
            animator.supportsChangeAnimations = false
        }

        updateEmptyState()

        // Hands the listener and adapter to pageContext; these assignments exist only after a
        // type-1 event.
        pageContext.previewListener = dragSelectTouchListener
        pageContext.saveDialog = adapter
        binding.headerView.setPageContext(pageContext)
    }

    /**
     * The back arrow and close button both call pageContext.close(). Each reported item position
     * stores what recyclerView.Z returns for that position as selectedViewHolder.
     */
    fun bindClickListeners() {
        adapter.setAlbumListener(pageContext.albumListener)
        adapter.setOnItemPositionListener {
            pageContext.selectedViewHolder = binding.recyclerView.Z(it)
        }

        binding.ivBack.setOnClickListener {
            pageContext.close()
        }

        binding.closeButton.setOnClickListener {
            pageContext.close()
        }
        binding.selectAllButton.setOnClickListener {
            pageContext.showGestureSelectAll()
        }
        binding.bottomTipView.setOnClickListener {
            pageContext.hideBottomTips()
        }
    }

    fun updateSelectedViewHolder() {
        val index = pageContext.mediaWatermarkHelper.getCurrentIndex()
        // Returns early, leaving selectedViewHolder unchanged, when the index is at or past the
        // item count, e.g. index 3 with 3 items.
        if (index >= adapter.itemCount) {
            return
        }

        pageContext.selectedViewHolder = binding.recyclerView.Z(index)
    }

    /**
     * Redraws the grid, sets the select-all button from the shared selection count, then syncs
     * adapter selection with selectAllController.
     */
    fun updateSelection(event: Event) {
        adapter.notifyDataSetChanged()
        updateEmptyState()
        val selectionCount = SelectedMediaManager.getInstance().getSelectedList().size
        // Example: with 0 selected and 10 photos, updateEmptyState shows the button and this hides
        // it; with 2 selected and no photos it stays hidden as updateEmptyState left it.
        if (selectionCount == 0) {
            binding.selectAllButton.visibility = View.GONE
        } else if (pageContext.usefulPhotos.size != 0) {
            binding.selectAllButton.visibility = View.VISIBLE
        }

        // When select-all is inactive, the adapter is cleared on each call. When it is active,
        // selectAll or unselectAll runs only if the event carries an EVENT_UPDATE_SELECT_ALL
        // extra.
        if (!pageContext.selectAllController.isActive()) {
            adapter.unselectAll()
        } else {
            val selectAllEvent = event.getExtraInfoAs(Any::class.java, "EVENT_UPDATE_SELECT_ALL")
            if (selectAllEvent != null) {
                if (pageContext.selectAllController.isAllSelected()) {
                    adapter.selectAll()
                } else {
                    adapter.unselectAll()
                }
            }
        }
    }

    /**
     * Shows the storage-permission banner while isFillMode is set, with the app name inserted into
     * the content text through String.format; otherwise hides it.
     */
    fun updatePermissionTips() {
        val shouldTip = pageContext.isFillMode
        if (shouldTip) {
            binding.tvPermissionTitle.setText(R.string.page_camera_top_permission_storage_title)
            val tips = getString(R.string.page_camera_top_permission_storage_content)
            binding.tvPermissionContent.text = String.format(tips, AppContextHolder.getAppName())
            binding.permissionTipLayout.visibility = View.VISIBLE
        } else {
            binding.permissionTipLayout.visibility = View.GONE
        }
    }

    /**
     * Sets the empty view and the select-all button to opposite states from the size of
     * usefulPhotos.
     */
    fun updateEmptyState() {
        val isEmpty = pageContext.usefulPhotos.size == 0
        if (isEmpty) {
            binding.emptyView.visibility = View.VISIBLE
            binding.selectAllButton.visibility = View.GONE
        } else {
            binding.emptyView.visibility = View.GONE
            binding.selectAllButton.visibility = View.VISIBLE
        }
    }

    /**
     * super.onBackPressed is not called, so pageContext decides whether the activity closes.
     */
    override fun onBackPressed() {
        pageContext.handleBackPress()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val mainContext = AppContext.getInstance() ?: run {
            finish()
            return
        }
        // initialize gets this activity and the saved state before refreshWindowState runs.
        pageContext = mainContext.getCurrentPageOf(RefactorCameraAlbumPageContext::class.java) as RefactorCameraAlbumPageContext
        pageContext.initialize(this, savedInstanceState)

        refreshWindowState()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Any requested permission that is still denied, and for which the system no longer offers
        // a rationale, sets the never-ask-again flag; the flag is only set to true here, and the
        // raw results still go to pageContext.
        var shouldShowSettings = false
        permissions.forEach {
            if (ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_DENIED
                && !ActivityCompat.shouldShowRequestPermissionRationale(this, it)
            ) {
                shouldShowSettings = true
            }
        }
        if (shouldShowSettings) {
            PermissionPrefs.setNeverAskAgain(true)
        }

        pageContext.handlePermissionResult(grantResults, permissions)
    }

    override fun onResume() {
        super.onResume()
        // onPageShow runs before the window state is refreshed on every resume, as in onCreate.
        pageContext.onPageShow()
        refreshWindowState()
    }
}
