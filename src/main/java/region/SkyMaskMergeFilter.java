/*
 * A filter built only from an asset shader, with all of its behaviour inherited from GlFilter.
 */
package region;

import com.prilaren.utils.EncryptShaderUtil;

import imagefilter.GlFilter;

public class SkyMaskMergeFilter extends GlFilter {

    public SkyMaskMergeFilter() {
        super(EncryptShaderUtil.instance.getShaderStringFromAsset("shader/tune/regionMaskSkyMaskMerge.glsl"));
    }

}
