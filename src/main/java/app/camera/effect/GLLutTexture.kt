/*
 * Wraps a texture with an isNewLut flag; release releases that texture.
 */
package app.camera.effect

import app.math.Texture

data class GLLutTexture(val texture: Texture, val isNewLut : Boolean) {
    fun release() {
        texture.release()
    }
}
