/*
 * Holds per-thread rendering state: a framebuffer for drawing into textures, a pool of reusable
 * textures capped at 50 cached entries, and the set of texture ids handed out since the last
 * clearIds. trimPool compares that set with the cache to free part of the surplus. makeCurrent and
 * restoreCurrent swap the thread's ContextHolder entry. The methods after unbindFramebuffer are
 * alternate names that forward to the core ones.
 */
package app.math;

import static android.opengl.GLES20.*;

import java.util.HashSet;

public class RenderContext {

    public final boolean ready;
    public final HashSet<Integer> textureIds;
    public final TexturePool texturePool;
    public final Framebuffer framebuffer;
    /**
     * Holds the context that makeCurrent displaced. Only one level is remembered, so calling
     * makeCurrent twice on the same object loses the first one.
     */
    private RenderContext previous;

    public RenderContext() {
        ready = false;
        textureIds = new HashSet<>();
        texturePool = new TexturePool();
        // Caps the cached free textures at 50; returns beyond that make TexturePool.putTexture
        // delete the oldest.
        texturePool.setMaxSize(50);
        framebuffer = new Framebuffer();
    }

    /**
     * Binds the framebuffer with the texture as colour attachment 0, saving the previous binding,
     * and sets the viewport to the texture's size. Pair it with unbindFramebuffer.
     */
    public Framebuffer attachOutput(Texture outputTexture) {
        framebuffer.bindColorTexture(outputTexture);
        glViewport(0, 0, outputTexture.getWidth(), outputTexture.getHeight());
        return framebuffer;
    }

    /**
     * Makes this the calling thread's current context (ContextHolder), remembering the one it
     * replaces; restoreCurrent puts that one back.
     */
    public void makeCurrent() {
        previous = ContextHolder.threadContext.get();
        ContextHolder.threadContext.set(this);
    }

    public void restoreCurrent() {
        ContextHolder.threadContext.set(previous);
        previous = null;
    }

    public void clearIds() {
        textureIds.clear();
    }

    public void recycleAll() {
        texturePool.clear();
    }

    public Framebuffer getFramebuffer() {
        return framebuffer;
    }

    public void trimPool() {
        // Frees at most the surplus of cached textures over the ids handed out, and at most 10% of
        // the cache per call. Example: 30 cached and 5 ids give a surplus of 25 and a cap of 3.0,
        // so 3 of the oldest are deleted. With fewer than 10 cached, the cap truncates to 0.
        if (textureIds.size() < texturePool.size()) {
            int maxNumber = texturePool.size() - textureIds.size();
            int maxTrimNumber = (int) Math.min(maxNumber, 0.1f * texturePool.size());
            texturePool.trimTo(maxTrimNumber);
        }
    }

    public Texture createTexture(int w, int h) {
        // RGBA, one byte per channel, at level 0, with linear clamped sampling.
        return createTextureFormat(GL_TEXTURE_2D, 0, GL_RGBA, w, h, 0, GL_RGBA, GL_UNSIGNED_BYTE);
    }

    /**
     * 每次从 {@link TexturePool} 中获取 {@link Texture} 对象
     * Texture 对象使用完成之后需要使用 {@link #releaseTexture(Texture)} 归还对象，
     * 否则会造成内存泄漏
     * @return
     *  Texture 对象
     */
    public Texture createTextureFormat(int target, int level, int internalformat, int width, int height, int border, int format, int type) {
        return obtainTexture(target, level,
                internalformat, width, height, border, format, type,
                Texture.TextureOptions.LINEAR);
    }

    public Texture obtainTexture(int target,
                                 int level,
                                 int internalformat,
                                 int width,
                                 int height,
                                 int border,
                                 int format,
                                 int type,
                                 Texture.TextureOptions options) {
        // The pool reuses a cached texture with the same size and format or allocates a new one;
        // the listener runs when the texture goes back to the pool.
        Texture outputTexture = texturePool.obtain(target, level, internalformat, width, height,
                border, format, type, options, texture -> onTextureRecycled(texture));
        outputTexture.setRenderTarget(false);
        // Ids accumulate until clearIds. Because this is a set, a reused id counts once.
        textureIds.add(outputTexture.getTextureId());
        return outputTexture;
    }

    /**
     * Final and empty, so the callback given to the pool has no effect.
     */
    public final void onTextureRecycled(Texture texture) {
    }

    /**
     * Uses the target, format and options of previousTexture but the new size. previousTexture is
     * not released here.
     */
    public Texture resizeTexture(int width, int height, Texture previousTexture) {
        return obtainTexture(previousTexture.getTarget(), previousTexture.getLevel(),
                previousTexture.getInternalFormat(), width, height,
                previousTexture.getBorder(), previousTexture.getFormat(), previousTexture.getType(),
                previousTexture.getOptions());
    }

    /**
     * Allocates a texture with the same size and attributes; the pixel contents are not copied.
     */
    public Texture copyTexture(Texture texture) {
        return obtainTexture(texture.getTarget(), texture.getLevel(),
                texture.getInternalFormat(), texture.getWidth(), texture.getHeight(),
                texture.getBorder(), texture.getFormat(), texture.getType(),
                texture.getOptions());
    }

    /**
     * Drops one reference. When the count reaches zero, a pooled texture goes back to the cache
     * instead of being deleted.
     */
    public void releaseTexture(Texture texture) {
        texturePool.releaseTexture(texture);
    }

    /**
     * Deletes the framebuffer and closes the pool, which deletes the cached textures. Textures
     * returned afterwards are deleted rather than cached.
     */
    public void destroy() {
        framebuffer.deleteFramebuffer();
        texturePool.close();
    }

    public void unbindFramebuffer() {
        framebuffer.restorePrevious();
    }

    // Spellings used by the filters for the members above.

    public Texture obtainTexture(int width, int height) {
        return createTexture(width, height);
    }

    public Texture acquireTexture(int width, int height) {
        return createTexture(width, height);
    }

    public Texture obtain(int width, int height) {
        return createTexture(width, height);
    }

    public Texture obtainSameSize(Texture texture) {
        return createTexture(texture.getWidth(), texture.getHeight());
    }

    public void recycleTexture(Texture texture) {
        releaseTexture(texture);
    }

    public void recycle(Texture texture) {
        releaseTexture(texture);
    }

    public Framebuffer bindFramebuffer(Texture outputTexture) {
        return attachOutput(outputTexture);
    }

    public Framebuffer bindFrameBuffer(Texture outputTexture) {
        return attachOutput(outputTexture);
    }

    public Framebuffer bindRenderTarget(Texture outputTexture) {
        return attachOutput(outputTexture);
    }

    public Framebuffer bindTarget(Texture outputTexture) {
        return attachOutput(outputTexture);
    }

    public void unbindTarget() {
        unbindFramebuffer();
    }

    public void unbindFrameBuffer() {
        unbindFramebuffer();
    }

    public void unbindRenderTarget() {
        unbindFramebuffer();
    }

    public void prepare() {
        clearIds();
    }

    public void begin() {
        clearIds();
    }

    public void trim() {
        trimPool();
    }

    public void flush() {
        trimPool();
    }

    public void end() {
        trimPool();
    }

    public void release() {
        destroy();
    }

    /** The frame composer's (app.render4.FrameComposer) name of releaseTexture. */
    public void release(Texture texture) {
        releaseTexture(texture);
    }
}
