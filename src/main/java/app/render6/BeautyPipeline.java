/*
 * Builds a GPU skin and white-balance adjustment of a texture in one of three modes. setMode
 * stores the mode and blurLevel and calls ensureFilters, which lazily creates the filters that
 * mode needs plus the shared ones and loads the two lookup textures. setStrength and setMaskFrame
 * supply the per-frame values. applyMask runs processMode to get an adjusted texture, then blends
 * it with the original through the mask frame. Intermediate textures come from the current
 * context, are drawn into one at a time, and are released once the next pass has read them;
 * release frees every filter and lookup texture so they can be made again.
 */
package app.render6;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import app.math.ContextHolder;
import app.math.Texture;
import com.prilaren.utils.EncryptShaderUtil;
import app.gl.GlUtil;
import imagefilter.BlurFilter;
import skinfilters.ColorTempFilter;
import skinfilters.MixFilter;
import skinfilters.SkinBlurFilter;
import skinfilters.SkinColorFilter;
import skinfilters.SkinSmoothFilter;
import skinfilters.SkinToneFilter;

public class BeautyPipeline {
    public BlurFilter blurFilter;
    /**
     * Set from setMode's type argument. In the white-balance modes a value of 1 adds a blur pass.
     * In MODE_SKIN_COLOR, 0 selects the short two-pass path and any other value selects the
     * five-pass one.
     */
    public int blurLevel;
    public SkinColorFilter whiteBalanceAdjust;
    public SkinSmoothFilter curveFilter;
    public ColorStrengthFilter colorBlendFilter;
    public ColorTempFilter skinSmoothFilter;
    public SkinColorFilter skinColorFilter;
    public SkinColorFilter whiteBalanceFilter;
    public SkinBlurFilter skinBlurFilter;
    /**
     * Passed unchanged to the render calls of skinBlurFilter and skinSmoothFilter; this class
     * never assigns it.
     */
    public int textureIndex;
    public SkinToneFilter skinToneFilter;
    public MixFilter coldFilter;
    public Mode mode;
    /**
     * In the white-balance modes 0.5 is the switch point. Above it, whiteBalanceFilter and lookup
     * table 0 are used; at or below it, whiteBalanceAdjust and table 1. In MODE_SKIN_COLOR it goes
     * straight to curveFilter.
     */
    public float strength;
    /**
     * Must be set through setMaskFrame before applyMask, which reads its texture id without a
     * check.
     */
    public Texture maskFrame;
    /**
     * Entry 0 is the level for skinSmoothFilter on the short skin-color path; the whole array goes
     * to skinToneFilter on the long one.
     */
    public float[] skinColorValues = new float[3];
    /**
     * -1 marks a slot that is not yet loaded; loadLookupTextures fills a slot only while it holds
     * -1.
     */
    public int[] lutTextures = {-1, -1}; // Lookup tables for color adjustments

    public enum Mode {
        MODE_WB,
        MODE_SKIN_WB,
        MODE_SKIN_COLOR;

        /**
         * Returns a new array on each call, so callers may change it freely.
         */
        public static Mode[] allModes() {
            return new Mode[]{MODE_WB, MODE_SKIN_WB, MODE_SKIN_COLOR};
        }
    }

    /**
     * Creates filters only where the field is still null, so calling again for the same or another
     * mode just adds what is missing. Filters from an earlier mode stay alive until release. The
     * white-balance modes need the two SkinColorFilter variants and coldFilter, and the skin-color
     * mode needs its three filters. skinBlurFilter, curveFilter, blurFilter and colorBlendFilter
     * are made for every mode.
     */
    public final void ensureFilters(Mode mode) {
        switch (mode) {
            case MODE_WB:
            case MODE_SKIN_WB:
                if (whiteBalanceFilter == null) {
                    whiteBalanceFilter = new SkinColorFilter();
                }
                if (whiteBalanceAdjust == null) {
                    whiteBalanceAdjust = new SkinColorFilter();
                }

                if (coldFilter == null) {
                    coldFilter = new MixFilter();
                }
                break;

            case MODE_SKIN_COLOR:
                if (skinColorFilter == null) {
                    skinColorFilter = new SkinColorFilter();
                }
                if (skinToneFilter == null) {
                    skinToneFilter = new SkinToneFilter();
                }
                if (skinSmoothFilter == null) {
                    skinSmoothFilter = new ColorTempFilter();
                }
                break;
        }
        if (skinBlurFilter == null) {
            skinBlurFilter = new SkinBlurFilter();
        }

        if (curveFilter == null) {
            curveFilter = new SkinSmoothFilter();
        }

        if (blurFilter == null) {
            blurFilter = new BlurFilter();
            // The radius is set only when the blur filter is first created.
            blurFilter.setRadius(8.0f);
        }
        if (colorBlendFilter == null) {
            colorBlendFilter = new ColorStrengthFilter();
        }
        // Runs on every call and does nothing for tables that are already loaded.
        loadLookupTextures();
    }

    public final void loadLookupTextures() {
        // If the asset comes back null, the slot stays -1 and the next call tries again.
        if (lutTextures[0] == -1) {
            Bitmap coldTexture = EncryptShaderUtil.instance.getImageFromAsset("shader/cold_white.jpg");
            if (coldTexture != null) {
                lutTextures[0] = GlUtil.loadTexture(coldTexture);
                // The bitmap is recycled once uploaded; only the GL texture id is kept.
                coldTexture.recycle();
            }
        }

        if (lutTextures[1] == -1) {
            Bitmap warmTexture = EncryptShaderUtil.instance.getImageFromAsset("shader/black_golden.jpg");
            if (warmTexture != null) {
                lutTextures[1] = GlUtil.loadTexture(warmTexture);
                warmTexture.recycle();
            }
        }
    }

    public void release() {
        if (curveFilter != null) {
            curveFilter.release();
            curveFilter = null;
        }
        if (skinColorFilter != null) {
            skinColorFilter.release();
            skinColorFilter = null;
        }
        if (skinToneFilter != null) {
            skinToneFilter.release();
            skinToneFilter = null;
        }
        if (skinBlurFilter != null) {
            skinBlurFilter.release();
            skinBlurFilter = null;
        }
        if (blurFilter != null) {
            blurFilter.release();
            blurFilter = null;
        }
        if (skinSmoothFilter != null) {
            skinSmoothFilter.release();
            skinSmoothFilter = null;
        }
        if (whiteBalanceFilter != null) {
            whiteBalanceFilter.release();
            whiteBalanceFilter = null;
        }
        if (whiteBalanceAdjust != null) {
            whiteBalanceAdjust.release();
            whiteBalanceAdjust = null;
        }
        if (coldFilter != null) {
            coldFilter.release();
            coldFilter = null;
        }
        if (colorBlendFilter != null) {
            colorBlendFilter.release();
            colorBlendFilter = null;
        }
        // Both ids are deleted in one call, then reset to -1 so a later ensureFilters loads them
        // again.
        GLES20.glDeleteTextures(lutTextures.length, lutTextures, 0);
        lutTextures[0] = -1;
        lutTextures[1] = -1;
    }

    /**
     * Requires setMode (for mode and colorBlendFilter) and setMaskFrame first. The texture is
     * retained before processMode because processMode releases its input, and this method still
     * reads texture afterwards and releases it itself. The output is sized like the input texture,
     * while processMode's result uses width and height.
     */
    public Texture applyMask(Texture texture, int width, int height) {
        Texture processedTexture = processMode(texture.retain(), width, height);
        Texture outputTexture = ContextHolder.getCurrentContext().createTexture(texture.getWidth(), texture.getHeight());
        ContextHolder.getCurrentContext().attachOutput(outputTexture);
        // Combines the original, adjusted and mask textures at a fixed strength of 1.0 into
        // outputTexture.
        colorBlendFilter.drawWithStrength(texture.getTextureId(), processedTexture.getTextureId(), maskFrame.getTextureId(), 1.0f, false);
        ContextHolder.getCurrentContext().unbindFramebuffer();
        // Both the adjusted texture and the caller's texture are released; the caller owns only
        // the returned one.
        ContextHolder.getCurrentContext().releaseTexture(processedTexture);
        ContextHolder.getCurrentContext().releaseTexture(texture);
        return outputTexture;
    }

    /**
     * Each pass follows one pattern: create a width x height texture, attach it as output, render,
     * unbind, then release what that pass read. The input is released after the switch, so a
     * caller that still needs it must retain it first, as applyMask does.
     */
    public Texture processMode(Texture inputTexture, int width, int height) {
        Texture outputTexture;
        int lutIndex = 0;
        switch (mode) {
            case MODE_WB:
            case MODE_SKIN_WB:
                Texture wbTexture = ContextHolder.getCurrentContext().createTexture(width, height);
                ContextHolder.getCurrentContext().attachOutput(wbTexture);
                // Above 0.5 the whiteBalanceFilter instance renders, otherwise whiteBalanceAdjust;
                // both are SkinColorFilter objects from ensureFilters.
                if (strength > 0.5) {
                    whiteBalanceFilter.render(inputTexture.getTextureId());
                } else {
                    whiteBalanceAdjust.render(inputTexture.getTextureId());
                }
                ContextHolder.getCurrentContext().unbindFramebuffer();

                // Only MODE_SKIN_WB adds the skin blur pass. Its output replaces wbTexture after
                // the unblurred texture is released.
                if (mode == Mode.MODE_SKIN_WB) {
                    Texture blurTexture = ContextHolder.getCurrentContext().createTexture(width, height);
                    ContextHolder.getCurrentContext().attachOutput(blurTexture);
                    skinBlurFilter.render(wbTexture.getTextureId(), textureIndex);
                    ContextHolder.getCurrentContext().unbindFramebuffer();
                    wbTexture.release();
                    wbTexture = blurTexture; // Update to the blurred skin texture
                }

                // Adds an extra radius-8 blur when blurLevel is 1; any other value skips it.
                if (blurLevel == 1) {
                    Texture blurredTexture = blurFilter.apply(wbTexture, width, height);
                    wbTexture.release();
                    wbTexture = blurredTexture;
                }
                outputTexture = ContextHolder.getCurrentContext().createTexture(width, height);
                ContextHolder.getCurrentContext().attachOutput(outputTexture);
                // Uses table 0 when strength is above 0.5 and table 1 otherwise.
                lutIndex = strength > 0.5 ? lutIndex : 1;
                // The mix amount is |4s - 2|. It is 2 at strength 0, 0 at 0.5, 1 at 0.75 and 2
                // again at 1, so the effect grows toward either end and is zero at the midpoint.
                coldFilter.render(inputTexture.getTextureId(), lutTextures[lutIndex], wbTexture.getTextureId(), Math.abs(strength * 4.0f - 2.0f));
                ContextHolder.getCurrentContext().unbindFramebuffer();
                wbTexture.release();
                break;

            case MODE_SKIN_COLOR:
                // blurLevel 0 takes the short path. One skinSmoothFilter pass runs at level
                // skinColorValues[0] with zero shift, then curveFilter mixes its result with the
                // input by strength.
                if (this.blurLevel == 0) {
                    Texture skinSmoothTexture = ContextHolder.getCurrentContext().createTexture(width, height);
                    ContextHolder.getCurrentContext().attachOutput(skinSmoothTexture);
                    skinSmoothFilter.setLevel(skinColorValues[0]);
                    skinSmoothFilter.setShift(0.0f);
                    skinSmoothFilter.render(inputTexture.getTextureId(), textureIndex);
                    ContextHolder.getCurrentContext().unbindFramebuffer();
                    outputTexture = ContextHolder.getCurrentContext().createTexture(width, height);
                    ContextHolder.getCurrentContext().attachOutput(outputTexture);
                    curveFilter.setStrength(strength);
                    curveFilter.render(inputTexture.getTextureId(), skinSmoothTexture.getTextureId());
                    ContextHolder.getCurrentContext().unbindFramebuffer();
                    skinSmoothTexture.release();
                    // Breaking here skips the long path below; the input is still released after
                    // the switch.
                    break;
                }
                // Long path: skin color, skin blur, general blur, then skinTone with
                // skinColorValues against the input, and finally curveFilter by strength. Each
                // step releases the texture the previous step produced.
                Texture tempSkinTexture = ContextHolder.getCurrentContext().createTexture(width, height);
                ContextHolder.getCurrentContext().attachOutput(tempSkinTexture);
                skinColorFilter.render(inputTexture.getTextureId());
                ContextHolder.getCurrentContext().unbindFramebuffer();
                Texture skinBlurredTexture2 = ContextHolder.getCurrentContext().createTexture(width, height);
                ContextHolder.getCurrentContext().attachOutput(skinBlurredTexture2);
                skinBlurFilter.render(tempSkinTexture.getTextureId(), textureIndex);
                ContextHolder.getCurrentContext().unbindFramebuffer();
                tempSkinTexture.release();
                tempSkinTexture = blurFilter.apply(skinBlurredTexture2, width, height);
                skinBlurredTexture2.release();
                // The variable is reused for the skin-tone output after the earlier texture is
                // released.
                skinBlurredTexture2 = ContextHolder.getCurrentContext().createTexture(width, height);
                ContextHolder.getCurrentContext().attachOutput(skinBlurredTexture2);
                skinToneFilter.setColor(skinColorValues);
                skinToneFilter.render(inputTexture.getTextureId(), tempSkinTexture.getTextureId());
                ContextHolder.getCurrentContext().unbindFramebuffer();
                tempSkinTexture.release();
                outputTexture = ContextHolder.getCurrentContext().createTexture(width, height);
                ContextHolder.getCurrentContext().attachOutput(outputTexture);
                curveFilter.setStrength(strength);
                curveFilter.render(inputTexture.getTextureId(), skinBlurredTexture2.getTextureId());
                ContextHolder.getCurrentContext().unbindFramebuffer();
                skinBlurredTexture2.release();
                break;

            default:
                // By default, return the input texture as-is
                outputTexture = inputTexture;
                break;
        }
        // Releases the input in every mode; the returned texture belongs to the caller.
        ContextHolder.getCurrentContext().releaseTexture(inputTexture);
        return outputTexture;
    }

    public void setMaskFrame(Texture texture) {
        this.maskFrame = texture;
    }

    /**
     * type becomes blurLevel, and the filters for the new mode are created right away.
     */
    public void setMode(Mode mode, int type) {
        this.mode = mode;
        this.blurLevel = type;
        ensureFilters(mode);
    }

    public void setStrength(float strength) {
        this.strength = strength;
    }
}
