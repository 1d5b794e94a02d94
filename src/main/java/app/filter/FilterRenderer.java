/*
 * Draws one image texture onto a GLSurfaceView through one of three filter paths and can capture
 * the filtered result as a Bitmap. Work from other threads reaches the GL thread through two
 * locked queues: drawQueue runs at the start of each frame and carries texture uploads and
 * image-size changes, while postDrawQueue runs at the end. setDirty marks the next frame for
 * capture; that frame renders offscreen at image size and reads the pixels back into bitmap.
 * Filters are created in the constructor but initialized in onSurfaceCreated. onSurfaceChanged
 * fits the image into the surface to set the viewport used for on-screen drawing.
 */
package app.filter;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import graphics.FrameBuffer;
import imagefilter.GlFilter;
import glutil.GlTextures;

public class FilterRenderer implements GLSurfaceView.Renderer {
    /**
     * Drained at the start of onDrawFrame and filled by queueOnDraw, loadTexture and setImageSize.
     */
    public final Queue<Runnable> drawQueue;
    /**
     * Drained after the frame and any capture, so its tasks can read the freshly captured bitmap.
     */
    public final Queue<Runnable> postDrawQueue;
    public GlFilter screenFilter;
    public GlFilter basicFilter;
    public GlFilter passFilter;
    public GlFilter scaleFilter;
    public GlFilter contrastFilter;
    public GlFilter fadeFilter;
    public GlFilter sharpenFilter;
    public GlFilter grainFilter;
    public GlFilter colorFilter;
    public GlFilter blurFilter;
    public FrameBuffer frameBuffer;
    /**
     * Chooses the branch in onDrawFrame: 0 draws slot 0 directly, 1 runs a color pass, and 2 runs
     * a blur pass then a color pass. Any other value draws nothing in the switch.
     */
    public int filterMode;

    public int surfaceWidth;
    public int surfaceHeight;
    /**
     * Holds the last captured frame; each new capture recycles it and replaces it.
     */
    public Bitmap bitmap;
    /**
     * Image dimensions used for the offscreen buffers, the capture size and the viewport aspect
     * ratio; they change only through setImageSize on the GL thread.
     */
    public int imageWidth = 1000;
    public int imageHeight = 1000;
    /**
     * Letterboxed region for on-screen drawing; it stays null until computeViewport first runs
     * from onSurfaceChanged.
     */
    public Rect viewport;
    /**
     * Must hold at least five values before mode 1 or 2 draws. It is stored by reference, so later
     * edits to the caller's array show up on the next frame.
     */
    public float[] adjustments;
    /**
     * Guarded by this object's lock; setDirty sets it and onDrawFrame clears it.
     */
    public boolean dirty;
    /**
     * Maps texture slot to GL texture id. Slot 0 starts at -1, the same value getOrDefault falls
     * back to, until loadBitmap uploads an image.
     */
    public Map<Integer, Integer> textureIds;

    {
        textureIds = new HashMap<>();
        textureIds.put(0, -1);
    }

    public FilterRenderer() {
        screenFilter = new GlFilter(true);
        basicFilter = new GlFilter();
        passFilter = new PassFilter();
        scaleFilter = new ScaleFilter();
        contrastFilter = new ContrastFilter();
        fadeFilter = new ToneFilter();
        sharpenFilter = new FadeFilter();
        grainFilter = new SharpenFilter();
        colorFilter = new ColorFilter2();
        blurFilter = new BlurFilter();
        frameBuffer = new FrameBuffer();
        drawQueue = new LinkedList<>();
        postDrawQueue = new LinkedList<>();
    }

    public void onPrepare() {
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    // Fits the image into the surface keeping its aspect ratio and centers it.
    public final void computeViewport(int surfaceWidth, int surfaceHeight, int imageWidth, int imageHeight) {
        // Example: a 1920x1080 surface and a 1000x1000 image give scales 1.78 and 1.0, so the else
        // branch sets width 1080 and height 1080 and centers at x 420.
        float scale = 1.0f;
        float surfaceScale = scale * surfaceWidth / surfaceHeight;
        float imageScale = scale * imageWidth / imageHeight;
        int x;
        int y;
        int width;
        int height;
        // A surface narrower than the image fills its width and splits the spare height; otherwise
        // the image fills the height and splits the spare width. A zero surfaceHeight gives a
        // float infinity or NaN, which lands in the else branch instead of throwing.
        if (surfaceScale < imageScale) {
            width = surfaceWidth;
            height = (int) (scale * imageHeight / imageWidth * surfaceWidth);
            x = 0;
            y = (surfaceHeight - height) / 2;
        } else {
            width = (int) (imageScale * surfaceHeight);
            height = surfaceHeight;
            x = (surfaceWidth - width) / 2;
            y = 0;
        }
        viewport = new Rect();
        viewport.left = x;
        viewport.top = y;
        viewport.right = x + width;
        viewport.bottom = y + height;
    }

    /**
     * The queue's lock is held while each task runs, so queueOnDraw from another thread waits
     * until the drain ends. A task that queues onto the same queue re-enters the lock and its new
     * task runs in this same drain.
     */
    public final void drainQueue(Queue<Runnable> queue) {
        synchronized (queue) {
            while (!queue.isEmpty()) {
                queue.poll().run();
            }
        }
    }

    public void queueOnDraw(Runnable event) {
        synchronized (drawQueue) {
            drawQueue.add(event);
        }
    }

    public void queuePostDraw(Runnable event) {
        synchronized (postDrawQueue) {
            postDrawQueue.add(event);
        }
    }

    public void queueUpdate(float[] array) {
        queueOnDraw(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    @Override
    public void onDrawFrame(GL10 unused) {
        // Runs pending uploads and size changes first so that this frame already uses them.
        drainQueue(drawQueue);
        final boolean capture;
        // Reading and clearing dirty under the same lock as setDirty means a request made after
        // this point is kept for the next frame rather than lost.
        synchronized (this) {
            capture = dirty;
            dirty = false;
        }
        if (capture) {
            // Render offscreen at image size so the result can be read back
            frameBuffer.bind(imageWidth, imageHeight);
            GLES20.glViewport(0, 0, imageWidth, imageHeight);
        } else {
            // The on-screen path draws only inside the letterboxed viewport computed for the
            // current surface.
            GLES20.glViewport(viewport.left, viewport.top, viewport.width(), viewport.height());
        }
        switch (filterMode) {
            case 1: {
                GLES20.glClearColor(0.0F, 0.0F, 0.0F, 0.0F);
                // Both buffers are created fresh on every frame and released at the end of this
                // case.
                FrameBuffer blurBuffer = new FrameBuffer();
                FrameBuffer colorBuffer = new FrameBuffer();
                // Uses the same remapping as FilterChain: temperature 0.25 becomes -0.4, tint 0.75
                // becomes 1.0 and saturation 0.5 becomes 1.0, while blur and brightness are used
                // as given.
                float blur = adjustments[0];
                float brightness = adjustments[1];
                float temperature = adjustments[2];
                temperature = temperature < 0.5 ? temperature * 1.6f - 0.8f : (float) ((temperature - 0.5) * 0.84);
                float tint = adjustments[3];
                tint = tint * 4.0f - 2.0f;
                float saturation = adjustments[4];
                saturation = saturation * 2.0f;
                // The color pass renders at image size, sampling slot 0 in unit 0 and slot 1 in
                // unit 1; a slot that was never loaded falls back to id -1.
                colorBuffer.bind(imageWidth, imageHeight);
                GLES20.glViewport(0, 0, imageWidth, imageHeight);
                colorFilter.setFloat("uBlur", blur);
                colorFilter.setFloat("uBrightness", brightness);
                colorFilter.setFloat("uTemperature", temperature);
                colorFilter.setFloat("uTint", tint);
                colorFilter.setFloat("uSaturation", saturation);
                colorFilter.setTexture(0, textureIds.getOrDefault(0, -1));
                colorFilter.setTexture(1, textureIds.getOrDefault(1, -1));
                colorFilter.draw();
                colorBuffer.unbind();
                // Restores the target after the offscreen pass: frameBuffer at image size when
                // capturing, otherwise the on-screen viewport.
                if (capture) {
                    frameBuffer.bind(imageWidth, imageHeight);
                    GLES20.glViewport(0, 0, imageWidth, imageHeight);
                } else {
                    GLES20.glViewport(viewport.left, viewport.top, viewport.width(), viewport.height());
                }
                // screenFilter draws the color result onto the target chosen just above.
                screenFilter.setTexture(0, colorBuffer.getTextureId());
                screenFilter.draw();
                colorBuffer.release();
                blurBuffer.release();
                break;
            }
            case 2: {
                GLES20.glClearColor(0.0F, 0.0F, 0.0F, 0.0F);
                FrameBuffer blurBuffer = new FrameBuffer();
                FrameBuffer colorBuffer = new FrameBuffer();
                float blur = adjustments[0];
                float brightness = adjustments[1];
                float temperature = adjustments[2];
                temperature = temperature < 0.5 ? temperature * 1.6f - 0.8f : (float) ((temperature - 0.5) * 0.84);
                float tint = adjustments[3];
                tint = tint * 4.0f - 2.0f;
                float saturation = adjustments[4];
                saturation = saturation * 2.0f;
                // The blur pass runs at full strength (uBlur 1) over slot 0, with iResolution set
                // to the image size.
                blurBuffer.bind(imageWidth, imageHeight);
                GLES20.glViewport(0, 0, imageWidth, imageHeight);
                blurFilter.setFloat("uBlur", 1.0f);
                blurFilter.setFloatArray("iResolution", new float[]{imageWidth, imageHeight});
                blurFilter.setTexture(0, textureIds.getOrDefault(0, -1));
                blurFilter.draw();
                blurBuffer.unbind();
                // The color pass reads the original in unit 0 and the blurred image in unit 1, and
                // applies the caller's blur amount.
                colorBuffer.bind(imageWidth, imageHeight);
                GLES20.glViewport(0, 0, imageWidth, imageHeight);
                colorFilter.setFloat("uBlur", blur);
                colorFilter.setFloat("uBrightness", brightness);
                colorFilter.setFloat("uTemperature", temperature);
                colorFilter.setFloat("uTint", tint);
                colorFilter.setFloat("uSaturation", saturation);
                colorFilter.setTexture(0, textureIds.getOrDefault(0, -1));
                colorFilter.setTexture(1, blurBuffer.getTextureId());
                colorFilter.draw();
                colorBuffer.unbind();
                // As in mode 1, the capture buffer or on-screen viewport is set again before the
                // final draw.
                if (capture) {
                    frameBuffer.bind(imageWidth, imageHeight);
                    GLES20.glViewport(0, 0, imageWidth, imageHeight);
                } else {
                    GLES20.glViewport(viewport.left, viewport.top, viewport.width(), viewport.height());
                }
                screenFilter.setTexture(0, colorBuffer.getTextureId());
                screenFilter.draw();
                colorBuffer.release();
                blurBuffer.release();
                break;
            }

            case 0:
                // Plain get is enough here because slot 0 is put by the initializer and is only
                // ever overwritten, never removed.
                screenFilter.setTexture(0, textureIds.get(0));
                screenFilter.render(true, false);
                break;
        }
        if (capture) {
            // Because the previous capture is recycled, a Bitmap obtained earlier from getBitmap
            // can no longer be used after the next capture.
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            // readBitmap is called while frameBuffer is still bound, at the same image size it was
            // bound with.
            bitmap = GlTextures.readBitmap(imageWidth, imageHeight);
            frameBuffer.unbind();
        }
        // Runs after the capture so that queued tasks see the new bitmap.
        drainQueue(postDrawQueue);
    }

    @Override
    public void onSurfaceChanged(GL10 unused, int width, int height) {
        surfaceWidth = width;
        surfaceHeight = height;
        // Refits the current image size to the new surface so that on-screen frames use an
        // up-to-date viewport.
        computeViewport(surfaceWidth, surfaceHeight, imageWidth, imageHeight);
    }

    @Override
    public void onSurfaceCreated(GL10 unused, EGLConfig config) {
        // Filters are initialized here rather than in the constructor, in the callback
        // GLSurfaceView runs once its GL context exists; it runs again if the context is
        // recreated.
        screenFilter.init();
        basicFilter.init();
        passFilter.init();
        scaleFilter.init();
        contrastFilter.init();
        fadeFilter.init();
        sharpenFilter.init();
        grainFilter.init();
        colorFilter.init();
        blurFilter.init();
    }

    public void loadBitmap(final Bitmap bitmap, final boolean recycle, final boolean isRgb565) {
        // Always targets slot 0, the main input that modes 0, 1 and 2 read.
        loadTexture(bitmap, recycle, isRgb565, 0);
    }

    public void loadTexture(final Bitmap bitmap, final boolean recycle, final boolean isRgb565, final int slot) {
        // A null bitmap is ignored and nothing is queued.
        if (bitmap == null) {
            return;
        }
        // The upload is deferred to the next frame's drawQueue drain on the GL thread, so the
        // bitmap must stay valid until then.
        queueOnDraw(new Runnable() {
            @Override
            public void run() {
                if (textureIds.containsKey(slot)) {
                    int id = textureIds.get(slot);
                    // With recycle, the existing id is passed to GlTextures.loadTexture and the id
                    // it returns replaces it. Otherwise the old texture is deleted first and a new
                    // one is requested with -1.
                    if (recycle) {
                        textureIds.put(slot, GlTextures.loadTexture(bitmap, id, isRgb565));
                    } else {
                        GLES20.glDeleteTextures(1, new int[]{id}, 0);
                        textureIds.put(slot, GlTextures.loadTexture(bitmap, -1, isRgb565));
                    }
                } else {
                    // First load into a new slot, such as slot 1 that mode 1 samples.
                    textureIds.put(slot, GlTextures.loadTexture(bitmap, -1, isRgb565));
                }
            }
        });
    }

    /**
     * Synchronized on this so it shares a lock with the read-and-clear in onDrawFrame.
     */
    public synchronized void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public void setFilterMode(int filterMode) {
        // Unlike the image size, this is not queued and takes effect on whichever frame next reads
        // it.
        this.filterMode = filterMode;
    }

    public void setAdjustments(float[] adjustments) {
        this.adjustments = adjustments;
    }

    public void setImageSize(final int width, final int height) {
        // Deferred so that the size and viewport change together on the GL thread between frames;
        // for example, a 2000x1000 image on a 1080x1920 surface gets viewport top 690 and height
        // 540.
        queueOnDraw(new Runnable() {
            @Override
            public void run() {
                imageWidth = width;
                imageHeight = height;
                computeViewport(surfaceWidth, surfaceHeight, imageWidth, imageHeight);
            }
        });
    }
}
