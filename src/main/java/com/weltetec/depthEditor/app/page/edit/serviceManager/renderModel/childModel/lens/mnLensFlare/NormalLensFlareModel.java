/*
 * Flare model that adds nothing to its base class and delegates to it.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.mnLensFlare;

public final class NormalLensFlareModel extends BaseMNLensFlareModel {
    
    public NormalLensFlareModel() {}
    
    public NormalLensFlareModel(NormalLensFlareModel another) {
        super(another);
    }
    
    public void copyValueFrom(NormalLensFlareModel another) {
        super.copyValueFrom(another);
    }
    
    /**
     * This is an overload, not an override, so a call through a BaseMNLensFlareModel reference
     * runs the base method directly.
     */
    public boolean isTheSameAsAno(NormalLensFlareModel ano) {
        return super.isTheSameAsAno(ano);
    }
}
