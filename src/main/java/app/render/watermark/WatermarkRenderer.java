/*
 * Base for renderers that turn a source texture into a watermark image held in a pool render
 * target. initialize must come before rendering: it prepares the shared BaseRegionRenderer and
 * then the subclass's onInitialize, and destroy undoes both in reverse order. createAndRender runs
 * one full cycle with a fresh TexturePool and returns a FrameBuffer copy of the result. Helpers
 * rasterize an Android View through the region renderer, fit sizes to an area, and format a size
 * estimate as text.
 */
package app.render.watermark;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.view.View;

import com.weltetec.frame.params.watermark.WatermarkParams;

import gl.filter2.BaseRegionRenderer;

import graphics.FrameBuffer;
import graphics.RenderTarget;
import graphics.Texture2D;
import graphics.TextureUtils;

import java.util.Locale;

import app.model2.VideoSettings;

import app.math.TexturePool;

public abstract class WatermarkRenderer {
    /**
     * A single texture that renderView uploads each view bitmap into, replacing its previous
     * contents.
     */
    public final Texture2D pool = new TextureUtils();
    public WatermarkParams params;
    /**
     * Runtime subclass name, used as a prefix in the labels of pool targets.
     */
    public final String simpleName = getClass().getSimpleName();
    public boolean initialized;
    public final BaseRegionRenderer renderer = new BaseRegionRenderer();

    public abstract RenderTarget renderContent(TexturePool pool, Texture2D source);

    /**
     * Creates rendererCls through its no-argument constructor, renders once, copies the content
     * into a new FrameBuffer and returns that copy. On any failure the renderer, if it was
     * created, and the pool are released and the error is rethrown; on success both are released
     * after the copy is made.
     */
    public static RenderTarget createAndRender(Texture2D source, WatermarkParams params, Class<? extends WatermarkRenderer> rendererCls) {
        TexturePool defaultDevice = new TexturePool();
        defaultDevice.init(1);
        WatermarkRenderer watermarkRenderer = null;
        FrameBuffer frameBuffer;
        try {
            try {
                watermarkRenderer = rendererCls.newInstance();
            } catch (IllegalAccessException | InstantiationException e) {
                throw new RuntimeException(e);
            }
            watermarkRenderer.initialize();
            watermarkRenderer.setParams(params);
            RenderTarget content = watermarkRenderer.renderContent(defaultDevice, source);
            // The content is handed to defaultDevice.g and the pool is released before returning,
            // so it is copied into frameBuffer first.
            frameBuffer = FrameBuffer.create(content.getWidth(), content.getHeight());
            BaseRegionRenderer.renderOnce(frameBuffer, content.getColorAttachment(), false, false);
            defaultDevice.g(content);
        } catch (Throwable th) {
            if (watermarkRenderer != null) {
                watermarkRenderer.destroy();
            }
            defaultDevice.release();
            throw th;
        }
        watermarkRenderer.destroy();
        defaultDevice.release();
        return frameBuffer;
    }

    /**
     * The shared renderer is ready before onInitialize runs, and initialized turns true only if
     * both return normally.
     */
    public final void initialize() {
        this.renderer.initialize();
        onInitialize();
        this.initialized = true;
    }

    public void onInitialize() {
    }

    public void onRelease() {
    }

    /**
     * Clears the flag, then subclass resources, then the shared renderer, the reverse of
     * initialize.
     */
    public final void destroy() {
        this.initialized = false;
        onRelease();
        this.renderer.destroy();
    }

    public void setParams(WatermarkParams params) {
        this.params = params;
    }

    /**
     * The frame node's (BaseFrameRenderNode) spellings of initialize, renderContent and destroy:
     * the caller gives the returned target back to the pool.
     */
    public void init() {
        initialize();
    }

    public RenderTarget render(TexturePool pool, Texture2D source) {
        return renderContent(pool, source);
    }

    public void release() {
        destroy();
    }

    /** The source drawn as it is into a target of its size from the pool. */
    public final RenderTarget drawSource(TexturePool pool, Texture2D source) {
        RenderTarget target = pool.obtain(1, source.getWidth(), source.getHeight(), simpleName + "_source");
        BaseRegionRenderer.renderOnce(target, source, false, false);
        return target;
    }

    public static void releaseFrame(RenderTarget frame) {
        if (frame != null) {
            FrameBuffer.releaseTarget(frame);
        }
    }

    // Scales size down so that its area does not exceed the area of limit.
    public final float[] fitSize(float[] limit, float[] size) {
        // Example: a limit of 100x100 and a size of 200x200 give a scale of 0.5 and 100x100. A
        // size already within the area comes back as the same array, and so does a zero-area size,
        // whose scale becomes infinite or NaN.
        float scale = (float) Math.sqrt(limit[0] * limit[1] / (size[0] * size[1]));
        return scale < 1.0f ? new float[]{size[0] * scale, scale * size[1]} : size;
    }

    /**
     * The layout-param width and height are used as they are, so MATCH_PARENT or other
     * non-positive values make Bitmap.createBitmap throw. The view is drawn into a bitmap,
     * uploaded into the pool texture field, recycled, and then drawn into the target, which goes
     * to the caller; on OutOfMemoryError the target is first handed to pool.g.
     */
    public final RenderTarget renderView(TexturePool pool, View view) {
        int width = view.getLayoutParams().width;
        int height = view.getLayoutParams().height;
        RenderTarget target = pool.d(1, width, height, this.simpleName + "_genGbWithView");
        try {
            Bitmap bitmap = Bitmap.createBitmap(view.getLayoutParams().width, view.getLayoutParams().height, Bitmap.Config.ARGB_8888);
            if (bitmap != null) {
                Canvas canvas = new Canvas(bitmap);
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                // MeasureSpec.EXACTLY forces the view to exactly width x height before it is drawn.
                view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
                view.layout(0, 0, width, height);
                view.draw(canvas);
                // Detaches the bitmap from the canvas before it is recycled.
                canvas.setBitmap(null);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.pool.id());
                GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
                GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
                GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
                GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
                GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
                bitmap.recycle();
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            pool.g(target);
            throw e;
        }
        BaseRegionRenderer baseRegionRenderer = this.renderer;
        baseRegionRenderer.use();
        try {
            baseRegionRenderer.onViewportChanged(0, 0, target.getWidth(), target.getHeight());
            baseRegionRenderer.setClear(true, 0);
            // mirrorY flips the image, since bitmap rows start at the top while GL texture rows
            // start at the bottom.
            baseRegionRenderer.getVertexMatrix().reset().mirrorY();
            baseRegionRenderer.setTexture(baseRegionRenderer.getTextureUniformName(), this.pool);
            baseRegionRenderer.drawTo(target);
            return target;
        } finally {
            baseRegionRenderer.unuse();
        }
    }

    /**
     * Example: a file size (getDuration()) of 8388608 with source 1920x1080 and output 960x540 gives a quarter, 2097152
     * bytes, so the result is "960x540 2.00MB".
     */
    public final String describeSize(VideoSettings settings) {
        int srcWidth = settings.getWidth();
        int srcHeight = settings.getHeight();
        int width = settings.getBitrate();
        int height = settings.getFps();
        // scales the file size by the ratio of the width x height pixel count to the srcWidth x srcHeight one
        float bytes = width * height * 4.0f * (settings.getDuration() * 1.0f / (srcWidth * srcHeight * 4));
        // Units step by 1024: whole bytes below 1024, whole KB below 1048576, two-decimal MB below
        // 1073741824, and GB above that. Example: 500000 bytes prints 488KB.
        String size = bytes < 1024.0f ? String.format(Locale.US, "%1dB", Integer.valueOf((int) bytes))
                : bytes < 1048576.0f ? String.format(Locale.US, "%.0fKB", Float.valueOf(bytes / 1024.0f))
                : bytes < 1.0737418E9f ? String.format(Locale.US, "%.2fMB", Float.valueOf(bytes / 1048576.0f))
                : String.format(Locale.US, "%.2fGB", Float.valueOf(bytes / 1.0737418E9f));
        return String.format(Locale.US, "%dx%d %s", Integer.valueOf(width), Integer.valueOf(height), size);
    }
}
