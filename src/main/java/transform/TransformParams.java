package transform;

/**
 * Where LocalTuneRenderer.drawTexture places its input on the target (GlRenderer.setTargetRegion):
 * the rectangle in target pixels, its rotation, and the texture's angle (radians) and mode. The
 * renderer's callers pass null, which stretches the input over the whole target.
 */
public class TransformParams {
    public float left;
    public float top;
    public float width;
    public float height;
    public float rotation;
    public float texAngleInRadians;
    public float texMode;

    public float getLeft() {
        return left;
    }

    public float getTop() {
        return top;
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

    public float getTexAngleInRadians() {
        return texAngleInRadians;
    }

    public float getTexMode() {
        return texMode;
    }
}
