/*
 * Parameter type for WbmpImagePlugin, adding nothing to its ImagingParameters base.
 */
package app.briratra;

import org.apache.commons.imaging.ImagingParameters;

public class WbmpParams extends ImagingParameters<WbmpParams> {

}
