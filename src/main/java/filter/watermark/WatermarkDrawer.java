/*
 * Adds a corner watermark to an image without going through the renderer plugins. applyWatermark
 * uploads a Bitmap, copies it into a pooled texture and passes it to renderWatermark, while
 * drawWatermark passes an existing texture directly. renderWatermark draws the asset into a second
 * pooled texture at the far corner and composites both into whatever framebuffer is bound. It then
 * recycles the input texture. A GL context must be current for all calls, and release frees the
 * shader programs.
 */
package filter.watermark;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import app.math.Texture;

import app.gl.GlUtil;

import app.image.BitmapUtil;

import com.weltetec.depthEditor.app.serviceManager.FeatureFlags;

import app.math.RenderContext;

import gl.filter.PassThroughFilter;

import filter.gl.FocusPeakRenderer;

import app.geometry.GeometryUtils;

public class WatermarkDrawer {

    public final RenderContext frameBuffers = new RenderContext();

    public final PassThroughFilter shader = new PassThroughFilter();

    public final FocusPeakRenderer compositor = new FocusPeakRenderer(1);

    public void applyWatermark(Bitmap bitmap, boolean drawWatermark) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        // Makes a GL texture from the caller's bitmap; that bitmap is recycled below, so callers
        // must not use it afterwards.
        int texture = GlUtil.createTexture(bitmap);
        frameBuffers.prepare();
        Texture input = frameBuffers.obtain(w, h);
        frameBuffers.bindFrameBuffer(input);
        shader.draw(texture);
        frameBuffers.unbindFrameBuffer();
        // Passes false for y_fliped, so the watermark is drawn with the shader's default texture
        // coordinates.
        renderWatermark(input, false, drawWatermark);

        BitmapUtil.recycle(bitmap);
        GlUtil.deleteTexture(texture);
    }

    /**
     * The given texture is recycled into frameBuffers inside renderWatermark, so the caller gives
     * it up.
     */
    public void drawWatermark(Texture input, boolean y_fliped) {
        renderWatermark(input, y_fliped, false);
    }

    public void renderWatermark(Texture input, boolean y_fliped, boolean drawWatermark) {
        // Output size follows the input texture, e.g. 1920 x 1080.
        int w = input.getWidth(), h = input.getHeight();
        String path;
        if (FeatureFlags.isChinaRegion() || FeatureFlags.isChinaChannel()) {
            path = "camera_res/watermark/export_watermark_cn.png";
        } else {
            path = "camera_res/watermark/export_watermark.png";
        }
        // Example: a 1920-wide input decodes the asset at 600.
        Bitmap bitmap = BitmapUtil.decodeAsset(path, (int) (w / 3.2F));
        int texture = GlUtil.createTexture(bitmap);
        // Returns without compositing, leaving input as it was.
        if (bitmap == null) {
            return;
        }
        frameBuffers.prepare();
        Texture output = frameBuffers.obtain(w, h);
        frameBuffers.bindFrameBuffer(output);
        // Watermark rectangle in the far corner, mapped to clip space
        float left = w - bitmap.getWidth();
        float top = h - bitmap.getHeight();
        float right = left + bitmap.getWidth();
        float bottom = top + bitmap.getHeight();
        float gl_left = GeometryUtils.lerp(-1, 1, left / (float) w);
        float gl_right = GeometryUtils.lerp(-1, 1, right / (float) w);
        float gl_top = GeometryUtils.lerp(-1, 1, top / (float) h);
        float gl_bottom = GeometryUtils.lerp(-1, 1, bottom / (float) h);

        float[] vertices = new float[]{gl_left, gl_bottom, gl_right, gl_bottom, gl_left, gl_top, gl_right, gl_top};
        shader.setVertices(vertices);
        // Flipped coordinates are used only when the caller reports a y-flipped input.
        if (y_fliped) {
            shader.setTexCoords(GlUtil.flippedTexCoords);
        }
        shader.draw(texture);
        frameBuffers.unbindFrameBuffer();
        shader.resetVertices();
        shader.resetTexCoords();
        // Compositing targets the framebuffer bound by the caller, with a viewport of the input's
        // size.
        GLES20.glViewport(0, 0, w, h);
        compositor.draw(input.getId(), output.getId(), 1.0F);
        frameBuffers.recycle(input);
        frameBuffers.recycle(output);
        // Trim runs after both pooled textures are returned.
        frameBuffers.trim();

        BitmapUtil.recycle(bitmap);
        GlUtil.deleteTexture(texture);
    }


    public void release() {
        shader.release();
        compositor.release();
    }
}
