/*
 * Loads one AppConfigVersion JSON on a single background thread and hands it to callbacks on the
 * main thread. requestConfig returns the cached value or calls loadConfigAsync, which queues the
 * callback and starts at most one load. loadConfigFromFile prefers a parseable copy under the app
 * files directory, falls back to the bundled asset, and posts notifyLoaded or notifyLoadFailed
 * back to the main thread; both run and clear the queued callbacks. The class also counts
 * downloaded configs against configVersion and reads a stored hot-update code.
 */
package com.weltetec.depthEditor.app.serviceManager.config;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.weltetec.depthEditor.app.serviceManager.config.bean.AppConfigVersion;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import base.AssetFiles;
import com.weltetec.depthEditor.app.serviceManager.FeatureFlags;

import app.util2.FileUtils2;

import app.core2.PageNavigator;

import app.util.ThreadUtils;

/**
 * 应用通用配置版本管理器
 */
@Deprecated
public class AppConfigVersionManager {

    private static final String SP_NAME_APP_CONFIG_VERSION = "SP_NAME_APP_CONFIG_VERSION";

    private static final String SP_KEY_APP_HOT_UPDATE_CONFIG_CODE = "SP_KEY_APP_HOT_UPDATE_CONFIG_CODE";

    /**
     * Created lazily in getInstance with double-checked locking; volatile makes the fully built
     * object visible to other threads.
     */
    public static volatile AppConfigVersionManager instance;

    /**
     * 记录加载配置成功个数
     */
    public final AtomicInteger loadSuccessCount = new AtomicInteger(0);

    /**
     * 需要下载的配置个数, 与加载成功个数相等时表示所有配置下载完成
     */
    public final int configVersion = FeatureFlags.hasExtraConfig() ? 22 : 21;

    public String configName = null;

    /**
     * A single worker thread, so config loads run one at a time in submission order.
     */
    public final ExecutorService loadExecutor = Executors.newSingleThreadExecutor(r -> {
        final Thread t = new Thread(r);
        t.setName("AppConfigVersionManager");
        return t;
    });

    /**
     * Set only by notifyLoaded; stays null after a failed load, so the next requestConfig tries
     * again.
     */
    public AppConfigVersion config;
    /**
     * While true, further loadConfigAsync calls only queue their callback and start no new load.
     */
    public boolean loading;
    public boolean loaded;
    /**
     * Callbacks waiting for the current load; both notify methods empty the list after running
     * them.
     */
    public final List<ResultCallback<AppConfigVersion>> pendingCallbacks = new ArrayList<>();

    public final MMKV prefs = MMKV.mmkvWithID(SP_NAME_APP_CONFIG_VERSION, 0);

    public boolean hotUpdateEnabled;

    public static AppConfigVersionManager getInstance() {
        if (instance == null) {
            synchronized (AppConfigVersionManager.class) {
                if (instance == null) {
                    instance = new AppConfigVersionManager();
                }
            }
        }
        return instance;
    }


    /**
     * Called once per successfully downloaded config by ConfigResponseCallback; atomic because it
     * runs on loader executor threads.
     */
    public void onConfigLoaded() {
        loadSuccessCount.incrementAndGet();
    }

    public boolean isHotUpdateEnabled() {
        return hotUpdateEnabled;
    }

    /**
     * With a cached config the callback runs immediately on the caller's thread; otherwise it is
     * queued until the load ends.
     */
    public void requestConfig(ResultCallback<AppConfigVersion> callback) {
        if (config == null) {
            loadConfigAsync(callback);
        } else {
            callback.onResult(config);
        }
    }

    /**
     * The same relative path names the bundled asset and the downloaded copy under the files
     * directory, so both share one layout.
     */
    public final String getConfigPath() {
        if (FeatureFlags.isGooglePlay()) {
            return "config_gp/app_config_version.json";
        } else {
            return "config/app_config_version.json";
        }
    }

    public int getConfigVersion() {
        return configVersion;
    }

    /**
     * -1 means no code is stored; ConfigLoader.loadLocal skips the hot-update directory in that
     * case.
     */
    public int getHotUpdateConfigCode() {
        return prefs.getInt(SP_KEY_APP_HOT_UPDATE_CONFIG_CODE, -1);
    }

    /**
     * Returns the live counter, not a snapshot, so callers see later increments.
     */
    public AtomicInteger getLoadSuccessCount() {
        Log.d("AppConfigVersionManager", "当前加载成功配置getLoadConfigSuccessCount: " + loadSuccessCount.get());
        return loadSuccessCount;
    }

    /**
     * config is assigned before the callbacks run, so a callback that calls requestConfig gets the
     * cached value straight away.
     */
    public final void notifyLoaded(AppConfigVersion c) {
        config = c;
        for (ResultCallback<AppConfigVersion> callback : pendingCallbacks) {
            callback.onResult(config);
        }
        loaded = true;
        loading = false;
        pendingCallbacks.clear();
    }

    /**
     * Callbacks get a throwaway object with version 0; config and loaded stay unchanged, so a
     * later request reloads.
     */
    public final void notifyLoadFailed() {
        AppConfigVersion c = new AppConfigVersion();
        c.version = 0;

        for (ResultCallback<AppConfigVersion> callback : pendingCallbacks) {
            callback.onResult(c);
        }
        loading = false;
        pendingCallbacks.clear();
    }

    public final void loadConfigFromFile(String localUri, String assetsUri) {
        // A load that already succeeded is not repeated; only the loading flag is cleared.
        if (loaded) {
            loading = false;
            return;
        }
        try {
            String content = null;
            File file = new File(localUri);
            // The local file counts only if fastjson can parse it; a parse error leaves content
            // null and the asset is used.
            if (file.exists()) {
                String localContent = FileUtils2.readFile(localUri);

                try {
                    JSON.parseObject(localContent, AppConfigVersion.class);
                    content = localContent;
                } catch (Exception e) {
                    // 本地配置无法解析时使用内置配置
                }
            }

            if (TextUtils.isEmpty(content)) { // 未下载云配置或者云配置无法解析，则使用内置配置
                // Any error opening or reading the asset falls to the outer catch and becomes
                // notifyLoadFailed.
                InputStream inputStream = AssetFiles.INSTANCE.open(assetsUri);
                content = FileUtils2.readStream(inputStream);
                inputStream.close();
            }

            final AppConfigVersion finalCloudConfig = JSON.parseObject(content, AppConfigVersion.class);
            ThreadUtils.runOnMainThread(() -> {
                notifyLoaded(finalCloudConfig);
            });
        } catch (Exception e) {
            // Covers unreadable assets and JSON that fails to parse, delivering the version-0
            // placeholder.
            ThreadUtils.runOnMainThread(() -> {
                notifyLoadFailed();
            });
        }
    }

    /**
     * Must run on the main thread, where the flags and the callback list are changed; a null
     * callback only starts a load.
     */
    public final void loadConfigAsync(ResultCallback<AppConfigVersion> callback) {
        ThreadUtils.checkMainThread();
        if (callback != null) {
            pendingCallbacks.add(callback);
        }
        if (loading) {
            return;
        }
        loading = true;
        String assetsUri = getConfigPath();
        // For example the files directory followed by /config/app_config_version.json outside the
        // Play build.
        String localUri = PageNavigator.getInstance().getApplication().getFilesDir() + "/" + getConfigPath();
        loadExecutor.execute(() -> {
            loadConfigFromFile(localUri, assetsUri);
        });
    }

}
