/*
 * Single-pass blur with a strength value: applyBlur installs a callback that binds the texture on
 * unit 0 and sets blurStep and intensity, then draws at once.
 */
package app.beauty7;

import app.loader.BitmapLoader;
import app.render6.GlFilter2;

public class IntensityBlurFilter extends GlFilter2 {

    public IntensityBlurFilter() {
        super(
                BitmapLoader.loadString(""),
                BitmapLoader.loadString(""));
    }

    public void applyBlur(int inputTextureId, float blurX, float blurY, float blurAmount) {
        setDrawCallback(gfx -> {
            gfx.bindTextureId("inputImageTexture", 0, inputTextureId);
            gfx.setVec2("blurStep", blurX, blurY);
            gfx.setFloat("intensity", blurAmount);
        });
        draw();
    }
}
