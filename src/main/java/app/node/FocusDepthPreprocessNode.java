/*
 * A graph node that turns a depth texture into a focus-depth map. run creates the preprocessor on
 * first use and converts focusDepth into a clamped fraction. The preprocessor then renders
 * depthInput with that fraction into the node's reusable output texture at the input's size, and
 * run reports a pending result. submitFocusDepth stores a new value only when it differs.
 * releaseResources frees the preprocessor so that the next run builds a fresh one.
 */
package app.node;

import app.depth2.BaseDepthNode;
import app.depth2.ProcessContext;
import app.render.ReusableTextureSlot;
import app.util3.MathUtils;
import app.util3.MathUtils.FloatCompare;

import depthfilter.DepthPreprocessor;
import depthfilter.RendererFactory;

import graphics.Texture2D;

import app.graph.Callback2;
import app.graph.TaskResult2;

public class FocusDepthPreprocessNode extends BaseDepthNode<FocusDepthPreprocessNode.FocusDepthContextHolder> {
    public final FocusDepthContextHolder contextHolder = new FocusDepthContextHolder();

    public Texture2D depthInput;
    public float focusDepth;

    /**
     * Null until the first run and again after releaseResources.
     */
    public DepthPreprocessor preprocessor;

    public FocusDepthPreprocessNode(ProcessContext context) {
        super(context, "FocusDepthTexPreprocessNode");
    }

    private void ensurePreprocessor() {
        if (preprocessor != null) {
            return;
        }

        preprocessor = RendererFactory.createFocusDepthPreprocessor();
        // Bound to the process context's texture pool when it is created.
        preprocessor.init(getProcessContext().getTexturePool());
    }

    @Override
    public void releaseResources() {
        if (preprocessor != null) {
            preprocessor.release();
            preprocessor = null;
        }
    }

    @Override
    public FocusDepthContextHolder createOutput() {
        return contextHolder;
    }

    public void setDepthInput(Texture2D depthInput) {
        this.depthInput = depthInput;
    }

    public void submitFocusDepth(float focusDepth) {
        submitIfChanged("submitData",
                () -> hasChanged(focusDepth),
                () -> setFocusDepth(focusDepth));
    }

    public final Boolean hasChanged(float focusDepth) {
        return !FloatCompare.isEqual(this.focusDepth, focusDepth);
    }

    public final void setFocusDepth(float focusDepth) {
        this.focusDepth = focusDepth;
    }

    @Override
    public TaskResult2 run(Callback2 output) {
        ensurePreprocessor();

        // The output size follows depthInput, which must be set before run.
        int width = depthInput.getWidth();
        int height = depthInput.getHeight();
        float last = calcPercent(focusDepth);

        // Writes into the slot's texture, so the node's output always holds the latest render.
        preprocessor.render(contextHolder.obtainTexture("FocusDepthTexPreprocessNode_out", width, height), depthInput, last);

        return TaskResult2.Results.pending();
    }

    // Maps the 0..100 value to a fraction clamped to 0..1
    private float calcPercent(float focusDepth) {
        // Because of the clamp, a value above 100 still yields at most 1 and a negative one at
        // least 0.
        return MathUtils.clamp(MathUtils.normalize(focusDepth, 0, 100), 0f, 1f);
    }

    public final class FocusDepthContextHolder extends ReusableTextureSlot {
        public FocusDepthContextHolder() {
            super(() -> FocusDepthPreprocessNode.this.getProcessContext().getTexturePool());
        }
    }
}
