/*
 * Applies a face-beauty effect to one texture using normalized face landmarks. applyBeauty blurs a
 * reduced copy and smooths the frame with a two-texture warp pass. It then runs an eye-warp pass
 * three times, using eye centres and radii from computePoints, and draws a lookup texture through
 * the ChannelProgram callback. Finally it blends the original, warped and lookup results by
 * strength. setCallback must be called before applyBeauty, and setBuffers supplies the geometry
 * shared by the blur and warp filters.
 */
package app.render6;

import android.graphics.Bitmap;
import android.graphics.PointF;

import app.math.ContextHolder;
import app.math.Texture;
import app.util4.GeometryUtils;
import app.loader.BitmapLoader;
import imagefilter.BlurFilter;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import app.gl.GlUtil;
import gl.shader.BlendFilter;

// Face Beauty
public class FaceBeautyFilter {
    public final FloatBuffer vertexBuffer;
    public final FloatBuffer texCoordBuffer;
    public final BlurFilter blurFilter;
    public final FaceWarpFilter warpFilter;
    public final FaceWarpFilter eyeWarpFilter;
    public final BlendFilter lookupBlendFilter;
    /**
     * Draws lutTexture for applyBeauty, which uses it without a null check.
     */
    public ChannelProgram callback;
    /**
     * Keeps its default 0 when the bitmap fails to load.
     */
    public int lutTexture;
    public float strength;
    /**
     * Eye centres in pixels, filled by computePoints and kept between calls.
     */
    public float[] anchorPoints;
    public float[] secondaryPoints;
    /**
     * Eye radii in pixels, in the same order as anchorPoints and secondaryPoints.
     */
    public float[] offsets;

    public FaceBeautyFilter() {
        // 32 bytes hold eight floats, which is four x,y vertices of a quad.
        vertexBuffer = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder()).asFloatBuffer();
        texCoordBuffer = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder()).asFloatBuffer();
        blurFilter = new BlurFilter();
        warpFilter = new FaceWarpFilter(1);
        eyeWarpFilter = new FaceWarpFilter(2);
        lookupBlendFilter = new BlendFilter();

        Bitmap lutBitmap = BitmapLoader.loadBitmap("");
        if (lutBitmap != null) {
            lutTexture = GlUtil.loadTexture(lutBitmap);
            lutBitmap.recycle();
        }
    }

    /**
     * Runs a two-pass separable blur on a copy at 60% size: a vertical pass into the first
     * texture, then a horizontal pass into the second. The step is 1.5 texels of the reduced size;
     * for a 1000x800 input the copies are 600x480 and the vertical step is 1.5/480 = 0.003125. The
     * intermediate is released, and the caller owns the returned texture.
     */
    public final Texture blurFrame(Texture inputTexture, int width, int height) {
        int blurWidth = (int) (width * 0.6f);
        int blurHeight = (int) (height * 0.6f);
        Texture blurTexture1 = ContextHolder.getCurrentContext().createTexture(blurWidth, blurHeight);
        Texture blurTexture2 = ContextHolder.getCurrentContext().createTexture(blurWidth, blurHeight);

        ContextHolder.getCurrentContext().attachOutput(blurTexture1);
        blurFilter.setOffset(0.0f, 1.5f / blurHeight);
        blurFilter.drawTo(inputTexture, blurTexture1);
        ContextHolder.getCurrentContext().unbindFramebuffer();

        ContextHolder.getCurrentContext().attachOutput(blurTexture2);
        blurFilter.setOffset(1.5f / blurWidth, 0.0f);
        blurFilter.drawTo(blurTexture1, blurTexture2);
        ContextHolder.getCurrentContext().unbindFramebuffer();

        ContextHolder.getCurrentContext().releaseTexture(blurTexture1);

        return blurTexture2;
    }

    /**
     * Consumes texture: it is released before returning, and the caller owns the result. texelSize
     * is scaled by 0.05 inside the warp filter.
     */
    public Texture applyBeauty(Texture texture, float[] faceLandmarks, float[] texelSize) {
        Texture blurredTexture = blurFrame(texture, texture.getWidth(), texture.getHeight());

        Texture warpedTexture = ContextHolder.getCurrentContext().createTexture(texture.getWidth(), texture.getHeight());
        ContextHolder.getCurrentContext().attachOutput(warpedTexture);
        warpFilter.setImageSize(texture.getWidth(), texture.getHeight());
        warpFilter.setTexelSize(texelSize);
        warpFilter.setInputTexture(texture.getTextureId());
        // The first warp pass reads both the sharp frame and its blurred copy.
        warpFilter.setInputTexture2(blurredTexture.getTextureId());
        warpFilter.draw();
        ContextHolder.getCurrentContext().unbindFramebuffer();
        ContextHolder.getCurrentContext().releaseTexture(blurredTexture);

        // If faceLandmarks is null, the eye values from the previous call are used again.
        computePoints(faceLandmarks, texture.getWidth(), texture.getHeight());
        eyeWarpFilter.setImageSize(texture.getWidth(), texture.getHeight());
        eyeWarpFilter.setEyes(anchorPoints, secondaryPoints, offsets);

        // Apply eye warping
        for (int i = 0; i < 3; i++) {
            // Each of the three iterations warps the previous output into a new texture and
            // releases the old one, so the eye effect builds up three times.
            Texture temporaryTexture = ContextHolder.getCurrentContext().createTexture(texture.getWidth(), texture.getHeight());
            ContextHolder.getCurrentContext().attachOutput(temporaryTexture);
            eyeWarpFilter.setInputTexture(warpedTexture.getTextureId());
            eyeWarpFilter.draw();
            ContextHolder.getCurrentContext().unbindFramebuffer();
            ContextHolder.getCurrentContext().releaseTexture(warpedTexture);
            warpedTexture = temporaryTexture;
        }

        Texture lookupTexture = ContextHolder.getCurrentContext().createTexture(texture.getWidth(), texture.getHeight());
        ContextHolder.getCurrentContext().attachOutput(lookupTexture);
        // The callback draws lutTexture on channel 1 into lookupTexture.
        callback.drawTextureWithChannel(lutTexture, GlUtil.textureMatrix, 1);
        ContextHolder.getCurrentContext().unbindFramebuffer();

        Texture resultTexture = ContextHolder.getCurrentContext().createTexture(texture.getWidth(), texture.getHeight());
        ContextHolder.getCurrentContext().attachOutput(resultTexture);
        // Blends the original, warped and lookup textures by strength.
        lookupBlendFilter.render(texture.getTextureId(), warpedTexture.getTextureId(), lookupTexture.getTextureId(), strength, 1);
        ContextHolder.getCurrentContext().unbindFramebuffer();

        ContextHolder.getCurrentContext().releaseTexture(warpedTexture);
        ContextHolder.getCurrentContext().releaseTexture(lookupTexture);
        ContextHolder.getCurrentContext().releaseTexture(texture);

        return resultTexture;
    }

    /**
     * Landmarks 74 and 77 give the two centres, and their distances to landmarks 73 and 76 set the
     * radii. landmarks must hold at least 156 floats, since index 77 reads entries 154 and 155.
     */
    public final void computePoints(float[] faceLandmarks, int width, int height) {
        if (faceLandmarks == null) {
           return;
        }
        PointF leftEyePoint = landmarkPoint(faceLandmarks, 74);
        PointF rightEyePoint = landmarkPoint(faceLandmarks, 77);
        float leftEyeWidth = GeometryUtils.pointDistance(leftEyePoint, landmarkPoint(faceLandmarks, 73));
        float rightEyeWidth = GeometryUtils.pointDistance(rightEyePoint, landmarkPoint(faceLandmarks, 76));

        anchorPoints = new float[]{leftEyePoint.x * width, leftEyePoint.y * height};
        secondaryPoints = new float[]{rightEyePoint.x * width, rightEyePoint.y * height};
        // Each radius is half the normalized distance scaled by height; a distance of 0.1 at
        // height 1000 gives 50 pixels.
        offsets = new float[]{(float) (leftEyeWidth * 0.5) * height, (float) (rightEyeWidth * 0.5) * height};
    }

    // Maps a landmark from [-1, 1] to [0, 1]
    public PointF landmarkPoint(float[] landmarks, int index) {
        // Index 74 reads entries 148 and 149; a value of -0.2 maps to 0.4.
        float x = landmarks[index * 2] * 0.5f + 0.5f;
        float y = landmarks[index * 2 + 1] * 0.5f + 0.5f;
        return new PointF(x, y);
    }

    public void release() {
        blurFilter.destroy();
        warpFilter.release();
        eyeWarpFilter.release();
        lookupBlendFilter.release();
        GlUtil.deleteTexture(lutTexture);
    }

    public void setCallback(ChannelProgram callback) {
        this.callback = callback;
    }

    public void setStrength(float strength) {
        this.strength = strength;
    }

    /**
     * Each put writes from position 0 because the previous call rewound the buffer, so arrays
     * longer than eight floats overflow. The same arrays also go to both warp filters'
     * setMatrices.
     */
    public void setBuffers(float[] vertexCoords, float[] textureCoords) {
        vertexBuffer.put(vertexCoords).position(0);
        texCoordBuffer.put(textureCoords).position(0);
        blurFilter.setBuffers(vertexBuffer, texCoordBuffer);
        warpFilter.setMatrices(vertexCoords, textureCoords);
        eyeWarpFilter.setMatrices(vertexCoords, textureCoords);
    }
}
