/*
 * Reads aperture shape configs from a JSON file through ConfigLoader2 and serves lookups by
 * shapeId from a SparseArray that getShape fills lazily. When no data list is loaded yet, getShape
 * calls buildShapeMap, which hands removeNewerVersions to loadDataList, and that call to getShape
 * returns null.
 */
package app.beauty.tune;

import android.util.SparseArray;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.aperture.bean._1stLMenuApertureRvItemShapeConfig;
import com.weltetec.depthEditor.app.serviceManager.config.ConfigLoader2;

import java.util.ArrayList;
import java.util.List;

import com.weltetec.depthEditor.app.serviceManager.FeatureFlags;
import util.check.CollectionUtils;

public class ApertureShapeConfigs extends ConfigLoader2<_1stLMenuApertureRvItemShapeConfig> {
    public static final ApertureShapeConfigs INSTANCE = new ApertureShapeConfigs();

    public static ApertureShapeConfigs getInstance() {
        return INSTANCE;
    }

    public SparseArray<_1stLMenuApertureRvItemShapeConfig> shapeById;

    public ApertureShapeConfigs() {
        super(_1stLMenuApertureRvItemShapeConfig.class, "edit/shape/aperture_params_rv_item_shape_config.json");
    }

    // Drops shapes that need a newer app version than the running one.
    private void removeNewerVersions() {
        List<_1stLMenuApertureRvItemShapeConfig> dataList = getDataList();
        List<_1stLMenuApertureRvItemShapeConfig> removes = new ArrayList<>();
        for (_1stLMenuApertureRvItemShapeConfig config : dataList) {
            int verCode = config.getVersionControlCode();
            // Only codes strictly greater than the running version are dropped; a shape with an
            // equal code is kept.
            if (verCode > FeatureFlags.getVersionCode()) {
                removes.add(config);
            }
        }
        // Removal waits until the loop ends because removing inside a for-each over a standard
        // list throws ConcurrentModificationException.
        dataList.removeAll(removes);
    }

    public _1stLMenuApertureRvItemShapeConfig getShape(int shapeId) {
        List<_1stLMenuApertureRvItemShapeConfig> dataList = getDataList();
        // The map is built only while it is null or empty, so shapes added to the data list after
        // the first build are not indexed.
        if (shapeById == null || shapeById.size() == 0) {
            if (dataList != null) {
                if (shapeById == null) {
                    shapeById = new SparseArray<>();
                }
                // If two configs share a shapeId, the later one stays in the map.
                CollectionUtils.forEachItem(dataList, this::putShape);
            } else {
                buildShapeMap();
            }
        }
        return shapeById == null ? null : shapeById.get(shapeId);
    }

    public boolean isPro(int effectId) {
        _1stLMenuApertureRvItemShapeConfig shape = getShape(effectId);
        return shape != null && shape.isPro;
    }

    public final void putShape(_1stLMenuApertureRvItemShapeConfig shape) {
        // Requires shapeById to be non-null, which getShape ensures before it calls this.
        shapeById.put(shape.shapeId, shape);
    }

    public void buildShapeMap() {
        loadDataList(null, this::removeNewerVersions);
    }

}
