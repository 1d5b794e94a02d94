/*
 * Loads the preset camera filter configs and hands them out by id, index or whole list. A load
 * starts on the main thread in requestLoad, which registers the callback, fetches categories from
 * CameraFilterCategoryManager and queues loadFilterFiles on a single worker thread. That method
 * reads each category's filter JSON, drops entries meant for newer app versions, indexes the rest
 * by filterId and posts onFiltersLoaded to the main thread. onFiltersLoaded publishes the list and
 * map, answers the waiting callbacks, resets the flags and runs one pending task. Until the first
 * load completes, the synchronous lookups return null, false or 0 and start loading through
 * ensureLoaded.
 */
package com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager;

import android.os.Looper;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.velvoZo.bean._2ndLMenuVelvoZoCategoryConfigModel;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.velvoZo.bean._2ndLMenuVelvoZoParamsConfigModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.filter.VelvoZoModel;
import com.weltetec.depthEditor.app.serviceManager.config.ConfigDirectory;
import com.weltetec.depthEditor.app.serviceManager.config.HotUpdateConfigManager;
import com.weltetec.depthEditor.app.serviceManager.config.ResultCallback;
import com.prilaren.utils.EncryptShaderUtil;

import app.util.ThreadUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.weltetec.depthEditor.app.serviceManager.FeatureFlags;
import util.check.CollectionUtils;

import app.util.JsonUtil;

import app.util.ThreadUtils;

public class CameraFilterConfigLoader {
    
    public static final CameraFilterConfigLoader instance = new CameraFilterConfigLoader();
    
    public static CameraFilterConfigLoader getInstance() {
        return instance;
    }
    
    public final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r);
        thread.setName("CameraFilterTabSlocal");
        return thread;
    });
    
    /**
     * Chosen once from the region flag, and used only to read the bundled asset copies during a
     * hot update.
     */
    public final String configPathPrefix;
    
    // preset filter list
    public List<_2ndLMenuVelvoZoParamsConfigModel> filterList;
    /**
     * Built on the worker thread together with filterList and published with it in
     * onFiltersLoaded. When filterIds repeat, the map keeps the last entry while the list keeps
     * all of them.
     */
    public Map<Integer, _2ndLMenuVelvoZoParamsConfigModel> filterMap;
    /**
     * Volatile, so a write made on the main thread is visible to readers on other threads.
     */
    public volatile boolean loaded;
    
    /**
     * Set in requestLoad and cleared in onFiltersLoaded, both on the main thread. While it is
     * true, further requests only add their callback to the running load.
     */
    public boolean loading;
    /**
     * Consumed only in onFiltersLoaded, and each completed load polls and runs at most one task.
     */
    public Queue<Runnable> pendingTasks = new LinkedList<>();
    
    public final List<ResultCallback<List<_2ndLMenuVelvoZoParamsConfigModel>>> onLoadedCallbacks = new ArrayList<>();
    
    public CameraFilterConfigLoader() {
        if (FeatureFlags.isCnRegion()) {
            configPathPrefix = "hot_update_config/cn/";
        } else {
            configPathPrefix = "hot_update_config/gp/";
        }
    }
    
    
    /**
     * An empty list is treated as not loaded: loading starts and null is returned. Callers
     * therefore get null both for an unknown id and for any id before the presets arrive.
     */
    public _2ndLMenuVelvoZoParamsConfigModel getFilter(int filterId) {
        if (filterList == null || filterList.isEmpty()) {
            ensureLoaded();
            return null;
        }
        return filterMap.get(filterId);
    }
    
    
    /**
     * When the presets are loaded and non-empty, onFinish runs at once on the calling thread.
     * Otherwise it is queued and later runs from onFiltersLoaded on the main thread; because
     * requestLoad calls ThreadUtils.checkMainThread, this path has to be entered from there.
     */
    public void getFilters(ResultCallback<List<_2ndLMenuVelvoZoParamsConfigModel>> onFinish) {
        if (loaded && filterList != null && filterList.size() != 0) {
            onFinish.onResult(filterList);
        } else {
            requestLoad(onFinish);
        }
    }
    
    // get filter config by index
    public _2ndLMenuVelvoZoParamsConfigModel getFilterAt(int index) {
        if (filterList != null && index < filterList.size()) {
            return filterList.get(index);
        }
        return null;
    }
    
    // get filter index in list
    public int indexOfFilter(int filterId) {
        // Goes through getFilter, so a call made before loading starts a load. An unknown id, or
        // presets not loaded yet, gives 0.
        _2ndLMenuVelvoZoParamsConfigModel filter = CameraFilterConfigLoader.getInstance().getFilter(filterId);
        if (filter == null) {
            return 0;
        } else {
            return filterList.indexOf(filter);
        }
    }
    
    /**
     * Imported LUTs count as pro without any lookup. Before loading, or for an unknown id, the
     * answer is false.
     */
    public boolean isProFilter(int filterId) {
        if (VelvoZoModel.isImportedLut(filterId)) {
            return true;
        }
        if (filterList == null || filterList.isEmpty()) {
            ensureLoaded();
            return false;
        }
        _2ndLMenuVelvoZoParamsConfigModel filter = filterMap.get(filterId);
        return filter != null && filter.isPro;
    }
    
    public final void clearLoadingFlag() {
        // Resets only the loading flag, leaving loaded and the queued callbacks untouched.
        loading = false;
    }
    
    // run on ui thread
    public final void onFiltersLoaded(List<_2ndLMenuVelvoZoParamsConfigModel> filterList, Map<Integer, _2ndLMenuVelvoZoParamsConfigModel> filterMap) {
        // Callbacks receive the new list before loaded is set, and the callback list is cleared
        // only after they all return. The flags are reset before the pending task runs.
        this.filterList = filterList;
        this.filterMap = filterMap;
        for (ResultCallback<List<_2ndLMenuVelvoZoParamsConfigModel>> callback : onLoadedCallbacks) {
            callback.onResult(this.filterList);
        }
        this.loaded = true;
        this.loading = false;
        onLoadedCallbacks.clear();
        // run the next pending task, if any
        if (!pendingTasks.isEmpty()) {
            Runnable r = pendingTasks.poll();
            if (r != null) {
                r.run();
            }
        }
    }
    
    // run in worker thread
    public final void loadFilterFiles(List<_2ndLMenuVelvoZoCategoryConfigModel> categories, List<_2ndLMenuVelvoZoParamsConfigModel> filters) {
        // Categories are read in list order and their filters appended to the given list, so
        // filter order follows category order, then the order within each file.
        for (_2ndLMenuVelvoZoCategoryConfigModel category : categories) {
            String configName = category.categoryConfigName;
            try {
                // During a hot update the bundled asset copy is read, presumably because the
                // downloaded files may be half written; otherwise the config file path from
                // ConfigDirectory is used.
                if (HotUpdateConfigManager.INSTANCE.isUpdating()) {
                    String json = EncryptShaderUtil.instance.getShaderStringFromAsset(configPathPrefix + configName);
                    List<_2ndLMenuVelvoZoParamsConfigModel> list = (List<_2ndLMenuVelvoZoParamsConfigModel>) JsonUtil.fromJsonParametric(json, ArrayList.class, _2ndLMenuVelvoZoParamsConfigModel.class);
                    if (list != null) {
                        filters.addAll(list);
                    }
                } else {
                    String path = ConfigDirectory.INSTANCE.resolveActivePath(configName);
                    String json = EncryptShaderUtil.instance.getShaderFromFullPath(path);
                    List<_2ndLMenuVelvoZoParamsConfigModel> list = (List<_2ndLMenuVelvoZoParamsConfigModel>) JsonUtil.fromJsonParametric(json, ArrayList.class, _2ndLMenuVelvoZoParamsConfigModel.class);
                    if (list != null) {
                        filters.addAll(list);
                    }
                }
            } catch (Exception e) {
                // A bad category is skipped so the remaining categories still load and queued
                // callbacks are answered.
                e.printStackTrace();
                continue;
            }
        }
        // Filtering and indexing happen here on the worker thread, so the main thread only swaps
        // references in onFiltersLoaded.
        removeOutdatedFilters(filters);
        Map<Integer, _2ndLMenuVelvoZoParamsConfigModel> filterMap = new HashMap<>();
        CollectionUtils.forEachItem(
            filters,
            filter -> filterMap.put(filter.filterId, filter)
        );
        ThreadUtils.runOnMainThread(() -> onFiltersLoaded(filters, filterMap));
    }
    
    /**
     * Takes the two lists in the opposite order from loadFilterFiles. With a single worker thread,
     * two queued loads run one after the other.
     */
    public final void loadFilterFilesAsync(List<_2ndLMenuVelvoZoParamsConfigModel> filters, List<_2ndLMenuVelvoZoCategoryConfigModel> categories) {
        executor.execute(
            () -> loadFilterFiles(categories, filters)
        );
    }
    
    public void startLoading() {
        requestLoad(null);
    }
    
    // request load, call on ui thread
    public void requestLoad(ResultCallback<List<_2ndLMenuVelvoZoParamsConfigModel>> onFinish) {
        // A callback registered while a load is running is answered by that same load, so
        // simultaneous requests share one read.
        ThreadUtils.checkMainThread();
        if (onFinish != null) {
            onLoadedCallbacks.add(onFinish);
        }
        if (loading) {
            return;
        }
        loading = true;
        // Once loaded with a non-empty list, loading is set to true but never cleared, so later
        // requests register callbacks that never run; getFilters avoids this by answering directly
        // when the list is non-empty. An empty loaded list is loaded again.
        if (!loaded || filterList == null || filterList.isEmpty()) {
            // Each load fills a fresh list, so a published list is never the one a later load
            // appends to.
            List<_2ndLMenuVelvoZoParamsConfigModel> filters = new ArrayList<>();
            CameraFilterCategoryManager.getInstance().fetchDataList(
                (categories) -> loadFilterFilesAsync(filters, categories)
            );
        }
    }
    
    // starts loading on the main thread
    public void ensureLoaded() {
        // requestLoad requires the main thread, so other threads post startLoading to it instead
        // of calling it directly.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            ThreadUtils.post(this::startLoading);
        } else {
            startLoading();
        }
    }
    
    /**
     * Drops filters whose version control code is above the app's code. With an app code of 140, a
     * filter marked 150 is removed and one marked 140 stays.
     */
    public final void removeOutdatedFilters(List<_2ndLMenuVelvoZoParamsConfigModel> filters) {
        List<_2ndLMenuVelvoZoParamsConfigModel> outdated = new ArrayList<>();
        for (_2ndLMenuVelvoZoParamsConfigModel filter : filters) {
            if (filter.getVersionControlCode() > FeatureFlags.getVersionCode()) {
                outdated.add(filter);
            }
        }
        filters.removeAll(outdated);
    }
}
