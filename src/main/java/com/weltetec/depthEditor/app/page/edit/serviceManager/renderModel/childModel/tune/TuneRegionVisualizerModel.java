/*
 * Holds a region-visualizer setting: a @RegionType code (default 0), an opacity (default 0) and a
 * valvoVelId string. It has copy helpers and an equality check, which TuneModel calls from its own
 * copy and comparison methods.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune;

import android.text.TextUtils;

import app.util3.MathUtils.FloatCompare;

public class TuneRegionVisualizerModel {

    @RegionType
    private int regionType = 0;
    private float opacity = 0.0f;

    private String valvoVelId;

    public TuneRegionVisualizerModel() {
    }

    /**
     * Strings are immutable, so sharing the valvoVelId reference still leaves the two models
     * independent.
     */
    public TuneRegionVisualizerModel(TuneRegionVisualizerModel temp) {
        this.regionType = temp.regionType;
        this.opacity = temp.opacity;
        this.valvoVelId = temp.valvoVelId;
    }

    public void copyValueFrom(TuneRegionVisualizerModel temp) {
        this.regionType = temp.regionType;
        this.opacity = temp.opacity;
        this.valvoVelId = temp.valvoVelId;
    }

    @RegionType
    public int getRegionType() {
        return regionType;
    }

    public void setRegionType(@RegionType int regionType) {
        this.regionType = regionType;
    }

    public float getOpacity() {
        return opacity;
    }

    public void setOpacity(float opacity) {
        this.opacity = opacity;
    }

    public String getValvoVelId() {
        return valvoVelId;
    }

    public void setValvoVelId(String valvoVelId) {
        this.valvoVelId = valvoVelId;
    }

    /**
     * regionType must match exactly, but opacity is checked with FloatCompare.approximatelyEquals
     * rather than ==. TextUtils.equals treats two null ids as equal and a null and a non-null id
     * as different. The argument must be non-null.
     */
    public boolean isTheSameAsAno(TuneRegionVisualizerModel tuneRegionVisualizerModel) {
        if (this.regionType != tuneRegionVisualizerModel.regionType) {
            return false;
        }
        if (!FloatCompare.approximatelyEquals(this.opacity, tuneRegionVisualizerModel.opacity)) {
            return false;
        }
        if (!TextUtils.equals(this.valvoVelId, tuneRegionVisualizerModel.valvoVelId)) {
            return false;
        }

        return true;
    }

}
