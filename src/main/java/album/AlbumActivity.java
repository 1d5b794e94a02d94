/*
 * Shows an album screen whose state lives in a page context taken from PageNavigator when the
 * activity is created. Lifecycle calls, permission results and back presses are passed on to that
 * context. Each event redraws the screen from it: types 1 and 2 inflate the layout on first
 * arrival and rebuild the photo, bridavia and draft grids, and type 5 refreshes lists, adapters
 * and tab visibility for the extra-info keys it carries. After that switch, once the binding
 * exists, helper views each take a handler from the context and redraw from the event. A
 * one-second loop on the main thread, started in onCreate and removed in onDestroy, drives the
 * countdown badge.
 */
package album;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.album.AlbumFilter;
import app.album.select.AlbumSelectionBar;
import app.camera.watermark.WatermarkView;
import app.draft.DraftRenameDialog;
import app.gesture.GestureTipController;
import app.home.adapter.DraftAdapter;
import app.home.adapter.PhotoAdapter;
import app.project.PrjFileManager;
import app.tune.dialog.SizedLoadingView;
import app.demo.DemoSelectPageView;
import app.core2.PageNavigator;
import app.lowlevel.FeatureConfig;
import dragselect.DragSelectTouchListener;
import permission.StoragePermissions;
import enhance.EnhanceToolbarController;
import ui.albumpreview.AlbumPreviewView;
import app.album.panel.AlbumOpPanel;
import scroll.ScrollPosition;
import ui.album.AlbumDeleteDialog;
import ui.page.BaseActivity;
import util.ViewUtils;
import app.shader.DensityUtil;
import com.weltetec.depthEditor.app.serviceManager.FeatureFlags;
import app.util.ThreadUtils;
import common.ViewVisibilityUtil;

import com.weltetec.ccd.model.CameraMediaBean;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.album.BaseAlbumPageContext;
import com.weltetec.depthEditor.app.page.album.depthanalysisloading.DepthAnalysisLoadingView;
import com.weltetec.depthEditor.app.page.camera.manager.CameraProjectManager;
import com.weltetec.depthEditor.app.page.cameraAlbum.CameraCategoryAdapter;
import com.weltetec.depthEditor.app.page.cameraAlbum.purchaseview.ExtremeDepthController;
import com.weltetec.depthEditor.app.page.cameraAlbum.purchaseview.PurchaseBottomViewBinder;
import com.weltetec.depthEditor.app.page.home.bean.FileItem;
import com.weltetec.depthEditor.app.page.home.bean.LocalAlbumFolder;
import com.weltetec.depthEditor.databinding.ActivityAlbumBinding;
import com.prilaren.vavcomposition.utils.file.FileLocation;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Apart from onReceiveEvent, methods read binding and pageContext without null checks, so they
 * expect the layout to be inflated by an event of type 1 or 2 and a page context to be current.
 */
public class AlbumActivity extends BaseActivity {

    /**
     * Each helper below is created once with the activity. On every event after the binding
     * exists, it gets a fresh handler from pageContext and then redraws against the root view.
     */
    public final AlbumPreviewView folderEventHelper = new AlbumPreviewView();
    public final AlbumSelectionBar permissionEventHelper = new AlbumSelectionBar();
    public final AlbumDeleteDialog draftEventHelper = new AlbumDeleteDialog();
    public final AlbumOpPanel previewEventHelper = new AlbumOpPanel();
    public final DraftRenameDialog categoryEventHelper = new DraftRenameDialog();
    public final SizedLoadingView mediaEventHelper = new SizedLoadingView();
    public final GestureTipController bannerHelper = new GestureTipController();
    public final WatermarkView hintHelper = new WatermarkView();
    public final EnhanceToolbarController tipHelper = new EnhanceToolbarController();
    public final ExtremeDepthController purchaseHelper = new ExtremeDepthController();
    public final DepthAnalysisLoadingView depthLoadingHelper = new DepthAnalysisLoadingView();
    public final DemoSelectPageView progressHelper = new DemoSelectPageView<>();
    /**
     * Stays null until the first event of type 1 or 2. That event inflates the layout exactly
     * once, guarded by the null check in onReceiveEvent.
     */
    public ActivityAlbumBinding binding;
    /**
     * Set in onCreate from the navigator. If no album page is current, the activity finishes and
     * this stays null.
     */
    public BaseAlbumPageContext<?> pageContext;
    public int grayColor = Color.parseColor("#9a9a9a");
    /**
     * photoAdapter and bridaviaAdapter come from pageContext getters in the setup methods.
     * bridaviaAdapter stays null while the bridavia feature is disabled.
     */
    public PhotoAdapter photoAdapter;
    public DraftAdapter draftAdapter;
    public PhotoAdapter bridaviaAdapter;
    public CameraCategoryAdapter categoryAdapter;
    /**
     * Kept so the next setupDraftGrid call can detach this listener from rvDraft before adding a
     * new one.
     */
    public DragSelectTouchListener dragHelper;
    public PurchaseBottomViewBinder purchaseBottomViewBinder = new PurchaseBottomViewBinder();
    /**
     * Bound to the main looper, so every run of refreshRunnable touches views on the UI thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Reposts itself after each tick once started. stopRefreshing removes the pending post.
     */
    public Runnable refreshRunnable;
    /**
     * Held so the next setupAlbumPhotos call can remove it before attaching the listener for the
     * new folder.
     */
    private RecyclerView.OnScrollListener albumScrollListener;

    /**
     * Called once, right after the layout is inflated. Every listener forwards to a small handler
     * that delegates to pageContext.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void bindClickListeners() {
        binding.tvGetPermission.setOnClickListener(v -> onPermissionClick(v));
        binding.llTopFolder.setOnClickListener(v -> onFolderClick(v));
        binding.tvDraft.setOnClickListener(v -> onDraftClick(v));
        binding.tvNoDraft.setOnClickListener(v -> onNoDraftClick(v));
        binding.tvBridavia.setOnClickListener(v -> onBridaviaClick(v));
        binding.ivBack.setOnClickListener(v -> onBackClick(v));
        binding.ivDelete.setOnClickListener(v -> onDeleteClick(v));
        binding.tvShootNow.setOnClickListener(v -> onShootNowClick(v));
    }

    /**
     * Back handling is left to pageContext. super is not called, so the activity does not finish
     * here on its own.
     */
    @Override
    public void onBackPressed() {
        pageContext.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without a current album page context the activity has nothing to show, so it closes at
        // once.
        pageContext = PageNavigator.getInstance().getCurrentPageOf(BaseAlbumPageContext.class);
        if (pageContext == null) {
            // Returning here skips onActivityCreated and the refresh loop.
            finish();
            return;
        }

        // No layout is set here. setContentView happens in onReceiveEvent when an event of type 1
        // or 2 arrives.
        pageContext.onActivityCreated(this, savedInstanceState);

        // The runnable must exist before startRefreshing posts it.
        createRefreshRunnable();
        // startRefreshing removes any pending copy first, so calling it again does not start a
        // second loop.
        startRefreshing();

    }

    /**
     * Removing the callback stops the one-second loop. Otherwise the handler would keep reposting
     * the runnable, which holds this activity, after destroy.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        stopRefreshing();
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onReceiveEvent(Event event) {
        // Only types 1, 2 and 5 rebuild grids or lists. Any other type goes straight to the helper
        // refreshes below.
        switch (event.type) {
            case 1:
            case 2: {
                // The first type 1 or 2 event inflates the layout, wires clicks and builds the
                // category bar. Later events of these types only rebuild the grids.
                if (binding == null) {
                    binding = ActivityAlbumBinding.inflate(getLayoutInflater());
                    setContentView(binding.getRoot());

                    bindClickListeners();
                    setupCategoryBar();
                }
                setupAlbumPhotos();
                setupBridaviaGrid();
                // postDraftGridSetup is passed as the callback. It moves setupDraftGrid onto the
                // UI thread, so it works from whatever thread the callback runs on.
                PrjFileManager.getInstance().removeMissingFilesAsync(this::postDraftGridSetup);
                binding.rlPhotoContainer.setPageContext(pageContext);
            }
            break;
            case 5:
                // A type 5 event before the layout exists returns outright and also skips the
                // helper refreshes after the switch.
                if (binding == null) {
                    return;
                }
                {
                    Object eventExtraInfo;

                    // 文件列表改变
                    eventExtraInfo = event.getExtraInfoAs(Object.class, "EVENT_EXTRA_INFO_KEY_ALBUM_DATA_LOADED");
                    if (eventExtraInfo != null) {
                        setupAlbumPhotos();
                        refreshFolderList();
                    }

                    eventExtraInfo = event.getExtraInfoAs(Object.class, "EVENT_EXTRA_INFO_KEY_ALBUM_CHANGE_FOLDER");
                    if (eventExtraInfo != null) {
                        setupAlbumPhotos();
                    }

                    eventExtraInfo = event.getExtraInfoAs(Object.class, "EVENT_EXTRA_INFO_KEY_DRAFT_MULTI_SELECT_MODE");
                    if (eventExtraInfo != null) {
                        // The draft adapter is refetched from pageContext. Payload 1 lets cells
                        // redraw for the multi-select change without a full rebind.
                        draftAdapter = pageContext.getSelectionState();
                        draftAdapter.notifyItemRangeChanged(0, draftAdapter.getItemCount(), 1);
                    }

                    eventExtraInfo = event.getExtraInfoAs(Object.class, "EVENT_DELETE_SELECT_ALL");
                    if (eventExtraInfo != null) {
                        setupDraftGrid();
                    }

                    // The folder view and the folder icon are refreshed on every type 5 event,
                    // whatever keys it carries.
                    binding.albumFolderView.bindPageContext(pageContext);
                    updateFolderIcon();

                    eventExtraInfo = event.getExtraInfoAs(Object.class, "EVENT_EXTRA_INFO_KEY_SCALE_ALBUM_FILL_OR_FIT");
                    // A fill/fit change rebinds all three grids in full. The draft adapter is
                    // fetched from pageContext here because the draftAdapter field is set only
                    // after a multi-select event.
                    if (eventExtraInfo != null) {
                        if (photoAdapter != null) {
                            photoAdapter.notifyDataSetChanged();
                        }
                        if (pageContext.getSelectionState() != null) {
                            pageContext.getSelectionState().notifyDataSetChanged();
                        }
                        if (bridaviaAdapter != null) {
                            bridaviaAdapter.notifyDataSetChanged();
                        }
                    }

                    updateRemindVisibility();

                    // The purchase bar binder takes the camera bar handler as its state. The
                    // bridavia bottom padding then follows that handler's purchasing flag.
                    purchaseBottomViewBinder.state = pageContext.getCameraBarHandler();
                    purchaseBottomViewBinder.refreshView(binding.getRoot());
                    updateBridaviaPadding();
                }
                break;
        }

        // These refreshes run for every event type once the binding exists. That includes the type
        // 1 or 2 event that has just inflated it.
        if (binding != null) {
            {
                progressHelper.setState(pageContext.getMessageHandler());
                progressHelper.refresh(event, binding.getRoot());
            }

            {
                binding.grantPermForAlbumDialogContainerView.setState(pageContext.getImageLoader());
                binding.grantPermForAlbumDialogContainerView.onPermissionChanged(event);
            }

            // The permission usage instruction view is refreshed only when FeatureFlags asks for
            // it.
            if (FeatureFlags.needPermUsageInstruction()) {
                binding.permUsageInstructionDialogView.setState(pageContext.getFolderLoader());
                binding.permUsageInstructionDialogView.onStateChanged(event);
            }

            {
                folderEventHelper.setController(pageContext.getDialogHandler());
                folderEventHelper.update(event, binding.getRoot());
            }

            {
                permissionEventHelper.setController(pageContext.getTipHandler());
                permissionEventHelper.onEvent(event, binding.getRoot());
            }

            {
                draftEventHelper.setController(pageContext.getGuideHandler());
                draftEventHelper.onEvent(event, binding.getRoot());
            }

            {
                previewEventHelper.setListener(pageContext.getAlertHandler());
                previewEventHelper.refresh(event, binding.getRoot());
            }

            {
                categoryEventHelper.setController(pageContext.getDragHandler());
                categoryEventHelper.show(event, binding.getRoot());
            }

            {
                mediaEventHelper.setState(pageContext.getLoadingHandler());
                mediaEventHelper.onEvent(event, binding.getRoot());
            }

            {
                // updatePermissionView runs first, and updateViewVisibility may then override
                // rlNoPermission for the active tab.
                updatePermissionView();
                updateViewVisibility();
            }

            {
                bannerHelper.setState(pageContext.getShortcutHandler());
                bannerHelper.refresh(binding.getRoot());
            }

            {
                hintHelper.setController(pageContext.getTutorialHandler());
                hintHelper.update(binding.getRoot());
            }

            {
                tipHelper.setState(pageContext.getRatingHandler());
                tipHelper.onReceiveEvent(event, binding.getRoot());
            }

            {
                depthLoadingHelper.bindState(pageContext.getDepthAnalysisHandler());
                depthLoadingHelper.updateView(event, binding.getRoot());
            }

            {
                purchaseHelper.setState(pageContext.getPurchaseViewHandler());
                purchaseHelper.refresh(binding.getRoot());
            }
        }
    }

    /**
     * Results can arrive after onCreate finished early without a page context. In that case they
     * stop after the super call.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (pageContext == null) {
            return;
        }

        pageContext.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        pageContext.onShow();
    }

    /**
     * The icon's selected state mirrors whether the preview controller is showing.
     */
    public final void updateFolderIcon() {
        binding.ivFolderIcon.setSelected(pageContext.getPreviewController().isShowing());
    }

    /**
     * Derived from isPermissionDenied alone. updateViewVisibility, called right after in
     * onReceiveEvent, hides this view in the draft and bridavia modes.
     */
    public final void updatePermissionView() {
        binding.rlNoPermission.setVisibility(pageContext.isPermissionDenied() ? View.VISIBLE : View.GONE);
    }

    /**
     * Three exclusive tab modes: two shows drafts, one shows the bridavia grid, and otherwise the
     * album photos; each branch sets every affected view so no leftover state shows.
     */
    public final void updateViewVisibility() {
        ViewUtils.INSTANCE.setVisibilityInvisible(binding.rvCategory, pageContext.isModeOne());
        if (pageContext.isModeTwo()) {
            // The delete icon appears only when at least one draft location exists.
            binding.ivDelete.setVisibility(PrjFileManager.getInstance().listAllLocations().isEmpty() ? View.GONE : View.VISIBLE);
            binding.rvDraft.setVisibility(View.VISIBLE);
            // The empty-draft hint shows when there are no drafts and permission is not denied.
            // When permission is denied and drafts are empty, llNoFile below shows instead.
            binding.rlNoDraft.setVisibility(!pageContext.isPermissionDenied() && PrjFileManager.getInstance().listAllLocations().isEmpty() ? View.VISIBLE : View.GONE);
            binding.rvAlbumPhotos.setVisibility(View.GONE);
            binding.tvDraft.setTextColor(Color.WHITE);
            binding.tvFolderName.setTextColor(0xFF555555);
            binding.rvBridaviaPhoto.setVisibility(View.GONE);
            binding.tvBridavia.setTextColor(0xFF555555);
            binding.ivFolderIcon.setVisibility(View.INVISIBLE);
            binding.rlNoPermission.setVisibility(View.GONE);
            if (pageContext.isPermissionDenied() && PrjFileManager.getInstance().listAllLocations().isEmpty()) {
                binding.llNoFile.setVisibility(View.VISIBLE);
            } else {
                binding.llNoFile.setVisibility(View.GONE);
            }
        } else {
            if (pageContext.isModeOne()) {
                // Runs before the views are set. It may reset category 5 to 0, or reload the
                // categories and items when pageContext.needsRefresh is set.
                setupBridaviaVisibilityHelper();
                binding.ivDelete.setVisibility(View.GONE);
                binding.rvDraft.setVisibility(View.GONE);
                binding.rlNoDraft.setVisibility(View.GONE);
                binding.rvAlbumPhotos.setVisibility(View.GONE);
                binding.tvDraft.setTextColor(0xFF555555);
                binding.tvFolderName.setTextColor(0xFF555555);
                binding.tvBridavia.setTextColor(Color.WHITE);
                binding.rvBridaviaPhoto.setVisibility(View.VISIBLE);
                binding.rlNoPermission.setVisibility(View.GONE);
                // A null adapter, as when bridavia is disabled, counts as empty and shows
                // llNoFile.
                if (bridaviaAdapter == null || bridaviaAdapter.getItemCount() == 0) {
                    binding.llNoFile.setVisibility(View.VISIBLE);
                } else {
                    binding.llNoFile.setVisibility(View.GONE);
                }

                binding.ivFolderIcon.setVisibility(View.INVISIBLE);
            } else {
                binding.ivDelete.setVisibility(View.GONE);
                binding.rvDraft.setVisibility(View.GONE);
                binding.rlNoDraft.setVisibility(View.GONE);
                binding.rvAlbumPhotos.setVisibility(View.VISIBLE);
                binding.tvDraft.setTextColor(0xFF555555);
                binding.tvFolderName.setTextColor(Color.WHITE);
                binding.rvBridaviaPhoto.setVisibility(View.GONE);
                binding.tvBridavia.setTextColor(0xFF555555);
                binding.llNoFile.setVisibility(View.GONE);
                binding.ivFolderIcon.setVisibility(View.VISIBLE);
                // Only the visible case is set here. Hiding is left to updatePermissionView, which
                // onReceiveEvent calls just before.
                if (!pageContext.checkPermissionGranted()) {
                    binding.rlNoPermission.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Called when album data has loaded. It pushes the page's folder list into the folder picker
     * view.
     */
    public final void refreshFolderList() {
        List<LocalAlbumFolder> list = pageContext.getFolders();
        binding.albumFolderView.setAlbumDataToRecyclerView(list);
    }

    /**
     * Rebuilds the album grid for the current folder: a new three-column layout manager, adapter
     * items, a scroll listener, the saved scroll position, the folder name and the click listener.
     */
    public final void setupAlbumPhotos() {

        LocalAlbumFolder folder = pageContext.getCurrentFolder();
        // With no current folder or no item list, the previous grid and its listener stay in
        // place.
        if (folder == null || folder.getFileItems() == null) {
            return;
        }

        // A fresh manager on each call means the scroll listener created below captures this
        // manager and this folder.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        photoAdapter = pageContext.getThumbnailCache();

        photoAdapter.setSpanCount(pageContext.getPageSource());
        photoAdapter.setItems(folder.getFileItems());

        binding.rvAlbumPhotos.setAdapter(photoAdapter);
        binding.rvAlbumPhotos.setLayoutManager(layoutManager);
        binding.rvAlbumPhotos.setClipToPadding(false);
        // With clipToPadding off, the 50dp bottom padding lets the last row scroll clear of the
        // screen's bottom edge.
        binding.rvAlbumPhotos.setPadding(0, 0, 0, DensityUtil.dp2px(50.0f));
        // The previous scroll listener is replaced on every call, so only the current folder is
        // tracked.
        if (albumScrollListener != null) {
            binding.rvAlbumPhotos.removeOnScrollListener(albumScrollListener);
        }
        albumScrollListener = new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Remember the folder's scroll position once scrolling stops
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    View v = layoutManager.getChildAt(0);
                    if (v != null && pageContext != null) {
                        // Stores the adapter position with the child's top in pixels. For example,
                        // a first visible row starting at item 6 and scrolled 40px up saves (6,
                        // -40).
                        ScrollPosition tuple = new ScrollPosition(layoutManager.getPosition(v), v.getTop());
                        pageContext.putFolderConfig(folder, tuple);
                    }
                }
            }
        };
        binding.rvAlbumPhotos.addOnScrollListener(albumScrollListener);
        // The position saved for this folder by the listener above is restored as soon as the grid
        // is rebuilt.
        ScrollPosition tuple = pageContext.getFolderConfig(folder);
        layoutManager.scrollToPositionWithOffset(tuple.getPosition(), tuple.getOffset());
        binding.tvFolderName.setText(folder.getName());

        photoAdapter.setListener(new PhotoAdapter.PhotoListener() {

            @Override
            public void onPhotoClick(FileItem item) {
                pageContext.onFileItemSelected(item);
            }

            // Project icons are hidden while the page comes from the camera source.
            @Override
            public boolean isProjectIconVisible() {
                return !pageContext.isCameraSource();
            }

            // The adapter position is lowered by one when the permission item is needed and by one
            // more when the camera entry is shown. For example, with both, position 5 gives index
            // 3; with neither, it stays 5.
            @Override
            public void onScaleClick(int position) {
                if (StoragePermissions.INSTANCE.needsPermissionItem()) {
                    pageContext.getDialogHandler().setCurrentIndex(pageContext.canShowCameraEntry() ? position - 2 : position - 1);
                } else {
                    pageContext.getDialogHandler().setCurrentIndex(pageContext.canShowCameraEntry() ? position - 1 : position);
                }
                // Source 0 marks previews from the album grid; the bridavia grid uses 1.
                pageContext.getDialogHandler().activate(0);
                pageContext.showPreview();
            }

            @Override
            public void onCameraClick() {
                pageContext.openCameraPage();
            }

            @Override
            public void onPermissionClick() {
                pageContext.requestPermission();
            }
        });
    }

    /**
     * Rebinds the draft grid to the current draft locations and swaps in a new drag-select
     * listener. It runs after missing draft files are cleaned up and on select-all delete events.
     */
    public final void setupDraftGrid() {

        // With drafts hidden, only the tab is hidden and rvDraft keeps whatever it last showed.
        if (FeatureConfig.getInstance().isDraftHidden()) {
            binding.tvDraft.setVisibility(View.GONE);
            return;
        }

        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        DraftAdapter adapter = pageContext.getSelectionState();

        // Draft locations are read again from PrjFileManager on each call.
        adapter.setFiles(PrjFileManager.getInstance().listAllLocations());

        binding.rvDraft.setLayoutManager(layoutManager);
        binding.rvDraft.setAdapter(adapter);
        binding.rvDraft.setClipToPadding(false);
        binding.rvDraft.setPadding(0, 0, 0, DensityUtil.dp2px(50.0f));

        if (dragHelper != null) {
            binding.rvDraft.removeOnItemTouchListener(dragHelper);
        }
        // Drag mode 1 with zero hotspot offset over three columns, matching the three-span grid
        // above.
        dragHelper = DragSelectTouchListener.create(adapter, config -> {
            config.setDragMode(1);
            config.setHotspotOffset(0);
            config.setColumnCount(3);
        });
        // Each call replaces the previous touch listener on rvDraft with the newest dragHelper.
        binding.rvDraft.addOnItemTouchListener(dragHelper);

        adapter.setListener(new DraftAdapter.SelectListener() {

            @Override
            public void onItemSelectToggled(int position) {
                // Toggling an item starts drag selection from that position.
                dragHelper.setIsActive(true, position);
            }

            @Override
            public void onSelectionChanged() {
                // Selection changes are reported to the page as a pause event.
                pageContext.dispatchEvent(Event.EventTypes.pause);
            }

            @Override
            public boolean isSelectEnabled() {
                return pageContext.getTipHandler().isMultiSelectMode();
            }

            @Override
            public boolean shouldNotifyItems() {
                return false;
            }

            @Override
            public int getMaxSelectCount() {
                // Integer.MAX_VALUE puts no practical cap on how many drafts can be selected.
                return Integer.MAX_VALUE;
            }

            @Override
            public void onSelectAllRequested(boolean selectMode) {
                // Select-all is turned into entering or leaving the page's multi-select mode.
                if (selectMode) {
                    pageContext.getTipHandler().enterMultiSelect();
                } else {
                    pageContext.getTipHandler().exitMultiSelect();
                }
            }

            @Override
            public void onItemClicked(FileLocation fileLocation) {
                // Tapping a draft imports its location, with null as the second argument.
                pageContext.importFileLocation(fileLocation, null);
            }

            @Override
            public void onItemMoreClicked(int position, FileLocation fileLocation) {
                // Position and location are set before activate, so the more-options handler acts
                // on the tapped draft.
                pageContext.getAlertHandler().setPosition(position);
                pageContext.getAlertHandler().setLocation(fileLocation);
                pageContext.getAlertHandler().activate();
            }
        });
    }

    public final void setupBridaviaGrid() {

        // When bridavia is disabled only the tab is hidden; bridaviaAdapter stays null, which
        // updateViewVisibility tolerates.
        if (FeatureConfig.getInstance().isBridaviaDisabled()) {
            binding.tvBridavia.setVisibility(View.GONE);
            return;
        }
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        // Items come from pageContext.buildCameraFileItems rather than a folder. The span count
        // uses the same page source as the album grid.
        bridaviaAdapter = pageContext.getSecondaryCache();

        bridaviaAdapter.setSpanCount(pageContext.getPageSource());
        bridaviaAdapter.setItems(pageContext.buildCameraFileItems());

        binding.rvBridaviaPhoto.setAdapter(bridaviaAdapter);
        binding.rvBridaviaPhoto.setLayoutManager(layoutManager);
        binding.rvBridaviaPhoto.setClipToPadding(false);
        // Padding depends on the purchase state and is also recomputed on every type 5 event.
        updateBridaviaPadding();

        bridaviaAdapter.setListener(new PhotoAdapter.PhotoListener() {

            @Override
            public void onPhotoClick(FileItem item) {
                // Selecting in the bridavia grid calls onFileItemUnselected, unlike the album grid.
                pageContext.onFileItemUnselected(item);
            }

            @Override
            public boolean isProjectIconVisible() {
                return !pageContext.isCameraSource();
            }

            @Override
            public void onScaleClick(int position) {
                // The position is passed through unchanged, with no offset for permission or
                // camera cells.
                pageContext.getDialogHandler().setCurrentIndex(position);
                pageContext.getDialogHandler().activate(1);
                pageContext.showPreview();
            }

            @Override
            public void onCameraClick() {
                pageContext.openCameraPage();
            }

            @Override
            public void onPermissionClick() {
                pageContext.requestPermission();
            }
        });
    }

    /**
     * Builds the horizontal category list once per layout inflation. Clicks pass the chosen
     * category to pageContext.setAlbumCategory.
     */
    public final void setupCategoryBar() {
        categoryAdapter = new CameraCategoryAdapter(pageContext.getVisibleCategories(), 4);
        binding.rvCategory.setLayoutManager(new LinearLayoutManager(binding.rvCategory.getContext(), RecyclerView.HORIZONTAL, false));
        binding.rvCategory.setAdapter(categoryAdapter);
        categoryAdapter.setOnCategoryClick(new Function1<Integer, Unit>() {
            @Override
            public Unit invoke(Integer p1) {
                pageContext.setAlbumCategory(p1);
                return null;
            }
        });
        // Scrolling the bar keeps the countdown badge next to the first category, but only while
        // the badge is visible.
        binding.rvCategory.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                updateRemindPosition(false);
            }
        });

        // Posting waits for a layout pass, so the first category item exists when the badge is
        // first placed.
        binding.rvCategory.post(this::onCategoryLaidOut);
    }

    /**
     * Each run ticks the badge and then reposts itself one second later. This continues until
     * stopRefreshing removes the pending post.
     */
    public final void createRefreshRunnable() {
        refreshRunnable = new Runnable() {
            @Override
            public void run() {
                tickRemindTime();
                // Reposting after the tick keeps one second between the end of one run and the
                // start of the next.
                mainHandler.postDelayed(this, 1_000);
            }
        };
    }

    public final void onCategoryLaidOut() {
        updateRemindPosition(true);
    }

    public final void onPermissionClick(View v) {
        pageContext.onPermissionRetry();
    }

    public final void onFolderClick(View v) {
        pageContext.switchToIdleMode();
    }

    public final void onDraftClick(View v) {
        // Mode 2 shows the drafts (mode 1 is the bridavia grid); setSelectMode(false) leaves it.
        pageContext.setSelectMode(true);
    }

    /**
     * Leaving the empty-draft view also ends multi-select mode.
     */
    public final void onNoDraftClick(View v) {
        pageContext.setSelectMode(false);
        pageContext.getTipHandler().exitMultiSelect();
    }

    public final void onBridaviaClick(View v) {
        pageContext.switchToEditMode();
    }

    public final void onBackClick(View v) {
        pageContext.onBackPressed();
    }

    public final void onDeleteClick(View v) {
        pageContext.clearFileSelection();
    }

    public final void onShootNowClick(View v) {
        pageContext.openCameraPage();
    }

    /**
     * setupDraftGrid touches views, so it is moved to the UI thread whatever thread calls this.
     */
    public final void postDraftGridSetup() {
        ThreadUtils.runOnUiThread(this::setupDraftGrid);
    }

    public final void updateRemindVisibility() {
        // The countdown badge shows only in mode one while there is a VIP camera shot.
        boolean visible = pageContext.isModeOne() && pageContext.hasVipCameraMedia();
        ViewVisibilityUtil.setVisible(visible, binding.flRemindTime);
    }

    /**
     * Called each second from refreshRunnable. It updates badge visibility first, and only when
     * the badge shows does it update the text, the bridavia cells and the page's camera media.
     */
    public final void tickRemindTime() {
        updateRemindVisibility();

        // Tab 5 items are filtered from the camera project's media list on every tick, even while
        // the badge is hidden.
        List<CameraMediaBean> data = AlbumFilter.INSTANCE.filterByTab(5, CameraProjectManager.getInstance().getMediaList());
        if (binding.flRemindTime.getVisibility() == View.VISIBLE) {
            // The badge shows only while tab 5 has an item, so the list is not empty here.
            CameraMediaBean mediaBean = data.get(0);
            // Time left of the 10-minute window since the latest camera media
            long removedTime = System.currentTimeMillis() - mediaBean.getTime();
            // Clamped at zero. For example, an item taken 4 min 30 s ago gives 600000 - 270000 =
            // 330000 ms, which is shown as 05:30; past ten minutes it stays at 00:00.
            long remindTime = Math.max(600000L - removedTime, 0L);
            binding.tvRemindTime.setText(DateUtils.formatElapsedTime(remindTime / 1000));

            // Cells are refreshed only while category 5 is selected.
            if (pageContext.albumCategory == 5) {
                // Payload 0 lets bridavia cells refresh their countdown without full rebinds.
                bridaviaAdapter.notifyItemRangeChanged(0, bridaviaAdapter.getItemCount(), 0);
            }
            // The page's camera media is refreshed on each tick while the badge shows.
            pageContext.refreshCameraMedia();
        }
    }

    public void startRefreshing() {
        stopRefreshing();
        mainHandler.post(refreshRunnable);
    }

    public void stopRefreshing() {
        mainHandler.removeCallbacks(refreshRunnable);
    }

    public final void setupBridaviaVisibilityHelper() {
        // With no VIP camera shot left, category 5 is not valid, so fall back to category 0
        // and skip the refresh.
        if ((!pageContext.hasVipCameraMedia() && pageContext.albumCategory == 5)) {
            pageContext.setAlbumCategory(0);
            return;
        }

        // needsRefresh is cleared before reloading, so categories and bridavia items are rebuilt
        // once per request.
        if (pageContext.needsRefresh) {
            pageContext.needsRefresh = false;
            categoryAdapter.setCategories(pageContext.getVisibleCategories());
            categoryAdapter.notifyDataSetChanged();
            bridaviaAdapter.setItems(pageContext.buildCameraFileItems());
            bridaviaAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Places the countdown badge 38dp in from the right edge of the first category item. It does
     * nothing until that item is laid out.
     */
    public final void updateRemindPosition(boolean forceLayout) {
        RecyclerView.LayoutManager lm = binding.rvCategory.getLayoutManager();
        if (!(lm instanceof LinearLayoutManager)) {
            return;
        }

        LinearLayoutManager llm = (LinearLayoutManager) lm;
        View firstItem = llm.findViewByPosition(0);
        if (firstItem == null) {
            return;
        }

        // A hidden badge is moved only when forced, as the first call after layout does.
        if (binding.flRemindTime.getVisibility() == View.VISIBLE || forceLayout) {
            // For example, a first item at x=16 px and 200 px wide, with 38dp = 114 px on a 3x
            // screen, gives posX 102.
            float posX = firstItem.getX() + firstItem.getWidth() - DensityUtil.dp2px(38.0F);
            binding.flRemindTime.setX(posX);
        }
    }

    public final void updateBridaviaPadding() {
        if (pageContext.getCameraBarHandler().isPurchasing()) {
            // While purchasing, the padding is the screen width times 311/375 plus 5dp. For
            // example, a 1080 px wide 3x screen gives 1080*311/375 = 895 (integer division) + 15 =
            // 910 px.
            int padding = DensityUtil.getScreenWidth() * 311 / 375 + DensityUtil.dp2px(5.0F);
            binding.rvBridaviaPhoto.setPadding(0, 0, 0, padding);
        } else {
            binding.rvBridaviaPhoto.setPadding(0, 0, 0, DensityUtil.dp2px(50.0f));
        }
    }

}
