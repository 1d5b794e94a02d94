/*
 * Loads a list of T from a JSON config and caches it, with a separate path for fetching the file
 * online. On the main thread, requestDataAndRun queues callbacks and starts a single loadLocal on
 * a dedicated executor; loadLocal reads a hot-update copy when enabled, else the bundled asset,
 * then on the main thread stores cachedList, runs an optional runnable and drains the callbacks.
 * startOnlineSync independently requests the file through AudioSourceFactory on its own executor,
 * with ConfigResponseCallback handling the result and clearing remoteLoading. Each loader
 * registers itself with ConfigSyncManager when built.
 */
package com.weltetec.depthEditor.app.serviceManager.config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import OperationGuard.AssetConfigReader;
import com.weltetec.depthEditor.app.serviceManager.ConfigSyncManager;
import com.weltetec.depthEditor.app.serviceManager.FeatureFlags;
import app.util.ThreadUtils;
import common.UrlUtil;

import network.AudioSourceFactory;

public class ConfigLoader<T> {

    /**
     * 内置配置文件名
     */
    public final String defaultFileName;

    /**
     * FeatureFlags.isGooglePlay()为false时使用的配置文件名
     * 为空时使用默认的文件名
     */
    public final String localFileName;

    /**
     * FeatureFlags.isGooglePlay()为true时使用的配置文件名
     * 为空时使用默认的文件名
     */
    public final String onlineFileName;

    /**
     * 列表类型
     */
    public final Class<T> type;

    /**
     * Read by ConfigResponseCallback to validate a download as one object instead of an array;
     * local loads always read lists.
     */
    public boolean singleObject;

    public List<T> cachedList;
    public boolean loading;
    /**
     * volatile because loadLocal reads it on the local executor while it is written on the main
     * thread.
     */
    public volatile boolean loaded;
    /**
     * Guards startOnlineSync; ConfigResponseCallback clears it on success, parse error or request
     * failure.
     */
    public boolean remoteLoading;

    /**
     * When true, refreshData also starts an online sync.
     */
    public boolean autoRefresh;

    public final List<ResultCallback<List<T>>> pendingCallbacks = new ArrayList<>();
    public final List<ResultCallback<T>> pendingItemCallbacks = new ArrayList<>();

    /**
     * The thread factory runs on the first execute, after the constructor has set the file names
     * used in the thread name.
     */
    public final ExecutorService localExecutor = Executors.newSingleThreadExecutor(
            this::newLocalThread
    );

    public final ExecutorService onlineExecutor = Executors.newSingleThreadExecutor(
            this::newOnlineThread
    );

    public ConfigLoader(Class<T> type, String fileName) {
        this(type, fileName, null, null);
    }

    public ConfigLoader(Class<T> type, String defaultFileName, String localFileName) {
        this(type, defaultFileName, localFileName, null);
    }

    /**
     * 构造函数
     *
     * @param type            数据的类型
     * @param defaultFileName 默认配置文件名称, 必传
     * @param localFileName   FeatureFlags.isGooglePlay()为false时的文件名称, 为null时, 为`defaultFileName`
     * @param onlineFileName  FeatureFlags.isGooglePlay()为true时的文件名称, 为null时, 为`defaultFileName`
     */
    public ConfigLoader(Class<T> type, String defaultFileName,
                        String localFileName, String onlineFileName) {
        this.type = type;
        this.defaultFileName = defaultFileName;
        this.localFileName = localFileName;
        this.onlineFileName = onlineFileName;
        // Every loader registers itself with ConfigSyncManager at construction time.
        ConfigSyncManager.INSTANCE.register(this);
    }

    /**
     * Raw accessor used by ConfigResponseCallback to pass the element type to fastjson.
     */
    public static Class getType(ConfigLoader loader) {
        return loader.type;
    }

    /**
     * Example: names "a.json", "b.json", null give "b.json" outside the Play build and "a.json"
     * inside it.
     */
    public String getFileName() {
        if (FeatureFlags.isGooglePlay()) {
            return onlineFileName == null ? defaultFileName : onlineFileName;
        } else {
            return localFileName == null ? defaultFileName : localFileName;
        }
    }


    /**
     * A null or empty cache counts as not loaded, so such a list triggers a reload on every call.
     */
    public void getData(ResultCallback<List<T>> callback) {
        if (!loaded || cachedList == null || cachedList.isEmpty()) {
            requestData(callback);
        } else {
            callback.onResult(cachedList);
        }
    }

    public final void loadLocal(Runnable runnable) {
        // Already loaded: just deliver the current cache; the callbacks are copied and cleared
        // first, so any queued during delivery wait for the next load.
        if (loaded) {
            ThreadUtils.runOnMainThread(() -> {
                List<ResultCallback<List<T>>> waiting = new ArrayList<>(pendingCallbacks);
                pendingCallbacks.clear();
                loading = false;
                for (ResultCallback<List<T>> callback : waiting) {
                    callback.onResult(cachedList);
                }
            });
            return;
        }
        try {
            List<T> result = null;
            int configCode = AppConfigVersionManager.getInstance().getHotUpdateConfigCode();
            boolean hotUpdateConfigStatus = AppConfigVersionManager.getInstance().isHotUpdateEnabled();
            // Hot-update file is tried only when a code is stored and hot update is enabled; code
            // 7 reads "7/" plus the file name.
            if (configCode != -1 && hotUpdateConfigStatus) {
                String hotUpdateDir = configCode + "/";
                result = AssetConfigReader.readHotUpdateList(hotUpdateDir + getFileName(), type);
            }
            // A null or empty hot-update list falls back to the bundled asset.
            if (result == null || result.isEmpty()) {
                result = AssetConfigReader.readAssetList(getFileName(), type);
            }
            final List<T> localData = result;
            // State changes happen on the main thread; the runnable runs before the callbacks, so
            // they see its effects.
            ThreadUtils.runOnMainThread(() -> {
                cachedList = localData;
                if (runnable != null) {
                    runnable.run();
                }
                for (ResultCallback<List<T>> callback : pendingCallbacks) {
                    callback.onResult(cachedList);
                }
                loaded = true;
                loading = false;
                pendingCallbacks.clear();
            });
        } catch (Exception e) {
            e.printStackTrace();
            // On failure loaded stays false and queued callbacks remain, so the next request
            // starts another load and they receive that result.
            ThreadUtils.runOnMainThread(() -> loading = false);
        }
    }

    public final void loadRemote(Runnable onSuccess, Runnable onFinish) {
        String uri = UrlUtil.getConfigUrl(getFileName());

        // The URL is built from the current file name; the response goes to
        // ConfigResponseCallback.
        AudioSourceFactory.request(uri, new StringTypeReference(this), new ConfigResponseCallback(this, onSuccess, onFinish));
    }

    public final Thread newLocalThread(Runnable r) {
        final Thread t = new Thread(r);
        t.setName(getFileName() + "local");
        return t;
    }

    public final Thread newOnlineThread(Runnable r) {
        final Thread t = new Thread(r);
        t.setName(getFileName() + "online");
        return t;
    }

    public void refreshData() {
        requestData(null);
        if (autoRefresh) {
            syncOnline();
        }
    }

    public void loadData() {
        requestData(null);
    }

    public void requestData(ResultCallback<List<T>> callback) {
        requestDataAndRun(callback, null);
    }

    /**
     * Only the first call starts a load; a later call during a load queues its callback, but its
     * runnable is never run.
     */
    public void requestDataAndRun(ResultCallback<List<T>> callback, Runnable runnable) {
        ThreadUtils.checkMainThread();
        if (callback != null) {
            pendingCallbacks.add(callback);
        }
        if (loading) {
            return;
        }
        loading = true;
        localExecutor.execute(() -> loadLocal(runnable));
    }

    public void syncOnline() {
        startOnlineSync(null, null);
    }

    /**
     * Only one remote request runs per loader; later calls return until the callback clears
     * remoteLoading.
     */
    public void startOnlineSync(Runnable onSuccess, Runnable onFinish) {
        ThreadUtils.checkMainThread();
        if (remoteLoading) {
            return;
        }
        remoteLoading = true;
        onlineExecutor.execute(() -> loadRemote(onSuccess, onFinish));
    }
}
