/*
 * Manages on-demand downloads of named layer archives. A main-thread call to requestDownload
 * answers at once from a persisted flag, ignores names already in flight, or marks the name
 * pending and queues it on a single background thread. That thread posts a start event and
 * enqueues an OkHttp call whose LayerDownloadCallback finishes the work. Events go through a
 * private EventBus that listeners join with registerListenerIfAbsent. setPaths fills the static
 * rootDir and baseUrl that build the request URL and the file paths, so it has to run before any
 * download.
 */
package app.resource;

import android.content.SharedPreferences;
import android.os.Looper;

import com.weltetec.frame.res.DownloadEvent;
import com.tencent.mmkv.MMKV;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import app.render4.SimpleErrors;

import org.greenrobot.eventbus.EventBus;

/**
 * 资源管理
 */
public class LayerResManager {
    /**
     * Opened lazily by getPreferences; volatile so the double-checked read there sees a fully
     * published instance.
     */
    public volatile SharedPreferences preferences;

    /**
     * Names with a download in flight. It is a plain HashSet, added to in requestDownload and
     * removed from via the main handler, so access stays on the main thread.
     */
    public final Set<String> pendingDownloads = new HashSet<>();

    /**
     * A single named thread, so startDownload calls run one at a time in request order; the HTTP
     * transfer itself runs on OkHttp's threads.
     */
    public final ExecutorService downloadExecutor = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r);
        t.setName("FrameLayerResManager");
        return t;
    });
    public final OkHttpClient httpClient;

    /**
     * One bus per manager. throwSubscriberException(true) rethrows a subscriber's exception to the
     * poster, which can be the callback thread.
     */
    public final EventBus eventBus = EventBus.builder().throwSubscriberException(true).build();

    public static String rootDir;
    public static String baseUrl;

    /**
     * Each non-null argument gets a trailing slash; a null argument leaves its field null.
     */
    public static void setPaths(String root, String base) {
        rootDir = root;
        if (rootDir != null) {
            rootDir = ensureTrailingSlash(rootDir);
        }
        baseUrl = base;
        if (baseUrl != null) {
            baseUrl = ensureTrailingSlash(baseUrl);
        }
    }

    /**
     * Appends '/' unless the last char is '/' or '\\'. For example, "res" becomes "res/", "res/"
     * is unchanged and an empty string is returned as is.
     */
    public static String ensureTrailingSlash(String path) {
        int len = path.length();
        if (len > 0) {
            char last = path.charAt(len - 1);
            if (last != '/' && last != '\\') {
                path = path + "/";
            }
        }
        return path;
    }

    /**
     * Guards every method that reads or changes pendingDownloads; off the main looper's thread it
     * calls SimpleErrors.throwMessage.
     */
    public final void assertMainThread() {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            SimpleErrors.throwMessage("???");
        }
    }
    /**
     * Holder idiom: INSTANCE is built when getInstance first touches this class, and JVM class
     * initialisation yields exactly one.
     */
    public static class LayerInstanceHolder {
        public static final LayerResManager INSTANCE = new LayerResManager(null);

        public static LayerResManager getInstance() {
            return INSTANCE;
        }
    }

    /**
     * 获取单例对象
     *
     * @return 单例对象
     */
    public static LayerResManager getInstance() {
        return LayerInstanceHolder.getInstance();
    }

    /**
     * A stalled connect, read or write fails the call after 120 seconds, which reaches the
     * callback's onFailure.
     */
    public LayerResManager() {
        httpClient = new OkHttpClient().newBuilder()
            .connectTimeout(120, TimeUnit.SECONDS)
            .readTimeout(120, TimeUnit.SECONDS)
            .writeTimeout(120, TimeUnit.SECONDS)
            .build();
    }

    public LayerResManager(LayerCtorTag tag) {
        this();
    }

    /**
     * The callback uses this as the local file path. For example, baseUrl "/data/res/" and "tree"
     * give "/data/res/tree".
     */
    public String buildUrl(String name) {
        return baseUrl + name;
    }

    /**
     * startDownload uses this as the request URL, built from rootDir, a slash, the name and
     * ".zip"; a null name gives an empty string.
     */
    public final String buildLocalPath(String name) {
        if (name == null) {
            return "";
        }
        return rootDir + "/" + name + ".zip";
    }

    /**
     * The persisted flag is checked before the pending set, so a finished name gets an ok event
     * without any transfer. A new name is added to pendingDownloads before queuing, so repeat
     * calls made before the callback ends only wait for its event.
     */
    public void requestDownload(String name) {
        assertMainThread();
        if (isDownloaded(name)) {
            eventBus.post(DownloadEvent.createEndOk(name));
            return;
        }
        if (isPending(name)) {
            return;
        }
        pendingDownloads.add(name);
        downloadExecutor.execute(() -> startDownload(name));
    }

    /**
     * For example, "tree" gives "tree_is_downloaded"; Locale.US keeps the key independent of the
     * device locale.
     */
    public final String downloadedKey(String name) {
        return String.format(Locale.US, "%s_is_downloaded", name);
    }

    public final void saveDownloadedFlag(String name) {
        String key = downloadedKey(name);
        // Called from the callback thread; apply() writes without blocking, and no method here
        // ever clears the flag.
        getPreferences().edit().putBoolean(key, true).apply();
    }

    public final SharedPreferences getPreferences() {
        if (preferences == null) {
            synchronized (this) {
                if (preferences == null) {
                    preferences = MMKV.mmkvWithID("LayerResM", 0);
                }
            }
        }
        return preferences;
    }

    /**
     * Main-thread only like isPending; a name with no stored key reads as false.
     */
    public boolean isDownloaded(String name) {
        assertMainThread();
        return readDownloadedFlag(name);
    }

    public boolean isPending(String name) {
        assertMainThread();
        return pendingDownloads.contains(name);
    }

    public final boolean readDownloadedFlag(String name) {
        String key = downloadedKey(name);
        SharedPreferences sp = getPreferences();
        return sp.getBoolean(key, false);
    }

    /**
     * Runs on downloadExecutor; the start event is posted from that thread before the request is
     * enqueued, and the call then completes asynchronously.
     */
    public final void startDownload(String name) {
        eventBus.post(DownloadEvent.createStart(name));

        String url = buildLocalPath(name);
        Request request = new Request.Builder()
            .url(url)
            .build();
        httpClient.newCall(request).enqueue(new LayerDownloadCallback(this, name));
    }

    /**
     * Checking first avoids the exception EventBus throws when the same subscriber is registered
     * twice.
     */
    public void registerListenerIfAbsent(Object obj) {
        assertMainThread();
        boolean registered = eventBus.isRegistered(obj);
        if (!registered) {
            eventBus.register(obj);
        }
    }

    /**
     * Unlike registration, this is not limited to the main thread.
     */
    public void unregisterListener(Object obj) {
        eventBus.unregister(obj);
    }
}
