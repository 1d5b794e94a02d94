/*
 * Runs a GPU beauty pass over a frame texture and returns a new texture holding the result.
 * beautify is the entry point: it creates renderers through initRenderers and looks up landmarks
 * for a process id. When landmarks exist it retouches the first face with applyFaceBeauty, and it
 * always finishes with the global colour chain in applyTuning. applyFaceBeauty stacks per-feature
 * stages, each gated by a BeautyInfo intensity. Each stage hands a new texture to the next and
 * releases the one it replaced. The acne stage also reads pixels back to the CPU, runs a mole
 * detector and blurs the marks it draws into a mask. Renderers and loaded face textures live in
 * fields until release() frees them, and every call expects a current GL context on the calling
 * thread.
 */
package beauty;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.opengl.GLES20;
import android.opengl.GLES30;
import android.util.Log;

import com.weltetec.moledetect.DetectedObj;
import com.weltetec.moledetect.MoleDetectWorker;
import com.prilaren.beautycam.gl.renderdata.BeautyInfo;
import com.prilaren.utils.EncryptShaderUtil;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.opencv.android.Utils;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.Rect;

import app.reshape2.AlgorithmRegistry;

import app.face.iris.CropTransform;

import app.video.DebugLog;

import app.shape.Constants;

import effect.AcneRenderer;
import imagefilter.BlendFilter;

import app.bytes.CoordUtil;
import app.bytes.CropUtil;
import app.bytes.LandmarkAverager;
import app.bytes.RectUtil;

import app.bezier.FaceTransform;
import app.bezier.GeometryUtils;
import landmark.PointMath;

import app.math.ContextHolder;
import app.math.RenderContext;
import app.math.Texture;

import app.context2.GlConstants;

import landmark.FaceDataBuffer;
import landmark.FaceDetectResult;
import landmark.FaceInfo;
import landmark.FaceLandmarks;
import landmark.FaceLandmarksList;
import landmark.FaceState;
import landmark.ModelAsset;
import landmark.TrackState;

import app.beauty6.FaceMaskLoader;

import render.AcneBlurFilter;
import app.render6.BaseFilter;
import render.BlendRenderer;
import app.render6.ChannelProgram;
import app.render6.GaussianBlurProcessor;
import imagefilter.GlFilter;
import app.render6.IntensityBlendFilter;
import render.LutFilter;
import app.render6.MaskProgram;
import render.MatteFilter;
import app.render6.PassThroughFilter;
import app.render6.TextureDrawFilter;
import app.render6.TextureHolder;

import app.beauty7.BigEyeFilter;
import app.beauty7.FaceReshapeProgram;
import app.beauty7.FaceRetouchFilter;
import retouch.SkinSmoothFilter;
import app.beauty7.SmoothFilter;
import app.beauty7.SoftSkinFilter;
import app.beauty7.TeethWhitenFilter;

import shader.ImageCache;

import tone.ContrastRenderer;
import tone.ReleaseHelper;
import tone.SaturationRenderer;
import tone.TuningRenderer;

import java.util.Optional;

public class BeautyPipeline {

    /**
     * Settings read by every stage. initRenderers uses its isAdjusted flags to decide which
     * optional renderers to create, so a flag switched on later gets its renderer on the next
     * beautify call.
     */
    public final BeautyInfo beautyInfo = new BeautyInfo();
    /**
     * In this class it is only freed, through the current RenderContext, in release().
     */
    public Texture sourceTexture = null;
    public Texture resultTexture = null;

    public final ConcurrentHashMap<Integer, Integer> skinToneCache = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<Integer, Integer> sizeCache = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<Integer, RectF> rectCache = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<Integer, RectF> faceRectCache = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<Integer, Float> alphaCache = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<Integer, Float> scaleCache = new ConcurrentHashMap<>();
    public final int[] indexGroupA = new int[]{240, 241, 242, 243, 244, 245, 246, 247, 248, 249, 250, 251, 252, 253, 254, 255, 256, 257, 258};
    public final int[] indexGroupB = new int[]{132, 133, 134, 135, 136, 137, 138, 139, 140, 141, 142, 143, 144, 145, 146, 147, 148, 149, 150, 151, 152, 153};
    public final int[] indexGroupC = new int[]{260, 261, 262, 263, 264, 265, 266, 267, 268, 269, 270, 271, 272, 273, 274, 275, 276, 277, 278};
    public final int[] indexGroupD = new int[]{154, 155, 156, 157, 158, 159, 160, 161, 162, 163, 164, 165, 166, 167, 168, 169, 170, 171, 172, 173, 174, 175};

    /**
     * Filled once by loadNetTextures, one entry per slot of Constants.faceDetectResult.
     * applyFaceBeauty uses the entry at the face index as the smoothRenderer overlay. release()
     * frees each entry's texture and clears the list, so the next face pass loads it again.
     */
    public final List<FaceInfo> faceTextures = new ArrayList<>();
    /**
     * skinRenderer and smoothRenderer receive the face transform on every face pass. skinRenderer
     * is also handed to acneRenderer and to each FaceMaskLoader.
     */
    public ChannelProgram skinRenderer;
    public MaskProgram smoothRenderer;
    public BlendRenderer blendRenderer;
    public LutFilter lutRenderer;
    public PassThroughFilter maskRenderer;
    public GlFilter warpRenderer;
    public TextureDrawFilter colorRenderer;
    /**
     * captureFrame uses this BlendFilter to draw the input texture into a downscaled offscreen
     * target before reading it back; it is created on first use.
     */
    public BlendFilter landmarkDetector = null;
    public BeautyRenderer2.ImageData frameCache = null;
    public AcneRenderer acneRenderer;
    public AcneBlurFilter acneBlurRenderer;
    /**
     * One processor shared by every BlurHelper, created lazily in blurPass and reconfigured field
     * by field on each call before applyBlur runs.
     */
    public GaussianBlurProcessor blurFilter;
    public TeethWhitenFilter toothRenderer;
    public BigEyeFilter eyebagRenderer;
    public FaceRetouchFilter nasolabialRenderer;
    public FaceReshapeProgram eyeBrightenRenderer;
    public SmoothFilter lipsRenderer;
    public SoftSkinFilter textureRenderer;
    public MatteFilter matteRenderer;
    public SkinSmoothFilter sharpenRenderer;
    public TuningRenderer tuningRenderer;
    public ContrastRenderer contrastRenderer;
    public SaturationRenderer saturationRenderer;
    public SkinToneRenderer whiteBalanceRenderer;
    public IntensityBlendFilter clarityRenderer;
    public ImageCache shaderImageLoader;


    /**
     * Returns null for a null source, and returns the source itself when rendering is disabled or
     * nothing is adjusted. Otherwise the face pass runs only when the registry holds at least one
     * landmark set for procId, and even then only face 0 is retouched. In both branches
     * applyTuning takes its own reference to its input, so the intermediate is released
     * afterwards. The default framebuffer is then rebound so later drawing does not land in an
     * offscreen target.
     */
    public Texture beautify(Texture source, String procId) {
        if (source == null) return null;
        initRenderers();
        if (beautyInfo.disableRender || !beautyInfo.isAdjusted()) return source;
        FaceDataBuffer fdb = AlgorithmRegistry.instance.getFaceData(procId);
        boolean shouldSkipFace = fdb == null || fdb.getLandmarks() == null || fdb.getLandmarks().count == 0;
        // Blocks until queued GL commands have completed before the passes below start reading the
        // source texture.
        GLES20.glFinish();
        Texture res;
        if (!shouldSkipFace) {
            Texture faceResult = beautifyFirstFace(source, fdb);
            res = applyTuning(faceResult, beautyInfo, faceResult.getWidth(), faceResult.getHeight());
            faceResult.release();
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        } else {
            res = applyTuning(source, beautyInfo, source.getWidth(), source.getHeight());
            source.release();
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        }
        return res;
    }

    /**
     * Delegates to drawMoleMarks; applyMoleRemoval calls it with the RGBA pixels that captureFrame
     * reads back.
     */
    public final Bitmap detectMoles(final byte[] buffer, int fdbWidth, int fdbHeight, FaceLandmarksList faces) {
        return drawMoleMarks(buffer, fdbWidth, fdbHeight, faces);
    }

    /**
     * Runs the mole detector on an enlarged region around each face. It returns a transparent
     * bitmap with a filled red disc per detection, sized so that neither side exceeds 1080. buffer
     * must hold fdbWidth*fdbHeight*4 bytes to fill the four-channel Mat. Returns null if the net
     * fails to load or anything throws. It also returns null when faces is null or empty, because
     * resultBitmap is then never created. The net is loaded on every call and released in finally
     * only if loading succeeded.
     */
    public final Bitmap drawMoleMarks(final byte[] buffer, int fdbWidth, int fdbHeight, FaceLandmarksList faces) {
        Bitmap resultBitmap = null;
        boolean netReady = false;
        Mat yuvMat = null;
        try {
            if (!MoleDetectWorker.initNet()) {
                return null;
            }
            netReady = true;
            if (faces != null && faces.count > 0) {
                // Four 8-bit channels per pixel, matching the width*height*4 byte layout that
                // captureFrame produces.
                yuvMat = new Mat(fdbHeight, fdbWidth, CvType.CV_8UC4);
                yuvMat.put(0, 0, buffer);
                float[] outputDimensions = {1080f, 1080f};
                int width;
                int height;
                // The output is capped by a 1080x1080 box. When either side is larger, scaleDown2D
                // writes the new size back into outputDimensions, and the rounded values become
                // the bitmap size; otherwise the frame size is kept.
                if ((float) fdbWidth > outputDimensions[0] || (float) fdbHeight > outputDimensions[1]) {
                    GeometryUtils.scaleDown2D((float) fdbWidth, (float) fdbHeight, outputDimensions, outputDimensions);
                    width = Math.round(outputDimensions[0]);
                    height = Math.round(outputDimensions[1]);
                } else {
                    width = fdbWidth;
                    height = fdbHeight;
                }
                TrackState state = new TrackState();
                state.faceIndex = faces.count;
                resultBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(resultBitmap);
                // Starts with every pixel fully transparent, so only the drawn discs carry alpha
                // once the bitmap is uploaded and blurred into a mask.
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                Paint paint = new Paint();
                paint.setColor(Color.RED);
                paint.setAntiAlias(true);
                paint.setStrokeWidth(1f);
                for (int i = 0; i < faces.count; ++i) {
                    float[] bbox = faces.faces[i].bbox;
                    int x0 = Math.round(bbox[0] * (float) fdbWidth);
                    int y0 = Math.round(bbox[1] * (float) fdbHeight);
                    int x1 = Math.round(bbox[2] * (float) fdbWidth);
                    int y1 = Math.round(bbox[3] * (float) fdbHeight);
                    // Boxes are normalized 0..1. They are scaled to pixels and widened by 10% of
                    // the width on each side, 50% of the height above and 10% below, then clamped
                    // to the frame. Example: x 400..600 and y 500..800 become x 380..620 and y
                    // 350..830.
                    int widthOffset = (int) (0.1f * (float) Math.abs(x1 - x0));
                    int heightOffsetA = (int) (0.5f * (float) Math.abs(y1 - y0));
                    int heightOffsetB = (int) (0.1f * (float) Math.abs(y1 - y0));
                    x0 = Math.max(x0 - widthOffset, 0);
                    y0 = Math.max(y0 - heightOffsetA, 0);
                    x1 = Math.min(x1 + widthOffset, fdbWidth);
                    y1 = Math.min(y1 + heightOffsetB, fdbHeight);
                    // OpenCV Rect takes x, y, width and height, so the corner pair is turned into
                    // a size here.
                    Rect roiRect = new Rect(x0, y0, x1 - x0, y1 - y0);
                    Mat roiMat = yuvMat.submat(roiRect);
                    Bitmap roiBitmap = Bitmap.createBitmap(roiRect.width, roiRect.height, Bitmap.Config.ARGB_8888);
                    // matToBitmap requires a bitmap with the same size as the Mat, which roiBitmap
                    // has because both come from roiRect.
                    Utils.matToBitmap(roiMat, roiBitmap);
                    // The submat shares yuvMat's pixels, so releasing it frees only the header;
                    // yuvMat itself is released in finally.
                    roiMat.release();
                    DetectedObj[] detectedObjs = MoleDetectWorker.detectMole(roiBitmap);
                    roiBitmap.recycle();
                    boolean hit = false;
                    if (detectedObjs != null && detectedObjs.length != 0) {
                        for (DetectedObj obj : detectedObjs) {
                            // Keeps detections with a probability of at least 0.1.
                            if (!(obj.prob < 0.1)) {
                                // Circle around the mole, padded by a quarter of its size on each side
                                float padX = 0.25f * obj.w;
                                float padY = 0.25f * obj.h;
                                // Detections are in ROI pixels. They are shifted by the ROI
                                // origin, divided by the frame size and multiplied by the output
                                // size. Example: a 2160-wide frame drawn at 1080, ROI x 400, mole
                                // x 100 and w 20 give a left edge of (400+100-5)/2160*1080 =
                                // 247.5. A 360-degree sweep with useCenter and the default fill
                                // style draws a solid disc.
                                canvas.drawArc((roiRect.x + obj.x - padX) / (float) fdbWidth * (float) width, (roiRect.y + obj.y - padY) / (float) fdbHeight * (float) height, (roiRect.x + obj.x + obj.w + padX) / (float) fdbWidth * (float) width, (roiRect.y + obj.y + obj.h + padY) / (float) fdbHeight * (float) height, 0f, 360f, true, paint);
                                hit = true;
                            }
                        }
                        if (hit) {
                            RectF drawRect = new RectF();
                            drawRect.left = (float) roiRect.x / (float) fdbWidth;
                            drawRect.top = (float) roiRect.y / (float) fdbHeight;
                            drawRect.right = ((float) roiRect.x + (float) roiRect.width) / (float) fdbWidth;
                            drawRect.bottom = ((float) roiRect.y + (float) roiRect.height) / (float) fdbHeight;
                            state.rects.put(i, drawRect);
                        }
                    }
                }
                return resultBitmap;
            }
        } catch (Throwable t) {
            // Any Throwable, errors included, yields null, and the finally block still frees the
            // Mat and the net.
            return null;
        } finally {
            if (yuvMat != null) {
                yuvMat.release();
            }
            if (netReady) {
                MoleDetectWorker.releaseNet();
            }
        }
        return resultBitmap;
    }


    /**
     * Retouches the face at faceIndex and returns a texture holding the result. It returns
     * inputTexture untouched when there are no landmarks, no face setting is adjusted, or copyFace
     * fails for that index. Each enabled stage reads currentTexture, produces a new texture and
     * releases the old one, so the order of the blocks is the order in which the effects stack.
     * The renderer fields used by a stage must already exist from initRenderers.
     */
    public Texture applyFaceBeauty(Texture inputTexture, int faceIndex, FaceDataBuffer faceDataBuffer) {
        initRenderers();
        FaceLandmarksList faceList = faceDataBuffer.getLandmarks();
        if (faceList == null || faceList.count == 0 || !beautyInfo.isFaceAdjusted()) return inputTexture;
        float[] landmarks = new float[212];
        float[] bbox = new float[4];
        if (!faceList.copyFace(faceIndex, landmarks, bbox)) return inputTexture;

        loadNetTextures();
        int width = inputTexture.getWidth();
        int height = inputTexture.getHeight();
        FaceLandmarks currentFace = faceList.faces[faceIndex];
        // faceRect is built before the coordinate conversion below, so it stays in the normalized
        // units that the expansion math clamps to 0..1.
        RectF faceRect = RectUtil.toRectF(bbox);
        CoordUtil.toClipCoords(landmarks);
        CoordUtil.toClipCoords(bbox);
        RenderContext ctx = ContextHolder.getCurrentContext();
        // The crop grows by 40% of the face width on each side, 70% of its height above and 30%
        // below, and is clamped to the frame. Example: a face from 0.40 to 0.60 wide grows by 0.08
        // per side to 0.32..0.68.
        float xExpand = faceRect.width() * 0.4f;
        float topExpand = faceRect.height() * 0.7f;
        float bottomExpand = faceRect.height() * 0.3f;
        RectF expandedRect = new RectF(Math.max(faceRect.left - xExpand, 0f), Math.max(faceRect.top - topExpand, 0f), Math.min(faceRect.right + xExpand, 1f), Math.min(faceRect.bottom + bottomExpand, 1f));
        // Each edge snaps to a whole pixel. Example: a left edge of 0.3215 at width 1000 is 321.5
        // px, which rounds to 322 and becomes 0.322.
        expandedRect.left = Math.round(expandedRect.left * (float) width) * 1f / (float) width;
        expandedRect.right = Math.round(expandedRect.right * (float) width) * 1f / (float) width;
        expandedRect.top = Math.round(expandedRect.top * (float) height) * 1f / (float) height;
        expandedRect.bottom = Math.round(expandedRect.bottom * (float) height) * 1f / (float) height;
        float minX = expandedRect.left;
        float minY = expandedRect.top;
        float maxX = expandedRect.right;
        float maxY = expandedRect.bottom;
        // The corners run top-left, top-right, bottom-left, bottom-right, with y flipped as 1 - y
        // and still in 0..1. uvCoords maps each value v to 2v - 1, so 0.32 becomes -0.36.
        float[] clipCoords = new float[]{minX, 1f - minY, maxX, 1f - minY, minX, 1f - maxY, maxX, 1f - maxY};
        float[] uvCoords = new float[clipCoords.length];
        for (int i = 0; i < clipCoords.length; ++i) {
            uvCoords[i] = clipCoords[i] * 2f - 1f;
        }
        FaceTransform.Transform transformForward = FaceTransform.build(landmarks, bbox, width, height);
        FaceTransform.Transform transformInverse = FaceTransform.inverse(transformForward);
        final FaceTransform.Transform t1 = FaceTransform.transpose(transformForward);
        FaceTransform.Transform t2 = FaceTransform.normalize(transformForward);
        // This source always yields t1, the transposed forward transform, which the two calls
        // below pass to skinRenderer and smoothRenderer.
        FaceTransform.TransformSource transformSource = new FaceTransform.TransformSource() {
            @Override
            public FaceTransform.Transform getTransform() {
                return getBase();
            }

            public FaceTransform.Transform getBase() {
                return t1;
            }
        };
        skinRenderer.applyCoords(transformSource.getTransform());
        smoothRenderer.applyCoords(transformSource.getTransform());
        // loadNetTextures has just run, so an entry exists for this face only when the detect
        // result had at least faceIndex + 1 slots; otherwise the overlay is cleared.
        int faceCount = faceTextures.size();
        if (faceIndex < faceCount) {
            FaceInfo faceInfo = faceTextures.get(faceIndex);
            smoothRenderer.setOverlay(faceInfo.trackResult);
        } else {
            smoothRenderer.setOverlay(null);
        }
        // The stage chain holds its own reference, so the first stage's release drops this one and
        // leaves the caller's reference alone.
        Texture currentTexture = inputTexture.retain();
        // Built once per face and shared by every stage below that takes a mask loader.
        FaceMaskLoader faceMaskLoader = new FaceMaskLoader(currentFace, width, height, ctx, shaderImageLoader, skinRenderer, smoothRenderer);
        // Runs only when toothRenderer.checkTeethRatio also accepts the box and landmarks. The
        // strength is scaled by 0.8, so a setting of 0.5 becomes 0.4.
        if (beautyInfo.teethIntensity > 0f && toothRenderer.checkTeethRatio(bbox, landmarks)) {
            CropTransform teethCrop = CropUtil.cropAroundSetThree(landmarks, width, height);
            toothRenderer.updateBuffers(teethCrop.vertexCoords, teethCrop.texCoords);
            toothRenderer.setTextureFactory(ctx);
            toothRenderer.setTextureLoader(shaderImageLoader);
            Texture whitenedTexture = toothRenderer.applyWhitening(currentTexture, width, height, beautyInfo.teethIntensity * 0.8f, faceMaskLoader);
            currentTexture.release();
            currentTexture = whitenedTexture;
        }
        if (beautyInfo.eyebagIntensity > 0f) {
            CropTransform eyeCrop = CropUtil.cropAroundSetOne(landmarks, width, height);
            eyebagRenderer.updateCoords(eyeCrop.vertexCoords, eyeCrop.texCoords);
            eyebagRenderer.setPool(ctx);
            // The face size is passed in the same normalized units as faceRect.
            Texture warpedTexture = eyebagRenderer.warpEyes(currentTexture, width, height, beautyInfo.eyebagIntensity, landmarks, new float[]{faceRect.width(), faceRect.height()}, faceMaskLoader);
            currentTexture.release();
            currentTexture = warpedTexture;
        }
        // Blurs the current result, then clarityRenderer blends the current and blurred textures
        // into a target copied from inputTexture while that target is attached. blurHelper.recycle
        // drops its retained source and the blurred texture.
        if (beautyInfo.clarityIntensity > 0f) {
            BlurHelper blurHelper = new BlurHelper(currentTexture);
            Texture blurredTexture = blurHelper.getBlurred();
            Texture clarityTexture = ctx.copyTexture(inputTexture);
            ctx.attachOutput(clarityTexture);
            clarityRenderer.renderIntensityBlend(currentTexture.getTextureId(), blurredTexture.getTextureId(), beautyInfo.clarityIntensity);
            ctx.unbindFramebuffer();
            blurHelper.recycle();
            ctx.releaseTexture(currentTexture);
            currentTexture = clarityTexture;
        }
        if (beautyInfo.nasolabialIntensity > 0f) {
            CropTransform nasoCrop = CropUtil.cropAroundSetTwo(landmarks, width, height);
            nasolabialRenderer.updateCoords(nasoCrop.vertexCoords, nasoCrop.texCoords);
            // This renderer takes its RenderContext through a field rather than a setter.
            nasolabialRenderer.pool = ctx;
            Texture nasolabialTexture = nasolabialRenderer.retouch(currentTexture, width, height, beautyInfo.nasolabialIntensity, faceMaskLoader);
            currentTexture.release();
            currentTexture = nasolabialTexture;
        }
        // Gated by the same flag that makes initRenderers create acneRenderer and
        // acneBlurRenderer. computeFaceMask returns the id of a face mask. When a mole mask
        // exists, acneBlurRenderer draws both masks into blendTexture while it is attached, and
        // that combined texture replaces the plain mask. Without a mole mask, the face mask is
        // used alone.
        if (beautyInfo.isAdjusted(5)) {
            acneRenderer.updateBuffers(uvCoords, clipCoords);
            acneRenderer.setChannelProgram(skinRenderer);
            acneRenderer.setMatrices(transformForward.matrix, transformForward.invMatrix);
            int maskTextureId = acneRenderer.computeFaceMask(faceIndex, currentTexture.getTextureId(), width, height, transformForward.matrix, transformForward.invMatrix, uvCoords, clipCoords);
            // Reads the frame back to the CPU and runs the detector. The result is null when
            // detection fails or there are no faces.
            Texture moleMaskTexture = applyMoleRemoval(currentTexture, faceDataBuffer);
            Texture acneTexture = null;
            if (moleMaskTexture != null) {
                Texture blendTexture = ctx.createTexture(width, height);
                ctx.attachOutput(blendTexture);
                acneBlurRenderer.setMaskTexture(maskTextureId, moleMaskTexture.getTextureId());
                ctx.unbindFramebuffer();
                acneTexture = acneRenderer.applyAcne(currentTexture, blendTexture.getTextureId(), currentTexture.getWidth(), currentTexture.getHeight(), beautyInfo.acneIntensity);
                moleMaskTexture.release();
                blendTexture.release();
            } else {
                acneTexture = acneRenderer.applyAcne(currentTexture, maskTextureId, currentTexture.getWidth(), currentTexture.getHeight(), beautyInfo.acneIntensity);
            }
            currentTexture.release();
            currentTexture = acneTexture;
        }

        // Each side's strength is the setting times inverseLerpClamped over the range 0.5..0.75,
        // applied to that side's landmark-set average, so the two eyes can get different
        // strengths.
        if (beautyInfo.eyesBrightenIntensity > 0f) {
            float eyesBrightenAdjust = GeometryUtils.inverseLerpClamped(0.5f, 0.75f, LandmarkAverager.averageFirstSet(currentFace));
            float eyesBrightenAdjustLeft = GeometryUtils.inverseLerpClamped(0.5f, 0.75f, LandmarkAverager.averageSecondSet(currentFace));
            eyeBrightenRenderer.updateBuffers(uvCoords, clipCoords);
            eyeBrightenRenderer.setFramebufferFactory(ctx);
            Texture brightenedEyesTexture = eyeBrightenRenderer.applyFaceReshape(currentTexture, width, height, beautyInfo.eyesBrightenIntensity * eyesBrightenAdjust, beautyInfo.eyesBrightenIntensity * eyesBrightenAdjustLeft, landmarks);
            currentTexture.release();
            currentTexture = brightenedEyesTexture;
        }
        if (beautyInfo.lipsBrightenIntensity > 0f) {
            CropTransform lipsCrop = CropUtil.cropDefault(landmarks, width, height);
            lipsRenderer.updateCoords(lipsCrop.vertexCoords, lipsCrop.texCoords);
            lipsRenderer.setPool(ctx);
            Texture lipsTexture = lipsRenderer.smooth(currentTexture, width, height, beautyInfo.lipsBrightenIntensity, faceMaskLoader);
            currentTexture.release();
            currentTexture = lipsTexture;
        }
        // Uses a fixed strength of 1.0 and brightness of 0.75, and takes its region from the base
        // mask rect of the shared loader.
        if (beautyInfo.smoothIntensity > 0f) {
            sharpenRenderer.updateBuffers(uvCoords, clipCoords);
            sharpenRenderer.setTextureFactory(ctx);
            sharpenRenderer.setSmoothStrength(1.0f);
            sharpenRenderer.setBrightness(0.75f);
            Texture sharpenTexture = sharpenRenderer.process(currentTexture, width, height, faceMaskLoader.getBaseMaskData().rect, beautyInfo.smoothIntensity, faceMaskLoader, 0);
            currentTexture.release();
            currentTexture = sharpenTexture;
        }
        // Runs when either setting is positive. The matte strength is scaled by 0.8, so 0.5
        // becomes 0.4, while the highlight strength is passed through as is.
        if (beautyInfo.highlightIntensity > 0f || beautyInfo.matteIntensity > 0f) {
            Log.e("TAG", "去油光: " + beautyInfo.highlightIntensity + "," + beautyInfo.matteIntensity);
            matteRenderer.updateBuffers(uvCoords, clipCoords);
            matteRenderer.setTextureFactory(ctx);
            Texture matteTexture = matteRenderer.process(currentTexture, width, height, beautyInfo.matteIntensity * 0.8f, beautyInfo.highlightIntensity, faceMaskLoader, 1);
            ctx.releaseTexture(currentTexture);
            currentTexture = matteTexture;
        }
        if (beautyInfo.skinTextureIntensity > 0f) {
            textureRenderer.updateBuffers(uvCoords, clipCoords);
            textureRenderer.setTextureFactory(ctx);
            Texture softSkinTexture = textureRenderer.process(currentTexture, width, height, beautyInfo.skinTextureIntensity, faceMaskLoader, 0);
            currentTexture.release();
            currentTexture = softSkinTexture;
        }
        // When the chain produced a different texture, lutRenderer, with setEnabled(false), draws
        // from both the original input and the retouched texture into a fresh target that becomes
        // the result.
        if (!currentTexture.equals(inputTexture)) {
            Texture lutTexture = ctx.createTexture(width, height);
            ctx.attachOutput(lutTexture);
            lutRenderer.setEnabled(false);
            lutRenderer.apply(inputTexture.getTextureId(), currentTexture.getTextureId(), null, null);
            ctx.unbindFramebuffer();
            currentTexture.release();
            currentTexture = lutTexture;
        }
        // On this path the caller's reference is released, so callers must not reuse inputTexture
        // afterwards. The early returns above hand it back unreleased.
        inputTexture.release();
        return currentTexture;
    }

    /**
     * beautify calls this, so only the first face in the buffer is retouched there.
     */
    public Texture beautifyFirstFace(Texture source, FaceDataBuffer faceDataBuffer) {
        return applyFaceBeauty(source, 0, faceDataBuffer);
    }

    /**
     * Applies the global colour chain. An optional white-balance pass driven by skinIntensity
     * comes first. When tuningIntensity is above 0, three passes follow (tuning, contrast,
     * saturation), each drawn into a new texture. The result is either the saturation texture or
     * currentTexture, which starts as a retained reference to source. The beautyInfo parameter
     * shadows the field.
     */
    public final Texture applyTuning(Texture source, BeautyInfo beautyInfo, int width, int height) {
        Texture currentTexture = source.retain();
        float skinToneValue = beautyInfo.tuningIntensity;
        float whiteBalanceAdjustment = beautyInfo.skinIntensity / 5f;
        // The strength eases out as ±(1 - (1 - |s/5|)^3). Example: skinIntensity 2.5 gives 0.875
        // and a renderer strength of 1.375, while -2.5 gives -0.875 and a strength of -0.375. A
        // value of 0 skips the pass through the 1e-5 check.
        float whiteBalanceValue = (float) (1 - Math.pow(1f - Math.abs(whiteBalanceAdjustment), 3f));
        if (whiteBalanceAdjustment < 0f) {
            whiteBalanceValue = -whiteBalanceValue;
        }
        RenderContext ctx = ContextHolder.getCurrentContext();

        if (Math.abs(whiteBalanceValue - 0f) > 1e-5f) {
            whiteBalanceRenderer.setStrength(0.5f + whiteBalanceValue);
            whiteBalanceRenderer.setFramebufferPool(ctx);
            Texture whiteBalanceTexture = whiteBalanceRenderer.renderFrame(currentTexture, width, height);
            currentTexture.release();
            currentTexture = whiteBalanceTexture;
        }
        float skinToneAdjustment = 1f - (skinToneValue / 5f);
        // The value is 1 - (1 - t/5)^3, which is positive only for t above 0. Example: t = 2.5
        // gives 1 - 0.125 = 0.875. The tuning gain uses PointMath.smoothstep of this value over
        // 0..0.5, and contrast and saturation use it over 0.5..1.
        float skinToneValue2 = (float) (1f - Math.pow(skinToneAdjustment, 3f));
        if (skinToneValue2 > 0f) {
            float skinToneGain = 0.5f - PointMath.smoothstep(skinToneValue2, 0f, 0.5f);
            tuningRenderer.setParams(skinToneGain, 1f, 0.81f, 1.28f);
            Texture skinToneTexture = ctx.createTexture(width, height);
            // Each pass sets its input while its target is attached, so it renders into that
            // target. Its input is released right after, and by the end only the saturation
            // texture remains.
            ctx.attachOutput(skinToneTexture);
            tuningRenderer.setInputTexture(currentTexture.getTextureId());
            ctx.unbindFramebuffer();
            currentTexture.release();

            float contrastValue = PointMath.smoothstep(skinToneValue2, 0.5f, 1f);
            contrastRenderer.setParams(contrastValue, 0f, 2f);
            Texture contrastTexture = ctx.createTexture(width, height);
            ctx.attachOutput(contrastTexture);
            contrastRenderer.setInputTexture(skinToneTexture.getTextureId());
            ctx.unbindFramebuffer();
            skinToneTexture.release();

            float saturationValue = PointMath.smoothstep(skinToneValue2, 0.5f, 1f);
            saturationRenderer.setParams(saturationValue, -0.4f, 0.4f);
            Texture saturationTexture = ctx.createTexture(width, height);
            ctx.attachOutput(saturationTexture);
            saturationRenderer.setInputTexture(contrastTexture.getTextureId());
            ctx.unbindFramebuffer();
            contrastTexture.release();
            return saturationTexture;
        }
        return currentTexture;
    }


    /**
     * Builds its own GaussianBlurProcessor for each call instead of using the shared blurFilter.
     * The output belongs to the caller, and inputTexture is left unreleased.
     */
    public final Texture applyBlurPass(Texture inputTexture) {

        int width = inputTexture.getWidth();
        int height = inputTexture.getHeight();
        Texture tempTexture = new Texture(width, height);
        Texture outputTexture = new Texture(width, height);
        GaussianBlurProcessor blurRenderer = new GaussianBlurProcessor();
        blurRenderer.inputTexture = inputTexture;
        blurRenderer.tempTexture = tempTexture;
        blurRenderer.outputTexture = outputTexture;
        // The radius is 5 px per 1080 px of width, with a minimum of 1. Example: width 2160 gives
        // 10, width 540 gives round(2.5) = 3, and width 100 gives round(0.46) = 0, raised to 1.
        blurRenderer.radius = Math.max(Math.round((float) width / 1080f * 5f), 1);
        blurRenderer.sigma = 5f;
        blurRenderer.stepX = 1f / (float) width;
        blurRenderer.stepY = 1f / (float) height;
        blurRenderer.applyBlur();
        blurRenderer.release();
        tempTexture.release();
        return outputTexture;
    }

    public BeautyInfo getBeautyInfo() {
        return beautyInfo;
    }

    /**
     * Draws the texture into an offscreen target whose longer side is at most 2000, then reads it
     * back as RGBA bytes. Example: 4000x3000 uses a factor of 0.5 and gives 2000x1500. The
     * ImageData carries the reduced size, which drawMoleMarks uses to interpret the bytes.
     */
    public final BeautyRenderer2.ImageData captureFrame(Texture inputTexture) {
        BeautyRenderer2.ImageData imageData = null;
        int maxDimension = Math.max(inputTexture.getWidth(), inputTexture.getHeight());
        int targetWidth;
        int targetHeight;
        if (maxDimension <= 2000) {
            targetWidth = inputTexture.getWidth();
            targetHeight = inputTexture.getHeight();
        } else {
            float scaleFactor = 2000f * 1f / (float) maxDimension;
            targetWidth = Math.round((float) inputTexture.getWidth() * scaleFactor);
            targetHeight = Math.round((float) inputTexture.getHeight() * scaleFactor);
        }
        RenderContext ctx = ContextHolder.getCurrentContext();
        Texture offscreenTexture = ctx.createTexture(targetWidth, targetHeight);
        ctx.attachOutput(offscreenTexture);
        if (landmarkDetector == null) {
            landmarkDetector = new BlendFilter();
        }
        landmarkDetector.setInput(inputTexture.getTextureId(), GlConstants.TARGET, GlConstants.FORMAT);
        ctx.unbindFramebuffer();
        ByteBuffer pixelBuffer = DebugLog.readPixels(offscreenTexture.getTextureId(), 0, 0, targetWidth, targetHeight);
        // The buffer is rewound through a Buffer cast, which binds to the Java 8 position method
        // rather than the ByteBuffer override added in Java 9. pixelData then receives
        // width*height*4 bytes.
        byte[] pixelData = new byte[targetWidth * targetHeight * 4];
        ((Buffer) pixelBuffer).position(0);
        pixelBuffer.get(pixelData);
        ctx.releaseTexture(offscreenTexture);
        imageData = new BeautyRenderer2.ImageData(pixelData, targetWidth, targetHeight);
        return imageData;
    }


    /**
     * Returns null when drawMoleMarks yields no bitmap. Otherwise the bitmap is uploaded,
     * recycled, and blurred into a new texture that is returned. That texture has the bitmap's
     * size, at most 1080 per side, not the frame's size.
     */
    public final Texture applyMoleRemoval(Texture inputTexture, FaceDataBuffer faceDataBuffer) {
        BeautyRenderer2.ImageData frameData = captureFrame(inputTexture);
        Bitmap moleBitmap = detectMoles(frameData.getData(), frameData.getWidth(), frameData.getHeight(), faceDataBuffer.getLandmarks());
        if (moleBitmap != null) {
            Texture bitmapTexture = new Texture(moleBitmap);
            moleBitmap.recycle();
            Texture outputTexture = applyBlurPass(bitmapTexture);
            bitmapTexture.release();
            return outputTexture;
        }
        return null;
    }


    /**
     * Frees every renderer, the loaded face textures and landmarkDetector, and nulls the fields,
     * so the next initRenderers and loadNetTextures calls recreate them. beautyInfo is left as it
     * is.
     */
    public void release() {
        Optional.ofNullable(skinRenderer).ifPresent(GlFilter::release);
        Optional.ofNullable(toothRenderer).ifPresent(TeethWhitenFilter::release);
        Optional.ofNullable(eyebagRenderer).ifPresent(BigEyeFilter::release);
        Optional.ofNullable(nasolabialRenderer).ifPresent(FaceRetouchFilter::release);
        Optional.ofNullable(eyeBrightenRenderer).ifPresent(FaceReshapeProgram::release);
        Optional.ofNullable(lipsRenderer).ifPresent(SmoothFilter::release);
        Optional.ofNullable(textureRenderer).ifPresent(SoftSkinFilter::release);
        Optional.ofNullable(sharpenRenderer).ifPresent(SkinSmoothFilter::release);
        Optional.ofNullable(matteRenderer).ifPresent(MatteFilter::release);
        Optional.ofNullable(colorRenderer).ifPresent(BaseFilter::release);
        Optional.ofNullable(whiteBalanceRenderer).ifPresent(SkinToneRenderer::release);
        Optional.ofNullable(acneRenderer).ifPresent(AcneRenderer::release);
        Optional.ofNullable(tuningRenderer).ifPresent(ReleaseHelper::release);
        Optional.ofNullable(contrastRenderer).ifPresent(ReleaseHelper::release);
        Optional.ofNullable(saturationRenderer).ifPresent(ReleaseHelper::release);
        Optional.ofNullable(lutRenderer).ifPresent(BaseFilter::release);
        Optional.ofNullable(clarityRenderer).ifPresent(GlFilter::release);
        Optional.ofNullable(smoothRenderer).ifPresent(GlFilter::release);
        Optional.ofNullable(blendRenderer).ifPresent(BlendRenderer::release);
        Optional.ofNullable(sourceTexture).ifPresent(tex -> ContextHolder.getCurrentContext().releaseTexture(tex));
        Optional.ofNullable(blurFilter).ifPresent(GaussianBlurProcessor::release);
        if (warpRenderer != null) {
            warpRenderer.release();
            warpRenderer = null;
        }
        if (acneBlurRenderer != null) {
            acneBlurRenderer.release();
            acneBlurRenderer = null;
        }
        if (maskRenderer != null) {
            maskRenderer.release();
            maskRenderer = null;
        }
        if (shaderImageLoader != null) {
            shaderImageLoader.release();
            shaderImageLoader = null;
        }
        blendRenderer = null;
        skinRenderer = null;
        toothRenderer = null;
        eyebagRenderer = null;
        nasolabialRenderer = null;
        eyeBrightenRenderer = null;
        lipsRenderer = null;
        textureRenderer = null;
        sharpenRenderer = null;
        matteRenderer = null;
        colorRenderer = null;
        whiteBalanceRenderer = null;
        acneRenderer = null;
        tuningRenderer = null;
        contrastRenderer = null;
        saturationRenderer = null;
        sourceTexture = null;
        lutRenderer = null;
        smoothRenderer = null;
        clarityRenderer = null;
        blurFilter = null;
        for (FaceInfo info : faceTextures) {
            info.trackResult.texture.release();
        }
        faceTextures.clear();
        if (landmarkDetector != null) {
            landmarkDetector.release();
            landmarkDetector = null;
        }
    }


    /**
     * Loads only while the list is empty, so each release allows one reload. When
     * Constants.faceDetectResult is null, nothing is added and the next call tries again. Each
     * model becomes a single-channel R8 texture of asset.width by asset.height built from
     * asset.data.
     */
    public final void loadNetTextures() {
        if (faceTextures.isEmpty()) {
            FaceDetectResult result = Constants.faceDetectResult;
            if (result != null) {
                for (int i = 0; i < result.count; ++i) {
                    FaceState state = result.states[i];
                    ModelAsset asset = result.models[i];
                    Texture texture = new Texture(GLES20.GL_TEXTURE_2D, 0, GLES30.GL_R8, asset.width, asset.height, 0, GLES30.GL_RED, GLES20.GL_UNSIGNED_BYTE, ByteBuffer.wrap(asset.data));
                    FaceInfo info = new FaceInfo();
                    info.state = state;
                    info.trackResult = new TextureHolder(asset.values, texture);
                    faceTextures.add(info);
                }
            }
        }
    }

    /**
     * Creates the base renderers unconditionally and the feature renderers only when their flag is
     * adjusted. It never destroys one, so a renderer whose flag is later cleared stays alive until
     * release(). applyFaceBeauty gates its stages on intensities rather than these flags, so each
     * flag must be set whenever the matching intensity is positive.
     */
    public final void initRenderers() {
        if (skinRenderer == null) {
            skinRenderer = new ChannelProgram();
        }
        if (smoothRenderer == null) {
            smoothRenderer = new MaskProgram();
        }
        if (blendRenderer == null) {
            blendRenderer = new BlendRenderer();
        }
        if (lutRenderer == null) {
            lutRenderer = new LutFilter();
        }
        if (colorRenderer == null) {
            colorRenderer = new TextureDrawFilter();
        }
        if (warpRenderer == null) {
            warpRenderer = new GlFilter();
        }
        if (maskRenderer == null) {
            maskRenderer = new PassThroughFilter();
        }
        if (beautyInfo.isAdjusted(1)) {
            if (toothRenderer == null) {
                toothRenderer = new TeethWhitenFilter();
            }
        }

        if (beautyInfo.isAdjusted(2)) {
            if (eyebagRenderer == null) {
                eyebagRenderer = new BigEyeFilter();
            }
        }

        if (beautyInfo.isAdjusted(3)) {
            if (nasolabialRenderer == null) {
                nasolabialRenderer = new FaceRetouchFilter();
            }
        }
        if (beautyInfo.isAdjusted(5)) {
            if (acneRenderer == null) {
                acneRenderer = new AcneRenderer();
            }
            if (acneBlurRenderer == null) {
                acneBlurRenderer = new AcneBlurFilter();
            }
        }
        if (beautyInfo.isAdjusted(17)) {//眼睛变亮
            if (eyeBrightenRenderer == null) {
                eyeBrightenRenderer = new FaceReshapeProgram(false);
            }
        }
        if (beautyInfo.isAdjusted(11)) {
            if (lipsRenderer == null) {
                lipsRenderer = new SmoothFilter();
            }
        }
        if (beautyInfo.isAdjusted(0)) {
            if (sharpenRenderer == null) {
                sharpenRenderer = new SkinSmoothFilter();
            }
        }
        if (beautyInfo.isAdjusted(6)) {
            if (textureRenderer == null) {
                textureRenderer = new SoftSkinFilter();
            }
        }
        if (beautyInfo.isAdjusted(9) || beautyInfo.isAdjusted(7)) {
            if (matteRenderer == null) {
                matteRenderer = new MatteFilter();
            }
        }
        if (beautyInfo.isAdjusted(22)) {
            if (clarityRenderer == null) {
                clarityRenderer = new IntensityBlendFilter();
            }
        }
        if (whiteBalanceRenderer == null) {
            whiteBalanceRenderer = new SkinToneRenderer();
            // The white-balance mode is set only when the renderer is created.
            whiteBalanceRenderer.setMode(SkinToneRenderer.Mode.MODE_WB, 0);
        }
        if (tuningRenderer == null) {
            tuningRenderer = new TuningRenderer();
        }
        if (contrastRenderer == null) {
            contrastRenderer = new ContrastRenderer();
        }
        if (saturationRenderer == null) {
            saturationRenderer = new SaturationRenderer();
        }
        if (shaderImageLoader == null) {
            // Images are fetched by asset name through EncryptShaderUtil.
            shaderImageLoader = new ImageCache(10, -1L) {
                @Override
                public Bitmap loadBitmap(String assetName) {
                    return EncryptShaderUtil.instance.getImageFromAsset(assetName);
                }
            };
        }
    }

    /**
     * Holds a retained source and computes one blurred copy on demand. It is an inner class
     * because blurPass reuses the pipeline's shared blurFilter.
     */
    public class BlurHelper {
        public Texture source;
        public Texture blurred;

        public BlurHelper(Texture source) {
            this.source = source.retain();
        }

        /**
         * The temp texture is released here. The output goes back to the caller, which is
         * getBlurred storing it in blurred.
         */
        public Texture blurPass(Texture input, int width, int height, int radius, float sigma) {
            RenderContext ctx = ContextHolder.getCurrentContext();
            Texture temp = ctx.createTexture(width, height);
            Texture output = ctx.createTexture(width, height);
            if (blurFilter == null) {
                blurFilter = new GaussianBlurProcessor();
            }
            blurFilter.inputTexture = input;
            blurFilter.tempTexture = temp;
            blurFilter.outputTexture = output;
            blurFilter.radius = radius;
            blurFilter.sigma = sigma;
            blurFilter.stepX = 1f / (float) width;
            blurFilter.stepY = 1f / (float) height;
            blurFilter.applyBlur();
            temp.release();
            return output;
        }

        /**
         * Computed once and then cached. The radius is the longer side divided by 720, truncated,
         * with a minimum of 1, and sigma stays at 2. Example: 1920x1080 gives 2.67, so a radius of
         * 2, and anything up to 720 gives 1.
         */
        public Texture getBlurred() {
            if (blurred == null) {

                int width = source.getWidth();
                int height = source.getHeight();
                float maxDimension = Math.max(width, height);

                float blurFactor = 1f;
                if (maxDimension > 720f) {
                    blurFactor = maxDimension / 720f;
                }

                int radius = (int) blurFactor;
                float sigma = 2f;

                blurred = blurPass(source, width, height, radius, sigma);
            }
            return blurred;
        }

        /**
         * Releases the retained source and the cached blur, and clears blurred so a later
         * getBlurred would compute it again.
         */
        public void recycle() {
            if (source != null) {
                source.release();
            }
            if (blurred != null) {
                blurred.release();
                blurred = null;
            }
        }
    }


}
