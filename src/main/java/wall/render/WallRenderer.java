/*
 * Draws a video frame onto a larger canvas framed by a solid color or a background image.
 * initRenderContext must run before rendering: it stores the pool, creates the texture cache used
 * for background images and initializes the base renderer. renderContent sizes the canvas from the
 * video settings, paints the wall into its own target with renderWall, copies it over the whole
 * canvas and then draws the input texture inset by a padding. onRelease releases the cache and
 * drops the pool.
 */
package wall.render;

import graphics.RenderTarget;
import graphics.Texture2D;

import android.graphics.Color;
import android.opengl.GLES20;
import android.text.TextUtils;

import gl.filter2.GlRenderer;

import app.model2.VideoSettings;

import app.render.watermark.WatermarkRenderer;

import app.math.TexturePool;

import app.render4.TextureCache;

import app.util3.MathUtils;

import geometry.Vector2;

import app.video.DebugLog;

public class WallRenderer extends WatermarkRenderer {

    /**
     * Set by initRenderContext; renderWall draws into targets from this pool.
     */
    public TexturePool texturePool;

    public TextureCache textureCache;

    // 背景颜色；不是有效颜色时作为背景图交给纹理缓存
    public String wallColor = "#FFFFFF";

    @Override
    public void onRelease() {
        // Base resources go first, then the cache this class owns.
        super.onRelease();
        TextureCache textureCache = this.textureCache;
        if (textureCache != null) {
            textureCache.release();
            // Clearing the field keeps a second onRelease from releasing the cache again.
            this.textureCache = null;

        }
        texturePool = null;
    }

    /**
     * 设置背景颜色或背景图片
     * 为空时使用白色
     *
     * @param bgColor 背景颜色
     */
    public void setWallColor(String bgColor) {
        // Null or empty input falls back to white.
        if (TextUtils.isEmpty(bgColor)) {
            this.wallColor = "#FFFFFF";
        } else {
            this.wallColor = bgColor;
        }

    }

    /**
     * parseColor throws on strings it cannot read; any exception counts as not a color, so
     * renderWall treats the string as a background image.
     */
    private static boolean isValidColor(String colorString) {
        try {
            Color.parseColor(colorString);
            return true;
        } catch (Exception ignored) {
            return false;
        }

    }

    private RenderTarget renderWall(TexturePool texturePool, float[] resolution) {
        // The requested size is rounded to whole pixels; renderContent passes integer canvas
        // sizes, so it is unchanged here.
        RenderTarget wallfbo = texturePool.obtain(
                1, Math.round(resolution[0]), Math.round(resolution[1]),
                simpleName + "_renderWall"
        );
        // A valid color only needs the target cleared to it.
        if (isValidColor(wallColor)) {
            wallfbo.bind();
            DebugLog.clearColor(Color.parseColor(wallColor));
            wallfbo.unbind();
        } else {
            // The image comes from textureCache keyed by the wallColor string, so
            // initRenderContext must have run first.
            Texture2D bgBitmapTexture = textureCache.getBitmapTexture(texturePool, "wall", -1, wallColor, simpleName + "_bgBm");
            GlRenderer glRenderer = new GlRenderer();
            glRenderer.initProgram();
            glRenderer.use();
            glRenderer.setViewport(0, 0, wallfbo.getWidth(), wallfbo.getHeight());
            glRenderer.setDrawOptions(true, 0);
            glRenderer.setSize(bgBitmapTexture);
            // The image's aspect ratio is passed so it can be placed within the target's width and
            // height.
            glRenderer.setRectByAngle(wallfbo.getWidth(), wallfbo.getHeight(), bgBitmapTexture.getAspectRatio());
            glRenderer.bindTexture(glRenderer.getTextureUniformName(), bgBitmapTexture);
            glRenderer.drawTo(wallfbo);
            glRenderer.endDraw();
            // The renderer is created and destroyed within each call, so no GL program outlives
            // the draw.
            glRenderer.destroy();
        }
        return wallfbo;
    }

    @Override
    public RenderTarget renderContent(TexturePool texturePool, Texture2D texture2D) {
        // With a linear ratio of 1.0 the scale is 0.95; a 1000x500 texture then gets
        // adjacentLength = 1000 * 0.05 / 2 = 25 on every side.
        float watermarkRatio = 0.95f;
        float forceRatio = params.getLinearBean().getRatio();
        float scale = forceRatio * watermarkRatio;
        float adjacentLength = Math.max(texture2D.getWidth(), texture2D.getHeight()) * (1 - scale) / 2;
        VideoSettings sizeStrInfo = params.getSizeStrInfoBean();
        // The product of bitrate and fps is used as the target pixel area of the canvas.
        float pixelArea = sizeStrInfo.getBitrate() * sizeStrInfo.getFps() * 1.0f;
        // The aspect ratio of the padded frame: (1000 + 50) / (500 + 50) ≈ 1.91 in the example
        // above.
        float ratio = (texture2D.getWidth() + 2 * adjacentLength) / (texture2D.getHeight() + 2 * adjacentLength);
        Vector2 resolution = MathUtils.resolutionForArea(pixelArea, ratio);
        // Padding keeps the same share of the canvas that adjacentLength has in the padded frame,
        // e.g. 25/1050 of the canvas width.
        float paddingWidth = adjacentLength / (texture2D.getWidth() + 2 * adjacentLength) * resolution.getX();
        float paddingHeight = adjacentLength / (texture2D.getHeight() + 2 * adjacentLength) * resolution.getY();
        float textureWidth = resolution.getX() - 2 * paddingWidth;
        float textureHeight = resolution.getY() - 2 * paddingHeight;

        float[] textureRect = new float[]{paddingWidth, paddingHeight, textureWidth, textureHeight};
        // The float resolution is truncated to ints here, so the canvas may be a pixel smaller
        // than the computed size.
        RenderTarget fbo = texturePool.obtain(
                1, (int) resolution.getX(), (int) resolution.getY(),
                simpleName + "_renderCanvas"
        );

        // 绘制背景墙
        RenderTarget wallFbo = renderWall(this.texturePool, new float[]{fbo.getWidth(), fbo.getHeight()});
        // The wall target has the canvas size, so drawing it over the full rect covers the whole
        // canvas.
        Texture2D textureWall = wallFbo.getColorAttachment();
        GlRenderer glFlipRender = new GlRenderer();
        glFlipRender.initProgram();
        glFlipRender.use();
        glFlipRender.setViewport(0, 0, fbo.getWidth(), fbo.getHeight());
        glFlipRender.setDrawOptions(true, -1);
        glFlipRender.setCrop(texture2D.getWidth(), texture2D.getHeight(), 0f, 0f, texture2D.getWidth(), texture2D.getHeight(), 0f, 0f, 0);
        glFlipRender.setRect(0, 0, fbo.getWidth(), fbo.getHeight(), 0f, 0, 0f, 0f, 0f, 0f, 0f);
        glFlipRender.bindTexture(glFlipRender.getTextureUniformName(), textureWall);
        glFlipRender.drawTo(fbo);
        // Once copied into the canvas the wall target is handed back to the pool for reuse.
        texturePool.recycle(wallFbo);
        // 绘制输入纹理
        glFlipRender.setDrawOptions(false, 0);
        glFlipRender.setCrop(texture2D.getWidth(), texture2D.getHeight(), 0f, 0f, texture2D.getWidth(), texture2D.getHeight(), 0, 0, 0);
        // The texture is drawn inside the padding as x, y, width, height, leaving the wall visible
        // on all sides.
        glFlipRender.setRect(textureRect[0], textureRect[1], textureRect[2], textureRect[3], 0, 0, 0f, 0f, 0f, 0f, 0f);
        glFlipRender.bindTexture(glFlipRender.getTextureUniformName(), texture2D);
        glFlipRender.drawTo(fbo);
        glFlipRender.endDraw();
        glFlipRender.destroy();
        // Waits for the GPU to finish drawing before the canvas is returned.
        GLES20.glFinish();
        return fbo;
    }

    /**
     * Must run before renderContent, because renderWall needs both this pool and the cache created
     * here.
     */
    public void initRenderContext(TexturePool texturePool) {
        this.texturePool = texturePool;
        textureCache = new TextureCache(texturePool);
        super.initialize();

    }
}
