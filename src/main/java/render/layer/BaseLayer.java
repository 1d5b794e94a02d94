/*
 * Base implementation of a drawable layer that holds position, size, rotation, opacity and
 * visibility, and draws itself through its own GlRenderer. When caching is off, render only binds,
 * clears and unbinds the camera target. When caching is on, render asks prepareRenderTarget for a
 * pooled target filled by renderTo, draws that target's color texture through renderAtPos using
 * angle, scale, skew and pivot from a TransformMatrix, and hands the target back to the pool. The
 * size setters route NaN to SimpleErrors, ignore changes under 1e-6, and otherwise set needsRender
 * and invalidate. initRenderCache keeps a frame buffer whose size matches the layer's current size
 * and otherwise swaps it for a fresh one from the pool.
 */
package render.layer;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

import app.render4.SimpleErrors;
import app.video.DebugLog;
import geometry.TransformMatrix;
import gl.filter2.GlRenderer;
import graphics.BindableTarget;
import graphics.RenderTarget;
import graphics.Texture2D;
import app.math.TexturePool;
import common.ErrorReporter;

public class BaseLayer implements Layer {

    /**
     * The size calculator turns the layer's width and height into a texture size for level 0, and
     * the pool becomes the cache that render borrows render targets from.
     */
    public BaseLayer(SizeCalculator sizeCalculator, TexturePool texturePool) {
        this.sizeCalculator = sizeCalculator;
        this.cache = texturePool;
    }

    /**
     * Taken from the runtime class, so subclasses log and print under their own simple name.
     */
    public final String tag = getClass().getSimpleName();

    public String debugName;

    public float rotation;

    public float posX;

    public float posY;

    public float width;

    public float height;

    public boolean hidden = false;

    public boolean pinned = false;

    public float alpha = 1f;

    /**
     * Starts true, and setWidth and setHeight set it again whenever a dimension actually changes.
     */
    public boolean needsRender = true;


    /**
     * If false, render() only clears the target instead of drawing this layer.
     */
    public boolean cacheEnabled = true;

    public boolean antialias = true;

    public int state = 0;

    /**
     * Each layer owns its own renderer: renderAtPos configures and draws with it, and release
     * destroys it.
     */
    public final GlRenderer renderer = new GlRenderer();

    public boolean recycled = false;

    /**
     * Insertion-ordered map, so iteration returns entries in the order they were first put.
     */
    public final Map<String, Object> properties = new LinkedHashMap<>();

    public final SizeCalculator sizeCalculator;
    public final float[] dimensions = new float[2];

    /**
     * Pool used by render and prepareRenderTarget; render compares its active count before and
     * after drawing.
     */
    public TexturePool cache;

    public final TransformMatrix renderParams = new TransformMatrix();


    public void applyParams(RenderMarker renderMarker) {


    }

    /**
     * Final, so every invalidation goes through onInvalidate, which does nothing in this class.
     */
    @Override
    public final void invalidate() {
        onInvalidate();
    }

    /**
     * Level 0 passes the layer's width and height to the size calculator, level 2 always gives a
     * 1x1 size, and any level other than 0, 1 or 2 throws through ErrorThrower with the level
     * appended, e.g. level 5 gives a message ending in 5.
     */
    @Override
    public final int[] getSizeForLevel(int level) {
        DebugLog.maxTextureSize(true);
        switch (level) {
            case 0:
                float w = getWidth();
                float h = getHeight();
                float layerWidth = getWidth();
                float layerHeight = getHeight();
                // Example with the smallest table: a 300x200 layer has 60000 pixels, which
                // findNearestSize rounds up to 90000 before the result is fitted to the ratio 1.5.
                return sizeCalculator.computeSize(w, h);
            case 1:
                ExtendedLayer layer = getChildLayer();
                SimpleErrors.throwMessage("???");
                return null;
            case 2:
                return new int[]{1, 1};

            default:
                // ErrorThrower.fail always throws, so this branch never reaches the return after
                // the switch.
                ErrorThrower.fail("??? ", level);
        }

        return null;
    }

    /**
     * Returns the level of this layer.
     *
     * @return The layer's level.
     */
    @Override
    public int getLevel() {
        throw null;
    }

    @Override
    public void setHeight(final float height) {
        // The return keeps NaN out of the field if the error call comes back normally.
        if (Float.isNaN(height)) {
            SimpleErrors.throwMessage("??? NaN");
            return;
        }
        // A change below 1e-6 counts as no change, so setting an equal size neither sets
        // needsRender nor invalidates; e.g. from 100 to 101 the value is stored, needsRender is
        // set and invalidate runs.
        if (Math.abs(this.height - height) < 1E-6f) {
            return;
        }

        this.height = height;

        needsRender = true;
        invalidate();
    }

    @Override
    public void setWidth(final float width) {
        // Same rules as setHeight: NaN goes to SimpleErrors and a change below 1e-6 is ignored.
        if (Float.isNaN(width)) {
            SimpleErrors.throwMessage("??? NaN");
            return;
        }

        if (Math.abs(this.width - width) < 1E-6f) {
            return;
        }

        this.width = width;

        needsRender = true;

        invalidate();
    }

    /*
     * Reuses oldFrameBuffer if its size matches the layer's current size,
     * otherwise releases it and obtains a new render target from the pool.
     */
    public final RenderTarget initRenderCache(TexturePool pool, Layer layer, RenderTarget oldFrameBuffer) {
        // A supplied buffer that reports itself uninitialized is reported and yields null; it is
        // neither reused nor released. A null buffer skips this check and leads to a fresh obtain.
        if (oldFrameBuffer != null && !oldFrameBuffer.isInitialized()) {
            ErrorReporter.report("checkAndInitRenderCache: frame buffer init fail.");
            return null;
        }

        // The size comes from the given layer's current level, not necessarily from this layer;
        // element 0 is the width and element 1 the height.
        int[] size = layer.getCurrentSize();

        int w = size[0];
        int h = size[1];

        // check size
        if (oldFrameBuffer != null) {
            // Only an exact pixel match returns the same object, and then nothing goes back to the
            // pool; e.g. an old 512x256 buffer is kept for a 512x256 request, but for 512x257 it
            // is released and replaced.
            if ((oldFrameBuffer.getWidth() == w) && (oldFrameBuffer.getHeight() == h)) {
                return oldFrameBuffer;
            }
        }

        RenderTarget newFrameBuffer;

        // After the old buffer goes back to the pool, the caller must stop using it once a
        // different object is returned.
        if (oldFrameBuffer != null) {
            pool.release(oldFrameBuffer);
        }

        newFrameBuffer = pool.obtain(
                1,
                w,
                h,
                "checkAndInitRenderCache");

        return newFrameBuffer;
    }

    /**
     * Returns the height of this layer.
     *
     * @return The height.
     */
    public float getHeight() {
        return height;
    }

    /**
     * Returns the opacity of this layer.
     *
     * @return The opacity factor of this layer.
     */
    public float getAlpha() {
        return alpha;
    }

    /**
     * Returns the associated extended layer, if any.
     */
    public ExtendedLayer getChildLayer() {
        return null;
    }

    /**
     * Returns the width of this layer.
     */
    public float getWidth() {
        return width;
    }

    /**
     * Indicates if this layer is hidden or not.
     *
     * @return true of false
     */
    public boolean isHidden() {
        return hidden;
    }

    /**
     * Called whenever this layer is invalidated.
     */
    public final void onInvalidate() {
    }

    /**
     * Includes tag, debug name, position, size and rotation, but not alpha, visibility or level.
     */
    @Override
    public String toString() {
        return "Layer{" +
                "TAG='" + tag + '\'' +
                ", debugName='" + debugName + '\'' +
                ", x=" + posX +
                ", y=" + posY +
                ", w=" + width +
                ", h=" + height +
                ", r=" + rotation + '}';
    }


    /**
     * Indicates if this layer is pinned or not.
     *
     * @return True or false.
     */
    public boolean isPinned() {
        return pinned;
    }

    /**
     * Renders the content of this layer into the given render target.
     */
    public void renderTo(TexturePool pool, RenderTarget target) {
        throw null;
    }

    /**
     * Deactivates the renderer first if it is still in use, then destroys it and invalidates the
     * layer; the recycled flag is not changed here.
     */
    public void release() {
        if (renderer.isInUse()) {
            renderer.unuse();
        }

        renderer.destroy();

        invalidate();
    }


    public final void render(final BindableTarget camera, TransformMatrix transformMatrix) {
        if (!cacheEnabled) {
            if (camera != null) {
                camera.bind2();
            }

            DebugLog.clear(0);

            if (camera != null) {
                camera.unbind();
            }
        } else {
            // Start time and active-target count are read before preparation, so the timing log
            // covers both preparing and drawing, and the count check covers the whole pass.
            long d_len0 = System.currentTimeMillis();
            int beforeBufs = cache.activeCount();
            // prepareRenderTarget passes no old buffer to initRenderCache, so each render obtains
            // a new target from the pool.
            RenderTarget renderTarget = prepareRenderTarget(cache);
            try {
                Texture2D texture2D = renderTarget.getColorAttachment();


                // Draws the whole texture from 0,0 at its own pixel size with angle 0, opacity 1
                // and no flips. Rotation, scale, skew and the x pivot come from transformMatrix;
                // the y pivot and the z0, y0 and w values are zero, and edge smoothing stays off.
                renderAtPos(
                        camera,
                        texture2D,
                        0, 0,
                        texture2D.getWidth(), texture2D.getHeight(),
                        0,
                        transformMatrix.getRenderAngle(),
                        transformMatrix.getScaleX(),
                        transformMatrix.getScaleY(),

                        transformMatrix.getSkewX(),

                        transformMatrix.getSkewY(),
                        transformMatrix.getSkewAngle(),
                        transformMatrix.getRelPivotX(),

                        0, 0, 0, 0,
                        false, false,
                        1,
                        false);
            } finally {
                // Released in finally, so the pooled target goes back even when drawing throws;
                // the texture taken from it must not be kept after this.
                cache.release(renderTarget);
            }
            if (DebugFlags.timingEnabled) {
                Log.e(tag + " debugRenderSpeed", "render: \t" + getDebugName() + "\t " + (System.currentTimeMillis() - d_len0));
            }

            // the pool must hold as many buffers as before rendering
            if (beforeBufs != cache.activeCount()) {
                ErrorReporter.report("???", cache);
            }
        }

    }



    /*
     * Prepares a render target holding this layer's rendered content.
     */
    public RenderTarget prepareRenderTarget(TexturePool pool) {

        int level = getLevel();
        TexturePool pool2 = cache;
        if (level == 2) {

            renderTo(pool2, null);

            throw null;
        } else {

            // A null old buffer makes initRenderCache obtain a target sized by getCurrentSize; the
            // caller owns it and must release it to the pool, as render does.
            RenderTarget newFb = initRenderCache(pool2, this, null);
            renderTo(cache, newFb);
            return newFb;
        }
    }

    /**
     * Helper method to draw the given texture with the given parameters.
     *
     * @param rotX        The x position.
     * @param rotY        The y position.
     * @param layerWidth  The width of the drawn area (in pixels).
     * @param layerHeight The height of the drawn area (in pixels).
     * @param texture     The texture to be drawn.
     * @param opacity     The opacity used for drawing.
     */

    public final void renderAtPos(
            final BindableTarget camera,
            Texture2D texture,

            float rotX, float rotY,
            final float layerWidth, final float layerHeight,

            final float angle,
            final float renderAngle,

            final float scaleX, final float scaleY,
            final float skewX, final float skewY,
            final float skewAngle,


            final float relPivotX, final float relPivotY,

            float z0, float y0, float w,

            final boolean flipX,
            final boolean flipY,

            final float opacity,
            final boolean usePreferredRadians
    ) {
        long debugTime = 0;
        // The clock is read only when timing is on; the log then shows the total time and the time
        // since the viewport was set.
        long startTime = DebugFlags.timingEnabled ? System.currentTimeMillis() : 0L;

        // Reset and use come before every setter, and the unuse after draw pairs with this use.
        renderer.reset();

        renderer.use();

        renderer.setFlipX(flipX);
        renderer.setFlipY(flipY);

        int canvasWidth;
        int canvasHeight;
        // Without a camera, the viewport is the layer's own size rounded to whole pixels, e.g.
        // 99.6x50.4 gives 100x50; with a camera, it is the camera target's size.
        if (camera == null) {
            canvasWidth = Math.round(getWidth());
            canvasHeight = Math.round(getHeight());

        } else {
            canvasWidth = camera.getWidth();
            canvasHeight = camera.getHeight();
        }

        // The argument order differs from this method's parameters: relPivotY comes sixth,
        // skewAngle is tenth and relPivotX is last.
        renderer.setTransform(renderAngle, scaleX, scaleY, skewX, skewY, relPivotY, z0, y0, w, skewAngle, relPivotX);

        final float x = rotX;
        final float y = rotY;


        // Centre of the drawn rectangle, handed to setGeometry with the angle; e.g. x=10 and width
        // 100 give 60.
        final float xRightAngle = x + layerWidth / 2f;
        final float yRightAngle = y + layerHeight / 2f;

        renderer.setGeometry(
                texture.getWidth(), texture.getHeight(),
                x, y,
                layerWidth, layerHeight,
                angle,
                xRightAngle, yRightAngle);

        renderer.setOpacity(opacity);

        // Smoothing is on only when usePreferredRadians is set and skewY is not a multiple of 90
        // within 0.01; e.g. 45 enables it, while 180 or -90 give a remainder of 0 and do not.
        boolean isRightAngle = usePreferredRadians && Math.abs(skewY % 90) > 0.01f;

        renderer.setEdgeSmoothing(isRightAngle);

        renderer.setViewport(0, 0, canvasWidth, canvasHeight);

        if (DebugFlags.timingEnabled) {
            debugTime = System.currentTimeMillis();
        }

        // The sampler name is asked from the renderer itself, so the texture binds to the uniform
        // its shader declares.
        renderer.setTexture(renderer.getTextureUniformName(), texture);

        renderer.draw(camera);

        renderer.unuse();

        if (DebugFlags.timingEnabled) {
            long now = System.currentTimeMillis();
            Log.e(tag,
                    getDebugName()
                            + " renderAtPos: "
                            + (now - startTime)
                            + " "
                            + (now - debugTime));
        }
    }

    /**
     * May be null, since debugName has no default, and the timing logs then print null.
     */
    public String getDebugName() {
        return debugName;
    }


}
