package app.camera.compat;

import androidx.annotation.Nullable;
import androidx.camera.core.internal.compat.quirk.LargeJpegImageQuirk;

import app.camera.quirk.DeviceQuirksHolder;

/**
 * Extracts only the JPEG portion of a buffer if LargeJpegImageQuirk applies.
 */
public class LargeJpegHelper {

    @Nullable
    public final LargeJpegImageQuirk largeJpegQuirk =
            DeviceQuirksHolder.getQuirk(LargeJpegImageQuirk.class);

    /**
     * Scans for the JPEG end marker (0xFF 0xD9) to extract only the JPEG portion.
     *
     * @param jpegData the buffer containing JPEG (and potentially extra data)
     * @return the JPEG end offset, or -1 if not found
     */
    public static int findJpegEndOffset(byte[] jpegData) {

        // Skips the two-byte start marker. Each segment after it is a two-byte marker plus a
        // big-endian length that counts itself but not the marker.
        int i = 2; // JPEG Header
        // Needs four bytes for marker and length. It stops with -1 at the first position that does
        // not hold 0xFF.
        while (i + 4 <= jpegData.length) {
            if (jpegData[i] != (byte) 0xFF) {
                break;
            }

            // Example: bytes 0x01 0x2C give length 300, so the next marker is read at i + 302.
            int length = ((jpegData[i + 2] & 0xFF) << 8) | (jpegData[i + 3] & 0xFF);
            if ((jpegData[i] == (byte) 0xFF) && (jpegData[i + 1] == (byte) 0xDA)) {
                //Found Start of scan. Search for End of Image.
                for (int j = i + 2; j + 2 <= jpegData.length; j++) {
                    // The loop bound keeps j + 1 inside the array.
                    if ((jpegData[j] == (byte) 0xFF) && (jpegData[j + 1] == (byte) 0xD9)) {
                        // The offset just past the end marker, so it can be used directly as a
                        // length.
                        return j + 2;
                    }
                }
                //Should always stop above if JPEG header is correct. Avoid hanging.
                break;
            }
            i += length + 2;
        }
        return -1;
    }

    /**
     * Returns the correct JPEG length if quirk applies, else full buffer length.
     */
    public int getJpegLength(byte[] jpegData) {
        if (largeJpegQuirk == null || !largeJpegQuirk.i(jpegData)) {
            // If the quirk is not needed, return the full buffer size.
            return jpegData.length;
        }

        int endOffset = findJpegEndOffset(jpegData);
        // Falls back to the full buffer when no end marker is found.
        return endOffset != -1 ? endOffset : jpegData.length;
    }
}
