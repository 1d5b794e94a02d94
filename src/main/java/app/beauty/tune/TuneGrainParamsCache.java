/*
 * Loads the grain tune parameter tab models once on its own background thread, then sets them on
 * the UI thread as a list and a map keyed by paramKey. The file under the app's files directory is
 * preferred, and the bundled asset at the same relative path is the fallback when that file is
 * absent or empty. Main-thread requestLoad calls queue callbacks. The loading flag keeps one
 * background task pending from it at a time. All queued callbacks are answered in onModelsLoaded
 * on the UI thread.
 */
package app.beauty.tune;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneGrain._2ndLMenuTuneGrainParamsTabConfigModel;
import com.weltetec.depthEditor.app.serviceManager.config.ResultCallback;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import base.AssetFiles;
import app.core2.PageNavigator;
import app.util2.FileUtils2;
import util.check.CollectionUtils;
import app.util.ThreadUtils;

public class TuneGrainParamsCache {
    public static final TuneGrainParamsCache instance = new TuneGrainParamsCache();

    /**
     * With one worker thread, loads run one at a time in the order they were submitted.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r);
        thread.setName("_2ndLMenuTuneGrain");
        return thread;
    });

    /**
     * Volatile since it is set on the UI thread and read on the worker thread at the start of
     * loadConfigFile.
     */
    public volatile boolean loaded;
    /**
     * Only the main thread reads or writes this: requestLoad asserts it, and the outcome handlers
     * are posted to the UI thread.
     */
    public boolean loading;
    /**
     * Callbacks remain here after a failure until a later load succeeds.
     */
    public final List<ResultCallback<List<_2ndLMenuTuneGrainParamsTabConfigModel>>> pendingCallbacks = new ArrayList<>();

    public List<_2ndLMenuTuneGrainParamsTabConfigModel> models;
    public Map<String, _2ndLMenuTuneGrainParamsTabConfigModel> modelsByKey;

    public static TuneGrainParamsCache getInstance() {
        return instance;
    }

    public void load() {
        requestLoad(null);
    }

    public void fetchModels(ResultCallback<List<_2ndLMenuTuneGrainParamsTabConfigModel>> callback) {
        // A parsed empty array counts as missing too, and the request is then served from the
        // cached branch of loadConfigFile without rereading the file.
        if (models == null || models.size() == 0) {
            requestLoad(callback);
        } else {
            callback.onResult(models);
        }
    }

    public void requestLoad(ResultCallback<List<_2ndLMenuTuneGrainParamsTabConfigModel>> callback) {
        // The flag and queue are not synchronized, so this main-thread requirement keeps them
        // consistent.
        ThreadUtils.assertMainThread();
        if (callback != null) {
            pendingCallbacks.add(callback);
        }
        // The callback is queued already, so the load now in progress will answer it.
        if (loading) {
            return;
        }

        loading = true;
        executor.execute(this::loadConfigFile);
    }

    public final void loadConfigFile() {
        // Once loaded, this answers the callbacks queued by a later requestLoad with the models
        // already held, without reading the file again.
        if (loaded) {
            ThreadUtils.runOnUiThread(() -> onModelsLoaded(this.models, this.modelsByKey));
            return;
        }

        // For example, with a files directory of /data/x/files, the path becomes
        // /data/x/files/config/second_level_menu_tune_grain_params_tab_list_config.json.
        String filePath = PageNavigator.getInstance().getApplication().getFilesDir() + File.separator
                + "config/second_level_menu_tune_grain_params_tab_list_config.json";
        try {
            File targetFile = new File(filePath);
            String content = null;
            if (targetFile.exists()) {
                content = FileUtils2.readFile(filePath);
            }
            // A file that does not exist leaves content null, and an existing empty file gives
            // empty text; both use the asset.
            if (TextUtils.isEmpty(content)) {
                InputStream is = AssetFiles.instance.open("config/second_level_menu_tune_grain_params_tab_list_config.json");
                content = FileUtils2.readStream(is);
                is.close();
            }

            Map<String, _2ndLMenuTuneGrainParamsTabConfigModel> modelsByKey = new HashMap<>();
            // For duplicate paramKey values the map keeps the last model, while the list keeps all
            // of them.
            List<_2ndLMenuTuneGrainParamsTabConfigModel> models = JSON.parseArray(content, _2ndLMenuTuneGrainParamsTabConfigModel.class);
            CollectionUtils.forEachItem(models, model -> {
                modelsByKey.put(model.paramKey, model);
            });

            // Handing off to the UI thread keeps all field writes and callback calls on one
            // thread.
            ThreadUtils.runOnUiThread(() -> {
                onModelsLoaded(models, modelsByKey);
            });
        } catch (Exception e) {
            e.printStackTrace();
            // Failure resets only loading; no callback hears of it, and queued ones wait for the
            // next successful request.
            ThreadUtils.runOnUiThread(this::onLoadFailed);
        }
    }

    public final void onModelsLoaded(List<_2ndLMenuTuneGrainParamsTabConfigModel> models, Map<String, _2ndLMenuTuneGrainParamsTabConfigModel> modelsByKey) {
        this.models = models;
        this.modelsByKey = modelsByKey;
        // Flags are reset and the queue is emptied before callbacks run, so one that calls
        // requestLoad again starts a new request.
        loaded = true;
        loading = false;
        // Copying before clearing means callbacks added during the loop are left for the next
        // load.
        List<ResultCallback<List<_2ndLMenuTuneGrainParamsTabConfigModel>>> pending = new ArrayList<>(pendingCallbacks);
        pendingCallbacks.clear();
        for (ResultCallback<List<_2ndLMenuTuneGrainParamsTabConfigModel>> callback : pending) {
            // All callbacks share the one list instance.
            callback.onResult(this.models);
        }
    }

    public final void onLoadFailed() {
        // loaded is left false, so a retry reads the files again.
        loading = false;
    }
}
