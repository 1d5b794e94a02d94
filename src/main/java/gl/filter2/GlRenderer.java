/*
 * Places a texture as a rectangle in viewport pixel coordinates and draws it with 2D rotation,
 * tilt about X and Y, skew and a perspective camera, using BaseRegionRenderer's shaders. Callers
 * store the placement through setRect, with eleven values for the rectangle and its transform, and
 * through setCrop, with nine source and target values handed to the texture coordinate array.
 * Nothing is computed until onDraw, which rebuilds the vertex matrix, the texture matrix and the
 * four vertices from these fields on every draw. Most of the later setters and getters only
 * forward to setRect, setCrop, the flip and anti-aliasing setters, or getTextureUniformName.
 */
package gl.filter2;

import graphics.GLMatrix;
import graphics.Texture2D;
import geometry.Viewport;
import shader.VertexCoordinates;
import app.util3.MathUtils;

import android.graphics.RectF;
import android.opengl.Matrix;

public class GlRenderer extends BaseRegionRenderer {

    /**
     * Stored by setCrop and passed unchanged to setTextureRegion in onDraw.
     */
    public float sourceWidth, sourceHeight, sourceX, sourceY, targetWidth, targetHeight, targetX, targetY, targetZ;
    /**
     * Stored by setRect. rectLeft and rectTop are in viewport pixels with y pointing down, and the
     * skews are in degrees.
     */
    public float rectWidth, rectHeight, rectLeft, rectTop, rotation, rotationX, rotationY, skewX, skewY, pivotX, pivotY;
    /**
     * These are applied to the texture matrix, so they flip the image inside the rectangle, not
     * the rectangle itself.
     */
    public boolean flipVertical, flipHorizontal;

    public void setRectByAngle(float offsetX, float offsetY, float perspective) {
        // centerCrop fills rectF from the three arguments. The width and height are then rounded
        // up, so 99.2 becomes 100, and every rotation, skew and pivot value passed on is 0.
        RectF rectF = new RectF();
        MathUtils.RectFFactory.centerCrop(rectF, offsetX, offsetY, perspective);
        setRect(rectF.left, rectF.top,
                (float) Math.ceil(rectF.width()),
                (float) Math.ceil(rectF.height()),
                0, 0, 0, 0, 0, 0, 0);
    }

    /** PhotoFrameRenderer's names of setSize and setRectByAngle (the texture laid centre-cropped over the target). */
    public void setInputTexture(Texture2D texture2D) {
        setSize(texture2D);
    }

    public void setCenterCrop(float width, float height, float aspectRatio) {
        setRectByAngle(width, height, aspectRatio);
    }

    public void setSize(Texture2D texture2D) {
        // Covers the whole texture: source and target both get the texture's size with zero
        // offsets. A 640 by 480 texture gives setCrop(640, 480, 0, 0, 640, 480, 0, 0, 0).
        setCrop(texture2D.getWidth(), texture2D.getHeight(), 0, 0, texture2D.getWidth(), texture2D.getHeight(), 0, 0, 0);
    }

    public void setFlipHorizontal(boolean flipHorizontal) {
        this.flipHorizontal = flipHorizontal;
    }

    /**
     * Only stores the values. They take effect at the next onDraw, so calls made between two draws
     * overwrite each other.
     */
    public void setRect(float left, float top, float width, float height,
                         float rotation, float rotationX, float rotationY,
                         float skewX, float skewY,
                         float pivotX, float pivotY) {
        this.rectLeft = left;
        this.rectTop = top;
        this.rectWidth = width;
        this.rectHeight = height;
        this.rotation = rotation;
        this.rotationX = rotationX;
        this.rotationY = rotationY;
        this.skewX = skewX;
        this.skewY = skewY;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
    }

    /**
     * Also only stores. onDraw hands all nine values to the attribute array in this same order.
     */
    public void setCrop(float sourceWidth, float sourceHeight, float sourceX, float sourceY, float targetWidth, float targetHeight, float targetX, float targetY, float targetZ) {
        this.sourceWidth = sourceWidth;
        this.sourceHeight = sourceHeight;
        this.sourceX = sourceX;
        this.sourceY = sourceY;
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
        this.targetX = targetX;
        this.targetY = targetY;
        this.targetZ = targetZ;
    }

    public void setFlipVertical(boolean flipVertical) {
        this.flipVertical = flipVertical;
    }

    //确切的顶点矩阵
    public final float[] modelMatrix = new float[16];
    // 相机视图转换顶点矩阵
    public final float[] viewMatrix = new float[16];

    /**
     * The three arrays are scratch space, rebuilt from identity or by setLookAtM on each onDraw.
     */
    public final float[] projectionMatrix = new float[16];

    @Override
    public void onDraw() {
        // Both matrices are reset on each draw. Changes made through getVertexMatrix or
        // getTextureMatrix outside onDraw therefore do not carry into a GlRenderer draw.
        final GLMatrix m = getVertexMatrix().reset();
        final GLMatrix t = getTextureMatrix().reset();

        // The translations by 0.5 around each mirror put its centre in the middle of the unit
        // texture square, so the image flips in place rather than about an edge.
        if (flipHorizontal) {
            t.translate(0.5f, 0.5f, 0f);
            t.mirrorX();
            t.translate(-0.5f, -0.5f, 0f);
        }
        if (flipVertical) {
            t.translate(0.5f, 0.5f, 0f);
            t.mirrorY();
            t.translate(-0.5f, -0.5f, 0f);
        }

        final VertexCoordinates vc = getVertexCoordinates();
        // The corners stay in pixels with y down. With rectLeft 10, rectTop 20 and a 100 by 50
        // rectangle, x spans 10 to 110 and y spans 20 to 70.
        float left = rectLeft;
        float right = left + rectWidth;
        float top = rectTop + rectHeight;
        float bottom = rectTop;
        // 矩形的四个顶点
        vc.setVertices(left, top, 0, 1,
                left, bottom, 0, 1,
                right, top, 0, 1,
                right, bottom, 0, 1);
        // Texture coordinates are recomputed from the crop fields on every draw.
        getAttribArray().setTextureRegion(sourceWidth, sourceHeight, sourceX, sourceY, targetWidth, targetHeight, targetX, targetY, targetZ);

        final Viewport viewport = this.viewport;
        int width = viewport.width;
        int height = viewport.height;

        // 调整到对称坐标系中：原先的屏幕坐标系中，(0,0)为屏幕左上角，y轴正向向下，调整为(0,0)在屏幕中心，y轴正向向上
        Matrix.setIdentityM(modelMatrix, 0);
        // android.opengl.Matrix multiplies on the right, so a point is translated first and then
        // flipped. On a 1080 by 1920 viewport, pixel (0, 0) goes to (-540, 960) and the centre
        // (540, 960) goes to the origin.
        Matrix.scaleM(modelMatrix, 0, 1f, -1f, 1f);
        Matrix.translateM(modelMatrix, 0, -width / 2f, -height / 2f, 0f);
        // The Z rotation is given (pivotX, pivotY). The X and Y tilts are given the rectangle's
        // vertical middle, rectTop + rectHeight / 2, and its horizontal middle, rectLeft +
        // rectWidth / 2.
        GLMatrix.rotateZAround(modelMatrix, rotation, pivotX, pivotY);
        GLMatrix.rotateXAround(modelMatrix, rotationX, rectTop + rectHeight / 2, 0f);
        GLMatrix.rotateYAround(modelMatrix, rotationY, rectLeft + rectWidth / 2, 0f);
        // Shear is skipped when both angles are within 0.01 degrees of zero. Otherwise degrees are
        // turned into tangents, so skewX 45 gives tanAngleX 1.
        if (Math.abs(skewX - 0f) > 0.01f || Math.abs(skewY - 0f) > 0.01f) {
            float tanAngleX = (float) Math.tan(skewX / 180 * Math.PI);
            float tanAngleY = (float) Math.tan(skewY / 180 * Math.PI);
            GLMatrix.shearAround(modelMatrix, tanAngleX, tanAngleY, pivotX, pivotY);
        }
        // The model, view and projection matrices are multiplied into the vertex matrix in turn.
        // The result is what TransformFilter uploads as uVertexMatrix.
        m.multiply(modelMatrix);

        // 相机角度转换
        float baseAngle = 22.5f;
        // With a 45-degree vertical field of view, half of which is 22.5 degrees, a camera at this
        // distance sees exactly the viewport height at z = 0, so one unit stays one pixel there. A
        // viewport 1920 pixels high gives about 960 / 0.4142, which is roughly 2318.
        final float cameraZ = (float) ((height / 2f) / Math.tan(Math.toRadians(baseAngle)));
        // The eye sits on the z axis, looks toward negative z and has y pointing up, which matches
        // the flipped model coordinates.
        Matrix.setLookAtM(viewMatrix, 0, 0.0f, 0.0f, cameraZ, 0f, 0f, -1f, 0f, 1f, 0f);
        m.multiply(viewMatrix);

        // 投影透视
        Matrix.setIdentityM(projectionMatrix, 0);
        final float viewAngle = 45f;
        // The 1f forces float division, so 1080 / 1920 gives 0.5625 rather than 0. A zero height
        // makes cameraZ 0 and this ratio infinite or NaN, so a viewport must be set before
        // drawing.
        final float screenRatio = 1f * width / height;
        // Placing the far plane at twice the camera distance keeps content up to cameraZ behind
        // the z = 0 plane, such as the far edge of a tilted rectangle, inside the view volume.
        Matrix.perspectiveM(projectionMatrix, 0, viewAngle, screenRatio, 0f, 2 * cameraZ);
        m.multiply(projectionMatrix);

        // Called last so that TransformFilter uploads the matrices just built, and
        // BaseRegionRenderer then sets its opacity, fade and override uniforms.
        super.onDraw();
    }

    // ---- the placement under the callers' names: eleven values place the rectangle (setRect), nine the
    // source and target sizes (setCrop) ----

    public void setCropLayout(float left, float top, float width, float height, float rotation, float rotationX,
            float rotationY, float skewX, float skewY, float pivotX, float pivotY) {
        setRect(left, top, width, height, rotation, rotationX, rotationY, skewX, skewY, pivotX, pivotY);
    }

    public void setDestination(float left, float top, float width, float height, float rotation, float rotationX,
            float rotationY, float skewX, float skewY, float pivotX, float pivotY) {
        setRect(left, top, width, height, rotation, rotationX, rotationY, skewX, skewY, pivotX, pivotY);
    }

    public void setDstRect(float left, float top, float width, float height, float rotation, float rotationX,
            float rotationY, float skewX, float skewY, float pivotX, float pivotY) {
        setRect(left, top, width, height, rotation, rotationX, rotationY, skewX, skewY, pivotX, pivotY);
    }

    public void setTargetRegion(float left, float top, float width, float height, float rotation, float rotationX,
            float rotationY, float skewX, float skewY, float pivotX, float pivotY) {
        setRect(left, top, width, height, rotation, rotationX, rotationY, skewX, skewY, pivotX, pivotY);
    }

    public void setTargetTransform(float left, float top, float width, float height, float rotation, float rotationX,
            float rotationY, float skewX, float skewY, float pivotX, float pivotY) {
        setRect(left, top, width, height, rotation, rotationX, rotationY, skewX, skewY, pivotX, pivotY);
    }

    public void setVertexArea(float left, float top, float width, float height, float rotation, float rotationX,
            float rotationY, float skewX, float skewY, float pivotX, float pivotY) {
        setRect(left, top, width, height, rotation, rotationX, rotationY, skewX, skewY, pivotX, pivotY);
    }

    public void setTransform(float left, float top, float width, float height, float rotation, float rotationX,
            float rotationY, float skewX, float skewY, float pivotX, float pivotY) {
        setRect(left, top, width, height, rotation, rotationX, rotationY, skewX, skewY, pivotX, pivotY);
    }

    public void setColorTransform(float left, float top, float width, float height, float rotation, float rotationX,
            float rotationY, float skewX, float skewY, float pivotX, float pivotY) {
        setRect(left, top, width, height, rotation, rotationX, rotationY, skewX, skewY, pivotX, pivotY);
    }

    public void setModelView(float left, float top, float width, float height, float rotation, float rotationX,
            float rotationY, float skewX, float skewY, float pivotX, float pivotY) {
        setRect(left, top, width, height, rotation, rotationX, rotationY, skewX, skewY, pivotX, pivotY);
    }

    public void setSourceRect(float left, float top, float width, float height, float rotation, float rotationX,
            float rotationY, float skewX, float skewY, float pivotX, float pivotY) {
        // Despite its name, this takes the eleven rectangle values and writes the rect fields, not
        // the crop fields.
        setRect(left, top, width, height, rotation, rotationX, rotationY, skewX, skewY, pivotX, pivotY);
    }

    public void setSourceLayout(float sourceWidth, float sourceHeight, float sourceX, float sourceY, float targetWidth,
            float targetHeight, float targetX, float targetY, float targetZ) {
        setCrop(sourceWidth, sourceHeight, sourceX, sourceY, targetWidth, targetHeight, targetX, targetY, targetZ);
    }

    public void setSource(float sourceWidth, float sourceHeight, float sourceX, float sourceY, float targetWidth,
            float targetHeight, float targetX, float targetY, float targetZ) {
        setCrop(sourceWidth, sourceHeight, sourceX, sourceY, targetWidth, targetHeight, targetX, targetY, targetZ);
    }

    public void setSrcRect(float sourceWidth, float sourceHeight, float sourceX, float sourceY, float targetWidth,
            float targetHeight, float targetX, float targetY, float targetZ) {
        setCrop(sourceWidth, sourceHeight, sourceX, sourceY, targetWidth, targetHeight, targetX, targetY, targetZ);
    }

    public void setSourceRegion(float sourceWidth, float sourceHeight, float sourceX, float sourceY, float targetWidth,
            float targetHeight, float targetX, float targetY, float targetZ) {
        setCrop(sourceWidth, sourceHeight, sourceX, sourceY, targetWidth, targetHeight, targetX, targetY, targetZ);
    }

    public void setSourceTransform(float sourceWidth, float sourceHeight, float sourceX, float sourceY, float targetWidth,
            float targetHeight, float targetX, float targetY, float targetZ) {
        setCrop(sourceWidth, sourceHeight, sourceX, sourceY, targetWidth, targetHeight, targetX, targetY, targetZ);
    }

    public void setTextureArea(float sourceWidth, float sourceHeight, float sourceX, float sourceY, float targetWidth,
            float targetHeight, float targetX, float targetY, float targetZ) {
        setCrop(sourceWidth, sourceHeight, sourceX, sourceY, targetWidth, targetHeight, targetX, targetY, targetZ);
    }

    public void setTextureRegion(float sourceWidth, float sourceHeight, float sourceX, float sourceY, float targetWidth,
            float targetHeight, float targetX, float targetY, float targetZ) {
        setCrop(sourceWidth, sourceHeight, sourceX, sourceY, targetWidth, targetHeight, targetX, targetY, targetZ);
    }

    public void setVertexRect(float sourceWidth, float sourceHeight, float sourceX, float sourceY, float targetWidth,
            float targetHeight, float targetX, float targetY, float targetZ) {
        setCrop(sourceWidth, sourceHeight, sourceX, sourceY, targetWidth, targetHeight, targetX, targetY, targetZ);
    }

    /**
     * An overload of the eleven-argument setTransform. The argument count alone decides whether
     * the rectangle or the crop is set.
     */
    public void setTransform(float sourceWidth, float sourceHeight, float sourceX, float sourceY, float targetWidth,
            float targetHeight, float targetX, float targetY, float targetZ) {
        setCrop(sourceWidth, sourceHeight, sourceX, sourceY, targetWidth, targetHeight, targetX, targetY, targetZ);
    }

    public void setProjection(float sourceWidth, float sourceHeight, float sourceX, float sourceY, float targetWidth,
            float targetHeight, float targetX, float targetY, float targetZ) {
        setCrop(sourceWidth, sourceHeight, sourceX, sourceY, targetWidth, targetHeight, targetX, targetY, targetZ);
    }

    public void setGeometry(float sourceWidth, float sourceHeight, float sourceX, float sourceY, float targetWidth,
            float targetHeight, float targetX, float targetY, float targetZ) {
        setCrop(sourceWidth, sourceHeight, sourceX, sourceY, targetWidth, targetHeight, targetX, targetY, targetZ);
    }

    /**
     * Each of these getters returns getTextureUniformName, which is inputImageTexture unless a
     * subclass overrides it.
     */
    public String getTextureUniform() {
        return getTextureUniformName();
    }

    public String getInputSampler() {
        return getTextureUniformName();
    }

    public String getInputSlot() {
        return getTextureUniformName();
    }

    public String getTextureUnit() {
        return getTextureUniformName();
    }

    public String getCurrentTexture() {
        return getTextureUniformName();
    }

    /**
     * Sets the same field as setAntiAliasing, which controls the four-edge fade in the fragment
     * shader.
     */
    public void setEdgeSmoothing(boolean antiAliasing) {
        setAntiAliasing(antiAliasing);
    }

    public void setFlipX(boolean flip) {
        setFlipHorizontal(flip);
    }

    public void setFlipY(boolean flip) {
        // Writes the field directly, with the same effect as setFlipVertical.
        this.flipVertical = flip;
    }
}
