/*
 * Renderer plugin that adds a corner watermark to every frame. It first copies the previous
 * stage's texture into an offscreen texture. It then decodes the region- or channel-specific asset
 * and draws it into a second offscreen texture at the far corner. Finally it blends the two onto
 * the render surface and frees the bitmap, the GL texture and both temporaries. setSize must run
 * before handleEvent because width and height size the offscreen textures.
 */
package filter.watermark;

import graphics.RenderTarget;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import app.math.RenderContext;
import app.math.Texture;


import app.image.BitmapUtil;

import app.geometry.GeometryUtils;

import gl.filter.PassThroughFilter;

import filter.gl.FocusPeakRenderer;

import com.weltetec.depthEditor.app.serviceManager.FeatureFlags;

import app.gl.GlUtil;

import plugin.base.AbstractPlugin;
import plugin.base.Transition;

import app.math.TexturePool;

public class WatermarkFilter extends AbstractPlugin {

    public int width, height;
    public boolean exporting;
    public RenderContext frameBuffers = new RenderContext();
    public final FocusPeakRenderer compositor = new FocusPeakRenderer(1);
    public PassThroughFilter shader = new PassThroughFilter();

    @Override
    public void destroy(TexturePool memoryPool) {
        super.destroy(memoryPool);
        shader.release();
        compositor.release();
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public void handleEvent(TexturePool memoryPool, Transition renderSurface, Transition renderTarget) {
        int w = this.width, h = this.height;

        frameBuffers.prepare();
        // Sized by setSize, not by the surface.
        Texture input = frameBuffers.obtain(w, h);
        frameBuffers.bindFrameBuffer(input);
        // Copies the previous stage's texture full-frame with the shader's default geometry.
        shader.draw(renderTarget.getTarget().getTexture().id());
        frameBuffers.unbindFrameBuffer();

        String path;
        if (FeatureFlags.isChinaRegion() || FeatureFlags.isChinaChannel()) {
            path = "camera_res/watermark/export_watermark_cn.png";
        } else {
            path = "camera_res/watermark/export_watermark.png";
        }
        // The asset is decoded on every call at w / 3.2, e.g. 1280 / 3.2 = 400.
        Bitmap bitmap = BitmapUtil.decodeAsset(path, (int) (w / 3.2F));
        int texture = GlUtil.createTexture(bitmap);
        // Without a bitmap the method returns here, and nothing is drawn to renderSurface for this
        // frame.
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
        // Example: w = 1280 with a 400-wide bitmap gives left 880 and right 1280, so the lerp
        // factors are 0.6875 and 1.0.
        float gl_left = GeometryUtils.lerp(-1, 1, left / (float) w);
        float gl_right = GeometryUtils.lerp(-1, 1, right / (float) w);
        float gl_top = GeometryUtils.lerp(-1, 1, top / (float) h);
        float gl_bottom = GeometryUtils.lerp(-1, 1, bottom / (float) h);

        float[] vertices = new float[]{gl_left, gl_bottom, gl_right, gl_bottom, gl_left, gl_top, gl_right, gl_top};
        shader.setVertices(vertices);
        shader.setTexCoords(GlUtil.flippedTexCoords);
        shader.draw(texture);
        frameBuffers.unbindFrameBuffer();
        // Resets the shared shader so the next frame's copy pass draws full-frame again.
        shader.resetVertices();
        shader.resetTexCoords();

        RenderTarget rendered = renderSurface.getTarget();
        rendered.bind();
        // The viewport is set to the surface size, which can differ from w x h.
        GLES20.glViewport(0, 0, rendered.getWidth(), rendered.getHeight());
        // Blends the frame copy with the watermark layer using factor 1.0.
        compositor.draw(input.getId(), output.getId(), 1.0F);
        rendered.unbind();
        frameBuffers.recycle(input);
        frameBuffers.recycle(output);
        frameBuffers.trim();

        BitmapUtil.recycle(bitmap);
        // The GL texture and bitmap are freed on every frame, since each call decodes the asset
        // again.
        GlUtil.deleteTexture(texture);
    }

    public void setSize(int w, int h) {
        this.width = w;
        this.height = h;
    }

    public void setExporting(boolean exporting) {
        this.exporting = exporting;
    }

}
