/*
 * Holds the full set of edit settings for one image as a tree of child models, each with its own
 * default constructor, copy constructor, copyValueFrom and sameness check. A new instance starts
 * with default child objects. The copy constructor builds a separate tree, while the copyValueFrom
 * family overwrites an existing tree in place, so child references held elsewhere stay attached.
 * The copy methods differ in scope: preset values, tune values only, everything except the
 * ElvoLiaModel, or everything. isTheSameAsAno walks every field in a fixed order and stops at the
 * first difference. Fields marked with Jackson's JsonIgnore stay out of the serialized form but
 * are still copied and compared.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.PositionTransformModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.aperture.ApertureModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.aperture.LowLevelApertureModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.crop.CropModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.depth.ElveRex;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.filter.FilterModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.flash.FlashModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.FrameModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.common.FramePosModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.LensModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.evlaVel.EvlaVelModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.perspective.PerspectiveModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.preset.PresetModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.region.LanvaVoModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneFlareModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneModel;
import com.weltetec.depthEditor.app.page.elvoLia.render.model.ElvoLiaModel;
import com.prilaren.kolorofilter.egl.renderer.args.AdjustRenderArgs;

import app.migrate.HslMigration;

import app.util3.MathUtils;

public class RenderModel {
    @JsonIgnore
    private static final String TAG = "RenderModel";

    private PositionTransformModel positionTransformModel;
    private ApertureModel apertureModel;
    private LensModel lensModel;
    private ElveRex elveRex;
    /**
     * Starts as "None"; it is compared with TextUtils.equals, so two null ids also count as equal.
     */
    private String lensId = "None";
    private CropModel cropModel;

    /**
     * Although deprecated, this is still built, copied and compared, so a difference here still
     * makes isTheSameAsAno return false.
     */
    @Deprecated
    private AdjustRenderArgs adjustRenderArgs;

    @Deprecated
    private FilterModel filterModel;
    private LowLevelApertureModel lowLevelApertureModel;
    private EvlaVelModel evlaVelModel;
    private TuneModel tuneModel;
    private FlashModel flashModel;
    @Deprecated
    private String frameId = "ORIGINAL";
    /**
     * Jackson neither writes nor reads this flag, so it lives only on the in-memory object, yet it
     * is still copied and compared.
     */
    @JsonIgnore
    private boolean displayOrigImage;
    @Deprecated
    private FramePosModel framePosModel;
    /**
     * Defaults to 1 and is kept out of JSON; comparison goes through
     * MathUtils.FloatCompare.isEqual rather than ==.
     */
    @JsonIgnore
    private float morphIntensity = 1;
    private FrameModel frameModel;
    private TuneFlareModel tuneFlareModel;
    private PresetModel presetModel;
    private String oneClickPresetId;

    private PerspectiveModel perspectiveModel;
    private LanvaVoModel lanvaVoModel;

    private ElvoLiaModel elvoLiaModel;

    /**
     * Gives every child object field a fresh default instance and sets oneClickPresetId to an
     * empty string; lensId and frameId keep their field initializers, displayOrigImage stays false
     * and morphIntensity stays 1.
     */
    public RenderModel() {
        this.positionTransformModel = new PositionTransformModel();
        this.apertureModel = new ApertureModel();
        this.lensModel = new LensModel();
        this.elveRex = new ElveRex();
        this.cropModel = new CropModel();
        this.adjustRenderArgs = new AdjustRenderArgs();
        this.filterModel = new FilterModel();
        this.lowLevelApertureModel = new LowLevelApertureModel();
        this.evlaVelModel = new EvlaVelModel();
        this.tuneModel = new TuneModel();
        this.flashModel = new FlashModel();
        this.framePosModel = new FramePosModel();
        this.frameModel = new FrameModel();
        this.tuneFlareModel = new TuneFlareModel();
        this.presetModel = new PresetModel();
        this.oneClickPresetId = "";
        this.perspectiveModel = new PerspectiveModel();
        this.lanvaVoModel = new LanvaVoModel();
        this.elvoLiaModel = new ElvoLiaModel();
    }

    /**
     * Builds each child through its own copy constructor, so later edits to one model do not reach
     * the other; the strings are shared, which is harmless because Java strings are immutable.
     */
    public RenderModel(RenderModel src) {
        this.positionTransformModel = new PositionTransformModel(src.positionTransformModel);
        this.apertureModel = new ApertureModel(src.apertureModel);
        this.lensModel = new LensModel(src.lensModel);
        this.elveRex = new ElveRex(src.elveRex);
        this.lensId = src.lensId;
        this.adjustRenderArgs = new AdjustRenderArgs(src.adjustRenderArgs);
        this.cropModel = new CropModel(src.cropModel);
        this.filterModel = new FilterModel(src.filterModel);
        this.lowLevelApertureModel = new LowLevelApertureModel(src.lowLevelApertureModel);
        this.evlaVelModel = new EvlaVelModel(src.evlaVelModel);
        this.tuneModel = new TuneModel(src.tuneModel);
        this.flashModel = new FlashModel(src.flashModel);
        this.frameId = src.frameId;
        this.displayOrigImage = src.displayOrigImage;
        // Unlike the other children, this assigns the source's object itself, so both models hold
        // the same FramePosModel instance.
        this.framePosModel = src.framePosModel;
        this.morphIntensity = src.morphIntensity;
        this.frameModel = new FrameModel(src.frameModel);
        this.tuneFlareModel = new TuneFlareModel(src.tuneFlareModel);
        this.presetModel = new PresetModel(src.presetModel);
        this.oneClickPresetId = src.oneClickPresetId;
        this.perspectiveModel = new PerspectiveModel(src.perspectiveModel);
        this.lanvaVoModel = new LanvaVoModel(src.lanvaVoModel);
        this.elvoLiaModel = new ElvoLiaModel(src.elvoLiaModel);
    }

    /**
     * Runs the HSL migration on the four region argument sets of the source's tune model (all,
     * sky, front, back), passing each set's own HSL values back into it. The writes land in src,
     * not in this model.
     */
    private void updatePresetHslToNewHsl(RenderModel src) {
        TuneModel selfTuneModel = src.tuneModel;
        HslMigration.INSTANCE.applyHslValues(selfTuneModel.getAllAdjustRenderArgs().getHslValues(), selfTuneModel.getAllAdjustRenderArgs());
        HslMigration.INSTANCE.applyHslValues(selfTuneModel.getSkyAdjustRenderArgs().getHslValues(), selfTuneModel.getSkyAdjustRenderArgs());
        HslMigration.INSTANCE.applyHslValues(selfTuneModel.getFrontAdjustRenderArgs().getHslValues(), selfTuneModel.getFrontAdjustRenderArgs());
        HslMigration.INSTANCE.applyHslValues(selfTuneModel.getBackAdjustRenderArgs().getHslValues(), selfTuneModel.getBackAdjustRenderArgs());

    }

    /**
     * The HSL migration must run first so that the tune values copied below already carry the
     * migrated HSL. Aperture uses its copyPresetValueFrom rather than copyValueFrom. Position,
     * crop, depth, perspective, region and preset models are left untouched.
     */
    public void copyPresetValueFrom(RenderModel src) {
        updatePresetHslToNewHsl(src);
        this.apertureModel.copyPresetValueFrom(src.apertureModel);

        this.lensModel.copyValueFrom(src.lensModel);
        this.lensId = src.lensId;
        this.tuneModel.copyValueFrom(src.tuneModel);
        this.frameModel.copyValueFrom(src.frameModel);
        this.tuneFlareModel.copyValueFrom(src.tuneFlareModel);
        this.flashModel.copyValueFrom(src.flashModel);
    }

    /**
     * Copies only the tune, flare and frame children; unlike copyPresetValueFrom it runs no HSL
     * migration on the source first.
     */
    public void copyTuneValueFrom(RenderModel src) {
        this.tuneModel.copyValueFrom(src.tuneModel);
        this.tuneFlareModel.copyValueFrom(src.tuneFlareModel);
        this.frameModel.copyValueFrom(src.frameModel);
    }

    /**
     * Writes into the existing child objects through their own copyValueFrom instead of replacing
     * them, so any caller that kept a child reference sees the new values.
     */
    public void copyValueFrom(RenderModel src) {
        this.positionTransformModel.copyValueFrom(src.positionTransformModel);
        this.apertureModel.copyValueFrom(src.apertureModel);
        this.lensModel.copyValueFrom(src.lensModel);
        this.elveRex.copyValueFrom(src.elveRex);
        this.lensId = src.lensId;
        this.cropModel.copyValueFrom(src.cropModel);
        this.adjustRenderArgs.copyValueFrom(src.adjustRenderArgs);
        this.filterModel.copyValueFrom(src.filterModel);
        this.lowLevelApertureModel.copyValueFrom(src.lowLevelApertureModel);
        this.evlaVelModel.copyValueFrom(src.evlaVelModel);
        this.tuneModel.copyValueFrom(src.tuneModel);
        this.flashModel.copyValueFrom(src.flashModel);
        this.frameId = src.frameId;
        this.displayOrigImage = src.displayOrigImage;
        // Assigned by reference, as in the copy constructor, so afterwards both models share one
        // FramePosModel.
        this.framePosModel = src.framePosModel;
        this.morphIntensity = src.morphIntensity;
        this.frameModel.copyValueFrom(src.frameModel);
        this.tuneFlareModel.copyValueFrom(src.tuneFlareModel);
        this.presetModel.copyValueFrom(src.presetModel);
        this.oneClickPresetId = src.oneClickPresetId;
        this.perspectiveModel.copyValueFrom(src.perspectiveModel);
        // The magic enhance model is not copied here; callers that need it use
        // copyValueWithElvoLiaModel.
        this.lanvaVoModel.copyValueFrom(src.lanvaVoModel);
    }

    /**
     * copyValueFrom runs first, then the ElvoLiaModel is copied, which together covers every child
     * the copy constructor covers.
     */
    public void copyValueWithElvoLiaModel(RenderModel src) {
        copyValueFrom(src);
        elvoLiaModel.copyValueFrom(src.elvoLiaModel);
    }

    /**
     * These getters return the live child objects, so a caller that changes what it gets back is
     * changing this model.
     */
    @Deprecated
    public AdjustRenderArgs getAdjustRenderArgs() {
        return adjustRenderArgs;
    }

    public ApertureModel getApertureModel() {
        return apertureModel;
    }

    public CropModel getCropModel() {
        return cropModel;
    }

    public ElveRex getElveRex() {
        return elveRex;
    }

    @Deprecated
    public FilterModel getFilterModel() {
        return filterModel;
    }

    public FlashModel getFlashModel() {
        return flashModel;
    }

    @Deprecated
    public String getFrameId() {
        return frameId;
    }

    public FrameModel getFrameModel() {
        return frameModel;
    }

    @Deprecated
    public FramePosModel getFramePosModel() {
        return framePosModel;
    }

    public String getLensId() {
        return lensId;
    }

    public LensModel getLensModel() {
        return lensModel;
    }

    public LowLevelApertureModel getLowLevelApertureModel() {
        return lowLevelApertureModel;
    }

    public EvlaVelModel getEvlaVelModel() {
        return evlaVelModel;
    }

    public ElvoLiaModel getElvoLiaModel() {
        return elvoLiaModel;
    }

    public float getMorphIntensity() {
        return morphIntensity;
    }

    public String getOneClickPresetId() {
        return oneClickPresetId;
    }

    public PerspectiveModel getPerspectiveModel() {
        return perspectiveModel;
    }

    public PositionTransformModel getPositionTransformModel() {
        return positionTransformModel;
    }

    public PresetModel getPresetModel() {
        return presetModel;
    }

    public LanvaVoModel getLanvaVoModel() {
        return lanvaVoModel;
    }

    public TuneFlareModel getTuneFlareModel() {
        return tuneFlareModel;
    }

    public TuneModel getTuneModel() {
        return tuneModel;
    }

    public boolean isDisplayOrigImage() {
        return displayOrigImage;
    }

    /**
     * Both models and all their children must be non-null, since each check calls into them. The
     * checks run in field order and return at the first mismatch. For example, if the models
     * differ only in lensId ("None" against another id), the method returns false at the lensId
     * check and the crop and later checks never run.
     */
    public boolean isTheSameAsAno(RenderModel ano) {
        if (!this.positionTransformModel.isTheSameAsAno(ano.positionTransformModel)) {
            return false;
        }
        if (!this.apertureModel.isTheSameAsAno(ano.apertureModel)) {
            return false;
        }
        if (!this.lensModel.isTheSameAsAno(ano.lensModel)) {
            return false;
        }
        if (!this.elveRex.isTheSameAsAno(ano.elveRex)) {
            return false;
        }
        if (!TextUtils.equals(this.lensId, ano.lensId)) {
            return false;
        }
        if (!this.cropModel.isTheSameAsAno(ano.cropModel)) {
            return false;
        }
        if (!this.adjustRenderArgs.isTheSameAsAno(ano.adjustRenderArgs)) {
            return false;
        }
        if (!this.filterModel.isTheSameAsAno(ano.filterModel)) {
            return false;
        }
        if (!this.lowLevelApertureModel.isTheSameAsAno(ano.lowLevelApertureModel)) {
            return false;
        }
        if (!this.evlaVelModel.isTheSameAsAno(ano.evlaVelModel)) {
            return false;
        }
        if (!this.tuneModel.isTheSameAsAno(ano.tuneModel)) {
            return false;
        }
        if (!this.flashModel.isTheSameAsAno(ano.flashModel)) {
            return false;
        }
        if (!TextUtils.equals(this.frameId, ano.frameId)) {
            return false;
        }
        if (this.displayOrigImage != ano.displayOrigImage) {
            return false;
        }
        if (!this.framePosModel.isTheSameAsAno(ano.framePosModel)) {
            return false;
        }
        // Using a tolerant float comparison keeps small rounding differences in the intensity from
        // counting as a change.
        if (!MathUtils.FloatCompare.isEqual(this.morphIntensity, ano.morphIntensity)) {
            return false;
        }
        if (!this.frameModel.isTheSameAsAno(ano.frameModel)) return false;
        if (!this.tuneFlareModel.isTheSameAsAno(ano.tuneFlareModel)) return false;
        if (!this.presetModel.isTheSameAsAno(ano.presetModel)) return false;
        if (!TextUtils.equals(this.oneClickPresetId, ano.oneClickPresetId)) return false;
        if (!this.perspectiveModel.isTheSameAsAno(ano.perspectiveModel)) return false;
        if (!this.lanvaVoModel.isTheSameAsAno(ano.lanvaVoModel)) return false;

        // The ElvoLiaModel is compared last and through isTheSameAs. Because copyValueFrom skips
        // this child, a model copied that way can still differ from its source here.
        return this.elvoLiaModel.isTheSameAs(ano.elvoLiaModel);
    }

    /**
     * The setters store the given object as is, so it is not a copy. A null child would make
     * copyValueFrom, the copy constructor and isTheSameAsAno fail when they call into it.
     */
    @Deprecated
    public void setAdjustRenderArgs(AdjustRenderArgs adjustRenderArgs) {
        this.adjustRenderArgs = adjustRenderArgs;
    }

    public void setApertureModel(ApertureModel apertureModel) {
        this.apertureModel = apertureModel;
    }

    public void setCropModel(CropModel cropModel) {
        this.cropModel = cropModel;
    }

    public void setElveRex(ElveRex elveRex) {
        this.elveRex = elveRex;
    }

    /**
     * This sets only the in-memory flag; because the field is JsonIgnore, the value is not written
     * to JSON.
     */
    public void setDisplayOrigImage(boolean displayOrigImage) {
        this.displayOrigImage = displayOrigImage;
    }

    @Deprecated
    public void setFilterModel(FilterModel filterModel) {
        this.filterModel = filterModel;
    }

    public void setFlashModel(FlashModel flashModel) {
        this.flashModel = flashModel;
    }

    @Deprecated
    public void setFrameId(String frameId) {
        this.frameId = frameId;
    }

    public void setFrameModel(FrameModel frameModel) {
        this.frameModel = frameModel;
    }

    @Deprecated
    public void setFramePosModel(FramePosModel framePosModel) {
        this.framePosModel = framePosModel;
    }

    /**
     * A null id is accepted; isTheSameAsAno treats it as equal only to another null id.
     */
    public void setLensId(String lensId) {
        this.lensId = lensId;
    }

    public void setLensModel(LensModel lensModel) {
        this.lensModel = lensModel;
    }

    public void setLowLevelApertureModel(LowLevelApertureModel lowLevelApertureModel) {
        this.lowLevelApertureModel = lowLevelApertureModel;
    }

    public void setEvlaVelModel(EvlaVelModel evlaVelModel) {
        this.evlaVelModel = evlaVelModel;
    }

    public void setElvoLiaModel(ElvoLiaModel elvoLiaModel) {
        this.elvoLiaModel = elvoLiaModel;
    }

    /**
     * The value is stored as given and is not clamped here; isTheSameAsAno compares it with a
     * float tolerance.
     */
    public void setMorphIntensity(float morphIntensity) {
        this.morphIntensity = morphIntensity;
    }

    /**
     * The default constructor sets an empty string here, and isTheSameAsAno compares this id with
     * TextUtils.equals, so an empty id and a null id do not count as equal.
     */
    public void setOneClickPresetId(String oneClickPresetId) {
        this.oneClickPresetId = oneClickPresetId;
    }

    public void setPerspectiveModel(PerspectiveModel perspectiveModel) {
        this.perspectiveModel = perspectiveModel;
    }

    public void setPositionTransformModel(PositionTransformModel positionTransformModel) {
        this.positionTransformModel = positionTransformModel;
    }

    public void setPresetModel(PresetModel presetModel) {
        this.presetModel = presetModel;
    }

    public void setLanvaVoModel(LanvaVoModel lanvaVoModel) {
        this.lanvaVoModel = lanvaVoModel;
    }

    public void setTuneFlareModel(TuneFlareModel tuneFlareModel) {
        this.tuneFlareModel = tuneFlareModel;
    }

    public void setTuneModel(TuneModel tuneModel) {
        this.tuneModel = tuneModel;
    }
}
