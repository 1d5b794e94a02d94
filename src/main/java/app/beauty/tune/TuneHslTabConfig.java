/*
 * Loads the tune-HSL tab models from JSON once and delivers them to callbacks on the main thread.
 * requestLoad queues callbacks and answers them at once if a load has already succeeded; otherwise
 * it starts one loadConfig at a time on a single worker thread. loadConfig reads the downloaded
 * file or else the bundled asset, indexes by paramKey, and posts onConfigLoaded or onLoadFailed
 * back to the main thread.
 */
package app.beauty.tune;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneHSL._2ndLMenuTuneHSLParamsTabConfigModel;
import com.weltetec.depthEditor.app.serviceManager.config.ResultCallback;

import app.core2.PageNavigator;
import app.util2.FileUtils2;
import app.util.ThreadUtils;
import base.AssetFiles;
import util.check.CollectionUtils;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TuneHslTabConfig {

    public static final TuneHslTabConfig instance = new TuneHslTabConfig();

    public static TuneHslTabConfig getInstance() {
        return instance;
    }

    public List<_2ndLMenuTuneHSLParamsTabConfigModel> models;

    /**
     * Keyed by paramKey; if two models share a key, the later one in the file wins.
     */
    public Map<String, _2ndLMenuTuneHSLParamsTabConfigModel> modelsByKey;

    /**
     * A single worker thread, so load tasks never overlap.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r);
        thread.setName(("_2ndLMenuTuneHSL"));
        return thread;
    });
    /**
     * Used only on the main thread; it is set while a task is queued or running.
     */
    public boolean loading;
    /**
     * Volatile because loadConfig reads it on the worker thread.
     */
    public volatile boolean loaded;
    public final List<ResultCallback<List<_2ndLMenuTuneHSLParamsTabConfigModel>>> callbacks = new ArrayList<>();

    /**
     * With an empty parsed list this goes through requestLoad, which answers at once with that
     * empty list because loaded is already true.
     */
    public void getModels(ResultCallback<List<_2ndLMenuTuneHSLParamsTabConfigModel>> callback) {
        if (models == null || models.size() == 0) {
            requestLoad(callback);
        } else {
            callback.onResult(models);
        }
    }

    public void preload() {
        requestLoad(null);
    }

    public final void onConfigLoaded(List<_2ndLMenuTuneHSLParamsTabConfigModel> models, Map<String, _2ndLMenuTuneHSLParamsTabConfigModel> modelsByKey) {
        this.models = models;
        this.modelsByKey = modelsByKey;
        // Callbacks run from a snapshot after loaded is set; one that re-requests is answered
        // through requestLoad.
        loaded = true;
        loading = false;
        List<ResultCallback<List<_2ndLMenuTuneHSLParamsTabConfigModel>>> pending = new ArrayList<>(callbacks);
        callbacks.clear();
        for (ResultCallback<List<_2ndLMenuTuneHSLParamsTabConfigModel>> callback : pending) {
            callback.onResult(this.models);
        }
    }

    /**
     * Waiting callbacks stay queued until a later request loads successfully.
     */
    public final void onLoadFailed() {
        loading = false;
    }

    /**
     * Must be called on the main thread. Once loaded, even a null callback from preload flushes
     * whatever callbacks are still queued.
     */
    public void requestLoad(ResultCallback<List<_2ndLMenuTuneHSLParamsTabConfigModel>> callback) {
        ThreadUtils.checkMainThread();
        if (callback != null) {
            callbacks.add(callback);
        }
        // After a successful load no task is queued. Every queued callback, including any left
        // over from a failed attempt, gets the held models here.
        if (loaded) {
            for (ResultCallback<List<_2ndLMenuTuneHSLParamsTabConfigModel>> cb : callbacks) {
                cb.onResult(models);
            }
            callbacks.clear();
            return;
        }
        if (loading) {
            return;
        }
        loading = true;
        executor.execute(this::loadConfig);
    }

    public final void loadConfig() {
        // Returns without answering anyone, because requestLoad answers callbacks itself once
        // loaded.
        if (loaded) {
            return;
        }
        // The downloaded copy sits under the app's files directory, at the asset's relative path.
        String path = PageNavigator.getInstance().getApplication().getFilesDir() + File.separator + "config/second_level_menu_tune_hsl_params_tab_list_config.json";
        try {
            // Prefer the downloaded config, fall back to the bundled asset.
            String json;
            if (new File(path).exists()) {
                json = FileUtils2.readFile(path);
            } else {
                json = null;
            }
            // A file that exists but is empty also falls back to the asset.
            if (TextUtils.isEmpty(json)) {
                InputStream is = AssetFiles.instance.open("config/second_level_menu_tune_hsl_params_tab_list_config.json");
                json = FileUtils2.readStream(is);
                is.close();
            }
            List<_2ndLMenuTuneHSLParamsTabConfigModel> models = JSON.parseArray(json, _2ndLMenuTuneHSLParamsTabConfigModel.class);
            Map<String, _2ndLMenuTuneHSLParamsTabConfigModel> modelsByKey = new HashMap<>();
            CollectionUtils.forEachItem(models, (model) -> modelsByKey.put(model.paramKey, model));
            ThreadUtils.runOnMainThread(() -> TuneHslTabConfig.this.onConfigLoaded(models, modelsByKey));
        } catch (Exception e) {
            // On any read or parse failure, the old models stay and waiting callbacks remain
            // queued.
            e.printStackTrace();
            ThreadUtils.runOnMainThread(this::onLoadFailed);
        }
    }

}
