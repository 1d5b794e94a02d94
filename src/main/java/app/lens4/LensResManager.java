/*
 * A process-wide singleton that tracks lens resources and downloads the ones not yet present.
 * Main-thread callers use prefetch, which either reports the resource as available or queues a
 * download. A single worker thread builds the request, and OkHttp delivers the response to
 * DownloadCallback. Progress is broadcast as LoadStatus events on a private EventBus, which
 * subscribers join with requestResource and leave with loadResource. Finished downloads are
 * remembered as boolean flags in an MMKV store. URLs and file paths are built from the static
 * roots given to setRoots.
 */
package app.lens4;

import android.content.SharedPreferences;
import android.os.Looper;

import com.tencent.mmkv.MMKV;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import common.ErrorReporter;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import app.render4.SimpleErrors;

import org.greenrobot.eventbus.EventBus;

public class LensResManager {

    public final OkHttpClient httpClient;

    /**
     * Set by setRoots with a trailing slash; getDownloadFilePath appends the remote file path to
     * it.
     */
    public static String resRootDir;

    public static String downloadDir;

    /**
     * The single thread only serializes the calls to downloadResource. Because enqueue returns at
     * once, several HTTP downloads can still run at the same time.
     */
    public final ExecutorService worker = Executors.newSingleThreadExecutor((Runnable r) -> {
        Thread thread = new Thread(r);
        thread.setName("LensResManager");
        return thread;
    });

    /**
     * The JVM creates INSTANCE when the holder class is first initialized, which happens on the
     * first getInstance call.
     */
    public static class InstanceHolder {
        public static final LensResManager INSTANCE = new LensResManager();

        public static LensResManager get() {
            return INSTANCE;
        }
    }

    public static LensResManager getInstance() {
        return InstanceHolder.get();
    }

    public LensResManager() {
        httpClient = new OkHttpClient().newBuilder()
                .connectTimeout(120, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .writeTimeout(120, TimeUnit.SECONDS)
                .build();
    }

    /**
     * With throwSubscriberException, an exception thrown by a subscriber reaches the code that
     * called post and is not just logged.
     */
    public final EventBus resourceState = EventBus.builder()
            .throwSubscriberException(true)
            .build();

    /**
     * A null root is stored as null, and a non-null root is stored with a trailing slash.
     */
    public static void setRoots(String resRoot, String downloadDir) {
        LensResManager.resRootDir = resRoot;
        if (resRoot != null) {
            resRootDir = ensureTrailingSlash(resRoot);
        }
        LensResManager.downloadDir = downloadDir;
        if (downloadDir != null) {
            LensResManager.downloadDir = ensureTrailingSlash(downloadDir);
        }
    }

    /**
     * For example, "/data/res" becomes "/data/res/", while "a\" and the empty string are returned
     * unchanged.
     */
    public static String ensureTrailingSlash(String str) {
        final int len = str.length();
        if (len > 0) {
            final char c = str.charAt(len - 1);
            if (c != '/' && c != '\\') {
                return str + "/";
            }
        }
        return str;
    }

    /**
     * Guards the downloading set, which is a plain HashSet that is only safe to touch from one
     * thread.
     */
    public final void checkMainThread() {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            SimpleErrors.throwMessage("???");
        }
    }

    public void requestResource(Object sub) {
        checkMainThread();
        // EventBus throws when the same subscriber is registered twice, so repeated calls are
        // ignored here.
        if (!resourceState.isRegistered(sub)) {
            resourceState.register(sub);
        }
    }

    public final Set<String> downloading = new HashSet<>();

    /**
     * An available resource gets succeeded posted right away, on the caller's thread. The name is
     * added to downloading before the work is handed off, so a repeated prefetch returns early
     * through isQueued.
     */
    public void prefetch(String name) {
        checkMainThread();
        if (isAvailable(name)) {
            resourceState.post(LoadStatus.succeeded());
            return;
        }
        if (isQueued(name)) {
            return;
        }
        downloading.add(name);
        worker.execute(() -> downloadResource(name));
    }

    public boolean isAvailable(String name) {
        checkMainThread();
        // Only "Fish Eye" needs a download; any other name counts as available at once.
        if (!"Fish Eye".equals(name)) {
            return true;
        }
        return isDownloaded(name);
    }

    public boolean isQueued(String name) {
        checkMainThread();
        return downloading.contains(name);
    }

    /**
     * "Fish Eye" is saved as fisheye.zip, and any other name is used as the file name itself.
     */
    public String getDownloadPath(String name) {
        if ("Fish Eye".equals(name)) {
            return downloadDir + "fisheye.zip";
        }
        return downloadDir + name;
    }

    /**
     * Runs on the worker thread. loading is posted before the request is enqueued, so subscribers
     * see it before any result.
     */
    public final void downloadResource(String name) {
        resourceState.post(LoadStatus.loading());
        String filePath = getDownloadFilePath(name);
        Request request = new Request.Builder().url(filePath).build();
        httpClient.newCall(request)
                .enqueue(new DownloadCallback(this, name));
    }

    /**
     * Only "Fish Eye" has a remote path, "FishEye/fisheye.zip" under resRootDir. Null and every
     * other name are reported and get an empty string.
     */
    public final String getDownloadFilePath(String name) {
        if (name == null) {
            ErrorReporter.reportUnexpected();
            return "";
        }
        if ("Fish Eye".equals(name)) {
            return resRootDir + "FishEye/fisheye.zip";
        }
        ErrorReporter.reportUnexpected();
        return "";
    }


    public void loadResource(Object onBind) {
        // Undoes requestResource by removing the subscriber from the status bus.
        resourceState.unregister(onBind);
    }

    /**
     * Marked volatile so that the double-checked lazy initialization in getPrefs publishes a fully
     * created store to other threads.
     */
    public volatile SharedPreferences prefs;

    public final SharedPreferences getPrefs() {
        if (prefs == null) {
            synchronized (this) {
                if (prefs == null) {
                    prefs = MMKV.mmkvWithID("LensResM", 0);
                }
            }
        }
        return prefs;
    }

    public final boolean isDownloaded(String name) {
        String key = getDownloadedKey(name);
        return getPrefs().getBoolean(key, false);
    }

    public final void markDownloaded(String name) {
        String key = getDownloadedKey(name);
        getPrefs().edit()
                .putBoolean(key, true)
                .apply();
    }

    public final String getDownloadedKey(String name) {
        // For example, "Fish Eye" gives the key "Fish Eye_is_downloaded". Locale.US keeps the
        // formatting the same on every device locale.
        return String.format(Locale.US, "%s_is_downloaded", name);
    }

}
