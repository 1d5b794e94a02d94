/*
 * Draws the newest BitmapHistory entry when one exists, and the inherited sourceHolder texture
 * otherwise. Both go through the same offsets and position model as ImagePreviewNode.
 */
package app.preview;

import android.graphics.Bitmap;

import app.video.DebugLog;

import graphics.RenderTarget;
import graphics.Texture2D;
import graphics.TextureUtils;

import app.bitmap.history.BitmapHistory;

import java.util.Stack;

import fensanex.PositionTransformRenderer;

import app.depth2.ProcessContext;

/**
 * Displays the cropping initialization state: the newest bitmap from
 * {@link BitmapHistory} if there is one, otherwise the source texture.
 */
public class CropInitPreviewNode extends ImagePreviewNode {

    public CropInitPreviewNode(ProcessContext context) {
        super(context, "EditPageCropInitImagePreviewNode");
    }

    @Override
    public void renderTo(RenderTarget target) {
        // peek reads the top bitmap without removing it, so every render shows the same entry
        // until the history changes.
        Stack<Bitmap> stack = BitmapHistory.INSTANCE.getBitmaps();
        if (!stack.isEmpty()) {
            Bitmap bitmap = stack.peek();
            // A new texture is built from the bitmap's pixels on every renderTo call.
            Texture2D texture = TextureUtils.createTexture(DebugLog.toBuffer(bitmap),
                    bitmap.getWidth(), bitmap.getHeight());
            PositionTransformRenderer.renderPositionTransform(target, texture, offsetX,
                    offsetY, target.getWidth() - offsetX, target.getHeight() - offsetY, positionModel);
        } else {
            PositionTransformRenderer.renderPositionTransform(target, sourceHolder, offsetX,
                    offsetY, target.getWidth() - offsetX, target.getHeight() - offsetY, positionModel);
        }
    }

}
