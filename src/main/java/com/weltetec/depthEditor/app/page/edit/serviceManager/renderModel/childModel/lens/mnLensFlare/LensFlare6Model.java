/*
 * Extends the base lens flare with a ring width in 0..100 that defaults to 100. A new instance
 * starts at a flare position other than zero. Copying, preset loading and comparison add ringWidth
 * to the base behaviour, and read it from the other model through its getter.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.mnLensFlare;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.zentarelView.bean.LensParamsPresetValueBean;

import app.util3.MathUtils;

public final class LensFlare6Model extends BaseMNLensFlareModel {

    public static final int RING_WIDTH_MIN = 0;
    public static final int RING_WIDTH_DEF = 100;
    public static final int RING_WIDTH_MAX = 100;

    public int ringWidth = RING_WIDTH_DEF;

    /**
     * The new flare starts at (0.1, 0.2) instead of the base default of (0, 0).
     */
    public LensFlare6Model() {
        flareX = 0.1f;
        flareY = 0.2f;
    }

    public LensFlare6Model(BaseMNLensFlareModel anotherModel) {
        super(anotherModel);

        this.flareX = anotherModel.flareX;
        this.flareY = anotherModel.flareY;

        // If the source is another subtype, the base getRingWidth stub reports and 0 is copied.
        this.ringWidth = anotherModel.getRingWidth();
    }

    @Override
    public void copyValueFrom(BaseMNLensFlareModel anoModel) {
        super.copyValueFrom(anoModel);

        this.ringWidth = anoModel.getRingWidth();
    }

    @Override
    public void copyValueFromPresetBean(LensParamsPresetValueBean bean) {
        // The base part sets hue, opacity and radius; the position is kept.
        super.copyValueFromPresetBean(bean);

        this.ringWidth = bean.lensFlareRingWidth;
    }

    @Override
    public int getRingWidth() {
        return ringWidth;
    }

    @JsonIgnore
    public float getRingWidthProgress() {
        return MathUtils.normalizeInt(ringWidth, RING_WIDTH_MIN, RING_WIDTH_MAX);
    }

    /**
     * ringWidth is compared before super's null check, so anoModel must not be null.
     */
    @Override
    public boolean isTheSameAsAno(BaseMNLensFlareModel anoModel) {
        if (this.ringWidth != anoModel.getRingWidth()) {
            return false;
        }

        return super.isTheSameAsAno(anoModel);
    }

    @Override
    public void setRingWidth(int ringWidth) {
        this.ringWidth = ringWidth;
    }
}
