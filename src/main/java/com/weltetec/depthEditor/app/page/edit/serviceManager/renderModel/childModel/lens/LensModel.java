/*
 * Holds the lens-effect settings of one edit: a filter id, the nd05 and nd04 integer values, and a
 * set of child effect models, alongside deprecated float fields and deprecated flare models. The
 * copy constructor builds fresh child objects from another instance. copyValueFrom overwrites this
 * instance's existing child objects in place. copyValueFromLensDefaultParam loads the same fields
 * from a preset bean. isTheSameAsAno compares them one by one. None of these four paths reads or
 * writes the deprecated float fields or the mnLensFlareModel fields, so those are reachable only
 * through their own accessors, toString or direct field access.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens;

import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.zentarelView.bean.LensParamsPresetValueBean;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.mnLensFlare.LensFlare1ModelForDeserialize;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.mnLensFlare.NormalLensFlareModelForDeserialize;

import app.util3.MathUtils;

public class LensModel {
    /**
     * Deprecated float parameters, through softFocus below. squeeze, eclipse, both dispersions and
     * distortion start at 50 and the rest start at 0. Copying, preset loading and comparison all
     * skip them, so a copied model holds these initial values rather than the source's.
     */
    @Deprecated
    private float squeeze = 50f;                        // 压扁
    @Deprecated
    private float rotation = 0f;                        // 旋转
    @Deprecated
    private float soft = 0f;                            // 柔焦
    @Deprecated
    private float reflex = 0f;                          // 反向
    @Deprecated
    private float eclipse = 50f;                        // 遮挡
    @Deprecated
    private float xDispersion = 50;                     // 色散X
    @Deprecated
    private float yDispersion = 50;                     // 色散Y
    @Deprecated
    private float swirly = 0;                           // 卷曲
    @Deprecated
    private float radiation = 0;                        // 散射

    // 曲率
    @Deprecated
    private float curvature = 0f;
    // 失真
    @Deprecated
    private float distortion = 50f;
    // 压力
    @Deprecated
    private float stress = 0f;
    // 尘埃
    @Deprecated
    private float dust = 0f;
    // 颗粒
    @Deprecated
    private float grain = 0f;
    // 柔焦
    @Deprecated
    private float softFocus = 0f;

    // 滤镜id
    private int filterId = -1;

    //暗角
    private LensCustomParamModel lensCustomParamModel = new LensCustomParamModel();
    //星芒
    private AsterismModel asterismModel = new AsterismModel();
    //运动模糊
    private TuneMotionBlurModel tuneMotionBlurModel = new TuneMotionBlurModel();
    //衍射光晕
    private MNGlowEffectModel mnGlowEffectModel = new MNGlowEffectModel();
    //梦幻光晕
    private TuneGlowModel tuneGlowModel = new TuneGlowModel();
    // 色彩叠加
    @Deprecated
    private KoloroOverlayModel koloroOverlayModel = new KoloroOverlayModel();
    //nd05 中性灰度虚化
    private int nd05Amount;
    /**
     * nd05Amount and nd05Sample have no initializer, so they start at 0. The ND05_* constants
     * declare 0 to 100 for both, but no code in this class clamps them.
     */
    private int nd05Sample;

    /**
     * Every child model is created eagerly so a new instance never holds null here. copyValueFrom
     * and isTheSameAsAno call methods on these objects directly and depend on that.
     */
    private MNAMZoomBlurModel mnAmZoomBlurModel = new MNAMZoomBlurModel();
    private MNFocusRotateBlurModel mnFocusRotateBlurModel = new MNFocusRotateBlurModel();
    //nd04 旋转虚化
    private int nd04Radius;   // 半径

    //x11 通道重影
    private MNChannelBlurModel mnChannelBlurModel = new MNChannelBlurModel();

    private MNGlassBlurModel mnGlassBlurModel = new MNGlassBlurModel();

    //鱼眼
    private FishEyeModel fishEyeModel = new FishEyeModel();

    /**
     * radiusBlurModel is the last field handled by the copy constructor, copyValueFrom,
     * copyValueFromLensDefaultParam and isTheSameAsAno. A new child model must be added to all
     * four, or copies and comparisons will silently ignore it.
     */
    private RadiusBlurModel radiusBlurModel = new RadiusBlurModel();

    // 碎片镜片
    @Deprecated
    public LensFlare1ModelForDeserialize mnLensFlareModel1;
    // 流动镜片
    @Deprecated
    public NormalLensFlareModelForDeserialize mnLensFlareModel2, mnLensFlareModel3, mnLensFlareModel4, mnLensFlareModel5;

    /**
     * Equal to filterId's initializer, so a freshly constructed model reports this default filter
     * id.
     */
    public static final int DEF_FILTER_ID = -1;

    /**
     * Bounds for nd05Amount and nd05Sample; nothing in this class enforces them, so callers must
     * keep values inside 0 to 100.
     */
    public static final int ND05_AMOUNT_MIN = 0;
    public static final int ND05_AMOUNT_MAX = 100;
    public static final int ND05_SAMPLE_MIN = 0;
    public static final int ND05_SAMPLE_MAX = 100;

    /**
     * Bounds for nd04Radius, likewise not enforced by its setter.
     */
    public static final int ND04_RADIUS_MIN = 0;
    public static final int ND04_RADIUS_MAX = 100;

    /**
     * Leaves every field at its declared initializer: filterId -1, ND values 0, and each child
     * model at its own defaults.
     */
    public LensModel() {
    }

    /**
     * Builds each child through that child's copy constructor, so the two LensModels do not share
     * child instances. ano must be non-null. The deprecated floats keep this class's initial
     * values and the flare models stay null instead of taking ano's values.
     */
    public LensModel(LensModel ano) {
        filterId = ano.filterId;
        lensCustomParamModel = new LensCustomParamModel(ano.lensCustomParamModel);
        asterismModel = new AsterismModel(ano.asterismModel);
        tuneMotionBlurModel = new TuneMotionBlurModel(ano.tuneMotionBlurModel);
        mnGlowEffectModel = new MNGlowEffectModel(ano.mnGlowEffectModel);
        tuneGlowModel = new TuneGlowModel(ano.tuneGlowModel);
        koloroOverlayModel = new KoloroOverlayModel(ano.koloroOverlayModel);
        nd05Amount = ano.nd05Amount;
        nd05Sample = ano.nd05Sample;
        mnAmZoomBlurModel = new MNAMZoomBlurModel(ano.mnAmZoomBlurModel);
        mnFocusRotateBlurModel = new MNFocusRotateBlurModel(ano.mnFocusRotateBlurModel);
        nd04Radius = ano.nd04Radius;
        mnChannelBlurModel = new MNChannelBlurModel(ano.mnChannelBlurModel);
        mnGlassBlurModel = new MNGlassBlurModel(ano.mnGlassBlurModel);
        fishEyeModel = new FishEyeModel(ano.fishEyeModel);
        radiusBlurModel = new RadiusBlurModel(ano.radiusBlurModel);
    }

    /**
     * Unlike the copy constructor, this keeps this model's own child objects and writes ano's
     * values into them. Any reference obtained earlier through a getter therefore sees the new
     * values. Both models must have non-null children.
     */
    public void copyValueFrom(LensModel ano) {
        filterId = ano.filterId;
        lensCustomParamModel.copyValueFrom(ano.lensCustomParamModel);
        asterismModel.copyValueFrom(ano.asterismModel);
        tuneMotionBlurModel.copyValueFrom(ano.tuneMotionBlurModel);
        mnGlowEffectModel.copyValueFrom(ano.mnGlowEffectModel);
        tuneGlowModel.copyValueFrom(ano.tuneGlowModel);
        koloroOverlayModel.copyValueFrom(ano.koloroOverlayModel);
        nd05Amount = ano.nd05Amount;
        nd05Sample = ano.nd05Sample;
        mnAmZoomBlurModel.copyValueFrom(ano.mnAmZoomBlurModel);
        mnFocusRotateBlurModel.copyValueFrom(ano.mnFocusRotateBlurModel);
        nd04Radius = ano.nd04Radius;
        mnChannelBlurModel.copyValueFrom(ano.mnChannelBlurModel);
        mnGlassBlurModel.copyValueFrom(ano.mnGlassBlurModel);
        fishEyeModel.copyValueFrom(ano.fishEyeModel);
        radiusBlurModel.copyValueFrom(ano.radiusBlurModel);
    }

    /**
     * Loads the same set of fields as copyValueFrom, but from a preset bean, and again writes into
     * the existing child objects. koloroOverlayModel is left untouched, so it keeps whatever value
     * it had before the preset was applied.
     */
    public void copyValueFromLensDefaultParam(LensParamsPresetValueBean fxBean) {
        filterId = fxBean.filterId;
        lensCustomParamModel.copyValueFromLensDefaultParam(fxBean);
        asterismModel.copyValueFromPresetBean(fxBean);
        tuneMotionBlurModel.copyValueFromPresetBean(fxBean);
        mnGlowEffectModel.copyValueFromPresetBean(fxBean);
        tuneGlowModel.copyValueFromPresetBean(fxBean);
        // 不复制 色彩叠加 滤镜
        nd05Amount = fxBean.nd05Amount;
        nd05Sample = fxBean.nd05Sample;
        mnAmZoomBlurModel.copyValueFromPresetBean(fxBean);
        mnFocusRotateBlurModel.copyValueFromPresetBean(fxBean);
        nd04Radius = fxBean.nd04Radius;
        mnChannelBlurModel.copyValueFromPresetBean(fxBean);
        mnGlassBlurModel.copyValueFromPresetBean(fxBean);
        fishEyeModel.copyValueFromPresetBean(fxBean);
        radiusBlurModel.copyValueFromPresetBean(fxBean);
    }

    /**
     * Checks fields in the same order as copyValueFrom and returns false at the first mismatch;
     * true means every listed field matched. koloroOverlayModel is compared even though preset
     * loading skips it, so two models loaded from the same preset can still compare unequal. The
     * deprecated floats and flare models are not compared at all.
     */
    public boolean isTheSameAsAno(LensModel ano) {
        // Both int ids are widened to float for the MathUtils near-equality check. The ND ints
        // further down use exact != instead.
        if (!MathUtils.FloatCompare.isNearlyEqual(filterId, ano.filterId)) {
            return false;
        }
        if (!lensCustomParamModel.isTheSameAsAno(ano.lensCustomParamModel)) {
            return false;
        }
        if (!asterismModel.isTheSameAsAno(ano.asterismModel)) {
            return false;
        }
        if (!tuneMotionBlurModel.isTheSameAsAno(ano.tuneMotionBlurModel)) {
            return false;
        }
        if (!mnGlowEffectModel.isTheSameAsAno(ano.mnGlowEffectModel)) {
            return false;
        }
        if (!tuneGlowModel.isTheSameAsAno(ano.tuneGlowModel)) {
            return false;
        }
        if (!koloroOverlayModel.isTheSameAsAno(ano.koloroOverlayModel)) {
            return false;
        }
        if (nd05Amount != ano.nd05Amount) {
            return false;
        }
        if (nd05Sample != ano.nd05Sample) {
            return false;
        }
        if (!mnAmZoomBlurModel.isTheSameAsAno(ano.mnAmZoomBlurModel)) {
            return false;
        }
        if (!mnFocusRotateBlurModel.isTheSameAsAno(ano.mnFocusRotateBlurModel)) {
            return false;
        }
        if (nd04Radius != ano.nd04Radius) {
            return false;
        }
        if (!mnChannelBlurModel.isTheSameAsAno(ano.mnChannelBlurModel)) {
            return false;
        }
        if (!mnGlassBlurModel.isTheSameAno(ano.mnGlassBlurModel)) {
            return false;
        }
        if (!fishEyeModel.isTheSameAsAno(ano.fishEyeModel)) {
            return false;
        }
        if (!radiusBlurModel.isTheSameAsAno(ano.radiusBlurModel)) {
            return false;
        }

        // Reached only when filterId, every child model and all three ND values matched.
        return true;
    }

    /**
     * Deprecated accessors, through setSoftFocus, only read or store their field with no range
     * check. Inside this class, only toString reads these values.
     */
    @Deprecated
    public float getSqueeze() {
        return squeeze;
    }

    @Deprecated
    public void setSqueeze(float squeeze) {
        this.squeeze = squeeze;
    }

    @Deprecated
    public float getRotation() {
        return rotation;
    }

    @Deprecated
    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    @Deprecated
    public float getSoft() {
        return soft;
    }

    @Deprecated
    public void setSoft(float soft) {
        this.soft = soft;
    }

    @Deprecated
    public float getReflex() {
        return reflex;
    }

    @Deprecated
    public void setReflex(float reflex) {
        this.reflex = reflex;
    }

    @Deprecated
    public float getEclipse() {
        return eclipse;
    }

    @Deprecated
    public void setEclipse(float eclipse) {
        this.eclipse = eclipse;
    }

    @Deprecated
    public float getxDispersion() {
        return xDispersion;
    }

    @Deprecated
    public void setxDispersion(float xDispersion) {
        this.xDispersion = xDispersion;
    }

    @Deprecated
    public float getyDispersion() {
        return yDispersion;
    }

    @Deprecated
    public void setyDispersion(float yDispersion) {
        this.yDispersion = yDispersion;
    }

    @Deprecated
    public float getSwirly() {
        return swirly;
    }

    @Deprecated
    public void setSwirly(float swirly) {
        this.swirly = swirly;
    }

    @Deprecated
    public float getRadiation() {
        return radiation;
    }

    @Deprecated
    public void setRadiation(float radiation) {
        this.radiation = radiation;
    }

    @Deprecated
    public float getCurvature() {
        return curvature;
    }

    @Deprecated
    public void setCurvature(float curvature) {
        this.curvature = curvature;
    }

    @Deprecated
    public float getDistortion() {
        return distortion;
    }

    @Deprecated
    public void setDistortion(float distortion) {
        this.distortion = distortion;
    }

    /**
     * No validation: any int, including DEF_FILTER_ID (-1), is stored and later copied and
     * compared as is.
     */
    public int getFilterId() {
        return filterId;
    }

    public void setFilterId(int filterId) {
        this.filterId = filterId;
    }

    @Deprecated
    public float getStress() {
        return stress;
    }

    @Deprecated
    public void setStress(float stress) {
        this.stress = stress;
    }

    @Deprecated
    public float getDust() {
        return dust;
    }

    @Deprecated
    public void setDust(float dust) {
        this.dust = dust;
    }

    @Deprecated
    public float getGrain() {
        return grain;
    }

    @Deprecated
    public void setGrain(float grain) {
        this.grain = grain;
    }

    @Deprecated
    public float getSoftFocus() {
        return softFocus;
    }

    @Deprecated
    public void setSoftFocus(float softFocus) {
        this.softFocus = softFocus;
    }

    /**
     * Prints only the deprecated floats and filterId; the child models and ND values are absent.
     * Two models with identical strings can therefore still fail isTheSameAsAno.
     */
    @Override
    public String toString() {
        return "LensModel{" +
                "squeeze=" + squeeze +
                ", rotation=" + rotation +
                ", soft=" + soft +
                ", reflex=" + reflex +
                ", eclipse=" + eclipse +
                ", xDispersion=" + xDispersion +
                ", yDispersion=" + yDispersion +
                ", swirly=" + swirly +
                ", radiation=" + radiation +
                ", curvature=" + curvature +
                ", distortion=" + distortion +
                ", filterId=" + filterId +
                ", stress=" + stress +
                ", dust=" + dust +
                ", grain=" + grain +
                ", softFocus=" + softFocus +
                '}';
    }

    /**
     * Getters return the live child object, so mutating it changes this model directly.
     */
    public LensCustomParamModel getLensCustomParamModel() {
        return lensCustomParamModel;
    }

    /**
     * Setters store the given object itself, so the caller and this model share it afterwards.
     * Passing null makes later copyValueFrom or isTheSameAsAno calls on this model throw
     * NullPointerException.
     */
    public void setLensCustomParamModel(LensCustomParamModel lensCustomParamModel) {
        this.lensCustomParamModel = lensCustomParamModel;
    }

    public AsterismModel getAsterismModel() {
        return asterismModel;
    }

    public void setAsterismModel(AsterismModel asterismModel) {
        this.asterismModel = asterismModel;
    }


    public TuneMotionBlurModel getTuneMotionBlurModel() {
        return tuneMotionBlurModel;
    }

    public void setTuneMotionBlurModel(TuneMotionBlurModel tuneMotionBlurModel) {
        this.tuneMotionBlurModel = tuneMotionBlurModel;
    }

    public MNGlowEffectModel getMnGlowEffectModel() {
        return mnGlowEffectModel;
    }

    public void setMnGlowEffectModel(MNGlowEffectModel mnGlowEffectModel) {
        this.mnGlowEffectModel = mnGlowEffectModel;
    }

    public TuneGlowModel getTuneGlowModel() {
        return tuneGlowModel;
    }

    public void setTuneGlowModel(TuneGlowModel tuneGlowModel) {
        this.tuneGlowModel = tuneGlowModel;
    }

    /**
     * Has no setter, so the overlay object created at construction is never replaced. It is still
     * copied by copyValueFrom and checked by isTheSameAsAno.
     */
    @Deprecated
    public KoloroOverlayModel getKoloroOverlayModel() {
        return koloroOverlayModel;
    }

    public int getNd05Amount() {
        return nd05Amount;
    }

    /**
     * Stored without clamping to ND05_AMOUNT_MIN..ND05_AMOUNT_MAX.
     */
    public void setNd05Amount(int nd05Amount) {
        this.nd05Amount = nd05Amount;
    }

    public int getNd05Sample() {
        return nd05Sample;
    }

    /**
     * Stored without clamping to ND05_SAMPLE_MIN..ND05_SAMPLE_MAX.
     */
    public void setNd05Sample(int nd05Sample) {
        this.nd05Sample = nd05Sample;
    }

    public int getNd04Radius() {
        return nd04Radius;
    }

    /**
     * Stored without clamping to ND04_RADIUS_MIN..ND04_RADIUS_MAX.
     */
    public void setNd04Radius(int nd04Radius) {
        this.nd04Radius = nd04Radius;
    }

    public MNAMZoomBlurModel getMnAmZoomBlurModel() {
        return mnAmZoomBlurModel;
    }

    public void setMnAmZoomBlurModel(MNAMZoomBlurModel mnAmZoomBlurModel) {
        this.mnAmZoomBlurModel = mnAmZoomBlurModel;
    }

    public MNFocusRotateBlurModel getMnFocusRotateBlurModel() {
        return mnFocusRotateBlurModel;
    }

    public void setMnFocusRotateBlurModel(MNFocusRotateBlurModel mnFocusRotateBlurModel) {
        this.mnFocusRotateBlurModel = mnFocusRotateBlurModel;
    }

    public MNChannelBlurModel getMnChannelBlurModel() {
        return mnChannelBlurModel;
    }

    public void setMnChannelBlurModel(MNChannelBlurModel mnChannelBlurModel) {
        this.mnChannelBlurModel = mnChannelBlurModel;
    }

    public MNGlassBlurModel getMnGlassBlurModel() {
        return mnGlassBlurModel;
    }

    public void setMnGlassBlurModel(MNGlassBlurModel mnGlassBlurModel) {
        this.mnGlassBlurModel = mnGlassBlurModel;
    }

    public FishEyeModel getFishEyeModel() {
        return fishEyeModel;
    }

    public void setFishEyeModel(FishEyeModel fishEyeModel) {
        this.fishEyeModel = fishEyeModel;
    }

    public RadiusBlurModel getRadiusBlurModel() {
        return radiusBlurModel;
    }

    public void setRadiusBlurModel(RadiusBlurModel radiusBlurModel) {
        this.radiusBlurModel = radiusBlurModel;
    }
}
