/*
 * Keeps the user's collected camera filters, newest first, and persists them as JSON at
 * config/filter/camera_collect.json in the app files directory. loadAsync creates the list and
 * queues a file read on a single worker thread. The read merges saved entries behind anything
 * collected meanwhile, then asks CameraFilterConfigLoader on the main thread for the preset list
 * and prunes entries it no longer offers. Reads and edits of the list synchronize on the manager,
 * and saveAsync queues its write on the same thread, so loads and saves run in the order they were
 * queued.
 */
package com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager;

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
import app.util.ThreadUtils;
import app.util.JsonUtil;


public class CameraFilterCollectionManager {

    public static CameraFilterCollectionManager instance;

    public static CameraFilterCollectionManager getInstance() {
        if (instance == null) {
            instance = new CameraFilterCollectionManager();
        }

        return instance;
    }

    /**
     * One worker thread runs both loadFromFile and saveToFile, so a save queued after a load is
     * written only once that load has finished.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r);
        thread.setName("CameraFilterCollectionManager");
        return thread;
    });

    /**
     * Null until loadAsync runs. Every method here that reads the list expects it to exist, except
     * getFilterAt, which checks for null.
     */
    public List<_2ndLMenuVelvoZoParamsConfigModel> collectedFilters;

    /**
     * Inserts at index 0 so the newest collected filter comes first. It does not check whether the
     * id is already present; hasFilter answers that.
     */
    public synchronized void addFilter(_2ndLMenuVelvoZoParamsConfigModel filterConfig) {
        collectedFilters.add(0, filterConfig);
    }

    public synchronized _2ndLMenuVelvoZoParamsConfigModel findFilter(int filterId) {
        for (_2ndLMenuVelvoZoParamsConfigModel filter : collectedFilters) {
            if (filter.filterId == filterId) {
                return filter;
            }
        }
        return null;
    }

    /**
     * Unlike CameraFilterConfigLoader.indexOfFilter, an absent id gives -1 here.
     */
    public synchronized int indexOfFilter(int filterId) {
        _2ndLMenuVelvoZoParamsConfigModel filter = findFilter(filterId);
        if (filter == null) {
            return -1;
        } else {
            return collectedFilters.indexOf(filter);
        }
    }

    /**
     * Returns the shared list itself, without taking the lock.
     */
    public List<_2ndLMenuVelvoZoParamsConfigModel> getFilters() {
        return collectedFilters;
    }

    /**
     * An index at or past the end gives null, as does a list not yet created.
     */
    public synchronized _2ndLMenuVelvoZoParamsConfigModel getFilterAt(int index) {
        if (collectedFilters != null && index < collectedFilters.size()) {
            return collectedFilters.get(index);
        }
        return null;
    }

    public synchronized boolean hasFilterId(int filterId) {
        for (_2ndLMenuVelvoZoParamsConfigModel item : collectedFilters) {
            if (item.filterId == filterId) {
                return true;
            }
        }
        return false;
    }

    public synchronized boolean hasFilter(_2ndLMenuVelvoZoParamsConfigModel filterConfig) {
        for (_2ndLMenuVelvoZoParamsConfigModel item : collectedFilters) {
            if (item.filterId == filterConfig.filterId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Starts with every entry marked for removal, then unmarks imported LUTs and any entry whose
     * id appears in allFilters. Example: with collected ids 3 and 7 plus an imported LUT, and
     * presets 3 and 5, only 7 is removed.
     */
    public final synchronized void removeUnavailableFilters(List<_2ndLMenuVelvoZoParamsConfigModel> allFilters) {
        List<_2ndLMenuVelvoZoParamsConfigModel> toRemove = new ArrayList<>(collectedFilters);
        for (_2ndLMenuVelvoZoParamsConfigModel filter : collectedFilters) {
            if (VelvoZoModel.isImportedLut(filter.filterId)) {
                // imported lut filters are always kept
                toRemove.remove(filter);
                continue;
            }
            // check whether this filter is available
            boolean isAvailable = false;
            for (_2ndLMenuVelvoZoParamsConfigModel preset : allFilters) {
                if (filter.filterId == preset.filterId) {
                    isAvailable = true;
                    break;
                }
            }
            if (isAvailable) {
                toRemove.remove(filter);
            }
        }
        collectedFilters.removeAll(toRemove);
    }

    public final void loadFromFile() {
        try {
            String filePath = AppContextHolder.context.getFilesDir() + File.separator + "config/filter/camera_collect.json";
            File file = new File(filePath);
            String json = null;
            if (file.exists()) {
                json = FileUtils2.readFile(filePath);
            }
            // A missing or unread file leaves the list as it is, and no pruning is requested.
            if (json == null) {
                return;
            }
            List<_2ndLMenuVelvoZoParamsConfigModel> filterList = (List<_2ndLMenuVelvoZoParamsConfigModel>) JsonUtil.fromJsonParametric(json, ArrayList.class, _2ndLMenuVelvoZoParamsConfigModel.class);
            synchronized (this) {
                // Filters collected while the file was read stay in front of the loaded ones.
                List<_2ndLMenuVelvoZoParamsConfigModel> added = new ArrayList<>(collectedFilters);
                collectedFilters.clear();
                collectedFilters.addAll(filterList);
                // Walking backwards and inserting at 0 keeps the added entries in their own order.
                // Example: with added A, B and file C, A, the list is first C, A; i=1 inserts B to
                // give B, C, A; i=0 finds A already present by id and skips it.
                for (int i = added.size() - 1; i >= 0; i--) {
                    if (!hasFilter(added.get(i))) {
                        collectedFilters.add(0, added.get(i));
                    }
                }
            }
            // Pruning waits until the preset list is available; the request is made on the main
            // thread, where the loader runs its loads and callbacks.
            ThreadUtils.runOnMainThread(() -> CameraFilterConfigLoader.getInstance().getFilters(
                this::removeUnavailableFilters
            ));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Serializes under the lock so the JSON is a consistent snapshot, then writes outside the
     * lock. Failures are only printed.
     */
    public final void saveToFile() {
        try {
            String json;
            synchronized (this) {
                json = JsonUtil.toJsonOrThrow(collectedFilters);
            }
            FileUtils2.writeStringToFile(
                AppContextHolder.context.getFilesDir() + File.separator + "config/filter/camera_collect.json",
                json
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadAsync() {
        // The list is created before the load is queued so callers can add to it right away;
        // loaded entries then join anything added meanwhile.
        if (collectedFilters == null) {
            collectedFilters = new ArrayList<>();
        }
        executor.execute(this::loadFromFile);
    }

    /**
     * Removes only the first entry whose id matches the given filter's id.
     */
    public synchronized void removeFilter(_2ndLMenuVelvoZoParamsConfigModel filter) {
        for (Iterator<_2ndLMenuVelvoZoParamsConfigModel> it = collectedFilters.iterator(); it.hasNext(); ) {
            _2ndLMenuVelvoZoParamsConfigModel item = it.next();
            if (item.filterId == filter.filterId) {
                it.remove();
                break;
            }
        }
    }

    public void saveAsync() {
        executor.execute(this::saveToFile);
    }
}
