package layer.depth;

import com.prilaren.utils.EncryptShaderUtil;

/**
 * Dilate pass over one input, inputImageTexture1, driven by the size and radius uniforms.
 */
public class MaskRenderer extends BaseFilter {

    public int width;
    public int height;
    public float radius;

    public MaskRenderer() {
        // the base program is built first, then rebuilt with the dilate fragment shader
        super();

        String fsSource = EncryptShaderUtil.instance.getShaderStringFromAsset(
                "d3d/d3d_fg_dilate_fs.glsl");
        initProgram(fsSource);
    }

    @Override
    public void fetchLocations() {
        super.fetchLocations();

        initTextureSlots(1);
    }

    @Override
    public void beforeDraw() {
        super.beforeDraw();

        setFloat2("size", width, height);
        setFloat("radius", radius);
    }



    // fbo width height, need call before draw actually
    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * The integer radius is stored as a float and sent on every draw.
     */
    public void setRadius(int radius) {
        this.radius = radius;
    }
}
