/*
 * Merges two textures with an asset shader: renderMerge binds the second as the shader's second
 * input and then renders the first.
 */
package region;

import com.prilaren.utils.EncryptShaderUtil;

import imagefilter.GlFilter;
import app.math.Texture;

public class RegionMergeFilter extends GlFilter {

    public RegionMergeFilter() {
        super(EncryptShaderUtil.instance.getShaderStringFromAsset("shader/tune/regionMerge.glsl"));
    }


    public Texture renderMerge(Texture texture, Texture second) {
        setSecondTexture(second);
        return super.renderToTexture(texture);
    }


}
