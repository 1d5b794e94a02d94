/*
 * Renders the editor's photo frame or watermark onto a source texture and exposes the result as
 * the node's output. Callers push a FrameModel, EXIF data, location and size through submitData,
 * and the node copies them in only when isDirty reports a change. On each run the frame id selects
 * one renderer family, and every other family is released so that only one set of GPU resources
 * stays alive. Each render path writes its result into the same reusable ContextHolder slot
 * through the shared BaseRegionRenderer. releaseResources tears everything down, including the
 * pass-through filter and region renderer, which run never frees.
 */
package frame.render;

import graphics.RenderTarget;
import graphics.Texture2D;
import graphics.TextureUtils;

import android.text.TextUtils;

import app.depth2.BaseDepthNode;
import app.frame.FrameConfigWriter;
import app.frame.WatermarkParamsFactory;
import app.graph.Callback2;
import app.graph.NodeScheduler;
import app.graph.TaskResult2;
import app.math.RenderContext;
import app.math.Texture;
import app.render.ReusableTextureSlot;
import app.render4.FrameComposer;
import app.render4.PhotoFrameRenderer;
import com.weltetec.frame.res.art.ArtFrameConfigManager;
import app.shadow.PhotoShadowRenderer;
import app.state2.StateHolder;
import app.watermark4.WatermarkRenderer;

import app.math.TexturePool;

import gl.filter2.BaseRegionRenderer;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.FrameModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.common.FramePosModel;
import com.weltetec.frame.params.watermark.ExifInfoBean;
import com.weltetec.frame.params.watermark.WatermarkParams;
import com.prilaren.vavcomposition.utils.file.FileLocation;

import ccd.CcdFrameManager;

import gl.filter.PassThroughFilter;



import frame7.Frame7Renderer;

import frame8.Frame8Renderer;

import frame12.Frame12Renderer;

import watermarkw2.W2WatermarkRenderer;

import watermarkw3.W3WatermarkRenderer;

import frame4.Frame4Renderer;

import frame5.Frame5Renderer;

import wall.render.WallRenderer;

import java.util.Objects;

/**
 * Abstract base node whose output type is its own inner ContextHolder, so the output slot can
 * reach the node's process context for texture allocation.
 */
public abstract class BaseFrameRenderNode extends BaseDepthNode<BaseFrameRenderNode.ContextHolder> {
    /**
     * Single output slot returned by createOutput on every call, so all frames write into the same
     * holder instead of a fresh one per run.
     */
    public final ContextHolder contextHolder = new ContextHolder();
    /**
     * One params object shared by every watermark path; each render method overwrites it through
     * WatermarkParamsFactory.fillParams before handing it to its renderer.
     */
    public final WatermarkParams watermarkParams = new WatermarkParams();

    /**
     * Node-owned copies of the submitted frame and EXIF data; copyParams fills them by value, so
     * later changes to the caller's objects do not reach the node until the next submitData.
     */
    public final FrameModel frameModel = new FrameModel();
    public final ExifInfoBean exifInfo = new ExifInfoBean();
    /**
     * Submitted location, stored by reference and compared with Objects.equals, so null is
     * accepted and null-to-null counts as unchanged.
     */
    public FileLocation location;
    /**
     * Submitted target size, passed to the params factory; passthrough rendering ignores it and
     * uses the source texture's own size.
     */
    public int width;
    public int height;

    /**
     * Input texture read by every render path; it must be set through setSource before run,
     * because each path dereferences it.
     */
    public Texture2D source;
    /**
     * Shared output writer, created lazily in run and destroyed only in releaseResources; every
     * render path calls its setOutput to fill the context holder.
     */
    public BaseRegionRenderer renderer;

    //frame renderers
    public app.watermark3.WatermarkRenderer frame1Renderer; //base
    /**
     * The release methods are named by these letters: frame2Renderer is freed by releaseFrameA,
     * frame3Renderer by releaseFrameB, through frame8Renderer by releaseFrameF.
     */
    public W2WatermarkRenderer frame2Renderer; //A
    public W3WatermarkRenderer frame3Renderer; //B
    public Frame4Renderer frame4Renderer; //C
    public Frame5Renderer frame5Renderer; //D
    public WallRenderer frame6Renderer; //E
    public Frame8Renderer frame8Renderer; //F
    /**
     * Renderer for frame ids found in ArtFrameConfigManager; it is set up with the texture pool
     * and freed by releaseStampRenderer.
     */
    public PhotoFrameRenderer stampRenderer;
    /**
     * Pass-through filter used only by renderMatrix to copy the source into a context texture; no
     * run branch frees it, only releaseResources.
     */
    public PassThroughFilter tracker;
    /**
     * Composer for CCD frames, freed together with frame7Renderer by releaseLayers, since the w7
     * path uses both.
     */
    public FrameComposer matrixRenderer;
    public Frame7Renderer frame7Renderer;
    public PhotoShadowRenderer frame10Renderer; //background
    public WatermarkRenderer frame11Renderer; //foreground
    public Frame12Renderer frame12Renderer; //border
    public app.render.watermark.WallRenderer frame13Renderer; //filter

    public BaseFrameRenderNode(NodeScheduler scheduler, String tag) {
        super(scheduler, tag);
    }

    /**
     * Only stores the reference; it takes effect on the next run.
     */
    public void setSource(Texture2D source) {
        this.source = source;
    }

    /**
     * Schedules an update whose first lambda decides whether anything changed and whose second
     * copies the new values in, so unchanged submissions can be skipped by the scheduler.
     */
    public void submitData(FrameModel newFrame, ExifInfoBean newExifInfo, FileLocation newLocation, int newWidth, int newHeight) {
        submit("submitData",
                () -> isDirty(newFrame, newExifInfo, newLocation, newWidth, newHeight),
                () -> copyParams(newFrame, newExifInfo, newLocation, newWidth, newHeight)
        );
    }

    /**
     * Reports a change if any of the five inputs differs: frame and EXIF by their own sameness
     * checks, location null-safely, and size by value. For example, the same frame at 1080x1920
     * versus 1080x1080 is dirty only because of the height.
     */
    public final Boolean isDirty(FrameModel newFrame, ExifInfoBean newExifInfo, FileLocation newLocation, int newWidth, int newHeight) {
        return !frameModel.isTheSameAsAno(newFrame)
                || !exifInfo.isTheSameAsAno(newExifInfo)
                || !Objects.equals(this.location, newLocation)
                || this.width != newWidth
                || this.height != newHeight;
    }

    /**
     * Copies values into the final fields instead of replacing them, so watermarkParams and the
     * render methods always read the same FrameModel and ExifInfoBean instances.
     */
    public final void copyParams(FrameModel newFrame, ExifInfoBean newExifInfo, FileLocation newLocation, int newWidth, int newHeight) {
        this.frameModel.copyValueFrom(newFrame);
        this.exifInfo.copyValueFrom(newExifInfo);
        this.location = newLocation;
        this.width = newWidth;
        this.height = newHeight;
    }



    /**
     * Always the same holder, so downstream nodes keep one reference across runs.
     */
    @Override
    public ContextHolder createOutput() {
        return contextHolder;
    }


    /**
     * Full teardown: frees every renderer family, then the pass-through filter and the region
     * renderer, which the per-run release calls leave alive. Each release nulls its field, so
     * calling this twice, or running again afterwards, recreates renderers lazily.
     */
    @Override
    public void releaseResources() {
        releaseBase();
        releaseFrameA();
        releaseFrameB();
        releaseFrameC();
        releaseFrameD();
        releaseFrameE();
        releaseFrameF();
        releaseBackground();
        releaseForeground();
        releaseBorder();
        releaseFilter();
        releaseLayers();
        releaseStampRenderer();
        // The tracker is only ever created by renderMatrix, so it may still be null here.
        if (tracker != null) {
            tracker.release();
            tracker = null;
        }

        // The region renderer is recreated by the next run if this node is used again.
        if(renderer != null) {
            renderer.destroy();
            renderer = null;
        }
    }

    /**
     * Dispatches on the frame id: each branch first frees every renderer except the one it is
     * about to use, then renders, so switching frames drops the previous family's resources. Fixed
     * ids are checked first, then the CCD registry, then the art config registry; an unmatched id
     * falls to passthrough without releasing anything. The result is always pending.
     */
    @Override
    public TaskResult2 run(Callback2 cb) {
        String frameId = frameModel.getFrameId();

        // Created on first run because every branch below writes through it.
        if (renderer == null) {
            renderer = new BaseRegionRenderer();
            renderer.initialize();
        }

        // ORIGINAL releases all thirteen groups, including stamp and layers, and copies the source
        // straight through.
        if (TextUtils.equals(frameId, "ORIGINAL")) {
            releaseBase();
            releaseFrameA();
            releaseFrameB();
            releaseFrameC();
            releaseFrameD();
            releaseFrameE();
            releaseFrameF();
            releaseBackground();
            releaseForeground();
            releaseBorder();
            releaseFilter();
            releaseLayers();
            releaseStampRenderer();
            renderPassthrough();
        } else if (TextUtils.equals(frameId, "w1")) {
            releaseFrameA();
            releaseFrameB();
            releaseFrameC();
            releaseFrameD();
            releaseFrameE();
            releaseFrameF();
            releaseBackground();
            releaseForeground();
            releaseBorder();
            releaseFilter();
            releaseLayers();
            releaseStampRenderer();
            renderFrame1();
        } else if (TextUtils.equals(frameId, "w2")) {
            releaseBase();
            releaseFrameB();
            releaseFrameC();
            releaseFrameD();
            releaseFrameE();
            releaseFrameF();
            releaseBackground();
            releaseForeground();
            releaseBorder();
            releaseFilter();
            releaseLayers();
            releaseStampRenderer();
            renderFrame2();
        } else if (TextUtils.equals(frameId, "w3")) {
            releaseBase();
            releaseFrameA();
            releaseFrameC();
            releaseFrameD();
            releaseFrameE();
            releaseFrameF();
            releaseBackground();
            releaseForeground();
            releaseBorder();
            releaseFilter();
            releaseLayers();
            releaseStampRenderer();
            renderFrame3();
        } else if (TextUtils.equals(frameId, "w4")) {
            releaseBase();
            releaseFrameA();
            releaseFrameB();
            releaseFrameD();
            releaseFrameE();
            releaseFrameF();
            releaseBackground();
            releaseForeground();
            releaseBorder();
            releaseFilter();
            releaseLayers();
            releaseStampRenderer();
            renderFrame4();
        } else if (TextUtils.equals(frameId, "w5")) {
            releaseBase();
            releaseFrameA();
            releaseFrameB();
            releaseFrameC();
            releaseFrameE();
            releaseFrameF();
            releaseBackground();
            releaseForeground();
            releaseBorder();
            releaseFilter();
            releaseLayers();
            releaseStampRenderer();
            renderFrame5();
        } else if (TextUtils.equals(frameId, "w6")) {
            releaseBase();
            releaseFrameA();
            releaseFrameB();
            releaseFrameC();
            releaseFrameD();
            releaseFrameF();
            releaseBackground();
            releaseForeground();
            releaseBorder();
            releaseFilter();
            releaseLayers();
            releaseStampRenderer();
            renderWallFrame6();
        } else if (TextUtils.equals(frameId, "w8")) {
            releaseBase();
            releaseFrameA();
            releaseFrameB();
            releaseFrameC();
            releaseFrameD();
            releaseFrameE();
            releaseBackground();
            releaseForeground();
            releaseBorder();
            releaseFilter();
            releaseLayers();
            releaseStampRenderer();
            renderFrame8();
        } else if (TextUtils.equals(frameId, "w10")) {
            releaseBase();
            releaseFrameA();
            releaseFrameB();
            releaseFrameC();
            releaseFrameD();
            releaseFrameE();
            releaseFrameF();
            releaseForeground();
            releaseBorder();
            releaseFilter();
            releaseLayers();
            releaseStampRenderer();

            renderFrame10();
        } else if (TextUtils.equals(frameId, "w11")) {
            releaseBase();
            releaseFrameA();
            releaseFrameB();
            releaseFrameC();
            releaseFrameD();
            releaseFrameE();
            releaseFrameF();
            releaseBackground();
            releaseBorder();
            releaseFilter();
            releaseLayers();
            releaseStampRenderer();

            renderFrame11();
        } else if (TextUtils.equals(frameId, "w12")) {
            releaseBase();
            releaseFrameA();
            releaseFrameB();
            releaseFrameC();
            releaseFrameD();
            releaseFrameE();
            releaseFrameF();
            releaseBackground();
            releaseForeground();
            releaseFilter();
            releaseLayers();
            releaseStampRenderer();

            renderFrame12();
        } else if (TextUtils.equals(frameId, "w13")) {
            releaseBase();
            releaseFrameA();
            releaseFrameB();
            releaseFrameC();
            releaseFrameD();
            releaseFrameE();
            releaseFrameF();
            releaseBackground();
            releaseForeground();
            releaseBorder();
            releaseLayers();
            releaseStampRenderer();

            renderWallFrame13();
        } else if (CcdFrameManager.getInstance().isCcdFrame(frameId)) {
            releaseBase();
            releaseFrameA();
            releaseFrameB();
            releaseFrameC();
            releaseFrameD();
            releaseFrameE();
            releaseFrameF();
            releaseBackground();
            releaseForeground();
            releaseBorder();
            releaseFilter();
            releaseStampRenderer();

            renderMatrix();
        } else if (ArtFrameConfigManager.getInstance().getConfig(frameId) != null) {
            releaseBase();
            releaseFrameA();
            releaseFrameB();
            releaseFrameC();
            releaseFrameD();
            releaseFrameE();
            releaseFrameF();
            releaseBackground();
            releaseForeground();
            releaseBorder();
            releaseFilter();
            releaseLayers();

            renderStamp();
        } else {
            renderPassthrough();
        }

        // The same pending result is returned whichever branch ran, including passthrough.
        return TaskResult2.Results.pending();
    }

    //frame w1
    public final void renderFrame1() {
        // Created and initialised once, then reused across runs until a release call nulls it.
        if (frame1Renderer == null) {
            frame1Renderer = new app.watermark3.WatermarkRenderer();
            frame1Renderer.init();
        }

        // Rebuilds the shared params from the current frame, EXIF, location and size before each
        // render, so no value from a previous frame type carries over.
        WatermarkParamsFactory.fillParams(watermarkParams, frameModel, exifInfo, location, width, height);
        frame1Renderer.setParams(watermarkParams);

        // The renderer draws into a target taken from the node's texture pool, and that target has
        // to be handed back after use.
        TexturePool texturePool = getProcessContext().getTexturePool();
        RenderTarget output = frame1Renderer.render(texturePool, source);
        // The slot texture is sized to the renderer's output rather than to the source, so frames
        // that add borders grow the output. The finally block returns the pooled target even if
        // setOutput throws.
        try {
            renderer.setOutput(contextHolder.obtainTexture(getId() + "_out_none", output.getWidth(), output.getHeight()), output.getColorAttachment());
        } finally {
            texturePool.release(output);
        }
    }

    //frame2
    public final void renderFrame2() {
        // Same lazy-create, fill params, render and copy sequence as renderFrame1, with the w2
        // renderer.
        if (frame2Renderer == null) {
            frame2Renderer = new W2WatermarkRenderer();
            frame2Renderer.init();
        }

        WatermarkParamsFactory.fillParams(watermarkParams, frameModel, exifInfo, location, width, height);
        frame2Renderer.setParams(watermarkParams);

        TexturePool texturePool = getProcessContext().getTexturePool();
        RenderTarget output = frame2Renderer.render(texturePool, source);
        try {
            renderer.setOutput(contextHolder.obtainTexture(getId() + "_out_none", output.getWidth(), output.getHeight()), output.getColorAttachment());
        } finally {
            texturePool.release(output);
        }
    }

    /**
     * Frees the w2 renderer; nulling the field lets renderFrame2 build a new one later.
     */
    public final void releaseFrameA() {
        if (frame2Renderer != null) {
            frame2Renderer.release();
            frame2Renderer = null;
        }
    }

    //frame3
    public final void renderFrame3() {
        // Same sequence as renderFrame1, with the w3 renderer.
        if (frame3Renderer == null) {
            frame3Renderer = new W3WatermarkRenderer();
            frame3Renderer.init();
        }

        WatermarkParamsFactory.fillParams(watermarkParams, frameModel, exifInfo, location, width, height);
        frame3Renderer.setParams(watermarkParams);

        TexturePool texturePool = getProcessContext().getTexturePool();
        RenderTarget output = frame3Renderer.render(texturePool, source);
        try {
            renderer.setOutput(contextHolder.obtainTexture(getId() + "_out_none", output.getWidth(), output.getHeight()), output.getColorAttachment());
        } finally {
            texturePool.release(output);
        }
    }

    public final void releaseFrameB() {
        if (frame3Renderer != null) {
            frame3Renderer.release();
            frame3Renderer = null;
        }
    }

    //frame4
    public final void renderFrame4() {
        // Same sequence as renderFrame1, with the w4 renderer.
        if (frame4Renderer == null) {
            frame4Renderer = new Frame4Renderer();
            frame4Renderer.init();
        }

        WatermarkParamsFactory.fillParams(watermarkParams, frameModel, exifInfo, location, width, height);
        frame4Renderer.setParams(watermarkParams);

        TexturePool texturePool = getProcessContext().getTexturePool();
        RenderTarget output = frame4Renderer.render(texturePool, source);
        try {
            renderer.setOutput(contextHolder.obtainTexture(getId() + "_out_none", output.getWidth(), output.getHeight()), output.getColorAttachment());
        } finally {
            texturePool.release(output);
        }
    }

    public final void releaseFrameC() {
        if (frame4Renderer != null) {
            frame4Renderer.release();
            frame4Renderer = null;
        }
    }

    //frame5
    public final void renderFrame5() {
        // Same sequence as renderFrame1, with the w5 renderer.
        if (frame5Renderer == null) {
            frame5Renderer = new Frame5Renderer();
            frame5Renderer.init();
        }

        WatermarkParamsFactory.fillParams(watermarkParams, frameModel, exifInfo, location, width, height);
        frame5Renderer.setParams(watermarkParams);

        TexturePool texturePool = getProcessContext().getTexturePool();
        RenderTarget output = frame5Renderer.render(texturePool, source);
        try {
            renderer.setOutput(contextHolder.obtainTexture(getId() + "_out_none", output.getWidth(), output.getHeight()), output.getColorAttachment());
        } finally {
            texturePool.release(output);
        }
    }

    public final void releaseFrameD() {
        if (frame5Renderer != null) {
            frame5Renderer.release();
            frame5Renderer = null;
        }
    }

    //frame6 wall
    public final void renderWallFrame6() {
        // Unlike the other families, the wall renderer is initialised with the texture pool, so
        // the pool is fetched before the renderer is created.
        TexturePool texturePool = getProcessContext().getTexturePool();
        if (frame6Renderer == null) {
            frame6Renderer = new WallRenderer();
            frame6Renderer.initRenderContext(texturePool);
        }

        WatermarkParamsFactory.fillParams(watermarkParams, frameModel, exifInfo, location, width, height);
        frame6Renderer.setParams(watermarkParams);

        // The wall colour comes from the frame's "wall" value; the cast throws ClassCastException
        // if that value is not a String, while null passes through to setWallColor.
        String wallName = (String) frameModel.getValue("wall");
        frame6Renderer.setWallColor(wallName);

        RenderTarget output = frame6Renderer.render(texturePool, source);
        try {
            renderer.setOutput(contextHolder.obtainTexture(getId() + "_out_none", output.getWidth(), output.getHeight()), output.getColorAttachment());
        } finally {
            texturePool.release(output);
        }
    }

    public final void releaseFrameE() {
        if (frame6Renderer != null) {
            frame6Renderer.release();
            frame6Renderer = null;
        }
    }

    //frame8
    public final void renderFrame8() {
        // Same sequence as renderFrame1, with the w8 renderer.
        if (frame8Renderer == null) {
            frame8Renderer = new Frame8Renderer();
            frame8Renderer.init();
        }

        WatermarkParamsFactory.fillParams(watermarkParams, frameModel, exifInfo, location, width, height);
        frame8Renderer.setParams(watermarkParams);

        TexturePool texturePool = getProcessContext().getTexturePool();
        RenderTarget output = frame8Renderer.render(texturePool, source);
        try {
            renderer.setOutput(contextHolder.obtainTexture(getId() + "_out_none", output.getWidth(), output.getHeight()), output.getColorAttachment());
        } finally {
            texturePool.release(output);
        }
    }

    public final void releaseFrameF() {
        if (frame8Renderer != null) {
            frame8Renderer.release();
            frame8Renderer = null;
        }
    }

    //background w10
    public final void renderFrame10() {
        // Same lazy-create and params step as the other families, but rendering goes through
        // renderPhotoWithTint.
        if (frame10Renderer == null) {
            frame10Renderer = new PhotoShadowRenderer();
            frame10Renderer.init();
        }

        WatermarkParamsFactory.fillParams(watermarkParams, frameModel, exifInfo, location, width, height);
        frame10Renderer.setParams(watermarkParams);

        TexturePool texturePool = getProcessContext().getTexturePool();
        // The frame position matrix is passed so the tinted render can place the photo by the
        // user's position settings.
        float[] matrix = frameModel.getFramePosModel().getMatrixValue();
        RenderTarget output = frame10Renderer.renderPhotoWithTint(texturePool, source, matrix);
        try {
            renderer.setOutput(contextHolder.obtainTexture(getId() + "_out_none", output.getWidth(), output.getHeight()), output.getColorAttachment());
        } finally {
            texturePool.release(output);
        }
    }

    public final void releaseBackground() {
        if (frame10Renderer != null) {
            frame10Renderer.release();
            frame10Renderer = null;
        }
    }

    //foreground w11
    public final void renderFrame11() {
        // Same sequence as renderFrame1, with the w11 renderer.
        if (frame11Renderer == null) {
            frame11Renderer = new WatermarkRenderer();
            frame11Renderer.init();
        }

        WatermarkParamsFactory.fillParams(watermarkParams, frameModel, exifInfo, location, width, height);
        frame11Renderer.setParams(watermarkParams);

        TexturePool texturePool = getProcessContext().getTexturePool();
        RenderTarget output = frame11Renderer.render(texturePool, source);
        try {
            renderer.setOutput(contextHolder.obtainTexture(getId() + "_out_none", output.getWidth(), output.getHeight()), output.getColorAttachment());
        } finally {
            texturePool.release(output);
        }
    }

    public final void releaseForeground() {
        if (frame11Renderer != null) {
            frame11Renderer.release();
            frame11Renderer = null;
        }
    }

    //border w12
    public final void renderFrame12() {
        // Same sequence as renderFrame1, with the w12 renderer.
        if (frame12Renderer == null) {
            frame12Renderer = new Frame12Renderer();
            frame12Renderer.init();
        }

        WatermarkParamsFactory.fillParams(watermarkParams, frameModel, exifInfo, location, width, height);
        frame12Renderer.setParams(watermarkParams);

        TexturePool texturePool = getProcessContext().getTexturePool();
        RenderTarget output = frame12Renderer.render(texturePool, source);
        try {
            renderer.setOutput(contextHolder.obtainTexture(getId() + "_out_none", output.getWidth(), output.getHeight()), output.getColorAttachment());
        } finally {
            texturePool.release(output);
        }
    }

    public final void releaseBorder() {
        if (frame12Renderer != null) {
            frame12Renderer.release();
            frame12Renderer = null;
        }
    }

    //filter w13
    public final void renderWallFrame13() {
        // Combines the wall colour lookup of renderWallFrame6 with the position matrix, and
        // renders through renderStamp rather than render.
        if (frame13Renderer == null) {
            frame13Renderer = new app.render.watermark.WallRenderer();
            frame13Renderer.init();
        }

        WatermarkParamsFactory.fillParams(watermarkParams, frameModel, exifInfo, location, width, height);
        frame13Renderer.setParams(watermarkParams);

        String wallName = (String) frameModel.getValue("wall");
        frame13Renderer.setWallColor(wallName);

        TexturePool texturePool = getProcessContext().getTexturePool();
        float[] matrix = frameModel.getFramePosModel().getMatrixValue();
        // Uses the same pooled-target and finally-release pattern as the other families.
        RenderTarget output = frame13Renderer.renderStamp(texturePool, source, matrix);
        try {
            renderer.setOutput(contextHolder.obtainTexture(getId() + "_out_none", output.getWidth(), output.getHeight()), output.getColorAttachment());
        } finally {
            texturePool.release(output);
        }
    }

    public final void releaseFilter() {
        if (frame13Renderer != null) {
            frame13Renderer.release();
            frame13Renderer = null;
        }
    }

    /**
     * Frees the w1 renderer.
     */
    public final void releaseBase() {
        if (frame1Renderer != null) {
            frame1Renderer.release();
            frame1Renderer = null;
        }
    }

    // copies the source into a context texture, then composes the registered frame over it
    public final void renderMatrix() {
        // The composer is created without an init call, unlike the watermark renderers.
        if (matrixRenderer == null) {
            matrixRenderer = new FrameComposer();
        }

        String frameId = frameModel.getFrameId();
        FramePosModel posModel = frameModel.getFramePosModel();

        // Textures here come from the current RenderContext rather than the node's texture pool,
        // so they are freed through context.releaseTexture.
        RenderContext context = app.math.ContextHolder.getCurrentContext();

        // Draws the source into a context-owned texture of the same size, because the composer
        // takes a context Texture rather than a Texture2D.
        Texture inputTexture = context.createTexture(source.getWidth(), source.getHeight());
        context.attachOutput(inputTexture);
        if (tracker == null) {
            tracker = new PassThroughFilter();
        }
        tracker.render(source.id());
        // Unbinds the framebuffer after the copy so the composer does not keep drawing into
        // inputTexture.
        context.unbindFramebuffer();

        // Composes the frame picked by the frame id over the copied input, using the position
        // matrix, and returns a new texture at the source size that this method must free.
        app.math.Texture texture = matrixRenderer.compose(inputTexture, source.getWidth(), source.getHeight(), frameId, posModel.getMatrixValue());

        //frame7
        if (TextUtils.equals(frameModel.getFrameId(), "w7")) {
            renderFromInput(texture);
            context.releaseTexture(inputTexture);
            return;
        }
        // For other CCD frames the composed texture is wrapped as texture info and copied into the
        // slot; the finally block frees both textures even if setOutput throws.
        try {
            renderer.setOutput(contextHolder.obtainTexture(getId() + "_out_none", texture.getWidth(), texture.getHeight()), TextureUtils.createInfo(texture.getTextureId(), texture.getWidth(), texture.getHeight()));
        } finally {
            context.releaseTexture(texture);
            context.releaseTexture(inputTexture);
        }
    }

    /**
     * Frees both renderers used on the CCD path, so the w7 renderer never outlives its composer.
     */
    public final void releaseLayers() {
        if (matrixRenderer != null) {
            matrixRenderer.release();
            matrixRenderer = null;
        }

        if (frame7Renderer != null) {
            frame7Renderer.release();
            frame7Renderer = null;
        }
    }

    //frame7
    public final void renderFromInput(app.math.Texture texture) {
        // Lazily created like the other families; only renderMatrix calls this, with the composed
        // texture.
        if (frame7Renderer == null) {
            frame7Renderer = new Frame7Renderer();
            frame7Renderer.init();
        }

        WatermarkParamsFactory.fillParams(watermarkParams, frameModel, exifInfo, location, width, height);
        frame7Renderer.setParams(watermarkParams);

        TexturePool texturePool = getProcessContext().getTexturePool();
        // Wraps the composed texture's id and size as the renderer input, so frame7 draws over the
        // CCD composition rather than over the raw source.
        RenderTarget output = frame7Renderer.render(texturePool, TextureUtils.createInfo(texture.getTextureId(), texture.getWidth(), texture.getHeight()));

        // The composed texture is no longer needed once frame7 has drawn into its own pooled
        // target, so it is freed before the copy.
        texture.release(); //释放掉原来的输入
        try {
            renderer.setOutput(contextHolder.obtainTexture(getId() + "_out_none", output.getWidth(), output.getHeight()), output.getColorAttachment());
        } finally {
            texturePool.release(output);
        }
    }

    /**
     * Copies the source as it is into the output slot.
     */
    public final void renderPassthrough() {
        // These locals hide the width and height fields, so the output matches the source texture
        // and not the submitted size.
        int width = source.getWidth();
        int height = source.getHeight();
        renderer.setOutput(contextHolder.obtainTexture(getId() + "_out_none", width, height), source);
    }

    public final void renderStamp() {
        TexturePool texturePool = getProcessContext().getTexturePool();
        if (stampRenderer == null) {
            stampRenderer = new PhotoFrameRenderer();
            stampRenderer.setup(texturePool);
        }

        // A fresh state object is built each call and filled from the frame model, so no stamp
        // setting carries over from an earlier frame.
        StateHolder state = new StateHolder();
        FrameConfigWriter.fillConfig(state, frameModel);
        stampRenderer.updateParams(state);

        // The stamp renderer was given the pool at setup, so render takes only the source.
        RenderTarget output = stampRenderer.render(source);

        // Sized to the stamp output; the pooled target is returned on the next line.
        renderer.setOutput(contextHolder.obtainTexture(getId() + "_out_none", output.getWidth(), output.getHeight()), output.getColorAttachment());

        texturePool.release(output);
    }

    /**
     * Frees the art frame renderer; nulling it makes renderStamp set up a new one with the pool.
     */
    public final void releaseStampRenderer() {
        if (stampRenderer != null) {
            stampRenderer.release();
            stampRenderer = null;
        }
    }

    /**
     * Reusable output slot whose texture pool is looked up through a supplier each time it is
     * needed, so the holder can be built as a field before the process context is available.
     */
    public final class ContextHolder extends ReusableTextureSlot {
        public ContextHolder() {
            super(() -> getProcessContext().getTexturePool());
        }
    }
}
