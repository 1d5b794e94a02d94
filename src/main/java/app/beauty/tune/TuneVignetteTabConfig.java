/*
 * Loads the tune-vignette tab models from JSON once and delivers them to callbacks on the main
 * thread. requestLoad queues callbacks and starts one loadConfig at a time on a single worker
 * thread. loadConfig reads the downloaded file or else the bundled asset, indexes the models by
 * paramKey, and posts onConfigLoaded or onLoadFailed back to the main thread.
 */
package app.beauty.tune;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneVignette._2ndLMenuTuneVignetteParamsTabConfigModel;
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

public class TuneVignetteTabConfig {

    public static final TuneVignetteTabConfig instance = new TuneVignetteTabConfig();

    public static TuneVignetteTabConfig getInstance() {
        return instance;
    }

    public List<_2ndLMenuTuneVignetteParamsTabConfigModel> models;

    /**
     * Keyed by paramKey; if two models share a key, the later one in the file wins.
     */
    public Map<String, _2ndLMenuTuneVignetteParamsTabConfigModel> modelsByKey;

    /**
     * A single worker thread, so queued loadConfig tasks run one after another.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r);
        thread.setName(("_2ndLMenuTuneVignette"));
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
    public final List<ResultCallback<List<_2ndLMenuTuneVignetteParamsTabConfigModel>>> callbacks = new ArrayList<>();

    /**
     * An empty list counts as not loaded. With zero parsed entries, each call queues a task whose
     * loaded branch answers with that same empty list. A non-empty list is returned synchronously.
     */
    public void getModels(ResultCallback<List<_2ndLMenuTuneVignetteParamsTabConfigModel>> callback) {
        if (models == null || models.size() == 0) {
            requestLoad(callback);
        } else {
            callback.onResult(models);
        }
    }

    public void preload() {
        requestLoad(null);
    }

    public final void onConfigLoaded(List<_2ndLMenuTuneVignetteParamsTabConfigModel> models, Map<String, _2ndLMenuTuneVignetteParamsTabConfigModel> modelsByKey) {
        this.models = models;
        this.modelsByKey = modelsByKey;
        // Callbacks run after loaded is set and the list is cleared, so a callback that calls
        // requestLoad is added to a fresh list rather than the one being iterated.
        List<ResultCallback<List<_2ndLMenuTuneVignetteParamsTabConfigModel>>> pending = new ArrayList<>(callbacks);
        loaded = true;
        loading = false;
        callbacks.clear();
        for (ResultCallback<List<_2ndLMenuTuneVignetteParamsTabConfigModel>> callback : pending) {
            callback.onResult(this.models);
        }
    }

    /**
     * Queued callbacks are not answered here; they wait for a later successful load.
     */
    public final void onLoadFailed() {
        loading = false;
    }

    /**
     * Must be called on the main thread. A null callback, as from preload, only starts a load, and
     * a call made during a load just joins the queue.
     */
    public void requestLoad(ResultCallback<List<_2ndLMenuTuneVignetteParamsTabConfigModel>> callback) {
        ThreadUtils.checkMainThread();
        if (callback != null) {
            callbacks.add(callback);
        }
        if (loading) {
            return;
        }
        loading = true;
        executor.execute(this::loadConfig);
    }

    public final void loadConfig() {
        // Guards a task queued before an earlier load finished from parsing the file a second
        // time; its callbacks get the models already held.
        if (loaded) {
            ThreadUtils.runOnMainThread(() -> TuneVignetteTabConfig.this.onConfigLoaded(TuneVignetteTabConfig.this.models, TuneVignetteTabConfig.this.modelsByKey));
            return;
        }
        // The downloaded copy sits under the app's files directory, at the asset's relative path.
        String path = PageNavigator.getInstance().getApplication().getFilesDir() + File.separator + "config/second_level_menu_tune_vignette_params_tab_list_config.json";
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
                InputStream is = AssetFiles.instance.open("config/second_level_menu_tune_vignette_params_tab_list_config.json");
                json = FileUtils2.readStream(is);
                is.close();
            }
            List<_2ndLMenuTuneVignetteParamsTabConfigModel> models = JSON.parseArray(json, _2ndLMenuTuneVignetteParamsTabConfigModel.class);
            Map<String, _2ndLMenuTuneVignetteParamsTabConfigModel> modelsByKey = new HashMap<>();
            CollectionUtils.forEachItem(models, (model) -> modelsByKey.put(model.paramKey, model));
            ThreadUtils.runOnMainThread(() -> TuneVignetteTabConfig.this.onConfigLoaded(models, modelsByKey));
        } catch (Exception e) {
            // On any read or parse failure, the old models stay and waiting callbacks remain
            // queued.
            e.printStackTrace();
            ThreadUtils.runOnMainThread(this::onLoadFailed);
        }
    }

}
