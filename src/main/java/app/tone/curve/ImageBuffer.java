package app.tone.curve;

/**
 * Working buffers sized for a 256×256 RGB image, 196608 floats each.
 */
public class ImageBuffer {
    /**
     * size: w * h * 3channel
     */
    public float[] pixels;

    /**
     * size: w * h * 3channel
     */
    public float[] scratch;

    public float mean;

    public ImageBuffer() {
        this.pixels = new float[256 * 256 * 3];
        this.scratch = new float[256 * 256 * 3];
        this.mean = 0.0f;
    }
}
