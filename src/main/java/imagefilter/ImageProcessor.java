/*
 * Runs a skin-smoothing pipeline on GL textures from the render context that is current at
 * construction. processImage copies the original and blurs the input heavily three times. It then
 * blurs a smoothed copy more lightly, draws a bitmap mask through the face landmark program and
 * lets the four-texture filter combine them by intensity. getSpotMaskTexture reads three rendered
 * images back to bitmaps, combines them on the CPU with FaceMorph.spot2 and caches the uploaded
 * texture by key. setFaceLandmarks and setScale must be called before processing.
 */
package imagefilter;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.util.ArrayMap;

import com.prilaren.opencv.FaceMorph;

import app.bytes.BitmapUtil;
import app.filter8.SoftFocusPipeline;
import app.math.ContextHolder;
import app.math.RenderContext;
import app.math.Texture;
import app.render6.ChannelProgram;
import app.render6.DirectionalBlurFilter;
import app.render6.FourTextureFilter;
import app.render6.TexelSizeFilter;
import graphics.framebuffer.FrameBuffer;
import app.loader.BitmapLoader;
import app.gl.GlUtil;

public class ImageProcessor {
    public RenderContext framebufferPool;
    public BlendFilter displayFilter;
    public ChannelProgram faceLandmarks;
    public float scaleX;
    public float scaleY;
    public final DirectionalBlurFilter softenFilter;
    public final BlurFilter blurFilter;
    public final TexelSizeFilter bilateralFilter;
    public final FourTextureFilter skinFilter;
    /**
     * Maps a caller's key to a texture id uploaded by getSpotMaskTexture; the ids stay owned here
     * until clearCache.
     */
    public final ArrayMap<Integer, Integer> textureCache;

    /**
     * Two directional passes with blurFilter, vertical into temp and then horizontal into output,
     * each offset being blurRadius over the side length; the caller releases the returned texture.
     */
    public final Texture blurTwoPass(Texture inputTexture, int width, int height, float blurRadius) {
        int halfW = (int)(width * 1.0f);
        int halfH = (int)(height * 1.0f);

        Texture temp = this.framebufferPool.createTexture(halfW, halfH);
        Texture output = this.framebufferPool.createTexture(halfW, halfH);

        this.framebufferPool.attachOutput(temp);
        this.blurFilter.setOffset(0.0f, blurRadius / halfH);
        // drawFrame clears the attached target and draws the input through blurFilter's own
        // coordinate buffers.
        this.blurFilter.drawFrame(inputTexture);
        this.framebufferPool.unbindFramebuffer();

        this.framebufferPool.attachOutput(output);
        this.blurFilter.setOffset(blurRadius / halfW, 0.0f);
        this.blurFilter.drawFrame(temp);
        this.framebufferPool.unbindFramebuffer();

        this.framebufferPool.releaseTexture(temp);
        return output;
    }

    public void clearCache() {
        for (Integer texId : this.textureCache.values()) {
            GlUtil.deleteTexture(texId.intValue());
        }
        this.textureCache.clear();
    }

    public final Texture blurTwoPassSoft(Texture inputTexture, int width, int height, float blurRadius) {
        int halfW = (int)(width * 1.0f);
        int halfH = (int)(height * 1.0f);

        Texture temp = this.framebufferPool.createTexture(halfW, halfH);
        Texture output = this.framebufferPool.createTexture(halfW, halfH);

        this.framebufferPool.attachOutput(temp);
        // Same two-pass order as blurTwoPass, drawn through softenFilter with the offsets passed
        // directly.
        this.softenFilter.drawPass(inputTexture.getTextureId(), 0.0f, blurRadius / halfH);
        this.framebufferPool.unbindFramebuffer();

        this.framebufferPool.attachOutput(output);
        this.softenFilter.drawPass(temp.getTextureId(), blurRadius / halfW, 0.0f);
        this.framebufferPool.unbindFramebuffer();

        this.framebufferPool.releaseTexture(temp);
        return output;
    }
    /**
     * One pass of bilateralFilter into a new texture that the caller must release.
     */
    public final Texture smoothImage(Texture inputTexture, int width, int height) {
        Texture output = this.framebufferPool.createTexture(width, height);
        this.framebufferPool.attachOutput(output);
        this.bilateralFilter.renderTexel(inputTexture.getTextureId(), width, height, 5.0f);
        this.framebufferPool.unbindFramebuffer();
        return output;
    }
    public Texture processImage(Texture blurredInput, int originalTexId, int width, int height, float skinIntensity) {
        Texture originalCopy = this.framebufferPool.createTexture(width, height);
        this.framebufferPool.attachOutput(originalCopy);
        // The original texture is copied through displayFilter with the texture matrix, and the
        // target is cleared first.
        this.displayFilter.render(originalTexId, null, GlUtil.TEXTURE_MATRIX);
        this.framebufferPool.unbindFramebuffer();

        // Example: width 800, height 1000 and both scales 1 give min(1000, 800) = 800, so 800 /
        // 2980 * 2.76 ≈ 0.741; heavyBlur is then 3.705 and the soft pass radius 0.741 * 2.6 ≈
        // 1.93.
        float baseRadius = (Math.min(height * this.scaleX, width * this.scaleY) / 2980.0f) * 2.76f;
        float heavyBlur = baseRadius * 5.0f;
        Texture firstBlur = blurTwoPass(blurredInput, width, height, heavyBlur);
        // Each blur feeds the next, and the one before it is released at once, so at most two
        // heavy results are held.
        Texture secondBlur = blurTwoPass(firstBlur, width, height, heavyBlur);
        framebufferPool.releaseTexture(firstBlur);
        Texture thirdBlur = blurTwoPass(secondBlur, width, height, heavyBlur);
        framebufferPool.releaseTexture(secondBlur);

        Texture smoothed = smoothImage(originalCopy, width, height);
        framebufferPool.releaseTexture(originalCopy);
        Texture bilateral = blurTwoPassSoft(smoothed, width, height, baseRadius * 1.3f * 2.0f);
        this.framebufferPool.releaseTexture(smoothed);

        Bitmap maskBackground = BitmapLoader.load("d901d176befa6769c9ad9f1dd12c9099");
        Texture bg = new Texture(maskBackground);
        BitmapUtil.recycleSafely(maskBackground);

        Texture mask = this.framebufferPool.createTexture(width, height);
        this.framebufferPool.attachOutput(mask);
        // faceLandmarks must be set beforehand, or this call fails on null.
        this.faceLandmarks.drawTexture(bg.getTextureId(), GlUtil.FLIPPED_MATRIX);
        this.framebufferPool.unbindFramebuffer();

        bg.release();

        Texture original = this.framebufferPool.createTexture(width, height);
        this.framebufferPool.attachOutput(original);
        // The inputs go in this order: the blurred input, its triple blur, the soft-blurred smooth
        // copy and the mask, weighted by skinIntensity.
        this.skinFilter.render(blurredInput.getTextureId(), thirdBlur.getTextureId(), bilateral.getTextureId(), mask.getTextureId(), width, height, skinIntensity);
        this.framebufferPool.unbindFramebuffer();

        this.framebufferPool.releaseTexture(thirdBlur);
        this.framebufferPool.releaseTexture(bilateral);
        mask.release();
        // The caller owns the returned texture; blurredInput and originalTexId are left untouched.
        return original;
    }
    public int getSpotMaskTexture(int key, int textureId, int width, int height, float s1, float s2, float[] matrix1, float[] matrix2) {
        // A hit returns the first result for that key, even if the other arguments differ.
        Integer cachedTexture = this.textureCache.get(key);
        if (cachedTexture != null) {
            return cachedTexture.intValue();
        }

        SoftFocusPipeline s1019 = new SoftFocusPipeline();
        s1019.setMatrices(matrix1, matrix2);
        s1019.applyStrength(width, height, s1, s2);
        Texture processed1019 = s1019.process(textureId, width, height);

        FrameBuffer fbo = new FrameBuffer();
        // The same framebuffer is resized and reused for all three readbacks, each with a matching
        // viewport.
        fbo.resize(width, height);
        GLES20.glViewport(0, 0, width, height);
        this.displayFilter.render(processed1019.getTextureId(), GlUtil.FLIPPED_MATRIX, null);
        Bitmap spot2Input1 = GlUtil.readPixels(width, height);
        fbo.unbind();
        s1019.release();

        // --- Load spot2 mask ---
        Bitmap maskBitmap = BitmapLoader.load("8d52ac6074caf08a75a985829bd7d74b");
        Texture spot2MaskTex = new Texture(maskBitmap);
        BitmapUtil.recycleSafely(maskBitmap);

        fbo.resize(width, height);
        GLES20.glViewport(0, 0, width, height);
        this.faceLandmarks.drawTexture(spot2MaskTex.getTextureId(), GlUtil.IDENTITY_MATRIX);
        Bitmap spot2Input2 = GlUtil.readPixels(width, height);
        fbo.unbind();
        spot2MaskTex.release();


        fbo.resize(width, height);
        GLES20.glViewport(0, 0, width, height);
        this.displayFilter.render(textureId, GlUtil.FLIPPED_MATRIX, null);
        Bitmap spot2Source = GlUtil.readPixels(width, height);
        fbo.unbind();
        fbo.release();


        // spot2 takes the source frame, the soft-focus result and the drawn mask, in that order.
        Bitmap spotOutput = FaceMorph.spot2(spot2Source, spot2Input1, spot2Input2);


        BitmapUtil.recycleSafely(spot2Source);
        BitmapUtil.recycleSafely(spot2Input1);
        BitmapUtil.recycleSafely(spot2Input2);

        // A null result returns 0 and caches nothing, so a later call with the same key tries
        // again.
        if (spotOutput == null) return 0;

        int finalTexId = GlUtil.loadTexture(spotOutput);
        BitmapUtil.recycleSafely(spotOutput);

        this.textureCache.put(key, finalTexId);
        return finalTexId;
    }
    public void releaseAll() {
        // faceLandmarks is set from outside and is not destroyed here.
        this.displayFilter.destroy();
        this.softenFilter.destroy();
        this.blurFilter.destroy();
        this.bilateralFilter.destroy();
        this.skinFilter.destroy();
        clearCache();
    }

    public ImageProcessor() {
        this.textureCache = new ArrayMap<Integer, Integer>(4);
        // The context is captured once; textures made later come from it even if another context
        // becomes current.
        this.framebufferPool = ContextHolder.getCurrentContext();
        // BlendFilter reads GL locations in its constructor, so a GL context must be current here.
        this.displayFilter = new BlendFilter();
        this.softenFilter = new DirectionalBlurFilter();
        this.blurFilter = new BlurFilter();
        this.bilateralFilter = new TexelSizeFilter();
        this.skinFilter = new FourTextureFilter();
    }

    public void setFaceLandmarks(ChannelProgram faceLandmarks) {
        this.faceLandmarks = faceLandmarks;
    }

    public void setScale(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    public void setCoords(float[] positions, float[] texCoords) {
        // displayFilter is not updated and keeps its full-quad coordinates.
        this.softenFilter.setCoords(positions, texCoords);
        this.blurFilter.updateBuffers(positions, texCoords);
        this.bilateralFilter.setCoords(positions, texCoords);
        this.skinFilter.setCoords(positions, texCoords);
    }
}
