/*
 * Produces a low-level aperture blur of an input texture in a reusable output slot. submitModel
 * hands a change check and an apply step to submit, which store the output area and the aperture
 * and flare models. run then creates the blur engine if needed and turns the models into
 * BlurParams in updateParams. Finally it renders inputTexture and outputTexture into a target
 * whose size comes from outputArea and the input's aspect ratio.
 */
package app.node;

import app.depth2.BaseDepthNode;
import app.depth2.ProcessContext;
import app.graph.Callback2;
import app.graph.TaskResult2;
import app.render.ReusableTextureSlot;
import app.util3.MathUtils;

import blurengine.BlurEngine;
import blurengine.BlurEngineFactory;

import blurparams.BlurParams;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.aperture.LowLevelApertureModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.evlaVel.EvlaVelModel;
import com.weltetec.depthEditor.app.serviceManager.RenderDebugManager;
import com.weltetec.evlavel.bean.EvlaVelParam;

import graphics.RenderTarget;
import graphics.Texture2D;

import common.ErrorReporter;

import app.util3.Size2;

public class LowLevelBlurNode extends BaseDepthNode<LowLevelBlurNode.BlurState> {

    /**
     * Created once and returned by createOutput each time, so every run writes into the same slot.
     */
    public final BlurState outputState = new BlurState();

    /**
     * This is an inner class so that its supplier can reach the node's process context.
     */
    public class BlurState extends ReusableTextureSlot {
        public BlurState() {
            super(() -> getProcessContext().getThemeColors());
        }
    }

    public BlurEngine blurEngine;
    public Texture2D inputTexture;
    public Texture2D outputTexture;
    public final BlurParams blurParams = new BlurParams();
    public final LowLevelApertureModel lowLevelApertureModel = new LowLevelApertureModel();
    public final EvlaVelModel evlaVelModel = new EvlaVelModel();
    public int outputArea;

    public LowLevelBlurNode(ProcessContext p) {
        super(p, "LowLevelBlurNode");
    }

    /**
     * Builds the engine only while the field is null. releaseResources sets it back to null, so
     * the next run builds it again.
     */
    private void initEngine(){
        if(this.blurEngine != null) return;
        this.blurEngine = BlurEngineFactory.create();
        this.blurEngine.init(getProcessContext().getThemeColors());
    }

    @Override
    public void releaseResources() {
        if(this.blurEngine != null){
            this.blurEngine.release();
            this.blurEngine = null;
        }
    }

    /**
     * True when the area differs or when either model differs according to isTheSameAsAno.
     */
    public final Boolean isChanged(int outputArea, LowLevelApertureModel lowLevelApertureModel, EvlaVelModel evlaVelModel){
        return this.outputArea != outputArea
                || !this.lowLevelApertureModel.isTheSameAsAno(lowLevelApertureModel)
                || !this.evlaVelModel.isTheSameAsAno(evlaVelModel);
    }

    public final void applyValues(int outputArea, LowLevelApertureModel lowLevelApertureModel, EvlaVelModel evlaVelModel){
        this.outputArea = outputArea;
        this.lowLevelApertureModel.copyValueFrom(lowLevelApertureModel);
        this.evlaVelModel.copyValueFrom(evlaVelModel);
    }

    @Override
    public BlurState createOutput() {
        return outputState;
    }

    public void setOutputTexture(Texture2D t) {
        this.outputTexture = t;
    }

    public void setInputTexture(Texture2D t) {
        this.inputTexture = t;
    }

    public void submitModel(int outputArea, LowLevelApertureModel lowLevelApertureModel, EvlaVelModel evlaVelModel){
        submit("submitData",
                () -> isChanged(outputArea, lowLevelApertureModel, evlaVelModel),
                () -> applyValues(outputArea, lowLevelApertureModel, evlaVelModel));
    }

    public final void updateParams(){
        // The blur is clamped to 0..99 as an int and then scaled into 0..1;
        // for example 99 gives 1.0 and 0 gives 0.0.
        float blur = MathUtils.clampFloat(MathUtils.clampInt(lowLevelApertureModel.getBlur(), 0, 99) / 99f, 0f, 1f);
        this.blurParams.setBlur(blur);
        {
            // Focus types 1 and 0 pass through as they are. Any other value is reported and
            // treated as 0.
            int type = lowLevelApertureModel.getFocusType();
            if(type == 1){
                this.blurParams.setFocusType(1);
            } else if(type == 0){
                this.blurParams.setFocusType(0);
            } else {
                ErrorReporter.reportError();
                this.blurParams.setFocusType(0);
            }
        }
        EvlaVelParam param = this.blurParams.buildParam();
        {
            // Opacity is clamped as an int to 0..100 before it becomes a float, so 150 gives 100.0
            // and -5 gives 0.0. The flare id is passed on as it is.
            float d = MathUtils.clampInt(evlaVelModel.getOpacity(), 0, 100);
            param.setFlareId(evlaVelModel.getFlareId());
            param.setOpacity(d);
        }
        {
            RenderDebugManager debugManager = RenderDebugManager.getInstance();
            // The memory threshold is overridden only while the debug manager is enabled.
            if(debugManager.enabled){
                this.blurParams.setMemoryThreshold(debugManager.getMemoryThreshold());
            }
        }
    }

    @Override
    public TaskResult2 run(Callback2 callback) {
        initEngine();
        updateParams();
        // The parameters are applied to the engine before render, so updateParams has to run
        // first.
        blurEngine.apply(blurParams);
        // The output size comes from the stored area and the input's aspect ratio through
        // sizeFromArea, not from the input's own pixel size.
        Size2 size = MathUtils.sizeFromArea(this.outputArea, inputTexture.getAspectRatio());
        RenderTarget target = outputState.obtainTexture("LowLevelBlurNode_out", size.width, size.height);
        blurEngine.render(target, inputTexture, outputTexture);
        return TaskResult2.Results.pending();
    }
}
