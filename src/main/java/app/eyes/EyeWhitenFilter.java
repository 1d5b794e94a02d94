/*
 * Whitens the eyes with a lookup table loaded from an asset when the filter is constructed. Before
 * each draw it binds the input, lookup and mask textures to units 0, 1 and 2 and sets the
 * intensity. It also converts the pixel mask rect into fractions of the mask size. All setters
 * must have been called before drawing, since onBeforeDraw reads maskRect and the mask size
 * without checks.
 */
package app.eyes;

import android.graphics.Bitmap;
import android.graphics.RectF;

import com.prilaren.utils.EncryptShaderUtil;

import app.gl.GlUtil;
import imagefilter.GlFilter;
import shaders.ReshapeShaders;

public class EyeWhitenFilter extends GlFilter {
    public int inputTexture = -1;
    public int lookupTexture = -1;
    public int maskTexture;
    public float intensity;
    public RectF maskRect;
    public int maskWidth;
    public int maskHeight;

    public EyeWhitenFilter() {
        super("precision highp float;\nattribute vec4 position;\nattribute vec2 inputTextureCoordinate;\nvarying vec2 textureCoordinate;\nuniform mat4 vertexMatrix;\nuniform mat4 textureMatrix;\nvoid main()\n{\n    gl_Position = vertexMatrix * position;\n    textureCoordinate = (textureMatrix * vec4(inputTextureCoordinate, 0.0, 1.0)).xy;}",
                GlUtil.loadShader(ReshapeShaders.EYE_WHITEN_FRAGMENT_SHADER), true);
        this.loadLookupTexture();
    }

    private void loadLookupTexture() {
        Bitmap lutBitmap = EncryptShaderUtil.instance.getImageFromAsset("shader/eyes_whiten_lut.png");
        this.lookupTexture = GlUtil.createTexture(lutBitmap);
        if (lutBitmap != null && !lutBitmap.isRecycled()) {
            lutBitmap.recycle();
        }
    }

    @Override
    public void onBeforeDraw() {
        super.onBeforeDraw();
        this.setTexture("inputTexture", this.inputTexture, 0);
        this.setTexture("lookupTexture", this.lookupTexture, 1);
        this.setTexture("maskTexture", this.maskTexture, 2);
        this.setUniform("intensity", "1f", this.intensity);
        // Each edge is divided by the mask size, e.g. rect (100,50)-(300,250) on a 400x500 mask
        // gives (0.25, 0.1, 0.5, 0.4); the division is in float, so a zero size yields infinity or
        // NaN, not an exception.
        this.setUniformArray("maskRect", "4f", new float[]{this.maskRect.left / this.maskWidth, this.maskRect.top / this.maskHeight, this.maskRect.width() / this.maskWidth, this.maskRect.height() / this.maskHeight});
    }

    @Override
    public void destroy() {
        super.destroy();
        // Only the lookup texture is deleted here; the input and mask ids set from outside are
        // left as they are.
        if (this.lookupTexture != -1) {
            this.deleteTexture(this.lookupTexture);
            this.lookupTexture = -1;
        }
    }

    public void setInputTexture(int inputTexture) {
        this.inputTexture = inputTexture;
    }

    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }

    public void setMaskRect(RectF maskRect) {
        this.maskRect = maskRect;
    }

    public void setMaskTexture(int maskTexture) {
        this.maskTexture = maskTexture;
    }

    public void setMaskSize(int maskWidth, int maskHeight) {
        this.maskWidth = maskWidth;
        this.maskHeight = maskHeight;
    }
}
