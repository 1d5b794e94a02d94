/*
 * Holds the state and actions of the enhance introduction page: which of two demo videos to play,
 * the selected enhance mode, and access checks against billing and the enhance server. When the
 * page is created, the two demo videos are copied from assets into app storage on a background
 * thread. Once both exist, switchVideoEvent is dispatched on the main thread, and a mode switch
 * dispatches the same event so the view can re-read getVideoPath. The constructor registers the
 * page with BillingSession and onEnter unregisters it, while onShow re-checks failed enhance tasks
 * and may show the restore dialog.
 */
package com.weltetec.depthEditor.app.page.renvovo.introduce;

import android.app.Activity;

import analytics.ImageQualityTracker;

import app.renvovo.EnhanceServerApi;

import com.weltetec.depthEditor.app.App;
import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.renvovo.bean.ProCardQueryEvent;
import com.weltetec.depthEditor.app.page.renvovo.taskpage.EnhanceTaskPageContext;
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager;
import com.weltetec.depthEditor.app.serviceManager.billing.BillingSession;

import app.enhance.dialog.RestoreTimePresenter;
import app.enhance.dialog.UnlockTipController;

import enhance.EnhanceTaskManager;

import org.greenrobot.eventbus.Subscribe;

import app.util.ThreadUtils;

import app.util2.FileUtils2;

import java.io.File;

import app.portrait.PortraitTipsController;

import org.greenrobot.eventbus.ThreadMode;

import app.core2.PageNavigator;

public class BaseEnhanceIntroducePageContext extends BasePageContext<EnhanceIntroduceActivity> {
    /**
     * Both video paths are built from the app's files directory when the class loads, so
     * App.instance must already exist before this class is first touched.
     */
    public static final File appFilesDir = App.instance.getFilesDir();
    public static final String renvoVoVideoPath = appFilesDir + "/hd_enhance/hd_enhance_ultra.mp4";
    public static final String renvoVoPortraitVideoPath = appFilesDir + "/hd_enhance/hd_enhance_portrait_ultra.mp4";

    /**
     * Static, so every instance of this page dispatches and tags the same Event object.
     */
    public static final Event switchVideoEvent = new Event(5);

    public final UnlockTipController unlockTip;
    public final RestoreTimePresenter downloadManager;
    public final PortraitTipsController sizeLimitDialog;

    public int entryType;
    /**
     * This class only ever sets 1 or 3; getVideoPath maps 1 to the HD video and any other value to
     * the portrait video.
     */
    public int enhanceMode = 1;

    /**
     * Written by prepareVideos on a background thread and read by getVideoPath and
     * notifyVideosReady.
     */
    public boolean videosReady;

    public BaseEnhanceIntroducePageContext(PageNavigator pageNavigator, int entryType) {
        super(pageNavigator);
        this.entryType = entryType;

        unlockTip = new UnlockTipController(this);
        downloadManager = new RestoreTimePresenter(this);
        sizeLimitDialog = new PortraitTipsController(this);

        // 初始化监听项目
        BillingSession.getInstance().addListener(this);
        switchVideoEvent.putExtraInfo("EVENT_SWITCH_VIDEO", new Object());
    }

    public final void refreshVideoState() {
        // 监听错误事件，弹出重启下载提示框
        boolean hasFailedTasks = EnhanceTaskManager.getInstance().findErrorTask() != null;
        if (!BillingManager.getInstance().isSubscribed() && hasFailedTasks) {
            RestoreTimePresenter.restoreDialogShown = false;
            EnhanceTaskManager.getInstance().markErrorsViewed();
            downloadManager.show();
        }
    }

    public int getProCardCount() {
        return BillingSession.getInstance().getCardCount();
    }

    public PortraitTipsController getSizeLimitDialog() {
        return sizeLimitDialog;
    }

    public int getEnhanceMode() {
        return enhanceMode;
    }

    public UnlockTipController getUnlockTip() {
        return unlockTip;
    }

    public RestoreTimePresenter getDownloadManager() {
        return downloadManager;
    }

    /**
     * Returns null until both videos are in place, so callers must handle null. Example: with
     * videosReady true and enhanceMode 3, the portrait path is returned.
     */
    public String getVideoPath() {
        if (!videosReady) {
            return null;
        }
        return enhanceMode == 1
                ? renvoVoVideoPath
                : renvoVoPortraitVideoPath;
    }

    public boolean isEnhanceAvailable() {
        return EnhanceServerApi.hasPurchased();
    }

    public boolean isVip() {
        return BillingManager.getInstance().isSubscribed();
    }

    /**
     * Example: a non-subscriber with 0 cards gets false, while the same user with 1 card gets
     * true.
     */
    public boolean hasAccess() {
        return isVip() || getProCardCount() > 0;
    }

    /**
     * Meant to run off the main thread via startPrepareVideos. Files that already exist are
     * reused; otherwise both are copied, the portrait copy is skipped if the HD copy fails, and
     * videosReady stays false.
     */
    public final void prepareVideos() {
        boolean hdExists = new File(renvoVoVideoPath).exists();
        boolean portraitExists = new File(renvoVoPortraitVideoPath).exists();

        if (hdExists && portraitExists) {
            videosReady = true;
        } else {
            boolean hdOk = FileUtils2.copyAssetFile("hd_enhance/hd_enhance_ultra.mp4", renvoVoVideoPath);
            videosReady = hdOk && FileUtils2.copyAssetFile("hd_enhance/hd_enhance_portrait_ultra.mp4", renvoVoPortraitVideoPath);
        }
        // The event dispatch is posted back to the main thread, after videosReady has been
        // written.
        ThreadUtils.runOnMainThread(this::notifyVideosReady);
    }

    public final void notifyVideosReady() {
        if (videosReady) {
            dispatchEvent(switchVideoEvent);
        }
    }

    public void startPrepareVideos() {
        ThreadUtils.runOnBackground("", this::prepareVideos);
    }

    /**
     * True when the user has signed in but is neither a VIP nor holding any pro card.
     */
    public boolean shouldShowUpgrade() {
        // Example: purchased, not a VIP according to the server, and 0 cards gives true; holding
        // any card gives false. Unlike hasAccess, VIP status here comes from EnhanceServerApi
        // rather than BillingManager.
        return EnhanceServerApi.hasPurchased() && !EnhanceServerApi.isVipUser() && getProCardCount() < 1;
    }

    public void switchToHdMode() {
        // Tapping the mode that is already active reports no click and dispatches no event.
        if (enhanceMode != 1) {
            enhanceMode = 1;
            ImageQualityTracker.INSTANCE.reportDetailClick("超清模式");
            dispatchEvent(switchVideoEvent);
        }
    }

    public void switchToPortraitMode() {
        if (enhanceMode != 3) {
            enhanceMode = 3;
            ImageQualityTracker.INSTANCE.reportDetailClick("人像模式");
            dispatchEvent(switchVideoEvent);
        }
    }

    public void openTaskPage() {
        new EnhanceTaskPageContext(getManager()).push();
    }

    @Override
    public Class<? extends Activity> getActivityClass() {
        return EnhanceIntroduceActivity.class;
    }

    @Override
    public void onCreated() {
        super.onCreated();
        startPrepareVideos();
    }

    @Override
    public void onShow() {
        super.onShow();
        // Runs every time the page becomes visible, before failed tasks are re-checked.
        BillingSession.getInstance().releaseResources();
        refreshVideoState();
    }

    @Override
    public void onEnter() {
        // 注销监听项目
        BillingSession.getInstance().removeListener(this);
        super.onEnter();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(ProCardQueryEvent event) {
        dispatchEvent(Event.EventTypes.pause);
    }
}
