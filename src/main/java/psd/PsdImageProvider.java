/*
 * Registers PSD with Commons Imaging as a parser whose parameters type is PsdReadParams, taking
 * its accepted extensions and format from ImageFormats.PSD.
 */
package psd;

import org.apache.commons.imaging.common.ImageMetadata;

import java.io.IOException;

import org.apache.commons.imaging.ImageFormat;
import org.apache.commons.imaging.ImageFormats;
import org.apache.commons.imaging.ImagingException;

/**
 * psd格式的解析器
 */
public class PsdImageProvider extends org.apache.commons.imaging.AbstractImageParser<PsdReadParams> {
    /**
     * Both static fields are read once from ImageFormats.PSD when the class loads.
     */
    public final static String defaultExtension = ImageFormats.PSD.getDefaultExtension();

    public final static String[] extensions = ImageFormats.PSD.getExtensions();
    @Override
    public String[] getAcceptedExtensions() {
        // Returns a clone, so callers cannot alter the shared static array.
        return extensions.clone();
    }

    @Override
    public ImageFormat[] getAcceptedTypes() {
        // The only format this provider reports is PSD, matching the extensions returned by getAcceptedExtensions().
        return new ImageFormat[]{
                ImageFormats.PSD,
        };
    }

    @Override
    public ImageMetadata getMetadata(org.apache.commons.imaging.bytesource.ByteSource input, PsdReadParams params) throws ImagingException, IOException {
        return null;
    }
}
