/*
 * Declares the ICO format to the image-reading framework. It reads multi-byte values as
 * little-endian, advertises the ICO extensions and format type, and takes IcoMetadata as its
 * parameter type.
 */
package image.ico;

import image.common.ImageInfo;

import java.io.IOException;
import java.nio.ByteOrder;

import image.AbstractImageReader;
import image.ImageFormat;
import image.ImageFormats;
import image.ImageParseException;
import image.bytesource.ByteSource;

public class IcoImageReader extends AbstractImageReader<IcoMetadata> {

    /**
     * Read once when the class loads; getAcceptedExtensions returns this same array on every call.
     */
    public static final String DEFAULT_EXTENSION = ImageFormats.ICO.getDefaultExtension();
    public static final String[] EXTENSIONS = ImageFormats.ICO.getExtensions();

    public IcoImageReader() {
        super(ByteOrder.LITTLE_ENDIAN);
    }

    @Override
    public String[] getAcceptedExtensions() {
        return EXTENSIONS;
    }

    @Override
    public ImageFormat[] getAcceptedTypes() {
        // A new array is built on every call, so callers cannot change what later calls see.
        return new ImageFormat[]{ImageFormats.ICO};
    }

    @Override
    public ImageInfo getImageInfo(final ByteSource byteSource, final IcoMetadata params) throws ImageParseException, IOException {
        return null;
    }
}
