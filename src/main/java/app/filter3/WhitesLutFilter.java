/*
 * A whites adjustment that samples two lookup images, one for positive and one for negative
 * whites, selected in the shader by a whites value in -1..1. init loads both asset images into
 * textures once. applyUniforms binds them to texture units 1 and 2 and sets the samplers and the
 * whites uniform. release recycles the bitmaps and textures and clears the loaded flag, so the
 * next init loads them again.
 */
package app.filter3;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import com.prilaren.utils.EncryptShaderUtil;

import app.bitmaputil.BitmapUtil;
import app.gl.GlUtil;
import app.math.Texture;
import app.res.RawResIds;
import imagefilter.GlFilter;

public class WhitesLutFilter extends GlFilter {
    public final float neutralWhites = 0.0F;
    public final float minWhites = -1.0F;
    public final float maxWhites = 1.0F;
    public int positiveSplinesLocation = -1;
    public int negativeSplinesLocation = -1;
    public int whitesLocation = -1;
    public float whites = 0.0F;
    public Bitmap positiveBitmap;
    public Bitmap negativeBitmap;
    public Texture positiveTexture;
    public Texture negativeTexture;
    public boolean texturesLoaded;

    public WhitesLutFilter() {
        super(GlUtil.readRawText(RawResIds.WHITES));
    }

    private void loadLuts() {
        // Skipped once both textures exist. If either image fails to load, the flag stays false
        // and the next init retries, recycling the earlier bitmaps first.
        if (!this.texturesLoaded) {
            BitmapUtil.recycleIfUnused(this.positiveBitmap);
            BitmapUtil.recycleIfUnused(this.negativeBitmap);
            this.positiveBitmap = EncryptShaderUtil.instance.getImageFromAsset("other_image/blackwhite/www100.png");
            this.negativeBitmap = EncryptShaderUtil.instance.getImageFromAsset("other_image/blackwhite/www-100.png");
            if (!BitmapUtil.isNullOrRecycled(this.positiveBitmap) && !BitmapUtil.isNullOrRecycled(this.negativeBitmap)) {
                // Existing textures are released before being replaced, so repeated loads do not
                // keep the previous GPU textures alive.
                if (this.positiveTexture != null) {
                    this.positiveTexture.release();
                }

                this.positiveTexture = new Texture(this.positiveBitmap);
                if (this.negativeTexture != null) {
                    this.negativeTexture.release();
                }

                this.negativeTexture = new Texture(this.negativeBitmap);
                this.texturesLoaded = true;
            }
        }

    }

    @Override
    public void setIntensity(float[] values) {
        if (values != null && values.length > 0) {
            // Stores the first value as is, so callers on this path must supply -1..1 directly,
            // unlike callers of setWhites.
            this.whites = values[0];
        }
    }

    public void setWhites(double level) {
        // Maps 0..100 onto -1..1: level 50 gives 0 and level 75 gives 0.5.
        this.whites = (float)(level / (double)100.0F) * 2.0F + -1.0F;
    }

    @Override
    public boolean init() {
        super.init();
        this.loadLuts();
        this.whitesLocation = this.getUniformLocation("whites");
        this.positiveSplinesLocation = this.getUniformLocation("positiveWhitesSplines");
        this.negativeSplinesLocation = this.getUniformLocation("negativeWhitesSplines");
        return true;
    }

    @Override
    public void applyUniforms() {
        if (this.positiveTexture != null) {
            // The lookups use units 1 and 2, and the sampler uniforms receive the matching unit
            // numbers. Each texture is bound only if it is present.
            this.positiveTexture.bindToUnit(GLES20.GL_TEXTURE1);
            this.setInt(this.positiveSplinesLocation, 1);
        }

        if (this.negativeTexture != null) {
            this.negativeTexture.bindToUnit(GLES20.GL_TEXTURE2);
            this.setInt(this.negativeSplinesLocation, 2);
        }

        this.setFloat(this.whitesLocation, this.whites);
    }

    @Override
    public void release() {
        super.release();
        BitmapUtil.recycleIfUnused(this.positiveBitmap);
        BitmapUtil.recycleIfUnused(this.negativeBitmap);
        if (this.positiveTexture != null) {
            this.positiveTexture.release();
            this.positiveTexture = null;
        }

        if (this.negativeTexture != null) {
            this.negativeTexture.release();
            this.negativeTexture = null;
        }

        this.texturesLoaded = false;
    }

    @Override
    public boolean setInputSize(Texture texture) {
        return super.setInputSize(texture);
    }
}
