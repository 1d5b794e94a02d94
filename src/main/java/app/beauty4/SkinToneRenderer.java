/*
 * Applies skin-tone and white-balance edits to an input texture, using the RenderContext in ro to
 * allocate offscreen targets. setFramebufferPool and setMode must run before renderFrame, because
 * ro and the filters start out null. setMode creates the filters it needs and loads two LUT
 * textures. renderFrame then builds a mask from the input and referenceImage, blurs that mask at
 * reduced size through renderDownscaled, and blends the input with the result under control of
 * strength. release frees every filter and both LUTs; a later setMode rebuilds them.
 */
package app.beauty4;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import com.prilaren.utils.EncryptShaderUtil;

import app.math.RenderContext;
import app.math.Texture;

import common.ErrorReporter;

import filters.ColorTempFilter;
import filters.MixFilter;
import filters.SkinSmoothFilter;

import imagefilter.BlendFilter;

import app.render6.GaussianBlurProcessor;

import app.beauty7.MaskBlendFilter;
import app.beauty7.MaskComposer;
import app.beauty7.MaskedBlendFilter;
import app.beauty7.StrengthFilter;
import app.gl.GlUtil;

    public class SkinToneRenderer {

        public enum Mode {
            MODE_WB,
            MODE_SKIN_WB,
            MODE_SKIN_COLOR;

            /**
             * Returns a new array on each call, in declaration order.
             */
            public static Mode[] all() {
                return new Mode[]{
                        MODE_WB,
                        MODE_SKIN_WB,
                        MODE_SKIN_COLOR
                };
            }
        }

        public Mode mode;
        public int modeIndex;
        public float strength;

        /**
         * A second input used by every mode. In MODE_SKIN_COLOR, renderFrame reports an error and
         * returns the input untouched when this is null.
         */
        public Texture referenceImage;
        /**
         * In MODE_SKIN_COLOR with modeIndex 0 only element 0 is read, as the colour temperature.
         * In the other skin-colour path the whole array is passed as curve weights.
         */
        public float[] colorParams = new float[3];
        public RenderContext ro;

        public MaskComposer wbSkinFilter;
        public MaskedBlendFilter wbFilter;
        public MixFilter mixFilter;

        public MaskBlendFilter skinColorFilter;
        public SkinSmoothFilter smoothFilter;
        public StrengthFilter colorCurveFilter;

        public GaussianBlurProcessor localEnhanceFilter;

        public ColorTempFilter colorTempFilter;
        public BlendFilter blurFilter;

        /**
         * A value of -1 marks a slot that is not loaded. renderFrame uses slot 0 when strength is
         * above 0.5 and slot 1 otherwise.
         */
        public final int[] lutTextureIds = {-1, -1};

    public void setFramebufferPool(RenderContext framebufferPool) {
            ro = framebufferPool;
        }

        /**
         * Creates any filters this mode needs. Switching modes only adds the missing filters and
         * never frees the ones created earlier.
         */
        public void setMode(Mode mode, int pos) {
            this.mode = mode;
            this.modeIndex = pos;
            initFiltersForMode(mode);
        }

        public void setStrength(float strength) {
            this.strength = strength;
        }

        /**
         * The smooth, blur and downscale filters are created for every mode, because
         * renderDownscaled serves both render branches.
         */
        public final void initFiltersForMode(Mode mode) {
            switch (mode) {
                case MODE_WB:
                case MODE_SKIN_WB:
                    if (wbSkinFilter == null) {
                        wbSkinFilter = new MaskComposer();
                    }
                    if (wbFilter == null) {
                        wbFilter = new MaskedBlendFilter();
                    }
                    if (mixFilter == null) {
                    mixFilter = new MixFilter();
                    }
                    break;
            case MODE_SKIN_COLOR:
                if (skinColorFilter == null) {
                    skinColorFilter = new MaskBlendFilter();
                }
                if (colorCurveFilter == null) {
                    colorCurveFilter = new StrengthFilter();
                }
                if (colorTempFilter==null){
                    colorTempFilter=new ColorTempFilter();
                }
                break;
        }
            if (smoothFilter == null) {
                smoothFilter = new SkinSmoothFilter();
            }

            if (localEnhanceFilter==null){
                localEnhanceFilter=new GaussianBlurProcessor();
            }

            if (blurFilter == null) {
                blurFilter = new BlendFilter();
            }

        loadLutTextures();
        }

        /**
         * A slot is filled only while it is -1. If the asset bitmap comes back null, the slot
         * stays -1 and the load is retried on the next call. Each bitmap is recycled once GlUtil
         * has turned it into a texture.
         */
        public final void loadLutTextures() {
            if (lutTextureIds[0] == -1) {
            Bitmap bitmap = EncryptShaderUtil.instance.getImageFromAsset("shader/cold_white.jpg");
                if (bitmap != null) {
                    lutTextureIds[0] = GlUtil.loadTexture(bitmap);
                    bitmap.recycle();
                }
            }
            if (lutTextureIds[1] == -1) {
            Bitmap bitmap = EncryptShaderUtil.instance.getImageFromAsset("shader/black_golden.jpg");
                if (bitmap != null) {
                    lutTextureIds[1] = GlUtil.loadTexture(bitmap);
                    bitmap.recycle();
                }
            }
        }

        /**
         * Nulling each field lets initFiltersForMode rebuild it later. Resetting the LUT slots to
         * -1 makes loadLutTextures load them again.
         */
        public void release() {
            if (smoothFilter != null) {
                smoothFilter.release();
                smoothFilter = null;
            }
            if (skinColorFilter != null) {
                skinColorFilter.release();
                skinColorFilter = null;
            }
            if (colorCurveFilter != null) {
                colorCurveFilter.destroy();
                colorCurveFilter = null;
            }
        if (localEnhanceFilter != null) {
            localEnhanceFilter.release();
            localEnhanceFilter = null;
        }
        if (blurFilter != null) {
            blurFilter.destroy();
            blurFilter = null;
        }
        if (colorTempFilter!=null){
            colorTempFilter.release();
            colorTempFilter=null;
        }
            if (wbSkinFilter != null) {
                wbSkinFilter.release();
                wbSkinFilter = null;
            }
            if (wbFilter != null) {
                wbFilter.release();
                wbFilter = null;
            }
            if (mixFilter != null) {
                mixFilter.release();
                mixFilter = null;
            }
        GLES20.glDeleteTextures(2, lutTextureIds, 0);
        lutTextureIds[0] = -1;
        lutTextureIds[1] = -1;
    }

    public Texture renderFrame(Texture input, int width, int height) {
        // current holds an extra reference to the input. Every branch releases it before returning
        // a new texture, except the missing-reference branch, which hands current itself back to
        // the caller.
        Texture current = input.retain();
        switch (mode){
            case MODE_WB:
            case MODE_SKIN_WB:
                Texture maskResult = ro.createTexture(width, height);
                ro.attachOutput(maskResult);
                // Strength above 0.5 builds the mask with wbSkinFilter; 0.5 and below uses
                // wbFilter.
                if (strength>0.5){
                    wbSkinFilter.process(current, referenceImage);
                }else {
                    wbFilter.applyMask(current, referenceImage);
                }
                ro.unbindFramebuffer();

                // The mask is blurred at no more than 360 px on its longer side. The full-size
                // mask is released right away, because only the blurred copy is read afterwards.
                Texture blurredMask=renderDownscaled(maskResult);
                maskResult.release();

                Texture outputTexture=ro.createTexture(width, height);
                ro.attachOutput(outputTexture);
                int lutIndex=strength>0.5 ? 0 : 1;
                // The mix weight is zero at strength 0.5 and grows toward both ends. For example,
                // 0.75 gives |3 − 2| = 1, 0.25 gives 1, and 0 or 1 give 2. The input's own texture
                // id is mixed here, not current.
                mixFilter.mix(input.getTextureId(), lutTextureIds[lutIndex], blurredMask.getTextureId(), Math.abs(strength*4.0f-2.0f));
                ro.unbindFramebuffer();
                blurredMask.release();
                current.release();

                return outputTexture;
            case MODE_SKIN_COLOR:
                if(referenceImage==null){
                    ErrorReporter.report();
                    return current;
                }
                if (modeIndex==0){
                    // Path 0 first applies the colour temperature from colorParams[0] with zero
                    // tint, rendering into a full-size texture.
                    Texture whiteBalanceTexture = ro.createTexture(width, height);
                    ro.attachOutput(whiteBalanceTexture);
                    colorTempFilter.setTemperature(colorParams[0]);
                    colorTempFilter.setTint(0.0f);
                    colorTempFilter.apply(input.getTextureId(),  referenceImage.getTextureId());
                    ro.unbindFramebuffer();

                    //强度
                    Texture textureBuffer = ro.createTexture(width, height);
                    ro.attachOutput(textureBuffer);
                    // Blends the original input with the temperature result by strength. The
                    // intermediate texture is freed after the blend, and the caller owns the
                    // returned textureBuffer.
                    smoothFilter.setIntensity(strength);
                    smoothFilter.blend(input.getTextureId(), whiteBalanceTexture.getTextureId());
                    ro.unbindFramebuffer();

                    whiteBalanceTexture.release();
                    current.release();
                    return textureBuffer;
                }else {
                // The other path renders a mask from the input and referenceImage, then blurs it
                // at reduced size. The curve filter then combines the input and the blurred mask
                // using the colorParams weights and strength.
                Texture brightTexture = ro.createTexture(width, height);
                ro.attachOutput(brightTexture);
                skinColorFilter.process(input, referenceImage);
                ro.unbindFramebuffer();
                Texture blurredBright=renderDownscaled(brightTexture);
                brightTexture.release();

                Texture result = ro.createTexture(width, height);
                ro.attachOutput(result);
                colorCurveFilter.setWeights(colorParams);
                colorCurveFilter.process( input,  blurredBright, strength);
                ro.unbindFramebuffer();

                blurredBright.release();
                current.release();
                return result;
                }
        }

        return current;
    }

        /**
         * Returns a new blurred texture that the caller must release; the input is left for the
         * caller to release. scale = min(1, 360 / longer side). For example, 1920×1080 gives
         * 0.1875, which yields 360×203 because 202.5 rounds up; an input whose sides are both 360
         * or less keeps its size.
         */
        public final Texture renderDownscaled(Texture input) {
            final int width = input.getWidth();
            final int height = input.getHeight();
            float scale = Math.min(1.0f, 360.0f / Math.max(width, height));
            int newWidth = Math.round(width * scale);
            int newHeight = Math.round(height * scale);

            // 1. 创建一个临时的、缩小尺寸的纹理
            Texture tempDownscaledTexture = ro.createTexture(newWidth, newHeight);
            ro.attachOutput(tempDownscaledTexture);

        // Draws the full-size input into the smaller bound target, which does the downscale.
        blurFilter.draw(input.getTextureId(), null,null);
            ro.unbindFramebuffer();

        // The blur needs a separate intermediate target and output target of the reduced size.
        Texture blurredTextureBuffer = ro.createTexture(newWidth, newHeight);
        Texture blurredTexture = ro.createTexture(newWidth, newHeight);

        localEnhanceFilter.inputTexture =tempDownscaledTexture;
        localEnhanceFilter.tempTexture =blurredTextureBuffer;
        localEnhanceFilter.outputTexture =blurredTexture;
        localEnhanceFilter.radius =5;
        localEnhanceFilter.sigma =5;
        // One texel in normalised coordinates at the reduced size, so the radius of 5 counts in
        // downscaled pixels.
        localEnhanceFilter.stepX = 1.0f / newWidth;
        localEnhanceFilter.stepY = 1.0f / newHeight;
        localEnhanceFilter.applyBlur();

        tempDownscaledTexture.release();
        blurredTextureBuffer.release();

        return blurredTexture;
        }
    }
