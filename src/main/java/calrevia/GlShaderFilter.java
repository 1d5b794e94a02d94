package calrevia;

import com.prilaren.utils.EncryptShaderUtil;

import gl.filter.GlProgram;
import graphics.BindableTarget;
import shaders.ReshapeShaders;

/**
 * A fragment-shader program over the shared vertex shader for the focus filters: subclasses look
 * up their uniforms in onInit / initLocations (run once, after the program is built) and set them
 * for the texture being drawn in applyUniforms / onDraw (run before each draw, program in use).
 */
public class GlShaderFilter extends GlProgram {

    private int drawTexture;

    /** The size of the target last drawn into, which the focus filters pass to their shaders. */
    public int width;
    public int height;

    public GlShaderFilter(String fragmentShader) {
        super(EncryptShaderUtil.instance.getShaderStringFromRaw(ReshapeShaders.VERTEX_SHADER), fragmentShader);
        onInit();
        initLocations();
    }

    /** Over a vertex shader of its own. */
    public GlShaderFilter(String vertexShader, String fragmentShader) {
        super(vertexShader, fragmentShader);
        onInit();
        initLocations();
    }

    public void onInit() {
    }

    public void initLocations() {
    }

    public void applyUniforms(int texture) {
    }

    public void onDraw(int texture) {
    }

    /** Draws the texture through the filter into the bound target. */
    public void draw(int texture) {
        this.drawTexture = texture;
        draw();
    }

    @Override
    public void draw(BindableTarget target) {
        width = target.getWidth();
        height = target.getHeight();
        super.draw(target);
    }

    @Override
    public void onBeforeDraw() {
        super.onBeforeDraw();
        applyUniforms(drawTexture);
        onDraw(drawTexture);
    }
}
