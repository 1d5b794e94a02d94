/*
 * Holds a fish-eye lens setting made of an on/off flag, a list of material names and a position
 * transform. It can be filled from another model or from a preset bean, and isTheSameAsAno
 * compares two instances. The copy paths build a new list rather than sharing one, but
 * setMaterialName and setPosTransModel store the caller's objects as given.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens;

import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.zentarelView.bean.LensParamsPresetValueBean;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.PositionTransformModel;

import java.util.ArrayList;
import java.util.List;

public class FishEyeModel {

    private boolean enabled = false;
    private List<String> materialName = new ArrayList<>();
    private PositionTransformModel posTransModel = new PositionTransformModel();

    public FishEyeModel() {
    }

    /**
     * Gives the copy its own list and its own PositionTransformModel; new ArrayList throws
     * NullPointerException if ano.materialName is null, which copyValueFrom tolerates.
     */
    public FishEyeModel(FishEyeModel ano) {
        this.enabled = ano.enabled;
        this.materialName = new ArrayList<>(ano.materialName);
        this.posTransModel = new PositionTransformModel(ano.posTransModel);
    }

    /**
     * The list is replaced by a fresh copy, with an empty list when the source has none.
     * posTransModel is updated in place, and a null source transform resets it to a default one.
     */
    public void copyValueFrom(FishEyeModel ano) {
        this.enabled = ano.enabled;
        this.materialName = new ArrayList<>();
        if (ano.materialName != null) {
            this.materialName.addAll(ano.materialName);
        }
        if (ano.posTransModel != null) {
            this.posTransModel.copyValueFrom(ano.posTransModel);
        } else {
            this.posTransModel.copyValueFrom(new PositionTransformModel());
        }
    }

    /**
     * Only the flag and names come from the bean; the position transform is always reset to a
     * default PositionTransformModel.
     */
    public void copyValueFromPresetBean(LensParamsPresetValueBean presetBean) {
        this.enabled = presetBean.enableFishEye;
        this.materialName = new ArrayList<>();
        if (presetBean.fishEyeMaterialName != null) {
            this.materialName.addAll(presetBean.fishEyeMaterialName);
        }
        this.posTransModel.copyValueFrom(new PositionTransformModel());
    }

    public List<String> getMaterialName() {
        return materialName;
    }

    public PositionTransformModel getPosTransModel() {
        return posTransModel;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * List.equals is order-sensitive, so the same names in a different order count as a
     * difference.
     */
    public boolean isTheSameAsAno(FishEyeModel ano) {
        if (this.enabled != ano.enabled) {
            return false;
        }
        if (!this.posTransModel.isTheSameAsAno(ano.posTransModel)) {
            return false;
        }
        return this.materialName.equals(ano.materialName);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Stores the caller's list itself, so later changes the caller makes to that list show up
     * here.
     */
    public void setMaterialName(List<String> materialName) {
        this.materialName = materialName;
    }

    public void setPosTransModel(PositionTransformModel posTransModel) {
        this.posTransModel = posTransModel;
    }

}
