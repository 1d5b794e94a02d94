/*
 * Holds one camera filter choice as a filter id and an intensity on the 0–100 scale. A new model
 * starts with no filter (-1) and intensity 60. getDefIntensity picks a filter's starting intensity
 * from config: imported LUTs come first, then the filter's own default, then its category's
 * default, and 80 is used when a lookup finds nothing. The copy constructor, copyValueFrom and
 * isTheSameAsAno always copy or compare both fields together.
 */
package com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.model;

import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager.CameraFilterCategoryManager;
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager.CameraFilterConfigLoader;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.velvoZo.bean._2ndLMenuVelvoZoCategoryConfigModel;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.velvoZo.bean._2ndLMenuVelvoZoParamsConfigModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.filter.VelvoZoModel;

public class CameraFilterModel {

    private int filterId;                       // 滤镜id
    private int intensity;

    public static final int INTENSITY_MIN = 0;
    public static final int INTENSITY_MAX = 100;
    public static final int INTENSITY_DEF = 60;

    private static final int INTENSITY_DEF_FOR_LYCRA_BLACK = 100;
    private static final int INTENSITY_DEF_MOVIE = 80;
    private static final int INTENSITY_DEF_CAMERA = 90;
    private static final int INTENSITY_DEF_MASTER = 90;
    private static final int INTENSITY_DEF_ND_1 = 20;
    private static final int INTENSITY_DEF_ND_4 = 100;
    private static final int INTENSITY_DEF_ND_5 = 90;
    private static final int INTENSITY_DEF_FOR_RICOH = 100;
    private static final int INTENSITY_DEF_KOLORO = 60;

    public static final int FILTER_NONE = -1;

    private static final int KOLORO_ID = 300000;

    public CameraFilterModel() {
        this.filterId = FILTER_NONE;
        this.intensity = INTENSITY_DEF;
    }

    /**
     * Copies both fields from old, which must be non-null.
     */
    public CameraFilterModel(CameraFilterModel old) {
        this.filterId = old.filterId;
        this.intensity = old.intensity;
    }

    public int getFilterId() {
        return filterId;
    }

    public void setFilterId(int filterId) {
        this.filterId = filterId;
    }

    public int getIntensity() {
        return intensity;
    }

    public void setIntensity(int intensity) {
        this.intensity = intensity;
    }

    /**
     * 获取默认强度
     *
     * @param filterId 滤镜id
     */
    public static int getDefIntensity(int filterId) {
        // When VelvoZoModel.isImportedLut reports true, 100 is returned without reading the filter
        // config.
        if (VelvoZoModel.isImportedLut(filterId)) return INTENSITY_DEF_FOR_RICOH;
        _2ndLMenuVelvoZoParamsConfigModel filterConfig = CameraFilterConfigLoader.getInstance().getFilter(filterId);
        if (filterConfig == null) {
            return INTENSITY_DEF_MOVIE;
        }
        int defaultIntensity = filterConfig.defaultIntensity;
        // A configured value of -1 or less falls through to the category default; 0 counts as set,
        // so a filter configured with 0 starts at 0.
        if (defaultIntensity > -1) return defaultIntensity;
        _2ndLMenuVelvoZoCategoryConfigModel category = CameraFilterCategoryManager.getInstance().getCategory(filterConfig.categoryId);
        // A filter whose category id has no category entry gets 80, the same value used when the
        // filter itself is missing.
        return category != null ? category.defaultIntensity : INTENSITY_DEF_MOVIE;
    }

    public void copyValueFrom(CameraFilterModel old) {
        this.filterId = old.filterId;
        this.intensity = old.intensity;
    }

    /**
     * Filter ids are compared before intensity; ano must be non-null.
     */
    public boolean isTheSameAsAno(CameraFilterModel ano) {
        if (this.filterId != ano.filterId) {
            return false;
        }
        return this.intensity == ano.intensity;
    }

}
