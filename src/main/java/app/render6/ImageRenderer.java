/*
 * Reads a texture back into a Bitmap through an offscreen FrameBuffer. The whole frame goes
 * through FilterPanelManager, and a sub-rectangle goes through a temporary RegionRenderer.
 * initSize records the source size, derives the output size and letterbox offsets, and creates the
 * framebuffer and renderer if they are missing; release frees both.
 */
package app.render6;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.opengl.GLES20;
import android.util.Size;
import app.bytes.PreviewSizes;
import app.region.RegionRenderer;
import app.shader.BitmapUtils;
import app.shader.FloatBuffers;
import app.shape.ShapeUtils;
import graphics.framebuffer.FrameBuffer;

public class ImageRenderer {
    public int sourceWidth;
    public int sourceHeight;
    public int viewWidth;
    public int viewHeight;
    public FilterPanelManager renderer;
    public FrameBuffer framebuffer;
    public float offsetX;
    public float offsetY;

    public ImageRenderer(int width, int height) {
        initSize(width, height);
    }

    /**
     * The shorter axis gets half the size difference as a fraction of the longer side, and the two
     * /256 steps cancel. For 1920x1080, offsetY = (840/7.5)/256/2 = 0.21875, the same as
     * 840/1920/2. Square images take the second branch and get 0.
     */
    public final void computeOffsets(int width, int height) {
        this.offsetX = 0.0f;
        this.offsetY = 0.0f;
        if (width > height) {
            this.offsetY = (((float) (width - height)) / (((float) width) / 256.0f)) / 256.0f / 2.0f;
            return;
        }
        this.offsetX = (((float) (height - width)) / (((float) height) / 256.0f)) / 256.0f / 2.0f;
    }

    public final void setSize(int width, int height) {
        updateSize(width, height, false);
    }

    /**
     * With exact, the given size is used as is; otherwise PreviewSizes derives the output size
     * from it.
     */
    public final void updateSize(int width, int height, boolean exact) {
        if (exact) {
            this.viewWidth = width;
            this.viewHeight = height;
            return;
        }
        Size previewSize = PreviewSizes.computePreviewSize(width, height, 0);
        this.viewWidth = previewSize.getWidth();
        this.viewHeight = previewSize.getHeight();
    }

    /**
     * Trims the captured region and recycles the untrimmed one; the caller owns the returned
     * Bitmap.
     */
    public Bitmap renderBitmap(int textureId, RectF rectF) {
        Bitmap renderRegion = renderRegion(textureId, rectF);
        Bitmap trim = ShapeUtils.trim(renderRegion);
        BitmapUtils.recycleSafely(renderRegion);
        return trim;
    }

    public Bitmap renderFullFrame(int textureId) {
        // The renderer is set up with the stored offsets and drawn with identity matrices into the
        // framebuffer, sized to the view.
        this.renderer.configure(false, this.offsetX, this.offsetY);
        this.framebuffer.resize(this.viewWidth, this.viewHeight);
        GLES20.glViewport(0, 0, this.viewWidth, this.viewHeight);
        this.renderer.render(textureId, FloatBuffers.IDENTITY_MATRIX, FloatBuffers.IDENTITY_MATRIX);
        // Pixels are read while the framebuffer is still bound, and unbinding comes after.
        Bitmap readPixels = FloatBuffers.readPixels(0, 0, this.viewWidth, this.viewHeight);
        this.framebuffer.unbind();
        return readPixels;
    }

    public Bitmap renderRegion(int textureId, RectF rectF) {
        // A null rect renders the whole frame at the source size.
        if (rectF == null) {
            setSize(this.sourceWidth, this.sourceHeight);
            return renderFullFrame(textureId);
        }
        // Scales the source size by the rect's absolute extents, so a 0.5x0.5 rect on 2000x1000
        // requests 1000x500 before PreviewSizes adjusts it. The view size stays at this value for
        // later calls.
        setSize((int) (((float) this.sourceWidth) * Math.abs(rectF.width())), (int) (((float) this.sourceHeight) * Math.abs(rectF.height())));
        this.framebuffer.resize(this.viewWidth, this.viewHeight);
        GLES20.glViewport(0, 0, this.viewWidth, this.viewHeight);
        RegionRenderer regionRenderer = new RegionRenderer();
        // The y values are flipped with 1 - y before they are handed to the region renderer.
        regionRenderer.setRegion(new float[]{rectF.left, 1.0f - rectF.top, rectF.right, 1.0f - rectF.bottom});
        regionRenderer.render(textureId);
        regionRenderer.release();
        Bitmap readPixels = FloatBuffers.readPixels(0, 0, this.viewWidth, this.viewHeight);
        this.framebuffer.unbind();
        return readPixels;
    }

    public void initSize(int width, int height) {
        this.sourceWidth = width;
        this.sourceHeight = height;
        setSize(width, height);
        computeOffsets(width, height);
        if (this.framebuffer == null) {
            this.framebuffer = new FrameBuffer();
        }
        if (this.renderer == null) {
            this.renderer = new FilterPanelManager();
        }
    }

    /**
     * Both members are nulled, so a second release skips them and a later initSize recreates them.
     */
    public void release() {
        BaseFilter panelManager = this.renderer;
        if (panelManager != null) {
            panelManager.release();
            this.renderer = null;
        }
        FrameBuffer frameBuffer = this.framebuffer;
        if (frameBuffer != null) {
            frameBuffer.release();
            this.framebuffer = null;
        }
    }
}
