package app.depth2;

import android.opengl.GLES20;
import android.os.Handler;
import android.os.Looper;

import app.beauty.preset.Depth3DFilter;
import app.beauty2.CameraEditCropNode;
import app.beauty.preset.FinalDepthImageNode;
import app.beauty.preset.ProjectFileInfoNode;
import app.edit.tune.RegionAnalysisNode;
import app.export.ProjectThumbExportNode;
import app.export.ResultCropExportNode;
import app.graph.EglContextHolder;
import app.math.Texture;
import app.math.TexturePool;
import graphics.Texture2D;
import app.melmelia.RalriLioPreviewNode;
import app.melmelia.RalriLioVisualRenderNode;
import app.node.AutoToneNode;
import app.node.EditFlashNode;
import app.node.FishEyeLensNode;
import app.node.FocalLengthPreviewNode;
import app.node.FocusDepthPreprocessNode;
import app.node.FocusLensRenderNode;
import app.node.LensFilterRenderNode;
import app.node.LowLevelBlurNode;
import app.node.RadialBlurNode;
import app.perspective.DepthPerspectiveRenderNode;
import app.perspective.PerspectiveRenderNode;
import app.preview.CropResultPreviewNode;
import app.preview.Depth3DPreviewNode;
import app.preview.ImagePreviewNode;
import app.preview.FramePreviewNode;
import app.preview.MorphBlurRenderNode;
import app.preview.MorphPreviewNode;
import app.process.BaseProcessContext;
import app.project.NewPrjFileBuildNode;
import app.render.ColorGradingRenderNode;
import app.render.ColorLabNode;
import app.render.FinalRegionImageNode;
import app.render.PrinoNexRegionImageNode;
import app.render.TuneFlareRenderNode;
import app.render.TuneRegionMaskNode;
import app.render.VelvoZoNode;
import app.selveVex.SelveVexNode;
import app.render.TuneAiDenoiseRenderNode;
import app.render.HdrTuneRenderNode;
import app.render.MakeupPenRenderNode;
import app.render.TuneBeautyRenderNode;
import app.render.TuneBodyRenderNode;
import app.render.TuneReshapeRenderNode;
import frame.render.BaseFrameRenderNode;
import frame.render.FrameRenderNode;
import queue.NodeQueue;


/**
 * The edit graph's process context, one per app run while a photo is open: PageNavigator creates
 * it in initMainController, starts it and hands it to the pages through getMainController. Every
 * node is created with the context and added in onInitialize; the pages reach the nodes through
 * the getters below and draw through the preview queues, one queue per page canvas.
 */
public class ProcessContext extends BaseProcessContext {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    // Message codes of the preview queues, taken once at construction.
    private final int editPreviewCode = getStatus();
    private final int resultPreviewCode = getStatus();
    private final int ralriLioPreviewCode = getStatus();
    private final int cropPreviewCode = getStatus();

    // Import and analysis.
    private final ImportImgInfoNode importImgNode = new ImportImgInfoNode(this);
    private final OrigImageAndDepthNode origImageAndDepthNode = new OrigImageAndDepthNodeLite(this);
    private final SaveDepthImgNode saveDepthImgNode = new SaveDepthImgNode(this);
    private final DepthOptimizationNode depthOptimizationNode = new DepthOptimizationNode(this);
    private final RegionAnalysisNode regionAnalysisNode = new RegionAnalysisNode(this);
    private final NewPrjFileBuildNode prjFileBuildNode = new NewPrjFileBuildNode(this);
    private final ProjectFileInfoNode projectFileInfoNode = new ProjectFileInfoNode(this);
    /** The smart retouch / scene (tuneModel.solvoVexModel) over the lens render. */
    private final AutoToneNode autoToneNode = new AutoToneNode(this);
    /**
     * The tune (tuneModel's adjust values, its ValvoVel masks and its PrinoNex toning points) after
     * the smart retouch; it also works out the AI light values of the tune light page (TuneLightPage)
     * from the imported photo.
     */
    private final ColorLabNode colorLabNode = new ColorLabNode(this);
    // The tune masks: the region analysis's subject and sky masks decoded, each ValvoVel mask drawn
    // from them (with its brush records), each toning point's oval; warped with the photo by the
    // perspective node.
    private final TuneRegionMaskNode regionMaskNode = new TuneRegionMaskNode(this);
    private final FinalRegionImageNode finalRegionImageNode = new FinalRegionImageNode(this);
    private final PrinoNexRegionImageNode prinoNexRegionImageNode = new PrinoNexRegionImageNode(this);
    /** The filter or imported LUT (tuneModel.velvoZoModel) after the tune. */
    private final VelvoZoNode velvoZoNode = new VelvoZoNode(this);
    /** The colour grading (tuneModel.colorEditBean) after the filter. */
    private final ColorGradingRenderNode colorGradingNode = new ColorGradingRenderNode(this);
    /** The lens flare (renderModel.tuneFlareModel) after the colour grading. */
    private final TuneFlareRenderNode tuneFlareNode = new TuneFlareRenderNode(this);
    /** The crop, rotation and flip (renderModel.cropModel) of the render, for the previews and the exports. */
    private final CameraEditCropNode cropNode = new CameraEditCropNode(this, "EditCropNode");

    // Depth and lens rendering.
    private final FocusDepthPreprocessNode focusDepthNode = new FocusDepthPreprocessNode(this);
    private final FocusLensRenderNode focusLensNode = new FocusLensRenderNode(this);
    private final LowLevelBlurNode lowLevelBlurNode = new LowLevelBlurNode(this);
    private final LensFilterRenderNode lensFilterNode = new LensFilterRenderNode(this);
    private final FishEyeLensNode fishEyeLensNode = new FishEyeLensNode(this);
    private final RadialBlurNode radialBlurNode = new RadialBlurNode(this);
    private final MorphBlurRenderNode morphBlurNode = new MorphBlurRenderNode(this);
    /** The edit flash (FlashMenuPage's renderModel.flashModel) over the lens render. */
    private final EditFlashNode editFlashNode = new EditFlashNode(this);
    private final Depth3DFilter depth3DNode = new Depth3DFilter(this);
    private final RalriLioVisualRenderNode ralriLioVisualNode = new RalriLioVisualRenderNode(this);
    private final PerspectiveRenderNode perspectiveNode = new PerspectiveRenderNode(this);
    private final DepthPerspectiveRenderNode depthPerspectiveNode = new DepthPerspectiveRenderNode(this);
    private final FinalDepthImageNode finalDepthImageNode = new FinalDepthImageNode(this);
    private final ResultCropExportNode resultExportNode = new ResultCropExportNode(this);
    private final ProjectThumbExportNode thumbExportNode = new ProjectThumbExportNode(this);

    // Page previews.
    private final MorphPreviewNode editPreviewNode = new MorphPreviewNode(this);
    private final FramePreviewNode subEditPreviewNode = new FramePreviewNode(this);
    private final Depth3DPreviewNode depth3DPreviewNode = new Depth3DPreviewNode(this);
    private final FocalLengthPreviewNode focalLengthPreviewNode = new FocalLengthPreviewNode(this);
    private final CropResultPreviewNode resultPreviewNode = new CropResultPreviewNode(this);
    private final RalriLioPreviewNode ralriLioPreviewNode = new RalriLioPreviewNode(this);
    private final SelveVexNode cropPreviewNode = new SelveVexNode(this);
    /** The AI denoise pass the tune menu runs on the project's source file (ZenvoDexMenuState). */
    private final TuneAiDenoiseRenderNode aiDenoiseRenderNode = new TuneAiDenoiseRenderNode(this);

    // Portrait, frame and HDR: the skin/face beauty, the reshape brush's
    // mesh, the body shaping and the makeup pen draw on the imported photo, in its own coordinates
    // (where the faces and bodies were found), before the depth and lens chain; the frame and watermark draw last, before the previews and exports.
    // The HDR pass works on the project's photo file on its own (WelveRioMenu takes its result).
    private final TuneBeautyRenderNode beautyNode = new TuneBeautyRenderNode(this);
    private final TuneReshapeRenderNode reshapeNode = new TuneReshapeRenderNode(this);
    private final TuneBodyRenderNode bodyNode = new TuneBodyRenderNode(this);
    private final MakeupPenRenderNode makeupPenNode = new MakeupPenRenderNode(this);
    private final FrameRenderNode frameNode = new FrameRenderNode(this);
    private final HdrTuneRenderNode hdrTuneRenderNode = new HdrTuneRenderNode(this);

    private final NodeQueue editPreviewQueue = new NodeQueue();
    private final NodeQueue resultPreviewQueue = new NodeQueue();
    private final NodeQueue ralriLioPreviewQueue = new NodeQueue();
    private final NodeQueue cropPreviewQueue = new NodeQueue();

    /** The segmentation task whose listener EditSettingController clears: nothing sets one. */
    public static final class SegmentationTask {
        public void setListener(Object listener) {
        }
    }

    public final SegmentationTask segmentationTask = new SegmentationTask();

    public ProcessContext() {
        super("MainProcessContext", new EglContextHolder(true));
        setDebug(false);
    }

    /**
     * Starts the process thread and builds the graph; PageNavigator calls it once after creation.
     */
    public void start() {
        initialize();
    }

    @Override
    public void onInitialize() {
        addNode(importImgNode);
        addNode(origImageAndDepthNode);
        addNode(saveDepthImgNode);
        addNode(depthOptimizationNode);
        addNode(regionAnalysisNode);
        addNode(prjFileBuildNode);
        addNode(projectFileInfoNode);
        addNode(autoToneNode);
        addNode(colorLabNode);
        addNode(regionMaskNode);
        addNode(finalRegionImageNode);
        addNode(prinoNexRegionImageNode);
        addNode(velvoZoNode);
        addNode(colorGradingNode);
        addNode(tuneFlareNode);
        addNode(cropNode);
        addNode(focusDepthNode);
        addNode(focusLensNode);
        addNode(lowLevelBlurNode);
        addNode(lensFilterNode);
        addNode(fishEyeLensNode);
        addNode(radialBlurNode);
        addNode(morphBlurNode);
        addNode(editFlashNode);
        addNode(depth3DNode);
        addNode(ralriLioVisualNode);
        addNode(perspectiveNode);
        addNode(depthPerspectiveNode);
        addNode(finalDepthImageNode);
        addNode(resultExportNode);
        addNode(thumbExportNode);
        addNode(editPreviewNode);
        addNode(subEditPreviewNode);
        addNode(depth3DPreviewNode);
        addNode(focalLengthPreviewNode);
        addNode(resultPreviewNode);
        addNode(ralriLioPreviewNode);
        addNode(cropPreviewNode);
        addNode(aiDenoiseRenderNode);
        addNode(beautyNode);
        addNode(reshapeNode);
        addNode(bodyNode);
        addNode(makeupPenNode);
        addNode(frameNode);
        addNode(hdrTuneRenderNode);
        attachPortraitAndFrame();

        // The imported photo feeds the original-image/depth node and the project-file builder; the
        // depth node's map (its status is the depth file's kind, PrjFilePaths.getDepthFileName) goes
        // into the new project.
        origImageAndDepthNode.attachCallback(importImgNode,
                (ImportImgInfoNode.ImportImgState state, OrigImageAndDepthNode node) -> {
                    node.setSourceImage(state.targetResource);
                    node.setSourceDepth(state.sourceResource);
                    node.setSourceBitmap(state.targetBitmap);
                });
        prjFileBuildNode.attachCallback(importImgNode,
                (ImportImgInfoNode.ImportImgState state, NewPrjFileBuildNode node) -> {
                    node.setLocation(state.targetLocation);
                });
        prjFileBuildNode.attachCallback(origImageAndDepthNode,
                (OrigImageAndDepthNode.DepthState state, NewPrjFileBuildNode node) -> {
                    node.setBitmap(state.depthBitmap);
                    node.setIndex(state.status);
                    node.setWithBitmap(state.depthBitmap != null);
                });
        regionAnalysisNode.attachCallback(importImgNode,
                (ImportImgInfoNode.ImportImgState state, RegionAnalysisNode node) -> node.setSourceBitmap(state.targetBitmap));
        // The AI light values are worked out once per photo, from the imported bitmap, while the
        // project's AI retouch is on (PagePreviewUpdater submits it as the node's dirty flag).
        colorLabNode.attachCallback(importImgNode,
                (ImportImgInfoNode.ImportImgState state, ColorLabNode node) -> {
                    if (node.sourceBitmap != state.targetBitmap) {
                        node.cachedParams = null;
                    }
                    node.setSourceBitmap(state.targetBitmap);
                });

        // The edit render chain, texture by texture: the photo's depth map, optimized
        // (DepthOptimizationNode: the local map, or the server's in extreme mode) and with the
        // depth brush's records drawn in (FinalDepthImageNode: its deep list over the local map, its
        // extreme list over the server's); the imported photo and that depth through the
        // perspective warp, the focus depth, the focus and lens blur (and its morph), the lens filter, the fish-eye
        // and radial-blur lenses, the edit flash, the tune chain and the crop to the page previews and the exports. On low-end devices
        // (FeatureConfig) the low-level blur runs in place of the depth and lens nodes, which are
        // off; a node reads only its enabled inputs.
        depthPerspectiveNode.attachCallback(makeupPenNode,
                (MakeupPenRenderNode.MakeupPenState out, DepthPerspectiveRenderNode node) -> node.setSrcTexture(out.getDescriptor()));
        depthOptimizationNode.attachCallback(origImageAndDepthNode,
                (OrigImageAndDepthNode.DepthState state, DepthOptimizationNode node) -> node.setSourceBitmap(state.getDepthBitmap()));
        finalDepthImageNode.attachCallback(depthOptimizationNode,
                (DepthOptimizationNode.DepthResultCache out, FinalDepthImageNode node) -> {
                    node.setPrimaryTarget(out.getCurrentImage());
                    node.setSecondaryTarget(out.getActiveServerImage());
                });
        depthPerspectiveNode.attachCallback(finalDepthImageNode,
                (FinalDepthImageNode.PoolHolder out, DepthPerspectiveRenderNode node) -> node.setRefTexture(out.getDescriptor()));
        focusDepthNode.attachCallback(depthPerspectiveNode,
                (DepthPerspectiveRenderNode.TextureCache out, FocusDepthPreprocessNode node) -> node.setDepthInput(out.getDepthImage()));
        focusLensNode.attachCallback(depthPerspectiveNode,
                (DepthPerspectiveRenderNode.TextureCache out, FocusLensRenderNode node) -> node.setFrameInfo(out.getOutImage()));
        focusLensNode.attachCallback(focusDepthNode,
                (FocusDepthPreprocessNode.FocusDepthContextHolder out, FocusLensRenderNode node) -> node.setRenderTarget(out.getDescriptor()));
        // The morph (renderModel.morphIntensity, which MorphAnimator takes from 0 to 1 once a depth
        // analysis has its lens render) blends the photo into the lens render; at 1 it is the render.
        morphBlurNode.attachCallback(focusLensNode,
                (FocusLensRenderNode.FocusLensContext out, MorphBlurRenderNode node) -> node.setSource(out.getDescriptor()));
        morphBlurNode.attachCallback(depthPerspectiveNode,
                (DepthPerspectiveRenderNode.TextureCache out, MorphBlurRenderNode node) -> node.setMask(out.getOutImage()));
        lensFilterNode.attachCallback(morphBlurNode,
                (MorphBlurRenderNode.RenderState out, LensFilterRenderNode node) -> node.setSourceFrame(out.getDescriptor()));
        lensFilterNode.attachCallback(depthPerspectiveNode,
                (DepthPerspectiveRenderNode.TextureCache out, LensFilterRenderNode node) -> node.setDepthFrame(out.getDepthImage()));
        fishEyeLensNode.attachCallback(lensFilterNode,
                (LensFilterRenderNode.LensFilterContextHolder out, FishEyeLensNode node) -> node.setInputImage(out.getDescriptor()));
        radialBlurNode.attachCallback(fishEyeLensNode,
                (FishEyeLensNode.FishEyeState out, RadialBlurNode node) -> node.setInputTexture(out.getDescriptor()));
        lowLevelBlurNode.attachCallback(makeupPenNode,
                (MakeupPenRenderNode.MakeupPenState out, LowLevelBlurNode node) -> node.setInputTexture(out.getDescriptor()));
        lowLevelBlurNode.attachCallback(origImageAndDepthNode,
                (OrigImageAndDepthNode.DepthState state, LowLevelBlurNode node) -> node.setOutputTexture(state.getResultHandle()));
        editFlashNode.attachCallback(radialBlurNode,
                (RadialBlurNode.RenderHolder out, EditFlashNode node) -> node.setInputFrame(out.getDescriptor()));
        editFlashNode.attachCallback(lowLevelBlurNode,
                (LowLevelBlurNode.BlurState out, EditFlashNode node) -> node.setInputFrame(out.getDescriptor()));
        // The flash's subject mask: the region analysis's subject mask file (tuneRegionMask/mask.png);
        // an analysis that made none leaves the node without one.
        editFlashNode.attachCallback(regionAnalysisNode,
                (RegionAnalysisNode.AnalysisResult out, EditFlashNode node) -> node.bitmapPath = out.getImageLocation() == null ? null : out.getImageLocation().path);
        // The depth brush page (RalriLio): the depth shown over the grey photo.
        ralriLioVisualNode.attachCallback(depthPerspectiveNode,
                (DepthPerspectiveRenderNode.TextureCache out, RalriLioVisualRenderNode node) -> {
                    node.setGrayFrame(out.getOutImage());
                    node.setDepthFrame(out.getDepthImage());
                });
        ralriLioPreviewNode.attachCallback(ralriLioVisualNode,
                (RalriLioVisualRenderNode.DepthVisualContextHolder out, RalriLioPreviewNode node) -> node.setSourceFrame(out.getDescriptor()));
        // The tune chain over the lens render: the smart retouch, the tune with its masks, the
        // filter or LUT, the colour grading and the lens flare.
        autoToneNode.attachCallback(editFlashNode,
                (EditFlashNode.RenderParams out, AutoToneNode node) -> node.setInputTexture(out.getDescriptor()));
        colorLabNode.attachCallback(autoToneNode,
                (AutoToneNode.ProcessorHolder out, ColorLabNode node) -> node.setInput(out.getDescriptor()));
        // The tune masks: the region analysis's subject mask and sky mask (TuneRegionMaskNode's mask
        // and image) are where the subject, background and sky masks come from, the photo is where a
        // luminance or colour mask picks; a toning point's oval is drawn at the mask's size.
        regionMaskNode.attachCallback(regionAnalysisNode,
                (RegionAnalysisNode.AnalysisResult out, TuneRegionMaskNode node) -> node.setLocations(out.getImageLocation(), out.depthLocation));
        finalRegionImageNode.attachCallback(regionMaskNode,
                (TuneRegionMaskNode.TextureHolder out, FinalRegionImageNode node) -> {
                    node.setSourceTexture(out.getMaskTexture());
                    node.setSkyTexture(out.getImageTexture());
                });
        finalRegionImageNode.attachCallback(importImgNode,
                (ImportImgInfoNode.ImportImgState state, FinalRegionImageNode node) -> node.setMaskIdProvider(state.getSourceTask()));
        prinoNexRegionImageNode.attachCallback(regionMaskNode,
                (TuneRegionMaskNode.TextureHolder out, PrinoNexRegionImageNode node) -> node.setSourceTexture(out.getMaskTexture()));
        // The perspective warp that the photo takes (DepthPerspectiveRenderNode) is the masks' too.
        perspectiveNode.attachCallback(importImgNode,
                (ImportImgInfoNode.ImportImgState state, PerspectiveRenderNode node) -> node.setSource(state.getSourceTask()));
        perspectiveNode.attachCallback(finalRegionImageNode,
                (FinalRegionImageNode.TextureCache out, PerspectiveRenderNode node) -> node.setPageMasks(out.getTextures()));
        perspectiveNode.attachCallback(prinoNexRegionImageNode,
                (PrinoNexRegionImageNode.TextureCache out, PerspectiveRenderNode node) -> node.setFrameMasks(out.getTextures()));
        colorLabNode.attachCallback(perspectiveNode,
                (PerspectiveRenderNode.FrameCache out, ColorLabNode node) -> {
                    node.setNamedTextures(out.getPageImages());
                    node.setIdTextures(out.getFrameImages());
                });
        velvoZoNode.attachCallback(colorLabNode,
                (ColorLabNode.RenderHolder out, VelvoZoNode node) -> node.setInput(out.getDescriptor()));
        colorGradingNode.attachCallback(velvoZoNode,
                (VelvoZoNode.VelvoZoHolder out, ColorGradingRenderNode node) -> node.setInputTexture(out.getDescriptor()));
        tuneFlareNode.attachCallback(colorGradingNode,
                (ColorGradingRenderNode.ColorGradingTexturePool out, TuneFlareRenderNode node) -> node.setInputTexture(out.getDescriptor()));
        // The crop page crops the render, framed at the photo's aspect ratio.
        cropPreviewNode.attachCallback(importImgNode,
                (ImportImgInfoNode.ImportImgState state, SelveVexNode node) -> node.setDisplayScale(state.targetResource));
        cropPreviewNode.attachCallback(tuneFlareNode,
                (TuneFlareRenderNode.FlareTexturePool out, SelveVexNode node) -> node.setSourceTexture(out.getDescriptor()));
        // The project's crop, rotation and flip (cut at the photo's size), then the frame
        // (attachPortraitAndFrame), make the picture that the pages show and the exports save.
        cropNode.attachCallback(importImgNode,
                (ImportImgInfoNode.ImportImgState state, CameraEditCropNode node) -> node.setFrameSize(state.targetResource));
        cropNode.attachCallback(tuneFlareNode,
                (TuneFlareRenderNode.FlareTexturePool out, CameraEditCropNode node) -> node.setSource(out.getDescriptor()));
        for (ImagePreviewNode preview : new ImagePreviewNode[]{editPreviewNode, subEditPreviewNode, resultPreviewNode}) {
            preview.attachCallback(frameNode,
                    (BaseFrameRenderNode.ContextHolder out, ImagePreviewNode node) -> node.setSourceHolder(out.getDescriptor()));
        }
        thumbExportNode.attachCallback(frameNode,
                (BaseFrameRenderNode.ContextHolder out, ProjectThumbExportNode node) -> node.setSourceImage(out.getDescriptor()));
        resultExportNode.attachCallback(frameNode,
                (BaseFrameRenderNode.ContextHolder out, ResultCropExportNode node) -> {
                    node.setImageSource(out.getDescriptor());
                    node.setSourceImage(out.getDescriptor());
                });

        editPreviewQueue.bind(editPreviewNode, editPreviewCode);
        resultPreviewQueue.bind(resultPreviewNode, resultPreviewCode);
        ralriLioPreviewQueue.bind(ralriLioPreviewNode, ralriLioPreviewCode);
        cropPreviewQueue.bind(cropPreviewNode, cropPreviewCode);
    }

    /**
     * The portrait passes on the imported photo (the beauty node, the reshape, the body shaping,
     * then the makeup pen, whose output feeds the depth chain), and the frame over the last pass,
     * which the previews and exports take.
     */
    private void attachPortraitAndFrame() {
        beautyNode.attachCallback(importImgNode,
                (ImportImgInfoNode.ImportImgState state, TuneBeautyRenderNode node) -> node.setFrameSource(state.getSourceTask()));
        reshapeNode.attachCallback(beautyNode,
                (TuneBeautyRenderNode.NodeParams out, TuneReshapeRenderNode node) -> node.setInputInfo(out.getDescriptor()));
        bodyNode.attachCallback(reshapeNode,
                (TuneReshapeRenderNode.ReshapeOutput out, TuneBodyRenderNode node) -> node.setInputInfo(out.getDescriptor()));
        makeupPenNode.attachCallback(bodyNode,
                (TuneBodyRenderNode.BodyOutput out, MakeupPenRenderNode node) -> {
                    Texture2D frame = out.getDescriptor();
                    node.setFrameSize(frame);
                    // Only its size is read: the stroke canvas takes the photo's aspect.
                    node.setInputTexture(new Texture(frame.id(), GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA,
                            frame.getWidth(), frame.getHeight(), 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE));
                });
        frameNode.attachCallback(cropNode,
                (CameraEditCropNode.CropHolder out, FrameRenderNode node) -> node.setSource(out.getDescriptor()));
    }

    /** The tune masks' node: the subject and sky mask files it decodes. */
    public TuneRegionMaskNode getImageController() {
        return regionMaskNode;
    }

    public TuneBeautyRenderNode getBeautyNode() {
        return beautyNode;
    }

    public TuneReshapeRenderNode getReshapeNode() {
        return reshapeNode;
    }

    public TuneBodyRenderNode getBodyNode() {
        return bodyNode;
    }

    public MakeupPenRenderNode getMakeupPenNode() {
        return makeupPenNode;
    }

    public FrameRenderNode getFrameNode() {
        return frameNode;
    }

    public HdrTuneRenderNode getHdrTuneRenderNode() {
        return hdrTuneRenderNode;
    }

    /**
     * The texture pool of the calling thread's GL context; nodes read it on the process thread.
     */
    public TexturePool getTexturePool() {
        return getContextHolder().getCurrentContext();
    }

    public TexturePool getThemeColors() {
        return getTexturePool();
    }

    public TexturePool getGlContext() {
        return getTexturePool();
    }

    /**
     * Runs the step on the process thread, after the work already queued there.
     */
    public void runAsync(Runnable step) {
        scheduleNow(step);
    }

    public void runOnThread(Runnable step) {
        scheduleNow(step);
    }

    public void runOnMainThread(Runnable step) {
        post(step);
    }

    /**
     * Runs the step on the main thread once the queued graph work has run: it is queued on the
     * process thread and handed back from there.
     */
    public void runWhenReady(Runnable step) {
        scheduleNow(() -> post(step));
    }

    /**
     * Runs the step on the main thread after the current main-thread work, so views that are
     * being attached are in place.
     */
    public void runWhenAttached(Runnable step) {
        mainHandler.post(step);
    }

    /**
     * The edit canvas shows the main edit render; a sub-edit page shows the frame preview instead.
     */
    public void switchToMainEditNode() {
        editPreviewQueue.bind(editPreviewNode, editPreviewCode);
    }

    public void switchToSubEditNode() {
        editPreviewQueue.bind(subEditPreviewNode, editPreviewCode);
    }

    public ImportImgInfoNode getNodeBuilderHolder() {
        return importImgNode;
    }

    public TuneAiDenoiseRenderNode getAiDenoiseRenderNode() {
        return aiDenoiseRenderNode;
    }

    public ImportImgInfoNode getHintController() {
        return importImgNode;
    }

    public OrigImageAndDepthNode getGraphCanvas() {
        return origImageAndDepthNode;
    }

    public SaveDepthImgNode getAttachmentPresenter() {
        return saveDepthImgNode;
    }

    public RegionAnalysisNode getInteractionController() {
        return regionAnalysisNode;
    }

    public NewPrjFileBuildNode getNodeStateHolder() {
        return prjFileBuildNode;
    }

    public ColorLabNode getLinkController() {
        return colorLabNode;
    }

    public DepthPerspectiveRenderNode getLinkFilter() {
        return depthPerspectiveNode;
    }

    public FocusLensRenderNode getNodeMenuState() {
        return focusLensNode;
    }

    public FocusDepthPreprocessNode getFocusController() {
        return focusDepthNode;
    }

    public ResultCropExportNode getCursorController() {
        return resultExportNode;
    }

    // The project thumbnail export; PagePreviewUpdater.exportToJpeg/exportJpeg set what it writes.
    public ProjectThumbExportNode getTouchController() {
        return thumbExportNode;
    }

    public ProjectThumbExportNode getGestureController() {
        return thumbExportNode;
    }

    /**
     * A new message code of this context, for a caller that tags its own requests.
     */
    public int getId() {
        return getStatus();
    }

    public EditFlashNode getEditFlashNode() {
        return editFlashNode;
    }

    public FinalDepthImageNode getFinalDepthImageNode() {
        return finalDepthImageNode;
    }

    public AutoToneNode getAutoToneNode() {
        return autoToneNode;
    }

    public FinalRegionImageNode getFinalRegionImageNode() {
        return finalRegionImageNode;
    }

    public PrinoNexRegionImageNode getPrinoNexRegionImageNode() {
        return prinoNexRegionImageNode;
    }

    public VelvoZoNode getVelvoZoNode() {
        return velvoZoNode;
    }

    public ColorGradingRenderNode getColorGradingNode() {
        return colorGradingNode;
    }

    public TuneFlareRenderNode getTuneFlareNode() {
        return tuneFlareNode;
    }

    // The crop, rotation and flip that the previews and the exports take.
    public CameraEditCropNode getCropNode() {
        return cropNode;
    }

    // The node that runs in place of the depth and lens chain on low-end devices (FeatureConfig).
    public LowLevelBlurNode getMainEditNodeHolder() {
        return lowLevelBlurNode;
    }

    // The depth and lens nodes that low-end devices switch off (FeatureConfig).
    public DepthOptimizationNode getSelectionController() {
        return depthOptimizationNode;
    }

    public FocusDepthPreprocessNode getEdgeController() {
        return focusDepthNode;
    }

    public LensFilterRenderNode getFieldPresenter() {
        return lensFilterNode;
    }

    public FishEyeLensNode getPageStateHolder() {
        return fishEyeLensNode;
    }

    public RadialBlurNode getToolbarController() {
        return radialBlurNode;
    }

    public MorphBlurRenderNode getFieldEditorHolder() {
        return morphBlurNode;
    }

    public Depth3DFilter getEditTextHolder() {
        return depth3DNode;
    }

    public RalriLioVisualRenderNode getTargetNodeHolder() {
        return ralriLioVisualNode;
    }

    public PerspectiveRenderNode getSubEditPopupHolder() {
        return perspectiveNode;
    }

    public FocusLensRenderNode getMoveController() {
        return focusLensNode;
    }

    public MorphPreviewNode getEditPreviewNode() {
        return editPreviewNode;
    }

    public Depth3DPreviewNode getDepth3DPreviewNode() {
        return depth3DPreviewNode;
    }

    public FocalLengthPreviewNode getFocalLengthPreviewNode() {
        return focalLengthPreviewNode;
    }

    public CropResultPreviewNode getResultPreviewNode() {
        return resultPreviewNode;
    }

    public RalriLioPreviewNode getRalriLioPreviewNode() {
        return ralriLioPreviewNode;
    }

    public SelveVexNode getCropPreviewNode() {
        return cropPreviewNode;
    }

    // Preview queues: the edit canvas, the result page, the RalriLio page and the crop page.
    public NodeQueue getPendingSubNodeQueue() {
        return editPreviewQueue;
    }

    public NodeQueue getPendingSubEditQueue() {
        return resultPreviewQueue;
    }

    public NodeQueue getPendingTagQueueAlt() {
        return ralriLioPreviewQueue;
    }

    public NodeQueue getPendingNoteQueue() {
        return cropPreviewQueue;
    }
}
