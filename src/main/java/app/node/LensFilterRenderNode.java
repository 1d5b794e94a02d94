package app.node;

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

import graphics.Texture2D;

import app.graph.Callback2;
import app.graph.TaskResult2;

/**
 * Graph node that applies a lens flare filter to the source frame using the depth frame, at an
 * opacity taken from strength.
 */
public class LensFilterRenderNode extends BaseDepthNode<LensFilterRenderNode.LensFilterContextHolder> {
    public final LensFilterContextHolder contextHolder = new LensFilterContextHolder();

    public Renderer lensFilter;

    public String lensName;
    public FileLocation lensFile;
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

    /**
     * Parameters are rebuilt on every run from the name, model and file, so a changed lens file
     * takes effect without a resubmission.
     */
    private void updateLens() {
        LensParams.applyLens(lensParams, lensName, lensModel, lensFile);
    }


    @Override
    public void releaseResources() {
        if (lensFilter != null) {
            lensFilter.release();
            lensFilter = null;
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
        // TextUtils.equals treats two nulls as equal, so a null lens name does not count as a
        // change on its own.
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

        // The output has the source frame's size, so sourceFrame must be set before run.
        int width = sourceFrame.getWidth();
        int height = sourceFrame.getHeight();
        float lensOpacity = calcOpacity(lensStrength);
        lensFilter.setState(lensParams);
        lensFilter.draw(contextHolder.obtainTexture("LensFilterRenderNode_out", width, height), sourceFrame, depthFrame, lensOpacity);

        return TaskResult2.Results.pending();
    }

    // Maps the 0..100 strength to an opacity clamped to 0..1
    private float calcOpacity(float opacity) {
        return MathUtils.clamp(MathUtils.normalize(opacity, 0, 100), 0f, 1f);
    }

    public final class LensFilterContextHolder extends ReusableTextureSlot {
        public LensFilterContextHolder() {
            super(() -> LensFilterRenderNode.this.getProcessContext().getTexturePool());
        }
    }
}
