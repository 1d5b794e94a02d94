/*
 * Applies face beauty effects to GPU textures and then runs a global colour tuning stage.
 * renderWithFilter looks up the face data for a key and sends the first face through renderFace.
 * renderFace runs a chain of optional passes, each gated by its intensity in beautyInfo, and
 * passes one working texture from pass to pass. It then blends the result over the source and
 * hands it to applyTuning. Filters are created lazily by initFilters, which every render entry
 * calls first, and are kept until release. Eye masks, bounds and scales are cached per face index
 * in concurrent maps so they are built only once.
 */
package app.beauty6;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.opengl.GLES20;
import android.opengl.GLES30;
import android.util.Log;
import android.util.Size;

import com.prilaren.beautycam.gl.renderdata.BeautyInfo;
import com.prilaren.utils.EncryptShaderUtil;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import shader.ImageCache;

import org.opencv.android.Utils;
import org.opencv.core.Mat;
import org.opencv.core.Point;
import org.opencv.imgproc.Imgproc;

import app.reshape2.AlgorithmRegistry;
import app.bezier.FaceTransform;
import landmark.PointMath;
import app.bytes.BitmapUtil;
import app.bytes.CoordUtil;
import app.bytes.CropUtil;
import app.bytes.RectUtil;
import app.video.DebugLog;
import app.face.iris.CropTransform;
import app.filter.AcneFilter;
import app.filter.SkinSmoothFilter;
import imagefilter.BlendFilter;
import app.filter.TuningFilter;
import app.math.ContextHolder;
import app.math.RenderContext;
import app.math.Texture;
import app.render6.BaseFilter;
import app.render6.MaskFilter;
import app.render6.ChannelMaskFilter;
import app.render6.ChannelProgram;
import app.render6.TextureBlendFilter;
import app.render6.MaskMergeFilter;
import app.render6.FaceBeautyFilter;
import app.render6.FilterPipeline;
import app.render6.GaussianBlurProcessor;
import imagefilter.GlFilter;
import app.render6.GlowFilterChain;
import app.render6.IntensityBlendFilter;
import app.render6.MaskProgram;
import app.render6.BeautyPipeline;
import app.render6.PassThroughFilter;
import app.render6.MatteFilter;
import app.render6.TeethFilter;
import app.render6.TextureDrawFilter;
import app.render6.TextureHolder;
import app.shape.Constants;
import app.bezier.GeometryUtils;
import java.util.Optional;

import landmark.EyeKeypoints;
import landmark.FaceDataBuffer;
import landmark.FaceDetectResult;
import landmark.FaceInfo;
import landmark.FaceLandmarks;
import landmark.FaceLandmarksList;
import landmark.FaceState;
import landmark.ModelAsset;
import landmark.TrackState;

/**
 * Holds filter instances, per-face caches and loaded track frames that persist across frames.
 * release must be called on the GL thread to free them.
 */
public class BeautyRenderer {

    /**
     * Settings read on every frame: the isAdjusted flags decide which filters exist, and the
     * intensity fields decide which passes run.
     */
    public final BeautyInfo beautyInfo = new BeautyInfo();

    public Texture inputTexture = null;
    public Texture skinMaskTexture = null;


    /**
     * Per-face caches keyed by face index. The mask ids, bounds and scales are computed on first
     * request and returned unchanged for later frames with the same index.
     */
    public final ConcurrentHashMap<Integer, Integer> leftEyeMaskIds = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<Integer, Integer> rightEyeMaskIds = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<Integer, RectF> leftEyeBounds = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<Integer, RectF> rightEyeBounds = new ConcurrentHashMap<>();

    public final ConcurrentHashMap<Integer, Float> leftEyeScales = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<Integer, Float> rightEyeScales = new ConcurrentHashMap<>();


    /**
     * The 19 left-eye contour points. Point 259 is used as their centre in leftEyeScale, which is
     * why that method divides by 19.
     */
    public final int[] leftEyeIndices = {
            240, 241, 242, 243, 244, 245, 246, 247, 248, 249, 250, 251, 252, 253, 254, 255, 256, 257, 258
    };
    /**
     * The 22 outer contour points. The eye mask is the intersection of this contour with the eye
     * contour.
     */
    public final int[] leftEyeFillIndices = {
            132, 133, 134, 135, 136, 137, 138, 139, 140, 141, 142, 143, 144, 145, 146, 147, 148, 149, 150, 151, 152, 153
    };
    public final int[] rightEyeIndices = {
            260, 261, 262, 263, 264, 265, 266, 267, 268, 269, 270, 271, 272, 273, 274, 275, 276, 277, 278
    };
    public final int[] rightEyeFillIndices = {
            154, 155, 156, 157, 158, 159, 160, 161, 162, 163, 164, 165, 166, 167, 168, 169, 170, 171, 172, 173, 174, 175
    };


    /**
     * One entry per detected face, filled once by loadFrames. The list position matches the face
     * index used by renderFace when it picks an overlay.
     */
    public final List<FaceInfo> faceFrames = new ArrayList<>();

    /**
     * Creates the shared filters if they are missing, and creates feature filters only when their
     * isAdjusted flag is set. A filter stays alive after its flag is cleared. The strengths of
     * white balance and the three tuners are recomputed on every call.
     */
    public final void initFilters() {
        // The image cache loads bitmaps through EncryptShaderUtil from app assets. Several filters
        // use it as their output sink or lookup source.
        if (assetLoader == null) {
            assetLoader = new ImageCache(10, -1L) {
                @Override
                public Bitmap loadBitmap(String fileName) {
                    return EncryptShaderUtil.instance.getImageFromAsset(fileName);
                }
            };
        }
        if (meshRenderer == null) {
            meshRenderer = new ChannelProgram();
        }
        if (meshTexture == null) {
            meshTexture = new MaskProgram();
        }
        if (skinSmoother == null) {
            skinSmoother = new BlendFilter();
        }

        if (blendPass == null) {
            blendPass = new TextureBlendFilter();
        }

        if (this.colorLut == null) {
            this.colorLut = new TextureDrawFilter();
        }
        if (this.baseStage == null) {
            this.baseStage = new GlFilter();
        }

        if (this.warpHelper == null) {
            this.warpHelper = new PassThroughFilter();
        }

        // From here on, a filter left null means its render pass must not run. Each pass is gated
        // both by the same flag here and by its intensity in renderFace.
        if (beautyInfo.isAdjusted(1) && this.teethWhitener == null) {
            this.teethWhitener = new TeethFilter();
        }

        if (beautyInfo.isAdjusted(2) && this.eyebagRemover == null) {
            this.eyebagRemover = new FaceBeautyFilter();
        }

        if (beautyInfo.isAdjusted(3) && this.nasolabialFolder == null) {
            this.nasolabialFolder = new ChannelMaskFilter();
        }

        if (beautyInfo.isAdjusted(5)) {
            if (this.acneRemover == null) {
                this.acneRemover = new AcneFilter();
            }
            if (this.acneMask == null) {
                this.acneMask = new MaskMergeFilter();
            }
        }

        if (beautyInfo.isAdjusted(17) && this.eyeBrightener == null) {
            this.eyeBrightener = new MaskFilter();
        }

        if (beautyInfo.isAdjusted(11) && this.lipBrightener == null) {
            this.lipBrightener = new GlowFilterChain();
        }

        if (beautyInfo.isAdjusted(0) && this.smoother == null) {
            this.smoother = new SkinSmoothFilter();
        }

        if (beautyInfo.isAdjusted(6) && this.skinTexture == null) {
            this.skinTexture = new FilterPipeline();
        }

        if (beautyInfo.isAdjusted(22) && this.clarityFilter == null) {
            this.clarityFilter = new IntensityBlendFilter();
        }


        if ((beautyInfo.isAdjusted(9) || beautyInfo.isAdjusted(7)) && this.matteFilter == null) {
            this.matteFilter = new MatteFilter();
        }

        // Maps skinIntensity from [-1, 1] to [0, 1] with an ease-out curve that keeps the sign.
        // Example: -0.5 gives intensity1 = 1 - 0.5³ = 0.875, then (-0.875 + 1) / 2 = 0.0625. A
        // value of 0 maps to 0.5 and 1 maps to 1.
        float skinV = beautyInfo.skinIntensity;
        float factor = skinV < 0 ? -1.0f : 1.0f;
        float intensity1 = (float) (1 - Math.pow((1 - Math.abs(skinV)), 3));
        float intensityF = (factor * Math.abs(intensity1) + 1.0f) / 2.0f;

        if (beautyInfo.isAdjusted(14) && this.whiteBalance == null) {
            this.whiteBalance = new BeautyPipeline();
            this.whiteBalance.setMode(BeautyPipeline.Mode.MODE_WB, 0);
        }
        // The strength is updated even when flag 14 is now off, as long as the pipeline was
        // created earlier.
        if (this.whiteBalance != null) {
            this.whiteBalance.setStrength(intensityF);
        }

        // Ease-out of tuningIntensity. Example: 0.1 gives 1 - 0.9³ = 0.271.
        float tuningF = (float) (1 - Math.pow((1 - beautyInfo.tuningIntensity), 3));
        if (beautyInfo.isAdjusted(13)) {
            if (this.softenTuner == null) {
                this.softenTuner = new TuningFilter(TuningFilter.SOFTEN);
            }
            if (this.brightenTuner == null) {
                this.brightenTuner = new TuningFilter(TuningFilter.BRIGHTEN);
            }
            if (this.sharpenTuner == null) {
                this.sharpenTuner = new TuningFilter(TuningFilter.SHARPEN);
            }
        }
        if (softenTuner != null) {
            // Soften strength is 0.5 minus the curve clamped to [0, 0.5], scaled to [0, 50]. With
            // 0.271 it is 22.9. It reaches 0 once tuningIntensity is about 0.21 or more.
            float tuningDelta = GeometryUtils.clamp(tuningF, 0.0f, 0.5f);
            tuningDelta = ((0.5f - tuningDelta));
            this.softenTuner.setStrength(tuningDelta * 100);
        }
        if (brightenTuner != null) {
            // Brighten strength lies in [50, 100]. Any curve value below 0.5, such as 0.271, gives
            // 50.
            float tuningDelta = GeometryUtils.clamp(tuningF, 0.5f, 1.0f);
            this.brightenTuner.setStrength(tuningDelta * 100);
        }
        if (sharpenTuner != null) {
            float tuningDelta = GeometryUtils.clamp(tuningF, 0.5f, 1.0f);
            // Sharpen strength is the curve clamped to [0.5, 1], times 100, then clamped to [20,
            // 80]. The effective range is therefore [50, 80].
            tuningDelta = GeometryUtils.clamp(tuningDelta * 100, 20, 80);
            this.sharpenTuner.setStrength(tuningDelta);
        }
    }


    /**
     * Builds a closed path through the given landmarks in pixel space. Each point is shifted by
     * bounds.left and bounds.top so the path fits a bitmap the size of bounds. Each segment ends
     * at the current point and uses the previous point as its control point. close joins the last
     * point back to the first.
     */
    public final Path buildContourPath(float[] landmarks, RectF rect, int[] indices, RectF bounds, Size size) {
        Path segment = new Path();
        PointF prev = null;
        PointF curr = null;
        for (int i = 0; i < indices.length; i++) {
            curr = landmarkPoint(landmarks, indices[i], rect, size);
            if (0 == i) {
                segment.moveTo(curr.x - bounds.left, curr.y - bounds.top);
            } else {
                prev = landmarkPoint(landmarks, indices[i - 1], rect, size);
                segment.quadTo(prev.x - bounds.left, prev.y - bounds.top, curr.x - bounds.left, curr.y - bounds.top);
            }
        }
        segment.close();
        return segment;
    }

    /**
     * Returns the pixel bounding box of the given landmarks. With an empty index array the result
     * stays inverted (left = MAX_VALUE), so RectF.isEmpty reports true.
     */
    public final RectF computeBounds(float[] landmarks, int[] indices, RectF rect, Size preview) {
        float left = Float.MAX_VALUE;
        float right = -Float.MAX_VALUE;
        float top = Float.MAX_VALUE;
        float bottom = -Float.MAX_VALUE;
        for (int i : indices) {
            PointF p = landmarkPoint(landmarks, i, rect, preview);
            left = Math.min(p.x, left);
            right = Math.max(p.x, right);
            top = Math.min(p.y, top);
            bottom = Math.max(p.y, bottom);
        }
        return new RectF(left, top, right, bottom);
    }


    /**
     * 使用滤镜渲染
     *
     * @param src 场景，纹理
     * @param uid 人脸识别结果的查找键
     */
    public Texture renderWithFilter(Texture src, String uid) {
        // A null source returns null before any filter is created.
        if (src == null) {
            return null;
        }
        initFilters();
        // When rendering is disabled the source comes back untouched, but initFilters has already
        // run.
        if (beautyInfo.disableRender) {
            return src;
        }

        FaceDataBuffer buffer = AlgorithmRegistry.instance.lookup(uid);
        // With no face data or zero faces, only the global tuning runs. fallback is true, so white
        // balance still applies without a skin mask.
        if (buffer == null || buffer.getDetectResult() == null || buffer.getDetectResult().count == 0) {
            Texture result = applyTuning(src, true);
            // Leaves the default framebuffer bound for the caller, whichever branch ran.
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            return result;
        } else {
            // Only face 0 is beautified on this path.
            Texture result = renderPrimaryFace(src, buffer.getDetectResult());
            result = applyTuning(result, true);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            return result;
        }
    }


    /**
     * 实现美颜逻辑的主流程
     *
     * @param src         场景纹理
     * @param index       人脸序号
     * @param faceSparkle 人脸关键点
     */
    public Texture renderFace(Texture src, int index, FaceLandmarksList faceSparkle) {
        // Ownership: on the early returns src is returned as is. Once the passes run, src is
        // released at the end and a different reference is returned.
        initFilters();

        if (faceSparkle == null || faceSparkle.count == 0 || !beautyInfo.isFaceAdjusted()) {
            return src;
        }

        // 212 floats hold 106 (x, y) landmarks and 4 floats hold the face box. If copyFace fails,
        // the face is skipped unchanged.
        float[] aiPoints = new float[212];
        float[] aiRect = new float[4];
        boolean success = faceSparkle.copyFace(index, aiPoints, aiRect);
        if (!success) {
            return src;
        }

        loadFrames();
        int texW = src.getWidth(), texH = src.getHeight();
        FaceLandmarks aiFacePoints = faceSparkle.faces[index];
        // faceRect is taken before the clip-space conversion below, so it keeps the original
        // coordinates. The margin code clamps it to [0, 1], so those coordinates are normalized.
        RectF faceRect = RectUtil.toRectF(aiRect);

        CoordUtil.toClipCoords(aiPoints);
        CoordUtil.toClipCoords(aiRect);

        RenderContext ctx = ContextHolder.getCurrentContext();

        // 扩大 margin 避免裁边
        float moreW = faceRect.width() * (0.4f);
        // Example: a face box of (0.3, 0.2, 0.7, 0.8) grows by 0.16 on each side, 0.42 above and
        // 0.18 below. The result is (0.14, 0, 0.86, 0.98) after the top is clamped at 0.
        float moreTop = faceRect.height() * (0.7f);
        float moreBottom = faceRect.height() * (0.3f);
        RectF margin = new RectF(
                Math.max(faceRect.left - moreW, 0f),
                Math.max(faceRect.top - moreTop, 0f),
                Math.min(faceRect.right + moreW, 1f),
                Math.min(faceRect.bottom + moreBottom, 1f)
        );

        // 像素对齐到整数
        margin.left = Math.round(margin.left * texW) * 1.0f / texW;
        // Snaps each edge to a whole texel. Example: with texW = 1080, 0.14 becomes round(151.2) /
        // 1080 = 151 / 1080.
        margin.right = Math.round(margin.right * texW) * 1.0f / texW;
        margin.top = Math.round(margin.top * texH) * 1.0f / texH;
        margin.bottom = Math.round(margin.bottom * texH) * 1.0f / texH;

        // 计算 4 点基准点（UV）
        float baseLeft = margin.left;
        float baseTop = margin.top;
        float baseRight = margin.right;
        float baseBottom = margin.bottom;
        // Texture coordinates of the region's four corners, with y flipped. Order: top-left,
        // top-right, bottom-left, bottom-right.
        float[] quadUV = new float[]{
                baseLeft, 1f - baseTop,
                baseRight, 1f - baseTop,
                baseLeft, 1f - baseBottom,
                baseRight, 1f - baseBottom
        };
        // 计算 4 点基准点（Clip space）
        float[] quadCoords = new float[8];
        // Maps [0, 1] to clip space [-1, 1]. For example, 0.14 becomes -0.72. Several passes below
        // draw only this quad.
        for (int i = 0; i < quadCoords.length; i++) {
            quadCoords[i] = quadUV[i] * 2f - 1f;
        }


        // Only the mirrored transform reaches the mesh programs. currentAffine and inverseAffine
        // feed the acne, smoothing and skin texture passes.
        FaceTransform.Affine currentAffine = FaceTransform.create(aiPoints, aiRect, texW, texH);
        FaceTransform.Affine inverseAffine = FaceTransform.inverse(currentAffine);
        FaceTransform.Affine mirroredAffine = FaceTransform.mirror(currentAffine);
        FaceTransform.Affine mouthAffine = FaceTransform.scaled(currentAffine);


        FaceTransform.AffineProvider affineProducer = new FaceTransform.AffineProvider() {
            @Override
            public FaceTransform.Affine get() {
                return mirrorTransform();
            }

            public FaceTransform.Affine mirrorTransform() {
                return mirroredAffine;
            }
        };


        // meshRenderer and meshTexture are shared mask sources that later passes receive through
        // setCallback, setMask, setMesh, setFilter or setChannelProgram. They must be set up for
        // this face first.
        meshRenderer.applyCoords(affineProducer.get());
        meshTexture.applyCoords(affineProducer.get());


        int currentIndex = faceFrames.size();
        // Uses the loaded track frame for this face index when one exists. Otherwise the overlay
        // is cleared so no frame from another face is reused.
        if (index < currentIndex) {
            FaceInfo frame = faceFrames.get(index);
            meshTexture.setOverlay(frame.trackResult);
        } else {
            meshTexture.setOverlay(null);
        }

        // An extra reference lets each pass release its input without freeing src. If no pass
        // runs, processedTexture stays src and the final blend is skipped.
        Texture processedTexture = src.retain();

        // Shared by the teeth and matte passes as the source of face-region masks for this face.
        FaceMaskLoader paramsProvider = new FaceMaskLoader(aiFacePoints, texW, texH, ctx, assetLoader, meshRenderer, meshTexture);


        // 牙齿美白
        if (beautyInfo.teethIntensity > 0 && teethWhitener.checkRatio(aiRect, aiPoints)) {
            CropTransform cropped = CropUtil.cropAroundSetThree(aiPoints, texW, texH);
            teethWhitener.updateLandmarks(cropped.vertexCoords, cropped.texCoords);
            teethWhitener.setTarget(ctx);
            teethWhitener.setOutputSink(assetLoader);
            Texture temp = teethWhitener.applyTeethWhitening(processedTexture, texW, texH, beautyInfo.teethIntensity * 0.8f, paramsProvider);
            processedTexture.release();
            processedTexture = temp;
        }
        // 黑眼圈
        if (beautyInfo.eyebagIntensity > 0) {
            CropTransform cropped = CropUtil.cropAroundSetOne(aiPoints, texW, texH);
            eyebagRemover.setBuffers(cropped.vertexCoords, cropped.texCoords);
            this.eyebagRemover.setCallback(meshRenderer);
            eyebagRemover.setStrength(beautyInfo.eyebagIntensity);
            // The extra argument is half the face box width and height, in the same units as
            // faceRect.
            processedTexture = eyebagRemover.applyBeauty(processedTexture, aiPoints, new float[]{
                    Math.abs(faceRect.width()) * 0.5f,
                    Math.abs(faceRect.height()) * 0.5f
            });
        }

        // Blends the working texture with a downscaled blur of itself into a new texture sized
        // like src. The previous working texture is then released through the context.
        if (beautyInfo.clarityIntensity > 0) {
            // BlurPass retains the texture itself. blurPass.release() drops only the references
            // BlurPass holds.
            BlurPass blurPass = new BlurPass(processedTexture);
            Texture blurredMask = blurPass.getBlurred();
            Texture newLUTTexture = ctx.copyTexture(src);
            ctx.attachOutput(newLUTTexture);
            clarityFilter.renderIntensityBlend(processedTexture.getTextureId(), blurredMask.getTextureId(), beautyInfo.clarityIntensity);
            ctx.unbindFramebuffer();
            blurPass.release();
            ctx.releaseTexture(processedTexture);
            processedTexture = newLUTTexture;
        }
        if (beautyInfo.nasolabialIntensity > 0) {
            CropTransform cropped = CropUtil.cropAroundSetTwo(aiPoints, texW, texH);
            nasolabialFolder.updateMatrices(cropped.vertexCoords, cropped.texCoords);
            nasolabialFolder.setMask(meshRenderer);
            nasolabialFolder.setStrength(beautyInfo.nasolabialIntensity);
            processedTexture = nasolabialFolder.applyChannelMask(processedTexture);
        }

        // Gated by the flag rather than acneIntensity, because acneRemover and acneMask only exist
        // when flag 5 is set.
        if (beautyInfo.isAdjusted(5)) {
            acneRemover.setCoords(quadCoords, quadUV);
            acneRemover.setMesh(meshRenderer);
            acneRemover.setMatrices(currentAffine.matrix, currentAffine.invMatrix);
            // computeMask returns a texture id, not a Texture. The id is either used directly or
            // merged with the tracked mask.
            int sourceTexture = acneRemover.computeMask(index, processedTexture.getTextureId(), texW, texH, currentAffine.matrix, currentAffine.invMatrix, quadCoords, quadUV);
            // When a tracked face mask exists, the acne pass uses its blurred version merged with
            // the computed mask. Otherwise it falls back to the mask computed above.
            Texture faceTexId = loadFaceMask(index);
            Texture acneResult;
            if (faceTexId != null) {
                Texture tempTex = ctx.createTexture(texW, texH);
                ctx.attachOutput(tempTex);
                acneMask.applyMask(sourceTexture, faceTexId.getTextureId());
                ctx.unbindFramebuffer();
                acneResult = acneRemover.applyAcne(processedTexture, tempTex.getTextureId(), processedTexture.getWidth(), processedTexture.getHeight(), beautyInfo.acneIntensity);
                // The merged mask has been consumed by applyAcne, so both temporaries are freed
                // here.
                faceTexId.release();
                tempTex.release();
            } else {
                acneResult = acneRemover.applyAcne(processedTexture, sourceTexture, processedTexture.getWidth(), processedTexture.getHeight(), beautyInfo.acneIntensity);
            }
            processedTexture.release();
            processedTexture = acneResult;
        }

        // Needs iris keypoints. Without them, or if either eye mask fails, this pass is skipped.
        if (beautyInfo.eyesBrightenIntensity > 0) {
            eyeBrightener.setMatrices(quadCoords, quadUV);
            // 80 floats are 40 points copied in from point 240 (float offset 480). They cover
            // points 240–279: both eye contours and their centre points 259 and 279.
            float[] irisPoints = new float[80];
            EyeKeypoints eyeKeypoints = Constants.eyeKeypoints;
            if (eyeKeypoints != null && eyeKeypoints.fillKeypoints(index, irisPoints)) {
                float[] virtualPoints = aiFacePoints.points.clone();
                System.arraycopy(irisPoints, 0, virtualPoints, 480, 80);
                // A unit rect keeps landmarks in their own normalized units. The preview size then
                // scales them to pixels.
                RectF target = new RectF(0, 0, 1, 1);
                Size preview = new Size(texW, texH);

                Integer leftMaskId = leftEyeMask(index, virtualPoints, target, preview);
                Integer rightMaskId = rightEyeMask(index, virtualPoints, target, preview);
                // Both masks must exist before either eye is brightened. -1 and null mean no mask.
                if (null == leftMaskId || leftMaskId == -1 || null == rightMaskId || rightMaskId == -1) {
                } else {
                    // Each eye is brightened separately and only when open. The mask rect must be
                    // set before each applyMaskBlur because the two eyes share one filter.
                    if (isLeftEyeOpen(virtualPoints, target)) {
                        eyeBrightener.setMaskRect(leftEyeBounds(index, virtualPoints, target, preview));
                        Texture temp = eyeBrightener.applyMaskBlur(processedTexture, leftMaskId, texW, texH, beautyInfo.eyesBrightenIntensity);
                        processedTexture.release();
                        processedTexture = temp;
                    }
                    if (isRightEyeOpen(virtualPoints, target)) {
                        eyeBrightener.setMaskRect(rightEyeBounds(index, virtualPoints, target, preview));
                        Texture temp = eyeBrightener.applyMaskBlur(processedTexture, rightMaskId, texW, texH, beautyInfo.eyesBrightenIntensity);
                        processedTexture.release();
                        processedTexture = temp;
                    }
                }
            }
        }

        if (beautyInfo.lipsBrightenIntensity > 0) {
            CropTransform cropped = CropUtil.cropDefault(aiPoints, texW, texH);
            lipBrightener.setMatrices(cropped.vertexCoords, cropped.texCoords);
            lipBrightener.setFilter(meshRenderer);
            lipBrightener.setStrength(beautyInfo.lipsBrightenIntensity);
            processedTexture = lipBrightener.apply(processedTexture);
        }

        if (beautyInfo.smoothIntensity > 0) {
            smoother.updateMatrices(quadCoords, quadUV);
            smoother.setMask(meshTexture);
            smoother.setMatrix(currentAffine.matrix);
            smoother.setStrength(beautyInfo.smoothIntensity);
            processedTexture = smoother.apply(processedTexture);
        }

        if (beautyInfo.highlightIntensity > 0 || beautyInfo.matteIntensity > 0) {
            Log.e("TAG", "去油光: " + beautyInfo.highlightIntensity + "," + beautyInfo.matteIntensity);
            matteFilter.updateMatrices(quadCoords, quadUV);
            matteFilter.setContext(ctx);
            // The matte strength is scaled by 0.8. The highlight strength is passed unscaled. The
            // working texture is freed through the context rather than by release.
            Texture tempTex = matteFilter.apply(processedTexture, texW, texH, beautyInfo.matteIntensity * 0.8f, beautyInfo.highlightIntensity, paramsProvider, 1);
            ctx.releaseTexture(processedTexture);
            processedTexture = tempTex;
        }

        if (beautyInfo.skinTextureIntensity > 0) {
            skinTexture.updateLandmarks(quadCoords, quadUV);
            skinTexture.setChannelProgram(meshTexture);
            skinTexture.setStrength(beautyInfo.skinTextureIntensity);
            Texture temp = skinTexture.renderPipeline(processedTexture, currentAffine, inverseAffine);
            processedTexture.release();
            processedTexture = temp;
        }


        // Composites the processed result over the original source into a fresh texture, not
        // flipped, so that the region passes merge back into the full frame.
        if (!processedTexture.equals(src)) {
            Texture patchedLUT = ctx.createTexture(texW, texH);
            ctx.attachOutput(patchedLUT);
            this.blendPass.setFlipped(false);
            this.blendPass.render(src.getTextureId(), processedTexture.getTextureId(), null, null);
            ctx.unbindFramebuffer();
            processedTexture.release();
            processedTexture = patchedLUT;
        }

        // Drops the caller's reference. The extra reference taken above is now held by the
        // returned texture or has been released.
        src.release();
        return processedTexture;
    }


    /**
     * 渲染第一张人脸，
     * 见 {@link #renderFace(Texture, int, FaceLandmarksList)}
     *
     * @param src           场景
     * @param faceSparkles 识别的结果
     */
    public Texture renderPrimaryFace(Texture src, FaceLandmarksList faceSparkles) {
        return renderFace(src, 0, faceSparkles);
    }


    /**
     * Tuning only: white balance without a skin mask is skipped because fallback is false.
     */
    public Texture renderTuned(Texture src) {
        return applyTuning(src, false);
    }

    /**
     * Runs white balance, then soften, brighten and sharpen. The texture that enters the tuning
     * chain is released after the soften pass. If tuningIntensity is 0, the input or the
     * white-balanced texture is returned.
     */
    public Texture applyTuning(Texture src, boolean fallback) {
        initFilters();
        Texture processedTexture = src;

        // With a skin mask, white balance is limited to skin. Without one, a full-frame white
        // balance runs only when fallback is set.
        if (beautyInfo.isAdjusted(14)) {
            Texture skinMaskTexId = loadSkinMask();
            if (skinMaskTexId != null) {
                this.whiteBalance.setMaskFrame(skinMaskTexId);
                processedTexture = whiteBalance.applyMask(processedTexture, processedTexture.getWidth(), processedTexture.getHeight());
            } else if (fallback) {
                processedTexture = whiteBalance.processMode(processedTexture, processedTexture.getWidth(), processedTexture.getHeight());
            }
        }

        // Each tuner writes into a new texture of the same size and its input is freed right
        // after. The order is soften, then brighten, then sharpen.
        if (beautyInfo.tuningIntensity > 0) {
            Texture temp = ContextHolder.getCurrentContext().createTexture(processedTexture.getWidth(), processedTexture.getHeight());
            ContextHolder.getCurrentContext().attachOutput(temp);
            softenTuner.render(processedTexture.getTextureId());
            ContextHolder.getCurrentContext().unbindFramebuffer();

            ContextHolder.getCurrentContext().releaseTexture(processedTexture);

            Texture temp2 = ContextHolder.getCurrentContext().createTexture(temp.getWidth(), temp.getHeight());
            ContextHolder.getCurrentContext().attachOutput(temp2);
            brightenTuner.render(temp.getTextureId());
            ContextHolder.getCurrentContext().unbindFramebuffer();

            ContextHolder.getCurrentContext().releaseTexture(temp);

            Texture temp3 = ContextHolder.getCurrentContext().createTexture(temp2.getWidth(), temp2.getHeight());
            ContextHolder.getCurrentContext().attachOutput(temp3);
            sharpenTuner.render(temp2.getTextureId());
            ContextHolder.getCurrentContext().unbindFramebuffer();

            ContextHolder.getCurrentContext().releaseTexture(temp2);

            processedTexture = temp3;
        }

        return processedTexture;
    }


    /**
     * Gaussian-blurs src into a new texture that the caller owns. src itself is not released. The
     * radius scales with width relative to 1080: 1080 px gives 5, 540 px gives round(2.5) = 3, and
     * very narrow images fall back to 1.
     */
    public final Texture blurImage(Texture src) {
        int blurW = src.getWidth(), blurH = src.getHeight();
        Texture blurTex = new Texture(blurW, blurH);
        Texture lutTex = new Texture(blurW, blurH);
        GaussianBlurProcessor gaussianBlurFilter = new GaussianBlurProcessor();
        gaussianBlurFilter.inputTexture = src;
        gaussianBlurFilter.tempTexture = blurTex;
        gaussianBlurFilter.outputTexture = lutTex;
        gaussianBlurFilter.radius = Math.max(Math.round(blurW / 1080f * 5f), 1);
        gaussianBlurFilter.sigma = 5.0f;
        gaussianBlurFilter.stepX = 1.0f / blurW;
        gaussianBlurFilter.stepY = 1.0f / blurH;
        gaussianBlurFilter.applyBlur();
        // The processor and its temporary texture are per call and freed here. Only lutTex
        // survives.
        gaussianBlurFilter.release();
        blurTex.release();
        return lutTex;
    }


    /**
     * Lazily computes and caches one downscaled blur of a source texture. It holds its own
     * reference to the source until release.
     */
    public class BlurPass {
        public Texture blurredTexture;
        public Texture sourceTexture;

        public BlurPass(Texture source) {
            this.sourceTexture = source.retain();
        }

        /**
         * Blurs source into a new width × height texture using the renderer-wide blurParams
         * processor, which is created on first use. The intermediate texture is freed, and the
         * caller owns the returned one.
         */
        public Texture applyBlur(Texture source, int width, int height, int blurRadius, float sigma) {
            RenderContext context = ContextHolder.getCurrentContext();
            Texture blurTexture1 = context.createTexture(width, height);
            Texture blurTexture2 = context.createTexture(width, height);
            if (blurParams == null) {
                blurParams = new GaussianBlurProcessor();
            }
            blurParams.inputTexture = source;
            blurParams.tempTexture = blurTexture1;
            blurParams.outputTexture = blurTexture2;
            blurParams.radius = blurRadius;
            blurParams.sigma = sigma;
            blurParams.stepX = 1.0f / width;
            blurParams.stepY = 1.0f / height;
            blurParams.applyBlur();
            blurTexture1.release();
            return blurTexture2;
        }

        public Texture getBlurred() {
            if (blurredTexture == null) {
                int width = sourceTexture.getWidth();
                int height = sourceTexture.getHeight();
                float maxSize = Math.max(width, height);
                // Caps the long side at 720. Example: 1920×1080 scales by 0.375 to 720×405.
                // Sources of 720 or smaller keep their size.
                float scaleFactor = maxSize > 720.0f ? 720.0f / maxSize : 1.0f;
                int scaledWidth = Math.round(width * scaleFactor);
                int scaledHeight = Math.round(height * scaleFactor);
                blurredTexture = applyBlur(sourceTexture, scaledWidth, scaledHeight, 1, 2.0f);
            }
            return blurredTexture;
        }

        /**
         * Releases only the references this object holds. The caller's own reference to the source
         * is unaffected.
         */
        public void release() {
            sourceTexture.release();
            if (blurredTexture != null) {
                blurredTexture.release();
                blurredTexture = null;
            }
        }
    }

    /**
     * Shared by every BlurPass of this renderer and kept between frames. It is freed in release.
     */
    public GaussianBlurProcessor blurParams;

    public BeautyInfo getBeautyInfo() {
        return beautyInfo;
    }

    /**
     * Maps a landmark, given as a fraction of rect, to pixel coordinates with y flipped. Example:
     * rect (0, 0, 1, 1), preview 1000×800, point (0.25, 0.75) gives (250, 200).
     */
    public final PointF landmarkPoint(float[] points, int index, RectF rect, Size preview) {
        int start = index * 2;
        return new PointF(
                (rect.left + points[start] * rect.width()) * preview.getWidth(),
                (1 - (rect.top + points[start + 1] * rect.height())) * preview.getHeight()
        );
    }

    /**
     * Cached eye box in pixels, grown by 16 px on every side so the eroded and blurred mask has
     * room at its edges. It is recomputed only when missing or empty.
     */
    public final RectF leftEyeBounds(int faceIndex, float[] landmarks, RectF rect, Size preview) {
        RectF bounds = leftEyeBounds.get(faceIndex);
        if (null == bounds || bounds.isEmpty()) {
            bounds = computeBounds(landmarks, leftEyeIndices, rect, preview);
            bounds.inset(-16, -16);
            leftEyeBounds.put(faceIndex, bounds);
        }
        return leftEyeBounds.get(faceIndex);
    }

    /**
     * Eye size measure: the average distance from centre point 259 to the 19 contour points
     * 240–258. It is recomputed only when missing or NaN.
     */
    public final Float leftEyeScale(int faceIndex, float[] landmarks, RectF rect, Size preview) {
        Float scale = leftEyeScales.get(faceIndex);
        if (null == scale || scale.isNaN()) {
            PointF center = landmarkPoint(landmarks, 259, rect, preview);
            float total = 0;
            for (int k = 240; k <= 258; k++) {
                total += PointMath.distance(center, landmarkPoint(landmarks, k, rect, preview));
            }
            leftEyeScales.put(faceIndex, total / 19.0f);
        }
        return leftEyeScales.get(faceIndex);
    }

    /**
     * Builds and caches a soft mask for the left eye, sized to its bounds. A cached id of 0 counts
     * as missing and triggers a rebuild.
     */
    public final Integer leftEyeMask(int faceIndex, float[] landmarks, RectF rect, Size preview) {
        Integer textureId = leftEyeMaskIds.get(faceIndex);
        if (null == textureId || 0 == textureId) {
            RectF region = leftEyeBounds(faceIndex, landmarks, rect, preview);
            Float scale = leftEyeScale(faceIndex, landmarks, rect, preview);

            if (null == region || null == scale) {
                return null;
            }
            // The width and height are truncated to whole pixels.
            Bitmap source = Bitmap.createBitmap((int) region.width(), (int) region.height(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(source);
            canvas.drawColor(Color.BLACK);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.WHITE);
            Path outer = buildContourPath(landmarks, rect, leftEyeFillIndices, region, preview);
            Path inner = buildContourPath(landmarks, rect, leftEyeIndices, region, preview);
            // White is drawn only where the eye contour lies inside the outer contour. Everything
            // else stays black.
            outer.op(inner, Path.Op.INTERSECT);

            paint.setStyle(Paint.Style.FILL);
            canvas.drawPath(outer, paint);
            Mat originalMat = new Mat();
            // 将当前的 Bitmap 拷贝到 Mat 中
            Utils.bitmapToMat(source, originalMat, true);
            org.opencv.core.Size kernelSize = new org.opencv.core.Size(3, 3);
            // 创建一个矩形的结构元素
            Mat erodeKernel = Imgproc.getStructuringElement(Imgproc.MORPH_RECT, kernelSize);
            Point anchor = new Point(-1, -1);
            // Erosion and blur scale with eye size. Example: scale 25 gives 3 erosions, a 7×7
            // kernel and sigma 1.0. A scale below about 4.2 gives 0 iterations, so the blur kernel
            // shrinks to 1×1.
            int iterations = (int) Math.round(scale * 0.12);
            Imgproc.erode(originalMat, originalMat, erodeKernel, anchor, iterations);  // 腐蚀操作
            int kernelLength = iterations * 2 + 1;
            Imgproc.GaussianBlur(originalMat, originalMat, new org.opencv.core.Size(kernelLength, kernelLength), iterations / 3.0f);  // 柔化边缘
            // 将处理好的 Mat 拷贝回新的 Bitmap
            Bitmap generated = Bitmap.createBitmap(originalMat.width(), originalMat.height(), Bitmap.Config.ARGB_8888);
            Utils.matToBitmap(originalMat, generated);
            BitmapUtil.recycleSafely(source);
            // The id returned by hashBitmap is what is cached and later passed to applyMaskBlur as
            // the mask. The bitmap is recycled right after.
            int texId = DebugLog.hashBitmap(generated);
            leftEyeMaskIds.put(faceIndex, texId);
            BitmapUtil.recycleSafely(generated);
        }

        return leftEyeMaskIds.get(faceIndex);
    }

    /**
     * Like landmarkPoint but without y flip or preview scaling, so the result stays in rect units.
     */
    public final PointF landmarkPixel(float[] points, int index, RectF rect) {
        int start = index * 2;
        return new PointF(
                rect.left + points[start] * rect.width(),
                rect.top + points[start + 1] * rect.height()
        );
    }

    /**
     * Same as leftEyeBounds, using the right-eye contour.
     */
    public final RectF rightEyeBounds(int faceIndex, float[] landmarks, RectF rect, Size preview) {
        RectF bounds = rightEyeBounds.get(faceIndex);
        if (null == bounds || bounds.isEmpty()) {
            bounds = computeBounds(landmarks, rightEyeIndices, rect, preview);
            bounds.inset(-16, -16);
            rightEyeBounds.put(faceIndex, bounds);
        }
        return rightEyeBounds.get(faceIndex);
    }

    /**
     * Same as leftEyeScale, with centre point 279 and contour points 260–278.
     */
    public final Float rightEyeScale(int faceIndex, float[] landmarks, RectF rect, Size preview) {
        Float scale = rightEyeScales.get(faceIndex);
        if (null == scale || scale.isNaN()) {
            PointF center = landmarkPoint(landmarks, 279, rect, preview);
            float total = 0;
            for (int k = 260; k <= 278; k++) {
                total += PointMath.distance(center, landmarkPoint(landmarks, k, rect, preview));
            }
            rightEyeScales.put(faceIndex, total / 19.0f);
        }
        return rightEyeScales.get(faceIndex);
    }

    /**
     * Same as leftEyeMask, built from the right-eye contours.
     */
    public final Integer rightEyeMask(int faceIndex, float[] landmarks, RectF rect, Size preview) {
        Integer textureId = rightEyeMaskIds.get(faceIndex);
        if (null == textureId || 0 == textureId) {
            RectF region = rightEyeBounds(faceIndex, landmarks, rect, preview);
            Float scale = rightEyeScale(faceIndex, landmarks, rect, preview);

            if (null == region || null == scale) {
                return null;
            }
            Bitmap source = Bitmap.createBitmap((int) region.width(), (int) region.height(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(source);
            canvas.drawColor(Color.BLACK);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.WHITE);
            Path outer = buildContourPath(landmarks, rect, rightEyeFillIndices, region, preview);
            Path inner = buildContourPath(landmarks, rect, rightEyeIndices, region, preview);
            outer.op(inner, Path.Op.INTERSECT);

            paint.setStyle(Paint.Style.FILL);
            canvas.drawPath(outer, paint);
            Mat originalMat = new Mat();
            Utils.bitmapToMat(source, originalMat, true);
            org.opencv.core.Size kernelSize = new org.opencv.core.Size(3, 3);
            Mat erodeKernel = Imgproc.getStructuringElement(Imgproc.MORPH_RECT, kernelSize);
            Point anchor = new Point(-1, -1);
            int iterations = (int) Math.round(scale * 0.12);
            Imgproc.erode(originalMat, originalMat, erodeKernel, anchor, iterations);
            int kernelLength = iterations * 2 + 1;
            Imgproc.GaussianBlur(originalMat, originalMat, new org.opencv.core.Size(kernelLength, kernelLength), iterations / 3.0f);  // 柔化边缘
            Bitmap generated = Bitmap.createBitmap(originalMat.width(), originalMat.height(), Bitmap.Config.ARGB_8888);
            Utils.matToBitmap(originalMat, generated);
            BitmapUtil.recycleSafely(source);
            int texId = DebugLog.hashBitmap(generated);
            rightEyeMaskIds.put(faceIndex, texId);
            BitmapUtil.recycleSafely(generated);
        }

        return rightEyeMaskIds.get(faceIndex);
    }

    /**
     * Treats the eye as open when 6 × the distance between points 72 and 73, divided by the
     * distance between points 104 and 105, exceeds 0.1. The gap must therefore be more than 1/60
     * of the reference width. Example: a gap of 2 with a width of 100 gives 0.12, which counts as
     * open.
     */
    public final boolean isLeftEyeOpen(float[] landmarks, RectF rect) {
        PointF pointTop = landmarkPixel(landmarks, 72, rect);
        PointF pointMid = landmarkPixel(landmarks, 73, rect);

        float threshold = (float) Math.sqrt(Math.pow(pointTop.x - pointMid.x, 2) + Math.pow(pointTop.y - pointMid.y, 2));

        PointF pointLeft = landmarkPixel(landmarks, 104, rect);
        PointF pointRight = landmarkPixel(landmarks, 105, rect);

        float width = (float) Math.sqrt(Math.pow(pointLeft.x - pointRight.x, 2) + Math.pow(pointLeft.y - pointRight.y, 2));

        float ratio = threshold * 6.0f / width;

        return ratio > 0.1;
    }

    /**
     * Same test as isLeftEyeOpen, using points 75 and 76 and the same 104–105 reference distance.
     */
    public final boolean isRightEyeOpen(float[] landmarks, RectF rect) {
        PointF pointTop = landmarkPixel(landmarks, 75, rect);
        PointF pointMid = landmarkPixel(landmarks, 76, rect);

        float threshold = (float) Math.sqrt(Math.pow(pointTop.x - pointMid.x, 2) + Math.pow(pointTop.y - pointMid.y, 2));

        PointF pointLeft = landmarkPixel(landmarks, 104, rect);
        PointF pointRight = landmarkPixel(landmarks, 105, rect);

        float width = (float) Math.sqrt(Math.pow(pointLeft.x - pointRight.x, 2) +
                Math.pow(pointLeft.y - pointRight.y, 2));

        float ratio = threshold * 6.0f / width;

        return ratio > 0.1;
    }

    /**
     * 按人脸序号加载遮罩纹理并模糊
     */

    public final Texture loadFaceMask(int index) {
        // Returns a blurred mask texture only when the tracked mask has a rect for this face and
        // its bitmap decodes. The caller owns and must release the returned texture.
        TrackState trackState = Constants.moleMask;
        if (trackState != null && trackState.hasRect(index)) {
            Bitmap source = BitmapUtil.decodeBitmap(trackState.name);
            if (source != null) {
                Texture texture = new Texture(source);
                source.recycle();
                Texture blurred = blurImage(texture);
                texture.release();
                return blurred;
            }
        }
        return null;
    }

    /**
     * 加载皮肤遮罩纹理
     */
    public final Texture loadSkinMask() {
        // Without a path there is no mask. Once loaded, the texture is kept and returned on later
        // calls until release clears it.
        String path = beautyInfo.skinMaskFilePath;
        if (path == null) {
            return null;
        }
        if (skinMaskTexture != null) {
            return skinMaskTexture;
        }
        // If decoding fails, nothing is cached and the next call tries again.
        Bitmap source = BitmapUtil.decodeBitmap(path);
        if (source != null) {
            Texture texture = new Texture(source);
            BlendFilter filter = new BlendFilter();
            // The decoded texture is drawn once through a BlendFilter into a same-size copy. The
            // copy is kept, and the bitmap, source texture and filter are freed.
            skinMaskTexture = ContextHolder.getCurrentContext().copyTexture(texture);
            ContextHolder.getCurrentContext().attachOutput(skinMaskTexture);
            filter.render(texture.getTextureId(), null, DebugLog.defaultSource);
            ContextHolder.getCurrentContext().unbindFramebuffer();
            filter.release();
            texture.release();
            source.recycle();
        }
        return skinMaskTexture;
    }

    /**
     * Frees every filter, cached texture and track frame, and sets the fields to null. The next
     * render call then recreates filters through initFilters. It must run with the GL context
     * current because textures are freed through it.
     */
    public void release() {
        Optional.ofNullable(meshRenderer).ifPresent(GlFilter::release);
        Optional.ofNullable(teethWhitener).ifPresent(TeethFilter::release);
        Optional.ofNullable(eyebagRemover).ifPresent(FaceBeautyFilter::release);
        Optional.ofNullable(nasolabialFolder).ifPresent(ChannelMaskFilter::release);
        Optional.ofNullable(eyeBrightener).ifPresent(MaskFilter::release);
        Optional.ofNullable(lipBrightener).ifPresent(GlowFilterChain::release);
        Optional.ofNullable(skinTexture).ifPresent(FilterPipeline::release);
        Optional.ofNullable(smoother).ifPresent(SkinSmoothFilter::release);
        Optional.ofNullable(matteFilter).ifPresent(MatteFilter::release);
        Optional.ofNullable(colorLut).ifPresent(BaseFilter::release);
        Optional.ofNullable(whiteBalance).ifPresent(BeautyPipeline::release);
        Optional.ofNullable(acneRemover).ifPresent(AcneFilter::release);
        Optional.ofNullable(softenTuner).ifPresent(GlFilter::release);
        Optional.ofNullable(clarityFilter).ifPresent(GlFilter::release);
        Optional.ofNullable(brightenTuner).ifPresent(GlFilter::release);
        Optional.ofNullable(sharpenTuner).ifPresent(GlFilter::release);
        Optional.ofNullable(blendPass).ifPresent(BaseFilter::release);
        Optional.ofNullable(meshTexture).ifPresent(GlFilter::release);
        Optional.ofNullable(skinSmoother).ifPresent(BlendFilter::release);
        Optional.ofNullable(inputTexture).ifPresent(texture -> {
            ContextHolder.getCurrentContext().releaseTexture(texture);
        });
        Optional.ofNullable(skinMaskTexture).ifPresent(texture -> {
            ContextHolder.getCurrentContext().releaseTexture(texture);
        });
        Optional.ofNullable(blurParams).ifPresent(GaussianBlurProcessor::release);

        if (baseStage != null) {
            baseStage.release();
            baseStage = null;
        }
        if (acneMask != null) {
            acneMask.release();
            acneMask = null;
        }
        if (warpHelper != null) {
            warpHelper.release();
            warpHelper = null;
        }
        if (assetLoader != null) {
            assetLoader.release();
            assetLoader = null;
        }
        skinSmoother = null;
        meshRenderer = null;
        teethWhitener = null;
        eyebagRemover = null;
        nasolabialFolder = null;
        eyeBrightener = null;
        lipBrightener = null;
        skinTexture = null;
        smoother = null;
        matteFilter = null;
        colorLut = null;
        whiteBalance = null;
        acneRemover = null;
        softenTuner = null;
        brightenTuner = null;
        sharpenTuner = null;
        clarityFilter = null;
        inputTexture = null;
        skinMaskTexture = null;
        blurParams = null;
        // Each loaded frame owns its mask texture, which is freed here before the list is cleared.
        // The next loadFrames call then reloads from the detection result.
        for (FaceInfo frame : faceFrames) {
            frame.trackResult.texture.release();
        }
        faceFrames.clear();
        blendPass = null;
        meshTexture = null;
    }


    /**
     * Reads the detection result only while the list is empty. Later calls reuse the loaded frames
     * until release clears them.
     */
    public final void loadFrames() {
        if (faceFrames.isEmpty()) {
            FaceDetectResult result = Constants.faceDetectResult;
            if (null != result) {
                for (int i = 0; i < result.count; i++) {
                    FaceState bState = result.states[i];
                    ModelAsset modelAsset = result.models[i];
                    // Uploads each model's bytes as a single-channel 8-bit texture of width ×
                    // height, so the data must hold at least width × height bytes.
                    Texture mat = new Texture(GLES20.GL_TEXTURE_2D, 0, GLES30.GL_R8, modelAsset.width, modelAsset.height, 0, GLES30.GL_RED, GLES20.GL_UNSIGNED_BYTE, ByteBuffer.wrap(modelAsset.data));
                    TextureHolder textureHolder = new TextureHolder(modelAsset.values, mat);
                    FaceInfo frame = new FaceInfo();
                    frame.state = bState;
                    frame.trackResult = textureHolder;
                    faceFrames.add(frame);
                }
            }
        }
    }


    /**
     * Composites the processed face region back over the source at the end of renderFace.
     */
    public TextureBlendFilter blendPass;
    /**
     * Receives the mirrored face transform and the per-face overlay. It is passed as the mask to
     * the smoothing and skin texture passes.
     */
    public MaskProgram meshTexture;
    public GlFilter baseStage;
    public MaskMergeFilter acneMask;
    public PassThroughFilter warpHelper;
    public BlendFilter skinSmoother;
    /**
     * Receives the mirrored face transform and is shared as the mask program by the eyebag,
     * nasolabial, acne and lip passes.
     */
    public ChannelProgram meshRenderer;
    public TeethFilter teethWhitener;
    public FaceBeautyFilter eyebagRemover;
    public ChannelMaskFilter nasolabialFolder;
    public MaskFilter eyeBrightener;
    public GlowFilterChain lipBrightener;
    public SkinSmoothFilter smoother;
    public FilterPipeline skinTexture;
    public ImageCache assetLoader;
    public MatteFilter matteFilter;
    public TextureDrawFilter colorLut;
    public BeautyPipeline whiteBalance;
    public AcneFilter acneRemover;
    public IntensityBlendFilter clarityFilter;
    /**
     * The three tuners are created together when flag 13 is set and run in the fixed order soften,
     * brighten, sharpen in applyTuning.
     */
    public TuningFilter softenTuner;
    public TuningFilter brightenTuner;
    public TuningFilter sharpenTuner;
}
