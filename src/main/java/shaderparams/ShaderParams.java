package shaderparams;

/**
 * Where FilterPipeline draws its result in the target: the box (left, top, width, height) and its
 * rotation about the pivot. With none the result fills the target.
 */
public class ShaderParams {

    public float x;
    public float y;
    public float width;
    public float height;
    public float rotation;
    public float pivotX;
    public float pivotY;

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public float getRotation() {
        return rotation;
    }

    public float getPivotX() {
        return pivotX;
    }

    public float getPivotY() {
        return pivotY;
    }
}
