/*
 * Renders a crop in two GPU passes, using targets from a TexturePool. renderCropActions turns the
 * model's rotate and flip actions into a texture matrix and draws into an intermediate target
 * whose sides swap after an odd number of rotations. renderCrop then draws the region that
 * CropMatrixUtils computes into a target of that region's size. renderWithActions chains the two
 * passes and recycles the intermediate. setCropSize and initialize must run before rendering, and
 * the initialized flag keeps program creation and destruction paired.
 */
package app.crop;

import android.opengl.Matrix;

import app.math.TexturePool;

import gl.filter2.BaseRegionRenderer;
import gl.filter2.GlRenderer;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.crop.CropModel;

import app.crop.math.CropMatrixUtils;

import app.render4.SimpleErrors;

import graphics.RenderTarget;
import graphics.Texture2D;

import java.util.List;

import geometry.TransformMatrix;

public class CropRenderer {
    public final GlRenderer renderProgram = new GlRenderer();
    public final BaseRegionRenderer transformProgram = new BaseRegionRenderer();
    public final TransformMatrix cropTransform = new TransformMatrix();

    /**
     * Scratch matrices reused on every call: one for the action to apply and one for a copy of the
     * incoming matrix.
     */
    public final float[] actionMatrix = new float[16];
    public final float[] inputMatrix = new float[16];

    /**
     * Makes initialize and release idempotent, so the GL programs are created once and destroyed
     * only if they were created.
     */
    public boolean initialized;
    public float cropHeight;
    public float cropWidth;
    public CropModel cropModel;

    public CropRenderer() {
    }

    /**
     * 目前只能: 1 顺1次 2 正x轴 3 正y轴
     */
    public final void applyCropAction(float[] matrix, Integer cropAction) {
        Matrix.setIdentityM(actionMatrix, 0);
        // The input is copied because multiplyMM must not write into one of its own operands. The
        // product action × input puts each new action on the left, so the actions compose in list
        // order.
        System.arraycopy(matrix, 0, inputMatrix, 0, 16);
        if (cropAction == 1) {
            Matrix.setRotateM(actionMatrix, 0, 90, 0f, 0f, 1.0f);
        } else if (cropAction == 2) {
            Matrix.scaleM(actionMatrix, 0, -1, 1, 1);
        } else if (cropAction == 3) {
            Matrix.scaleM(actionMatrix, 0, 1, -1, 1);
        } else {
            // For any other action code, the matrix is left unchanged if throwMessage returns.
            SimpleErrors.throwMessage("should not reach here.");
            return;
        }
        Matrix.multiplyMM(matrix, 0, actionMatrix, 0, inputMatrix, 0);
    }

    /**
     * 通过透视变换做旋转和翻转, 旋转过程中会改变宽高
     */
    public RenderTarget renderCropActions(TexturePool pool, Texture2D input, CropModel cropModel) {
        int targetWidth = input.getWidth();
        int targetHeight = input.getHeight();

        //旋转奇数次时交换宽高
        if (CropMatrixUtils.isRotatedOdd(cropModel)) {
            targetWidth = input.getHeight();
            targetHeight = input.getWidth();
        }

        // Example: a 1920x1080 input rotated once gives a 1080x1920 target.
        final RenderTarget renderTarget = pool.obtain(1, targetWidth, targetHeight, "cropAction");

        final BaseRegionRenderer renderer = this.transformProgram;
        renderer.use();
        try {
            renderer.setViewport(0, 0, renderTarget.getWidth(), renderTarget.getHeight());

            renderer.configure(true, 0);
            renderer.setInputTexture(renderer.getInputIndex(), input);

            float[] matrix = renderer.getTexMatrix().getMatrix();
            // The texture matrix is reset on every call, so the result depends only on this
            // model's action list.
            Matrix.setIdentityM(matrix, 0);
            final List<Integer> actionList = cropModel.getCropActionList();
            for (Integer action : actionList) {
                applyCropAction(matrix, action);
            }
            renderer.getTexMatrix().sync();

            renderer.drawTo(renderTarget);
        } finally {
            renderer.unuse();
        }
        return renderTarget;
    }

    public void release() {
        if (!initialized) {
            return;
        }
        initialized = false;

        renderProgram.destroy();
        transformProgram.destroy();
    }

    public void initialize() {
        if (initialized) {
            return;
        }

        renderProgram.init();
        transformProgram.init();
        initialized = true;
    }

    public RenderTarget renderWithActions(Texture2D input, TexturePool pool) {
        // The intermediate is recycled even if renderCrop throws. The returned target belongs to
        // the caller, who must recycle it.
        final RenderTarget cropAction = renderCropActions(pool, input, cropModel);
        try {
            return renderCrop(cropAction.getColorAttachment(), pool);
        } finally {
            pool.recycle(cropAction);
        }
    }

    public final RenderTarget renderCrop(Texture2D input, TexturePool pool) {
        final GlRenderer renderer = this.renderProgram;
        renderer.use();
        // The crop bounds are computed into cropTransform from cropHeight and cropWidth, which
        // setCropSize fills with the frame width and height respectively.
        try {
            // 计算裁剪后的target & matrix
            CropMatrixUtils.computeRotatedBounds(cropTransform, cropHeight, cropWidth, cropModel, false);
            boolean isResOdd = CropMatrixUtils.isRotatedOdd(cropModel);

            // crop的图像作为贴图加到canvasTransformMatrix上时, 会受到贴图宽高的影响
            // 因此需要 "撤销" 由贴图宽高造成的carry
            if (isResOdd) {
                // Each branch divides an input axis by the frame size that lies along it, scaling
                // about point (0,0). Unrotated, a 2000x1000 intermediate for a 1000x500 frame
                // scales the bounds by 2 on both axes. After an odd rotation the intermediate's
                // width matches the frame height.
                cropTransform.scaleAround(1.0f * input.getWidth() / cropWidth, 1.0f * input.getHeight() / cropHeight, 0, 0);
            } else {
                cropTransform.scaleAround(1.0f * input.getWidth() / cropHeight, 1.0f * input.getHeight() / cropWidth, 0, 0);
            }

            // The target size is the scaled bounds truncated to whole pixels.
            int targetWidth = (int) cropTransform.getWidth();
            int targetHeight = (int) cropTransform.getHeight();

            final RenderTarget renderTarget = pool.obtain(1, targetWidth, targetHeight, "FL_Crop");

            renderer.configure(true, 0);

            renderer.setSourceTransform(input.getWidth(), input.getHeight(),
                cropTransform.getX(), cropTransform.getY(),
                cropTransform.getWidth(), cropTransform.getHeight(),
                cropTransform.getRotation(), cropTransform.getPivotX(), cropTransform.getPivotY());
            // The target transform covers the whole target with no rotation, so only the source
            // region decides what is drawn.
            renderer.setTargetTransform(
                0, 0,
                targetWidth, targetHeight,
                0, 0, 0, 0,
                0, 0, 0);
            renderer.setViewport(0, 0, renderTarget.getWidth(), renderTarget.getHeight());

            renderer.setInputTexture(renderer.getInputIndex(), input);

            renderer.drawTo(renderTarget);
            return renderTarget;
        } finally {
            renderer.unuse();
        }
    }

    public void setCropSize(float width, float height, CropModel cropModel) {
        // The width goes into cropHeight and the height into cropWidth, and renderCrop reads them
        // in that crosswise order.
        this.cropHeight = width;
        this.cropWidth = height;
        this.cropModel = cropModel;
    }
}
