/*
 * Applies per-face eye and region retouching to a GPU texture, one frame at a time. process
 * creates any missing filters through initFilters, checks the EyesInfo settings and the shared
 * face landmarks, then calls applyBeauty. applyBeauty feeds a face mesh to the detail and color
 * filters, then builds five blurred mask textures on the CPU with Android Canvas and OpenCV. It
 * then runs whitening and brightening passes, each gated by an eye-openness test. Each pass
 * renders into a new texture and releases the one before it, so the input texture is released
 * whenever any pass runs. Mask textures last for a single call and are deleted before it returns.
 */
package app.beauty6;

import app.eyes.EyeDetailsFilter;
import app.eyes.EyeFilterPipeline;
import app.eyes.EyeMaskFilter;
import app.eyes.EyeWhitenFilter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.opengl.GLES20;
import android.util.Size;

import com.prilaren.beautycam.gl.renderdata.EyesInfo;

import app.math.ContextHolder;
import app.math.RenderContext;
import app.math.Texture;

import app.bezier.FaceTransform;
import app.bezier.GeometryUtils;
import landmark.PointMath;

import app.bytes.Check;
import app.bytes.CoordUtil;
import app.bytes.LandmarkAverager;

import landmark.EyeKeypoints;
import landmark.FaceLandmarks;
import landmark.FaceLandmarksList;

import app.render6.BaseFilter;
import app.render6.ChannelProgram;
import imagefilter.GlFilter;

import app.shape.Constants;

import app.shader.BitmapUtils;
import app.shader.FloatBuffers;

import app.filter3.BlendFilter;

import java.util.concurrent.ConcurrentHashMap;

import org.opencv.android.Utils;
import org.opencv.core.Mat;
import org.opencv.core.Point;
import org.opencv.imgproc.Imgproc;

public class FaceBeautifier {
    /**
     * Receives the face mesh from FaceTransform on every applyBeauty call and is then given to the
     * detail and color filters as their input stage, so its geometry is set before either of them
     * runs.
     */
    public ChannelProgram smoothFilter;
    public BlendFilter sharpenFilter;
    /**
     * Created by initFilters only while adjustment 18 is set; applyBeauty uses it for the two
     * brighten passes with leftEyeMask and rightEyeMask.
     */
    public EyeMaskFilter brightenFilter;
    /**
     * Created only while adjustment 19 is set; runs first in the chain, reading from smoothFilter.
     */
    public EyeDetailsFilter detailFilter;
    /**
     * Created only while adjustment 20 is set; used for the two whiten passes with the lip and
     * right-brow masks.
     */
    public EyeWhitenFilter whitenFilter;
    /**
     * Created only while adjustment 21 is set; runs after the detail pass on whatever frame that
     * pass produced.
     */
    public EyeFilterPipeline colorFilter;

    /**
     * Replaced with the result of FaceLandmarksList.deepCopy(Constants.faceLandmarks) at the start
     * of each applyBeauty call; release sets it to null.
     */
    public FaceLandmarksList faceData;
    /**
     * Supplies 80 eye keypoint floats per face; it has to be set through setFaceDetector before
     * applyBeauty reaches the keypoint step, and release clears it.
     */
    public EyeKeypoints faceDetector;

    /**
     * Holds the per-effect intensities, the change flag and the adjustment flags read by process,
     * initFilters and applyBeauty; being final, it survives release.
     */
    public final EyesInfo eyesInfo = new EyesInfo();

    // Per-face caches keyed by face index
    public final ConcurrentHashMap<Integer, Integer> leftEyeTextureIds = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<Integer, Integer> leftEyeScales = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<Integer, Integer> leftEyeMaskIds = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<Integer, Integer> lipMaskIds = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<Integer, Integer> lipTextureIds = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<Integer, Float> leftEyeRatios = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<Integer, Float> rightEyeRatios = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<Integer, RectF> leftEyeBounds = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<Integer, RectF> rightEyeBounds = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<Integer, RectF> lipBounds = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<Integer, RectF> rightBrowTextureIds = new ConcurrentHashMap<>();

    // Landmark index lists for the mask contours
    public final int[] leftEyeIndices = {240, 241, 242, 243, 244, 245, 246, 247, 248, 249, 250, 251, 252, 253, 254, 255, 256, 257, 258};
    /**
     * 22 points, 132 to 153, taken from the face landmarks; buildFaceMask, buildLeftEyeMask and
     * buildLipMask all use this contour.
     */
    public final int[] lipIndices = {
            132, 133, 134, 135, 136, 137, 138, 139, 140, 141, 142, 143, 144, 145,
            146, 147, 148, 149, 150, 151, 152, 153
    };
    /**
     * 19 points, 260 to 278, inside the block applyBeauty overwrites with eye-model keypoints;
     * landmark 279 is the center for getRightEyeRadius.
     */
    public final int[] rightEyeIndices = {260, 261, 262, 263, 264, 265, 266, 267, 268, 269, 270, 271, 272, 273, 274, 275, 276, 277, 278};
    /**
     * 22 points, 154 to 175, from the face landmarks; combined with the right eye contour by
     * intersection in buildRightEyeMask and by difference in buildRightBrowMask.
     */
    public final int[] rightBrowIndices = {154, 155, 156, 157, 158, 159, 160, 161, 162, 163, 164, 165, 166, 167, 168, 169, 170, 171, 172, 173, 174, 175};

    /**
     * Runs the full retouch chain for the face at faceIndex and returns the final texture. The
     * input comes back unchanged when the copied list is empty, when eyesInfo reports no change,
     * or when copyFace fails; failures after the color pass return the partly processed frame.
     * faceIndex has to be a valid index into faces, because it is read before copyFace is checked.
     */
    public final Texture applyBeauty(Texture texture, int faceIndex) {
        // Take a copy of the current face data
        if ((faceData = FaceLandmarksList.deepCopy(Constants.faceLandmarks)).count == 0 || !eyesInfo.hasChanged()) {
            return texture;
        }

        final RenderContext context = ContextHolder.getCurrentContext();
        // Get current texture dimensions
        final int textureWidth = texture.getWidth();
        final int textureHeight = texture.getHeight();
        final Size textureSize = new Size(textureWidth, textureHeight);

        // Each side factor is inverse-lerped over 0.5..0.75 from an average of one landmark set,
        // and then scales every intensity applied to its side, so a factor of 0 mutes all passes
        // on that side.
        FaceLandmarks face = faceData.faces[faceIndex];

        // Intensity factor for the first side
        final float firstFactor = GeometryUtils.inverseLerpClamped(
                0.5f, 0.75f, LandmarkAverager.averageFirstSet(face));

        // Intensity factor for the second side
        final float secondFactor = GeometryUtils.inverseLerpClamped(
                0.5f, 0.75f, LandmarkAverager.averageSecondSet(face));

        // Buffers filled by copyFace, 212 floats for the mesh and 4 for the extra points; both are
        // converted to clip coordinates in place before FaceTransform builds the mesh from them.
        float[] faceVertices = new float[212];
        float[] facePoints = new float[4];

        final boolean success = faceData.copyFace(faceIndex, faceVertices, facePoints);
        if (!success) {
            Check.checkCondition(false, "?");
            return texture;
        }

        CoordUtil.toClipCoords(faceVertices);
        CoordUtil.toClipCoords(facePoints);

        FaceTransform.Result r = FaceTransform.compute(faceVertices, facePoints, textureWidth, textureHeight);

        // smoothFilter carries the face mesh and is wired in as the input of both the detail and
        // color filters below, so its coordinates are set first.
        smoothFilter.setVertexCoords(r.vertexCoords);
        smoothFilter.setTextureCoords(r.textureCoords);
        smoothFilter.setDrawOrder(r.drawOrder);

        // Apply detail enhancement first if intensity is positive
        Texture processedFrame;
        // The source texture is released only after detailFilter has produced its output; from
        // here on processedFrame is the single texture the chain continues from.
        if (eyesInfo.detailsIntensity > 0.0f) {
            detailFilter.setInputFilter(smoothFilter);
            detailFilter.setFramebufferPool(context);
            processedFrame = detailFilter.processFrame(texture, textureWidth, textureHeight,
                    eyesInfo.detailsIntensity * firstFactor, eyesInfo.detailsIntensity * secondFactor);
            texture.release(); // Release source texture
        } else {
            processedFrame = texture;
        }

        // Apply color correction if intensity is positive
        if (eyesInfo.colorIntensity > 0.0f) {
            colorFilter.invalidateCache();
            colorFilter.setUpstream(smoothFilter);
            colorFilter.setFramebufferPool(context);
            // The color pass reads whichever frame is current, detail output or original texture,
            // and releases it right after, which also releases the caller's texture when the
            // detail pass was skipped.
            final Texture colorProcessedFrame = colorFilter.processFrame(processedFrame, textureWidth, textureHeight,
                    eyesInfo.colorIntensity * firstFactor, eyesInfo.colorIntensity * secondFactor);
            processedFrame.release(); // Release intermediate texture
            processedFrame = colorProcessedFrame;
        }

        // The 80 floats are x,y pairs; copied to offset 480 they fill landmarks 240 through 279
        // (480 / 2 = 240, 80 / 2 = 40 points), the two eye contours and their centers 259 and 279.
        float[] eyeKeypoints = new float[80];
        boolean exist = faceDetector.fillKeypoints(faceIndex, eyeKeypoints);
        if (!exist) {
            // Without eye keypoints the masks cannot be built, so the frame returns with only
            // detail and color applied.
            Check.checkCondition(false);
            return processedFrame;
        }
        // Copy the face landmarks and overwrite values 480..559 with the eye model's keypoints
        float[] combinedKeypoints = face.points.clone();
        // face.points has to hold at least 560 floats or arraycopy throws; working on a clone
        // leaves face.points itself unchanged.
        System.arraycopy(eyeKeypoints, 0, combinedKeypoints, 480, 80);

        // Landmarks are normalized to the full frame
        final RectF fullFrameNormalized = new RectF(0.0f, 0.0f, 1.0f, 1.0f);
        // Every mask is built with face index 0 and full-frame bounds, and each call allocates a
        // new GL texture; only buildLeftEyeMask records its id, in leftEyeTextureIds under key 0.
        final Integer leftEyeMask = buildLeftEyeMask(0, combinedKeypoints, fullFrameNormalized, textureSize);
        final Integer lipsMask = buildLipMask(0, combinedKeypoints, fullFrameNormalized, textureSize);
        final Integer rightEyeMask = buildRightEyeMask(0, combinedKeypoints, fullFrameNormalized, textureSize);
        final Integer rightBrowMask = buildRightBrowMask(0, combinedKeypoints, fullFrameNormalized, textureSize);
        final Integer faceMask = buildFaceMask(0, combinedKeypoints, fullFrameNormalized, textureSize);

        // A mask counts as missing when it is null or -1; if any one is missing all five are
        // deleted, so none leak, and the frame returns without whitening or brightening.
        if (!isValidMask(leftEyeMask) || !isValidMask(lipsMask) || !isValidMask(rightEyeMask)
                || !isValidMask(rightBrowMask) || !isValidMask(faceMask)) {
            deleteMaskTextures(leftEyeMask, lipsMask, rightEyeMask, rightBrowMask, faceMask);
            return processedFrame;
        }

        // Detect eye openness
        final boolean leftEyeOpen = isLeftEyeOpen(combinedKeypoints, fullFrameNormalized);
        final boolean rightEyeOpen = isRightEyeOpen(combinedKeypoints, fullFrameNormalized);

        // Apply whitening effect if intensity is positive
        if (eyesInfo.whitenIntensity > 0.0f) {
            // Left side
            if (leftEyeOpen) {
                // The left whiten pass uses the rect and mask built from lipIndices, the right
                // pass those built from rightBrowIndices; each writes into a fresh texture and
                // then releases its input.
                whitenFilter.setMaskRect(getLipRect(0, combinedKeypoints, fullFrameNormalized, textureSize));
                whitenFilter.setInputTexture(processedFrame.getTextureId());
                whitenFilter.setMaskTexture(lipsMask);
                whitenFilter.setIntensity(eyesInfo.whitenIntensity * firstFactor);
                whitenFilter.setMaskSize(textureWidth, textureHeight);

                // The new texture is bound as the render target only while render runs, and it is
                // unbound before the previous frame is released.
                final Texture whitenTexture = context.createTexture(textureWidth, textureHeight);
                context.attachOutput(whitenTexture);
                whitenFilter.render();
                context.unbindFramebuffer();

                processedFrame.release(); // Release intermediate texture
                processedFrame = whitenTexture;
            }

            // Right side
            if (rightEyeOpen) {
                // This reads processedFrame as the left pass left it, so the two passes stack when
                // both eyes are open.
                whitenFilter.setMaskRect(getRightBrowRect(0, combinedKeypoints, fullFrameNormalized, textureSize));
                whitenFilter.setInputTexture(processedFrame.getTextureId());
                whitenFilter.setMaskTexture(rightBrowMask);
                whitenFilter.setIntensity(eyesInfo.whitenIntensity * secondFactor);
                whitenFilter.setMaskSize(textureWidth, textureHeight);

                final Texture whitenTexture = context.createTexture(textureWidth, textureHeight);
                context.attachOutput(whitenTexture);
                whitenFilter.render();
                context.unbindFramebuffer();

                processedFrame.release(); // Release intermediate texture
                processedFrame = whitenTexture;
            }
        }

        // Apply brightening effect if intensity is positive
        if (eyesInfo.brightenIntensity > 0.0f) {
            // Left side
            if (leftEyeOpen) {
                // Brighten passes use the eye rects (contour bounds padded by 16 pixels) together
                // with the intersected eye masks.
                final RectF leftEyeBounds = getLeftEyeRect(0, combinedKeypoints, fullFrameNormalized, textureSize);
                brightenFilter.setMaskRect(leftEyeBounds);

                final Texture brightenTexture = context.createTexture(textureWidth, textureHeight);
                context.attachOutput(brightenTexture);
                // No separate render call follows; the output texture stays bound while
                // setMaskUniforms runs, and it replaces processedFrame either way.
                brightenFilter.setMaskUniforms(processedFrame.getTextureId(), leftEyeMask, textureWidth, textureHeight,
                        eyesInfo.brightenIntensity * firstFactor);
                context.unbindFramebuffer();

                processedFrame.release(); // Release intermediate texture
                processedFrame = brightenTexture;
            }

            // Right side
            if (rightEyeOpen) {
                // Uses secondFactor, like every right-side pass.
                final RectF rightEyeBounds = getRightEyeRect(0, combinedKeypoints, fullFrameNormalized, textureSize);
                brightenFilter.setMaskRect(rightEyeBounds);

                final Texture brightenTexture = context.createTexture(textureWidth, textureHeight);
                context.attachOutput(brightenTexture);
                brightenFilter.setMaskUniforms(processedFrame.getTextureId(), rightEyeMask, textureWidth, textureHeight,
                        eyesInfo.brightenIntensity * secondFactor);
                context.unbindFramebuffer();

                processedFrame.release(); // Release intermediate texture
                processedFrame = brightenTexture;
            }
        }

        // Masks last for this call only: all five are deleted here whether or not the passes that
        // read them ran.
        deleteMaskTextures(leftEyeMask, lipsMask, rightEyeMask, rightBrowMask, faceMask);
        return processedFrame;
    }

    /**
     * Deletes each valid id separately; null and -1 entries are skipped, so a partly built set can
     * be passed in.
     */
    private void deleteMaskTextures(Integer... ids) {
        for (Integer id : ids) {
            if (isValidMask(id)) {
                GLES20.glDeleteTextures(1, new int[]{id}, 0);
            }
        }
    }

    /**
     * Builds a closed path through the given landmarks using quadratic segments,
     * offset by the top-left corner of maskRect.
     */
    public final Path buildPath(float[] landmarks, RectF bounds, int[] indices,
                                RectF maskRect, Size size) {
        // Each segment uses the previous point as its control point, which equals the segment's
        // start, so every quadratic degenerates to a straight line and the contour is a polygon
        // through the landmarks.
        Path path = new Path();
        for (int idx = 0; idx < indices.length; idx++) {
            PointF point = toPixelPoint(landmarks, indices[idx], bounds, size);
            if (idx == 0) {
                // maskRect comes from the same pixel space, so subtracting its top-left makes the
                // path local to a bitmap of the rect's size; buildFaceMask passes a zero rect to
                // keep full-frame coordinates.
                path.moveTo(point.x - maskRect.left, point.y - maskRect.top);
            } else {
                PointF previous = toPixelPoint(landmarks, indices[idx - 1], bounds, size);
                float x = previous.x;
                float left = maskRect.left;
                float y = previous.y;
                float top = maskRect.top;
                path.quadTo(x - left, y - top, point.x - left, point.y - top);
            }
        }
        // close adds the edge from the last landmark back to the first; an empty index array gives
        // an empty path.
        path.close();
        return path;
    }

    /**
     * Axis-aligned box of the selected landmarks in flipped pixel space; with an empty index array
     * the sentinels remain, giving left greater than right and a negative width.
     */
    public final RectF computeBounds(float[] landmarks, int[] indices, RectF bounds, Size size) {
        float minX = Float.MAX_VALUE;
        float maxY = -Float.MAX_VALUE;
        float minY = Float.MAX_VALUE;
        float maxX = -Float.MAX_VALUE;
        for (int index : indices) {
            PointF point = toPixelPoint(landmarks, index, bounds, size);
            minX = Math.min(point.x, minX);
            maxX = Math.max(point.x, maxX);
            minY = Math.min(point.y, minY);
            maxY = Math.max(point.y, maxY);
        }
        return new RectF(minX, minY, maxX, maxY);
    }

    /**
     * Per-frame entry point: returns null for null input and creates missing filters on every
     * call. The chain runs only when rendering is enabled, settings have changed and at least one
     * face is present; otherwise the input comes back as is.
     */
    public Texture process(Texture texture, int faceIndex) {
        if (texture == null) {
            return null;
        }
        initFilters();
        EyesInfo info = eyesInfo;
        if (!info.disableRender && info.hasChanged()) {
            FaceLandmarksList currentFaces = Constants.faceLandmarks;
            if (currentFaces != null && currentFaces.count != 0) {
                texture = applyBeauty(texture, faceIndex);
            }
        }
        return texture;
    }

    /**
     * Builds a whole-frame soft mask covering the lipIndices and rightBrowIndices contours,
     * dilated and blurred in step with the larger eye radius. The shown radius methods never
     * return null, so this always reaches the texture upload.
     */
    public final Integer buildFaceMask(int faceIndex, float[] landmarks, RectF bounds, Size size) {
        Float leftRadius = getLeftEyeRadius(faceIndex, landmarks, bounds, size);
        Float rightRadius = getRightEyeRadius(faceIndex, landmarks, bounds, size);
        if (leftRadius != null && rightRadius != null) {
            // The mask is rendered at a reduced size that fits within 320x320
            org.opencv.core.Size fittedSize = PointMath.fitSize(new org.opencv.core.Size(size.getWidth(), size.getHeight()),
                    new RectF(0.0f, 0.0f, 320.0f, 320.0f));
            // The paths below are scaled to this reduced size, while both radii were measured in
            // texture pixels.
            Size maskSize = new Size((int) fittedSize.width, (int) fittedSize.height);
            int maskWidth = maskSize.getWidth();
            int maskHeight = maskSize.getHeight();
            Bitmap.Config config = Bitmap.Config.ARGB_8888;
            Bitmap bitmap = Bitmap.createBitmap(maskWidth, maskHeight, config);
            Canvas canvas = new Canvas(bitmap);
            // The bitmap is cleared to opaque black and the contours are filled with
            // opaque white. Unfilled areas read as zero in the mask.
            canvas.drawColor(Color.BLACK);
            // The setter below repeats the ANTI_ALIAS_FLAG setting.
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setAntiAlias(true);
            paint.setColor(Color.WHITE);
            Path firstPath = buildPath(landmarks, bounds, lipIndices, new RectF(0.0f, 0.0f, 0.0f, 0.0f), maskSize);
            Path secondPath = buildPath(landmarks, bounds, rightBrowIndices, new RectF(0.0f, 0.0f, 0.0f, 0.0f), maskSize);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawPath(firstPath, paint);
            canvas.drawPath(secondPath, paint);
            Mat mat = new Mat();
            Utils.bitmapToMat(bitmap, mat, true);
            // Example: radius 40 gives round(6.0) = 6 dilations with a 3x3 rectangular element
            // (shape 0) and halfSize (int)(6 / 2.0) = 3, already odd, so a 3x3 blur with sigma 3.
            // Radius 60 gives 9 dilations and halfSize 4, stepped down to 3. Dilation needs a
            // radius of at least 10 pixels (round(1.5) = 2); blurring needs at least 4 iterations.
            int iterations = (int) Math.round(Math.max(rightRadius.floatValue(), leftRadius.floatValue()) * 0.15);
            if (iterations > 1) {
                Imgproc.dilate(mat, mat, Imgproc.getStructuringElement(0, new org.opencv.core.Size(3.0, 3.0)),
                        new Point(-1.0, -1.0), iterations);
                // Capping at 11 bounds halfSize at 5, so the blur kernel is never wider than 5.
                int halfSize = (int) (Math.min(iterations, 11) / 2.0f);
                if (halfSize > 1) {
                    // Gaussian kernel size must be odd
                    int kernelSize = halfSize % 2 != 1 ? halfSize - 1 : halfSize;
                    double kernel = kernelSize;
                    Imgproc.GaussianBlur(mat, mat, new org.opencv.core.Size(kernel, kernel), kernel);
                }
            }
            // The output bitmap takes its size from the Mat, which keeps the reduced mask size;
            // the drawing bitmap is recycled before the upload and the mask bitmap after it.
            Bitmap maskBitmap = Bitmap.createBitmap(mat.width(), mat.height(), config);
            Utils.matToBitmap(mat, maskBitmap);
            BitmapUtils.recycle(bitmap);
            int textureId = FloatBuffers.loadTexture(maskBitmap);
            BitmapUtils.recycle(maskBitmap);
            return textureId;
        }
        return null;
    }

    public EyesInfo getEyesInfo() {
        return eyesInfo;
    }

    // Converts a normalized landmark to pixel coordinates with a flipped y axis
    public final PointF toPixelPoint(float[] landmarks, int index, RectF bounds, Size size) {
        // Landmarks are stored as x,y pairs, so index i starts at offset 2i. Example: bounds
        // 0,0,1,1, landmark (0.25, 0.1) and size 1280x720 give x = 0.25 * 1280 = 320 and y = (1 -
        // 0.1) * 720 = 648.
        int offset = index * 2;
        return new PointF((bounds.left + landmarks[offset] * bounds.width()) * size.getWidth(),
                (1.0f - (bounds.top + landmarks[offset + 1] * bounds.height())) * size.getHeight());
    }

    /**
     * A negative inset enlarges the rect, adding 16 pixels per side, so an eye 40 pixels wide
     * gives a rect 72 wide; the left eye mask bitmap takes this size.
     */
    public final RectF getLeftEyeRect(int faceIndex, float[] landmarks, RectF bounds, Size size) {
        RectF rect = computeBounds(landmarks, leftEyeIndices, bounds, size);
        rect.inset(-16.0f, -16.0f);
        return rect;
    }

    // Mean distance from landmark 259 to landmarks 240..258
    public final Float getLeftEyeRadius(int faceIndex, float[] landmarks, RectF bounds, Size size) {
        // Distances are in pixels of size, so the radius scales with texture resolution; the
        // divisor 19 matches the count of landmarks 240 through 258.
        PointF center = toPixelPoint(landmarks, 259, bounds, size);
        float sum = 0.0f;
        for (int index = 240; index <= 258; index++) {
            sum += PointMath.distance(center, toPixelPoint(landmarks, index, bounds, size));
        }
        return sum / 19.0f;
    }

    /**
     * Builds a mask cropped to the left eye rect, from the lipIndices contour intersected with the
     * left eye contour, eroded and then blurred by amounts that grow with the eye radius. The
     * texture id is also stored in leftEyeTextureIds under faceIndex.
     */
    public final Integer buildLeftEyeMask(int faceIndex, float[] landmarks, RectF bounds, Size size) {
        RectF rect = getLeftEyeRect(faceIndex, landmarks, bounds, size);
        Float radius = getLeftEyeRadius(faceIndex, landmarks, bounds, size);
        if (rect == null) {
            return null;
        }
        // Width and height are truncated to whole pixels; the paths are shifted by the rect's
        // top-left so they land inside this bitmap.
        int width = (int) rect.width();
        int height = (int) rect.height();
        Bitmap.Config config = Bitmap.Config.ARGB_8888;
        Bitmap bitmap = Bitmap.createBitmap(width, height, config);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.BLACK);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        Path path = buildPath(landmarks, bounds, lipIndices, rect, size);
        path.op(buildPath(landmarks, bounds, leftEyeIndices, rect, size), Path.Op.INTERSECT);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path, paint);
        Mat mat = new Mat();
        Utils.bitmapToMat(bitmap, mat, true);
        Mat structuringElement = Imgproc.getStructuringElement(0, new org.opencv.core.Size(3.0, 3.0));
        // Example: radius 25 gives round(3.0) = 3 erosions, a 7x7 Gaussian kernel (3 * 2 + 1) and
        // sigma 1; the kernel stays odd for any iteration count.
        int iterations = (int) Math.round(radius.floatValue() * 0.12);
        Imgproc.erode(mat, mat, structuringElement, new Point(-1.0, -1.0), iterations);
        double kernel = iterations * 2 + 1;
        Imgproc.GaussianBlur(mat, mat, new org.opencv.core.Size(kernel, kernel), iterations / 3.0f);
        Bitmap maskBitmap = Bitmap.createBitmap(mat.width(), mat.height(), config);
        Utils.matToBitmap(mat, maskBitmap);
        BitmapUtils.recycle(bitmap);
        int textureId = FloatBuffers.loadTexture(maskBitmap);
        BitmapUtils.recycle(maskBitmap);
        leftEyeTextureIds.put(faceIndex, textureId);
        return textureId;
    }

    /**
     * Applies the same 16-pixel padding as the eye rects to the lipIndices contour; sizes both the
     * lip mask bitmap and the left whiten pass rect.
     */
    public final RectF getLipRect(int faceIndex, float[] landmarks, RectF bounds, Size size) {
        RectF rect = computeBounds(landmarks, lipIndices, bounds, size);
        rect.inset(-16.0f, -16.0f);
        return rect;
    }

    /**
     * Mask of the lipIndices contour with the left eye contour cut out, softened by a fixed 11x11
     * Gaussian with sigma 5.5 and no erosion, so its edge width does not depend on face size.
     */
    public final Integer buildLipMask(int faceIndex, float[] landmarks, RectF bounds, Size size) {
        RectF rect = getLipRect(faceIndex, landmarks, bounds, size);
        int width = (int) rect.width();
        int height = (int) rect.height();
        Bitmap.Config config = Bitmap.Config.ARGB_8888;
        Bitmap bitmap = Bitmap.createBitmap(width, height, config);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.BLACK);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        Path path = buildPath(landmarks, bounds, lipIndices, rect, size);
        Path innerPath = buildPath(landmarks, bounds, leftEyeIndices, rect, size);
        paint.setStyle(Paint.Style.FILL);
        path.op(innerPath, Path.Op.DIFFERENCE);
        canvas.drawPath(path, paint);
        Mat mat = new Mat();
        Utils.bitmapToMat(bitmap, mat, true);
        Imgproc.GaussianBlur(mat, mat, new org.opencv.core.Size(11, 11), 11 / 2.0f);
        Bitmap maskBitmap = Bitmap.createBitmap(mat.width(), mat.height(), config);
        Utils.matToBitmap(mat, maskBitmap);
        BitmapUtils.recycle(bitmap);
        int textureId = FloatBuffers.loadTexture(maskBitmap);
        BitmapUtils.recycle(maskBitmap);
        return textureId;
    }

    /**
     * Same mapping as toPixelPoint but without the y flip or pixel scaling; only the openness
     * checks call it, and they compare a ratio of distances, so the units cancel.
     */
    public final PointF toNormalizedPoint(float[] landmarks, int index, RectF bounds) {
        int offset = index * 2;
        return new PointF(bounds.left + landmarks[offset] * bounds.width(), bounds.top + landmarks[offset + 1] * bounds.height());
    }

    /**
     * Bounds of the right eye contour padded by 16 pixels; sizes the right eye mask and the right
     * brighten pass rect.
     */
    public final RectF getRightEyeRect(int faceIndex, float[] landmarks, RectF bounds, Size size) {
        RectF rect = computeBounds(landmarks, rightEyeIndices, bounds, size);
        rect.inset(-16.0f, -16.0f);
        return rect;
    }

    // Mean distance from landmark 279 to landmarks 260..278
    public final Float getRightEyeRadius(int faceIndex, float[] landmarks, RectF bounds, Size size) {
        // Mirrors getLeftEyeRadius with center 279 and the same 19-point divisor.
        PointF center = toPixelPoint(landmarks, 279, bounds, size);
        float sum = 0.0f;
        for (int index = 260; index <= 278; index++) {
            sum += PointMath.distance(center, toPixelPoint(landmarks, index, bounds, size));
        }
        return sum / 19.0f;
    }

    /**
     * Mirror of buildLeftEyeMask for the right side, except its contour is rightBrowIndices
     * intersected with the right eye contour and its id is not cached.
     */
    public final Integer buildRightEyeMask(int faceIndex, float[] landmarks, RectF bounds, Size size) {
        RectF rect = getRightEyeRect(faceIndex, landmarks, bounds, size);
        Float radius = getRightEyeRadius(faceIndex, landmarks, bounds, size);
        int width = (int) rect.width();
        int height = (int) rect.height();
        Bitmap.Config config = Bitmap.Config.ARGB_8888;
        Bitmap bitmap = Bitmap.createBitmap(width, height, config);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.BLACK);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        Path path = buildPath(landmarks, bounds, rightBrowIndices, rect, size);
        path.op(buildPath(landmarks, bounds, rightEyeIndices, rect, size), Path.Op.INTERSECT);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path, paint);
        Mat mat = new Mat();
        Utils.bitmapToMat(bitmap, mat, true);
        Mat structuringElement = Imgproc.getStructuringElement(0, new org.opencv.core.Size(3.0, 3.0));
        // Same scaling as the left side; for example radius 17 gives round(2.04) = 2 erosions, a
        // 5x5 kernel and sigma about 0.67.
        int iterations = (int) Math.round(radius.floatValue() * 0.12);
        Imgproc.erode(mat, mat, structuringElement, new Point(-1.0, -1.0), iterations);
        double kernel = iterations * 2 + 1;
        Imgproc.GaussianBlur(mat, mat, new org.opencv.core.Size(kernel, kernel), iterations / 3.0f);
        Bitmap maskBitmap = Bitmap.createBitmap(mat.width(), mat.height(), config);
        Utils.matToBitmap(mat, maskBitmap);
        BitmapUtils.recycle(bitmap);
        int textureId = FloatBuffers.loadTexture(maskBitmap);
        BitmapUtils.recycle(maskBitmap);
        return textureId;
    }

    /**
     * Bounds of the rightBrowIndices contour padded by 16 pixels; used for the right brow mask and
     * the right whiten pass.
     */
    public final RectF getRightBrowRect(int faceIndex, float[] landmarks, RectF bounds, Size size) {
        RectF rect = computeBounds(landmarks, rightBrowIndices, bounds, size);
        rect.inset(-16.0f, -16.0f);
        return rect;
    }

    /**
     * rightBrowIndices contour minus the right eye contour, blurred with the same fixed 11x11
     * kernel as buildLipMask.
     */
    public final Integer buildRightBrowMask(int faceIndex, float[] landmarks, RectF bounds, Size size) {
        RectF rect = getRightBrowRect(faceIndex, landmarks, bounds, size);
        if (rect == null) {
            return null;
        }
        int width = (int) rect.width();
        int height = (int) rect.height();
        Bitmap.Config config = Bitmap.Config.ARGB_8888;
        Bitmap bitmap = Bitmap.createBitmap(width, height, config);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.BLACK);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        Path path = buildPath(landmarks, bounds, rightBrowIndices, rect, size);
        Path innerPath = buildPath(landmarks, bounds, rightEyeIndices, rect, size);
        paint.setStyle(Paint.Style.FILL);
        // DIFFERENCE leaves white only where the outer contour is not covered by the eye contour.
        path.op(innerPath, Path.Op.DIFFERENCE);
        canvas.drawPath(path, paint);
        Mat mat = new Mat();
        Utils.bitmapToMat(bitmap, mat, true);
        Imgproc.GaussianBlur(mat, mat, new org.opencv.core.Size(11, 11), 11 / 2.0f);
        Bitmap maskBitmap = Bitmap.createBitmap(mat.width(), mat.height(), config);
        Utils.matToBitmap(mat, maskBitmap);
        BitmapUtils.recycle(bitmap);
        int textureId = FloatBuffers.loadTexture(maskBitmap);
        BitmapUtils.recycle(maskBitmap);
        return textureId;
    }

    /**
     * -1 counts as a failed texture alongside null; every validity check and the delete loop go
     * through here.
     */
    public final boolean isValidMask(Integer maskId) {
        return maskId != null && maskId.intValue() != -1;
    }

    /**
     * Compares the gap between landmarks 72 and 73 with the distance between 104 and 105; the eye
     * counts as open when gap * 6 / reference exceeds 0.1, i.e. the gap exceeds 1/60 of the
     * reference. Example: reference 0.2 and gap 0.004 give 0.024 / 0.2 = 0.12, open. If 104 and
     * 105 coincide, a nonzero gap yields Infinity and reads open, while a zero gap yields NaN and
     * reads closed.
     */
    public final boolean isLeftEyeOpen(float[] landmarks, RectF bounds) {
        PointF upper = toNormalizedPoint(landmarks, 72, bounds);
        PointF lower = toNormalizedPoint(landmarks, 73, bounds);
        float openness = (float) Math.sqrt(Math.pow(upper.x - lower.x, 2.0) + Math.pow(upper.y - lower.y, 2.0));
        PointF first = toNormalizedPoint(landmarks, 104, bounds);
        PointF second = toNormalizedPoint(landmarks, 105, bounds);
        return openness * 6.0f / (float) Math.sqrt(Math.pow(second.x - first.x, 2.0) + Math.pow(second.y - first.y, 2.0)) > 0.1;
    }

    /**
     * Same test with landmarks 75 and 76 against the same 104-105 reference, so both sides share
     * one scale.
     */
    public final boolean isRightEyeOpen(float[] landmarks, RectF bounds) {
        PointF upper = toNormalizedPoint(landmarks, 75, bounds);
        PointF lower = toNormalizedPoint(landmarks, 76, bounds);
        float openness = (float) Math.sqrt(Math.pow(upper.x - lower.x, 2.0) + Math.pow(upper.y - lower.y, 2.0));
        PointF first = toNormalizedPoint(landmarks, 104, bounds);
        PointF second = toNormalizedPoint(landmarks, 105, bounds);
        return openness * 6.0f / (float) Math.sqrt(Math.pow(second.x - first.x, 2.0) + Math.pow(second.y - first.y, 2.0)) > 0.1;
    }

    /**
     * Frees each filter that exists and nulls its field, so initFilters recreates it on the next
     * process call; faceDetector is cleared too and has to be set again with setFaceDetector.
     */
    public void release() {
        faceData = null;
        faceDetector = null;
        ChannelProgram program = smoothFilter;
        if (program != null) {
            program.destroy();
            smoothFilter = null;
        }
        // sharpenFilter is released through its GlFilter type, with dispose rather than destroy.
        GlFilter blend = sharpenFilter;
        if (blend != null) {
            blend.dispose();
            sharpenFilter = null;
        }
        EyeMaskFilter brighten = brightenFilter;
        if (brighten != null) {
            brighten.destroy();
            brightenFilter = null;
        }
        EyeDetailsFilter details = detailFilter;
        if (details != null) {
            details.destroy();
            detailFilter = null;
        }
        EyeWhitenFilter whiten = whitenFilter;
        if (whiten != null) {
            whiten.destroy();
            whitenFilter = null;
        }
        EyeFilterPipeline color = colorFilter;
        if (color != null) {
            color.release();
            colorFilter = null;
        }
    }

    /**
     * Replaces the keypoint source from the next applyBeauty call on.
     */
    public void setFaceDetector(EyeKeypoints faceDetector) {
        this.faceDetector = faceDetector;
    }

    /**
     * smoothFilter and sharpenFilter are created unconditionally; brighten, detail, color and
     * whiten only while eyesInfo reports adjustments 18, 19, 21 and 20 respectively. Nothing is
     * torn down here when an adjustment turns off; only release removes filters.
     */
    public final void initFilters() {
        if (smoothFilter == null) {
            smoothFilter = new ChannelProgram();
        }
        if (sharpenFilter == null) {
            sharpenFilter = new BlendFilter();
        }
        if (eyesInfo.isAdjusted(18) && brightenFilter == null) {
            brightenFilter = new EyeMaskFilter();
        }
        if (eyesInfo.isAdjusted(19) && detailFilter == null) {
            detailFilter = new EyeDetailsFilter();
        }
        if (eyesInfo.isAdjusted(21) && colorFilter == null) {
            colorFilter = new EyeFilterPipeline();
        }
        if (eyesInfo.isAdjusted(20) && whitenFilter == null) {
            whitenFilter = new EyeWhitenFilter();
        }
    }
}
