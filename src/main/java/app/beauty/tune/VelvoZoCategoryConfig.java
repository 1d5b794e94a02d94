/*
 * Loads tune filter category models from the asset edit/filter/tune_filter_category_config.json
 * through AssetConfigLoader. removeIncompatible is passed into each load it starts, to drop
 * categories whose version control code is above the running app's version code. On top of the
 * loaded list it keeps two derived views: a map by categoryId built on demand, and a one-time list
 * of pro-only categories. Lookups that find no data start a load and answer from the data already
 * present, or with null or 0.
 */
package app.beauty.tune;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.velvoZo.bean._2ndLMenuVelvoZoCategoryConfigModel;
import com.weltetec.depthEditor.app.serviceManager.config.ResultCallback;
import com.weltetec.depthEditor.app.serviceManager.config.AssetConfigLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import com.weltetec.depthEditor.app.serviceManager.FeatureFlags;
import app.model.copy.ModelCopier;
import util.check.CollectionUtils;

public class VelvoZoCategoryConfig extends AssetConfigLoader<_2ndLMenuVelvoZoCategoryConfigModel> {
    public static final VelvoZoCategoryConfig instance = new VelvoZoCategoryConfig();

    public Map<Integer, _2ndLMenuVelvoZoCategoryConfigModel> categoriesById;
    /**
     * Filled once, on the first call to getProCategories that finds data. It is not rebuilt after
     * a reload, and it stays empty if no category is pro.
     */
    public final List<_2ndLMenuVelvoZoCategoryConfigModel> visibleCategories = new ArrayList<>();

    public VelvoZoCategoryConfig() {
        super(_2ndLMenuVelvoZoCategoryConfigModel.class, "edit/filter/tune_filter_category_config.json");
    }

    private void removeIncompatible() {
        List<_2ndLMenuVelvoZoCategoryConfigModel> models = getDataList();
        List<_2ndLMenuVelvoZoCategoryConfigModel> incompatible = new ArrayList<>();
        if (models == null) {
            return;
        }
        for (_2ndLMenuVelvoZoCategoryConfigModel model : models) {
            // For example, with an app version code of 118, a category with code 120 is dropped,
            // and one with 118 is kept.
            if (model.getVersionControlCode() > FeatureFlags.getVersionCode()) {
                incompatible.add(model);
            }
        }
        // Matches are gathered first and removed afterwards, because removing while the for-each
        // loop runs would throw ConcurrentModificationException.
        models.removeAll(incompatible);
    }

    public static VelvoZoCategoryConfig getInstance() {
        return instance;
    }

    public void reload() {
        loadDataList(null, this::removeIncompatible);
    }

    public void refreshWith(Runnable callback) {
        // The loaded list given to the lambda is ignored, and only the Runnable is called.
        loadDataList(models -> {
            if (callback != null) {
                callback.run();
            }
        }, this::removeIncompatible);
    }

    public void getProCategories(ResultCallback<List<_2ndLMenuVelvoZoCategoryConfigModel>> callback) {
        if (getDataList() == null || getDataList().isEmpty()) {
            // This path loads with removeIncompatible, then continues with the pro filtering below.
            loadDataList(models -> {
                // The method calls itself again only when data is now present, so an empty load
                // answers once with the loader's list and does not loop.
                if (getDataList() == null || getDataList().isEmpty()) {
                    callback.onResult(models);
                } else {
                    getProCategories(callback);
                }
            }, this::removeIncompatible);
            return;
        }

        // Later calls return the cached pro list, even if the data has been reloaded since.
        if (!visibleCategories.isEmpty()) {
            callback.onResult(visibleCategories);
            return;
        }

        for (_2ndLMenuVelvoZoCategoryConfigModel model : getDataList()) {
            // Each entry is what ModelCopier returns for a loaded model, so the filtering below
            // touches only visibleCategories and not getDataList.
            visibleCategories.add(ModelCopier.copyVelvoZoCategoryConfigModel(model));
        }

        // Remove free categories
        Iterator<_2ndLMenuVelvoZoCategoryConfigModel> iterator = visibleCategories.iterator();
        while (iterator.hasNext()) {
            // Non-pro entries are removed through the iterator, which avoids
            // ConcurrentModificationException.
            if (!iterator.next().isPro) {
                iterator.remove();
            }
        }

        callback.onResult(visibleCategories);
    }

    public _2ndLMenuVelvoZoCategoryConfigModel getCategoryById(int categoryId) {
        List<_2ndLMenuVelvoZoCategoryConfigModel> models = getDataList();
        // An empty map is rebuilt on every call, so an empty data list costs one pass per lookup.
        if (categoriesById == null || categoriesById.isEmpty()) {
            if (models == null) {
                // With no data, the map stays null and this call returns null.
                reload();
            } else {
                if (categoriesById == null) {
                    categoriesById = new HashMap<>();
                }
                // Categories that share an id overwrite each other, and the last one put wins.
                CollectionUtils.forEachItem(models, this::putCategory);
            }
        }

        return categoriesById == null ? null : categoriesById.get(categoryId);
    }

    public int getCategoryIndex(int categoryId) {
        List<_2ndLMenuVelvoZoCategoryConfigModel> models = getDataList();
        if (models != null) {
            // Positions are counted in the filtered list. For ids [5, 9, 12], id 9 gives 1.
            for (int i = 0; i < models.size(); i++) {
                _2ndLMenuVelvoZoCategoryConfigModel m = models.get(i);
                if (m.categoryId == categoryId) {
                    return i;
                }
            }
        }

        // An unknown id or missing data gives 0, the same result as the first category: for ids
        // [5, 9, 12], id 7 also gives 0.
        return 0;
    }

    private void putCategory(_2ndLMenuVelvoZoCategoryConfigModel model) {
        // Called only from getCategoryById after the map has been created, so categoriesById is
        // non-null here.
        categoriesById.put(model.categoryId, model);
    }
}
