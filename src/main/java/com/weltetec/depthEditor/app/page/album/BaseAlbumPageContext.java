/*
 * Holds the state and controllers of an album page: the source that opened it, the mode, the
 * category tab, the folder list and the current folder. Each state change is followed by an event
 * dispatch so the view can redraw. On creation or rebinding it checks storage permission and, when
 * granted, loads folders through MediaManager. onAlbumDataLoaded then inserts an "all" folder and
 * puts special tiles ahead of every folder's files. Picking a file goes through
 * importFileLocation, which starts the enhance flow, opens the photo, or reads a saved project and
 * then analyzes it or opens the edit page. Mode and category setters call updateCameraState before
 * dispatching, so the purchase bar follows mode 1 with category 5.
 */
package com.weltetec.depthEditor.app.page.album;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;

import app.home.adapter.DraftAdapter;
import app.home.adapter.PhotoAdapter;

import album.AlbumActivity;

import ui.album.AlbumDeleteController;

import app.album.panel.AlbumItemActions;

import analytics.CameraFeatureController;
import analytics.CameraTracker;
import analytics.EnhanceEvents;
import analytics.AppConfigManager;

import app.image.BitmapUtil;

import com.accordion.pro.camera.R;
import com.weltetec.ccd.model.CameraMediaBean;
import com.weltetec.ccd.model.MediaSaveResult;
import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.album.depthanalysisloading.DepthAnalysisLoadingView2;
import com.weltetec.depthEditor.app.page.camera.CameraFunctionGroup;
import com.weltetec.depthEditor.app.page.camera.JumpIntent;
import com.weltetec.depthEditor.app.page.camera.NewCameraPageContext;
import com.weltetec.depthEditor.app.page.camera.manager.CameraProjectManager;
import com.weltetec.depthEditor.app.page.cameraAlbum.CameraCategoryBean;
import com.weltetec.depthEditor.app.page.cameraAlbum.purchaseview.PurchasePresenter;
import com.weltetec.depthEditor.app.page.cameraAlbum.purchaseview.PurchaseState;
import com.weltetec.depthEditor.app.page.edit.EditPageLauncher;
import com.weltetec.depthEditor.app.page.edit.EditPageParams;
import com.weltetec.depthEditor.app.page.edit.EditResult;
import com.weltetec.depthEditor.app.page.home.NewHomePageContext;
import com.weltetec.depthEditor.app.page.home.bean.FileItem;
import com.weltetec.depthEditor.app.page.home.bean.LocalAlbumFolder;
import app.video.DebugLog;
import com.weltetec.depthEditor.app.serviceManager.MmkvPrefs;
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;
import com.prilaren.vavcomposition.utils.file.FileLocation;
import com.tencent.mmkv.MMKV;

import app.lowlevel.FeatureConfig;

import app.demo.DemoSelectPresenter;

import app.depth3.DepthAnalysisService;

import ui.albumpreview.AlbumPreviewController;

import app.util.ThreadUtils;

import app.util2.FileUtils2;

import app.album.AlbumFilter;

import scroll.ScrollPosition;

import app.pool2.Consumer;

import app.media.EditPresetStats;
import app.media.MediaManager;

import app.gesture.GestureTipState;

import app.renvovo.EnhanceTaskState;
import app.renvovo.RenvoVoLauncher;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import device.LiveSaveHelper;

import app.tune.dialog.LoadingState;

import ui.letter.EditLockManager;

import media.MediaMetadata;
import media.MediaType2;

import app.shader.MediaUtil;

import app.album.select.AlbumSelectionController;

import app.core2.PageNavigator;

import permission.PermissionHelper;
import permission.StoragePermissions;

import app.permission.AlbumPermissionTip;

import folderpanel.FolderPanelController;

import app.project.PrjFileManager;
import app.project.PrjFilePaths;

import tips.PurchaseDialog;

import app.draft.DraftRenameController;

import app.settings.AppSettingsLauncher;


import toast.ToastUtil;

import common.ErrorReporter;
import com.weltetec.depthEditor.app.serviceManager.FeatureFlags;
import common.FilterNameHelper;

import app.camera.watermark.WatermarkDialogController;

/**
 * AC is the album activity this page is bound to; getView() is cast to AlbumActivity or Activity
 * wherever a Context is needed.
 */
public class BaseAlbumPageContext<AC extends AlbumActivity> extends BasePageContext<AC> {

    public final AppSettingsLauncher imageLoader;
    public final DepthAnalysisService mediaImporter;
    public final EditLockManager rootService;
    public final AlbumPreviewController dialogHandler;
    public final MMKV albumPrefs;
    public final FolderPanelController previewController;
    public final AlbumSelectionController tipHandler;
    public final AlbumDeleteController guideHandler;
    public final AlbumItemActions alertHandler;
    public final DraftRenameController bannerHandler;
    public final LoadingState loadingHandler;
    public final GestureTipState shortcutHandler;
    public final AlbumPermissionTip folderLoader;
    public final WatermarkDialogController tutorialHandler;
    public final PurchaseDialog ratingHandler;
    public final DepthAnalysisLoadingView2 depthAnalysisHandler;
    public final DemoSelectPresenter messageHandler;
    public final PurchasePresenter purchaseViewHandler;
    public final PurchaseState cameraBarHandler;
    /**
     * Read from FeatureConfig once, at construction; isCameraEntryAllowed instead reads the same
     * config on every call.
     */
    public final boolean useAlternateImport;

    /**
     * Sources checked in this class: 1 is the default constructor's value, 2 routes imports to the
     * enhance flow, 4 hides the camera tile, and 12 blocks showPreview and camera mode.
     */
    public int pageSource; // 页面来源
    public int pendingIndex = 0;
    public PermissionHelper permissionHelper;
    public boolean hasPermission;
    public boolean cameraModeLast = false;
    /**
     * 0 is set by switchToIdleMode and setSelectMode(false), 1 by switchToEditMode, and 2 by
     * setSelectMode(true).
     */
    public int albumMode = 0; // 0、1、2
    /**
     * Only the values accepted by setAlbumCategory are used; buildCameraFileItems filters camera
     * media by each one, and 5 is the tab that filterByTab(5) fills.
     */
    public int albumCategory = 0; // 0、1、2、4、5
    public boolean needsRefresh = false;
    /**
     * Null until the first data load sets it to the "all" folder; getCurrentFolder re-resolves it
     * against the newest folder list.
     */
    public LocalAlbumFolder currentFolder;
    public List<LocalAlbumFolder> folders;
    /**
     * Keyed by folder path; folders whose path is null all share the single null key that HashMap
     * allows.
     */
    public final Map<String, ScrollPosition> folderConfigs = new HashMap<>();
    /**
     * This field and the two adapter fields below are public, so a direct read can see null until
     * the matching getter has created the adapter.
     */
    public DraftAdapter selectionState;
    public PhotoAdapter secondaryCache;
    public PhotoAdapter thumbnailCache;
    /**
     * The insertion order in the constructor (5, 0, 1, 4, 2) is the tab order that
     * getVisibleCategories returns.
     */
    public List<CameraCategoryBean> categoryItems = new ArrayList<>();

    public BaseAlbumPageContext(PageNavigator manager) {
        // Source 1 makes isCameraSource true but isCameraEnabled false.
        this(manager, 1);
    }

    public BaseAlbumPageContext(PageNavigator manager, int cameraBehaviorSource) {
        super(manager);
        pageSource = cameraBehaviorSource;
        // Page-private store that holds the permission-request counter read by getPermissionTime.
        albumPrefs = MMKV.mmkvWithID("SP_NAME_ALBUM_PAGE", 0);
        folderLoader = new AlbumPermissionTip(this);
        imageLoader = new AppSettingsLauncher(this);
        mediaImporter = new DepthAnalysisService(this);
        useAlternateImport = FeatureConfig.getInstance().isEnabled();
        previewController = new FolderPanelController(this);
        rootService = EditLockManager.getInstance();
        dialogHandler = new AlbumPreviewController(this);
        tipHandler = new AlbumSelectionController(this);
        guideHandler = new AlbumDeleteController(this);
        alertHandler = new AlbumItemActions(this);
        bannerHandler = new DraftRenameController(this);
        loadingHandler = new LoadingState(this);
        shortcutHandler = new GestureTipState(this);
        tutorialHandler = new WatermarkDialogController(this);
        ratingHandler = new PurchaseDialog(this);
        depthAnalysisHandler = new DepthAnalysisLoadingView2(this);
        messageHandler = new DemoSelectPresenter<>(this);
        purchaseViewHandler = new PurchasePresenter(this);
        cameraBarHandler = new PurchaseState(this);

        // Counts entries into the album page in the default store, starting from 0 and adding one
        // per construction.
        MMKV mmkv = MMKV.defaultMMKV();
        int enterAlbumTime = mmkv.getInt("SP_KEY_ENTER_ALBUM_TIME", 0);
        mmkv.putInt("SP_KEY_ENTER_ALBUM_TIME", (enterAlbumTime + 1)).apply();

        categoryItems.add(new CameraCategoryBean(5, R.string.camera_album_category_vip, false));
        categoryItems.add(new CameraCategoryBean(0, R.string.camera_portrait_mode_album_all, false));
        categoryItems.add(new CameraCategoryBean(1, R.string.camera_portrait_mode_album_portrait, false));
        categoryItems.add(new CameraCategoryBean(4, R.string.camera_dslr_mode, false));
        categoryItems.add(new CameraCategoryBean(2, R.string.camera_portrait_mode_album_self, false));
    }

    public boolean isDslrSource() {
        return pageSource == 4;
    }

    public boolean isEditorSource() {
        return pageSource == 12;
    }

    /**
     * True for every source except 1, 2 and 12; for example, source 4 gives true and source 1
     * gives false.
     */
    public boolean isCameraEnabled() {
        return isCameraSource() && pageSource != 1;
    }

    public boolean hasPermission() {
        return hasPermission;
    }

    /**
     * Defaults to true when the key was never written; setScaleFitMode writes true and
     * setScaleFitModeOff writes false.
     */
    public boolean isImageScaleFill() {
        return MmkvPrefs.getBoolean("SP_KEY_ALBUM_IMAGE_SCALE_TYPE", true);
    }

    public boolean isModeTwo() {
        return albumMode == 2;
    }

    public boolean isModeOne() {
        return albumMode == 1;
    }

    public boolean isModeZero() {
        return albumMode == 0;
    }

    /**
     * Filters the whole camera media list on each call; getVisibleCategories calls this once per
     * tab.
     */
    public boolean hasVipCameraMedia() {
        return !AlbumFilter.INSTANCE.filterByTab(5, CameraProjectManager.getInstance().getMediaList()).isEmpty();
    }

    /**
     * Hides the loading state that openEditPage activated, then runs the caller's callback; the
     * edit result itself is not read.
     */
    public final Unit finishEditCallback(Runnable onBindFinish, EditResult result) {
        loadingHandler.deactivate();
        if (onBindFinish != null) {
            onBindFinish.run();
        }
        return null;
    }

    /**
     * Folders load only on a grant, but the tip is hidden and a pause event is dispatched either
     * way so the view reflects the new permission state.
     */
    public final void onPermissionResult(boolean granted) {
        if (granted) {
            hasPermission = true;
            loadAlbumFolders();
        } else {
            hasPermission = false;
        }
        folderLoader.hide();
        dispatchEvent(Event.EventTypes.pause);
    }

    /**
     * Drops the result while the page is switching or when either list is null. The passed folder
     * list is modified in place: the "all" folder goes to index 0, and every folder, including
     * "all", gets special tiles.
     */
    public final void onAlbumDataLoaded(ArrayList files, ArrayList folders) {
        if (isSwitching() || files == null || folders == null) {
            return;
        }

        AlbumActivity context = (AlbumActivity) getView();

        if (context == null) {
            return;
        }
        LocalAlbumFolder allFolder = new LocalAlbumFolder();
        allFolder.setFileItems(files);
        allFolder.setName(context.getString(R.string.page_album_top_folder_title_all));
        folders.add(0, allFolder);
        addSpecialItems(folders);
        this.folders = folders;
        // An existing selection is kept here; getCurrentFolder later swaps it for the matching
        // folder in this new list.
        if (currentFolder == null) {
            currentFolder = allFolder;
        }

        // Type 5 is shared with the scale, folder-change and select-mode events, so the extra key
        // tells listeners that this one means the data has loaded.
        Event event = new Event(5);
        event.putExtraInfo("EVENT_EXTRA_INFO_KEY_ALBUM_DATA_LOADED", "");
        dispatchEvent(event);
    }

    /**
     * Per folder, the tiles go first in this order: a permission tile if needed, a camera tile if
     * allowed, then two demo images for non-subscribers. For example, with no permission tile, the
     * camera allowed and variant A, the items become camera, demo1, demo2, then the real files.
     * Calling this twice on the same lists adds the tiles twice.
     */
    public void addSpecialItems(List<LocalAlbumFolder> folders) {
        if (folders == null) {
            ErrorReporter.report();
            return;
        }
        for (LocalAlbumFolder folder : folders) {
            List<FileItem> fileItems = folder.getFileItems();
            // A folder with no item list is reported and skipped; the remaining folders are still
            // processed.
            if (fileItems == null) {
                ErrorReporter.report();
                continue;
            }

            List<FileItem> adapter = new ArrayList<>();
            if (StoragePermissions.INSTANCE.needsPermissionItem()) {
                FileItem permissionHeader = new FileItem();
                permissionHeader.setPermissionItem(true);
                adapter.add(permissionHeader);
            }
            if (isCameraEntryAllowed()) {
                FileItem cameraItem = new FileItem();
                cameraItem.setCamera(true);
                adapter.add(cameraItem);
            }
            if (!BillingManager.getInstance().isSubscribed()) {
                FileItem demoFile1 = new FileItem();
                // fileFrom 1 is the kind that checkBitmapLoadable accepts without decoding and
                // that importFileLocation copies out to the files directory before use.
                demoFile1.setFileLocation(new FileLocation("home/demo/demo_1_231019.jpg", 1));
                demoFile1.setDemo(true);
                FileItem demoFile2 = new FileItem();
                demoFile2.setFileLocation(new FileLocation("home/demo/demo_2_231019.jpg", 1));
                demoFile2.setDemo(true);
                FileItem demoFile3 = new FileItem();
                demoFile3.setFileLocation(new FileLocation("home/demo/demo_03_cn_1.1.jpg", 1));
                demoFile3.setDemo(true);
                FileItem demoFile4 = new FileItem();
                demoFile4.setFileLocation(new FileLocation("home/demo/demo风景.jpg", 1));
                demoFile4.setDemo(true);
                if (FeatureFlags.isVariantA()) {
                    adapter.add(demoFile1);
                    adapter.add(demoFile2);
                } else {
                    adapter.add(demoFile3);
                    adapter.add(demoFile4);
                }
            }
            // Inserting the whole batch at index 0 keeps the tile order and leaves the real files
            // after the tiles.
            fileItems.addAll(0, adapter);
        }
    }

    public final void requestRefresh() {
        needsRefresh = true;
        dispatchEvent(Event.EventTypes.pause);
    }

    /**
     * Creates the helper if needed and shows the tip before the system dialog. Each request is
     * counted, and onPermissionRetry uses that count.
     */
    public void requestPermission() {
        if (permissionHelper == null) {
            initPermissionHelper();
        }
        folderLoader.show();
        String[] permissions = StoragePermissions.INSTANCE.getPermissions();
        permissionHelper.requestPermissions(permissions);
        incrementPermissionTime();
    }

    /**
     * Runs on a background thread when called from saveCameraMedia. Missing files are skipped, and
     * without a bound view nothing is saved but the loop continues. Live photos go through
     * LiveSaveHelper, with the save-both-parts option defaulting to true. Each success is
     * reported, split by whether the snapshot category was 5.
     */
    public final void saveSelectedMedia(List<CameraMediaBean> selectedItems, int savedCategory) {
        for (CameraMediaBean media : selectedItems) {
            File file = new File(media.getPath());
            if (!file.exists()) {
                continue;
            }
            MediaSaveResult saveResult = null;
            if (getView() != null) {
                if (media.isLivePhoto()) {
                    boolean saveBothLivePart = MmkvPrefs.getBoolean("SP_KEY_SAVE_LIVE_BOTH", true);
                    saveResult = LiveSaveHelper.INSTANCE.saveLivePhoto(getView(), media.getPath(), 0L, media.getVideoThumbPath(), saveBothLivePart);
                } else {
                    saveResult = MediaUtil.copyToAlbum(getView(), media, file);
                }
            }
            if (saveResult != null && saveResult.isSaveSuccess()) {
                AppConfigManager.instance.reportVipSaveSuccess();
                if (savedCategory == 5) {
                    AppConfigManager.instance.reportVipSaveSuccessVipCategory();
                } else {
                    AppConfigManager.instance.reportVipSaveSuccessOther();
                }
            }
        }
        // Runs even when nothing was saved; the refresh is posted to the UI thread because this
        // method runs off it.
        CameraProjectManager.getInstance().resetVipRemain();
        ThreadUtils.runOnUi(this::requestRefresh);
    }

    /**
     * On Android 14 (UPSIDE_DOWN_CAKE) and later, partial access to user-selected media also
     * counts as granted. hasPermission is updated as a side effect.
     */
    public boolean checkPermissionGranted() {
        if (permissionHelper == null) {
            initPermissionHelper();
        }
        String[] permissions = StoragePermissions.INSTANCE.getPermissions();
        boolean isGranted = Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE
                ? (permissionHelper.hasPermissions(permissions, false) || permissionHelper.hasPermissions(new String[]{"android.permission.READ_MEDIA_VISUAL_USER_SELECTED"}, false)) : (permissionHelper.hasPermissions(permissions, false));
        hasPermission = isGranted;
        return isGranted;
    }

    /**
     * A null model shows a toast and stops loading. A model with a depth bitmap hides loading and
     * analyzes the project. Any other model opens the edit page, which keeps loading active until
     * its callback. The caller's callback may be null in either path.
     */
    public final void handleProjectModel(String prjPath, Runnable callback, FileLocation fileLocation, PrjFileModel model) {
        if (model == null) {
            ToastUtil.showToast("获取工程文件失败？");
            loadingHandler.deactivate();
            return;
        }
        if (PrjFilePaths.hasDepthBitmap(model)) {
            loadingHandler.deactivate();
            mediaImporter.analyzeProjectWithCallback(prjPath, () -> {
                if (callback != null) {
                    callback.run();
                }
            });
        } else {
            openEditPage(fileLocation, model, () -> {
                if (callback != null) {
                    callback.run();
                }
            });
        }
    }

    /**
     * For fileFrom 1 the consumer is called at once on the calling thread. Otherwise the file is
     * decoded on a background thread, and the consumer is called on that thread with false if the
     * decode returns null or throws, including OutOfMemoryError.
     */
    public void checkBitmapLoadable(FileLocation fileLocation, Consumer<Boolean> consumer) {
        if (fileLocation.fileFrom == 1) {
            consumer.accept(true);
            return;
        }

        ThreadUtils.runAsync("checkLoadBitmapSuccessOrNot", () -> {
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(fileLocation.getAbsPath(), options);
                // Subsamples so the longer side lands near 1000 px; for 4000x3000, max(3.0, 4.0)
                // floors to 4. Images under 1000 px give 0, which BitmapFactory treats as 1.
                options.inSampleSize = (int) Math.floor(Math.max(options.outHeight / 1000.0f, options.outWidth / 1000.0f));
                options.inJustDecodeBounds = false;
                Bitmap decodeFile = BitmapFactory.decodeFile(fileLocation.getAbsPath(), options);
                if (decodeFile == null) {
                    consumer.accept(false);
                    return;
                }
                // Only whether the decode works matters, so the bitmap is recycled right away.
                BitmapUtil.recycleSafely(decodeFile);
            } catch (Exception | OutOfMemoryError e) {
                consumer.accept(false);
                return;
            }
            consumer.accept(true);
        });
    }

    public void loadAlbumFolders() {
        MediaManager.getInstance().loadAlbums(this::onAlbumDataLoaded);
    }

    /**
     * Deletes expired VIP media and dispatches a redraw only when something was deleted.
     */
    public void refreshCameraMedia() {
        List<CameraMediaBean> vipMedia = AlbumFilter.INSTANCE.filterByTab(5, CameraProjectManager.getInstance().getMediaList());
        boolean deleted = CameraProjectManager.getInstance().deleteExpired(vipMedia);
        if (deleted) {
            dispatchEvent(Event.EventTypes.pause);
        }
    }

    public void saveCameraMedia() {
        // The category is captured before going async, so a later tab switch does not change how
        // the saves are reported.
        int savedCategory = albumCategory;
        ArrayList<CameraMediaBean> allMedia = CameraProjectManager.getInstance().getMediaList();
        List<CameraMediaBean> selectedMedia = AlbumFilter.INSTANCE.filterVipResources(allMedia);
        if (selectedMedia.isEmpty()) {
            return;
        }
        ThreadUtils.runAsync("", () -> saveSelectedMedia(selectedMedia, savedCategory));
    }

    /**
     * Stores true, which isImageScaleFill reports as fill, then sends a type-5 event with the
     * scale extra.
     */
    public void setScaleFitMode() {
        MmkvPrefs.putValue("SP_KEY_ALBUM_IMAGE_SCALE_TYPE", true);
        Event event = new Event(5);
        event.putExtraInfo("EVENT_EXTRA_INFO_KEY_SCALE_ALBUM_FILL_OR_FIT", new Object());
        dispatchEvent(event);
    }

    /**
     * The camera tile is hidden when the feature config is enabled, for source 4 (the hdr tile's album;
     * isDslrSource's name says DSLR, but the DSLR camera opens its own camera album) and source-2 entries,
     * and when the preset stats disable it.
     */
    public boolean isCameraEntryAllowed() {
        return !FeatureConfig.getInstance().isEnabled() && !isDslrSource() && !isSourceTwo() && EditPresetStats.INSTANCE.isEnabled();
    }

    public void setScaleFitModeOff() {
        MmkvPrefs.putValue("SP_KEY_ALBUM_IMAGE_SCALE_TYPE", false);
        Event event = new Event(5);
        event.putExtraInfo("EVENT_EXTRA_INFO_KEY_SCALE_ALBUM_FILL_OR_FIT", new Object());
        dispatchEvent(event);
    }

    /**
     * Replaces any position already stored for the same path.
     */
    public void putFolderConfig(LocalAlbumFolder folder, ScrollPosition config) {
        folderConfigs.put(folder.getPath(), config);
    }

    public DraftAdapter getSelectionState() {
        if (selectionState == null) {
            selectionState = new DraftAdapter();
        }
        return selectionState;
    }

    /**
     * While an import is loading or depth analysis is running, back does nothing. Otherwise the
     * preview dialog closes first; after that, one layer is closed per press: pending rename, item
     * actions, delete selection, multi-select. With none open, preset stats are reset and the page
     * closes, or the home page opens animated when no previous page exists.
     */
    public void onBackPressed() {
        if (mediaImporter.isLoading() || depthAnalysisHandler.isRunning()) {
            return;
        }
        if (dialogHandler.isActive()) {
            dialogHandler.deactivate();
            return;
        }
        if (bannerHandler.isPending()) {
            bannerHandler.reset();
        } else if (alertHandler.isActive()) {
            alertHandler.dismiss();
        } else if (guideHandler.isSelectionMode()) {
            guideHandler.exitSelectionMode();
        } else if (tipHandler.isMultiSelectMode()) {
            tipHandler.exitMultiSelect();
        } else {
            EditPresetStats.INSTANCE.reset();
            BasePageContext<?> previousPage = PageNavigator.getInstance().getPreviousPage(BasePageContext.class);
            if (previousPage == null) {
                NewHomePageContext c2 = new NewHomePageContext(PageNavigator.getInstance());
                PageNavigator.getInstance().openPageAnimated(c2, true);
            } else {
                dismiss();
            }
        }
    }

    public List<LocalAlbumFolder> getFolders() {
        return folders;
    }

    /**
     * After one request the count is 1, so the first retry asks again and raises it to 2; the next
     * retry opens settings through the launcher instead.
     */
    public void onPermissionRetry() {
        if (getPermissionTime() <= 1) {
            requestPermission();
        } else {
            imageLoader.start();
        }
    }

    public FolderPanelController getPreviewController() {
        return previewController;
    }

    /**
     * No-op when already in mode 1; otherwise closes the folder panel, switches mode, and reports
     * when the VIP tab is active.
     */
    public void switchToEditMode() {
        if (!isModeOne()) {
            if (getPreviewController().isShowing()) {
                getPreviewController().hide();
            }
            albumMode = 1;
            updateCameraState();
            dispatchEvent(Event.EventTypes.pause);

            if (albumCategory == 5) {
                AppConfigManager.instance.reportVipAlbumVipCategorySelected();
            }
        }
    }

    public GestureTipState getShortcutHandler() {
        return shortcutHandler;
    }

    public void openCameraPage() {
        PageNavigator manager = getManager();
        // Avoids pushing a second camera page onto the stack.
        if (manager.hasPageOfType(NewCameraPageContext.class)) {
            return;
        }
        CameraTracker.trackAlbumEnter();
        new NewCameraPageContext(manager, JumpIntent.Normal.INSTANCE, CameraFunctionGroup.Default.INSTANCE).push();
    }

    public PhotoAdapter getThumbnailCache() {
        if (thumbnailCache == null) {
            thumbnailCache = new PhotoAdapter();
        }
        return thumbnailCache;
    }

    /**
     * Picking the current category does nothing, with no event. An unknown value is reported and
     * leaves albumCategory unchanged, yet logging, updateCameraState and the event still run with
     * the old category. Categories 0, 2 and 1 are logged; 5 is reported only in mode 1; 4 is not
     * logged.
     */
    public void setAlbumCategory(int category) {
        if (category == albumCategory) {
            return;
        }
        switch (category) {
            case 0:
            case 2:
            case 1:
            case 4:
            case 5:
                albumCategory = category;
                needsRefresh = true;
                break;
            default:
                ErrorReporter.report();
                break;
        }
        if (albumCategory == 0) {
            CameraFeatureController.INSTANCE.logEditAlbumAllClick();
        } else  if (albumCategory == 2) {
            CameraFeatureController.INSTANCE.logEditBurstClick();
        } else if (albumCategory == 1) {
            CameraFeatureController.INSTANCE.logEditBeautyClick();
        } else if (albumCategory == 5 && isModeOne()) {
            AppConfigManager.instance.reportVipAlbumVipCategorySelected();
        }
        updateCameraState();
        dispatchEvent(Event.EventTypes.pause);
    }

    public AlbumPreviewController getDialogHandler() {
        return dialogHandler;
    }

    /**
     * Ignored for source 12; otherwise closes the folder panel and enters mode 2.
     */
    public void showPreview() {
        if (isEditorSource()) {
            return;
        }
        if (getPreviewController().isShowing()) {
            getPreviewController().hide();
        }
        setSelectMode(true);
    }

    public ScrollPosition getFolderConfig(LocalAlbumFolder folder) {
        ScrollPosition config = folderConfigs.get(folder.getPath());
        // Folders never scrolled get ScrollPosition.DEFAULT rather than null.
        return config == null ? ScrollPosition.DEFAULT : config;
    }

    /**
     * Empty hook that subclasses can override; onFileItemUnselected below is its pair.
     */
    public void onFileItemSelected(FileItem item) {
    }

    public PurchasePresenter getPurchaseViewHandler() {
        return purchaseViewHandler;
    }

    /**
     * Opens the system app-details screen for this package; reports and stops when no view is
     * bound.
     */
    public void openAppSettings() {
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        Activity context = (Activity) getView();
        if (context == null) {
            ErrorReporter.report();
            return;
        }
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        context.startActivity(intent);
    }

    public PurchaseState getCameraBarHandler() {
        return cameraBarHandler;
    }

    /**
     * For source 2 the work runs in the background and the runnable is never called. A bundled
     * file is copied once to demo/image/<name> and reused after that; a failed copy yields "",
     * which fails the path check. A null metadata result ends silently. Other sources open the
     * photo directly when the alternate import is on or no project exists for the location;
     * otherwise they read the stored project.
     */
    public void importFileLocation(FileLocation location, Runnable runnable) {
        PrjFileManager prjFileManager = PrjFileManager.getInstance();
        boolean hasLocation = prjFileManager.hasLocation(location);
        if (isSourceTwo()) {
            ThreadUtils.runAsync(() -> {
                String finalPath;
                if (location.fileFrom == 1) {
                    finalPath = FileUtils2.getFilesFilePath("demo/image/" + location.getFilename());
                    if (!new File(finalPath).exists()) {
                        finalPath = FileUtils2.copyFile(location.path, finalPath) ? finalPath : "";
                    }
                } else {
                    finalPath = location.path;
                }
                if (FilterNameHelper.isValidPath(finalPath) && new File(finalPath).exists()) {
                    MediaMetadata metadata = MediaManager.getInstance().getMetadata(MediaType2.STATIC_IMAGE, new FileLocation(finalPath, 0), Long.MAX_VALUE);
                    if (metadata != null) {
                        // Rejects images whose shorter side is at least 6720 px; 7000x6720 gives
                        // 6720 and is rejected, while 8000x6000 gives 6000 and passes.
                        if (Math.min(metadata.width, metadata.height) >= 6720) {
                            EnhanceEvents.reportHdLimit();
                            ToastUtil.showToast(R.string.ultra_hd_import_resolution_limit_toast);
                            return;
                        }
                        String imagePath = finalPath;
                        // The enhance task and its page are started on the UI thread because this
                        // lambda runs on a worker thread.
                        ThreadUtils.runOnUi(() -> {
                            EnhanceTaskState.getInstance().startImageTask(1, imagePath);
                            RenvoVoLauncher.openEnhanceImage(imagePath);
                        });
                    }
                }
            });
            return;
        }

        DebugLog.Messages.clear();
        if (useAlternateImport || !hasLocation) {
            if (useAlternateImport) {
                mediaImporter.openPhotoWithoutDepth(location);
            } else {
                mediaImporter.openPhotoFile(location);
            }
        } else {
            String path = prjFileManager.resolvePath(location);
            // Only AlbumPageContext reads the model first with a loading state; other subclasses
            // hand the path straight to analysis.
            if (this instanceof AlbumPageContext) {
                loadingHandler.activate();
                PrjFileManager.getInstance().readModelAsync(path, model -> handleProjectModel(path, runnable, location, model));
            } else {
                mediaImporter.analyzeProject(path);
            }
        }
    }

    // 以路径（无路径时以名称）在最新的文件夹列表中重新定位当前文件夹
    public LocalAlbumFolder getCurrentFolder() {
        // Requires a non-null currentFolder whenever folders is set, as onAlbumDataLoaded
        // guarantees; if several folders match, the last one wins.
        List<LocalAlbumFolder> folders = this.folders;
        if (folders != null) {
            for (LocalAlbumFolder folder : folders) {
                if (folder.getPath() == null) {
                    if (folder.getName().equals(currentFolder.getName())) {
                        currentFolder = folder;
                    }
                    continue;
                }
                if (folder.getPath().equals(currentFolder.getPath())) {
                    currentFolder = folder;
                }
            }
        }
        return currentFolder;
    }

    public void onFileItemUnselected(FileItem item) {
    }

    /**
     * Leaves out the VIP tab when no VIP media exists and marks the tab equal to albumCategory as
     * selected. New beans are built on each call, so callers cannot change the template list.
     */
    public List<CameraCategoryBean> getVisibleCategories() {
        List<CameraCategoryBean> categories = new ArrayList<>(categoryItems.size());
        for (int i = 0; i < categoryItems.size(); ++i) {
            CameraCategoryBean cameraCategory = categoryItems.get(i);
            if (!hasVipCameraMedia() && cameraCategory.getTabId() == 5) {
                continue;
            }
            categories.add(new CameraCategoryBean(cameraCategory.getTabId(), cameraCategory.getTabStrRes(), albumCategory == cameraCategory.getTabId()));
        }
        return categories;
    }

    /**
     * Puts the selection controller into multi-select mode.
     */
    public void clearFileSelection() {
        getTipHandler().enterMultiSelect();
    }

    public DemoSelectPresenter getMessageHandler() {
        return messageHandler;
    }

    /**
     * From mode 1 or 2 this returns to mode 0; when already in mode 0 it toggles the folder panel
     * instead.
     */
    public void switchToIdleMode() {
        if (!isModeZero()) {
            albumMode = 0;
            updateCameraState();
            dispatchEvent(Event.EventTypes.pause);
        } else {
            FolderPanelController previewController = getPreviewController();
            if (previewController.isShowing()) {
                previewController.hide();
            } else {
                previewController.show();
            }
        }
    }

    public DepthAnalysisService getMediaImporter() {
        return mediaImporter;
    }

    /**
     * Read-modify-write of the counter; a value of 0 becomes 1.
     */
    public final void incrementPermissionTime() {
        albumPrefs.edit().putInt("SP_KEY_GET_PERMISSION_TIME", (getPermissionTime() + 1)).apply();
    }

    public DepthAnalysisLoadingView2 getDepthAnalysisHandler() {
        return depthAnalysisHandler;
    }

    /**
     * The purchase bar is active only for category 5 in mode 1; every other combination cancels
     * it.
     */
    public final void updateCameraState() {
        if (albumCategory == 5 && isModeOne()) {
            cameraBarHandler.beginPurchase();
        } else {
            cameraBarHandler.cancelPurchase();
        }
    }

    public DraftRenameController getDragHandler() {
        return bannerHandler;
    }

    /**
     * Accepts any folder, including one not in folders, and dispatches the change-folder extra.
     */
    public void setCurrentFolder(LocalAlbumFolder f) {
        currentFolder = f;
        Event event = new Event(5);
        event.putExtraInfo("EVENT_EXTRA_INFO_KEY_ALBUM_CHANGE_FOLDER", "");
        dispatchEvent(event);
    }

    public int getPageSource() {
        return pageSource;
    }

    /**
     * Dispatches a plain type-5 event with no extra info.
     */
    public void setSelectMode(boolean enable) {
        albumMode = enable ? 2 : 0;
        updateCameraState();
        dispatchEvent(new Event(5));
    }

    public AppSettingsLauncher getImageLoader() {
        return imageLoader;
    }

    public boolean isPermissionDenied() {
        return !hasPermission;
    }

    public LoadingState getLoadingHandler() {
        return loadingHandler;
    }

    public AlbumDeleteController getGuideHandler() {
        return guideHandler;
    }

    public AlbumSelectionController getTipHandler() {
        return tipHandler;
    }

    public AlbumPermissionTip getFolderLoader() {
        return folderLoader;
    }

    public PhotoAdapter getSecondaryCache() {
        if (secondaryCache == null) {
            secondaryCache = new PhotoAdapter();
        }
        return secondaryCache;
    }

    /**
     * Skips videos, and skips premium video captures unless subscribed. Category 1 keeps portrait
     * images, 2 keeps continuous photos and 4 keeps DSLR media; for non-subscribers these tabs and
     * 0 hide VIP media. Tab 5 shows only VIP media, and only to non-subscribers. Other values
     * apply no tab filter.
     */
    public List<FileItem> buildCameraFileItems() {
        List<CameraMediaBean> flMedia = CameraProjectManager.getInstance().getMediaList();
        List<FileItem> filePhotos = new ArrayList<>();
        for (CameraMediaBean media : flMedia) {
            if (media.isVideo()) {
                continue;//不显示视频
            } else if (media.isPremiumVideoCapture() && !BillingManager.getInstance().isSubscribed()) {
                continue;
            }
            if (albumCategory == 1 &&
                    (!media.isPortraitMode() || !media.isImage() || (media.isUseVipResource() && !BillingManager.getInstance().isSubscribed()))
            ) {
                continue;
            } else if (albumCategory == 2 &&
                    (!media.isContinuousPhoto() || (media.isUseVipResource() && !BillingManager.getInstance().isSubscribed()))) {
                continue;
            } else if (albumCategory == 4 &&
                    (!media.isDSLRMode() || (media.isUseVipResource() && !BillingManager.getInstance().isSubscribed()))
            ) {
                continue;
            } else if (albumCategory == 5 && (!media.isUseVipResource() || BillingManager.getInstance().isSubscribed())
            ) {
                continue;
            } else if (albumCategory == 0 &&
                    (media.isUseVipResource() && !BillingManager.getInstance().isSubscribed())
            ) {
                continue;
            }
            FileItem item = new FileItem();
            // When useNoEffectPath is true, getPath is used; otherwise getNoEffectPath is used if
            // that file exists, falling back to getPath.
            if (media.useNoEffectPath()) {
                item.fileLocation = new FileLocation(media.getPath(), 0);
            } else {
                if (media.getNoEffectPath() != null && new File(media.getNoEffectPath()).exists()) {
                    item.fileLocation = new FileLocation(media.getNoEffectPath(), 0);
                } else {
                    item.fileLocation = new FileLocation(media.getPath(), 0);
                }
            }
            if (media.isContinuousPhoto()) {
                item.isDalnoTorPhoto = true;
            }
            item.setUseVipResource(media.isUseVipResource());
            item.setTime(media.getTime());
            item.useExtendWatermark = media.useExtendWatermark();
            filePhotos.add(item);
        }
        return filePhotos;
    }

    public WatermarkDialogController getTutorialHandler() {
        return tutorialHandler;
    }

    public final int getPermissionTime() {
        return albumPrefs.getInt("SP_KEY_GET_PERMISSION_TIME", 0);
    }

    @Override
    public void onShow() {
        super.onShow();
        MMKV.defaultMMKV();
    }

    public AlbumItemActions getAlertHandler() {
        return alertHandler;
    }

    public PurchaseDialog getRatingHandler() {
        return ratingHandler;
    }

    /**
     * Loading stays active until finishEditCallback runs; the watermark flags come from the
     * project model.
     */
    public final void openEditPage(FileLocation fileLocation, PrjFileModel model, Runnable onBindFinish) {
        loadingHandler.activate();
        EditPageParams params = new EditPageParams(fileLocation, true, false, model.isNeedRenderWatermark(), model.isUseExtendWatermark(), 3, null);
        EditPageLauncher.INSTANCE.launch(params, (result) -> finishEditCallback(onBindFinish, result));
    }

    @Override
    public void onCreated() {
        super.onCreated();
        // The helper is created before the permission check, and the VIP switch below runs after
        // it, so setAlbumCategory(5) logs, updates the bar and dispatches during creation.
        this.initPermissionHelper();
        if (albumCategory == 0) {
            CameraFeatureController.INSTANCE.logPlaybackAlbumClick();
        }
        if (checkPermissionGranted()) {
            loadAlbumFolders();
        }
        cameraModeLast = isCameraSource();
        if (hasVipCameraMedia()) {
            setAlbumCategory(5);
        }
        if (hasVipCameraMedia()) {
            AppConfigManager.instance.reportVipAlbumEnter();
        }
    }

    /**
     * Results that arrive before the helper exists are dropped.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permission, int[] grantResult) {
        if (permissionHelper != null) {
            permissionHelper.onRequestResult(requestCode, permission, grantResult);
        }
    }

    /**
     * The bound view must be an Activity; grants and denials come back through onPermissionResult.
     */
    public final void initPermissionHelper() {
        if (permissionHelper == null) {
            permissionHelper = new PermissionHelper((Activity) getView(), (granted) -> onPermissionResult(granted));
        }
    }

    /**
     * Rechecks permission on each rebind and reloads folders when granted.
     */
    @Override
    public void bindTo(BasePageContext<?> basePageContext) {
        super.bindTo(basePageContext);
        if (this.checkPermissionGranted()) {
            this.loadAlbumFolders();
        }
    }

    public boolean canShowCameraEntry() {
        return isCameraEntryAllowed();
    }

    public boolean isCameraSource() {
        return pageSource != 2 && pageSource != 12;
    }

    public boolean isSourceTwo() {
        return pageSource == 2;
    }

}
