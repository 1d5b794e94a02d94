/*
 * Serves the camera filter categories read from camera/filter/category_config.json through the
 * ConfigLoader2 base, with one shared instance. Each load passes removeOutdatedCategories to the
 * base loader so that entries meant for a newer app version are dropped. getCategory indexes the
 * loaded list by categoryId for lookups, building that index on first use.
 */
package com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.velvoZo.bean._2ndLMenuVelvoZoCategoryConfigModel;
import com.weltetec.depthEditor.app.serviceManager.config.ConfigLoader2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.weltetec.depthEditor.app.serviceManager.FeatureFlags;
import util.check.CollectionUtils;

public class CameraFilterCategoryManager extends ConfigLoader2<_2ndLMenuVelvoZoCategoryConfigModel> {
    
    public static final CameraFilterCategoryManager instance = new CameraFilterCategoryManager();
    
    public Map<Integer, _2ndLMenuVelvoZoCategoryConfigModel> categoryById;
    
    public CameraFilterCategoryManager() {
        super(_2ndLMenuVelvoZoCategoryConfigModel.class, "camera/filter/category_config.json");
    }
    
    public static CameraFilterCategoryManager getInstance() {
        return instance;
    }
    
    /**
     * Drops entries whose version control code is above the running app's code. With an app code
     * of 110, a category marked 120 goes and one marked 110 stays. The list returned by
     * getDataList is edited in place.
     */
    private void removeOutdatedCategories() {
        List<_2ndLMenuVelvoZoCategoryConfigModel> dataList = getDataList();
        List<_2ndLMenuVelvoZoCategoryConfigModel> outdatedCategories = new ArrayList<>();
        for (_2ndLMenuVelvoZoCategoryConfigModel model : dataList) {
            if (model.getVersionControlCode() > FeatureFlags.getVersionCode()) {
                outdatedCategories.add(model);
            }
        }
        dataList.removeAll(outdatedCategories);
    }
    
    /**
     * The id map is built once, on the first call that finds it null or empty while the list is
     * loaded, so later changes to the list are not reflected. If the list is not loaded yet, a
     * load is started and null comes back, as it does for an unknown id.
     */
    public _2ndLMenuVelvoZoCategoryConfigModel getCategory(int categoryId) {
        List<_2ndLMenuVelvoZoCategoryConfigModel> filterCategoryListCache = getDataList();
        if (categoryById == null || categoryById.isEmpty()) {
            if (filterCategoryListCache != null) {
                if (categoryById == null) {
                    categoryById = new HashMap<>();
                }
                CollectionUtils.forEachItem(
                    filterCategoryListCache,
                    this::putCategory
                );
            } else {
                loadCategories();
            }
        }
        return categoryById == null ? null : categoryById.get(categoryId);
    }
    
    /**
     * Expects categoryById to exist, as getCategory creates it first. A duplicate categoryId
     * replaces the earlier entry, so the last one in the list wins.
     */
    public final void putCategory(_2ndLMenuVelvoZoCategoryConfigModel category) {
        categoryById.put(category.categoryId, category);
    }
    
    public void loadCategories() {
        loadDataList(null, this::removeOutdatedCategories);
    }
    
    /**
     * The given runnable, if any, runs from the load callback. The categories handed to that
     * callback are ignored.
     */
    public void loadCategoriesThen(Runnable then) {
        loadDataList(
            (categories) -> {
                if (then != null) {
                    then.run();
                }
            },
            this::removeOutdatedCategories
        );
    }
}
