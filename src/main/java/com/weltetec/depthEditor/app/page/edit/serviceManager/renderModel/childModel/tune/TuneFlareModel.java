/*
 * Keeps one flare model per lens id, LensFlare1 to LensFlare8, together with the selected lens id
 * and an overlay filter id. The constructor seeds all eight models, and copyValueFrom rebuilds
 * them from another instance. A preset bean can reset every model and both ids at once, and
 * isTheSameAsAno compares everything to detect changes. The deprecated mnLensFlareModel1 to 5
 * fields hold values in an older serialized layout and take no part in copying or comparing.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.zentarelView.bean.LensParamsPresetValueBean;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.mnLensFlare.BaseMNLensFlareModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.mnLensFlare.LensFlare1Model;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.mnLensFlare.LensFlare1ModelForDeserialize;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.mnLensFlare.LensFlare6Model;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.mnLensFlare.LensFlare7Model;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.mnLensFlare.LensFlare8Model;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.mnLensFlare.NormalLensFlareModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.mnLensFlare.NormalLensFlareModelForDeserialize;

import java.util.HashMap;
import java.util.Map;

public class TuneFlareModel {
    /**
     * This id value means no lens is selected, and it is also the default flareId.
     */
    public static final String FLARE_ID_NONE = "None";
    
    // flareID(LensId) : FlareModel
    private Map<String, BaseMNLensFlareModel> flareModelMap;
    
    /**
     * 叠加滤镜Id
     */
    private int filterId = -1;
    
    /**
     * flare Id
     * LensId
     */
    private String flareId = FLARE_ID_NONE;
    
    @Deprecated
    private LensFlare1ModelForDeserialize mnLensFlareModel1;
    @Deprecated
    private NormalLensFlareModelForDeserialize mnLensFlareModel2;
    @Deprecated
    private NormalLensFlareModelForDeserialize mnLensFlareModel3;
    @Deprecated
    private NormalLensFlareModelForDeserialize mnLensFlareModel4;
    @Deprecated
    private NormalLensFlareModelForDeserialize mnLensFlareModel5;
    
    /**
     * Seeds every lens id with its own model type: LensFlare2 to 5 use the plain
     * NormalLensFlareModel, while 1, 6, 7 and 8 use dedicated classes.
     */
    public TuneFlareModel() {
        flareModelMap = new HashMap<>();
        flareModelMap.put("LensFlare1", new LensFlare1Model());
        flareModelMap.put("LensFlare2", new NormalLensFlareModel());
        flareModelMap.put("LensFlare3", new NormalLensFlareModel());
        flareModelMap.put("LensFlare4", new NormalLensFlareModel());
        flareModelMap.put("LensFlare5", new NormalLensFlareModel());
        flareModelMap.put("LensFlare6", new LensFlare6Model());
        flareModelMap.put("LensFlare7", new LensFlare7Model());
        flareModelMap.put("LensFlare8", new LensFlare8Model());
    }
    
    /**
     * The map must exist before copyValueFrom runs, because that method only puts entries into it.
     */
    public TuneFlareModel(TuneFlareModel another) {
        flareModelMap = new HashMap<>();
        copyValueFrom(another);
    }
    
    /**
     * Each entry is a new object built by a copy constructor, so edits to this model never reach
     * the source. Entries 2 to 5 are cast to NormalLensFlareModel to reach its copy constructor,
     * and the cast throws ClassCastException if the source holds another type there. Keys outside
     * the eight stay in this map untouched, and the deprecated fields are not copied.
     */
    public void copyValueFrom(TuneFlareModel another) {
        flareModelMap.put("LensFlare1", new LensFlare1Model(another.flareModelMap.get("LensFlare1")));
        flareModelMap.put("LensFlare2", new NormalLensFlareModel((NormalLensFlareModel) another.flareModelMap.get("LensFlare2")));
        flareModelMap.put("LensFlare3", new NormalLensFlareModel((NormalLensFlareModel) another.flareModelMap.get("LensFlare3")));
        flareModelMap.put("LensFlare4", new NormalLensFlareModel((NormalLensFlareModel) another.flareModelMap.get("LensFlare4")));
        flareModelMap.put("LensFlare5", new NormalLensFlareModel((NormalLensFlareModel) another.flareModelMap.get("LensFlare5")));
        flareModelMap.put("LensFlare6", new LensFlare6Model(another.flareModelMap.get("LensFlare6")));
        flareModelMap.put("LensFlare7", new LensFlare7Model(another.flareModelMap.get("LensFlare7")));
        flareModelMap.put("LensFlare8", new LensFlare8Model(another.flareModelMap.get("LensFlare8")));
        
        this.filterId = another.filterId;
        this.flareId = another.flareId;
    }
    
    /**
     * Every model receives the same bean, and each subclass override picks out the fields it uses,
     * such as the line and iris radii for LensFlare7.
     */
    public void copyValueFromLensDefaultParam(LensParamsPresetValueBean lensParamsPresetValueBean) {
        for (BaseMNLensFlareModel v : flareModelMap.values()) {
            v.copyValueFromPresetBean(lensParamsPresetValueBean);
        }
        this.filterId = lensParamsPresetValueBean.filterId;
        this.flareId = lensParamsPresetValueBean.lensId;
    }
    
    public int getFilterId() {
        return filterId;
    }
    
    public String getFlareId() {
        return flareId;
    }
    
    /**
     * Returns the live map, not a copy, so a caller's changes alter this model, and
     * setFlareModelMap likewise keeps the caller's map by reference.
     */
    public Map<String, BaseMNLensFlareModel> getFlareModelMap() {
        return flareModelMap;
    }
    
    /**
     * Returns null for any id not in the map, including FLARE_ID_NONE.
     */
    @JsonIgnore
    public BaseMNLensFlareModel getLensFlareModelByLensId(String lensId) {
        return flareModelMap.get(lensId);
    }
    
    /**
     * The deprecated getters and setters give Jackson a property for each legacy holder, so JSON
     * in the older layout can still be read.
     */
    @Deprecated
    public LensFlare1ModelForDeserialize getMnLensFlareModel1() {
        return mnLensFlareModel1;
    }
    
    @Deprecated
    public NormalLensFlareModelForDeserialize getMnLensFlareModel2() {
        return mnLensFlareModel2;
    }
    
    @Deprecated
    public NormalLensFlareModelForDeserialize getMnLensFlareModel3() {
        return mnLensFlareModel3;
    }
    
    @Deprecated
    public NormalLensFlareModelForDeserialize getMnLensFlareModel4() {
        return mnLensFlareModel4;
    }
    
    @Deprecated
    public NormalLensFlareModelForDeserialize getMnLensFlareModel5() {
        return mnLensFlareModel5;
    }
    
    /**
     * Walks only this map's keys, so an id present only in ano is not compared, and an id missing
     * from ano hands null to the entry's comparison. Flare models are checked before the two ids,
     * and the first difference returns false.
     */
    public boolean isTheSameAsAno(TuneFlareModel ano) {
        for (Map.Entry<String, BaseMNLensFlareModel> entry : flareModelMap.entrySet()) {
            if (!entry.getValue().isTheSameAsAno(ano.flareModelMap.get(entry.getKey()))) {
                return false;
            }
        }
        if (filterId != ano.filterId) {
            return false;
        }
        if (!TextUtils.equals(flareId, ano.flareId)) {
            return false;
        }
        return true;
    }
    
    public void setFilterId(int filterId) {
        this.filterId = filterId;
    }
    
    public void setFlareId(String flareId) {
        this.flareId = flareId;
    }
    
    public void setFlareModelMap(Map<String, BaseMNLensFlareModel> flareModelMap) {
        this.flareModelMap = flareModelMap;
    }
    
    @Deprecated
    public void setMnLensFlareModel1(LensFlare1ModelForDeserialize mnLensFlareModel1) {
        this.mnLensFlareModel1 = mnLensFlareModel1;
    }
    
    @Deprecated
    public void setMnLensFlareModel2(NormalLensFlareModelForDeserialize mnLensFlareModel2) {
        this.mnLensFlareModel2 = mnLensFlareModel2;
    }
    
    @Deprecated
    public void setMnLensFlareModel3(NormalLensFlareModelForDeserialize mnLensFlareModel3) {
        this.mnLensFlareModel3 = mnLensFlareModel3;
    }
    
    @Deprecated
    public void setMnLensFlareModel4(NormalLensFlareModelForDeserialize mnLensFlareModel4) {
        this.mnLensFlareModel4 = mnLensFlareModel4;
    }
    
    @Deprecated
    public void setMnLensFlareModel5(NormalLensFlareModelForDeserialize mnLensFlareModel5) {
        this.mnLensFlareModel5 = mnLensFlareModel5;
    }
}
