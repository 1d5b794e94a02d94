/*
 * Draws an input texture through one of two lazily built GL passes, with a lookup-table texture,
 * intensity and exposure as uniforms. render uses the LUT pass when lut.isNewLut() is true and the
 * default pass otherwise, pushes the current quad coordinates to that pass, and sets uniforms
 * inside its draw callback through setUniforms. Passes are built on first use and kept until
 * release.
 */
package app.beauty7

import app.camera.effect.GlLutTexture
import app.math.Texture
import app.render6.GlFilter2
import app.loader.BitmapLoader
import gl.filter.GlProgram

class LutFilter {

    var defaultPass: GlFilter2? = null
    var lutPass: GlFilter2? = null

    /**
     * Full-screen quad in clip space, two floats per corner, in the order top-left, top-right,
     * bottom-left, bottom-right; textureCoords must keep the same corner order.
     */
    var vertexes = floatArrayOf(
        -1f, 1f,  // 左上
        1f, 1f,  // 右上
        -1f, -1f, // 左下
        1f, -1f  // 右下
    )
    /**
     * Paired with vertexes by index, so corner (-1, 1) samples (0, 1); the v axis runs the same
     * way as y.
     */
    var textureCoords = floatArrayOf(
        0f, 1f, // 左上
        1f, 1f, // 右上
        0f, 0f, // 左下
        1f, 0f  // 右下
    )

    fun render(texture: Int, lut: GlLutTexture, intensity: Float, exposure: Float) {
        val pass = (
            if (lut.isNewLut()) {
                ensureLutPass()
                lutPass
            } else {
                ensureDefaultPass()
                defaultPass
            })
        ensureLutPass()
        // Coordinates are pushed on every render, so a later setCoordinates call takes effect on
        // the next frame.
        pass?.setCoordinates(vertexes, textureCoords)
        pass?.drawWithCallback { program: GlProgram ->
            setUniforms(
                texture,
                lut,
                intensity,
                exposure,
                program
            )
        }
    }

    fun ensureDefaultPass() {
        if (defaultPass == null) {
            defaultPass = GlFilter2(BitmapLoader.loadText(""), BitmapLoader.loadText(""))
        }
    }

    fun ensureLutPass() {
        if (lutPass == null) {
            lutPass = GlFilter2(BitmapLoader.loadText(""), BitmapLoader.loadText(""))
        }
    }

    /**
     * Passes that were never built are null and are skipped.
     */
    fun release() {
        defaultPass?.release()
        lutPass?.release()
    }

    /**
     * Stores the given arrays themselves, not copies; each should hold four (x, y) pairs in the
     * corner order above.
     */
    fun setCoordinates(vertexes: FloatArray, texCoords: FloatArray) {
        this.vertexes = vertexes
        this.textureCoords = texCoords
    }

    companion object {
        /**
         * Binds the image to texture unit 0 with nearest sampling and the LUT to unit 1; the
         * uniform names must match those in the loaded shader sources.
         */
        fun setUniforms(
            texture: Int,
            lut: GlLutTexture,
            intensity: Float,
            exposure: Float,
            program: GlProgram
        ) {
            program.setSamplerTexture("inputImageTexture", 0, texture, Texture.TextureOptions.NEAREST)
            program.setTexture("inputImageTexture2", 1, lut.getTexture())
            program.setFloat("intensity", intensity)
            program.setFloat("exposure", exposure)
        }
    }
}
