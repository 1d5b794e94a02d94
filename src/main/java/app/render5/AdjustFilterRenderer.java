/*
 * Applies three adjustment values to a texture through AdjustRenderer, then blends the adjusted
 * result over the original with MixFilter using an optional mask and an alpha, into whatever
 * framebuffer is bound. The renderer and its argument object are created lazily on the first
 * render and dropped by release, which also releases the mix filter.
 */
package app.render5;

import android.opengl.GLES20;

import com.prilaren.kolorofilter.egl.renderer.args.AdjustRenderArgs;

import java.util.Map;

import app.adjust.AdjustRenderer;
import app.math.ContextHolder;
import app.math.Texture;
import app.style.Point3D;
import graphics.Texture2D;
import graphics.TextureUtils;
import mix.MixFilter;

public class AdjustFilterRenderer {
    public final MixFilter filterChain = new MixFilter();

    public AdjustRenderer renderer;
    public AdjustRenderArgs adjustArgs;

    public void render(
            int resolutionW, int resolutionH,
            Texture2D input,
            Texture2D mask,
            Point3D adjustValues, float alpha) {
        // 初始化调色
        ensureInit();
        // set args
        applyAdjustValues(adjustValues);
        // The wrapper shares the caller's texture id; the identity check after mixing compares the
        // output against this object.
        Texture input2 = Texture.createRenderTarget(input.id(), input.getWidth(), input.getHeight());
        Texture output = renderer.applyAdjustments(input2);

        GLES20.glFinish();
        GLES20.glViewport(0, 0, resolutionW, resolutionH);
        // A mask id of 0 is passed when there is no mask.
        filterChain.mix(input.id(), output.getTextureId(), mask != null ? mask.id() : 0, alpha);
        GLES20.glFinish();
        // The adjusted texture goes back to the pool; an unadjusted one is the caller's input.
        if (output != input2) {
            ContextHolder.getCurrentContext().releaseTexture(output);
        }
    }

    public final void ensureInit() {
        // Guarded by renderer alone, so adjustArgs must exist whenever renderer does; release
        // clears both together.
        if (renderer != null) return;
        renderer = new AdjustRenderer();
        adjustArgs = new AdjustRenderArgs();
    }

    public void release() {
        if (renderer != null) {
            renderer.release();
            renderer = null;
            adjustArgs = null;
        }
        filterChain.release();
    }

    public final void applyAdjustValues(Point3D adjustValues) {
        Map<Long, Double> param = adjustArgs.getAdjustValuesMap();
        // Keys 24, 25 and 23 take x, y and z; the same args object is reused, so values stored
        // under other keys persist across calls.
        param.put(24L, adjustValues.getX());
        param.put(25L, adjustValues.getY());
        param.put(23L, adjustValues.getZ());
        renderer.setRenderArgs(adjustArgs);
    }
}
