/*
 * Runs a full AdjustRenderArgs set over a texture with AdjustRenderer and draws the result at the
 * given size to the bound framebuffer through a BaseRegionRenderer. Each render clears the current
 * context's id records first, then releases the output and trims the pool, so pooled textures do
 * not build up across frames.
 */
package app.render5;

import android.opengl.GLES20;

import com.prilaren.kolorofilter.egl.renderer.args.AdjustRenderArgs;

import gl.filter2.BaseRegionRenderer;
import app.adjust.AdjustRenderer;
import app.math.ContextHolder;
import app.math.RenderContext;
import app.math.Texture;
import graphics.Texture2D;
import graphics.TextureUtils;

public class BasicAdjustRenderer {
    public AdjustRenderer renderer;
    public final BaseRegionRenderer drawer = new BaseRegionRenderer();

    public void render(int resolutionW, int resolutionH, Texture2D tex, AdjustRenderArgs ar) {
        // 初始化基础调色
        ensureInit();
        // The caller's args replace any set on an earlier render.
        renderer.setRenderArgs(ar);

        // input
        Texture input = Texture.createRenderTarget(tex.id(), tex.getWidth(), tex.getHeight());
        // context
        RenderContext context = ContextHolder.getCurrentContext();
        // clear pool
        context.clearIds();

        // do: 直接用 renderer 渲染
        Texture output = renderer.applyAdjustments(input.retain());

        // draw to screen
        GLES20.glFinish();
        // glFinish above lets the adjust passes complete before their output is drawn, and the
        // draw must come before the output is released.
        drawResult(resolutionW, resolutionH, output);

        // release
        context.releaseTexture(output);
        // trim pool
        context.trimPool();
    }

    public final void ensureInit() {
        if (renderer == null) {
            renderer = new AdjustRenderer();
        }
        // initialize runs on every render, not only the first; destroy in release undoes it.
        drawer.initialize();
    }

    public void release() {
        if (renderer != null) {
            renderer.release();
            renderer = null;
        }
        drawer.destroy();
    }

    public final void drawResult(int resolutionW, int resolutionH, Texture output) {
        drawer.drawWithSize(resolutionW, resolutionH, TextureUtils.wrapTexture(output.getTextureId(), output.getWidth(), output.getHeight()));
    }
}
