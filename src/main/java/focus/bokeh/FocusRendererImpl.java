/*
 * Renders a depth-based blur by splitting the output into a grid of tiles, each run through a
 * chain of GPU passes: directional blurs over the full image, an iterative pass ping-ponging
 * between pairs of two-attachment framebuffers (first at mask size, then at tile size), and a
 * blend with the original input. copyTile places each tile into a full-size buffer, which is
 * copied to a pooled target and drawn onto the output with an optional crop. init must run before
 * setParams and render, and ProgressSchedule folds the nested tile and iteration work into one
 * progress fraction alongside the cancel check.
 */
package focus.bokeh;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLES30;
import android.opengl.Matrix;
import android.util.Log;

import app.util3.MathUtils;
import app.video.AssetLoader;
import app.math.TexturePool;
import app.bitmaputil.BitmapUtil;
import app.gl.GlUtil;
import gl.filter.PassThroughFilter;
import gl.filter2.BaseRegionRenderer;
import gl.filter2.GlRenderer;
import graphics.BindableTarget;
import graphics.FrameBuffer;
import graphics.RenderTarget;
import graphics.Texture2D;
import graphics.TextureUtils;
import typeface.TypefaceCompatUtil;
import renderer.ModelRenderer;
import enhance.EnhanceParams;
import app.graphics.MultiTargetFrameBuffer;
import geometry.TransformMatrix;
import geometry.ImageSize;
import app.video.DebugLog;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import app.media.muxer.ProgressListener;

public class FocusRendererImpl implements ModelRenderer {
    /**
     * Filled by setParams through copyFrom and read by syncParams and renderTile for tile counts,
     * iteration count, texture ids and asset paths.
     */
    public EnhanceParams settings;
    public FocusDirectionalBlur horizontalBlur;  // 水平方向模糊
    public FocusDirectionalBlur verticalBlur;  // 垂直方向模糊
    public FocusCompositePass blendPass;
    public PassThroughFilter copyPass;
    public FocusBokehPass mainShader;
    public BaseRegionRenderer compositeShader;
    public app.graphics.FrameBuffer horizontalTarget;
    public app.graphics.FrameBuffer verticalTarget;
    public app.graphics.FrameBuffer tempTargetA;
    public app.graphics.FrameBuffer tempTargetB;

    /**
     * First-stage ping-pong pair, each with two color attachments that the next iteration reads as
     * its two inputs; renderTile sizes both to the mask size.
     */
    public final MultiTargetFrameBuffer[] blurRingA = new MultiTargetFrameBuffer[2];
    /**
     * Second-stage ping-pong pair, sized to the current tile and seeded from blurRingA before the
     * second loop starts.
     */
    public final MultiTargetFrameBuffer[] blurRingB = new MultiTargetFrameBuffer[2];
    public app.graphics.FrameBuffer finalTarget;

    /**
     * GL texture handles where -1 means none is held; the release helpers delete a held handle and
     * reset it to -1.
     */
    public int maskTexture = -1;
    public int overlayTexture = -1;
    public int extraTexture = -1;
    public int grainTexture = -1;

    /**
     * Asset paths of the currently loaded textures; renderTile reloads the mask or overlay only
     * when the requested path differs from the one stored here.
     */
    public String oldStickerMask = "";
    public String oldStickerOverlay = "";
    public String oldStickerExtra = "";

    public boolean initialized;
    public GlRenderer blurProgram;
    public app.graphics.FrameBuffer tempBuffers;
    public TexturePool framePool;
    /**
     * True only when init created framePool itself, so release frees the pool in that case and
     * leaves a caller-supplied pool alone.
     */
    public boolean ownsPool;


    @Override
    public void init(TexturePool framePool) {
        if (framePool == null) {
            this.framePool = new TexturePool();
            this.framePool.init(1);
            ownsPool = true;
        } else {
            this.framePool = framePool;
            ownsPool = false;
        }

        settings = new EnhanceParams();
        tempBuffers = new app.graphics.FrameBuffer();
        horizontalBlur = new FocusDirectionalBlur(true);
        verticalBlur = new FocusDirectionalBlur(false);
        blendPass = new FocusCompositePass();

        mainShader = new FocusBokehPass();
        mainShader.initialize();
        // glFinish blocks until the shader setup's GL commands have completed before anything else
        // is issued.
        GLES20.glFinish();
        mainShader.setFlipped(false);

        // Each ring buffer is built with 2 attachments; renderTile allocates their storage and
        // reallocates it whenever the required size changes.
        blurRingA[0] = new MultiTargetFrameBuffer(2);
        blurRingA[1] = new MultiTargetFrameBuffer(2);
        blurRingB[0] = new MultiTargetFrameBuffer(2);
        blurRingB[1] = new MultiTargetFrameBuffer(2);

        tempTargetA = new app.graphics.FrameBuffer();
        tempTargetB = new app.graphics.FrameBuffer();
        horizontalTarget = new app.graphics.FrameBuffer();
        verticalTarget = new app.graphics.FrameBuffer();
        finalTarget = new app.graphics.FrameBuffer();

        copyPass = new PassThroughFilter();
        blurProgram = new GlRenderer();
        blurProgram.init();

        initialized = true;
        compositeShader = new BaseRegionRenderer();
        compositeShader.setup();
    }

    @Override
    public void setParams(EnhanceParams params) {
        settings.copyFrom(params);
        // Runs after the copy so every pass holds the new values on the next render.
        syncParams();
    }

    @Override
    public void render(BindableTarget output, Texture2D input, Texture2D dpt, TransformMatrix crop,
                       ProgressListener progressListener, ModelRenderer.CancelCheck cancelCheck, ImageSize maskTexSize) {
        // The output size fixes the working resolution: the pooled target, the tile grid and every
        // full-image pass use this width and height.
        int width = output.getWidth();
        int height = output.getHeight();
        GLES20.glViewport(0, 0, width, height);

        // The pooled target is recycled in finally, so it goes back to the pool even when tile
        // rendering or drawFinal throws.
        RenderTarget target = framePool.acquire(1, width, height, "blurFB");
        try {
            renderTiles(target, width, height, input, dpt, new ProgressSchedule(progressListener, cancelCheck), maskTexSize);
            Texture2D result = target.getColorAttachment();
            drawFinal(output, result.id(), result.getWidth(), result.getHeight(), crop);
        } finally {
            framePool.recycle(target);
        }
    }

    /**
     * Splits length into partNum parts: all but the last get the truncated average and the last
     * takes the remainder, so the parts always sum to length. For example 1000 in 3 parts gives
     * 333, 333 and 334.
     */
    public final int partSize(int length, int partNum, int partIndex) {
        if (partNum == 1) {
            return length;
        }
        int averageSize = (int) (1.0f * length / partNum);

        if (partIndex == partNum - 1) {
            return length - (partNum - 1) * averageSize;
        } else {
            return averageSize;
        }
    }

    /**
     * Start of part partIndex, matching partSize: earlier parts start at index times the average
     * size and the last part ends exactly at length. With 1000 in 3 parts the offsets are 0, 333
     * and 666.
     */
    public final int partOffset(int length, int partNum, int partIndex) {
        int partSize = partSize(length, partNum, partIndex);
        if (partIndex == partNum - 1) {
            return length - partSize;
        } else {
            return partIndex * partSize;
        }
    }

    public final void renderToFrame(RenderTarget target, Texture2D colorTex) {
        // Copies colorTex over all of target after clearing it, with a BaseRegionRenderer created
        // and destroyed on every call.
        BaseRegionRenderer mainProgram = new BaseRegionRenderer();
        mainProgram.init();
        mainProgram.use();
        mainProgram.setViewport(0, 0, target.getWidth(), target.getHeight());
        mainProgram.setClear(true, 0);
        mainProgram.setTexture(mainProgram.getInputTextureName(), colorTex);
        mainProgram.drawTo(target);
        mainProgram.unuse();
        mainProgram.destroy();
    }

    public final void drawFinal(BindableTarget output, int finalTex, int finalTexWidth, int finalTexHeight, TransformMatrix cropRect) {
        // Draws the finished texture onto output, with the source centered on its own midpoint and
        // either the given crop transform or the full output unrotated.
        blurProgram.use();
        try {
            blurProgram.setClear(true, 0);
            blurProgram.setViewport(0, 0, output.getWidth(), output.getHeight());
            // Blending is off so the result replaces what output held rather than combining with
            // it.
            GLES20.glDisable(GLES20.GL_BLEND);

            blurProgram.setTexture(blurProgram.getInputTextureName(), TextureUtils.wrap(finalTex, finalTexWidth, finalTexHeight));
            blurProgram.setSourceLayout(finalTexWidth, finalTexHeight, 0, 0, finalTexWidth, finalTexHeight, 0, finalTexWidth / 2.0f, finalTexHeight / 2.0f);
            if (cropRect != null) {
                blurProgram.setCropLayout(cropRect.getX(), cropRect.getY(), cropRect.getWidth(), cropRect.getHeight(),
                        cropRect.getRotation(), 0, 0, 0, 0,
                        cropRect.getPivotX(), cropRect.getPivotY());
            } else {
                blurProgram.setCropLayout(0, 0, output.getWidth(), output.getHeight(),
                        0, 0, 0, 0, 0, 0, 0);
            }
            blurProgram.drawTo(output);
        } finally {
            // unuse sits in finally so the program leaves use even if drawing throws.
            blurProgram.unuse();
        }
    }

    public final void copyTile(FrameBuffer allFrameBuffer, FrameBuffer partFrameBuffer, int tilesW, int col, int tilesH, int row) {
        // Draws one finished tile into its cell of allFrameBuffer without clearing, so tiles
        // copied earlier stay intact.
        BaseRegionRenderer mainProgram = new BaseRegionRenderer();
        mainProgram.init();
        mainProgram.use();
        int partWidth = partFrameBuffer.getWidth();
        int partHeight = partFrameBuffer.getHeight();
        int dstX = partOffset(allFrameBuffer.getWidth(), tilesW, col);
        // Rows are counted from the top but GL viewports start at the bottom, so the row's bottom
        // edge is flipped: with height 1000, 3 rows and row 0 of height 333, dstY is 333 and the
        // viewport starts at y 667.
        int dstY = partOffset(allFrameBuffer.getHeight(), tilesH, row) + partHeight;
        mainProgram.setViewport(dstX, allFrameBuffer.getHeight() - dstY, partWidth, partHeight);
        mainProgram.setClear(false, 0);
        mainProgram.setTexture(mainProgram.getInputTextureName(), partFrameBuffer.getColorAttachment());
        mainProgram.drawTo(allFrameBuffer);
        mainProgram.unuse();
        mainProgram.destroy();
        // Waits for the copy to finish before the caller releases partFrameBuffer.
        GLES20.glFinish();
    }

    public final void releaseMask() {
        if (maskTexture != -1) {
            DebugLog.deleteTexture(maskTexture);
            maskTexture = -1;
        }
    }

    public final void releaseOverlay() {
        if (overlayTexture != -1) {
            DebugLog.deleteTexture(overlayTexture);
            overlayTexture = -1;
        }
    }

    public final void releaseExtra() {
        if (extraTexture != -1) {
            DebugLog.deleteTexture(extraTexture);
            extraTexture = -1;
        }
    }

    public final void releaseGrain() {
        if (grainTexture != -1) {
            DebugLog.deleteTexture(grainTexture);
            grainTexture = -1;
        }
    }

    private static Bitmap decodeAsset(String path) {
        // The stream is closed in finally, even when decoding throws.
        InputStream stream = AssetLoader.instance.openStream(path);
        try {
            return BitmapFactory.decodeStream(stream);
        } finally {
            TypefaceCompatUtil.closeQuietly(stream);
        }
    }


    public final void renderTiles(RenderTarget target, int width, int height, Texture2D input,
                                  Texture2D dpt, ProgressSchedule progressSchedule, ImageSize maskTextureSize) {
        // Tile counts are clamped to at least one and at most one per pixel along each axis; 0
        // columns becomes 1, and 5000 columns on a 1000-wide image becomes 1000.
        int tileCountW = MathUtils.clampInt(settings.getTileColumns(), 1, width);
        int tileCountH = MathUtils.clampInt(settings.getTileRows(), 1, height);

        FrameBuffer allFrameBuffer = FrameBuffer.create(width, height);
        allFrameBuffer.bind2();
        DebugLog.clear(0);
        allFrameBuffer.unbind();
        try {
            // Opens a range over the whole grid with one segment per tile; renderTile then
            // subdivides the segment at its tile index.
            progressSchedule.addRange(0, tileCountH * tileCountW);
            for (int i = 0; i < tileCountH; ++i) {
                for (int j = 0; j < tileCountW; ++j) {
                    int partW = partSize(width, tileCountW, j);
                    int partH = partSize(height, tileCountH, i);
                    FrameBuffer partFrameBuffer = FrameBuffer.create(partW, partH);
                    Log.e("FocusRendererImpl","renderBlur:sssssss i "+i+"j "+j);
                    Log.e("FocusRendererImpl","renderBlur:sssssss partW "+partW+"partH "+partH);
                    try {
                        // Row-major index, matching the segment order of the grid range.
                        int tileIndex = i * tileCountW + j;
                        renderTile(partFrameBuffer, input, dpt, width, height, tileCountW, j, tileCountH, i, tileIndex,
                                progressSchedule, maskTextureSize);
                        copyTile(allFrameBuffer, partFrameBuffer, tileCountW, j, tileCountH, i);
                    } finally {
                        // Each tile's framebuffer is released in finally, even if rendering or
                        // copying throws.
                        FrameBuffer.releaseTarget(partFrameBuffer);
                    }
                    GLES20.glFinish();
                }
            }
        } finally {
            // The grid range is popped and allFrameBuffer still copied into target here, so target
            // receives its contents after a cancel or an exception too.
            progressSchedule.removeLastRange();
            renderToFrame(target, allFrameBuffer.getColorAttachment());
            FrameBuffer.releaseTarget(allFrameBuffer);
        }
    }

    public final void renderTile(FrameBuffer partFrameBuffer, Texture2D myInputTex, Texture2D myDptTex, int imageWidth, int imageHeight,
                                 int tilesW, int j, int tilesH, int i, int tileIndex,
                                 ProgressSchedule progressSchedule, ImageSize maskTexSize) {
        // Produces one tile of the final image in partFrameBuffer; j is the column and i the row.
        // The directional blurs and the first stage cover the whole image or mask, while the
        // texture matrix set first limits the bokeh shader's sampling to this tile's region.
        int partWidth = partFrameBuffer.getWidth();
        int partHeight = partFrameBuffer.getHeight();
        int maskWidth = maskTexSize.width;
        int maskHeight = maskTexSize.height;
        float[] texTransform = mainShader.getTextureMatrix();
        Matrix.setIdentityM(texTransform, 0);
        // The matrix scales the quad by the tile's share of each axis and moves it to the tile's
        // corner, with the row flipped as in copyTile. For height 1000 in 3 rows, row 0 gets
        // scaleY 0.333 and translateY 0.667, covering v from 0.667 to 1.
        float scaleX = 1.0f * partWidth / imageWidth;
        float scaleY = 1.0f * partHeight / imageHeight;
        float translateX = 1.0f * partOffset(imageWidth, tilesW, j) / imageWidth;
        float translateY = 1.0f - (partOffset(imageHeight, tilesH, i) + partHeight) * 1.0f / imageHeight;
        Matrix.translateM(texTransform, 0, translateX, translateY, 0);
        Matrix.scaleM(texTransform, 0, scaleX, scaleY, 1);

        int inputTex = myInputTex.id();

        // both directional passes read the original input texture
        if (horizontalTarget.getWidth() != imageWidth || horizontalTarget.getHeight() != imageHeight) {
            // Reallocated as a half-float RGBA16F target only when the image size changes, so
            // later tiles reuse it.
            horizontalTarget.release();
            horizontalTarget.createSized(imageWidth, imageHeight, GLES30.GL_RGBA16F, GLES20.GL_RGBA, GLES30.GL_HALF_FLOAT);
        }
        // These passes run over the full image for every tile, since only the later bokeh stage is
        // restricted to the tile.
        horizontalBlur.setSize(imageWidth, imageHeight);
        horizontalBlur.setDepthTexture(myDptTex.id());
        horizontalBlur.drawInto(horizontalTarget, inputTex);
        int horizontalTex = horizontalTarget.getTexture();

        if (verticalTarget.getWidth() != imageWidth || verticalTarget.getHeight() != imageHeight) {
            verticalTarget.release();
            verticalTarget.createSized(imageWidth, imageHeight, GLES30.GL_RGBA16F, GLES20.GL_RGBA, GLES30.GL_HALF_FLOAT);
        }
        verticalBlur.setSize(imageWidth, imageHeight);
        verticalBlur.setDepthTexture(myDptTex.id());
        verticalBlur.drawInto(verticalTarget, inputTex);
        int verticalTex = verticalTarget.getTexture();
        DebugLog.checkGlError("111111");

        FrameBuffer scratchFrame = FrameBuffer.create(imageWidth, imageHeight);
        BaseRegionRenderer.drawTexture(scratchFrame, TextureUtils.wrap(verticalTex, imageWidth, imageHeight), false, false);
        FrameBuffer horizontalCopy = FrameBuffer.create(imageWidth, imageHeight);
        BaseRegionRenderer.drawTexture(horizontalCopy, TextureUtils.wrap(horizontalTex, imageWidth, imageHeight), false, false);
        FrameBuffer.releaseTarget(horizontalCopy);

        // load the mask and overlay textures only when their path changed
        if (settings.getMaskTextureId() == -1 && !settings.getMaskPath().equals(oldStickerMask)) {
            // A mask texture id other than -1 in settings skips loading here and reaches the
            // shader through syncParams instead; otherwise the old texture is deleted before the
            // new asset takes its handle.
            if (maskTexture != -1) {
                DebugLog.deleteTexture(maskTexture);
            }
            Bitmap bitmap = decodeAsset(settings.getMaskPath());
            Bitmap prepared = BitmapUtil.toArgb8888(bitmap);
            maskTexture = GlUtil.loadTexture(prepared, false);
            // The shader receives the decoded bitmap's size, and both bitmaps are recycled once
            // GlUtil.loadTexture has returned.
            mainShader.setMaskTextureSize(prepared.getWidth(), prepared.getHeight());
            prepared.recycle();
            bitmap.recycle();
            oldStickerMask = settings.getMaskPath();
        }
        if (settings.getOverlayTextureId() == -1 && !settings.getOverlayPath().equals(oldStickerOverlay)) {
            if (overlayTexture != -1) {
                DebugLog.deleteTexture(overlayTexture);
            }
            Bitmap bitmap = decodeAsset(settings.getOverlayPath());
            Bitmap prepared = BitmapUtil.toArgb8888(bitmap);
            overlayTexture = GlUtil.loadTexture(prepared, false);
            mainShader.setOverlayTextureSize(prepared.getWidth(), prepared.getHeight());
            prepared.recycle();
            bitmap.recycle();
            oldStickerOverlay = settings.getOverlayPath();
        }
        // Loaded once from a fixed asset while grain mode is 1 and kept until releaseGrain;
        // switching the mode back does not unload it.
        if (settings.getGrainMode() == 1 && grainTexture == -1) {
            Bitmap bitmap = decodeAsset("other_image/grain_tex.png");
            Bitmap prepared = BitmapUtil.toArgb8888(bitmap);
            grainTexture = GlUtil.loadTexture(prepared, false);
            mainShader.setGrainTextureSize(prepared.getWidth(), prepared.getHeight());
            prepared.recycle();
            bitmap.recycle();
        }

        mainShader.setHorizontalBlurTexture(horizontalTex);
        mainShader.setVerticalBlurTexture(verticalTex);
        mainShader.setMaskTexture(maskTexture);
        mainShader.setOverlayTexture(overlayTexture);
        mainShader.setExtraTexture(extraTexture);
        mainShader.setGrainTexture(grainTexture);

        // first stage runs at the mask size
        mainShader.setSourceSize(maskWidth, maskHeight);
        mainShader.setSize(maskWidth, maskHeight);
        // Both ring buffers share one size, so checking the first decides whether the pair is
        // reallocated.
        if (blurRingA[0].getWidth() != maskWidth || blurRingA[0].getHeight() != maskHeight) {
            for (MultiTargetFrameBuffer buffer : blurRingA) {
                buffer.release();
                buffer.createSized(maskWidth, maskHeight, GLES30.GL_RGBA16F, GLES20.GL_RGBA, GLES30.GL_HALF_FLOAT);
            }
        }
        // Opens this tile's range split into 16 segments per iteration: 15 advanced in each
        // first-stage pass and 1 in each second-stage pass. With 4 tiles and 4 iterations, tile 2
        // covers 5000 to 7500 in 64 segments of about 39. An iteration count of 0 gives 0
        // segments, which ProgressRange rejects.
        progressSchedule.addRange(tileIndex, settings.getIterations() * 15 + settings.getIterations());

        System.currentTimeMillis();
        int iterations = settings.getIterations();
        // The first pass reads the original input with no second input; later passes read both
        // attachments written by the previous pass.
        int lastInputTex = inputTex;
        int lastInputTex2 = 0;

        for (int k = 0; k < iterations; ++k) {
            // Even passes write ring 0 and odd passes ring 1, so each pass reads the buffer the
            // one before it wrote.
            int ringIndex = k % 2;
            // On cancel this pops the progress range and releases scratchFrame before returning.
            if (progressSchedule.isCancelled()) {
                progressSchedule.removeLastRange();
                FrameBuffer.releaseTarget(scratchFrame);
                return;
            }

            mainShader.setPassIndex(k);
            mainShader.firstStage = 1;
            mainShader.downPass = 1;
            mainShader.setInputTexture(lastInputTex);
            mainShader.setSecondInputTexture(lastInputTex2);

            // The ring's two attachments written here become the next pass's inputs.
            mainShader.drawToFrameBuffer(blurRingA[ringIndex].getFrameBufferId(), -1);
            lastInputTex = blurRingA[ringIndex].getTexture(0);
            lastInputTex2 = blurRingA[ringIndex].getTexture(1);
            // Each pass completes before progress for it is advanced and reported.
            GLES20.glFinish();
            for (int si = 0; si < 15; ++si) {
                progressSchedule.advanceProgress();
            }
            progressSchedule.reportProgress();
        }

        // Ring written by the last iteration: with 3 iterations the passes write 0, 1, 0, so
        // lastRing is 0. The same index picks the final second-stage buffer, since both loops read
        // the same iteration count.
        int lastRing = (iterations - 1) % 2;
        blurRingA[lastRing].getTexture(0);

        scratchFrame.bind2();
        GLES20.glClearColor(0, 0, 0, 0);
        copyPass.render(lastInputTex);
        scratchFrame.unbind();

        scratchFrame.bind2();
        GLES20.glClearColor(0, 0, 0, 0);
        copyPass.render(lastInputTex2);
        scratchFrame.unbind();

        // second stage runs at the tile size
        mainShader.setSourceSize(imageWidth, imageHeight);
        mainShader.setSize(partWidth, partHeight);
        if (blurRingB[0].getWidth() != partWidth || blurRingB[0].getHeight() != partHeight) {
            for (MultiTargetFrameBuffer buffer : blurRingB) {
                buffer.release();
                buffer.createSized(partWidth, partHeight, GLES30.GL_RGBA16F, GLES20.GL_RGBA, GLES30.GL_HALF_FLOAT);
            }
        }
        // Each second-stage buffer starts as a tile-sized copy of the first attachment of the
        // matching first-stage buffer.
        blurRingB[0].bind();
        GLES20.glViewport(0, 0, partWidth, partHeight);
        copyPass.render(blurRingA[0].getTexture(0));
        blurRingB[0].unbind();
        GLES20.glFinish();

        blurRingB[1].bind();
        GLES20.glViewport(0, 0, partWidth, partHeight);
        copyPass.render(blurRingA[1].getTexture(0));
        blurRingB[1].unbind();
        GLES20.glFinish();

        System.currentTimeMillis();

        // Continues from the last first-stage outputs, now drawing at tile size into blurRingB and
        // advancing one progress segment per pass.
        for (int k = 0; k < settings.getIterations(); ++k) {
            int ringIndex = k % 2;
            if (progressSchedule.isCancelled()) {
                progressSchedule.removeLastRange();
                FrameBuffer.releaseTarget(scratchFrame);
                return;
            }

            // The viewport is set after binding so each pass covers exactly the tile-sized buffer.
            blurRingB[ringIndex].bind();
            GLES20.glViewport(0, 0, partWidth, partHeight);
            mainShader.setPassIndex(k);
            mainShader.downPass = 0;
            mainShader.setInputTexture(lastInputTex);
            mainShader.setSecondInputTexture(lastInputTex2);
            mainShader.draw(-1);
            blurRingB[ringIndex].unbind();
            lastInputTex = blurRingB[ringIndex].getTexture(0);
            lastInputTex2 = blurRingB[ringIndex].getTexture(1);
            GLES20.glFinish();
            progressSchedule.advanceProgress();
            progressSchedule.reportProgress();
        }
        // Pops this tile's range on the normal path; the cancel branches pop it themselves before
        // returning.
        progressSchedule.removeLastRange();
        int finalTex = blurRingB[lastRing].getTexture(0);

        scratchFrame.bind2();
        GLES20.glClearColor(0, 0, 0, 0);
        copyPass.render(finalTex);
        scratchFrame.unbind();
        GLES20.glFinish();

        FrameBuffer.releaseTarget(scratchFrame);

        // The blend pass combines finalTex with the original input and the depth texture into
        // partFrameBuffer, which renderTiles then copies into place.
        blendPass.setSize(partWidth, partHeight);
        blendPass.setBlurredTexture(finalTex);
        blendPass.setDepthTexture(myDptTex.id());
        partFrameBuffer.bind2();
        blendPass.draw(inputTex);
        partFrameBuffer.unbind();
        GLES20.glFinish();
    }



    public final void syncParams() {
        // Forwards each setting to the passes that take it: focus depth, range, falloff and blur
        // strength reach both directional blurs, and the blend pass gets strength, focus depth,
        // range, bokeh intensity, feather and opacity.
        EnhanceParams rp = settings;
        mainShader.setBlurStrength(rp.getBlurStrength());
        mainShader.setDepthBias(rp.getDepthBias());
        blendPass.setBlurStrength(rp.getBlurStrength());

        blendPass.setFocusDepth(rp.getFocusDepth());
        horizontalBlur.setFocusDepth(rp.getFocusDepth());
        mainShader.setRingBrightness(rp.getRingBrightness());
        mainShader.setApertureRotation(rp.getApertureRotation());
        mainShader.setRingThickness(rp.getRingThickness());
        mainShader.setHighlightBoost(rp.getHighlightBoost());

        blendPass.setFocusRange(rp.getFocusRange());
        horizontalBlur.setFocusRange(rp.getFocusRange());
        horizontalBlur.setFocusFalloff(rp.getFocusFalloff());
        horizontalBlur.setBlurStrength(rp.getBlurStrength());

        mainShader.setDepthGamma(rp.getDepthGamma());
        mainShader.setTintStrength(rp.getTintStrength());
        mainShader.setNoiseAmount(rp.getNoiseAmount());
        mainShader.setHighlightThreshold(rp.getHighlightThreshold());
        mainShader.setBokehIntensity(rp.getBokehIntensity());

        blendPass.setBokehIntensity(rp.getBokehIntensity());

        mainShader.setApertureShape(rp.getApertureShape());
        mainShader.setBladeCount(rp.getBladeCount());
        mainShader.setAnamorphicRatio(rp.getAnamorphicRatio());
        mainShader.setAnamorphicAngle(rp.getAnamorphicAngle());
        mainShader.setMaskTextureId(rp.getMaskTextureId());
        mainShader.setTintColor(rp.getTintColor());
        mainShader.setOverlayTextureId(rp.getOverlayTextureId());

        mainShader.setChromaticAberration(rp.getChromaticAberration());
        mainShader.setCatEyeAmount(rp.getCatEyeAmount());
        mainShader.setSwirlAmount(rp.getSwirlAmount());
        mainShader.setVignetteAmount(rp.getVignetteAmount());
        mainShader.setVignetteSize(rp.getVignetteSize());

        mainShader.setGrainAmount(rp.getGrainAmount());
        mainShader.setGrainScale(rp.getGrainScale());
        mainShader.setGrainMode(rp.getGrainMode());

        blendPass.setBlendFeather(rp.getBlendFeather());
        blendPass.setBlendOpacity(rp.getBlendOpacity());

        mainShader.setIterations(rp.getIterations());

        // renderTile overwrites this pass index with the loop counter on every iteration.
        mainShader.setPassIndex(rp.getPassIndex());

        mainShader.setExposure(rp.getExposure());
        mainShader.setSaturation(rp.getSaturation());
        verticalBlur.setFocusDepth(rp.getFocusDepth());
        verticalBlur.setFocusRange(rp.getFocusRange());
        verticalBlur.setFocusFalloff(rp.getFocusFalloff());
        verticalBlur.setBlurStrength(rp.getBlurStrength());
    }

    @Override
    public void release() {
        // Frees passes, buffers and loaded textures; the pool is released only when init created
        // it.
        if (tempBuffers != null) {
            tempBuffers.release();
            tempBuffers = null;
        }
        if (horizontalBlur != null) {
            horizontalBlur.release();
            horizontalBlur = null;
        }
        if (verticalBlur != null) {
            verticalBlur.release();
            verticalBlur = null;
        }
        if (blendPass != null) {
            blendPass.release();
            blendPass = null;
        }
        if (mainShader != null) {
            mainShader.release();
            mainShader = null;
        }
        blurRingA[0].release();
        blurRingA[0] = null;
        blurRingA[1].release();
        blurRingA[1] = null;
        blurRingB[0].release();
        blurRingB[0] = null;
        blurRingB[1].release();
        blurRingB[1] = null;
        tempTargetA.release();
        tempTargetA = null;
        tempTargetB.release();
        tempTargetB = null;
        horizontalTarget.release();
        horizontalTarget = null;
        verticalTarget.release();
        verticalTarget = null;
        releaseMask();
        releaseOverlay();
        releaseGrain();
        releaseExtra();
        if (finalTarget != null) {
            finalTarget.release();
            finalTarget = null;
        }
        if (copyPass != null) {
            copyPass.release();
            copyPass = null;
        }
        if (blurProgram != null) {
            blurProgram.destroy();
            blurProgram = null;
        }
        if (compositeShader != null) {
            compositeShader.destroy();
            compositeShader = null;
        }

        if (ownsPool) {
            framePool.release();
            framePool = null;
            ownsPool = false;
        }
    }

    /**
     * Stack of progress ranges on a fixed 0 to 10000 scale; each pushed range is one segment of
     * the range below it, so nested work maps into its caller's share. progress is an absolute
     * position on that scale.
     */
    public static class ProgressSchedule {
        public final ProgressListener callback;
        public final CancelCheck cancelCheck;
        public final List<ProgressRange> ranges = new ArrayList<>();

        public float progress;
        public long lastReportTime;

        public ProgressSchedule(ProgressListener callback, CancelCheck cancelCheck) {
            this.callback = callback;
            this.cancelCheck = cancelCheck;
            // The root covers the whole scale in one segment, and removeLastRange never pops it.
            this.ranges.add(new ProgressRange(0, 10000, 1));
        }

        public void addRange(int index, int segCount) {
            // Pushes the index-th segment of the current range as a new range split into segCount
            // segments.
            float[] ends = rangeFor(index);
            ProgressRange range = new ProgressRange(ends[0], ends[1], segCount);
            ranges.add(range);
        }

        public final ProgressRange lastRange() {
            return ranges.get(ranges.size() - 1);
        }

        public float[] rangeFor(int index) {
            // Bounds of segment index in the current range, throwing IllegalStateException if it
            // falls outside; for 0 to 10000 in 4 segments, index 2 gives 5000 to 7500 and index 4
            // would end at 12500 and throw.
            ProgressRange whole = lastRange();
            float length = whole.length();
            float p1 = whole.start + length * index;
            float p2 = p1 + length;
            if (MathUtils.FloatCompare.less(p1, whole.start)) {
                throw new IllegalStateException("??? " + p1 + " " + whole);
            }
            if (MathUtils.FloatCompare.greater(p2, whole.end)) {
                throw new IllegalStateException("??? " + p2 + " " + whole);
            }
            return new float[] { p1, p2 };
        }


        public boolean isCancelled() {
            return cancelCheck != null && cancelCheck.isCancelled();
        }

        public void reportProgress() {
            if (callback != null) {
                // Dividing by 10000 turns the absolute position into a 0 to 1 fraction; a position
                // of 5000 reports 0.5.
                float alpha = progress / 10000.0f;
                lastReportTime = System.currentTimeMillis();
                callback.onProgress(alpha);
            }
        }

        public void removeLastRange() {
            int size = ranges.size();
            if (size <= 1) {
                return;
            }
            ranges.remove(size - 1);
        }

        public void advanceProgress() {
            ProgressRange range = lastRange();
            MathUtils.FloatCompare.greaterOrEqual(range.length(), 0);
            // Adds one segment of the current range and clamps into it, so the value never
            // overshoots the end and a position below the range is raised to its start. In 5000 to
            // 7500 with 64 segments each call adds about 39.
            progress += range.length();
            progress = MathUtils.clampFloat(progress, range.start, range.end);
        }

        public static class ProgressRange {
            public final float start;
            public final float end;
            public final int segments;

            public ProgressRange(float start, float end, int segments) {
                // Rejects bounds outside 0 to 10000 and any segment count below 1.
                if (MathUtils.FloatCompare.less(start, 0)) {
                    throw new IllegalArgumentException("???" + start);
                }
                if (MathUtils.FloatCompare.greater(end, 10000)) {
                    throw new IllegalArgumentException("???" + end);
                }
                if (segments <= 0) {
                    throw new IllegalArgumentException("???" + segments);
                }
                this.start = start;
                this.end = end;
                this.segments = segments;
            }

            public float length() {
                // Length of one segment, used both to place child ranges and as the advance step.
                return (end - start) / segments;
            }

            @Override
            public String toString() {
                return "ProgressRangeAndStep{" +
                        "startP=" + start +
                        ", endP=" + end +
                        ", segCount=" + segments +
                        '}';
            }
        }
    }
}
