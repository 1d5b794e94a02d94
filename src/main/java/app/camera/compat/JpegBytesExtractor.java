package app.camera.compat;

import androidx.annotation.Nullable;
import androidx.camera.core.c_2;
import androidx.camera.core.impl.k2_2;
import androidx.camera.core.internal.compat.quirk.IncorrectJpegMetadataQuirk;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * Extracts JPEG bytes from an image, using IncorrectJpegMetadataQuirk when it applies.
 */
public class JpegBytesExtractor {
    @Nullable
    public final IncorrectJpegMetadataQuirk metadataQuirk;

    /**
     * The quirk is looked up in the given config, not through DeviceQuirksHolder.
     */
    public JpegBytesExtractor(k2_2 imageCaptureConfig) {
        metadataQuirk = imageCaptureConfig.b(IncorrectJpegMetadataQuirk.class);
    }

    /**
     * Extracts jpeg bytes from the given image.
     *
     * @param image input image.
     * @return JPEG bytes.
     */
    public byte[] getJpegBytes(c_2 image) {
        if (metadataQuirk == null) {
            // Copies the first plane into an array sized to the buffer's capacity. Rewinding first
            // makes the copy start at position 0 regardless of earlier reads.
            ByteBuffer buffer = image.h0()[0].c();
            byte[] data = new byte[buffer.capacity()];
            buffer.rewind();
            buffer.get(data);
            return data;
        }
        // When the quirk is present, it produces the bytes itself.
        return metadataQuirk.h(image);
    }
}
