/*
 * Runs one GpuFilter pass over an input with an optional mask, telling the shader through useMask
 * whether a mask is bound.
 */
package app.beauty7;

import app.math.Texture;

public class MaskBlendFilter {

    public final GpuFilter effectRunner;

    public MaskBlendFilter() {
        effectRunner = new GpuFilter("", "");
    }

    public void process(Texture inputTex, Texture maskTex) {
        effectRunner.setProgramSetup(program -> {
            program.bindTexture("inputImageTexture", 0, inputTex);
            if (maskTex != null) {
                program.bindTexture("maskTexture", 1, maskTex);
                program.setInt("useMask", 1);
            } else {
                // Without a mask, unit 1 is bound to texture 0 so no earlier texture stays
                // attached to maskTexture.
                program.bindTextureId("maskTexture", 1, 0);
                program.setInt("useMask", 0);
            }
        });
        effectRunner.render();
    }

    public void release() {
        effectRunner.release();
    }
}
