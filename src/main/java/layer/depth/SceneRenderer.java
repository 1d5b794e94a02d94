package layer.depth;

import com.prilaren.utils.EncryptShaderUtil;

/**
 * Edge detect pass over two input textures, driven by the output size and radius uniforms.
 */
public class SceneRenderer extends BaseFilter {

    public int width;
    public int height;
    public float radius;

    public SceneRenderer() {
        // the base program is built first, then rebuilt with the edge detect fragment shader
        super();

        String fsSource = EncryptShaderUtil.instance.getShaderStringFromAsset(
                "d3d/d3d_edge_detect_fs.glsl");
        initProgram(fsSource);
    }

    @Override
    public void fetchLocations() {
        super.fetchLocations();

        // Two samplers, inputImageTexture1 and inputImageTexture2.
        initTextureSlots(2);
    }

    @Override
    public void beforeDraw() {
        super.beforeDraw();

        // These are sent on every draw, so setSize and setRadius take effect at the next draw.
        setFloat2("size", width, height);
        setFloat("radius", radius);
    }



    // fbo width height, need call before draw actually
    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

}
