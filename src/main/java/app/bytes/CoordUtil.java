/*
 * Scales interleaved x,y float pairs in place and converts them between clip space (-1 to 1) and
 * texture space (0 to 1), flipping y.
 */
package app.bytes;

public class CoordUtil {
    public static void scale(float[] data, float scaleX, float scaleY) {
        if (data == null) {
            return;
        }
        scaleRange(data, 0, data.length, scaleX, scaleY);
    }

    public static void scaleRange(float[] data, int offset, int length, float scaleX, float scaleY) {
        if (data == null) {
            return;
        }
        Check.checkCondition(length % 2 == 0);
        Check.checkCondition(data.length >= offset + length);
        // Pairs are counted from offset: even positions get scaleX and odd ones get scaleY. The
        // checks expect an even length that fits inside data.
        for (int i = 0; i < length - 1; i += 2) {
            data[i + offset] *= scaleX;
            data[i + 1 + offset] *= scaleY;
        }
    }

    public static void toTextureCoords(float[] clip) {
        for (int i = 0, size = clip.length / 2; i < size; ++i) {
            // Example: clip (0.5, 0.5) becomes (0.75, 0.25), and toClipCoords maps it back. An odd
            // final element is skipped because size uses integer division.
            clip[i * 2] = (clip[i * 2] + 1)/2;
            clip[i * 2 + 1] = 1 - (clip[i * 2 + 1] + 1)/2;
        }
    }

    public static void toClipCoords(float[] texture) {
        for (int i = 0, size = texture.length / 2; i < size; ++i) {
            texture[i * 2] = texture[i * 2] * 2 - 1;
            texture[i * 2 + 1] = (1 - texture[i * 2 + 1]) * 2 - 1;
        }
    }
}
