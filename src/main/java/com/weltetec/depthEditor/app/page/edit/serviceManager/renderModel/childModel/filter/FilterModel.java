/*
 * Holds one filter choice as a string id plus an intensity, with a copy constructor, an in-place
 * copy and a value comparison so callers can snapshot and compare settings. New instances start at
 * id "None" with the general default of 60, while getDefIntensity gives the default that fits a
 * given id.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.filter;

import android.text.TextUtils;

public class FilterModel {
    public static final int INTENSITY_MIN = 0;//最小值
    public static final int INTENSITY_MAX = 100;//最大值
    private static final int INTENSITY_DEF = 60;//默认值
    private static final int INTENSITY_DEF_FOR_LYCRA_BLACK = 100;//默认值
    private static final int INTENSITY_DEF_FOR_RICOH = 100;//默认值

    private String filterId;//滤镜ID
    private int intensity;//强度

    public FilterModel() {
        this.filterId = "None";
        this.intensity = INTENSITY_DEF;
    }

    public FilterModel(FilterModel anoModel) {
        this.filterId = anoModel.filterId;
        this.intensity = anoModel.intensity;
    }

    /**
     * Two specific ids get the full 100 and every other id gets 60. TextUtils.equals accepts null,
     * so a null id simply falls through to 60.
     */
    public static int getDefIntensity(String filterId) {
        if (TextUtils.equals(filterId, "lycra_black")) {
            return INTENSITY_DEF_FOR_LYCRA_BLACK;
        } else if (TextUtils.equals(filterId, "ricoh")) {
            return INTENSITY_DEF_FOR_RICOH;
        }
        return INTENSITY_DEF;
    }

    public void copyValueFrom(FilterModel anoModel) {
        this.filterId = anoModel.filterId;
        this.intensity = anoModel.intensity;
    }

    public String getFilterId() {
        return filterId;
    }

    public int getIntensity() {
        return intensity;
    }

    /**
     * Compares id and intensity by value; anoModel must not be null.
     */
    public boolean isTheSameAsAno(FilterModel anoModel) {
        if (!TextUtils.equals(filterId, anoModel.filterId)) return false;
        return intensity == anoModel.intensity;
    }

    public void setFilterId(String filterId) {
        this.filterId = filterId;
    }

    public void setIntensity(int intensity) {
        this.intensity = intensity;
    }
}
