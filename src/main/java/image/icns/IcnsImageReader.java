/*
 * Reader for the ICNS format that reports its accepted extensions and its format from
 * ImageFormats.ICNS.
 */
package image.icns;

import imaging.BaseImageReader;
import imaging.ImageFormat;
import imaging.ImageFormats;
import imaging.ImageReadException;
import metadata.ImageMetadata;
import source.ByteSource;

import java.io.IOException;

public class IcnsImageReader extends BaseImageReader<IcnsReadParams> {

	/**
	 * The "icns" tag converted to an int by IcnsType.typeAsInt.
	 */
	public static final int ICNS_TYPE = IcnsType.typeAsInt("icns");

	public static final String DEFAULT_EXTENSION = ImageFormats.ICNS.getDefaultExtension();

	public static final String[] EXTENSIONS = ImageFormats.ICNS.getExtensions();



	@Override
	public String[] getAcceptedExtensions() {
		// Returns the shared array itself, so a caller that modifies it changes it for every later
		// caller.
		return EXTENSIONS;
	}

	@Override
	public ImageFormat[] getAcceptedTypes() {
		return new ImageFormat[] { ImageFormats.ICNS };
	}

	@Override
	public ImageMetadata getMetadata(ByteSource stream, IcnsReadParams param) throws ImageReadException, IOException {
		return null;
	}
}
