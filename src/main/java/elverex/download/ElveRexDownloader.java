/*
 * Process-wide singleton that tracks a depth-model download reported by ServerDepthDetectManager
 * over an event bus. Incoming RatioCount events are stored in progressRef on the UI thread.
 * startPolling runs a 500 ms timer that copies that value into progress and sends a pause event to
 * the current page, so views such as the download dialog redraw. stopDownload ends polling and
 * sends a final event. cancelDownload also cancels the server download, persists that the user
 * cancelled and zeroes progress. registerBus must be called before any progress or completion can
 * arrive.
 */
package elverex.download;

import analytics.ModelDownloadEvents;

import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.Event;
import com.tencent.mmkv.MMKV;

import java.util.HashSet;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicReference;

import app.core2.PageNavigator;

import app.model.RatioCount;

import depth.detect.ServerDepthDetectManager;

import com.weltetec.depthEditor.app.serviceManager.FeatureFlags;

import app.util.ThreadUtils;

import org.greenrobot.eventbus.ThreadMode;

import toast.ToastUtil;

import org.greenrobot.eventbus.Subscribe;

public class ElveRexDownloader {

    public static ElveRexDownloader getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * The holder class creates the single instance when it is first accessed, through class
     * initialization.
     */
    public static class InstanceHolder {
        public static final ElveRexDownloader INSTANCE = new ElveRexDownloader();

        public static ElveRexDownloader getInstance() {
            return INSTANCE;
        }
    }

    /**
     * True between startPolling and stopDownload; both methods check it, so repeated calls do
     * nothing.
     */
    public boolean downloading;
    /**
     * The percentage last copied from progressRef by the timer, read by views when they redraw.
     */
    public float progress;
    public final Set<Float> progressSamples = new HashSet<>();
    public DownloadFinishListener callback;
    public Timer pollTimer;
    /**
     * The latest percentage from the bus, kept apart from progress so that incoming events change
     * what views draw only on the next timer tick.
     */
    public final AtomicReference<Float> progressRef = new AtomicReference<>(0f);
    public final PageNavigator editor = PageNavigator.getInstance();

    /**
     * Persistent store that records whether the user ever pressed cancel.
     */
    public final MMKV prefs = MMKV.mmkvWithID("SP_NAME_START_DOWNLOAD_DEPTH_MODEL", 0);

    public void cancelDownload() {
        ServerDepthDetectManager.getInstance().cancelDownload();
        markCancelClicked();
        stopDownload();
        // Progress is zeroed here, and progressRef as well, so a later startPolling begins at 0
        // rather than at the abandoned percentage.
        progress = 0;
        progressRef.set(0f);
    }

    public void stopDownload() {
        // Returning early when idle avoids sending a redundant pause event.
        if (!downloading) {
            return;
        }
        downloading = false;
        if (pollTimer != null) {
            pollTimer.cancel();
            pollTimer = null;
        }
        progressSamples.clear();
        // This event lets views see that downloading is false and remove themselves.
        dispatchEvent(Event.EventTypes.pause);
    }

    public void markCancelClicked() {
        prefs.putBoolean("SP_KEY_CLICK_CANCEL_BUTTON", true)
                .apply();
    }

    public float getProgress() {
        return progress;
    }

    public boolean isCancelClicked() {
        return prefs.getBoolean("SP_KEY_CLICK_CANCEL_BUTTON", false);
    }

    public boolean isNetworkAvailable() {
        return FeatureFlags.isNetworkAvailable();
    }

    public boolean isDownloading() {
        return downloading;
    }

    /**
     * Count is compared to RatioCount constants: MODE_THIRD means finished, MODE_SECOND carries
     * progress, MODE_FIRST is a network failure, and anything else is an unknown failure.
     */
    public final void onDownloadState(RatioCount ratioCount) {
        if (ratioCount.getCount() == RatioCount.MODE_THIRD) {
            // Completion notifies the listener but leaves downloading and the timer unchanged.
            ModelDownloadEvents.trackDownloadCompleteOnce();
            if (callback != null) {
                callback.onFinish();
            }
        } else if (ratioCount.getCount() == RatioCount.MODE_SECOND) {
            // Only stores the value; the timer copies it into progress on its next tick, so the
            // display can lag by up to 500 ms.
            progressRef.set(ratioCount.getPercent());
        } else if (ratioCount.getCount() == RatioCount.MODE_FIRST) {
            ToastUtil.showError("网络错误，下载服务器模型失败");
        } else {
            ToastUtil.showError("未知原因，下载服务器模型失败");
        }
    }

    public final void dispatchEvent(Event event) {
        BasePageContext context = editor.getCurrentPage();
        // With no current page, the event is dropped.
        if (context != null) {
            context.dispatchEvent(event);
        }
    }

    public void unregisterBus() {
        ServerDepthDetectManager.getInstance().unregister(this);
    }

    public void registerBus() {
        ServerDepthDetectManager.getInstance().register(this);
    }

    /**
     * Sticky delivery means the most recent RatioCount is replayed as soon as registerBus runs.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(RatioCount event) {
        ThreadUtils.runOnUiThread(() -> onDownloadState(event));
    }

    /**
     * Back and confirm only stop polling; unlike cancelDownload, they leave the server download
     * and progress as they are.
     */
    public void onCancelClick() {
        stopDownload();
    }

    public void onConfirmClick() {
        stopDownload();
    }

    public void setCallback(DownloadFinishListener callback) {
        this.callback = callback;
    }

    public void startPolling() {
        if (downloading) {
            return;
        }
        // downloading is set before the timer starts, so the first tick already sees it as true
        // and dispatches.
        downloading = true;
        // Cancels any leftover timer before creating a new one, so two timers never tick at once.
        if (pollTimer != null) {
            pollTimer.cancel();
        }
        pollTimer = new Timer();
        // Copies the latest reported progress every 500 ms and refreshes the page.
        pollTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                ThreadUtils.runOnUiThread(() -> {
                    progress = progressRef.get();
                    if (isDownloading()) {
                        dispatchEvent(Event.EventTypes.pause);
                    }
                });
            }
        }, 0L, 500L);
        // An immediate dispatch lets views inflate the dialog without waiting for the timer's
        // first tick on the UI thread.
        dispatchEvent(Event.EventTypes.pause);
    }
}
