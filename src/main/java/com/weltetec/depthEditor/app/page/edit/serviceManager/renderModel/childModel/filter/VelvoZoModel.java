/*
 * Holds an integer filter selection with its intensity and the position of the category chosen in
 * the menu. It resolves a per-filter default intensity from the VelvoZoTabConfig and
 * VelvoZoCategoryConfig singletons. FILTER_NONE marks no selection, and new instances start there
 * at intensity 80. Both copy paths carry all three fields, but comparison looks only at id and
 * intensity.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.filter;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.velvoZo.bean._2ndLMenuVelvoZoCategoryConfigModel;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.velvoZo.bean._2ndLMenuVelvoZoParamsConfigModel;

import app.beauty.tune.VelvoZoCategoryConfig;
import app.beauty.tune.VelvoZoTabConfig;

public class VelvoZoModel {
    public static final int FILTER_NONE = -1;//滤镜ID
    public static final int INTENSITY_DEF = 80;//默认值
    private static final int INTENSITY_DEF_ND_1 = 20;
    private static final int INTENSITY_DEF_ND_4 = 100;
    private static final int INTENSITY_DEF_ND_5 = 90;
    private static final int KOLORO_ID = 300000;

    /**
     * Not set by the default constructor, so it starts at 0. It is copied by the copy constructor
     * and copyValueFrom but ignored by isTheSameAsAno, so two models that differ only here count
     * as the same.
     */
    private int curSelectedCategoryPosition;
    private int filterId;//滤镜ID
    private int intensity;//强度

    public VelvoZoModel() {
        this.filterId = FILTER_NONE;
        this.intensity = INTENSITY_DEF;
    }

    public VelvoZoModel(VelvoZoModel anoModel) {
        this.filterId = anoModel.filterId;
        this.intensity = anoModel.intensity;
        this.curSelectedCategoryPosition = anoModel.curSelectedCategoryPosition;
    }

    /**
     * Resolves in order. Ids passing isImportedLut get 100, and an id unknown to VelvoZoTabConfig
     * gets 80. A params entry with a defaultIntensity of 0 or more wins, so -1 means unset.
     * Otherwise the category's defaultIntensity is used, or 80 if the category is not found.
     * Example: a params entry with defaultIntensity -1 in a category whose default is 70 yields
     * 70.
     */
    public static int getDefIntensity(int filterId) {
        if (isImportedLut(filterId)) {
            return INTENSITY_DEF_ND_4;
        }
        _2ndLMenuVelvoZoParamsConfigModel paramsModel = VelvoZoTabConfig.getInstance().getModelById(filterId);
        if (paramsModel == null) {
            return INTENSITY_DEF;
        }

        if (paramsModel.defaultIntensity > -1) {
            return paramsModel.defaultIntensity;
        }

        _2ndLMenuVelvoZoCategoryConfigModel categoryModel = VelvoZoCategoryConfig.getInstance().getCategoryById(paramsModel.categoryId);
        if (categoryModel != null) {
            return categoryModel.defaultIntensity;
        }

        return INTENSITY_DEF;
    }

    public static boolean isImportedLut(int filterId) {
        return filterId >= 10000000;
    }

    public void copyValueFrom(VelvoZoModel anoModel) {
        this.filterId = anoModel.filterId;
        this.intensity = anoModel.intensity;
        this.curSelectedCategoryPosition = anoModel.curSelectedCategoryPosition;
    }

    public int getCurSelectedCategoryPosition() {
        return curSelectedCategoryPosition;
    }

    public int getFilterId() {
        return filterId;
    }

    public int getIntensity() {
        return intensity;
    }

    public boolean isTheSameAsAno(VelvoZoModel anoModel) {
        if (filterId != anoModel.filterId) return false;
        return intensity == anoModel.intensity;
    }

    public void setCurSelectedCategoryPosition(int curSelectedCategoryPosition) {
        this.curSelectedCategoryPosition = curSelectedCategoryPosition;
    }

    public void setFilterId(int filterId) {
        this.filterId = filterId;
    }

    public void setIntensity(int intensity) {
        this.intensity = intensity;
    }
}
