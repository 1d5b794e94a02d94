package app.render;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import java.util.Arrays;

import app.hdr.HdrConfig;
import app.hdr.HdrMergeProgram;
import app.hdr.LinearFit;
import app.math.ContextHolder;
import app.math.RenderContext;
import app.math.Texture;
import graphics.TextureUtils;

/**
 * The HDR processor of HdrTuneRenderNode: draws a photo through the HDR merge pass (app.hdr's
 * HdrMergeProgram) with the settings of its HdrConfig and reads the result back, on the GL context
 * of the calling thread (the process thread). The photo is its own exposure bracket: the config's
 * weights are the bracket's exposures, each with the identity fit, its scale is the tone-map scale
 * and its range the white point.
 */
public class GroupListAdapter {

    private HdrMergeProgram mergeProgram;

    public Bitmap apply(Bitmap source, HdrConfig config) {
        if (mergeProgram == null) {
            mergeProgram = new HdrMergeProgram();
        }
        int width = source.getWidth();
        int height = source.getHeight();
        RenderContext context = ContextHolder.getCurrentContext();
        Texture input = new Texture(source);
        Texture output = context.createTexture(width, height);
        try {
            LinearFit[] fits = new LinearFit[config.weights.length];
            Arrays.fill(fits, LinearFit.identity());
            context.attachOutput(output);
            GLES20.glViewport(0, 0, width, height);
            mergeProgram.renderHdrMerge(input.getTextureId(), config.bitmapCount, config.tonemapType,
                    config.scale, 1f, config.range, config.weights, fits);
            mergeProgram.draw();
            context.unbindFramebuffer();
            return TextureUtils.wrapTexture(output.getTextureId(), width, height).readBitmap();
        } finally {
            context.releaseTexture(output);
            input.release();
        }
    }

    public void release() {
        if (mergeProgram != null) {
            mergeProgram.release();
            mergeProgram = null;
        }
    }
}
