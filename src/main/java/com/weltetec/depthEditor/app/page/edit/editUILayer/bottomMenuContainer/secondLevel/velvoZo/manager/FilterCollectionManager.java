/*
 * Keeps the user's collected filters in memory and stores them as JSON under the app's files
 * directory. The list is only created by loadAsync, so loadAsync must run before any method that
 * iterates collectedFilters. Loading and saving run on one single-thread executor, so they run in
 * the order they were queued. After a load, VelvoZoTabConfig supplies the current filter models,
 * and removeMissing prunes entries that are no longer offered.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.velvoZo.manager;

import android.text.TextUtils;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.velvoZo.bean._2ndLMenuVelvoZoParamsConfigModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.filter.VelvoZoModel;

import app.context2.AppContextHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.util2.FileUtils2;
import app.util.JsonUtil;


import app.beauty.tune.VelvoZoTabConfig;

public class FilterCollectionManager {
    public static FilterCollectionManager instance;

    public List<_2ndLMenuVelvoZoParamsConfigModel> collectedFilters;

    /**
     * One worker thread, named for debugging, runs file reads and writes one at a time, so a save
     * never overlaps a load.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r);
        thread.setName("FilterCollectionManager");
        return thread;
    });

    public static FilterCollectionManager getInstance() {
        if (instance == null) {
            instance = new FilterCollectionManager();
        }
        return instance;
    }

    public void addCollected(_2ndLMenuVelvoZoParamsConfigModel model) {
        boolean exist = false;
        // Duplicates are found by thumbnail URL only, not by filterId.
        for (_2ndLMenuVelvoZoParamsConfigModel m : collectedFilters) {
            if (TextUtils.equals(model.filterThumbnailUrl, m.filterThumbnailUrl)) {
                exist = true;
            }
        }
        if (!exist) {
            // New entries go to the front, so the list runs newest first.
            collectedFilters.add(0, model);
        }
    }

    public _2ndLMenuVelvoZoParamsConfigModel findById(final int id) {
        for (_2ndLMenuVelvoZoParamsConfigModel collectedFilter : collectedFilters) {
            if (collectedFilter.filterId == id) {
                return collectedFilter;
            }
        }
        return null;
    }

    public int indexOfId(final int id) {
        final _2ndLMenuVelvoZoParamsConfigModel filterCodeModel = findById(id);
        return filterCodeModel == null ? -1 : collectedFilters.indexOf(filterCodeModel);
    }

    public List<_2ndLMenuVelvoZoParamsConfigModel> getCollected() {
        // Returns the live list, so changes made by a caller change what saveToFile writes.
        return collectedFilters;
    }

    public _2ndLMenuVelvoZoParamsConfigModel getCollectedAt(int index) {
        if (collectedFilters == null || index >= collectedFilters.size()) {
            return null;
        }
        return collectedFilters.get(index);
    }

    public boolean containsId(int filterId) {
        for (_2ndLMenuVelvoZoParamsConfigModel filterCodeModel : collectedFilters) {
            if (filterCodeModel.filterId == filterId) {
                return true;
            }
        }
        return false;
    }

    public boolean isCollected(_2ndLMenuVelvoZoParamsConfigModel filterParamsConfigModel) {
        for (_2ndLMenuVelvoZoParamsConfigModel collectedFilter : collectedFilters) {
            // Matches on either id or thumbnail URL, unlike containsId, which checks only the id.
            if (collectedFilter.filterId == filterParamsConfigModel.filterId) {
                return true;
            }
            if (TextUtils.equals(collectedFilter.filterThumbnailUrl, filterParamsConfigModel.filterThumbnailUrl)) {
                return true;
            }
        }
        return false;
    }

    public void removeFilter(_2ndLMenuVelvoZoParamsConfigModel model) {
        Iterator<_2ndLMenuVelvoZoParamsConfigModel> it = collectedFilters.iterator();
        while (it.hasNext()) {
            final _2ndLMenuVelvoZoParamsConfigModel m = it.next();
            // Only the first entry that matches by id or thumbnail URL is removed.
            if (m.filterId == model.filterId || TextUtils.equals(m.filterThumbnailUrl, model.filterThumbnailUrl)) {
                it.remove();
                break;
            }
        }
    }

    // Drops collected filters that are no longer in the latest list, except imported LUTs
    public final void removeMissing(List<_2ndLMenuVelvoZoParamsConfigModel> latest) {
        // Starts by treating every entry as stale, then takes back each one that is an imported
        // LUT or whose id appears in latest. Example: collected ids 5 and 7 plus an imported LUT,
        // with latest ids 5 and 9, leave only 7 in toRemove, so only 7 is dropped.
        List<_2ndLMenuVelvoZoParamsConfigModel> toRemove = new ArrayList<>(collectedFilters);
        for (_2ndLMenuVelvoZoParamsConfigModel config : collectedFilters) {
            if (VelvoZoModel.isImportedLut(config.filterId)) {
                toRemove.remove(config);
                continue;
            }

            for (_2ndLMenuVelvoZoParamsConfigModel model : latest) {
                if (config.filterId == model.filterId) {
                    toRemove.remove(config);
                    break;
                }
            }
        }
        collectedFilters.removeAll(toRemove);
    }

    public final void loadFromFile() {
        try {
            // Uses the same relative path as saveToFile, so the next load reads back what was last
            // saved.
            final String filePath = AppContextHolder.appContext.getFilesDir() + File.separator + "config/filter/edit_collect.json";
            final String json = new File(filePath).exists() ? FileUtils2.readFile(filePath) : null;
            if (json == null) {
                return;
            }

            final List<_2ndLMenuVelvoZoParamsConfigModel> list =
                    JsonUtil.fromJsonType(json, new FilterListTypeReference(this));

            // Clears and refills the list in place instead of replacing the field, so lists
            // already handed out by getCollected stay current.
            collectedFilters.clear();
            collectedFilters.addAll(list);

            // Pruning waits for the latest filter models, which VelvoZoTabConfig passes to
            // removeMissing as a callback.
            VelvoZoTabConfig.getInstance().requestModels(this::removeMissing);
        } catch (Exception e) {
            // Read and parse failures are printed and swallowed; parsing happens before the clear,
            // so a bad file leaves the list unchanged.
            e.printStackTrace();
        }
    }

    public final void saveToFile() {
        try {
            final String filePath = AppContextHolder.context.getFilesDir() + File.separator + "config/filter/edit_collect.json";
            // Writes the whole list each time and overwrites the previous file.
            FileUtils2.writeStringToFile(filePath, JsonUtil.toJsonOrThrow(collectedFilters));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadAsync() {
        // The list is created on the caller's thread before the load is queued, so it exists at
        // once even though it is filled later.
        if (collectedFilters == null) {
            collectedFilters = new ArrayList<>();
        }

        executor.execute(this::loadFromFile);
    }

    public void saveAsync() {
        executor.execute(this::saveToFile);
    }
}
