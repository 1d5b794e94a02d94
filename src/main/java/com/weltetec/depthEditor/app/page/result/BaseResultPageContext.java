/*
 * Holds page state and actions for the result screen: saving to the gallery, sharing, back
 * handling, rate prompts, navigation to other pages, and picking up results from enhance tasks.
 * The constructor builds the page's helper objects and gives each one this context. The accessors
 * hand those helpers out, sometimes the same helper under several names. Saves run one at a time
 * on a single worker thread and report back on the main thread; saving, saved and savedUri are
 * shared between the two threads. Either openEnhanceIntroduce method records enhanceImagePath, the
 * EventBus handler matches finished tasks against it, and bindTo opens a matched result once.
 */
package com.weltetec.depthEditor.app.page.result;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;

import analytics.EditCompletionTracker;
import analytics.EnhanceEvents;
import analytics.FinishPageEvents;
import analytics.RatingPopupEvents;
import analytics.SettingsDoneEvents;
import analytics.VersionPopupEvents;

import app.renvovo.EnhanceTaskState;
import app.renvovo.RenvoVoLauncher;
import app.renvovo.RenvoVoPrefs;
import app.renvovo.IntSettingHolder;

import app.savetip.SaveTipTimer;

import app.lowlevel.FeatureConfig;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.album.AlbumPageContext;
import com.weltetec.depthEditor.app.page.cameraAlbum.CameraAlbumPageContext;
import com.weltetec.depthEditor.app.page.renvovo.bean.EnhanceEvent;
import com.weltetec.depthEditor.app.page.renvovo.bean.EnhanceTask;
import com.weltetec.depthEditor.app.page.renvovo.introduce.EnhanceIntroducePageContext;
import com.weltetec.depthEditor.app.page.renvovo.taskpage.EnhanceTaskPageContext;
import com.weltetec.depthEditor.app.page.home.BaseNewHomePageContext;
import com.weltetec.depthEditor.app.page.home.NewHomePageContext;
import com.weltetec.depthEditor.app.page.home.newResourcePopupWindowDialog.bean.FeatureInfo;
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext;
import com.weltetec.depthEditor.app.page.result.view.bottomMenuContainer.BottomMenuContainer;
import com.weltetec.depthEditor.app.serviceManager.config.ConfigManager;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;
import com.prilaren.vavcomposition.utils.file.FileLocation;
import com.tencent.mmkv.MMKV;

import app.tutorial.TutorialState;

import resultwork.UserWorkPresenter;

import userwork.UserWorkStore;

import router.PageRouter;

import share.ResultSharer;

import app.util.ThreadUtils;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.dialog2.RateUsDialog;

import app.depth2.ProcessContext;

import geometry.ImageSize;

import app.media.MediaManager;

import app.shader.DensityUtil;
import common.ErrorReporter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import result.quit.QuitExportingController;

import app.page.popup.EditPopupController;

import menu.BottomMenuState;

import toast.ToastUtil;

import media.MediaMetadata;

import exif.ExifInfoReader;

import enhance.EnhanceTaskManager;

import app.bitmaputil.BitmapUtil;

import ui.span.CenteredImageSpan;

import app.core2.PageNavigator;

import app.feature.FeatureManager;

import app.result.render.CanvasState;

import tip.TipState;

public class BaseResultPageContext extends BasePageContext<ResultActivity> {

    /**
     * A single named thread, so saves queued here run one after another off the main thread.
     */
    public final ExecutorService saveExecutor = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r);
        t.setName("ResultPageSaveWorker");
        return t;
    });
    /**
     * saving blocks new save requests until the main-thread callback clears it; saved and savedUri
     * let a later share reuse the stored image instead of saving again.
     */
    public boolean saved;
    public boolean saving;
    public Uri savedUri;

    public final PrjFileModel prjFileModel;
    public final UserWorkStore userWorkStore;
    public final UserWorkPresenter userWorkPresenter;
    public final QuitExportingController quitExportingController;
    public final TutorialState tutorialState;
    public final SaveTipTimer uploadQueue;
    public final CanvasState canvasState;
    public final TipState tipState;
    public final BottomMenuState bottomMenuState;
    public final EditPopupController editPopupController;
    public final ImageSize imageSize = new ImageSize();
    public final MMKV resultPagePrefs;
    public boolean sceneFlag = false;
    /**
     * Read once in the constructor; checkRateDialog and openAlbum ask FeatureConfig again instead
     * of using this value.
     */
    public final boolean vipUser;
    public SpannableString emojiText;

    /**
     * Set by either openEnhanceIntroduce method and compared against the image path of each
     * finished task.
     */
    public String enhanceImagePath;
    public boolean enhanceResultMatched;
    public String reprocessFilePath;
    /**
     * Makes bindTo open the enhance result only once.
     */
    public boolean enhanceResultApplied;
    public boolean applyResultReceived;

    public BaseResultPageContext(PageNavigator manager, PrjFileModel prj) {
        super(manager);
        vipUser = FeatureConfig.getInstance().isVip();
        prjFileModel = prj;
        userWorkStore = new UserWorkStore(this);
        userWorkPresenter = new UserWorkPresenter(this);
        quitExportingController = new QuitExportingController(this);
        tutorialState = new TutorialState(this);
        uploadQueue = new SaveTipTimer(this);
        canvasState = new CanvasState(this);
        tipState = new TipState(this);
        bottomMenuState = new BottomMenuState(this);
        resultPagePrefs = MMKV.mmkvWithID("SP_NAME_RESULT_PAGE", 0);
        editPopupController = new EditPopupController(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEnhanceTaskEvent(EnhanceEvent event) {
        EnhanceTask enhanceTask = event.enhanceTask;
        if (event.isFinishEvent()) {
            // TextUtils.equals treats two nulls as equal, so they also count as a match; a later
            // finish event for another image resets the match to false.
            enhanceResultMatched = TextUtils.equals(enhanceImagePath, enhanceTask.userImagePath);
            if (enhanceResultMatched) {
                reprocessFilePath = enhanceTask.reprocessFile;
            }
        } else if (event.isApplyResult()) {
            // Apply events carry no path check; bindTo still needs a matched finish before it acts
            // on this flag.
            applyResultReceived = true;
            EnhanceTaskManager.getInstance().markDownloadViewed(enhanceTask);
        }
        // Every enhance event pauses the page, whatever its kind.
        dispatchEvent(Event.EventTypes.pause);
    }

    @Override
    public Class<? extends Activity> getActivityClass() {
        return ResultActivity.class;
    }

    @Override
    public void bindTo(BasePageContext<?> nextPage) {
        super.bindTo(nextPage);
        bottomMenuState.bindContext(nextPage);

        if (nextPage instanceof PurchasePageContext) {
            dispatchEvent(Event.EventTypes.pause);
        }

        // All three must hold: the finished task was for this page's image, an apply event has
        // arrived, and nothing has been applied yet. The reprocessed file is then opened in the
        // main controller and the session is marked applied.
        if (enhanceResultMatched && applyResultReceived && !enhanceResultApplied) {
            EnhanceEvents.trackEnhanceApplyShow();
            PageNavigator.getInstance().getMainController().getHintController().openFile(new FileLocation(reprocessFilePath, 0), false, false);
            getEnhanceController().getSession().markApplied();
            enhanceResultApplied = true;
        }

        tipState.getTaskController().onPageChanged(nextPage);
    }

    /**
     * Returns true here and can be overridden, like isShareEnabled and isRecordEnabled.
     */
    public boolean isFinishAllowed() {
        return true;
    }

    @Override
    public void onCreated() {
        super.onCreated();
        EditCompletionTracker.trackCompletionPageEnter();

        ExifInfoReader e = ExifInfoReader.getInstance();
        e.setApertureModel(prjFileModel.getRenderModel().getApertureModel());
        dispatchEvent(Event.EventTypes.pause);
        tipState.getExportState().startExport();
        // This registration is undone in onEnter, so enhance events reach this page only between
        // the two calls.
        EnhanceTaskManager.getInstance().registerEventBus(this);
    }

    @Override
    public void onEnter() {
        super.onEnter();
        // The shared enhance task state is reset before the null check, so it is cleared even when
        // the main controller is missing.
        EnhanceTaskState.getInstance().reset();
        EnhanceTaskManager.getInstance().unregisterEventBus(this);
        ProcessContext manager = getManager().getMainController();
        if (manager == null) {
            ErrorReporter.report();
            return;
        }
        manager.getHintController().startAsyncQueue("release when exit result page", null, null);
    }

    public void setSceneFlag(boolean scene) {
        this.sceneFlag = scene;
    }

    public boolean isApplyResultReceived() {
        return applyResultReceived;
    }

    public boolean isSceneFlagged() {
        return this.sceneFlag;
    }

    public final void readImageSize(String imagePath) {
        // Reads from the file only while either dimension is still zero, so later calls reuse the
        // stored size; a failed read leaves the size at zero and the next call tries again.
        if (imageSize.height == 0 || imageSize.width == 0) {
            try {
                int[] wh = BitmapUtil.readFileSize(imagePath);
                imageSize.width = wh[0];
                imageSize.height = wh[1];
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public boolean isSmallImage() {
        // For 4000 x 8000 the shorter side, 4000, makes the image small; an unread size of 0 x 0
        // also counts as small.
        return Math.min(imageSize.width, imageSize.height) < 6720;
    }

    public boolean isShareEnabled() {
        return true;
    }

    public boolean canShowAd() {
        return !bottomMenuState.getState().isActive();
    }

    public boolean isNotExporting() {
        return !tipState.getExportState().isExporting();
    }

    public String getReprocessFilePath() {
        return reprocessFilePath;
    }

    public boolean isRecordEnabled() {
        return true;
    }

    public CanvasState getRecordController() {
        return canvasState;
    }

    public BottomMenuState getAdController() {
        return bottomMenuState;
    }

    public EditPopupController getStatsHelper() {
        return editPopupController;
    }

    public UserWorkStore getRatingTracker() {
        return userWorkStore;
    }

    public UserWorkPresenter getShareController() {
        return userWorkPresenter;
    }

    /** The VIP banner (editPopupController), as the frame menu calls it: show(from) / hide(). */
    public EditPopupController getProTipController() {
        return editPopupController;
    }

    public PrjFileModel getPrjFileModel() {
        return prjFileModel;
    }

    public QuitExportingController getQuitExportingController() {
        return quitExportingController;
    }

    public SaveTipTimer getUploadQueue() {
        return uploadQueue;
    }

    public TutorialState getTutorialState() {
        return tutorialState;
    }

    public int getTitleResId() {
        if (tipState.getExportState().isExporting()) {
            return R.string.page_result_top_title_exporting;
        }
        return R.string.page_result_top_title;
    }

    public TipState getEnhanceController() {
        return tipState;
    }

    public SpannableString buildEmojiText() {
        final Context topPage = getView();
        // Built once and cached, with or without the icon.
        if (emojiText != null) {
            return emojiText;
        }
        // The 7-character prefix "[emoji]" is the slot that the image span covers; the span range
        // 0 to 7 must match its length.
        String raw = "[emoji]" + topPage.getString(R.string.page_export_download_advanced_ai);
        emojiText = new SpannableString(raw);
        Bitmap bitmap = null;
        // The decode limit is the 16 dp side in pixels, squared; if 16 dp is 48 px, the limit is
        // 2304. A failed decode leaves the prefix showing as plain text.
        int maxSize = DensityUtil.dpToPx(16.0F) * DensityUtil.dpToPx(16.0F);
        try {
            bitmap = BitmapUtil.decodeAssetLimit("lens/emoji/edit_icon_emoji.png", maxSize);
        } catch (IOException ignore) {
        }
        if (bitmap != null) {
            CenteredImageSpan span = new CenteredImageSpan(topPage, bitmap);
            emojiText.setSpan(span, 0, 7, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return emojiText;
    }

    public void checkRateDialog() {
        // Runs only when the config timing value is 2, and only for non-VIP users.
        if (ConfigManager.getInstance().getPopNonIncentiveDialogTiming() != 2) {
            return;
        }
        if (FeatureConfig.getInstance().isVip()) {
            return;
        }

        PageRouter fpr = PageRouter.getInstance();
        int start = fpr.getRangeStart();
        int end = fpr.getRangeEnd();
        for (Integer rateTime : PageRouter.rateTimes) {
            // Acts only on a rate time with end < rateTime <= start. For start 5 and end 2, rate
            // times 3 and 5 pass, while 2 and 6 are skipped.
            if (start < rateTime || end >= rateTime) {
                continue;
            }
            // The first matching time ends the loop. Either an earlier prompt blocks it, or the
            // prompt is marked shown before the dialog is built, so a missing activity or a failed
            // show still uses it up.
            if (fpr.hasShownRate() || fpr.hasShownDialog()) {
                return;
            }
            fpr.markRateDialogShown();
            RatingPopupEvents.trackNonIncentivePopupShown();
            VersionPopupEvents.trackVersionBPopupShown();
            ResultActivity activity = getView();
            if (activity != null) {
                RateUsDialog dialog = new RateUsDialog(activity);
                dialog.setSelectedAction(1);
                try {
                    dialog.show();
                } catch (Exception e) {
                    Log.e("BaseResultPageContext", "calculateRateDialogTime: ", e);
                }
            }
            return;
        }
    }

    public void saveToAlbum(String imagePath) {
        // Requests made while a save is running are dropped.
        if (saving) {
            return;
        }
        saving = true;
        saveExecutor.execute(() -> saveImageAsync(imagePath));
    }

    public void saveOrShare(String imagePath) {
        // Once a save has succeeded, the stored savedUri is shared directly without saving again.
        if (!saved) {
            // Repeated share taps before the save completes are dropped.
            if (saving) {
                return;
            }
            saving = true;
            saveExecutor.execute(() -> saveAndShareAsync(imagePath));
        } else {
            ResultActivity activity = getView();
            if (activity == null) {
                ErrorReporter.report();
                return;
            }
            ResultSharer sharer = new ResultSharer(activity);
            sharer.shareUri(savedUri);
        }
    }

    public final void onSaveNoop() {
    }

    public final void saveImageAsync(String imagePath) {
        readImageSize(imagePath);
        // savedUri is written on the worker thread; onSavedUri then runs on the main thread with
        // the same value.
        Uri uri = savedUri = MediaManager.saveImageToGallery(getView(), imagePath);
        ThreadUtils.runOnMainThread(() -> onSavedUri(uri));
    }

    public final void onSavedUri(Uri uri) {
        // On success, saved stays true for later shares, and uploadQueue gets checkRateAndFinish
        // as its callback before it is scheduled.
        saving = false;
        if (uri != null) {
            saved = true;
            uploadQueue.setCallback(this::checkRateAndFinish);
            uploadQueue.scheduleSave();
        } else {
            ToastUtil.show("保存失败？？？");
        }
    }

    public final void checkRateAndFinish() {
        checkRateDialog();
        onSaveNoop();
    }

    public final void saveAndShareAsync(String imagePath) {
        savedUri = MediaManager.saveImageToGallery(getView(), imagePath);
        ThreadUtils.runOnMainThread(this::shareSavedUri);
    }

    public final void shareSavedUri() {
        // Skipped entirely while the page is switching.
        if (isSwitching()) {
            return;
        }
        saving = false;
        ResultActivity activity = getView();
        if (activity == null) {
            ErrorReporter.report();
            return;
        }
        if (savedUri != null) {
            saved = true;
            ResultSharer sharer = new ResultSharer(activity);
            sharer.shareUri(savedUri);
        } else {
            ToastUtil.show("保存失败？？？");
        }
    }

    public final String getCurrentImagePath() {
        // Prefers the enhance session's image, then the export result; with neither, it reports
        // the problem and returns an empty path.
        MediaMetadata meta = getEnhanceController().getSession().getMetadata();
        if (meta != null) {
            return meta.path;
        }
        meta = tipState.getExportState().getExportResult();
        if (meta == null) {
            ErrorReporter.reportMessage("");
            return "";
        }
        return meta.path;
    }

    public void handleBackAction() {
        if (isSwitching()) {
            return;
        }
        // The order matters: an export in progress asks to quit first, an active task view closes
        // next, and only then is the page dismissed. handleBack below skips the task step.
        if (tipState.getExportState().isExporting()) {
            quitExportingController.showQuitDialog();
            return;
        }
        if (tipState.getTaskController().isActive()) {
            tipState.getTaskController().close();
            return;
        }
        dismiss();
    }

    public void handleBack() {
        if (isSwitching()) {
            return;
        }
        if (tipState.getExportState().isExporting()) {
            quitExportingController.showQuitDialog();
            return;
        }
        dismiss();
    }

    public void saveCurrentToAlbum() {
        EditCompletionTracker.trackCompletionSaveClick();
        saveToAlbum(getCurrentImagePath());
    }

    public void shareCurrent() {
        // Sharing needs a finished export, even when getCurrentImagePath would take the enhance
        // session's image.
        if (tipState.getExportState().getExportResult() == null) {
            ErrorReporter.report();
            return;
        }
        EditCompletionTracker.trackCompletionShareClick();
        saveOrShare(getCurrentImagePath());
    }

    public void releaseResources() {
        SettingsDoneEvents.trackSettingsDoneClick();
        FinishPageEvents.reportArtFrameClick();
        // Activating the bottom menu state makes canShowAd return false from then on.
        bottomMenuState.getState().activate();
    }

    public void openAlbum() {
        PageNavigator manager = getManager();
        // Each navigation action does nothing once this page has left the navigator.
        if (!manager.containsPage(this)) {
            return;
        }
        FinishPageEvents.reportNextPhoto();
        if (!FeatureConfig.getInstance().isVip()) {
            FeatureInfo feature = new FeatureInfo();
            feature.setModuleId(16000);
            FeatureManager.getInstance().addFeature(feature);
        }
        // Returns to the first existing page found in this order: album, camera album, new home. A
        // new album page is pushed only when none of them is in the stack.
        if (manager.hasPageOfType(AlbumPageContext.class)) {
            manager.popUntil(AlbumPageContext.class);
            return;
        }
        if (manager.hasPageOfType(CameraAlbumPageContext.class)) {
            manager.popUntil(CameraAlbumPageContext.class);
            return;
        }
        if (manager.hasPageOfType(NewHomePageContext.class)) {
            manager.popUntil(NewHomePageContext.class);
            return;
        }
        PageNavigator.getInstance().pushPage(new AlbumPageContext(PageNavigator.getInstance()));
    }

    public void openNewHome() {
        PageNavigator manager = getManager();
        if (!manager.containsPage(this)) {
            return;
        }
        if (!manager.hasPageOfType(NewHomePageContext.class)) {
            PageNavigator.getInstance().pushPage(new NewHomePageContext(PageNavigator.getInstance()));
        } else {
            manager.popUntil(NewHomePageContext.class);
            // After popping back, any retouch tips still showing on the home page are closed.
            BaseNewHomePageContext homePage = manager.getCurrentPageOf(NewHomePageContext.class);
            if (homePage != null && homePage.getPortraitRetouchTips().isShowing()) {
                homePage.getPortraitRetouchTips().dismiss();
            }
        }
    }

    public void openEnhanceTask() {
        PageNavigator navigator = getManager();
        if (!navigator.containsPage(this)) {
            return;
        }
        EnhanceTaskState.getInstance().setState(3);
        new EnhanceTaskPageContext(navigator).push();
    }

    public void openEnhanceIntroduceAction() {
        PageNavigator navigator = getManager();
        if (!navigator.containsPage(this)) {
            return;
        }
        EnhanceEvents.reportCompletePageEnhance();
        enhanceImagePath = PageNavigator.getInstance().getMainController().getCursorController().getCacheLocation().path;
        // An empty cache path stops here, after the click event has already been reported.
        if (TextUtils.isEmpty(enhanceImagePath)) {
            return;
        }
        RenvoVoPrefs.setHasClickedResultButton(true);
        EnhanceTaskState.getInstance().startImageTask(2, enhanceImagePath);
        IntSettingHolder.INSTANCE.setValue(1);
        // Users for whom isVipWithEnhanceTimes is true go straight to enhancement; everyone else
        // sees the introduce page.
        if (RenvoVoPrefs.isVipWithEnhanceTimes()) {
            RenvoVoLauncher.openEnhanceImageAndNavigate(enhanceImagePath, false);
        } else {
            new EnhanceIntroducePageContext(navigator, 2).push();
        }

    }

    public void openEnhanceIntroduce() {
        PageNavigator navigator = getManager();
        if (!navigator.containsPage(this)) {
            return;
        }
        enhanceImagePath = PageNavigator.getInstance().getMainController().getCursorController().getCacheLocation().path;
        if (TextUtils.isEmpty(enhanceImagePath)) {
            return;
        }
        RenvoVoPrefs.setHasClickedResultButton(true);
        // Unlike openEnhanceIntroduceAction, this starts task type 4, reports no event and always
        // opens the introduce page.
        EnhanceTaskState.getInstance().startImageTask(4, enhanceImagePath);
        new EnhanceIntroducePageContext(navigator, 2).push();
    }

    /** The bottom menus, as the result page's frame shop opens and closes them. */
    public BottomMenuState getServiceManager() {
        return bottomMenuState;
    }

    /** The quit-exporting dialog, which the export progress resets when the export ends. */
    public QuitExportingController getSaveController() {
        return quitExportingController;
    }

    /** The page's bottom menu container (null while the page has no view). */
    public BottomMenuContainer getBottomMenuContainer() {
        ResultActivity activity = getView();
        return activity == null ? null : activity.getBottomMenuContainer();
    }
}
