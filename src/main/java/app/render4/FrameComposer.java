/*
 * Composites a camera texture into a decorative frame looked up by name, drawing on the current
 * RenderContext. compose copies the input and fits it into the frame's show area, turning it so
 * its sides swap when needed. It places that area on a frame canvas, then blends each frame layer
 * over it through applyLayer, which keeps one FocusPeakRenderer per blend mode. Overlay textures,
 * blend renderers and the pass-through renderer persist in fields across calls, and only release
 * frees them. Each pass draws into a texture obtained from the context and releases its source, so
 * compose hands back a single texture that the caller owns.
 */
package app.render4;

import android.opengl.GLES20;
import android.text.TextUtils;

import com.weltetec.ccd.model.camera.timestamp.TimestampRenderInfo;
import com.weltetec.ccd.model.frame.FrameLayerRenderModel;
import com.weltetec.frame.res.ccdFrame.CcdFrameResInfo;

import app.math.ContextHolder;
import app.math.RenderContext;
import app.math.Texture;
import app.resource.LayerResManager;
import ccd.CcdFrameManager;
import filter.gl.FocusPeakRenderer;
import app.video.DebugLog;
import app.shader.ResourceLoader;
import gl.filter.PassThroughFilter;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class FrameComposer {

    /**
     * Lower bound for the longer image side in the layout math; smaller sizes are scaled up to it,
     * so 720x480 becomes 1080x720.
     */
    public final int maxSize = 1080;
    public TimestampRenderInfo timestampRenderInfo = new TimestampRenderInfo();
    /**
     * Overlay texture ids keyed by overlay name, filled lazily in compose and deleted in release;
     * a failed load (-1) is not stored, so it is tried again on the next call.
     */
    public HashMap<String, Integer> overlayTextures = new HashMap<>();
    public int frameCount = 0;
    /**
     * One blend renderer per blend mode, created on first use by applyLayer.
     */
    public Map<Integer, FocusPeakRenderer> blendRenderers = new HashMap<>();
    /**
     * Shared pass-through renderer; compose recreates it after release has nulled it, and resets
     * its vertex coords and texture matrix after passes because they stay set between draws.
     */
    public PassThroughFilter glRenderer = new PassThroughFilter();
    public Texture cachedFrame;

    /**
     * Blends texture1 over inTexture into a new viewWidth x viewHeight texture from the current
     * context, passing alpha to the blend filter. The input is retained and then released here, so
     * its count is unchanged, and the caller still holds its own reference and releases it, as
     * compose does after each call.
     */
    public Texture applyLayer(Texture inTexture, int viewWidth, int viewHeight, int texture1, int blendMode, float alpha) {
        FocusPeakRenderer filter = blendRenderers.get(blendMode);
        if (filter == null) {
            filter = new FocusPeakRenderer(blendMode);
            blendRenderers.put(blendMode, filter);
        }
        inTexture = inTexture.retain();
        RenderContext renderContext = ContextHolder.get();
        Texture outTexture = renderContext.obtain(viewWidth, viewHeight);
        // The filter draws into whatever framebuffer is bound, so binding before the draw and
        // unbinding after sends its output to outTexture.
        renderContext.bindFrameBuffer(outTexture);
        filter.draw(inTexture.textureId(), texture1, alpha);
        renderContext.unbindFrameBuffer();
        renderContext.release(inTexture);
        return outTexture;
    }

    /**
     * Frees GL objects held across frames. Each field is null-checked, so a second call does no
     * harm, and glRenderer is nulled so that compose rebuilds it on next use.
     */
    public void release() {
        if (glRenderer != null) {
            glRenderer.release();
            glRenderer = null;
        }
        if (blendRenderers != null) {
            for (FocusPeakRenderer renderer : blendRenderers.values()) {
                renderer.release();
            }
            blendRenderers.clear();
        }
        if (overlayTextures != null) {
            for (Integer textureId : overlayTextures.values()) {
                // Overlay ids are raw GL texture names rather than context textures, so they are
                // deleted directly instead of being returned to the context.
                DebugLog.deleteTexture(textureId);
            }
            overlayTextures.clear();
        }

        if (cachedFrame != null) {
            ContextHolder.get().release(cachedFrame);
            cachedFrame = null;
        }
    }

    /**
     * Returns a texture the caller must release. For an unknown frame name, for ORIGINAL, or when
     * the frame has no location model, it is the retained input itself. Otherwise it is a new
     * texture of the frame canvas size, with sides swapped in the rotated case. imageWidth and
     * imageHeight only drive the layout math.
     */
    public Texture compose(Texture inTexture, int imageWidth, int imageHeight, String frameName, float[] textMatrix) {
        CcdFrameResInfo ccdFrameResInfo = CcdFrameManager.getInstance().getFrameInfo(frameName);
        // Retained up front so that the early returns and the release after the first copy both
        // balance the reference.
        Texture outTexture = inTexture.retain();
        if (ccdFrameResInfo != null) {
            RenderContext renderContext1 = ContextHolder.get();
            if (TextUtils.equals(frameName, "ORIGINAL") || ccdFrameResInfo.getLocationModel() == null) {
                return outTexture;
            }
            if (glRenderer == null) {
                glRenderer = new PassThroughFilter();
            }
            // First pass copies the input with the identity matrix into a context texture of the
            // same size; textMatrix is applied only later, when the show-area pass samples this
            // copy.
            Texture frameTexture = renderContext1.obtain(outTexture.width(), outTexture.height());
            renderContext1.bindFrameBuffer(frameTexture);
            glRenderer.setTextureMatrix(DebugLog.IDENTITY_MATRIX);
            glRenderer.draw(outTexture.textureId());
            renderContext1.unbindFrameBuffer();
            renderContext1.release(outTexture);
            // Vertex coords and texture matrix stay set in the renderer, so they go back to
            // defaults before the next pass sets its own.
            glRenderer.resetVertexCoords();
            glRenderer.resetTextureMatrix();
            // glFinish blocks until all issued GL commands complete, so this pass is done before
            // the next one starts.
            GLES20.glFinish();

            int canvasWidth = ccdFrameResInfo.getWidth();
            int canvasHeight = ccdFrameResInfo.getHeight();
            int showAreaW = (int) ccdFrameResInfo.getShowAreaW();
            int showAreaH = (int) ccdFrameResInfo.getShowAreaH();
            // Example: 720x480 gives scale 1.5 and 1080x720, while 1920x1080 is left unchanged.
            if (Math.max(imageWidth, imageHeight) < maxSize) {
                float scale = maxSize * 1.0f / Math.max(imageWidth, imageHeight);
                imageWidth = (int) (imageWidth * scale);
                imageHeight = (int) (imageHeight * scale);
            }
            // The canvas shrinks only when it is wider than the scaled image width or taller than
            // 4096. Example: a 2160x3000 canvas with image width 1080 gives max(2.0, 0.73) = 2.0,
            // so the canvas becomes 1080x1500 and the show area is halved too.
            float canvasScale = Math.max(canvasWidth * 1.0f / imageWidth, canvasHeight * 1.0f / 4096);
            if (canvasScale > 1.0f) {
                canvasWidth = (int) (canvasWidth / canvasScale);
                canvasHeight = (int) (canvasHeight / canvasScale);
                showAreaW = (int) (ccdFrameResInfo.getShowAreaW() / canvasScale);
                showAreaH = (int) (ccdFrameResInfo.getShowAreaH() / canvasScale);
            }


            // Size of the ratio-bounded area on the unscaled canvas; only its orientation is used,
            // in the rotation test below.
            int specialW = (int) (ccdFrameResInfo.getWidth() * (ccdFrameResInfo.getRightRatio() - ccdFrameResInfo.getLeftRatio()));
            int specialH = (int) (ccdFrameResInfo.getHeight() * (ccdFrameResInfo.getBottomRatio() - ccdFrameResInfo.getTopRatio()));


            // Rotation applies when it is enabled and exactly one of area and image is portrait,
            // which makes the product negative. Example: area 600x800 gives 200, image 1080x720
            // gives -360, and the product -72000 selects this path; an area or image with equal
            // sides gives 0 and never rotates.
            if (ccdFrameResInfo.isNeedFitRotate() && ((specialH - specialW) * (imageHeight - imageWidth) < 0)) {
                float[] vtc;
                // Fit-to-fill: the quad is stretched past clip space on one axis by x or y, each
                // at least 1, so the image covers the target and the overflow is cropped. Because
                // the target here is showAreaH x showAreaW, the image aspect is compared inverted.
                if (showAreaW * 1.0f / showAreaH > (imageHeight * 1.0f / imageWidth)) {
                    float x = 1.0f * showAreaW * imageWidth / imageHeight / showAreaH;
                    vtc = new float[]{
                            -x, 1,
                            x, 1,
                            -x, -1,
                            x, -1,
                    };
                } else {
                    float y = 1.0f * showAreaH * imageHeight / imageWidth / showAreaW;
                    vtc = new float[]{
                            -1, y,
                            1, y,
                            -1, -y,
                            1, -y,
                    };
                }

                glRenderer.setVertexCoords(vtc);
                glRenderer.setTextureMatrix(textMatrix);
                // The special bottom color is set as background for this draw only, and cleared
                // afterwards so it does not carry into later draws on the shared renderer.
                if (ccdFrameResInfo.getSpecialBottomColor() != null) {
                    float[] color = ccdFrameResInfo.getSpecialBottomColor();
                    glRenderer.setBackgroundColor(color[0], color[1], color[2], color[3]);
                }
                // Width and height are swapped against the show area because this branch renders
                // it turned.
                Texture showAreaTexture = renderContext1.obtain(showAreaH, showAreaW);
                renderContext1.bindFrameBuffer(showAreaTexture);
                glRenderer.draw(frameTexture.textureId());
                glRenderer.resetVertexCoords();
                glRenderer.resetTextureMatrix();
                if (ccdFrameResInfo.getSpecialBottomColor() != null) {
                    glRenderer.clearBackgroundColor();
                }
                renderContext1.unbindFrameBuffer();
                renderContext1.release(frameTexture);
                GLES20.glFinish();


                // The canvas is likewise obtained turned, canvasHeight wide, and its sizes are
                // swapped back at the end of the branch.
                Texture outTexture1 = renderContext1.obtain(canvasHeight, canvasWidth);
                renderContext1.bindFrameBuffer(outTexture1);


                float top, bottom, left, right;
                // Ratios map from 0..1 to clip space as -1 + 2r, so 0.25 gives -0.5. Here each
                // ratio feeds the side it lands on after turning, and the direction flag chooses
                // which way.
                if (ccdFrameResInfo.isFitDirectionClockWise()) {
                    top = -1 + 2 * ccdFrameResInfo.getLeftRatio();
                    bottom = -1 + 2 * (1 - ccdFrameResInfo.getBottomRatio());
                    left = -1 + 2 * (1 - ccdFrameResInfo.getTopRatio());
                    right = -1 + 2 * (ccdFrameResInfo.getRightRatio());
                } else {
                    top = -1 + 2 * (1 - ccdFrameResInfo.getRightRatio());
                    bottom = -1 + 2 * ccdFrameResInfo.getTopRatio();
                    left = -1 + 2 * ccdFrameResInfo.getBottomRatio();
                    right = -1 + 2 * (1 - ccdFrameResInfo.getLeftRatio());
                }
                // Compared with the unrotated quad, x values come from bottom and left and y
                // values from right and top, which are the swapped roles on the turned canvas.
                float[] vtc1 = {
                        bottom, right,
                        left, right,

                        bottom, top,
                        left, top,
                };

                glRenderer.setVertexCoords(vtc1);


                if (ccdFrameResInfo.getSpecialBottomColor() != null) {
                    float[] color = ccdFrameResInfo.getSpecialBottomColor();
                    glRenderer.setBackgroundColor(color[0], color[1], color[2], color[3]);
                }
                glRenderer.draw(showAreaTexture.textureId());
                glRenderer.resetVertexCoords();
                if (ccdFrameResInfo.getSpecialBottomColor() != null) {
                    glRenderer.clearBackgroundColor();
                }

                renderContext1.unbindFrameBuffer();
                renderContext1.release(showAreaTexture);
                GLES20.glFinish();
                outTexture = outTexture1;
                // the canvas is rotated, so its sides swap
                int rotatedHeight = canvasWidth;
                canvasWidth = canvasHeight;
                canvasHeight = rotatedHeight;

            } else {
                float[] vtc;
                // Example: a show area of 800x1000 with a 1080x720 image gives 1.25 > 0.667, so x
                // = 1000*1080/720/800 = 1.875 and the image reaches past both side edges.
                if (showAreaH * 1.0f / showAreaW > (imageHeight * 1.0f / imageWidth)) {
                    float x = 1.0f * showAreaH * imageWidth / imageHeight / showAreaW;
                    vtc = new float[]{
                            -x, 1,
                            x, 1,
                            -x, -1,
                            x, -1,
                    };
                } else {
                    float y = 1.0f * showAreaW * imageHeight / imageWidth / showAreaH;
                    vtc = new float[]{
                            -1, y,
                            1, y,
                            -1, -y,
                            1, -y,
                    };
                }

                glRenderer.setVertexCoords(vtc);
                glRenderer.setTextureMatrix(textMatrix);
                if (ccdFrameResInfo.getSpecialBottomColor() != null) {
                    float[] color = ccdFrameResInfo.getSpecialBottomColor();
                    glRenderer.setBackgroundColor(color[0], color[1], color[2], color[3]);
                }
                Texture showAreaTexture = renderContext1.obtain(showAreaW, showAreaH);
                renderContext1.bindFrameBuffer(showAreaTexture);
                glRenderer.draw(frameTexture.textureId());
                glRenderer.resetVertexCoords();
                glRenderer.resetTextureMatrix();
                if (ccdFrameResInfo.getSpecialBottomColor() != null) {
                    glRenderer.clearBackgroundColor();
                }
                renderContext1.unbindFrameBuffer();
                renderContext1.release(frameTexture);
                GLES20.glFinish();


                // The canvas keeps the frame's own orientation here, so no size swap follows.
                Texture outTexture1 = renderContext1.obtain(canvasWidth, canvasHeight);
                renderContext1.bindFrameBuffer(outTexture1);
                float top, bottom, left, right;
                // Same -1 + 2r mapping: top 0.1 gives -0.8 and bottom 0.9 gives 0.8.
                top = -1 + 2 * ccdFrameResInfo.getTopRatio();
                left = -1 + 2 * ccdFrameResInfo.getLeftRatio();
                right = -1 + 2 * ccdFrameResInfo.getRightRatio();
                bottom = -1 + 2 * ccdFrameResInfo.getBottomRatio();


                float[] vtc1 = {
                        left, bottom,
                        right, bottom,

                        left, top,
                        right, top,
                };

                glRenderer.setVertexCoords(vtc1);

                if (ccdFrameResInfo.getSpecialBottomColor() != null) {
                    float[] color = ccdFrameResInfo.getSpecialBottomColor();
                    glRenderer.setBackgroundColor(color[0], color[1], color[2], color[3]);
                }
                glRenderer.draw(showAreaTexture.textureId());
                if (ccdFrameResInfo.getSpecialBottomColor() != null) {
                    glRenderer.clearBackgroundColor();
                }
                glRenderer.resetVertexCoords();

                renderContext1.unbindFrameBuffer();
                renderContext1.release(showAreaTexture);
                GLES20.glFinish();
                outTexture = outTexture1;
            }

            // Layers are blended in list order over the running result, so later layers sit on
            // top.
            for (FrameLayerRenderModel layerRenderData : ccdFrameResInfo.getLayerRenderModelList()) {
                // Ids are cached by overlay name. A miss, or a load that failed earlier, calls
                // initTexture with the frame folder's URL and the current canvas width, and only a
                // valid id is cached.
                int layerTexture = overlayTextures.get(layerRenderData.getOverlayName()) != null ? overlayTextures.get(layerRenderData.getOverlayName()) : -1;
                if (layerTexture == -1) {
                    layerTexture = layerRenderData.initTexture(LayerResManager.getInstance().buildUrl(ccdFrameResInfo.getId() + File.separator), canvasWidth);
                    if (layerTexture != -1) {
                        overlayTextures.put(layerRenderData.getOverlayName(), layerTexture);
                    }
                }

                // When the show-area orientation differs from the image's, the layer is first
                // redrawn into a canvas-sized texture through the fixed clockwise or
                // counterclockwise quad, and then that texture is blended.
                if (ccdFrameResInfo.isNeedFitRotate() && !((ccdFrameResInfo.getShowAreaH() - ccdFrameResInfo.getShowAreaW()) * (imageHeight - imageWidth) >= 0)) {
                    if (glRenderer == null) {
                        glRenderer = new PassThroughFilter();
                    }
                    Texture rotatedLayer = renderContext1.obtain(canvasWidth, canvasHeight);
                    renderContext1.bindFrameBuffer(rotatedLayer);
                    if (ccdFrameResInfo.isFitDirectionClockWise()) {
                        glRenderer.setVertexCoords(ResourceLoader.CLOCKWISE_VERTICES);
                    } else {
                        glRenderer.setVertexCoords(ResourceLoader.COUNTER_CLOCKWISE_VERTICES);
                    }

                    glRenderer.draw(layerTexture);
                    glRenderer.resetVertexCoords();
                    renderContext1.unbindFrameBuffer();
                    GLES20.glFinish();
                    // Opacity is a percent, so 80 becomes alpha 0.8; once blended, the previous
                    // result and the turned layer are both released.
                    Texture outTexture1 = applyLayer(outTexture, canvasWidth, canvasHeight, rotatedLayer.textureId(),
                            layerRenderData.getBlendMode(), (layerRenderData.getOpacity() * 1.0f / 100));
                    renderContext1.release(outTexture);
                    renderContext1.release(rotatedLayer);
                    GLES20.glFinish();
                    outTexture = outTexture1;
                } else {
                    Texture outTexture1 = applyLayer(outTexture, canvasWidth, canvasHeight, layerTexture, layerRenderData.getBlendMode(), (layerRenderData.getOpacity() * 1.0f / 100));
                    renderContext1.release(outTexture);
                    GLES20.glFinish();
                    outTexture = outTexture1;
                }
            }

            // Final identity copy into a fresh texture of the same size; its source is released,
            // so the caller receives the output of a plain pass-through draw.
            Texture outTexture1 = renderContext1.obtain(outTexture.width(), outTexture.height());
            renderContext1.bindFrameBuffer(outTexture1);
            glRenderer.setTextureMatrix(DebugLog.IDENTITY_MATRIX);
            glRenderer.draw(outTexture.textureId());
            renderContext1.unbindFrameBuffer();
            renderContext1.release(outTexture);
            glRenderer.resetVertexCoords();
            glRenderer.resetTextureMatrix();
            GLES20.glFinish();
            outTexture = outTexture1;
        }
        return outTexture;
    }

}
