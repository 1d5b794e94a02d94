package app.render6

import app.math.Texture

/**
 * Pairs a LUT texture with the flag LutFilter uses to choose its shader.
 */
data class GLLutTexture(
    val texture: Texture,
    val newLut: Boolean
) {
    fun release() {
        texture.release()
    }

    override fun toString(): String = "GLLutTexture(texture=" + texture + "" + newLut + ")"
}
