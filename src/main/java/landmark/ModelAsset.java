/*
 * Holds a named asset with raw bytes, float values, a width and a height.
 */
package landmark;

public class ModelAsset {
    public String name;
    public byte[] data;
    public float[] values;

    public int width;
    public int height;

}
