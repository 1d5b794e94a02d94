/*
 * A graph node that applies a lens effect to sourceFrame using depthFrame, then optionally draws a
 * glow over the result. Each run creates the lens filter on first use and rebuilds lensParams from
 * the lens name, model and file. It hands those params to the filter and draws into the node's
 * reusable output texture at the source size, with an opacity derived from lensStrength. The glow
 * pass then reads the glow style carried by the same params and either skips or draws over that
 * output. submitLensData updates the name, model and strength only when one of them differs; the
 * frames and the lens file are set directly.
 */
package app.node;

import android.opengl.GLES20;
import android.text.TextUtils;

import app.depth2.BaseDepthNode;
import app.depth2.ProcessContext;
import app.lens2.LensParams;
import app.render.ReusableTextureSlot;
import app.util3.MathUtils;
import app.util3.MathUtils.FloatCompare;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.LensModel;
import com.prilaren.vavcomposition.utils.file.FileLocation;

import renderer.Renderer;
import depthfilter.RendererFactory;

import app.filter.FlareFilterParams;
import app.glow.GlowRender;
import app.style.ShadowStyle;

import gl.filter.PassThroughFilter;

import graphics.RenderTarget;

import graphics.Texture2D;

import app.graph.Callback2;
import app.graph.TaskResult2;

public class LensFilterRenderNode extends BaseDepthNode<LensFilterRenderNode.LensFilterContextHolder> {
    public final LensFilterContextHolder contextHolder = new LensFilterContextHolder();

    /**
     * Null until the first run and again after releaseResources.
     */
    public Renderer lensFilter;
    // The lens glow pass (GlowRender, the flash's glow pass) and the copy of its output.
    public GlowRender glowRender;
    public PassThroughFilter glowCopy;

    public String lensName;
    public FileLocation lensFile;
    /**
     * Rebuilt from the name, model and file at the start of every run, so values set here any
     * other way are overwritten.
     */
    public final FlareFilterParams lensParams = new FlareFilterParams();

    public Texture2D sourceFrame;
    public Texture2D depthFrame;
    public float lensStrength;
    public final LensModel lensModel = new LensModel();

    public LensFilterRenderNode(ProcessContext processContext) {
        super(processContext, "LensFilterRenderNode");
    }

    private void ensureFilter() {
        if (lensFilter != null) {
            return;
        }

        lensFilter = RendererFactory.createLensFilter();
        lensFilter.init(getProcessContext().getTexturePool());
    }

    private void updateLens() {
        // Called on every run, not only after a submit, so a file set through setLensFile takes
        // effect on the next run.
        LensParams.applyLens(lensParams, lensName, lensModel, lensFile);
    }


    @Override
    public void releaseResources() {
        if (lensFilter != null) {
            lensFilter.release();
            lensFilter = null;
        }
        // drawGlow creates both glow objects together, so a non-null glowRender means both need
        // releasing.
        if (glowRender != null) {
            glowRender.release();
            glowRender = null;
            glowCopy.release();
            glowCopy = null;
        }
    }

    @Override
    public LensFilterContextHolder createOutput() {
        return contextHolder;
    }

    public void setDepthFrame(Texture2D depthFrame) {
        this.depthFrame = depthFrame;
    }

    public void setSourceFrame(Texture2D sourceFrame) {
        this.sourceFrame = sourceFrame;
    }

    public void setLensFile(FileLocation lensFile) {
        this.lensFile = lensFile;
    }

    public void submitLensData(String lensName, LensModel lensModel, float strength) {
        submitIfChanged("submitData",
                () -> hasChanged(lensName, lensModel, strength),
                () -> copyData(lensName, lensModel, strength));
    }

    public final Boolean hasChanged(String lensName, LensModel lensModel, float strength) {
        // TextUtils.equals treats two nulls as equal, so a name that stays null does not count as
        // a change.
        return !TextUtils.equals(this.lensName, lensName)
                || !this.lensModel.isTheSameAsAno(lensModel)
                || !FloatCompare.isEqual(this.lensStrength, strength);
    }

    public final void copyData(String lensName, LensModel lensModel, float strength) {
        this.lensName = lensName;
        this.lensModel.copyValueFrom(lensModel);
        this.lensStrength = strength;
    }

    @Override
    public TaskResult2 run(Callback2 pal) {
        ensureFilter();
        updateLens();

        // The output is sized like sourceFrame.
        int width = sourceFrame.getWidth();
        int height = sourceFrame.getHeight();
        float lensOpacity = calcOpacity(lensStrength);
        // The state is set before the draw so the draw uses this run's params.
        lensFilter.setState(lensParams);
        RenderTarget out = contextHolder.obtainTexture("LensFilterRenderNode_out", width, height);
        lensFilter.draw(out, sourceFrame, depthFrame, lensOpacity);
        // The glow has to come after the lens draw because it reads out's colour texture.
        drawGlow(out);

        return TaskResult2.Results.pending();
    }

    /**
     * The lens glow: the lens model's MNGlowEffectModel, which GlowEffectBinder writes into the
     * glow style (strength, colour, scattering), drawn over the lens output. Strength 0, the
     * model's default, is no glow.
     */
    private void drawGlow(RenderTarget out) {
        ShadowStyle glow = lensParams.getGlowStyle();
        // A negative stroke width also skips the pass, leaving out exactly as the lens draw
        // produced it.
        if (glow.getStrokeWidth() <= 0f) {
            return;
        }
        if (glowRender == null) {
            glowRender = new GlowRender();
            glowRender.init();
            glowCopy = new PassThroughFilter();
        }
        int w = out.getWidth();
        int h = out.getHeight();
        glowRender.setPower(glow.getStrokeWidth());
        glowRender.setGlowColor(glow.getStrokeColor());
        glowRender.setScaleFactor(glow.getBlurRadius());
        glowRender.setRenderPos(w, h, w, h, 0, 0, w, h, 0);
        // Renders from the output's own colour texture into a texture taken from the pool and
        // returns that texture's id.
        int glowOut = glowRender.render(out.getColorAttachment().id(), getProcessContext().getTexturePool());
        // out is bound with a full-size viewport so the copy draws the glow result across the
        // whole target.
        out.bind();
        GLES20.glViewport(0, 0, w, h);
        glowCopy.render(glowOut);
        out.unbind();
        // The pooled glow texture is handed back only after the copy has read it.
        glowRender.releaseTexture(getProcessContext().getTexturePool());
    }

    // Maps the 0..100 strength to an opacity clamped to 0..1
    private float calcOpacity(float opacity) {
        // Because of the clamp, a strength above 100 gives opacity 1 and a negative one gives 0.
        return MathUtils.clamp(MathUtils.normalize(opacity, 0, 100), 0f, 1f);
    }

    public final class LensFilterContextHolder extends ReusableTextureSlot {
        public LensFilterContextHolder() {
            super(() -> LensFilterRenderNode.this.getProcessContext().getTexturePool());
        }
    }
}
