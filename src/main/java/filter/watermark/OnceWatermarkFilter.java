/*
 * Renderer plugin that copies the incoming frame into an offscreen texture and adds a corner
 * watermark on the first call only. That first call picks the asset by region or channel flags,
 * decodes it at about a third of the width and draws it into a second offscreen texture. The
 * compositor then blends both textures onto the render surface. Every later call just copies the
 * frame to the surface. setSize must run before handleEvent because width and height size the
 * offscreen textures.
 */
package filter.watermark;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import app.math.RenderContext;
import app.math.Texture;


import app.image.BitmapUtil;

import app.geometry.GeometryUtils;

import gl.filter.PassThroughFilter;

import filter.gl.FocusPeakRenderer;

import graphics.RenderTarget;

import com.weltetec.depthEditor.app.serviceManager.FeatureFlags;

import app.gl.GlUtil;

import app.math.TexturePool;

import plugin.base.AbstractPlugin;
import plugin.base.Transition;

public class OnceWatermarkFilter extends AbstractPlugin {

    public int width, height;
    public boolean exporting;
    public RenderContext frameBuffers = new RenderContext();

    public PassThroughFilter shader = new PassThroughFilter();
    /**
     * Set on the first handleEvent and never cleared here, so one instance adds the watermark
     * once.
     */
    public boolean watermarkDrawn = false;

    /**
     * Destroyed together with shader in destroy.
     */
    public final FocusPeakRenderer compositor = new FocusPeakRenderer(1);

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

        if (!watermarkDrawn) {
            // Set before decoding, so a failed decode is not retried on later frames.
            watermarkDrawn = true;
            String path;
            if (FeatureFlags.isChinaRegion() || FeatureFlags.isChinaChannel()) {
                path = "camera_res/watermark/export_watermark_cn.png";
            } else {
                path = "camera_res/watermark/export_watermark.png";
            }
            // Target width is w / 3.2, e.g. 1920 / 3.2 = 600.
            Bitmap bitmap = BitmapUtil.decodeAsset(path, (int) (w / 3.2F));
            int texture = GlUtil.createTexture(bitmap);
            // Without a bitmap the method returns here, and nothing is drawn to renderSurface for
            // this frame.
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
            // Example: w = 1920 with a 600-wide bitmap gives left 1320 and right 1920, so the lerp
            // factors are 0.6875 and 1.0.
            float gl_left = GeometryUtils.lerp(-1, 1, left / (float) w);
            float gl_right = GeometryUtils.lerp(-1, 1, right / (float) w);
            float gl_top = GeometryUtils.lerp(-1, 1, top / (float) h);
            float gl_bottom = GeometryUtils.lerp(-1, 1, bottom / (float) h);

            // Four corner x,y pairs in the order left-bottom, right-bottom, left-top, right-top.
            float[] vertices = new float[]{gl_left, gl_bottom, gl_right, gl_bottom, gl_left, gl_top, gl_right, gl_top};
            shader.setVertices(vertices);
            // Flipped texture coordinates are used for the watermark image in this pass.
            shader.setTexCoords(GlUtil.flippedTexCoords);
            shader.draw(texture);
            frameBuffers.unbindFrameBuffer();
            // The shader is shared with the copy pass, so its geometry must return to full-frame
            // before the next draw.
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
            // Trim runs after both temporaries are returned to the context.
            frameBuffers.trim();

            BitmapUtil.recycle(bitmap);
            GlUtil.deleteTexture(texture);
        } else {
            RenderTarget rendered = renderSurface.getTarget();
            rendered.bind();
            GLES20.glViewport(0, 0, rendered.getWidth(), rendered.getHeight());
            // Later frames are copied straight to the surface without a watermark.
            shader.draw(input.getId());
            rendered.unbind();
            frameBuffers.recycle(input);
        }
    }

    public void setSize(int w, int h) {
        this.width = w;
        this.height = h;
    }

    public void setExporting(boolean exporting) {
        this.exporting = exporting;
    }

}
