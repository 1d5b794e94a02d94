/*
 * Read-option type for the ICNS reader, adding nothing to ImageReadParams.
 */
package image.icns;

import imaging.ImageReadParams;

public class IcnsReadParams extends ImageReadParams<IcnsReadParams> {
}
