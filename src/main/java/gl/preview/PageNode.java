/*
 * Double-buffers frames between the calling thread and the preview render thread. onInTexSet draws
 * each input through a framebuffer into the texture at nextWriteIndex, inserts a GPU fence, then
 * flips index so that slot becomes the read texture. On the render thread, doGLRender consumes the
 * pending fences and draws the read texture. It holds the same lock that the swap takes.
 */
package gl.preview;

import app.graph.NodeScheduler;
import app.process.BaseProcessContext;
import common.ErrorReporter;
import graphics.BindableTarget;
import graphics.FrameBuffer;
import graphics.RenderTarget;
import graphics.Texture2D;
import graphics.TextureUtils;

import android.opengl.GLES20;
import android.opengl.GLES30;
import android.util.Log;

import gl.filter2.BaseRegionRenderer;

import java.util.LinkedList;
import java.util.List;

/**
 * An abstract OpenGL preview node that has two textures for reading and writing.
 * <p>
 * The node allocates the write texture with the input size and renders each new input frame into
 * it. After rendering, it exchanges the read and write indices. The preview surface is drawn from
 * the read texture.
 */
public abstract class PageNode extends BaseSurfacePreviewNode {

    /**
     * Two slots: index names the read slot, and the other slot is written.
     */
    public final Texture2D[] textures = new TextureUtils[2];
    public final Object lock = new Object();
    public BaseRegionRenderer renderer;
    public RenderTarget frameBuffer;
    /**
     * The read slot starts at 0, so the first frame is written to slot 1.
     */
    public int index = 0;

    // Fences created after rendering a frame; the render thread waits on them before drawing.
    public final List<Long> fenceSyncs = new LinkedList<>();
    public final Object fenceLock = new Object();

    public PageNode(NodeScheduler dispatcher, String display) {
        super(dispatcher, display);
    }

    // The context's debug switch: the timing logs below show only when it is on.
    private boolean initialized() {
        return getDispatcher() instanceof BaseProcessContext && ((BaseProcessContext) getDispatcher()).isDebug();
    }

    @Override
    public void onRelease() {
        releaseFrameBuffer();
    }

    public final Texture2D getReadTexture() {
        return textures[getReadIndex()];
    }

    @Override
    public void onInitGl() {

    }

    public final RenderTarget getOrCreateFrameBuffer() {
        if (frameBuffer == null) {
            frameBuffer = new FrameBuffer();
            frameBuffer.initialize();
        }
        return frameBuffer;
    }

    public final int getReadIndex() {
        return index;
    }

    public final int nextWriteIndex() {
        // With two textures, index 0 gives write slot 1 and index 1 gives write slot 0.
        return (index + 1) % textures.length;
    }

    public final Texture2D obtainInputTexture(int width, int height) {
        int next = nextWriteIndex();
        Texture2D nextTextureImpl = textures[next];
        // A missing slot is allocated. A slot of another size, e.g. 640x480 when 1280x720 is
        // asked, is destroyed first, because allocateTexture refuses to overwrite a filled slot.
        if (nextTextureImpl == null) {
            allocateTexture(next, width, height);
        } else if (nextTextureImpl.getWidth() != width || textures[next].getHeight() != height) {
            releaseTexture(next);
            allocateTexture(next, width, height);
        }
        return textures[next];
    }

    public final void allocateTexture(int textureIndex, int width, int height) {
        if (textures[textureIndex] == null) {
            Texture2D texture = new TextureUtils();
            // Called with null data and RGBA unsigned-byte format at the requested size.
            texture.initAndUpload(width, height, null, GLES20.GL_RGBA, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE);
            textures[textureIndex] = texture;
        } else {
            // An occupied slot is left untouched and reported instead.
            ErrorReporter.report("???");
        }
    }

    public final void releaseTexture(int textureIndex) {
        final Texture2D texture = textures[textureIndex];
        if (texture != null) {
            texture.destroy();
            // Nulling the slot lets obtainInputTexture allocate it again.
            textures[textureIndex] = null;
        }
    }

    public final void releaseFrameBuffer() {
        // Returns early when nothing was created, so repeated calls do nothing.
        if (frameBuffer == null) {
            return;
        }
        frameBuffer.destroy();
        frameBuffer = null;
    }

    public final void swapReadWriteIndex() {
        // Holding lock keeps the read index from changing while doGLRender samples the read
        // texture.
        synchronized (lock) {
            int next = nextWriteIndex();
            index = next;
            if (initialized()) {
                Log.e("OneTexSurfacePreviewNod", "swapReadWritePointer: " + index);
            }
        }
    }

    /**
     * Renders the current input into the given frame buffer.
     */
    public abstract void renderTo(RenderTarget target);

    /**
     * Waits on the newest pending fence before sampling, so the draw does not read a texture the
     * producer's commands are still writing.
     */
    @Override
    public final void doGLRender(BindableTarget target) {
        long l = System.currentTimeMillis();
        // glWaitSync makes this context's GPU queue wait; the CPU thread is not blocked.
        waitAndDeleteSync();
        if (initialized()) {
            Log.e("OneTexSurfacePreviewNod", "doGLRender: aaa " + (System.currentTimeMillis() - l));
        }
        synchronized (lock) {
            if (initialized()) {
                Log.e("OneTexSurfacePreviewNod", "doGLRender: bbb " + (System.currentTimeMillis() - l));
            }
            if (renderer == null) {
                // Created lazily on the render thread, where the EGL context is current, and
                // destroyed in onReleaseResources.
                renderer = new BaseRegionRenderer();
                renderer.initialize();
            }
            renderer.renderToFramebuffer(target, getReadTexture());
        }
        if (initialized()) {
            Log.e("OneTexSurfacePreviewNod", "doGLRender: " + (System.currentTimeMillis() - l));
        }
    }

    @Override
    public final void onInTexSet() {
        int width = getWidth();
        int height = getHeight();
        // Returns without a frame while no positive size has been set, e.g. before the first
        // setPreviewSurface.
        if (width <= 0 || height <= 0) {
            return;
        }
        long l = System.currentTimeMillis();
        final Texture2D writeTexture = obtainInputTexture(width, height);
        RenderTarget target = getOrCreateFrameBuffer();
        target.attachColor(writeTexture);
        try {
            // The finally block detaches the texture even if renderTo throws, so the shared
            // framebuffer is not left attached to the slot.
            renderTo(target);
        } finally {
            target.detachColor();
        }
        synchronized (fenceLock) {
            // The fence marks the end of renderTo's commands; glFlush submits it so another
            // context can wait on it.
            long sync = GLES30.glFenceSync(GLES30.GL_SYNC_GPU_COMMANDS_COMPLETE, 0);
            GLES20.glFlush();
            fenceSyncs.add(sync);
        }
        if (initialized()) {
            Log.e("OneTexSurfacePreviewNod", "setInTex: aaa " + (System.currentTimeMillis() - l));
        }
        // Flips which slot is read, so the texture just written becomes the read texture.
        swapReadWriteIndex();
        if (initialized()) {
            Log.e("OneTexSurfacePreviewNod", "setInTex: bbb " + (System.currentTimeMillis() - l));
        }
    }

    /**
     * Consumes every pending fence per call, waiting only on the newest one.
     */
    public final void waitAndDeleteSync() {
        synchronized (fenceLock) {
            while (!fenceSyncs.isEmpty()) {
                // Removes the oldest entry first; a 0 entry, which glFenceSync returns on failure,
                // is dropped without a GL call.
                Long remove = fenceSyncs.remove(0);
                if (remove != 0) {
                    if (fenceSyncs.isEmpty()) {
                        // Only the last remaining fence is waited on; with [a, b, c], a and b are
                        // deleted unwaited and only c is waited. GL_TIMEOUT_IGNORED is the only
                        // timeout glWaitSync accepts.
                        GLES30.glWaitSync(remove, 0, GLES30.GL_TIMEOUT_IGNORED);
                    }
                    GLES30.glDeleteSync(remove);
                }
            }
        }
    }

    @Override
    public final void onReleaseResources() {
        // Pending fences are drained before the textures they guard are destroyed.
        waitAndDeleteSync();
        // Both slots are freed; the framebuffer is kept until onRelease.
        releaseTexture(getReadIndex());
        releaseTexture(nextWriteIndex());
        if (renderer != null) {
            renderer.destroy();
            renderer = null;
        }
    }
}
