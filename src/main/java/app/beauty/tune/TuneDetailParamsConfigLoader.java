/*
 * Loads the tune-detail parameter tab models from JSON on a single background thread and hands
 * them to callbacks on the main thread. requestLoad must run on the main thread; it queues the
 * callback and starts a read only when none is in flight. loadFromFile reads the file in the app
 * files directory, or the asset if that is absent, parses it, indexes models by paramKey and posts
 * onLoaded. onLoaded stores both collections, marks the loader loaded and drains the queue, while
 * onLoadFailed only clears loading.
 */
package app.beauty.tune;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneDetail._2ndLMenuTuneDetailParamsTabConfigModel;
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
import util.check.CollectionUtils;
import app.core2.PageNavigator;
import app.util2.FileUtils2;
import app.util.ThreadUtils;

public class TuneDetailParamsConfigLoader {
    public static final TuneDetailParamsConfigLoader INSTANCE = new TuneDetailParamsConfigLoader();

    public static TuneDetailParamsConfigLoader getInstance() {
        return INSTANCE;
    }

    /**
     * One worker thread keeps loadFromFile runs in sequence.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable);
        thread.setName("_2ndLMenuTuneDetail");
        return thread;
    });
    /**
     * Volatile because loadFromFile reads it on the worker thread while onLoaded writes it on the
     * main thread.
     */
    public volatile boolean loaded;
    /**
     * Read and written only on the main thread: in requestLoad and in the posted onLoaded and
     * onLoadFailed.
     */
    public boolean loading;
    public final List<ResultCallback<List<_2ndLMenuTuneDetailParamsTabConfigModel>>> pendingCallbacks = new ArrayList<>();

    public List<_2ndLMenuTuneDetailParamsTabConfigModel> models;
    public Map<String, _2ndLMenuTuneDetailParamsTabConfigModel> modelsByKey;

    public void getModels(ResultCallback<List<_2ndLMenuTuneDetailParamsTabConfigModel>> resultCallback) {
        // An empty list counts as not loaded; once loaded is set, such a request reposts the same
        // empty list through onLoaded instead of reading again.
        if (models == null || models.size() == 0) {
            requestLoad(resultCallback);
        } else {
            resultCallback.onResult(models);
        }
    }

    public final void onLoaded(List<_2ndLMenuTuneDetailParamsTabConfigModel> models, Map<String, _2ndLMenuTuneDetailParamsTabConfigModel> modelsByKey) {
        this.models = models;
        this.modelsByKey = modelsByKey;
        // Flags are reset and the queue is emptied before callbacks run, so one that calls
        // requestLoad again starts a new request.
        loaded = true;
        loading = false;
        // Copying first lets the loop run over a fixed list while the queue itself is already
        // empty.
        List<ResultCallback<List<_2ndLMenuTuneDetailParamsTabConfigModel>>> callbacks = new ArrayList<>(pendingCallbacks);
        pendingCallbacks.clear();
        for (ResultCallback<List<_2ndLMenuTuneDetailParamsTabConfigModel>> callback : callbacks) {
            callback.onResult(this.models);
        }
    }

    public final void onLoadFailed() {
        loading = false;
    }

    // Reads the downloaded config if present, otherwise the bundled asset.
    public final void loadFromFile() {
        if (loaded) {
            ThreadUtils.runOnMainThread(() -> TuneDetailParamsConfigLoader.this.onLoaded(models, modelsByKey));
            return;
        }
        String filePath = PageNavigator.getInstance().getApplication().getFilesDir() + File.separator
                + "config/second_level_menu_tune_detail_params_tab_list_config.json";
        try {
            String fileJson = new File(filePath).exists() ? FileUtils2.readFile(filePath) : null;
            // An empty file counts as missing, so the asset is read instead.
            if (TextUtils.isEmpty(fileJson)) {
                InputStream is = AssetFiles.INSTANCE.open("config/second_level_menu_tune_detail_params_tab_list_config.json");
                fileJson = FileUtils2.readStream(is);
                is.close();
            }
            Map<String, _2ndLMenuTuneDetailParamsTabConfigModel> finalMap01 = new HashMap<>();
            List<_2ndLMenuTuneDetailParamsTabConfigModel> finalList01 = JSON.parseArray(fileJson, _2ndLMenuTuneDetailParamsTabConfigModel.class);
            // HashMap.put makes a later model with the same paramKey replace an earlier one.
            CollectionUtils.forEachItem(finalList01, model -> finalMap01.put(model.paramKey, model));

            ThreadUtils.runOnMainThread(() -> TuneDetailParamsConfigLoader.this.onLoaded(finalList01, finalMap01));

        } catch (Exception e) {
            e.printStackTrace();
            // On failure loaded stays false and queued callbacks remain, so the next requestLoad
            // retries and then serves them too.
            ThreadUtils.runOnMainThread(this::onLoadFailed);
        }
    }

    public void load() {
        requestLoad(null);
    }

    public void requestLoad(ResultCallback<List<_2ndLMenuTuneDetailParamsTabConfigModel>> resultCallback) {
        ThreadUtils.checkMainThread();
        if (resultCallback != null) {
            pendingCallbacks.add(resultCallback);
        }
        // A request made while a read is in flight only adds its callback to the queue.
        if (loading) {
            return;
        }
        loading = true;

        executor.execute(this::loadFromFile);
    }

}
