/*
 * Holds the whole tune-edit state of one edit. That state is four AdjustRenderArgs sets (all,
 * front, back and sky), a ColorEditBean, a set of nested sub-models, and some AI-retouch, denoise
 * and scene flags. Every sub-model is built up front. State moves between instances in two ways:
 * the copy constructor builds a new model from fresh sub-objects, and copyValueFrom overwrites
 * this model's existing sub-objects in place. isTheSameAsAno compares two models field by field
 * and returns false at the first difference.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune;

import com.weltetec.adjustfilter.colorgrading.bean.ColorEditBean;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tunesmartretouch.SolvoVexModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.filter.VelvoZoModel;
import com.prilaren.kolorofilter.egl.renderer.args.AdjustRenderArgs;

import app.solvovex.SceneMode;

import java.util.Arrays;

import lombok.SneakyThrows;

public class TuneModel {

    private VelvoZoModel velvoZoModel;
    private AdjustRenderArgs allAdjustRenderArgs;
    private AdjustRenderArgs frontAdjustRenderArgs;
    private AdjustRenderArgs backAdjustRenderArgs;
    private AdjustRenderArgs skyAdjustRenderArgs;
    private TuneRegionVisualizerModel tuneRegionVisualizerModel;
    private ColorEditBean colorEditBean;
    private WelveRioModel welveRioModel;
    private TuneOverlayModel tuneOverlayModel;

    private boolean aiRetouchEnabled;
    /**
     * Both copy paths move exactly five values, so a stored array is expected to hold at least
     * five entries; null is allowed and means no values.
     */
    private double[] aiRetouchValue;
    private boolean aiDenoiseEnabled;

    private TuneBeautyModel tuneBeautyModel;
    private TuneBodyModel tuneBodyModel;
    /**
     * Deprecated, but still copied by both copy paths and compared by isTheSameAsAno, so a
     * difference here still counts as a change.
     */
    @Deprecated
    private boolean useAutoTone;
    @Deprecated
    private SceneMode sceneMode = SceneMode.NONE;
    /**
     * Copied by both copy paths but not checked by isTheSameAsAno.
     */
    private SceneMode defaultSceneMode = SceneMode.NONE;

    private SolvoVexModel solvoVexModel;

    private ValvoVelModel valvoVelModel;

    private boolean aiDenoiseUsed;

    private TuneRenvoVoModel tuneRenvoVoModel;
    private PrinoNexModel prinoNexModel;
    private TuneSelneTroModel tuneSelneTroModel;

    /**
     * Creates every sub-object at once. copyValueFrom and isTheSameAsAno call methods on these
     * fields without null checks, so they must stay non-null.
     */
    public TuneModel() {
        velvoZoModel = new VelvoZoModel();
        allAdjustRenderArgs = new AdjustRenderArgs();
        frontAdjustRenderArgs = new AdjustRenderArgs();
        backAdjustRenderArgs = new AdjustRenderArgs();
        skyAdjustRenderArgs = new AdjustRenderArgs();
        tuneRegionVisualizerModel = new TuneRegionVisualizerModel();
        colorEditBean = new ColorEditBean();
        welveRioModel = new WelveRioModel();
        tuneOverlayModel = new TuneOverlayModel();
        tuneBeautyModel = new TuneBeautyModel();
        tuneBodyModel = new TuneBodyModel();
        solvoVexModel = new SolvoVexModel();
        valvoVelModel = new ValvoVelModel();
        tuneRenvoVoModel = new TuneRenvoVoModel();
        prinoNexModel = new PrinoNexModel();
        tuneSelneTroModel = new TuneSelneTroModel();
    }

    @SneakyThrows
    public TuneModel(TuneModel temp) {
        // Each sub-object is rebuilt through its own copy constructor or copy() method instead of
        // taking over temp's reference.
        velvoZoModel = new VelvoZoModel(temp.velvoZoModel);
        allAdjustRenderArgs = new AdjustRenderArgs(temp.allAdjustRenderArgs);
        frontAdjustRenderArgs = new AdjustRenderArgs(temp.frontAdjustRenderArgs);
        backAdjustRenderArgs = new AdjustRenderArgs(temp.backAdjustRenderArgs);
        skyAdjustRenderArgs = new AdjustRenderArgs(temp.skyAdjustRenderArgs);
        tuneRegionVisualizerModel = new TuneRegionVisualizerModel(temp.tuneRegionVisualizerModel);
        colorEditBean = new ColorEditBean(temp.colorEditBean);
        welveRioModel = new WelveRioModel(temp.welveRioModel);
        tuneOverlayModel = new TuneOverlayModel(temp.tuneOverlayModel);
        aiRetouchEnabled = temp.aiRetouchEnabled;
        if (temp.aiRetouchValue == null) {
            aiRetouchValue = null;
        } else {
            // Arrays.copyOf always yields a five-element array here. A three-element source is
            // padded with two 0.0 entries, and a seven-element source keeps only its first five.
            aiRetouchValue = Arrays.copyOf(temp.aiRetouchValue, 5);
        }
        aiDenoiseEnabled = temp.aiDenoiseEnabled;
        tuneBeautyModel = new TuneBeautyModel(temp.tuneBeautyModel);
        tuneBodyModel = new TuneBodyModel(temp.tuneBodyModel);
        useAutoTone = temp.useAutoTone;
        sceneMode = temp.sceneMode;
        defaultSceneMode = temp.defaultSceneMode;
        solvoVexModel = new SolvoVexModel(temp.solvoVexModel);
        valvoVelModel = new ValvoVelModel(temp.valvoVelModel);
        aiDenoiseUsed = temp.aiDenoiseUsed;
        tuneRenvoVoModel = temp.tuneRenvoVoModel.copy();
        prinoNexModel = temp.prinoNexModel.copy();
        // TuneSelneTroModel is filled in two steps: it is constructed empty, then loaded through
        // copyValueFrom.
        tuneSelneTroModel = new TuneSelneTroModel();
        tuneSelneTroModel.copyValueFrom(temp.tuneSelneTroModel);
    }

    /**
     * Overwrites this model with temp's state without swapping sub-object instances. References
     * already handed out by the getters keep pointing at the same objects, which now hold temp's
     * values. Both models must have every sub-model non-null.
     */
    public void copyValueFrom(TuneModel temp) {
        velvoZoModel.copyValueFrom(temp.velvoZoModel);
        allAdjustRenderArgs.copyValueFrom(temp.allAdjustRenderArgs);
        frontAdjustRenderArgs.copyValueFrom(temp.frontAdjustRenderArgs);
        backAdjustRenderArgs.copyValueFrom(temp.backAdjustRenderArgs);
        skyAdjustRenderArgs.copyValueFrom(temp.skyAdjustRenderArgs);
        tuneRegionVisualizerModel.copyValueFrom(temp.tuneRegionVisualizerModel);
        colorEditBean.copyValueFrom(temp.colorEditBean);
        welveRioModel.copyValueFrom(temp.welveRioModel);
        tuneOverlayModel.copyValueFrom(temp.tuneOverlayModel);
        aiRetouchEnabled = temp.aiRetouchEnabled;
        // A null source clears the field. Otherwise the existing target array is reused, and a new
        // five-element array is allocated only when there is none.
        if (temp.aiRetouchValue == null) {
            aiRetouchValue = null;
        } else {
            if (this.aiRetouchValue == null) {
                this.aiRetouchValue = new double[5];
            }
            // Exactly five elements are copied. The source, and any reused target, must have at
            // least five, or ArrayIndexOutOfBoundsException is thrown.
            System.arraycopy(temp.aiRetouchValue, 0, this.aiRetouchValue, 0, 5);
        }
        aiDenoiseEnabled = temp.aiDenoiseEnabled;
        tuneBeautyModel.copyValueFrom(temp.tuneBeautyModel);
        tuneBodyModel.copyValueFrom(temp.tuneBodyModel);
        useAutoTone = temp.useAutoTone;
        sceneMode = temp.sceneMode;
        defaultSceneMode = temp.defaultSceneMode;
        solvoVexModel.copyValue(temp.solvoVexModel);
        valvoVelModel.copyValue(temp.valvoVelModel);
        aiDenoiseUsed = temp.aiDenoiseUsed;
        tuneRenvoVoModel.copyValueFrom(temp.tuneRenvoVoModel);
        prinoNexModel.copyValueFrom(temp.prinoNexModel);
        tuneSelneTroModel.copyValueFrom(temp.tuneSelneTroModel);
    }

    /**
     * Getters return the held sub-object itself, not a copy. Changes made through it alter this
     * model and show up in isTheSameAsAno.
     */
    public VelvoZoModel getVelvoZoModel() {
        return velvoZoModel;
    }

    public AdjustRenderArgs getAllAdjustRenderArgs() {
        return allAdjustRenderArgs;
    }

    public AdjustRenderArgs getFrontAdjustRenderArgs() {
        return frontAdjustRenderArgs;
    }

    public AdjustRenderArgs getBackAdjustRenderArgs() {
        return backAdjustRenderArgs;
    }

    public AdjustRenderArgs getSkyAdjustRenderArgs() {
        return skyAdjustRenderArgs;
    }

    public TuneRegionVisualizerModel getTuneRegionVisualizerModel() {
        return tuneRegionVisualizerModel;
    }

    public ColorEditBean getColorEditBean() {
        return colorEditBean;
    }

    public WelveRioModel getWelveRioModel() {
        return welveRioModel;
    }

    public TuneOverlayModel getTuneOverlayModel() {
        return tuneOverlayModel;
    }

    public boolean isAiRetouchEnabled() {
        return aiRetouchEnabled;
    }

    public void setAiRetouchEnabled(boolean aiRetouchEnabled) {
        this.aiRetouchEnabled = aiRetouchEnabled;
    }

    /**
     * Returns the stored array itself, so editing its entries edits this model.
     */
    public double[] getAiRetouchValue() {
        return aiRetouchValue;
    }

    /**
     * Keeps the caller's array by reference. When this model is later the source of copyValueFrom,
     * five elements are read from it.
     */
    public void setAiRetouchValue(double[] aiRetouchValue) {
        this.aiRetouchValue = aiRetouchValue;
    }

    public void setAiDenoiseEnabled(boolean aiDenoiseEnabled) {
        this.aiDenoiseEnabled = aiDenoiseEnabled;
    }

    public boolean isAiDenoiseEnabled() {
        return aiDenoiseEnabled;
    }

    public TuneBeautyModel getTuneBeautyModel() {
        return tuneBeautyModel;
    }

    public TuneBodyModel getTuneBodyModel() {
        return tuneBodyModel;
    }

    public void setUseAutoTone(boolean useAutoTone) {
        this.useAutoTone = useAutoTone;
    }

    public boolean isUseAutoTone() {
        return useAutoTone;
    }

    public void setSceneMode(SceneMode sceneMode) {
        this.sceneMode = sceneMode;
    }

    public SceneMode getSceneMode() {
        return sceneMode;
    }

    public SceneMode getDefaultSceneMode() {
        return defaultSceneMode;
    }

    public void setDefaultSceneMode(SceneMode defaultSceneMode) {
        this.defaultSceneMode = defaultSceneMode;
    }

    public SolvoVexModel getSolvoVexModel() {
        return solvoVexModel;
    }

    public ValvoVelModel getValvoVelModel() {
        return valvoVelModel;
    }

    public boolean isAiDenoiseUsed() {
        return aiDenoiseUsed;
    }

    public void setAiDenoiseUsed(boolean aiDenoiseUsed) {
        this.aiDenoiseUsed = aiDenoiseUsed;
    }

    public TuneRenvoVoModel getTuneRenvoVoModel() {
        return tuneRenvoVoModel;
    }

    public PrinoNexModel getPrinoNexModel() {
        return prinoNexModel;
    }

    public TuneSelneTroModel getTuneSelneTroModel() {
        return tuneSelneTroModel;
    }

    /**
     * Setters replace the held instance outright. A null here makes copyValueFrom and
     * isTheSameAsAno throw NullPointerException when they reach the field.
     */
    public void setVelvoZoModel(VelvoZoModel velvoZoModel) {
        this.velvoZoModel = velvoZoModel;
    }

    public void setAllAdjustRenderArgs(AdjustRenderArgs allAdjustRenderArgs) {
        this.allAdjustRenderArgs = allAdjustRenderArgs;
    }

    public void setFrontAdjustRenderArgs(AdjustRenderArgs frontAdjustRenderArgs) {
        this.frontAdjustRenderArgs = frontAdjustRenderArgs;
    }

    public void setBackAdjustRenderArgs(AdjustRenderArgs backAdjustRenderArgs) {
        this.backAdjustRenderArgs = backAdjustRenderArgs;
    }

    public void setSkyAdjustRenderArgs(AdjustRenderArgs skyAdjustRenderArgs) {
        this.skyAdjustRenderArgs = skyAdjustRenderArgs;
    }

    public void setTuneRegionVisualizerModel(TuneRegionVisualizerModel tuneRegionVisualizerModel) {
        this.tuneRegionVisualizerModel = tuneRegionVisualizerModel;
    }

    public void setColorEditBean(ColorEditBean colorEditBean) {
        this.colorEditBean = colorEditBean;
    }

    public void setWelveRioModel(WelveRioModel welveRioModel) {
        this.welveRioModel = welveRioModel;
    }

    public void setTuneOverlayModel(TuneOverlayModel tuneOverlayModel) {
        this.tuneOverlayModel = tuneOverlayModel;
    }

    public void setTuneBeautyModel(TuneBeautyModel tuneBeautyModel) {
        this.tuneBeautyModel = tuneBeautyModel;
    }

    public void setTuneBodyModel(TuneBodyModel tuneBodyModel) {
        this.tuneBodyModel = tuneBodyModel;
    }

    public void setSolvoVexModel(SolvoVexModel solvoVexModel) {
        this.solvoVexModel = solvoVexModel;
    }

    public void setValvoVelModel(ValvoVelModel valvoVelModel) {
        this.valvoVelModel = valvoVelModel;
    }

    public void setTuneRenvoVoModel(TuneRenvoVoModel tuneRenvoVoModel) {
        this.tuneRenvoVoModel = tuneRenvoVoModel;
    }

    public void setPrinoNexModel(PrinoNexModel prinoNexModel) {
        this.prinoNexModel = prinoNexModel;
    }

    public void setTuneSelneTroModel(TuneSelneTroModel tuneSelneTroModel) {
        this.tuneSelneTroModel = tuneSelneTroModel;
    }

    /**
     * Returns true only when every compared field matches. Fields are checked in the listed order
     * and the method stops at the first mismatch. defaultSceneMode is not compared, so two models
     * that differ only there are reported as the same. temp must be non-null.
     */
    public boolean isTheSameAsAno(TuneModel temp) {
        if (!velvoZoModel.isTheSameAsAno(temp.velvoZoModel)) {
            return false;
        }

        if (!allAdjustRenderArgs.isTheSameAsAno(temp.allAdjustRenderArgs)) {
            return false;
        }

        if (!frontAdjustRenderArgs.isTheSameAsAno(temp.frontAdjustRenderArgs)) {
            return false;
        }

        if (!backAdjustRenderArgs.isTheSameAsAno(temp.backAdjustRenderArgs)) {
            return false;
        }

        if (!skyAdjustRenderArgs.isTheSameAsAno(temp.skyAdjustRenderArgs)) {
            return false;
        }

        if (!tuneRegionVisualizerModel.isTheSameAsAno(temp.tuneRegionVisualizerModel)) {
            return false;
        }

        if (!colorEditBean.isTheSameAsAno(temp.colorEditBean)) {
            return false;
        }

        if (!welveRioModel.isTheSameAs(temp.welveRioModel)) {
            return false;
        }

        if (!tuneOverlayModel.isTheSameAs(temp.tuneOverlayModel)) {
            return false;
        }

        if (aiRetouchEnabled != temp.aiRetouchEnabled) {
            return false;
        }

        // Arrays.equals treats two null arrays as equal and a null and a non-null array as
        // different. Otherwise it needs the same length and equal elements, so {1,2} and
        // {1,2,0,0,0} differ.
        if (!Arrays.equals(aiRetouchValue, temp.aiRetouchValue)) {
            return false;
        }

        if (aiDenoiseEnabled != temp.aiDenoiseEnabled) {
            return false;
        }

        if (!prinoNexModel.isTheSameAs(temp.prinoNexModel)) {
            return false;
        }

        // 美型美体
        if (!tuneBeautyModel.isTheSameAs(temp.tuneBeautyModel)) {
            return false;
        }
        if (!tuneBodyModel.isTheSameAs(temp.tuneBodyModel)) {
            return false;
        }

        if (useAutoTone != temp.useAutoTone) {
            return false;
        }
        if (sceneMode != temp.sceneMode) {
            return false;
        }

        if (!solvoVexModel.isTheSameAsAno(temp.solvoVexModel)) {
            return false;
        }

        if (!valvoVelModel.isTheSameAsAno(temp.valvoVelModel)) {
            return false;
        }

        if (aiDenoiseUsed != temp.aiDenoiseUsed) {
            return false;
        }

        if (!tuneRenvoVoModel.isTheSameAsAno(temp.tuneRenvoVoModel)) {
            return false;
        }

        if (!tuneSelneTroModel.isTheSameAs(temp.tuneSelneTroModel)) {
            return false;
        }

        return true;
    }

}
