/*
 * Blends a foreground texture over a background through a mask into a new output texture, and
 * tests filters for being enabled. The MaskBlender is created on the first masked draw and kept
 * for later draws until release() frees its GL program and drops it.
 */
package app.tiles;

import android.graphics.RectF;

import util.check.CollectionUtils;

import filters.FilterBase;

import app.math.RenderContext;
import app.math.Texture;

import app.gl.MaskBlender;

import java.util.List;

public class MaskedDrawer {
    public MaskBlender maskRenderer;

    public MaskedDrawer() {
    }

    public Texture drawMasked(RenderContext context, Texture bgTex, Texture fgTex, Texture maskTex,
            RectF rect) {
        if (maskTex == null || rect == null) {
            // With no mask or no rectangle nothing is blended, and the foreground itself is handed
            // back through retain().
            return fgTex.retain();
        }
        if (maskRenderer == null) {
            maskRenderer = new MaskBlender();
        }
        // The output takes the foreground's size and is attached as the render target before
        // drawing; the framebuffer is unbound afterwards so later GL calls do not draw into it.
        Texture out = context.createTexture(fgTex.getWidth(), fgTex.getHeight());
        context.attachOutput(out);
        maskRenderer.drawMasked(bgTex.getTextureId(), fgTex.getTextureId(), maskTex.getTextureId(),
                rect);
        context.unbindFramebuffer();
        return out;
    }

    public boolean allMatch(List<FilterBase> list) {
        return CollectionUtils.anyMatch(list, filter -> this.isValid(filter));
    }

    public boolean isValid(FilterBase filter) {
        // A filter passes only when it is enabled; no other property is checked.
        if (!filter.isEnabled()) {
            return false;
        }
        return true;
    }

    public void release() {
        // The null check lets release() be called more than once, and nulling the field makes the
        // next drawMasked build a fresh blender.
        if (maskRenderer != null) {
            maskRenderer.releaseProgram();
            maskRenderer = null;
        }
    }
}
