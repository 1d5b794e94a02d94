/*
 * Draws a two-texture merge shader, loaded from an asset, into a target and chooses the merge by
 * an integer mode uniform.
 */
package app.beauty.preset;

import graphics.BindableTarget;
import graphics.Texture2D;

import com.prilaren.utils.EncryptShaderUtil;

import gl.filter2.DualTextureFilter;

import render.layer.ErrorThrower;

public class MaskMergeGpProgram extends DualTextureFilter
{
    // Only modes 1 and 2 are supported by this shader.
    public void renderMergeGp(final BindableTarget bindableTarget, final Texture2D texture2D, final Texture2D texture2D2, final int n) {
        // Other modes are reported and the method returns before use(), so the program is never
        // bound.
        if (n != 1 && n != 2) {
            ErrorThrower.fail("??? ", n);
            return;
        }
        this.use();
        // The try/finally pairs use with unuse even if a set or draw call throws.
        try {
            this.setClear(true, 0);
            this.setViewport(0, 0, bindableTarget.getWidth(), bindableTarget.getHeight());
            this.setTexture("inputImageTexture", texture2D);
            this.setTexture("inputImageTexture2", texture2D2);
            this.setInt("maskMergeMode", n);
            this.draw(bindableTarget);
        }
        finally {
            this.unuse();
        }
    }
    
    public MaskMergeGpProgram() {
        super(EncryptShaderUtil.instance.getShaderStringFromAsset("shader/ralriLio/ralriLioMaskMergeFSSinceGP_1_0.glsl"));
    }
}
