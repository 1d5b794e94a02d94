/*
 * Texture kind that binds and queries under GL_TEXTURE_EXTERNAL_OES, the target used for textures
 * fed from streams such as SurfaceTexture.
 */
package graphics;

import android.opengl.GLES11Ext;

public interface ExternalTexture extends Texture {

    @Override
    default int getTarget() {
        return GLES11Ext.GL_TEXTURE_EXTERNAL_OES;
    }

    @Override
    default int getBindingQuery() {
        return GLES11Ext.GL_TEXTURE_BINDING_EXTERNAL_OES;
    }
}
