/*
 * Applies a focus and lens effect to a texture as one step of a processing pipeline. Callers set
 * input and output textures and submit parameters through submitParams or submitAperture. Each of
 * these hands a change check and a copy step to submitIfChanged. On each run, ensureRenderers
 * creates the renderer and region processor if needed, and syncEnhanceParams turns the stored
 * fields into enhanceParams. If the effect strength is zero, the input is copied unchanged.
 * Otherwise the renderer draws into a texture from holder, reports progress and stops once the
 * dispatcher is no longer running. releaseResources frees both renderers so the next run rebuilds
 * them.
 */
package app.effect.node;

import android.util.Log;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.aperture.ApertureModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.LensCustomParamModel;

import enhance.EnhanceParams;
import renderer.ModelRenderer;
import depthfilter.RendererFactory;
import app.export2.ElvoLiaSession;
import graphics.Texture2D;
import geometry.ImageSize;
import app.lens2.ApertureParams;
import app.lens2.LensParamBinder;
import app.util3.MathUtils;
import app.process.BaseProcessNode;
import gl.filter2.BaseRegionRenderer;
import app.graph.Callback2;
import app.graph.TaskResult2;
import app.render.ReusableTextureSlot;

public class FocusAndLensRenderNode extends BaseProcessNode<FocusAndLensRenderNode.ResultHolder> {
    /**
     * The same holder is returned by createOutput on every call, so each run writes into a slot
     * owned by this node.
     */
    public final ResultHolder holder = new ResultHolder();

    public ModelRenderer renderer;
    public BaseRegionRenderer processor;

    public Texture2D inputFrame;
    public Texture2D outputFrame;

    public final EnhanceParams enhanceParams = new EnhanceParams();

    public final ApertureModel apertureModel = new ApertureModel();
    public final LensCustomParamModel lensParamModel = new LensCustomParamModel();
    public int focusValue;
    public float intensity;
    public int sharpness;
    public int lensValue;
    public int sampleRate;
    public boolean enhanceEnabled;

    public FocusAndLensRenderNode(ElvoLiaSession.ProcessContext context) {
        super(context, "ElvoLiaFocusAndLensRenderNode");
    }

    @Override
    public void releaseResources() {
        // Both fields are reset to null so that a later ensureRenderers call creates fresh
        // instances instead of using released ones.
        if (renderer != null) {
            renderer.release();
            renderer = null;
        }
        if (processor != null) {
            processor.destroy();
            processor = null;
        }
    }

    /**
     * Each renderer is built only while its field is null, so calling this at the start of every
     * run costs little after the first run. The model renderer is initialised with the
     * dispatcher's current context.
     */
    public final void ensureRenderers() {
        if (renderer == null) {
            renderer = RendererFactory.create();
            renderer.init(getDispatcher().getContextHolder().getCurrentContext());
        }
        if (processor == null) {
            processor = new BaseRegionRenderer();
            processor.init();
        }
    }

    /**
     * Scales the renderer's progress ratio by getOrder, which is 100, and truncates the result;
     * for example, a ratio of 0.425 becomes state 42. The callback, if one is given, is called
     * after each update.
     */
    public final void applyEnhanceProgress(Callback2 callback, float ratio) {
        setState((int) (getOrder() * ratio));
        if (callback != null) {
            callback.invoke();
        }
    }

    @Override
    public TaskResult2 run(Callback2 callback) {
        Tracer trace = Tracer.INSTANCE;
        trace.beginSection("ElvoLiaFocusAndLensRenderNode");
        ensureRenderers();

        // Both sizes keep the input's aspect ratio. oldSize comes from focusValue and is passed to
        // the renderer. newSize comes from lensValue and sets the output texture's size.
        ImageSize oldSize = MathUtils.calcSize(focusValue, inputFrame.getAspectRatio());
        ImageSize newSize = MathUtils.calcSize(lensValue, inputFrame.getAspectRatio());
        // A zero width is only logged, and processing goes on with that size.
        if (oldSize.width == 0) {
            Log.e("FocusAndLensRenderNode", "runProcessInProcessThread: " + focusValue + " " + inputFrame.getAspectRatio());
        }

        // This must run before the strength check, because that check reads enhanceParams, which
        // is rebuilt here from the latest copied fields.
        syncEnhanceParams();
        // With no lens effect the input is passed through unchanged.
        if (enhanceParams.getEffectStrength() == 0.0F) {
            // The pass-through copy keeps the input's own dimensions, not newSize.
            processor.copy(holder.obtainTexture("ElvoLiaFocusAndLensRenderNode_out", inputFrame.getWidth(), inputFrame.getHeight()), inputFrame);
        } else {
            renderer.setParams(enhanceParams);
            // The second lambda is the cancel test: it returns true once the dispatcher stops
            // running.
            renderer.render(holder.obtainTexture("ElvoLiaFocusAndLensRenderNode_out", newSize.width, newSize.height), inputFrame, outputFrame, null, ratio -> applyEnhanceProgress(callback, ratio), () -> !getDispatcher().isRunning(), oldSize);
        }
        trace.endSection();
        // Both branches return the same pending result.
        return TaskResult2.Results.pending();
    }

    @Override
    public FocusAndLensRenderNode.ResultHolder createOutput() {
        return holder;
    }

    public final Boolean isApertureChanged(ApertureModel newApertureParams) {
        return !apertureModel.isTheSameAsAno(newApertureParams);
    }

    public final void copyApertureFrom(ApertureModel newApertureParams) {
        apertureModel.copyValueFrom(newApertureParams);
    }

    /**
     * Returns true if any single value differs from the stored copy. Intensity is compared through
     * FloatCompare.isEqual rather than with !=.
     */
    public final Boolean hasParamsChanged(ApertureModel apertureParams,
                                          LensCustomParamModel lensCustomParamModel,
                                          int focus,
                                          int lens,
                                          float intensity,
                                          int sharpness,
                                          int sampleRate,
                                          boolean enableSuperResolution) {
        return !apertureModel.isTheSameAsAno(apertureParams) ||
                !lensParamModel.isTheSameAsAno(lensCustomParamModel) ||
                focusValue != focus ||
                lensValue != lens ||
                !MathUtils.FloatCompare.isEqual(this.intensity, intensity) ||
                this.sharpness != sharpness ||
                this.sampleRate != sampleRate ||
                this.enhanceEnabled != enableSuperResolution;
    }

    /**
     * The argument order differs from hasParamsChanged: intensity and sharpness come before lens
     * here. submitParams reorders its arguments to match, so any new caller must follow this
     * order.
     */
    public final void copyParamsFrom(ApertureModel apertureParams,
                                     LensCustomParamModel lensCustomParamModel,
                                     int focus,
                                     float intensity,
                                     int sharpness,
                                     int lens,
                                     int sampleRate,
                                     boolean enhanceEnabled) {
        apertureModel.copyValueFrom(apertureParams);
        lensParamModel.copyValueFrom(lensCustomParamModel);
        focusValue = focus;
        this.intensity = intensity;
        this.sharpness = sharpness;
        lensValue = lens;
        this.sampleRate = sampleRate;
        this.enhanceEnabled = enhanceEnabled;
    }

    @Override
    public int getOrder() {
        // This value is also the scale that applyEnhanceProgress applies to progress ratios.
        return 100;
    }

    /**
     * Input and output use the same sample rate, with a zero offset.
     */
    public final void applyEnhanceSettings() {
        enhanceParams.setInputSampleRate(sampleRate);
        enhanceParams.setOutputSampleRate(sampleRate);
        enhanceParams.setSampleOffset(0);
    }

    /**
     * Aperture and lens values are applied first, then the sample settings, then intensity,
     * sharpness and the enhance flag.
     */
    public final void syncEnhanceParams() {
        ApertureParams.applyTranslateParams(enhanceParams, apertureModel);
        LensParamBinder.applyLensParams(enhanceParams, lensParamModel);
        applyEnhanceSettings();
        enhanceParams.setIntensity(this.intensity);
        enhanceParams.setSharpness(sharpness);
        enhanceParams.setEnhanceEnabled(enhanceEnabled);
    }

    public void setOutputFrame(Texture2D outputFrame) {
        this.outputFrame = outputFrame;
    }

    public void setInputFrame(Texture2D texture) {
        inputFrame = texture;
    }

    public void submitAperture(ApertureModel apertureParams) {
        // The check and the copy both use this new ApertureModel, not the caller's object.
        // submitParams, by contrast, passes the caller's models straight through.
        ApertureModel newApertureParams = new ApertureModel(apertureParams);
        submitIfChanged("submitData",
                () -> isApertureChanged(newApertureParams),
                () -> copyApertureFrom(newApertureParams));
    }

    public void submitParams(ApertureModel apertureParams,
                             LensCustomParamModel lensCustomParamModel,
                             int focusValue,
                             int lensValue,
                             float intensity,
                             int sharpness,
                             int sampleRate,
                             boolean enableSuperResolution) {
        submitIfChanged("submitData",
                () -> hasParamsChanged(apertureParams, lensCustomParamModel, focusValue, lensValue, intensity, sharpness, sampleRate, enableSuperResolution),
                () -> copyParamsFrom(apertureParams, lensCustomParamModel, focusValue, intensity, sharpness, lensValue, sampleRate, enableSuperResolution));
    }

    /**
     * The context supplier reads the dispatcher's current context each time it is called, not once
     * at construction.
     */
    public class ResultHolder extends ReusableTextureSlot {

        public ResultHolder() {
            super(() -> FocusAndLensRenderNode.this.getDispatcher().getContextHolder().getCurrentContext());
        }

    }
}
