/*
 * Builds a square canvas of about the source's area, with the source drawn as a centered square
 * stamp over a wall background. The wall is a solid color when canvasWall parses as one, otherwise
 * a bitmap from bgCache keyed by that string. renderStamp makes the stamp in three offscreen
 * passes with canvasPainter, then draws the wall and blends the stamp through blurFilter. Both
 * filters are created in onInitialize, which must run first; onRelease frees them along with the
 * cache.
 */
package app.render.watermark;

import android.graphics.Color;
import android.opengl.GLES20;
import android.text.TextUtils;

import gl.filter.PassThroughFilter;
import gl.filter2.GlRenderer;

import graphics.RenderTarget;
import graphics.Texture2D;
import graphics.TextureUtils;

import app.math.ContextHolder;
import app.math.Texture;
import app.render4.TextureCache;
import app.shadow.RoundRectFilter;

import app.video.DebugLog;

import app.math.TexturePool;

public class WallRenderer extends WatermarkRenderer {
    public PassThroughFilter canvasPainter;
    public RoundRectFilter blurFilter = null;
    public TextureCache bgCache;
    public final int size = 1080;
    /**
     * Color string, or, when Color.parseColor rejects it, the key handed to bgCache for a bitmap;
     * setWallColor turns empty input into white.
     */
    public String canvasWall = "#FFFFFF";

    /**
     * Any exception from Color.parseColor counts as invalid.
     */
    public static boolean isValidColor(String color) {
        try {
            Color.parseColor(color);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void onInitialize() {
        this.canvasPainter = new PassThroughFilter();
        this.blurFilter = new RoundRectFilter();
    }

    @Override
    public void onRelease() {
        // Null checks let this run even if onInitialize never did; bgCache is nulled so the next
        // renderStamp builds a fresh one.
        PassThroughFilter passThroughFilter = this.canvasPainter;
        if (passThroughFilter != null) {
            passThroughFilter.release();
        }
        RoundRectFilter roundRectFilter = this.blurFilter;
        if (roundRectFilter != null) {
            roundRectFilter.destroy();
        }
        TextureCache textureCache = this.bgCache;
        if (textureCache != null) {
            textureCache.releaseAll();
            this.bgCache = null;
        }
    }

    @Override
    public RenderTarget renderContent(TexturePool pool, Texture2D source) {
        return renderStamp(pool, source, null);
    }

    public RenderTarget renderStamp(TexturePool pool, Texture2D source, float[] inputMatrix) {
        float right;
        float left;
        float top;
        float bottom;
        if (this.bgCache == null) {
            this.bgCache = new TextureCache(pool);
        }
        // The canvas side is the square root of the source's pixel count, so the area stays about
        // the same. Example: 1920x1080 gives 2073600 pixels and a side of 1440.
        int canvasSize = (int) Math.sqrt(source.getPixelCount());
        // The stamp scales the canvas side by b() * 0.5 + 0.5, so a b() of 0 gives half and 1
        // gives all of it. Example: b() 0.5 with a canvas of 1440 gives 1080.
        int stampSize = (int) (canvasSize * ((this.params.getLinearBean().b() * 0.5f) + 0.5f));
        float aspectRatio = source.getAspectRatio();
        // The longer side of the quad widens past -1..1, so in the second pass that part falls
        // outside the viewport. Example: a ratio of 2 puts left and right at -2 and 2; a ratio of
        // 0.5 puts top and bottom at 2 and -2.
        if (aspectRatio > 1.0f) {
            bottom = -1.0f;
            top = 1.0f;
            left = aspectRatio * -1.0f;
            right = aspectRatio * 1.0f;
        } else if (aspectRatio < 1.0f) {
            left = -1.0f;
            top = 1.0f / aspectRatio;
            right = 1.0f;
            bottom = -1.0f / aspectRatio;
        } else {
            right = 1.0f;
            left = -1.0f;
            top = 1.0f;
            bottom = -1.0f;
        }
        // First pass redraws the source into a stampSize square using the DebugLog.c texture
        // matrix.
        Texture texture = ContextHolder.getCurrentContext().createTexture(stampSize, stampSize);
        ContextHolder.getCurrentContext().attachOutput(texture);
        this.canvasPainter.resetVertexCoords();
        this.canvasPainter.setTextureMatrix(DebugLog.c);
        this.canvasPainter.render(source.id());
        ContextHolder.getCurrentContext().unbindFramebuffer();
        Texture texture2 = ContextHolder.getCurrentContext().createTexture(stampSize, stampSize);
        float[] vertices = {left, top, right, top, left, bottom, right, bottom};
        ContextHolder.getCurrentContext().attachOutput(texture2);
        this.canvasPainter.updateVertexBuffer(vertices);
        this.canvasPainter.resetTextureMatrix();
        if (inputMatrix != null) {
            this.canvasPainter.setTextureMatrix(inputMatrix);
        }
        // Light gray clear applies to this pass only and is reset to transparent right after, so
        // later canvasPainter draws clear to transparent.
        this.canvasPainter.setClearColor(0.851f, 0.851f, 0.851f, 1.0f);
        this.canvasPainter.render(texture.getTextureId());
        this.canvasPainter.setClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        ContextHolder.getCurrentContext().unbindFramebuffer();
        ContextHolder.getCurrentContext().releaseTexture(texture);
        // Third pass copies the result once more with reset vertices and DebugLog.c; each
        // intermediate texture is released once the next pass has read it.
        Texture texture3 = ContextHolder.getCurrentContext().createTexture(stampSize, stampSize);
        ContextHolder.getCurrentContext().attachOutput(texture3);
        this.canvasPainter.resetVertexCoords();
        this.canvasPainter.setTextureMatrix(DebugLog.c);
        this.canvasPainter.render(texture2.getTextureId());
        ContextHolder.getCurrentContext().unbindFramebuffer();
        ContextHolder.getCurrentContext().releaseTexture(texture2);
        RenderTarget canvas = pool.d(1, canvasSize, canvasSize, this.simpleName + "_renderCanvas");
        RenderTarget wall = renderWallBackground(pool, new float[]{canvas.getWidth(), canvas.getHeight()});
        Texture2D colorAttachment = wall.getColorAttachment();
        this.blurFilter.q();
        this.blurFilter.use();
        this.blurFilter.b(0, 0, canvas.getWidth(), canvas.getHeight());
        this.blurFilter.s(true, -1);
        this.blurFilter.K(source.getWidth(), source.getHeight(), 0.0f, 0.0f, source.getWidth(), source.getHeight(), 0.0f, 0.0f, 0.0f);
        this.blurFilter.I(0.0f, 0.0f, canvas.getWidth(), canvas.getHeight(), 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f);
        this.blurFilter.e(this.blurFilter.E(), colorAttachment);
        this.blurFilter.J(0);
        this.blurFilter.f(canvas);
        pool.g(wall);
        this.blurFilter.s(false, -1);
        this.blurFilter.K(texture3.getWidth(), texture3.getHeight(), 0.0f, 0.0f, texture3.getWidth(), texture3.getHeight(), 0.0f, 0.0f, 0.0f);
        // Offsetting by half the size difference centers the stamp. Example: a canvas of 1440 and
        // a stamp of 1080 place it at 180, 180.
        this.blurFilter.I((canvasSize - stampSize) * 0.5f, (canvasSize - stampSize) * 0.5f, stampSize, stampSize, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f);
        this.blurFilter.J(1);
        this.blurFilter.H(0.5f);
        TextureUtils stampTexture = TextureUtils.H(texture3.getTextureId(), texture3.getWidth(), texture3.getHeight());
        this.blurFilter.e(this.blurFilter.E(), stampTexture);
        // The stamp composites over the wall by its alpha.
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        this.blurFilter.f(canvas);
        GLES20.glDisable(GLES20.GL_BLEND);
        this.blurFilter.c();
        ContextHolder.getCurrentContext().releaseTexture(texture3);
        GLES20.glFinish();
        return canvas;
    }

    /**
     * Returns a pool target sized to rect's rounded width and height. It is filled either with the
     * parsed color through DebugLog.d while bound, or with the bgCache bitmap placed by
     * setRectByAngle from its aspect ratio. A GlRenderer is created and destroyed on each bitmap
     * call, and bgCache must already exist, which renderStamp ensures.
     */
    public final RenderTarget renderWallBackground(TexturePool pool, float[] rect) {
        RenderTarget target = pool.d(1, Math.round(rect[0]), Math.round(rect[1]), this.simpleName + "_renderWall");
        if (isValidColor(this.canvasWall)) {
            target.bind2();
            DebugLog.d(Color.parseColor(this.canvasWall));
            target.unbind();
            return target;
        }
        Texture2D bitmapTexture = this.bgCache.getBitmapTexture(pool, "wall", -1, this.canvasWall, this.simpleName + "_bgBm");
        GlRenderer glRenderer = new GlRenderer();
        glRenderer.initialize();
        glRenderer.use();
        glRenderer.onViewportChanged(0, 0, target.getWidth(), target.getHeight());
        glRenderer.setClear(true, 0);
        glRenderer.setSize(bitmapTexture);
        glRenderer.setRectByAngle(target.getWidth(), target.getHeight(), bitmapTexture.getAspectRatio());
        glRenderer.setTexture(glRenderer.getTextureUniformName(), bitmapTexture);
        glRenderer.drawTo(target);
        glRenderer.unuse();
        glRenderer.destroy();
        return target;
    }

    /**
     * Null or empty input resets to white; any other string is kept as is and is checked only at
     * render time.
     */
    public void setWallColor(String color) {
        if (TextUtils.isEmpty(color)) {
            this.canvasWall = "#FFFFFF";
        } else {
            this.canvasWall = color;
        }
    }
}
