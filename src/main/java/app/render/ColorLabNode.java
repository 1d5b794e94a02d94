/*
 * Renders a local tone adjustment pass on the GPU, optionally seeded by an automatic analysis of a
 * source bitmap. submitData pairs a test against the node's stored copies of the settings with a
 * step that copies new values in. input must be set before run, because its size sizes the output.
 * When dirty is set, run builds a grey-level histogram of sourceBitmap and derives five 0–100
 * values from it. These are cached in cachedParams and written into adjustArgs, which the lazily
 * created renderer receives with the mask and toning models before it draws input into the pooled
 * output texture.
 */
package app.render;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.PrinoNexModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.ValvoVelModel;
import com.prilaren.kolorofilter.egl.renderer.args.AdjustRenderArgs;

import app.graph.Callback2;
import app.graph.TaskResult2;
import app.depth2.BaseDepthNode;
import app.depth2.ProcessContext;
import app.math.Texture;
import app.node.LocalTuneRenderer;
import app.util4.ThreadGuard;
import graphics.RenderTarget;
import graphics.Texture2D;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.SneakyThrows;

import org.opencv.android.Utils;
import org.opencv.core.Mat;
import org.opencv.core.MatOfFloat;
import org.opencv.core.MatOfInt;
import org.opencv.imgproc.Imgproc;

/**
 * 渲染 1nd local tone tune effect
 */
public class ColorLabNode extends BaseDepthNode<ColorLabNode.RenderHolder> {

    /**
     * An inner class, so the pool supplier can reach the enclosing node's getProcessContext(); the
     * lambda looks the pool up each time it is invoked.
     */
    public class RenderHolder extends ReusableTextureSlot {
        public RenderHolder() {
            super(() -> getProcessContext().getTexturePool());
        }
    }

    /**
     * createOutput returns this one holder, so every run draws into textures obtained from the
     * same slot.
     */
    public final RenderHolder outputHolder = new RenderHolder();

    public Texture2D input;

    /**
     * Both maps go unchanged to renderFull; this class never reads them itself.
     */
    public HashMap<String, Texture> namedTextures;
    public HashMap<Long, Texture> idTextures;

    //region 渲染依赖参数
    public final AdjustRenderArgs adjustArgs = new AdjustRenderArgs();
    public final ValvoVelModel maskModel = new ValvoVelModel();
    public final PrinoNexModel toningModel = new PrinoNexModel();
    //endregion

    public boolean dirty;
    /**
     * Within this class it is only stored by applyParams and compared in the change test.
     */
    public boolean maskChanged;
    /**
     * Holds contrast, brightness, blacks, whites and tone in that order. It stays null until
     * computeParams succeeds or applyParams receives a five-element array, and once it is set run
     * reuses it instead of analysing again.
     */
    public double[] cachedParams = null;

    public Bitmap sourceBitmap;
    public LocalTuneRenderer renderer;

    public ColorLabNode(ProcessContext context) {
        super(context, "ColorLabRenderNode");
    }

    /**
     * Built on first use; releaseResources nulls it so the next run creates a fresh one.
     */
    private void ensureRenderer() {
        if (this.renderer != null) {
            return;
        }

        renderer = new LocalTuneRenderer();
    }

    @Override
    public void releaseResources() {
        if (this.renderer != null) {
            this.renderer.release();
            this.renderer = null;
        }
    }

    //shouldn't call in ui thread
    public double[] computeParams() {
        // The histogram work below runs on the CPU, so calling it on the main thread throws.
        ThreadGuard.warnIfMainThread();

        // No bitmap or a zero-sized bitmap yields null, and run then leaves adjustArgs as
        // submitted.
        if (this.sourceBitmap == null) {
            return null;
        }

        if (Math.min(this.sourceBitmap.getWidth(), this.sourceBitmap.getHeight()) <= 0) {
            return null;
        }

        // The bitmap is loaded into a Mat and converted in place to a single grey channel, so one
        // histogram covers overall brightness.
        Mat srcBgr = new Mat();
        Utils.bitmapToMat(this.sourceBitmap, srcBgr);
        Imgproc.cvtColor(srcBgr, srcBgr, Imgproc.COLOR_RGB2GRAY);

        List<Mat> bgrPlanes = new ArrayList<>();
        bgrPlanes.add(srcBgr);
        MatOfInt channels = new MatOfInt();
        channels.fromArray(0);
        Mat b_hist = new Mat();
        int histSize = 256;
        MatOfInt mHistSize = new MatOfInt();
        mHistSize.fromArray(histSize);
        MatOfFloat ranges = new MatOfFloat();
        ranges.fromArray(0, 256);

        // 256 bins over [0,256) give one bin per grey level; b_hist is a 256x1 column, read back
        // with get(i, 0).
        Imgproc.calcHist(bgrPlanes, channels, new Mat(), b_hist, mHistSize, ranges);

        // Running sum: entry i counts the pixels with grey level <= i, so entry 255 equals the
        // pixel count.
        float[] accumulatedValues = new float[256];
        accumulatedValues[0] = (float) b_hist.get(0, 0)[0];
        for (int i = 1; i < histSize; i++) {
            accumulatedValues[i] = accumulatedValues[i - 1] + (float) b_hist.get(i, 0)[0];
        }

        float total = accumulatedValues[255];
        // 0.5% of the pixels marks the clipped extremes and 25% the quartiles; a 1000x1000 image
        // gives 5000 and 250000.
        float blacksAmount = total / 200.0f;
        float shadowsAmount = total / 4.0f;

        // locate the histogram bins where the cumulative count crosses each amount
        int lowIndex;
        // Stops at the first bin whose running count reaches the amount; it always stops because
        // the last entry equals the positive total.
        for (lowIndex = 0; accumulatedValues[lowIndex] < blacksAmount; lowIndex++) {
        }
        int shadowIndex;
        for (shadowIndex = 0; accumulatedValues[shadowIndex] < shadowsAmount; shadowIndex++) {
        }
        for (int midpointIndex = 0; accumulatedValues[midpointIndex] < shadowsAmount * 2.0f; midpointIndex++) {
        }
        int highIndex;
        // Scanning down, it ends at the highest bin with at most 99.5% of the pixels at or below
        // it; the > 0 guard keeps the index in range.
        for (highIndex = 255; accumulatedValues[highIndex] > total - blacksAmount && highIndex > 0; highIndex--) {
        }
        int highlightIndex;
        // The same scan against the 75% mark.
        for (highlightIndex = 255; accumulatedValues[highlightIndex] > total - shadowsAmount && highlightIndex > 0; highlightIndex--) {
        }

        // Stretch for the occupied range, damped to a quarter. With low 10 and high 200: 255/191 -
        // 1 = 0.335, times 0.25, plus 1, gives about 1.084. A full 0..255 range gives just under
        // 1.
        float contrast = (255.0f / (highIndex - lowIndex + 1) - 1.0f) * 0.25f + 1.0f;
        // With low 10 and contrast 1.084 this is about -2.71.
        float brightness = -lowIndex * contrast * 0.25f;

        float blacksRgb = shadowIndex;
        float blacksValue = 0.5f;
        // Only a dark quartile mark raises blacks above 0.5: shadowIndex 51 gives 0.2, so
        // blacksValue is 0.8.
        if (blacksRgb / 255 < 0.5) {
            blacksValue += 0.5f - blacksRgb / 255;
        }

        float whitesRgb = highlightIndex;
        float whitesValue = 0.5f;
        // A bright quartile mark lowers whites: highlightIndex 204 gives 0.8, so whitesValue is
        // 0.2.
        if (whitesRgb / 255 > 0.5) {
            whitesValue += 0.5f - whitesRgb / 255;
        }

        // Weighted three to one toward whites: with whites 0.2 and blacks 0.8, tone is 0.5 +
        // 0.3*0.75 - 0.3*0.25 = 0.65.
        float tone = (float) (0.5f + ((0.5 - whitesValue) * 0.75 + (0.5 - blacksValue) * 0.25));

        srcBgr.release();
        b_hist.release();

        // Each value is scaled to percent and clamped to [0,100]; the running example gives about
        // 58.4, 53.1, 80, 20 and 65.
        return new double[]{
                Math.min(100.0, Math.max(0.0, (contrast - 0.5) * 100.0)),
                Math.min(100.0, Math.max(0.0, (brightness / 255.0f - (1.0f - contrast) / 2.0f + 0.5) * 100.0)),
                Math.min(100.0, Math.max(0.0, blacksValue * 100.0f)),
                Math.min(100.0, Math.max(0.0, whitesValue * 100.0f)),
                Math.min(100.0, Math.max(0.0, tone * 100.0f))
        };

    }

    public double[] getAnalysisValues() {
        return cachedParams;
    }

    /**
     * Writes the five values by position under fixed keys in the render args' map, overwriting any
     * existing entries for those keys; args needs at least five elements.
     */
    public final void applyAdjustValues(double[] args, AdjustRenderArgs renderArgs) {
        Map<Long, Double> values = renderArgs.getAdjustValuesMap();
        values.put(1L, args[0]);
        values.put(0L, args[1]);
        values.put(8L, args[2]);
        values.put(9L, args[3]);
        values.put(5L, args[4]);
    }

    //region using by proxy stuffs[start]
    public final Boolean isParamsChanged(
            AdjustRenderArgs args, ValvoVelModel maskModel, PrinoNexModel toningModel,
            double[] params, boolean dirty, boolean maskChanged
    ) {
        // Any difference counts as a change; Arrays.equals treats two nulls as equal.
        return !this.adjustArgs.isTheSameValueToRender(args)
                || !this.maskModel.isTheSameRenderArgsValue(maskModel)
                || !this.toningModel.isTheSameAs(toningModel)
                || !Arrays.equals(this.cachedParams, params)
                || this.dirty != dirty
                || this.maskChanged != maskChanged;
    }

    @SneakyThrows
    public final void applyParams(
            AdjustRenderArgs args, double[] params, PrinoNexModel toningModel,
            boolean dirty, boolean maskChanged, ValvoVelModel maskModel
    ) {
        this.adjustArgs.copyValueFrom(args);
        // A null or wrongly sized params keeps the previous cache; the copy detaches the cache
        // from the caller's array.
        if (params != null && params.length == 5) {
            this.cachedParams = Arrays.copyOf(params, 5);
        }
        this.toningModel.copyValueFrom(toningModel);
        this.dirty = dirty;
        this.maskChanged = maskChanged;
        // The mask model is copied from a new ValvoVelModel built from the argument rather than
        // copied straight from it.
        this.maskModel.copyValue(new ValvoVelModel(maskModel));
    }
    //endregion using by proxy stuffs[end]

    @Override
    public RenderHolder createOutput() {
        return outputHolder;
    }

    public void setInput(Texture2D texture2D) {
        this.input = texture2D;
    }

    public void submitData(
            AdjustRenderArgs args, ValvoVelModel maskModel, PrinoNexModel toningModel,
            double[] params, boolean dirty, boolean maskChanged
    ) {
        submitIfChanged("submitData",
                () -> isParamsChanged(args, maskModel, toningModel, params, dirty, maskChanged),
                () -> applyParams(args, params, toningModel, dirty, maskChanged, maskModel)
        );
    }

    public void setSourceBitmap(Bitmap source) {
        this.sourceBitmap = source;
    }

    public void setNamedTextures(HashMap<String, Texture> namedTextures) {
        this.namedTextures = namedTextures;
    }

    public void setIdTextures(HashMap<Long, Texture> idTextures) {
        this.idTextures = idTextures;
    }

    @Override
    public TaskResult2 run(Callback2 args) {
        ensureRenderer();

        // Analysis runs only when dirty and nothing is cached, and a null result leaves adjustArgs
        // untouched.
        if (dirty) {
            if (this.cachedParams == null) {
                cachedParams = computeParams();
            }
            if (this.cachedParams != null) {
                applyAdjustValues(cachedParams, adjustArgs);
            }
        }
        // Must follow applyAdjustValues so the renderer gets the analysis values along with the
        // mask and toning models.
        renderer.updatePrinoNex(adjustArgs, maskModel, toningModel);

        int width = input.getWidth();
        int height = input.getHeight();

        RenderTarget output = outputHolder.obtainTexture("ColorLabRenderNode_out", width, height);
        renderer.renderFull(
                output,
                input,
                namedTextures,
                idTextures,
                null
        );

        // Blocks until the GPU has run the queued draw, so the output is complete when run
        // returns.
        GLES20.glFinish();

        return TaskResult2.Results.pending();
    }
}
