package psd;

import org.apache.commons.imaging.ImagingParameters;

/**
 * psd的读写参数
 */
public class PsdReadParams extends ImagingParameters<PsdReadParams> {
}
