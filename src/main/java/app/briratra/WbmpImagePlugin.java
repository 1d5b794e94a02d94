/*
 * Apache Commons Imaging parser for the WBMP format, using WbmpParams as its parameter type. The
 * accepted extensions and the default extension are read from ImageFormats.WBMP once, when the
 * class is loaded.
 */
package app.briratra;

import org.apache.commons.imaging.AbstractImageParser;
import org.apache.commons.imaging.ImageFormat;
import org.apache.commons.imaging.ImageFormats;
import org.apache.commons.imaging.ImagingException;
import org.apache.commons.imaging.bytesource.ByteSource;
import org.apache.commons.imaging.common.ImageMetadata;

import java.io.IOException;

public class WbmpImagePlugin extends AbstractImageParser<WbmpParams> {

    public static final String defaultExtension;
    public static final String[] extensions;

    static {
        // These values are copied into static fields so that each call to getAcceptedExtensions
        // returns the same array without looking it up again.
        ImageFormats imageFormat = ImageFormats.WBMP;
        defaultExtension = imageFormat.getDefaultExtension();
        extensions = imageFormat.getExtensions();
    }

    @Override
    public String[] getAcceptedExtensions() {
        return extensions;
    }

    @Override
    public ImageFormat[] getAcceptedTypes() {
        return new ImageFormat[]{ImageFormats.WBMP};
    }

    @Override
    public ImageMetadata getMetadata(ByteSource byteSource, WbmpParams wbmpParams) throws ImagingException, IOException {
        return null;
    }
}
