package region;

import com.prilaren.utils.EncryptShaderUtil;

import app.filter3.ShaderEffect;

/**
 * Merge shader with no extra uniforms; inputs come only through the base class.
 */
public class SkyMaskMergeFilter extends ShaderEffect {

    public SkyMaskMergeFilter() {
        super(EncryptShaderUtil.instance.getShaderStringFromAsset("shader/tune/regionMaskSkyMaskMerge.glsl"));
    }

}
