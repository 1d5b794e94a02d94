/*
 * Measures tone statistics for each face in a camera frame and renders face plumping passes that
 * use them. processFace picks the face and loads four mask textures from assets. It builds a
 * blurred copy of sourceTexture, then reads GPU pixels back inside an enlarged faceRect to fill
 * that face's MaskState with trimmed-mean lightness and saturation values. The three apply methods
 * later draw a new texture the size of their input through skinToneFilter or highlightFilter. They
 * use the masks and measured values of the face chosen by faceId. MaskState values of -1 mark work
 * still to do, so textures and measurements persist across frames until reset.
 */
package face.plump;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.util.Log;

import app.bitmaputil.BitmapUtil;
import app.bezier.GeometryUtils;
import imagefilter.BlendFilter;
import app.video.DebugLog;
import app.math.RenderContext;
import app.math.Texture;
import app.render6.ChannelProgram;
import app.render6.GaussianBlurProcessor;

import com.prilaren.utils.EncryptShaderUtil;

import graphics.framebuffer.FrameBuffer;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

public class FacePlumpProcessor {
    /**
     * Key of the face whose MaskState the apply methods read; processFace overwrites it on every
     * call.
     */
    public int faceId = 0;
    /**
     * One MaskState per face id, created the first time processFace sees that id; no method in
     * this class removes entries, and releaseMaskStates only resets them.
     */
    public final Map<Integer, MaskState> maskStates = new HashMap<>();

    public final HighlightBlendFilter highlightFilter = new HighlightBlendFilter();
    public final SkinToneFilter skinToneFilter = new SkinToneFilter();
    public final GaussianBlurProcessor copyFilter = new GaussianBlurProcessor();
    public final BlendFilter maskFilter = new BlendFilter();
    /**
     * Scratch off-screen target for the readbacks in the measure methods, resized to each pass's
     * size before its draw.
     */
    public final FrameBuffer renderTarget = new FrameBuffer();

    /**
     * Creates output textures and binds them as draw targets for loadMaskTextures,
     * prepareSmoothedFrame and the apply methods; it is not assigned in this class and must be set
     * before processFace.
     */
    public RenderContext frameBuffer;
    /**
     * Program that loadMaskTextures uses to draw each asset texture into a target with the frame's
     * aspect; like frameBuffer it must be assigned before processFace.
     */
    public ChannelProgram faceFilter;

    /**
     * Face bounds as {left, top, right, bottom} in clip space (-1..1, y up, so top is above
     * bottom); both measure methods read indices 0 to 3 and enlarge the rectangle before sampling.
     */
    public float[] faceRect;
    /**
     * Current frame. prepareSmoothedFrame blurs it, measureHighlight samples it at reduced size,
     * and applyShadowTone and applyHighlightBlend pass it as the fourth texture. It must be
     * non-null before processFace, since prepareSmoothedFrame reads its size.
     */
    public Texture sourceTexture;
    /**
     * Blurred copy of sourceTexture, cached until releaseSmoothedFrame; measureSkinTone samples it
     * and applyHighlightTone requires it.
     */
    public Texture smoothedFrame;

    /**
     * Per-face cache of four mask textures and the tone values measured through them. Every float
     * starts at -1, meaning not yet measured. The measure methods write values in 0..1 and skip
     * work once a value is non-negative.
     */
    public static class MaskState {
        public Texture highlightTexture, shadowTexture, skinTexture, blushTexture;
        public float highlightValue = -1.0f;
        public float shadowValue = -1.0f;
        public float shadowLightR = -1.0f;
        public float shadowSatR = -1.0f;
        public float shadowLightG = -1.0f;
        public float shadowSatG = -1.0f;
        public float shadowLightB = -1.0f;
        public float shadowSatB = -1.0f;
        public float skinLightR = -1.0f;
        public float skinSatR = -1.0f;
        public float skinLightG = -1.0f;
        public float skinSatG = -1.0f;
        public float skinLightB = -1.0f;
        public float skinSatB = -1.0f;

        /**
         * Static accessors used throughout the processor; each reads or writes one texture field
         * of the given state, and the setters do not release the texture they replace.
         */
        public static Texture getShadowTexture(MaskState controlParams) {
            return controlParams.shadowTexture;
        }

        public static Texture getHighlightTexture(MaskState controlParams) {
            return controlParams.highlightTexture;
        }

        public static Texture getBlushTexture(MaskState controlParams) {
            return controlParams.blushTexture;
        }

        public static Texture getSkinTexture(MaskState controlParams) {
            return controlParams.skinTexture;
        }

        public static void setShadowTexture(MaskState controlParams, Texture texture) {
            controlParams.shadowTexture = texture;
        }

        public static void setHighlightTexture(MaskState controlParams, Texture texture) {
            controlParams.highlightTexture = texture;
        }

        public static void setBlushTexture(MaskState controlParams, Texture texture) {
            controlParams.blushTexture = texture;
        }

        public static void setSkinTexture(MaskState controlParams, Texture texture) {
            controlParams.skinTexture = texture;
        }

        /**
         * Releases the textures and puts every value back to -1, so the next processFace reloads
         * all masks and measures again.
         */
        public void reset() {
            releaseTextures();
            highlightValue = shadowValue = -1.0f;
            shadowLightR = shadowLightG = shadowLightB = -1.0f;
            skinLightR = skinLightG = skinLightB = -1.0f;
            shadowSatR = shadowSatG = shadowSatB = -1.0f;
            skinSatR = skinSatG = skinSatB = -1.0f;
        }

        /**
         * Each texture is nulled after release, so a second call skips it and loadMaskTextures
         * sees the slot as empty.
         */
        public void releaseTextures() {
            if (highlightTexture != null) {
                highlightTexture.release();
                highlightTexture = null;
            }
            if (shadowTexture != null) {
                shadowTexture.release();
                shadowTexture = null;
            }
            if (skinTexture != null) {
                skinTexture.release();
                skinTexture = null;
            }
            if (blushTexture != null) {
                blushTexture.release();
                blushTexture = null;
            }
        }
    }

    /**
     * Computes maskState.highlightValue, the trimmed-mean HSL lightness of texture at pixels where
     * both the highlight mask and texture2 have alpha above 1. All three are cropped to the same
     * enlarged face region. Reads faceRect, drives maskFilter and needs a current GL context for
     * the draws and readbacks.
     */
    public final void measureHighlight(Texture texture, Texture texture2, MaskState maskState) {
        Texture highlightTexture = MaskState.getHighlightTexture(maskState);
        // Nothing to do without the mask, and a value of 0 or more means this face was already
        // measured; reset sets it back to -1.
        if (highlightTexture == null || maskState.highlightValue >= 0.0f) {
            return;
        }

        int textureWidth = texture.getWidth();
        int textureHeight = texture.getHeight();

        float[] coords = faceRect;
        float left = coords[0];
        float top = coords[1];
        float right = coords[2];
        float bottom = coords[3];

        float width = Math.abs(right - left);
        float height = Math.abs(faceRect[3] - faceRect[1]);

        // Expand the face rectangle and convert it from clip space to texture space
        float dx = width * 0.24f;
        // Each side grows by 24% of the width, the top by 52% and the bottom by 14% of the height,
        // clamped to clip space. For faceRect {-0.5, 0.5, 0.5, -0.5}: x1 = -0.74, y1 = min(1,
        // 1.02) = 1, x2 = 0.74, y2 = -0.64.
        float x1 = Math.max(-1.0f, left - dx);
        float y1 = Math.min(1.0f, top + (height * 0.52f));
        float x2 = Math.min(1.0f, right + dx);
        float y2 = Math.max(-1.0f, bottom - (height * 0.14f));

        // Clip space to texture space: the example gives u1 = (-0.74 + 1) / 2 = 0.13, v1 = 1, u2 =
        // 0.87 and v2 = 0.18, so maskWidth is 0.74 and maskHeight is 0.82.
        float u1 = (x1 + 1.0f) / 2.0f;
        float v1 = (y1 + 1.0f) / 2.0f;
        float u2 = (x2 + 1.0f) / 2.0f;
        float v2 = (y2 + 1.0f) / 2.0f;

        float maskWidth = u2 - u1;
        float maskHeight = Math.abs(v2 - v1);
        // Corners in the order bottom-left, bottom-right, top-left, top-right, so maskFilter
        // samples only the face region.
        maskFilter.setTextureCoords(new float[]{u1, v2, u2, v2, u1, v1, u2, v1});

        // Readback size is the region's share of the texture in pixels: a 1080 x 1920 texture and
        // the example region give 799 x 1574.
        int maskW = (int) (textureWidth * maskWidth);
        int maskH = (int) (textureHeight * maskHeight);

        // Only regions whose shorter side exceeds 600 are scaled, down to a shorter side of
        // exactly 600 with the aspect kept, so 799 x 1574 becomes 600 x 1182; smaller regions are
        // read at their own size.
        if (Math.min(maskW, maskH) > 600) {
            int[] scaled = fitToLimit(600, maskW, maskH);
            maskW = scaled[0];
            maskH = scaled[1];
        }

        // First pass draws the frame's face region into the cleared target and reads it back as
        // four bytes per pixel (RGBA), row after row.
        renderTarget.resize(maskW, maskH);
        GLES20.glViewport(0, 0, maskW, maskH);
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        maskFilter.draw(texture.getTextureId(), null, null);
        ByteBuffer maskPixels = DebugLog.readPixels(0, 0, maskW, maskH);
        renderTarget.unbind();

        // The bytes are copied into an array for direct indexing, and the pixel loop uses the
        // array lengths as its bounds.
        byte[] maskPixelArray = new byte[maskPixels.capacity()];
        maskPixels.get(maskPixelArray);
        ((Buffer) maskPixels).clear();

        // Second pass uses the same size and texture coordinates, so byte i of maskArray lies on
        // the same region pixel as byte i of maskPixelArray.
        renderTarget.resize(maskW, maskH);
        GLES20.glViewport(0, 0, maskW, maskH);
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        maskFilter.draw(highlightTexture.getTextureId(), null, null);
        ByteBuffer highlightMask = DebugLog.readPixels(0, 0, maskW, maskH);
        renderTarget.unbind();

        byte[] maskArray = new byte[highlightMask.capacity()];
        highlightMask.get(maskArray);
        ((Buffer) highlightMask).clear();

        // Third pass reads texture2 over the same region, capped at a shorter side of 320 instead
        // of 600; only its alpha is used, to decide which positions are sampled.
        int frameBufferWidth = texture2.getWidth();
        int frameBufferHeight = texture2.getHeight();
        int frameW = (int) (frameBufferWidth * maskWidth);
        int frameH = (int) (frameBufferHeight * maskHeight);

        if (Math.min(frameW, frameH) > 320) {
            int[] scaled = fitToLimit(320, frameW, frameH);
            frameW = scaled[0];
            frameH = scaled[1];
        }

        renderTarget.resize(frameW, frameH);
        GLES20.glViewport(0, 0, frameW, frameH);
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        maskFilter.draw(texture2.getTextureId(), null, null);
        ByteBuffer frameMask = DebugLog.readPixels(0, 0, frameW, frameH);
        renderTarget.unbind();

        byte[] frameArray = new byte[frameMask.capacity()];
        frameMask.get(frameArray);
        ((Buffer) frameMask).clear();

        int arrayLength = maskPixelArray.length;
        int frameLength = frameArray.length;
        int maskLength = maskArray.length;
        // Lightness histogram of the pixels covered by the highlight mask
        int[] histogram = new int[256];
        // Ratios from the frame grid to the mask grid, e.g. 600 / 320 = 1.875 when both shorter
        // sides were capped.
        float scaleX = (float) maskW / frameW;
        float scaleY = (float) maskH / frameH;
        int sampleCount = 0;

        for (int y = 0; y < frameH; y++) {
            for (int x = 0; x < frameW; x++) {
                // Index of the alpha byte of frame pixel (x, y).
                int alphaIndex = (x * 4) + (y * frameW * 4) + 3;
                // Positions where texture2 has alpha 0 or 1 add nothing to the histogram.
                if (alphaIndex >= frameLength || (frameArray[alphaIndex] & 255) <= 1) {
                    continue;
                }

                // Nearest mask pixel by truncation: frame pixel (10, 4) at scale 1.875 maps to
                // mask pixel (18, 7).
                int maskIndex = ((int) (scaleX * x) * 4) + ((int) (scaleY * y) * maskW * 4);
                int maskGreen = maskIndex + 1;
                int maskBlue = maskIndex + 2;
                // Samples whose RGB indices fall outside either readback are logged and skipped
                // instead of throwing.
                if (maskIndex >= arrayLength || maskGreen >= arrayLength || maskBlue >= arrayLength) {
                    Log.e(getClass().getSimpleName(), "calculateValue: texture out of bounds");
                    continue;
                }

                if (maskIndex >= maskLength || maskGreen >= maskLength || maskBlue >= maskLength) {
                    Log.e(getClass().getSimpleName(), "calculateValue: mask out of bounds");
                    continue;
                }

                // & 255 turns the signed Java byte into 0..255 before scaling to 0..1.
                float red = (maskPixelArray[maskIndex] & 255) / 255.0f;
                float green = (maskPixelArray[maskGreen] & 255) / 255.0f;
                float blue = (maskPixelArray[maskBlue] & 255) / 255.0f;
                // Only the mask's alpha selects a sample here; its colour channels are not read.
                int maskAlpha = maskArray[maskIndex + 3] & 255;

                if (maskAlpha > 1) {
                    float maxChannel = Math.max(red, Math.max(green, blue));
                    float minChannel = Math.min(red, Math.min(green, blue));
                    // HSL lightness as a bin in 0..255: RGB bytes (255, 128, 51) give max 1.0 and
                    // min 0.2, so (255 * 1.2) / 2 = bin 153.
                    int lightness = (int) ((255.0f * (maxChannel + minChannel)) / 2.0f);
                    histogram[lightness]++;
                    sampleCount++;
                }
            }
        }

        // Lightness uses the wide trim, which drops the darkest five twelfths and the brightest
        // twelfth of the samples before averaging.
        maskState.highlightValue = trimmedMeanWide(histogram, sampleCount);
    }

    /**
     * Fills the six lightness and saturation values of the shadow mask (isShadow) or the skin mask
     * from texture inside the same enlarged face region. Each of the mask's red, green and blue
     * channels marks its own region, giving three sets of statistics. texture2, the smoothedFrame
     * in processFace, serves only as an alpha gate.
     */
    public final void measureSkinTone(Texture texture, Texture texture2, MaskState maskState, boolean isShadow) {
        Texture maskTexture = isShadow ? MaskState.getShadowTexture(maskState) : MaskState.getSkinTexture(maskState);
        if (maskTexture == null) {
            return;
        }

        // Work is skipped only when all six values of the chosen set are already 0 or more; one
        // negative value re-measures the whole set.
        boolean shadowPending = isShadow &&
                (maskState.shadowLightR < 0.0f || maskState.shadowSatR < 0.0f ||
                        maskState.shadowLightG < 0.0f || maskState.shadowSatG < 0.0f ||
                        maskState.shadowLightB < 0.0f || maskState.shadowSatB < 0.0f);
        boolean skinPending = !isShadow &&
                (maskState.skinLightR < 0.0f || maskState.skinSatR < 0.0f ||
                        maskState.skinLightG < 0.0f || maskState.skinSatG < 0.0f ||
                        maskState.skinLightB < 0.0f || maskState.skinSatB < 0.0f);
        if (!shadowPending && !skinPending) {
            return;
        }

        // Region, sizes and the three readbacks below follow measureHighlight step for step, with
        // maskTexture in place of the highlight mask.
        int textureWidth = texture.getWidth();
        int textureHeight = texture.getHeight();

        float[] coords = faceRect;
        float left = coords[0];
        float top = coords[1];
        float right = coords[2];
        float bottom = coords[3];

        float width = Math.abs(right - left);
        float height = Math.abs(faceRect[3] - faceRect[1]);

        // Expand the face rectangle and convert it from clip space to texture space
        float dx = width * 0.24f;
        float x1 = Math.max(-1.0f, left - dx);
        float y1 = Math.min(1.0f, top + (height * 0.52f));
        float x2 = Math.min(1.0f, right + dx);
        float y2 = Math.max(-1.0f, bottom - (height * 0.14f));

        float u1 = (x1 + 1.0f) / 2.0f;
        float v1 = (y1 + 1.0f) / 2.0f;
        float u2 = (x2 + 1.0f) / 2.0f;
        float v2 = (y2 + 1.0f) / 2.0f;

        float maskWidth = u2 - u1;
        float maskHeight = Math.abs(v2 - v1);
        maskFilter.setTextureCoords(new float[]{u1, v2, u2, v2, u1, v1, u2, v1});

        int maskW = (int) (textureWidth * maskWidth);
        int maskH = (int) (textureHeight * maskHeight);

        if (Math.min(maskW, maskH) > 600) {
            int[] scaled = fitToLimit(600, maskW, maskH);
            maskW = scaled[0];
            maskH = scaled[1];
        }

        renderTarget.resize(maskW, maskH);
        GLES20.glViewport(0, 0, maskW, maskH);
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        maskFilter.draw(texture.getTextureId(), null, null);
        ByteBuffer maskPixels = DebugLog.readPixels(0, 0, maskW, maskH);
        renderTarget.unbind();

        byte[] maskPixelArray = new byte[maskPixels.capacity()];
        maskPixels.get(maskPixelArray);
        ((Buffer) maskPixels).clear();

        renderTarget.resize(maskW, maskH);
        GLES20.glViewport(0, 0, maskW, maskH);
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        // maskTexture is read back on the same grid as the first pass, so the R, G and B bytes at
        // maskIndex belong to the same pixel in both arrays.
        maskFilter.draw(maskTexture.getTextureId(), null, null);
        ByteBuffer skinToneMask = DebugLog.readPixels(0, 0, maskW, maskH);
        renderTarget.unbind();

        byte[] maskArray = new byte[skinToneMask.capacity()];
        skinToneMask.get(maskArray);
        ((Buffer) skinToneMask).clear();

        int frameBufferWidth = texture2.getWidth();
        int frameBufferHeight = texture2.getHeight();
        int frameW = (int) (frameBufferWidth * maskWidth);
        int frameH = (int) (frameBufferHeight * maskHeight);

        if (Math.min(frameW, frameH) > 320) {
            int[] scaled = fitToLimit(320, frameW, frameH);
            frameW = scaled[0];
            frameH = scaled[1];
        }

        renderTarget.resize(frameW, frameH);
        GLES20.glViewport(0, 0, frameW, frameH);
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        maskFilter.draw(texture2.getTextureId(), null, null);
        ByteBuffer frameMask = DebugLog.readPixels(0, 0, frameW, frameH);
        renderTarget.unbind();

        byte[] frameArray = new byte[frameMask.capacity()];
        frameMask.get(frameArray);
        ((Buffer) frameMask).clear();

        int maskArrayLength = maskPixelArray.length;
        int frameArrayLength = frameArray.length;
        int skinArrayLength = maskArray.length;

        // Lightness and saturation histograms, one per mask channel
        int[] lightHistR = new int[256];
        int[] lightHistG = new int[256];
        int[] lightHistB = new int[256];
        int[] satHistR = new int[256];
        int[] satHistG = new int[256];
        int[] satHistB = new int[256];

        float scaleX = (float) maskW / frameW;
        float scaleY = (float) maskH / frameH;

        int countR = 0;
        int countG = 0;
        int countB = 0;

        for (int y = 0; y < frameH; y++) {
            for (int x = 0; x < frameW; x++) {
                int alphaIndex = (x * 4) + (y * frameW * 4) + 3;
                if (alphaIndex >= frameArrayLength || (frameArray[alphaIndex] & 255) <= 1) {
                    continue;
                }

                int maskIndex = ((int) (scaleX * x) * 4) + ((int) (scaleY * y) * maskW * 4);
                int maskGreen = maskIndex + 1;
                int maskBlue = maskIndex + 2;
                if (maskIndex >= maskArrayLength || maskGreen >= maskArrayLength || maskBlue >= maskArrayLength) {
                    Log.e(getClass().getSimpleName(), "calculateValue: texture out of bounds");
                    continue;
                }

                if (maskIndex >= skinArrayLength || maskGreen >= skinArrayLength || maskBlue >= skinArrayLength) {
                    Log.e(getClass().getSimpleName(), "calculateValue: mask out of bounds");
                    continue;
                }

                float r = (maskPixelArray[maskIndex] & 255) / 255.0f;
                float g = (maskPixelArray[maskGreen] & 255) / 255.0f;
                float b = (maskPixelArray[maskBlue] & 255) / 255.0f;

                // Red, green and blue of the mask act as three separate selectors, where
                // measureHighlight reads the mask's alpha.
                int rCheck = maskArray[maskIndex] & 255;
                int gCheck = maskArray[maskGreen] & 255;
                int bCheck = maskArray[maskBlue] & 255;

                // HSL lightness and saturation
                float maxChannel = Math.max(r, Math.max(g, b));
                float minChannel = Math.min(r, Math.min(g, b));
                float lightness = (maxChannel + minChannel) / 2.0f;
                float saturation = maxChannel - minChannel;
                // HSL saturation: a weight of 0 or 1, chosen by whether lightness is at most 0.5,
                // picks one of the two saturation formulas for darker or lighter pixels.
                float satValue = GeometryUtils.lerp(saturation / (2.0f - maxChannel - minChannel), saturation / (maxChannel + minChannel), 0.5 >= lightness ? 1.0f : 0.0f);

                // Both values are in 0..1, so the bins fall in 0..255; lightness 0.6 goes to bin
                // 153.
                int lightBin = (int) (lightness * 255.0f);
                int satBin = (int) (satValue * 255.0f);

                // A pixel counts in every channel histogram whose mask byte exceeds 1, so one
                // pixel can feed two or three regions; each count is that channel's total for the
                // trimmed mean.
                if (rCheck > 1) {
                    lightHistR[lightBin]++;
                    satHistR[satBin]++;
                    countR++;
                }
                if (gCheck > 1) {
                    lightHistG[lightBin]++;
                    satHistG[satBin]++;
                    countG++;
                }
                if (bCheck > 1) {
                    lightHistB[lightBin]++;
                    satHistB[satBin]++;
                    countB++;
                }
            }
        }

        // Lightness takes the wide trim and saturation the narrow one; a channel with no samples
        // stores 0, which also marks it as measured.
        if (isShadow) {
            maskState.shadowLightR = trimmedMeanWide(lightHistR, countR);
            maskState.shadowLightG = trimmedMeanWide(lightHistG, countG);
            maskState.shadowLightB = trimmedMeanWide(lightHistB, countB);
            maskState.shadowSatR = trimmedMeanNarrow(satHistR, countR);
            maskState.shadowSatG = trimmedMeanNarrow(satHistG, countG);
            maskState.shadowSatB = trimmedMeanNarrow(satHistB, countB);
        } else {
            maskState.skinLightR = trimmedMeanWide(lightHistR, countR);
            maskState.skinLightG = trimmedMeanWide(lightHistG, countG);
            maskState.skinLightB = trimmedMeanWide(lightHistB, countB);
            maskState.skinSatR = trimmedMeanNarrow(satHistR, countR);
            maskState.skinSatG = trimmedMeanNarrow(satHistG, countG);
            maskState.skinSatB = trimmedMeanNarrow(satHistB, countB);
        }
    }

    /**
     * Fills any empty mask slot of maskState and keeps textures already present. For each of four
     * asset images, it decodes and uploads the image, then draws it with faceFilter into a new
     * frameBuffer texture. width and height set the aspect of those targets.
     */
    public final void loadMaskTextures(MaskState maskState, int width, int height) {
        Bitmap bitmap;
        if (MaskState.getHighlightTexture(maskState) == null) {
            bitmap = EncryptShaderUtil.instance.getImageFromAsset("shader/faceplump_face.png");
            Texture texture = new Texture(bitmap);
            // The target takes the frame's aspect with its shorter side equal to the asset's
            // longer side: a 512 x 256 asset and a 1080 x 1920 frame give 512 x 910.
            int[] dimensions = fitToLimit(Math.max(texture.getWidth(), texture.getHeight()), width, height);
            int targetW = dimensions[0];
            int targetH = dimensions[1];

            // The asset is drawn with the identity matrix into the new texture, and the
            // framebuffer is unbound before the next draw.
            Texture targetTexture = frameBuffer.createTexture(targetW, targetH);
            frameBuffer.attachOutput(targetTexture);
            faceFilter.drawTexture(texture.getTextureId(), DebugLog.IDENTITY_MATRIX);
            frameBuffer.unbindFramebuffer();
            // Only the upload is released; the drawn target now belongs to maskState and is freed
            // by its releaseTextures.
            texture.release();
            MaskState.setHighlightTexture(maskState, targetTexture);
            BitmapUtil.recycleIfUnused(bitmap);
        }

        // The other three masks follow the same steps, each only when its slot is empty.
        if (MaskState.getShadowTexture(maskState) == null) {
            bitmap = EncryptShaderUtil.instance.getImageFromAsset("shader/faceplump_fen.png");
            Texture texture = new Texture(bitmap);
            int[] dims = fitToLimit(Math.max(texture.getWidth(), texture.getHeight()), width, height);
            int targetW = dims[0];
            int targetH = dims[1];

            Texture shadowTexture = frameBuffer.createTexture(targetW, targetH);
            frameBuffer.attachOutput(shadowTexture);
            faceFilter.drawTexture(texture.getTextureId(), DebugLog.IDENTITY_MATRIX);
            frameBuffer.unbindFramebuffer();
            texture.release();
            MaskState.setShadowTexture(maskState, shadowTexture);
            BitmapUtil.recycleIfUnused(bitmap);
        }

        if (MaskState.getSkinTexture(maskState) == null) {
            bitmap = EncryptShaderUtil.instance.getImageFromAsset("shader/faceplump_nmc.png");
            Texture texture = new Texture(bitmap);
            int[] dims = fitToLimit(Math.max(texture.getWidth(), texture.getHeight()), width, height);
            int targetW = dims[0];
            int targetH = dims[1];

            Texture skinTexture = frameBuffer.createTexture(targetW, targetH);
            frameBuffer.attachOutput(skinTexture);
            faceFilter.drawTexture(texture.getTextureId(), DebugLog.IDENTITY_MATRIX);
            frameBuffer.unbindFramebuffer();
            texture.release();
            MaskState.setSkinTexture(maskState, skinTexture);
            BitmapUtil.recycleIfUnused(bitmap);
        }

        if (MaskState.getBlushTexture(maskState) == null) {
            bitmap = EncryptShaderUtil.instance.getImageFromAsset("shader/faceplump_highlight.png");
            Texture texture = new Texture(bitmap);
            int[] dims = fitToLimit(Math.max(texture.getWidth(), texture.getHeight()), width, height);
            int targetW = dims[0];
            int targetH = dims[1];

            Texture blushTexture = frameBuffer.createTexture(targetW, targetH);
            frameBuffer.attachOutput(blushTexture);
            faceFilter.drawTexture(texture.getTextureId(), DebugLog.IDENTITY_MATRIX);
            frameBuffer.unbindFramebuffer();
            texture.release();
            MaskState.setBlushTexture(maskState, blushTexture);
            BitmapUtil.recycleIfUnused(bitmap);
        }
    }

    /**
     * Draws sourceTexture through skinToneFilter into a new texture of the same size. It uses the
     * current face's shadow mask, blush texture and shadow lightness and saturation, with
     * smoothedFrame as the fourth texture.
     */
    public Texture applyHighlightTone(Texture sourceTexture, float intensity, float v, float s) {
        MaskState maskState = this.maskStates.get(this.faceId);
        // Missing state or inputs return sourceTexture itself, retained, instead of a new texture,
        // so the caller gets a texture back in both cases.
        if (maskState == null || MaskState.getShadowTexture(maskState) == null || MaskState.getBlushTexture(maskState) == null || this.smoothedFrame == null) {
            return sourceTexture.retain();
        }

        Texture resultTexture = frameBuffer.createTexture(sourceTexture.getWidth(), sourceTexture.getHeight());
        frameBuffer.attachOutput(resultTexture);
        // Among the three leading float slots, this pass sends intensity * 0.5 in the first, while
        // applyShadowTone sends s * 0.5 in the third; the remaining arguments line up.
        skinToneFilter.applyUniforms(sourceTexture.getTextureId(), MaskState.getShadowTexture(maskState).getTextureId(), MaskState.getBlushTexture(maskState).getTextureId(), this.smoothedFrame.getTextureId(), intensity * 0.5f, 0.0f, 0.0f, intensity, v, s, maskState.shadowLightR, maskState.shadowLightG, maskState.shadowLightB, maskState.shadowSatR, maskState.shadowSatG, maskState.shadowSatB);
        frameBuffer.unbindFramebuffer();
        return resultTexture;
    }

    /**
     * Same skinToneFilter pass using the skin mask, the sourceTexture field as the fourth texture
     * and the skin lightness and saturation values.
     */
    public Texture applyShadowTone(Texture sourceTexture, float intensity, float v, float s) {
        MaskState maskState = this.maskStates.get(this.faceId);
        if (maskState == null || MaskState.getSkinTexture(maskState) == null || MaskState.getBlushTexture(maskState) == null || this.sourceTexture == null) {
            return sourceTexture.retain();
        }

        Texture resultTexture = frameBuffer.createTexture(sourceTexture.getWidth(), sourceTexture.getHeight());
        frameBuffer.attachOutput(resultTexture);
        skinToneFilter.applyUniforms(sourceTexture.getTextureId(), MaskState.getSkinTexture(maskState).getTextureId(), MaskState.getBlushTexture(maskState).getTextureId(), this.sourceTexture.getTextureId(), 0.0f, 0.0f, s * 0.5f, intensity, v, s, maskState.skinLightR, maskState.skinLightG, maskState.skinLightB, maskState.skinSatR, maskState.skinSatG, maskState.skinSatB);
        frameBuffer.unbindFramebuffer();
        return resultTexture;
    }

    /**
     * Draws sourceTexture through highlightFilter with the highlight mask, the blush texture and
     * the sourceTexture field. It passes intensity, half of intensity as the highlight intensity,
     * and the measured highlightValue as v.
     */
    public Texture applyHighlightBlend(Texture sourceTexture, float intensity) {
        MaskState maskState = this.maskStates.get(this.faceId);
        if (maskState == null || MaskState.getHighlightTexture(maskState) == null || MaskState.getBlushTexture(maskState) == null || this.sourceTexture == null) {
            return sourceTexture.retain();
        }

        Texture resultTexture = frameBuffer.createTexture(sourceTexture.getWidth(), sourceTexture.getHeight());
        frameBuffer.attachOutput(resultTexture);
        highlightFilter.draw(sourceTexture.getTextureId(), MaskState.getHighlightTexture(maskState).getTextureId(), MaskState.getBlushTexture(maskState).getTextureId(), this.sourceTexture.getTextureId(), intensity, intensity * 0.5f, maskState.highlightValue, 0.0f);
        frameBuffer.unbindFramebuffer();
        return resultTexture;
    }

    /**
     * Blurs sourceTexture once into smoothedFrame with a small Gaussian (radius 2, sigma 1), using
     * tempTexture as intermediate storage. It does nothing while a smoothed frame exists, so
     * releaseSmoothedFrame is needed before it rebuilds.
     */
    public final void prepareSmoothedFrame() {
        if (this.smoothedFrame != null) {
            return;
        }

        int width = this.sourceTexture.getWidth();
        int height = this.sourceTexture.getHeight();

        Texture tempTexture = frameBuffer.createTexture(width, height);
        Texture outputTexture = frameBuffer.createTexture(width, height);

        GaussianBlurProcessor processor = this.copyFilter;
        processor.inputTexture = this.sourceTexture;
        processor.tempTexture = tempTexture;
        processor.outputTexture = outputTexture;
        processor.radius = 2;
        processor.sigma = 1.0f;
        // Sample step of one texel, e.g. 1/1080 for a width of 1080.
        processor.stepX = 1.0f / width;
        processor.stepY = 1.0f / height;
        processor.applyBlur();

        // Only the scratch texture is freed; outputTexture stays as smoothedFrame until
        // releaseSmoothedFrame.
        tempTexture.release();
        this.smoothedFrame = outputTexture;
    }

    // Scales width x height so that the shorter side equals limit; returns {width, height}
    public final int[] fitToLimit(int limit, int width, int height) {
        // Height must be non-zero. With limit 600, 1000 x 800 has aspect 1.25 and becomes 750 x
        // 600; 800 x 1000 has aspect 0.8 and becomes 600 x 750.
        float aspect = (float) width / height;
        int outWidth = limit;
        int outHeight = Math.round(limit / aspect);

        if (aspect > 1.0f) {
            outWidth = Math.round(limit * aspect);
            outHeight = limit;
        }

        return new int[]{outWidth, outHeight};
    }

    /**
     * Frees every face's mask textures, the smoothed frame, the four filters and renderTarget;
     * maskStates keeps its entries, now reset.
     */
    public void release() {
        releaseMaskStates();
        releaseSmoothedFrame();
        maskFilter.release();
        highlightFilter.release();
        skinToneFilter.release();
        copyFilter.release();
        renderTarget.release();
    }

    /**
     * Resets rather than removes, so a later processFace for the same id reuses the state and
     * reloads its textures.
     */
    public void releaseMaskStates() {
        for (Integer id : maskStates.keySet()) {
            MaskState state = maskStates.get(id);
            if (state != null) {
                state.reset();
            }
        }
    }

    /**
     * Nulling the field lets prepareSmoothedFrame build a fresh blur on its next call.
     */
    public final void releaseSmoothedFrame() {
        if (this.smoothedFrame != null) {
            this.smoothedFrame.release();
            this.smoothedFrame = null;
        }
    }

    // Mean bin of the histogram after dropping the lowest and the highest twelfth of the samples
    public final float trimmedMeanNarrow(int[] histogram, int total) {
        // No samples give 0, which MaskState treats as a measured value.
        if (total == 0) {
            return 0.0f;
        }

        // Both cuts truncate: 30 samples give 2 each, and fewer than 12 give 0 for both, so the
        // plain mean over all bins is returned.
        int lowerCut = (int) ((1.0f * total) / 12.0f);
        int upperCut = (int) (total / 12.0f);
        int start = 0;
        int end = 255;
        int lowerIndex = 0;
        int upperIndex = 255;

        // Walks inward from both ends, skipping empty bins and subtracting whole bins from each
        // cut until both are used up.
        while (start < end) {
            while (histogram[start] == 0 && start < end) {
                start++;
            }

            int upperValue = histogram[end];
            while (upperValue == 0 && end > start) {
                end--;
                upperValue = histogram[end];
            }

            if (lowerCut > 0) {
                lowerCut -= histogram[start];
                start++;
                if (lowerCut <= 0) {
                    // The bin that uses up a cut is dropped whole, because the kept range starts
                    // after it (the upper side mirrors this), so more samples than the cut can
                    // fall outside the mean.
                    lowerIndex = start;
                }
            }

            if (upperCut > 0) {
                upperCut -= upperValue;
                end--;
                if (upperCut <= 0) {
                    upperIndex = end;
                }
            }

            if (lowerCut <= 0 && upperCut <= 0) {
                break;
            }
        }

        // A crossed range returns 0, as when 12 or more samples all share one bin.
        if (upperIndex < lowerIndex) {
            return 0.0f;
        }

        int count = 0;
        float sum = 0.0f;
        for (int i = lowerIndex; i <= upperIndex; i++) {
            int value = histogram[i];
            count += value;
            sum += value * i;
        }

        // Count-weighted mean bin of the kept range, scaled to 0..1: bins 30 and 40 with 4 samples
        // each give 35 / 255 ≈ 0.137.
        return (count > 0 ? sum / count : 0.0f) / 255.0f;
    }

    /**
     * Per-frame entry for one face: selects it, prepares its MaskState, masks and smoothedFrame,
     * then measures. releaseFrame false drops the cached smoothedFrame so it is rebuilt from the
     * current sourceTexture. resetState false clears the face's textures and values, so everything
     * is reloaded and measured again. faceRect, sourceTexture, frameBuffer and faceFilter must be
     * set beforehand.
     */
    public void processFace(Texture texture, int faceId, int width, int height, boolean releaseFrame, boolean resetState) {
        this.faceId = faceId;
        if (!releaseFrame) {
            releaseSmoothedFrame();
        }

        MaskState maskState = this.maskStates.get(faceId);
        if (maskState == null) {
            maskState = new MaskState();
            this.maskStates.put(faceId, maskState);
        }

        if (!resetState) {
            maskState.reset();
        }

        // Order matters: the measure methods return early without their mask textures, and
        // measureSkinTone reads smoothedFrame's size, so loading and blurring come first.
        loadMaskTextures(maskState, width, height);
        prepareSmoothedFrame();
        // Highlight is measured on sourceTexture and both skin tone sets on the blurred copy;
        // neither measurement reads the other's results.
        measureHighlight(texture, this.sourceTexture, maskState);
        measureSkinTone(texture, this.smoothedFrame, maskState, true);
        measureSkinTone(texture, this.smoothedFrame, maskState, false);
    }

    // Mean bin of the histogram after dropping the lowest five twelfths and the highest twelfth of the samples
    public final float trimmedMeanWide(int[] histogram, int total) {
        // Same walk as trimmedMeanNarrow but with a lower cut of five twelfths, so the mean leans
        // toward the upper bins.
        if (total == 0) {
            return 0.0f;
        }

        // Example with 12 samples: bin 10 holds 3, bin 20 holds 4, bin 30 holds 4 and bin 40 holds
        // 1. The lower cut of 5 drops bin 10 and then all of bin 20, and the upper cut of 1 drops
        // bin 40. That keeps bins 21..39, where only bin 30 is filled, so the result is 30 / 255 ≈
        // 0.118.
        int lowerCut = (int) ((5.0f * total) / 12.0f);
        int upperCut = (int) (total / 12.0f);
        int start = 0;
        int end = 255;
        int lowerIndex = 0;
        int upperIndex = 255;

        while (start < end) {
            while (histogram[start] == 0 && start < end) {
                start++;
            }

            int upperValue = histogram[end];
            while (upperValue == 0 && end > start) {
                end--;
                upperValue = histogram[end];
            }

            if (lowerCut > 0) {
                lowerCut -= histogram[start];
                start++;
                if (lowerCut <= 0) {
                    lowerIndex = start;
                }
            }

            if (upperCut > 0) {
                upperCut -= upperValue;
                end--;
                if (upperCut <= 0) {
                    upperIndex = end;
                }
            }

            if (lowerCut <= 0 && upperCut <= 0) {
                break;
            }
        }

        if (upperIndex < lowerIndex) {
            return 0.0f;
        }

        int count = 0;
        float sum = 0.0f;
        for (int i = lowerIndex; i <= upperIndex; i++) {
            int value = histogram[i];
            count += value;
            sum += value * i;
        }

        return (count > 0 ? sum / count : 0.0f) / 255.0f;
    }
}
