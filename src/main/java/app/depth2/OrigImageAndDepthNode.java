/*
 * Builds one shared DepthState from a source bitmap when the node runs. In segment mode it
 * segments the bitmap into a mask and uploads it as a texture. Otherwise it finds a highlight
 * point, detects faces and picks a focus point, then looks for a depth bitmap in order: a project
 * key, a saved result file, a DA448 or MIDAS model run, an older saved file, and finally the
 * Loopise sampler. It uploads the result as the depth texture. Setters and the key submission
 * methods must be called before run, and the mask kept in the state later answers foreground
 * queries on a background thread.
 */
package app.depth2;

import graphics.Texture2D;
import graphics.TextureUtils;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.opengl.GLES31;
import android.text.TextUtils;
import android.util.Log;

import analytics.ElveRexEventTracker;
import analytics.ElveRexTracker;
import analytics.DevDebugLog;

import app.bitmaputil.BitmapUtil;
import app.graph.Callback2;
import app.graph.TaskResult2;
import app.process.DefaultHolder;
import app.project.FeatureToggle;
import app.project.PrjFileManager;
import app.project.PrjFilePaths;
import app.segment.SegmentModel;
import app.segment.SegmentModelFromAsset;
import app.segment.SegmentModelFromFile;
import app.util3.MathUtils;

import com.weltetec.depthEditor.app.App;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.mnLensFlare.LensFlareInitPosHelper;
import com.weltetec.depthEditor.app.serviceManager.EnhanceHistoryManager;
import com.weltetec.depthEditor.app.serviceManager.MmkvPrefs;
import com.weltetec.depthEditor.app.serviceManager.RenderDebugManager;
import com.prilaren.focus.HighlightExtractor;
import com.prilaren.focus.bean.childParams.ConnectInfo;

import face.mnn.FaceDetector2;
import depth.detect.ServerDepthDetectManager;
import app.lowlevel.FeatureConfig;
import damodel.DaModelRunner;
import landmark.FaceLandmarksList;
import common.ErrorReporter;
import com.weltetec.depthEditor.app.serviceManager.FeatureFlags;
import abtest.DepthModelAbTest;
import media.MediaMetadata;
import toast.ToastUtil;
import vip.VipManager;
import sampler.ImageSampler;

import java.util.List;

/**
 * Produces the depth map of the source image, either read from the project or detected by a model,
 * together with the highlight point, the detected faces and the focus point.
 */
public abstract class OrigImageAndDepthNode extends BaseDepthNode<OrigImageAndDepthNode.DepthState> {

    /**
     * Called on the main thread with status 1 and whether the mask pixel is non-black, or with
     * status 2 and false when the lookup threw.
     */
    public interface FgBgCallback {
        void onResult(int status, boolean depthResult);
    }

    /**
     * One holder reused by every run; createOutput returns this same instance, so its bitmaps and
     * textures persist until DepthState.release.
     */
    public final DepthState state;
    public MediaMetadata sourceImage;
    public MediaMetadata sourceDepth;
    public Bitmap sourceBitmap;
    public Texture2D depthResult;
    /**
     * Project file key of a depth map to load; empty makes the normal path search saved results
     * and models instead.
     */
    public String dataKey;
    /**
     * When false, the normal path returns success right after the bitmap check without computing
     * depth; it is also copied into state.valid.
     */
    public boolean needDepth;
    /**
     * Set only by the normal path from FaceDetector2; focusPoint comes from the stored history
     * entry or from the face nearest the image centre.
     */
    public List<PointF> facePoints;
    public FaceLandmarksList faceResult;
    public PointF focusPoint;
    /**
     * Size of the last uploaded depth bitmap; a failed run leaves the previous values.
     */
    public int depthWidth;
    public int depthHeight;

    public OrigImageAndDepthNode(ProcessContext processContext) {
        super(processContext, "OrigImageAndDepth");
        state = new DepthState();
        dataKey = "";
        needDepth = true;
    }

    private void setDataKey(String dataKey) {
        this.dataKey = dataKey;
    }

    public void setNeedDepth(boolean needDepth) {
        this.needDepth = needDepth;
    }

    public void setSourceImage(MediaMetadata sourceImage) {
        this.sourceImage = sourceImage;
    }

    public void setSourceDepth(MediaMetadata sourceDepth) {
        this.sourceDepth = sourceDepth;
    }

    public void setSourceBitmap(Bitmap sourceBitmap) {
        this.sourceBitmap = sourceBitmap;
    }

    public void setDepthResult(Texture2D depthResult) {
        this.depthResult = depthResult;
    }

    /**
     * The key is applied only when isDataChanged sees it differ from the current one;
     * collectDefault is then called with a no-op callback.
     */
    public void submitData(String dataKey) {
        submitParam("submitData", () -> isDataChanged(dataKey), () -> setDataKey(dataKey));
        collectDefault(result -> {
        });
    }

    /**
     * Sets the depth map to load (a project file key; empty for none) without processing; the
     * pages call it under both names.
     */
    public void setDepthPath(String dataKey) {
        // Uses the same "submitData" parameter name as submitData but does not call
        // collectDefault.
        submitParam("submitData", () -> isDataChanged(dataKey), () -> setDataKey(dataKey));
    }

    /**
     * Only submits the key; the bitmap is read from it later in doGenerateResWhenUseNormalLevel.
     */
    public void loadDepthBitmap(String dataKey) {
        setDepthPath(dataKey);
    }

    public PointF getFocusPoint() {
        return focusPoint;
    }

    public FaceLandmarksList getFaceResult() {
        return faceResult;
    }

    public FaceLandmarksList getFaceLandmarks() {
        return getFaceResult();
    }

    /**
     * Empty; bitmaps and textures belong to DepthState and are freed by its release.
     */
    @Override
    public void releaseResources() {
    }

    @Override
    public DepthState createOutput() {
        return state;
    }

    /**
     * Generates synchronously, ignores both the boolean result and the callback, and returns
     * pending every time.
     */
    @Override
    public TaskResult2 run(Callback2 callback) {
        generateResult(sourceImage, sourceDepth);
        return TaskResult2.Results.pending();
    }

    /**
     * depthResult and needDepth are copied into the state before branching, so they reach it even
     * when generation fails early.
     */
    public boolean generateResult(MediaMetadata originSourceData, MediaMetadata originDepthData) {
        state.inputHandleA = depthResult;
        state.valid = needDepth;
        if (FeatureConfig.getInstance().isSegmentMode()) {
            return generateFromNewEngine(originSourceData);
        } else {
            return doGenerateResWhenUseNormalLevel(originSourceData, originDepthData);
        }
    }

    // Segments the source image into a mask and uploads it as a texture
    public final boolean generateFromNewEngine(MediaMetadata originSourceData) {
        if (!BitmapUtil.isAvailable(sourceBitmap)) {
            return false;
        }
        // segment
        {
            // The asset model writes its mask to maskBitmap, which queryFgBgAtPosition reads
            // later; release runs even if segmentation throws.
            SegmentModel segmentBase = new SegmentModelFromAsset();
            try {
                segmentBase.prepare();
                state.maskBitmap = segmentBase.segmentBitmap(sourceBitmap, 256 * 1024);
            } finally {
                segmentBase.release();
            }
            if (state.maskBitmap == null) {
                return false;
            }
        }

        // create handle
        TextureUtils textureUtils = new TextureUtils();
        // Allocates an empty RGBA texture of the mask's size, which loadBitmapAt then fills.
        if (!textureUtils.initAndUpload(state.maskBitmap.getWidth(), state.maskBitmap.getHeight(), null, GLES31.GL_RGBA, GLES31.GL_RGBA, GLES31.GL_UNSIGNED_BYTE)) {
            return false;
        }

        // generate texture
        try {
            textureUtils.loadBitmapAt(state.maskBitmap, 0, 0);
            // The texture is taken before destroy runs in the finally block; success is judged
            // only by resultHandle being non-null.
            state.resultHandle = textureUtils.takeTexture(true);
        } finally {
            textureUtils.destroy();
        }
        return state.resultHandle != null;
    }

    public final boolean doGenerateResWhenUseNormalLevel(MediaMetadata originSourceData, MediaMetadata originDepthData) {
        long start = System.currentTimeMillis();
        if (!BitmapUtil.isAvailable(sourceBitmap)) {
            return false;
        }
        // Skipping depth still counts as success, and state.depthBitmap and depthHandle keep
        // whatever they held before.
        if (!needDepth) {
            return true;
        }
        Log.e("OrigImageAndDepthNode", "doGenerateResWhenUseNormalLevel: 原图生成 " + (System.currentTimeMillis() - start));
        RenderDebugManager.DebugLog.addMessage("导入相片");
        // The highlight point is stored per source file for the lens flare and may be null when no
        // region is found.
        PointF findHighlightPoint = findHighlightPoint(sourceBitmap);
        LensFlareInitPosHelper.put(originSourceData.getFileInfo(), findHighlightPoint);
        RenderDebugManager.DebugLog.addMessage("计算高光点");
        PrjFileManager prjFileManager = PrjFileManager.getInstance();
        // hasLocation decides whether the saved depth result files under root are read at all.
        boolean hasLocation = prjFileManager.hasLocation(originDepthData.getFileInfo());
        String root = prjFileManager.resolvePath(originDepthData.getFileInfo());
        PointF point = EnhanceHistoryManager.INSTANCE.getFocusPoint(originSourceData.getFileInfo().path);
        boolean isMarked = EnhanceHistoryManager.INSTANCE.isMarked(originSourceData.getFileInfo().path);
        // A stored focus point or a marked entry skips choosing a new one, but faces are detected
        // in both branches.
        if (point == null && !isMarked) {
            // No stored focus point: detect faces and store the one nearest the image centre
            faceResult = FaceDetector2.detect(App.instance, sourceBitmap);
            facePoints = FaceDetector2.toPoints(faceResult);
            focusPoint = findNearestPoint(facePoints);
            // The stored point is null when FaceDetector2 gives no points or an empty list.
            EnhanceHistoryManager.INSTANCE.markFocusPoint(originSourceData.getFileInfo().path, focusPoint);
            ToastUtil.showInfo("使用模型识别人脸");
            RenderDebugManager.DebugLog.addMessage("计算人脸关键点");
        } else {
            faceResult = FaceDetector2.detect(App.instance, sourceBitmap);
            facePoints = FaceDetector2.toPoints(faceResult);
            focusPoint = point;
        }
        // Starts at 2 and becomes 1 only when the fallback block below is entered; it reaches
        // state.status only after a successful upload.
        int status = 2;
        // A non-empty key takes precedence over the saved-file search; if loading it returns null,
        // the model branches below still run.
        if (!TextUtils.isEmpty(dataKey)) {
            state.depthBitmap = prjFileManager.loadBitmap(dataKey);
        } else {
            if (hasLocation) {
                // Index 2 here and index 1 below pick which saved result file is read; a hit here
                // is recorded under DA448 or MIDAS depending on the server mode.
                String savePath = PrjFilePaths.getDepthResultPathFor(root, originSourceData.getFileInfo().path, 2);
                state.depthBitmap = BitmapUtil.decodeFile(savePath);
                if (state.depthBitmap != null) {
                    if (ServerDepthDetectManager.getInstance().isV2Mode()) {
                        DepthModelAbTest.getInstance().record(DepthModelAbTest.GROUP_DA448);
                        ToastUtil.showModelInfo("从工程文件中读出DA448模型的输出景深图");
                    } else {
                        DepthModelAbTest.getInstance().record(DepthModelAbTest.GROUP_MIDAS);
                        ToastUtil.showModelInfo("从工程文件中读出MIDAS模型的输出景深图");
                    }
                }
            }
        }
        if (state.depthBitmap == null) {
            // Models run only when nothing was loaded and the device is at level 4 or more with
            // the server model downloaded.
            if (DepthDeviceChecks.isMidasEligible()) {
                if (ServerDepthDetectManager.getInstance().isV2Mode()) {
                    // runDaModelDetection maps this file name to a 448 by 448 fit.
                    runDaModelDetection("6a2bc4f5e527859b_281.dat");
                    applyDa448Config();
                    applyLoopiseReplaceConfig();
                    ToastUtil.showModelInfo("用DA448模型检测出景深图");
                    DepthModelAbTest.getInstance().record(DepthModelAbTest.GROUP_DA448);
                } else {
                    // Runs the file-based segment model with the size chosen in runMidasModel.
                    runMidasModel();
                    applyMidasConfig();
                    applyReplaceModelConfig();
                    ToastUtil.showModelInfo("用MIDAS模型检测出景深图");
                    DepthModelAbTest.getInstance().record(DepthModelAbTest.GROUP_MIDAS);
                }
                applyDeviceExtras();
            }
        }
        // Fallback: first the index-1 saved result, then the Loopise sampler; it runs whenever
        // earlier steps left no bitmap, including devices that skipped the models.
        if (state.depthBitmap == null) {
            if (hasLocation) {
                String savePath = PrjFilePaths.getDepthResultPathFor(root, originSourceData.getFileInfo().path, 1);
                state.depthBitmap = BitmapUtil.decodeFile(savePath);
                if (state.depthBitmap != null) {
                    DepthModelAbTest.getInstance().record(DepthModelAbTest.GROUP_LOOPSIE);
                    ToastUtil.showModelInfo("从工程文件中读出Loopise模型的输出景深图");
                }
            }
            if (state.depthBitmap == null) {
                runLoopiseModel();
                DepthModelAbTest.getInstance().record(DepthModelAbTest.GROUP_LOOPSIE);
                applyLoopiseConfig();
                // Counts Loopise runs in preferences; applyReplaceModelConfig and
                // applyLoopiseReplaceConfig bucket this count plus one.
                int count = MmkvPrefs.getInt("SP_KEY_USE_LOOPISE_TIME", 0);
                count = count + 1;
                MmkvPrefs.putValue("SP_KEY_USE_LOOPISE_TIME", count);
                ToastUtil.showModelInfo("用Loopise模型检测出景深图");
                applyDeviceExtras();
            }
            status = 1;
        }
        ElveRexTracker.recordImport();
        RenderDebugManager.DebugLog.addMessage("生成景深图");
        Log.e("OrigImageAndDepthNode", "doGenerateResWhenUseNormalLevel: " + dataKey + " origDepthBitmap is null:  ," + (state.depthBitmap == null));
        // Returning here leaves state.status, depthHandle and the depth sizes from any earlier
        // run.
        if (state.depthBitmap == null) {
            return false;
        }
        RenderDebugManager.DebugLog.addMessage("景深图效果优化");
        Log.e("OrigImageAndDepthNode", "doGenerateResWhenUseNormalLevel:是否是新工程----- " + FeatureToggle.getInstance().isEnabled());
        ToastUtil.showInfo("深度图大小:" + state.depthBitmap.getWidth() + "x" + state.depthBitmap.getHeight());
        // create handle
        TextureUtils textureUtils = new TextureUtils();
        // Same upload as in the segment path: an empty RGBA texture sized to the depth bitmap,
        // then filled from it.
        if (!textureUtils.initAndUpload(state.depthBitmap.getWidth(), state.depthBitmap.getHeight(), null, GLES31.GL_RGBA, GLES31.GL_RGBA, GLES31.GL_UNSIGNED_BYTE))
            return false;

        // generate texture
        try {
            textureUtils.loadBitmapAt(state.depthBitmap, 0, 0);
            state.depthHandle = textureUtils.takeTexture(true);
        } finally {
            textureUtils.destroy();
        }
        // Set only after the texture exists, so status stays 0 until the first full success.
        state.status = status;
        RenderDebugManager.DebugLog.addMessage("生成景深图纹理");
        RenderDebugManager.DebugLog.addMessage("生成景深智能修复图片");
        depthWidth = state.depthBitmap.getWidth();
        depthHeight = state.depthBitmap.getHeight();
        return true;
    }

    /**
     * TextUtils.equals treats two nulls as equal, so submitting null over a null key counts as
     * unchanged.
     */
    private Boolean isDataChanged(String dataKey) {
        return !TextUtils.equals(dataKey, this.dataKey);
    }

    /**
     * Images wider or taller than 2000 px are downscaled first; HighlightExtractor runs with its
     * own threshold and the method returns the first region's cx and cy for the bitmap it
     * analysed, or null when there are no regions.
     */
    public static PointF findHighlightPoint(Bitmap originBitmapArgb8888) {
        //获取高光点点位
        long start = System.currentTimeMillis();
        int sampleCount = 10000;
        int cols = (int) Math.sqrt(sampleCount);
        int rows = sampleCount / cols;
        int w = originBitmapArgb8888.getWidth();
        int h = originBitmapArgb8888.getHeight();
        int[] histogram = new int[256];
        int total = 0;
        for (int ry = 0; ry < rows; ry++) {
            float yNorm = (ry + 1f) / (rows + 1f);
            int y = (int) (0 + yNorm * h);
            y = MathUtils.clampInt(y, 0, h - 1);
            for (int rx = 0; rx < cols; rx++) {
                float xNorm = (rx + 1f) / (cols + 1f);
                int x = (int) (0 + xNorm * w);
                x = MathUtils.clampInt(x, 0, w - 1);
                int pixel = originBitmapArgb8888.getPixel(x, y);
                int r = Color.red(pixel);
                int g = Color.green(pixel);
                int b = Color.blue(pixel);
                int lum = (int) (0.299f * r + 0.587f * g + 0.114f * b + 0.5);
                lum = MathUtils.clampInt(lum, 0, 255);
                histogram[lum]++;
                total++;
            }
        }

        int threshold = 255;
        int highlightCount = 0;
        int thresholdCap = (int) Math.min(total * 0.05, 100);
        for (int level = 255; level >= 0; level--) {
            if (highlightCount > thresholdCap) {
                break;
            }
            highlightCount += histogram[level];
            threshold = level;
        }

        HighlightExtractor extractor = new HighlightExtractor();
        Bitmap bitmap = originBitmapArgb8888;
        // Only the resized copy is recycled; the caller's bitmap is left intact.
        if (originBitmapArgb8888.getWidth() > 2000 || originBitmapArgb8888.getHeight() > 2000) {
            bitmap = BitmapUtil.resizeByMode(originBitmapArgb8888, 2000);
        }
        byte[] data = BitmapUtil.bitmapToBytes(bitmap);
        extractor.initExtractor(data, bitmap.getWidth(), bitmap.getHeight());
        ConnectInfo[] connectInfos = extractor.detectHighlights(extractor.getThreshold());
        if (bitmap != originBitmapArgb8888) {
            bitmap.recycle();
        }
        if (connectInfos == null || connectInfos.length == 0) {
            return null;
        }
        ConnectInfo info = connectInfos[0];
        return new PointF((float) info.cx, (float) info.cy);
    }


    /**
     * Same as requestFgBgInfo; the ratios are fractions of the mask's width and height.
     */
    public void queryIsForeground(float ratioX, float ratioY, FgBgCallback callback) {
        requestFgBgInfo(ratioX, ratioY, callback);
    }

    public void requestFgBgInfo(float ratioX, float ratioY, FgBgCallback callback) {
        ProcessContext context = getProcessContext();
        // The lookup runs through runAsync, and its result comes back through runOnMainThread.
        context.runAsync(() -> queryFgBgAtPosition(ratioX, ratioY, context, callback));
    }

    /**
     * Needs a mask from the segment-mode path; without one, getWidth throws, the catch logs it and
     * the callback gets status 2. Example: ratioX 1.0 on a 256-wide mask gives x = 256, clamped to
     * 255.
     */
    public final void queryFgBgAtPosition(float ratioX, float ratioY,
                                          ProcessContext context, FgBgCallback callback) {
        try {
            // Map position to pixel coordinates
            Bitmap mask = state.maskBitmap;
            int x = (int) (mask.getWidth() * ratioX);
            int y = (int) (mask.getHeight() * ratioY);
            x = MathUtils.clampInt(x, 0, mask.getWidth() - 1);
            y = MathUtils.clampInt(y, 0, mask.getHeight() - 1);

            int pixel = mask.getPixel(x, y);
            // Any pixel other than opaque black, including fully transparent, counts as object.
            boolean isObject = pixel != Color.BLACK;

            context.runOnMainThread(() -> {
                if (callback != null) {
                    callback.onResult(1, isObject);
                }
            });
        } catch (Throwable e) {
            Log.e("OrigImageAndDepthNode", "reqFgBgInfoOfPosition: ", e);
            context.runOnMainThread(() -> {
                if (callback != null) {
                    callback.onResult(2, false);
                }
            });
        }
    }

    /**
     * Refuses to overwrite an existing bitmap. It fits the longer side to 540, or 384 below level
     * 4 with an error report, and keeps the aspect ratio: 4000x3000 gives aspect 1.333, width 540,
     * height (int)(540 / 1.333) = 405.
     */
    private void runMidasModel() {
        if (state.depthBitmap != null) {
            ErrorReporter.report();
            return;
        }
        ElveRexTracker.reportUsage();
        int targetSize;
        if (VipManager.getLevel(App.instance) >= 4.0f) {
            targetSize = 540;
        } else {
            ErrorReporter.report();
            targetSize = 384;
        }
        final float aspectRatio = (sourceBitmap.getWidth() * 1f) / sourceBitmap.getHeight();
        int width;
        int height;
        // Square images take the else branch: height 540 and width 540 * 1.0 = 540.
        if (sourceBitmap.getWidth() > sourceBitmap.getHeight()) {
            width = targetSize;
            height = (int) (width / aspectRatio);
        } else {
            height = targetSize;
            width = (int) (height * aspectRatio);
        }
        DevDebugLog.FaceDetectLog.logNewModelPreConstructor();
        SegmentModel segmentBase = new SegmentModelFromFile(width, height);
        try {
            DevDebugLog.FaceDetectLog.logNewModelPreInit();
            segmentBase.prepare();
            DevDebugLog.FaceDetectLog.logNewModelAfterInit();
            state.depthBitmap = segmentBase.segmentBitmap(sourceBitmap, 256 * 1024);
            DevDebugLog.FaceDetectLog.logNewModelAfterDetect();
        } finally {
            DevDebugLog.FaceDetectLog.logNewModelPreDestroy();
            segmentBase.release();
            DevDebugLog.FaceDetectLog.logNewModelAfterDestroy();
        }
    }

    /**
     * Measures distance to (0.5, 0.5), so the points are expected in normalized coordinates.
     * Strict less-than keeps the earlier point on ties, and an empty list gives null.
     */
    private PointF findNearestPoint(List<PointF> points) {
        if (points == null) {
            return null;
        }
        PointF result = null;
        PointF center = new PointF(0.5f, 0.5f);
        float minDistance = Float.MAX_VALUE;
        for (PointF point : points) {
            float dis = MathUtils.distance(point, center);
            if (dis < minDistance) {
                minDistance = dis;
                result = point;
            }
        }
        return result;
    }

    /**
     * Refuses to overwrite an existing bitmap. It passes getModelInputSize(), or the debug thread
     * count when RenderDebugManager is enabled, to ImageSampler.sample.
     */
    private void runLoopiseModel() {
        if (state.depthBitmap != null) {
            ErrorReporter.report();
            return;
        }
        ElveRexTracker.reportLegacyImport();
        final int segmentSize = getModelInputSize();
        RenderDebugManager renderDebugManager = RenderDebugManager.getInstance();
        int threads = renderDebugManager.enabled ? renderDebugManager.depthDetectorThreadCount : segmentSize;
        DevDebugLog.FaceDetectLog.logOldModelPreDetect();
        state.depthBitmap = ImageSampler.sample(sourceBitmap, threads);
        DevDebugLog.FaceDetectLog.logOldModelAfterDetect();
    }

    /**
     * Fits the source into a square box chosen by file name, 448 for any unlisted name, and writes
     * the depth into a new ARGB_8888 bitmap of the fitted size.
     */
    private void runDaModelDetection(String file) {
        long ts = System.currentTimeMillis();
        Bitmap input;
        if (TextUtils.equals(file, "ac1e7c85ed524fbe_281.dat")) {
            input = BitmapUtil.scaleToFit(sourceBitmap, 518.0, 518.0, false);
        } else if (TextUtils.equals(file, "6a2bc4f5e527859b_281.dat")) {
            input = BitmapUtil.scaleToFit(sourceBitmap, 448.0, 448.0, false);
        } else if (TextUtils.equals(file, "30645a3675fca169_281.dat")) {
            input = BitmapUtil.scaleToFit(sourceBitmap, 336.0, 336.0, false);
        } else {
            input = BitmapUtil.scaleToFit(sourceBitmap, 448.0, 448.0, false);
        }
        Bitmap output = Bitmap.createBitmap(input.getWidth(), input.getHeight(), Bitmap.Config.ARGB_8888);
        // begin and end bracket the run with modelName set between them; debug builds call runFull
        // and all others runLite.
        DaModelRunner.begin();
        DaModelRunner.modelName = file;
        if (FeatureFlags.isDebugMode()) {
            DaModelRunner.runFull(input, output);
        } else {
            DaModelRunner.runLite(input, output);
        }
        DaModelRunner.end();
        state.depthBitmap = output;
        BitmapUtil.recycleIfUnused(input);
        Log.e("OrigImageAndDepthNode", "detectByDaModel: " + (System.currentTimeMillis() - ts));
    }

    /**
     * Outside debug builds, tracks one use event, then one tier event: pro-plus first, otherwise
     * grades 3 down to 0; any other grade gets only the use event.
     */
    public final void applyDa448Config() {
        if (!FeatureFlags.isDebugMode()) {
            ElveRexEventTracker eventTracker = ElveRexEventTracker.instance;
            eventTracker.trackDa448Use();
            if (VipManager.getInstance().isProPlus()) {
                eventTracker.trackDa448ProPlus();
            } else if (VipManager.getInstance().getGrade() == 3) {
                eventTracker.trackDa448MidPlus();
            } else if (VipManager.getInstance().getGrade() == 2) {
                eventTracker.trackDa448Mid();
            } else if (VipManager.getInstance().getGrade() == 1) {
                eventTracker.trackDa448MidMinor();
            } else if (VipManager.getInstance().getGrade() == 0) {
                eventTracker.trackDa448Low();
            }
        }
    }

    /**
     * Skipped in debug or once SP_KEY_REPLACE_MODEL is set. Buckets stored Loopise runs plus one:
     * stored 0 gives 1, stored 2 gives 3 (the 2–3 bucket), stored 5 or more gives over 5. It reads
     * the flag but does not write it.
     */
    public final void applyLoopiseReplaceConfig() {
        if (FeatureFlags.isDebugMode()) {
            return;
        }
        if (MmkvPrefs.getBoolean("SP_KEY_REPLACE_MODEL", false)) {
            return;
        }
        int count = 1 + MmkvPrefs.getInt("SP_KEY_USE_LOOPISE_TIME", 0);
        if (count > 5) {
            ElveRexEventTracker.instance.trackDa448DownloadReplace5Plus();
        } else if (count > 3) {
            ElveRexEventTracker.instance.trackDa448DownloadReplace45();
        } else if (count > 1) {
            ElveRexEventTracker.instance.trackDa448DownloadReplace23();
        } else {
            ElveRexEventTracker.instance.trackDa448DownloadReplace1();
        }
    }

    /**
     * Same tier pattern as applyDa448Config, with the Loopise events.
     */
    public final void applyLoopiseConfig() {
        if (!FeatureFlags.isDebugMode()) {
            ElveRexEventTracker eventTracker = ElveRexEventTracker.instance;
            eventTracker.trackLoopsieUse();
            if (VipManager.getInstance().isProPlus()) {
                eventTracker.trackLoopsieProPlusOpen();
            } else if (VipManager.getInstance().getGrade() == 3) {
                eventTracker.trackLoopsieMidPlus();
            } else if (VipManager.getInstance().getGrade() == 2) {
                eventTracker.trackLoopsieMid();
            } else if (VipManager.getInstance().getGrade() == 1) {
                eventTracker.trackLoopsieMidMinor();
            } else if (VipManager.getInstance().getGrade() == 0) {
                eventTracker.trackLoopsieLow();
            }
        }
    }

    /**
     * Same tier pattern as applyDa448Config, with the MIDAS events.
     */
    public final void applyMidasConfig() {
        if (!FeatureFlags.isDebugMode()) {
            ElveRexEventTracker eventTracker = ElveRexEventTracker.instance;
            eventTracker.trackMidasUse();
            if (VipManager.getInstance().isProPlus()) {
                eventTracker.trackMidasProPlus();
            } else if (VipManager.getInstance().getGrade() == 3) {
                eventTracker.trackMidasMidPlus();
            } else if (VipManager.getInstance().getGrade() == 2) {
                eventTracker.trackMidasMid();
            } else if (VipManager.getInstance().getGrade() == 1) {
                eventTracker.trackMidasMidMinor();
            } else if (VipManager.getInstance().getGrade() == 0) {
                eventTracker.trackMidasLow();
            }
        }
    }

    /**
     * Same buckets as applyLoopiseReplaceConfig, but it then sets SP_KEY_REPLACE_MODEL, which
     * stops both methods from tracking on later calls.
     */
    public final void applyReplaceModelConfig() {
        if (FeatureFlags.isDebugMode()) {
            return;
        }
        if (MmkvPrefs.getBoolean("SP_KEY_REPLACE_MODEL", false)) {
            return;
        }
        int count = 1 + MmkvPrefs.getInt("SP_KEY_USE_LOOPISE_TIME", 0);
        if (count > 5) {
            ElveRexEventTracker.instance.trackMidasDownloadReplace5Plus();
        } else if (count > 3) {
            ElveRexEventTracker.instance.trackMidasDownloadReplace45();
        } else if (count > 1) {
            ElveRexEventTracker.instance.trackMidasDownloadReplace23();
        } else {
            ElveRexEventTracker.instance.trackMidasDownloadReplace1();
        }
        MmkvPrefs.putValue("SP_KEY_REPLACE_MODEL", Boolean.TRUE);
    }

    /**
     * Tracks experiment A in V1 mode and B otherwise, only outside debug builds, with the GP test
     * enabled and at level 4 or more.
     */
    public final void applyDeviceExtras() {
        if (FeatureFlags.isDebugMode() || !ServerDepthDetectManager.getInstance().isGpTestEnabled() || DepthDeviceChecks.isLowEndDevice()) {
            return;
        }
        if (ServerDepthDetectManager.getInstance().isV1Mode()) {
            ElveRexEventTracker.instance.trackReplaceExpAUse();
        } else {
            ElveRexEventTracker.instance.trackReplaceExpBUse();
        }
    }

    public static int getModelInputSize() {
        // Level 4 or below gives 256, above gives 480; exactly level 4 still gets 256.
        int defaultSize = VipManager.getLevel(App.instance) <= 4 ? 256 : 480;
        return defaultSize;
    }

    public int getDepthHeight() {
        return depthHeight;
    }

    public int getDepthWidth() {
        return depthWidth;
    }

    /**
     * The output holder; release frees the bitmaps and textures it creates and resets status, but
     * leaves inputHandleA, which comes from the node's depthResult, and valid.
     */
    public static final class DepthState extends DefaultHolder {
        public Bitmap depthBitmap;
        public Bitmap cachedBitmap;
        public Texture2D inputHandleA;
        public Texture2D depthHandle;
        public Bitmap maskBitmap;
        public Texture2D resultHandle;
        /**
         * 0 before any success or after release, 2 for a key, index-2 file or model result, and 1
         * after the fallback path.
         */
        public int status = 0;
        public boolean valid = true;

        public Texture2D getResultHandle() {
            return resultHandle;
        }

        public Bitmap getDepthBitmap() {
            return depthBitmap;
        }

        public int getStatus() {
            return status;
        }

        public Texture2D getInputHandleA() {
            return inputHandleA;
        }

        @Override
        public void release() {
            try {
                if (depthBitmap != null) {
                    depthBitmap.recycle();
                    depthBitmap = null;
                }
                if (cachedBitmap != null) {
                    cachedBitmap.recycle();
                    cachedBitmap = null;
                }
                if (depthHandle != null) {
                    depthHandle.destroy();
                    depthHandle = null;
                }
                if (maskBitmap != null) {
                    maskBitmap.recycle();
                    maskBitmap = null;
                }
                if (resultHandle != null) {
                    resultHandle.destroy();
                    resultHandle = null;
                }
            } finally {
                // status is reset even if a recycle or destroy call throws.
                status = 0;
            }
        }

        public boolean isValid() {
            return valid;
        }
    }
}
