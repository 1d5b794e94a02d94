/*
 * Builds the filter parameter models for every filter category and answers callers on the main
 * thread. requestLoad first asks VelvoZoCategoryConfig for the category list, then queues
 * loadFilterConfigs on a single worker thread. That task reads each category's config, joins the
 * parsed models, drops those needing a newer app version, indexes them by filterId and posts
 * onLoaded back. Until that finishes, most lookups return null, false or 0 and start preload.
 * onLoaded answers queued callbacks and then runs at most one pending task.
 */
package app.beauty.tune;

import android.util.Log;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.velvoZo.bean._2ndLMenuVelvoZoCategoryConfigModel;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.velvoZo.bean._2ndLMenuVelvoZoParamsConfigModel;
import com.weltetec.depthEditor.app.serviceManager.config.HotUpdateConfigManager;
import com.weltetec.depthEditor.app.serviceManager.config.ResultCallback;
import com.weltetec.depthEditor.app.serviceManager.config.ConfigDirectory;
import com.prilaren.utils.EncryptShaderUtil;

import app.util.JsonUtil;
import app.util.ThreadUtils;
import com.weltetec.depthEditor.app.serviceManager.FeatureFlags;
import util.check.CollectionUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class VelvoZoTabConfig {

    public static final VelvoZoTabConfig instance = new VelvoZoTabConfig();

    public static VelvoZoTabConfig getInstance() {
        return instance;
    }

    public static final List<String> configFilePaths = Arrays.asList(
            "edit/filter/tune_filter_params_camera_config.json",
            "edit/filter/tune_filter_params_movie_config.json",
            "edit/filter/tune_filter_params_master_config.json",
            "edit/filter/tune_filter_params_cold_white_config.json",
            "edit/filter/tune_filter_params_log_config.json",
            "edit/filter/tune_filter_params_street_config.json",
            "edit/filter/tune_filter_params_ccd_config.json",
            "edit/filter/tune_filter_params_vlog_config.json",
            "edit/filter/tune_filter_params_spring_config.json",
            "edit/filter/tune_filter_params_summer_config.json",
            "edit/filter/tune_filter_params_portrait_config.json",
            "edit/filter/tune_filter_params_beauty_config.json",
            "edit/filter/tune_filter_params_food_config.json",
            "edit/filter/tune_filter_params_saturated_config.json",
            "edit/filter/tune_filter_params_bloom_config.json",
            "edit/filter/tune_filter_params_35mm_config.json",
            "edit/filter/tune_filter_params_lomo_config.json",
            "edit/filter/tune_filter_params_polaroid_config.json",
            "edit/filter/tune_filter_params_retro_config.json",
            "edit/filter/tune_filter_params_slide_film_config.json",
            "edit/filter/tune_filter_params_ins_config.json",
            "edit/filter/tune_filter_params_anime_config.json",
            "edit/filter/tune_filter_params_hongkong_config.json",
            "edit/filter/tune_filter_params_melancholy_config.json",
            "edit/filter/tune_filter_params_nd_config.json",
            "edit/filter/tune_filter_params_coral_orange_config.json",
            "edit/filter/tune_filter_params_bohemia_config.json",
            "edit/filter/tune_filter_params_cream_config.json",
            "edit/filter/tune_filter_params_violet_config.json",
            "edit/filter/tune_filter_params_loire_config.json"
    );

    /**
     * Models in category order, and in file order within each category; null until the first load.
     */
    public List<_2ndLMenuVelvoZoParamsConfigModel> models;

    /**
     * Keyed by filterId; if two models share an id, the later one in the list wins.
     */
    public Map<Integer, _2ndLMenuVelvoZoParamsConfigModel> modelsById;

    public final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r);
        thread.setName(("_2ndLMenuVelvoZoTabSlocal"));
        return thread;
    });

    /**
     * Main-thread flag, set in requestLoad and cleared by onLoaded or resetLoading.
     */
    public boolean loading;
    /**
     * Only ever set to true here; no method in this class sets it back to false.
     */
    public volatile boolean loaded;
    public final List<ResultCallback<List<_2ndLMenuVelvoZoParamsConfigModel>>> callbacks = new ArrayList<>();
    /**
     * Each onLoaded call takes and runs only the head of this queue.
     */
    public Queue<Runnable> pendingTasks = new LinkedList<>();

    /**
     * Picked once at construction from FeatureFlags.isCnVersion; read only while a hot update is
     * in progress.
     */
    public final String configDir;

    public VelvoZoTabConfig() {
        if (FeatureFlags.isCnVersion()) {
            configDir = "hot_update_config/cn/";
        } else {
            configDir = "hot_update_config/gp/";
        }
    }

    /**
     * Returns null and starts a load when nothing is held yet, so an early call gets null even for
     * a valid id. After loading, null means the id is unknown or was dropped by
     * removeIncompatible.
     */
    public _2ndLMenuVelvoZoParamsConfigModel getModelById(int filterId) {
        if (models == null || models.isEmpty()) {
            preload();
            return null;
        }
        return modelsById.get(filterId);
    }

    /**
     * Linear scan that returns the first model, in list order, whose categoryId matches, or null.
     */
    public _2ndLMenuVelvoZoParamsConfigModel getModelByCategoryId(int categoryId) {
        if (models == null || models.isEmpty()) {
            preload();
            return null;
        }
        for (_2ndLMenuVelvoZoParamsConfigModel model : models) {
            if (model.categoryId == categoryId) {
                return model;
            }
        }
        return null;
    }

    /**
     * Also goes to requestLoad whenever loaded is false, so the caller waits for a full load. A
     * non-empty loaded list is returned synchronously.
     */
    public void requestModels(ResultCallback<List<_2ndLMenuVelvoZoParamsConfigModel>> callback) {
        if (!loaded || models == null || models.size() == 0) {
            requestLoad(callback);
        } else {
            callback.onResult(models);
        }
    }

    /**
     * Starts no load; returns null when models is null or index is at or past the end.
     */
    public _2ndLMenuVelvoZoParamsConfigModel getModelByIndex(int index) {
        if (models != null && index < models.size()) {
            return models.get(index);
        }
        return null;
    }

    /**
     * Unknown ids, and any id asked for before loading, map to 0, the same index as the first
     * model. For example, an id dropped by removeIncompatible yields 0.
     */
    public int getModelIndex(int filterId) {
        _2ndLMenuVelvoZoParamsConfigModel m = getInstance().getModelById(filterId);
        if (m == null) {
            return 0;
        }
        return models.indexOf(m);
    }

    /**
     * False before loading, when a load is also started, and for unknown ids; otherwise the
     * model's isPro flag.
     */
    public boolean isProFilter(int filterId) {
        if (models == null || models.isEmpty()) {
            preload();
            return false;
        }
        _2ndLMenuVelvoZoParamsConfigModel model = modelsById.get(filterId);
        return model != null && model.isPro;
    }

    /**
     * Failure path that only clears the flag, so queued callbacks wait until a later requestLoad
     * reaches onLoaded.
     */
    public final void resetLoading() {
        loading = false;
    }

    public final void onLoaded(List<_2ndLMenuVelvoZoParamsConfigModel> models, Map<Integer, _2ndLMenuVelvoZoParamsConfigModel> modelsById) {
        this.models = models;
        this.modelsById = modelsById;
        // Set before callbacks run; callbacks are answered from a copy, so a callback calling
        // requestLoad does not change the list being iterated.
        loaded = true;
        loading = false;
        List<ResultCallback<List<_2ndLMenuVelvoZoParamsConfigModel>>> pending = new ArrayList<>(callbacks);
        callbacks.clear();
        for (ResultCallback<List<_2ndLMenuVelvoZoParamsConfigModel>> callback : pending) {
            callback.onResult(this.models);
        }
        // Runs only after every callback is answered; any further tasks wait for later onLoaded
        // calls.
        if (!pendingTasks.isEmpty()) {
            Runnable poll = pendingTasks.poll();
            if (poll != null) {
                poll.run();
            }
        }
    }

    public void preload() {
        requestLoad(null);
    }

    /**
     * Must be called on the main thread. A call made while loading only adds its callback, which
     * the running load then answers.
     */
    public void requestLoad(ResultCallback<List<_2ndLMenuVelvoZoParamsConfigModel>> callback) {
        ThreadUtils.checkMainThread();
        if (callback != null) {
            callbacks.add(callback);
        }
        if (loading) {
            return;
        }
        // Once loaded, a request is answered at once with the models already held.
        loading = true;
        // onLoaded clears the loading flag set just above.
        if (loaded) {
            onLoaded(this.models, this.modelsById);
            return;
        }
        // A fresh list per load, filled on the worker and published only through onLoaded, so a
        // failed load leaves the old models untouched.
        List<_2ndLMenuVelvoZoParamsConfigModel> models = new ArrayList<>();
        // Filter configs are read only after the category list is handed to this callback.
        VelvoZoCategoryConfig.getInstance().requestDataList((list) -> submitLoadTask(models, list));
    }

    public final void submitLoadTask(List<_2ndLMenuVelvoZoParamsConfigModel> models, List<_2ndLMenuVelvoZoCategoryConfigModel> list) {
        executor.execute(() -> loadFilterConfigs(list, models));
    }

    public final void loadFilterConfigs(
            List<_2ndLMenuVelvoZoCategoryConfigModel> list,
            List<_2ndLMenuVelvoZoParamsConfigModel> models
    ) {
        // The category list is null when its config can't be read (VelvoZoCategoryConfig hands on
        // what it parsed): that failure takes the same path as a filter config's.
        try {
            for (_2ndLMenuVelvoZoCategoryConfigModel filterCategoryConfig : list) {
                String configName = filterCategoryConfig.categoryConfigName;
                List<_2ndLMenuVelvoZoParamsConfigModel> m;
                // While a hot update is in progress, the bundled asset under configDir is read
                // instead of the path that ConfigDirectory resolves.
                if (HotUpdateConfigManager.INSTANCE.isUpdating()) {
                    String configStr = EncryptShaderUtil.instance.getShaderStringFromAsset(configDir + configName);
                    m = JsonUtil.fromJsonParametric(configStr, ArrayList.class, new Class[]{_2ndLMenuVelvoZoParamsConfigModel.class});
                } else {
                    String filterConifgFilePath = ConfigDirectory.INSTANCE.resolveActivePath(configName);
                    String configStr = EncryptShaderUtil.instance.getShaderFromFullPath(filterConifgFilePath);
                    m = JsonUtil.fromJsonParametric(configStr, ArrayList.class, new Class[]{_2ndLMenuVelvoZoParamsConfigModel.class});
                }
                // A config that parses to null is skipped rather than failing the load.
                if (m != null) {
                    models.addAll(m);
                }
            }
        } catch (Exception e) {
            // One failing category discards the whole load: nothing gathered so far is published,
            // and only loading is reset.
            e.printStackTrace();
            ThreadUtils.runOnMainThread(this::resetLoading);
            return;
        }
        // Filtering runs before indexing, so dropped models are missing from both models and
        // modelsById.
        removeIncompatible(models);
        Map<Integer, _2ndLMenuVelvoZoParamsConfigModel> modelsById = new HashMap<>();
        CollectionUtils.forEachItem(models, (m) -> modelsById.put(m.filterId, m));
        ThreadUtils.runOnMainThread(() -> onLoaded(models, modelsById));
    }

    // Drops filters that require a newer app version than the installed one.
    public final void removeIncompatible(List<_2ndLMenuVelvoZoParamsConfigModel> models) {
        // Models are collected first and removed after the loop, because removing inside the
        // for-each would break its iteration.
        List<_2ndLMenuVelvoZoParamsConfigModel> needRemove = new ArrayList<>();
        Log.d("_2ndLMenuVelvoZoTabS", "updateDataTask:apk版本 " + FeatureFlags.getVersionCode());
        for (_2ndLMenuVelvoZoParamsConfigModel model : models) {
            // The check is strictly greater: with an installed version code of 120, a model
            // requiring 121 is dropped and one requiring 120 is kept.
            if (model.getVersionControlCode() > FeatureFlags.getVersionCode()) {
                needRemove.add(model);
                Log.d("_2ndLMenuVelvoZoTabS", "updateDataTask:过滤掉的id " + model.filterId);
                Log.d("_2ndLMenuVelvoZoTabS", "updateDataTask: " + model.getVersionControlCode());
            }
        }
        models.removeAll(needRemove);
    }
}
