/*
 * Draws one layer texture into a target. It first places a rectangle derived from the crop, then
 * scales it about its centre and shifts it by offsets the model gives as ratios of that
 * rectangle's size. Each draw builds a new GlRenderer and destroys it in a finally block, so no GL
 * renderer outlives the call.
 */
package fensanex;

import graphics.BindableTarget;
import graphics.Texture2D;

import android.graphics.RectF;

import gl.filter2.GlRenderer;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.PositionTransformModel;

import app.edit.bounds.CropRectUtil;

import geometry.TransformMatrix;

public class PositionTransformRenderer {

    /**
     * Sizes and positions a matrix from the rectangle CropRectUtil.setRatioRect derives from the
     * crop values and the texture size.
     */
    public static TransformMatrix buildTransformRect(int cX, int cY, int cW, int cH, int videoW, int videoH) {
        RectF rectRect = new RectF();
        CropRectUtil.setRatioRect(rectRect, cX, cY, cW, cH, videoW, videoH);

        TransformMatrix currentTransformRect = new TransformMatrix();
        currentTransformRect
                .setSize(rectRect.width(), rectRect.height())
                .setPosition(rectRect.left, rectRect.top);
        return currentTransformRect;
    }

    public static void renderPositionTransform(
            BindableTarget target,
            Texture2D layerTexture,
            int cropX, int cropY,
            int cropW, int cropH,
            PositionTransformModel posModel) {
        // Draws with depth value 0.
        renderPositionTransformLayer(target, layerTexture, cropX, cropY, cropW, cropH, posModel, 0);
    }

    public static void renderPositionTransformLayer(
            BindableTarget target,
            Texture2D layerTexture,
            int cropX, int cropY,
            int cropW, int cropH,
            PositionTransformModel posModel,
            int depth) {

        // ── build transforms ──────────────────────────────────────────────────
        TransformMatrix currentTransformRect = buildTransformRect(cropX, cropY, cropW, cropH, layerTexture.getWidth(), layerTexture.getHeight());

        // A fresh renderer per call. The finally block unbinds and destroys it even if drawing
        // throws.
        GlRenderer rd = new GlRenderer();
        rd.initialize();
        rd.use();
        try {
            TransformMatrix renderMatrix = new TransformMatrix();
            renderMatrix.set(currentTransformRect);

            // A scale of 0 is treated as 1 so the layer does not collapse to nothing. Scaling is
            // about the rectangle's own centre.
            float mergedScale = posModel.getScale() == 0f ? 1 : posModel.getScale();
            float pivotX = posModel.getScaleCenterX();
            float pivotY = posModel.getScaleCenterY();
            renderMatrix.scaleAround(mergedScale, mergedScale, renderMatrix.getCenterX(), renderMatrix.getCenterY());

            float posXOffset = posModel.getOffsetXRatioOfInitAreaW();
            float posYOffset = posModel.getOffsetYRatioOfInitAreaH();

            // Offsets are ratios of the unscaled crop rectangle. Example: width 800 with ratio 0.1
            // shifts the layer 80 px.
            renderMatrix.translate(currentTransformRect.getWidth() * posXOffset, currentTransformRect.getHeight() * posYOffset);

            rd.setDepth(true,depth);
            rd.setViewport(0, 0, target.getWidth(), target.getHeight());
            rd.bindTexture(rd.getInputTextureName(), layerTexture);
            // Samples the whole texture, with the centre at half its width and height.
            rd.setTextureArea(layerTexture.getWidth(), layerTexture.getHeight(), 0, 0, layerTexture.getWidth(), layerTexture.getHeight(), 0, layerTexture.getWidth() / 2f, layerTexture.getHeight() / 2f);
            // Vertex area comes from the transformed matrix's position and size.
            rd.setVertexArea(renderMatrix.getX(), renderMatrix.getY(), renderMatrix.getWidth(), renderMatrix.getHeight(), 0, 0, 0, 0, 0, 0, 0);
            rd.drawTo(target);
        } finally {
            rd.unuse();
            rd.destroy();
        }
    }
}
