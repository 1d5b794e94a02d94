package calrevia;

import com.prilaren.utils.EncryptShaderUtil;

import gl.filter.GlProgram;
import shaders.ReshapeShaders;

/**
 * A fragment-shader program over the shared vertex shader, with the init and pre-draw hooks that
 * its subclasses override (render.layer.OpacityBlendFilter).
 */
public class ShaderFilter extends GlProgram {

    public ShaderFilter(String fragmentShader) {
        super(EncryptShaderUtil.instance.getShaderStringFromRaw(ReshapeShaders.VERTEX_SHADER), fragmentShader);
        onInit();
    }

    /** Runs once, after the program is built. */
    public void onInit() {
    }

    /** Runs before each draw with the program in use; subclasses set their uniforms here. */
    public void onPreDraw() {
    }

    @Override
    public void onBeforeDraw() {
        super.onBeforeDraw();
        onPreDraw();
    }

    public String getPositionAttributeName() {
        return super.getPositionAttribute();
    }

    @Override
    public String getPositionAttribute() {
        return getPositionAttributeName();
    }
}
