/*
 * Registers a PCX format parser with Apache Commons Imaging that reads little-endian data and
 * takes PcxReadParam as its parameter type. The static block copies the default extension and the
 * extension list from ImageFormats.PCX once, when the class loads. getAcceptedExtensions hands
 * back that shared array on every call.
 */
package app.image.pcx;

import org.apache.commons.imaging.common.ImageMetadata;

import java.io.IOException;
import java.nio.ByteOrder;

import org.apache.commons.imaging.ImageFormat;
import org.apache.commons.imaging.ImageFormats;
import org.apache.commons.imaging.ImagingException;

public class PcxImageReader extends org.apache.commons.imaging.AbstractImageParser<PcxReadParam> {
    public static final String defaultExtension;
    public static final String[] extensions;

    static {
        ImageFormats format = ImageFormats.PCX;
        defaultExtension = format.getDefaultExtension();
        extensions = format.getExtensions();
    }

    public PcxImageReader() {
        super(ByteOrder.LITTLE_ENDIAN);
    }

    @Override
    public ImageMetadata getMetadata(org.apache.commons.imaging.bytesource.ByteSource reader, PcxReadParam param) throws ImagingException, IOException {return null; }

    @Override
    public ImageFormat[] getAcceptedTypes() {
        // Builds a new one-element array on each call instead of sharing one.
        return new ImageFormat[]{ImageFormats.PCX};
    }

    @Override
    public String[] getAcceptedExtensions() {
        return extensions;
    }
}
