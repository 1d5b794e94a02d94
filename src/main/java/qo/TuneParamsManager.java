/*
 * Loads the portrait parameter list from a JSON config on a background thread and hands it to
 * callbacks on the main thread. requestLoad must run on the main thread: it queues the callback
 * and starts loadLocalData on a single worker unless a load is already running. loadLocalData
 * prefers the copy in the app's files directory and falls back to the bundled asset when that file
 * is missing or empty. It then parses the list, indexes the items by paramsId and posts
 * onLoadFinished, which stores the results and answers every queued callback. After a non-empty
 * load, getParamsList answers at once from the stored list.
 */
package qo;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.portrait.bean.PortraitParamsListItemInfo;
import com.weltetec.depthEditor.app.serviceManager.config.ResultCallback;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.util.ThreadUtils;

import base.AssetFiles;

import app.util2.FileUtils2;

import util.check.CollectionUtils;

import app.core2.PageNavigator;

public class TuneParamsManager {
    public static final TuneParamsManager instance = new TuneParamsManager();

    public static TuneParamsManager getInstance() {
        return instance;
    }

    /**
     * Written on the main thread by onLoadFinished and read on the worker by loadLocalData, which
     * is why it is volatile. loading is only touched on the main thread.
     */
    public volatile boolean loaded;
    public boolean loading;
    public List<PortraitParamsListItemInfo> portraitParams;
    public Map<String, PortraitParamsListItemInfo> paramsById;

    /**
     * A single named thread runs loads one at a time.
     */
    public final ExecutorService loadExecutor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r);
        thread.setName("TuneParamsManager");
        return thread;
    });
    public final List<ResultCallback<List<PortraitParamsListItemInfo>>> pendingCallbacks = new ArrayList<>();

    public void getParamsList(ResultCallback<List<PortraitParamsListItemInfo>> callback) {
        // An empty stored list counts as not loaded, so it leads to another load instead of an
        // answer.
        if (portraitParams == null || portraitParams.size() == 0) {
            requestLoad(callback);
        } else {
            callback.onResult(portraitParams);
        }
    }

    /**
     * Runs on the main thread. Every queued callback receives the stored list, and the queue is
     * cleared only after all of them have run.
     */
    public final void onLoadFinished(List<PortraitParamsListItemInfo> paramsList, Map<String, PortraitParamsListItemInfo> paramsById) {
        this.portraitParams = paramsList;
        this.paramsById = paramsById;
        for (ResultCallback<List<PortraitParamsListItemInfo>> callback : pendingCallbacks) {
            callback.onResult(portraitParams);
        }
        loading = false;
        loaded = true;
        pendingCallbacks.clear();

    }

    /**
     * Only clears the loading flag. Queued callbacks stay in the list and are answered by the next
     * successful load.
     */
    public final void onLoadFailed() {
        loading = false;
    }

    public final void loadLocalData() {
        // After a successful load the file is not read again; the stored results are posted back
        // so that callbacks queued since then are answered.
        if (loaded) {
            ThreadUtils.runOnMain(() -> onLoadFinished(portraitParams, paramsById));
            return;
        }
        String configPath = PageNavigator.getInstance().getApplication().getFilesDir() + File.separator + "config/page_edit_portrait_params_list_config.json";
        try {
            File configFile = new File(configPath);
            String content = null;
            if (configFile.exists()) {
                content = FileUtils2.readFile(configPath);
            }
            // isEmpty covers both the missing file, where content is still null, and a file that
            // is empty.
            if (TextUtils.isEmpty(content)) {
                InputStream inputStream = AssetFiles.instance.open("config/page_edit_portrait_params_list_config.json");
                content = FileUtils2.readStream(inputStream);
                inputStream.close();
            }
            Map<String, PortraitParamsListItemInfo> paramsById = new HashMap<>();
            List<PortraitParamsListItemInfo> paramsList = JSON.parseArray(content, PortraitParamsListItemInfo.class);
            // When two items share a paramsId, the later one replaces the earlier one in the map,
            // while the list keeps both.
            CollectionUtils.forEachItem(paramsList, pl -> paramsById.put(pl.paramsId, pl));
            ThreadUtils.runOnMain(() -> onLoadFinished(paramsList, paramsById));
        } catch (Exception exception) {
            Log.e("TuneParamsManager", "loadLocalDataSync: ", exception);
            ThreadUtils.runOnMain(this::onLoadFailed);
        }
    }

    public void requestLoad(ResultCallback<List<PortraitParamsListItemInfo>> callback) {
        // Callers must be on the main thread, where pendingCallbacks and loading are also changed
        // by the posted results.
        ThreadUtils.assertMainThread();
        // A null callback still starts a load, with no one to notify.
        if (callback != null) {
            pendingCallbacks.add(callback);
        }
        // A load already running answers the callback just queued, so no second load is started.
        if (loading) {
            return;
        }
        loading = true;
        loadExecutor.execute(this::loadLocalData);
    }
}
