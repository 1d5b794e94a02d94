/*
 * Renders a source texture against a region mask with a shader loaded from an asset. The chosen
 * region id is passed as an integer uniform on each draw.
 */
package region;

import com.prilaren.utils.EncryptShaderUtil;

import imagefilter.GlFilter;
import app.math.Texture;

public class RegionMaskFilter extends GlFilter {

    public int regionLocation;
    public int regionId;

    public RegionMaskFilter() {
        super(EncryptShaderUtil.instance.getShaderStringFromAsset("shader/tune/regionMask.glsl"));
    }

    /**
     * The mask is bound as the second texture before rendering, and setRegionId must be called
     * first for the id to apply to this render.
     */
    public Texture renderWithMask(Texture srcTexture, Texture regionMask) {
        setSecondTexture(regionMask);
        return super.renderToTexture(srcTexture);
    }

    public void setRegionId(int regionId) {
        this.regionId = regionId;
    }

    @Override
    public boolean onInit() {
        super.onInit();
        regionLocation = getUniformLocation("uRegion");
        return true;
    }

    @Override
    public void onBeforeDraw() {
        super.onBeforeDraw();
        setInt(regionLocation, regionId);
    }

}
