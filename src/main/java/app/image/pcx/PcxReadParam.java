/*
 * Read options for the PCX parser; the plane and band indexes start at -1 and the flags at 0.
 */
package app.image.pcx;

import org.apache.commons.imaging.ImagingParameters;

public class PcxReadParam extends ImagingParameters<PcxReadParam> {
    public int flags = 0;
    public int planeIndex = -1;
    public int bandIndex = -1;
}
