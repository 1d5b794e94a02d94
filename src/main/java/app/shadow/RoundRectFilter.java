package app.shadow;

import gl.filter2.GlRenderer;
import graphics.BindableTarget;
import graphics.Texture2D;

/**
 * The wall frame's draw pass (app.render.watermark.WallRenderer): GlRenderer's draw under the
 * short names its caller uses. J and H take the pass's mode (0: the wall, 1: the photo laid on
 * it) and the photo's round-corner share; the round-corner shader they are meant for is in no
 * file, so they are kept and the photo is drawn square.
 */
public class RoundRectFilter extends GlRenderer {

    public int mode;
    public float cornerShare;

    public void q() {
        initProgram();
    }

    public void b(int x, int y, int width, int height) {
        setViewport(x, y, width, height);
    }

    public void s(boolean clear, int color) {
        setDrawOptions(clear, color);
    }

    public void K(float sourceWidth, float sourceHeight, float sourceX, float sourceY, float targetWidth, float targetHeight, float targetX, float targetY, float targetZ) {
        setCrop(sourceWidth, sourceHeight, sourceX, sourceY, targetWidth, targetHeight, targetX, targetY, targetZ);
    }

    public void I(float left, float top, float width, float height, float rotation, float rotationX,
                  float rotationY, float skewX, float skewY, float pivotX, float pivotY) {
        setRect(left, top, width, height, rotation, rotationX, rotationY, skewX, skewY, pivotX, pivotY);
    }

    public String E() {
        return getTextureUniformName();
    }

    public void e(String name, Texture2D texture) {
        bindTexture(name, texture);
    }

    public void J(int mode) {
        this.mode = mode;
    }

    public void H(float cornerShare) {
        this.cornerShare = cornerShare;
    }

    public void f(BindableTarget target) {
        drawTo(target);
    }

    public void c() {
        endDraw();
    }
}
