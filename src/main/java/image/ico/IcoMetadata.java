package image.ico;

import image.ImageParameters;

/**
 * Contains additional parameters for image reading.
 *
 * @see IcoImageReader
 */
public class IcoMetadata extends ImageParameters<IcoMetadata> {
}
