package app.render6;

import android.opengl.GLES20;

import app.math.ContextHolder;
import app.math.RenderContext;
import app.math.Texture;

/**
 * Keeps one blurred copy of a texture: createBlur draws the source at the given (reduced) size
 * through two blur passes (vertical, then horizontal, offsets scaled by the radius) and hands out
 * the id of the copy it keeps until the next createBlur or release.
 */
public class BlurCache {

    private final BlurPassOne blur = new BlurPassOne();
    private Texture blurred;

    public int createBlur(int sourceTexture, int width, int height, float radius) {
        RenderContext context = ContextHolder.getCurrentContext();
        releaseBlurred();
        Texture vertical = context.createTexture(width, height);
        context.attachOutput(vertical);
        GLES20.glViewport(0, 0, width, height);
        blur.renderBlur(sourceTexture, 0.0f, radius / height);
        context.unbindFramebuffer();
        blurred = context.createTexture(width, height);
        context.attachOutput(blurred);
        GLES20.glViewport(0, 0, width, height);
        blur.renderBlur(vertical.getTextureId(), radius / width, 0.0f);
        context.unbindFramebuffer();
        context.releaseTexture(vertical);
        return blurred.getTextureId();
    }

    private void releaseBlurred() {
        if (blurred != null) {
            blurred.release();
            blurred = null;
        }
    }

    public void release() {
        releaseBlurred();
        blur.release();
    }
}
