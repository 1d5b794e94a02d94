/*
 * Loads the tune parameter list from a JSON config on one background thread and delivers it to
 * callbacks on the main thread. loadTuneParams queues a callback and starts a load unless one is
 * already running. loadLocalDataSync reads the config from the files directory or from the bundled
 * asset, parses it into a list and an id map, and posts the result back. onDataLoaded stores both,
 * notifies every queued callback, and marks the data as loaded. After a failure, only the loading
 * flag is cleared, so queued callbacks wait for the next attempt.
 */
package app.tune3;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.tune.bean.TuneParamsListItemInfo;
import com.weltetec.depthEditor.app.serviceManager.config.ResultCallback;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import util.check.CollectionUtils;
import app.core2.PageNavigator;
import app.util2.FileUtils2;
import app.util.ThreadUtils;
import base.AssetFiles;

public class TuneParamsManager {
    public static final TuneParamsManager instance = new TuneParamsManager();
    public static TuneParamsManager getInstance() {
        return instance;
    }
    public List<TuneParamsListItemInfo> tuneParamsList;
    public Map<String, TuneParamsListItemInfo> tuneParamsMap;
    /**
     * A single thread means loads never overlap, and the name makes the thread recognizable in
     * traces.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r);
        thread.setName("TuneParamsManager");
        return thread;
    });

    /**
     * loading is only touched on the main thread, while loaded is also read on the worker thread
     * and is therefore volatile.
     */
    public boolean loading;
    public volatile boolean loaded;

    public final List<ResultCallback<List<TuneParamsListItemInfo>>> callbacks = new ArrayList<>();

    public void getTuneParams(ResultCallback<List<TuneParamsListItemInfo>> callback) {
        // An empty list counts as not loaded and triggers another load.
        if (tuneParamsList == null || tuneParamsList.size() == 0) {
            loadTuneParams(callback);
            return;
        }
        callback.onResult(tuneParamsList);
    }

    public final void onDataLoaded(List<TuneParamsListItemInfo> list, Map<String, TuneParamsListItemInfo> tuneParamsMap) {
        this.tuneParamsList = list;
        this.tuneParamsMap = tuneParamsMap;
        for (ResultCallback<List<TuneParamsListItemInfo>> callback : callbacks) {
            callback.onResult(tuneParamsList);
        }
        this.loading = false;
        this.loaded = true;
        // Cleared only after every callback has been notified. A failed load does not clear this
        // list, so its callbacks are still served by a later success.
        callbacks.clear();
    }

    public final void onDataLoadFailed() {
        // Clearing the flag allows the next loadTuneParams call to start a retry.
        this.loading = false;
    }


    // Reads the config from the files dir, falling back to the bundled asset.
    public final void loadLocalDataSync() {
        // Once a load has succeeded, later calls hand back the loaded data without reading the file again.
        if (loaded) {
            ThreadUtils.runOnUiThread(() -> onDataLoaded(tuneParamsList, tuneParamsMap));
            return;
        }
        String path = PageNavigator.getInstance().getApplication().getFilesDir() + File.separator +
                "config/page_edit_tune_params_list_config.json";

        try {
            String jsonStr = null;
            if (new File(path).exists()) {
                jsonStr = FileUtils2.readFile(path);
            }
            // A missing or empty downloaded file falls back to the config bundled in assets.
            if (TextUtils.isEmpty(jsonStr)) {
                InputStream inputStream = AssetFiles.instance.open("config" + "/page_edit_tune_params_list_config.json");
                jsonStr = FileUtils2.readStream(inputStream);
                inputStream.close();
            }
            Map<String, TuneParamsListItemInfo> tuneParamsMap = new HashMap<>();
            List<TuneParamsListItemInfo> list = JSON.parseArray(jsonStr, TuneParamsListItemInfo.class);
            CollectionUtils.forEachItem(
                    list,
                    itemInfo -> tuneParamsMap.put(itemInfo.paramsId, itemInfo)
            );
            ThreadUtils.runOnUiThread(() -> onDataLoaded(list, tuneParamsMap));
        } catch (Exception e) {
            Log.e("TuneParamsManager", "loadLocalDataSync: ", e);
            ThreadUtils.runOnUiThread(this::onDataLoadFailed);
        }
    }

    public void loadTuneParams() {
        loadTuneParams(null);
    }

    public void loadTuneParams(ResultCallback<List<TuneParamsListItemInfo>> callback) {
        // Must be called on the main thread, which is what keeps the callbacks list and the
        // loading flag confined to one thread.
        ThreadUtils.checkMainThread();
        if (callback != null) {
            callbacks.add(callback);
        }
        // While a load is in flight, the callback only joins the queue and is notified when that
        // load completes.
        if (loading) {
            return;
        }
        loading = true;
        executor.execute(this::loadLocalDataSync);
    }

}
