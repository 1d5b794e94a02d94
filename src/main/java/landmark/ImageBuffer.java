/*
 * Describes raw image bytes in a ByteBuffer together with their width and height.
 */
package landmark;

import java.nio.ByteBuffer;

public class ImageBuffer {
    public ByteBuffer buffer;
    public int width;
    public int height;
}
