/*
 * Applies a colour lookup table to a texture by id. It picks one of two lazily created filters
 * according to the LUT's newLut flag. It draws with the stored quad geometry, binds the input to
 * unit 0 and the LUT to unit 1, and sets intensity and exposure.
 */
package app.render6

import app.loader.BitmapLoader
import gl.filter.GlProgram
import app.math.Texture

class LutFilter {
    private var lutShader: GlFilter2? = null
    private var newLutShader: GlFilter2? = null

    /**
     * The default quad lists the corners top-left, top-right, bottom-left, bottom-right in clip
     * space. Texture v=1 sits at the top.
     */
    private var vertexCoords = floatArrayOf(-1f, 1f, 1f, 1f, -1f, -1f, 1f, -1f)
    private var textureCoords = floatArrayOf(0f, 1f, 1f, 1f, 0f, 0f, 1f, 0f)

    /**
     * The arrays are kept by reference, so later changes to them affect subsequent renders.
     */
    fun setGeometry(vertexes: FloatArray, textureCoords: FloatArray) {
        this.vertexCoords = vertexes
        this.textureCoords = textureCoords
    }

    fun release() {
        lutShader?.release()
        newLutShader?.release()
    }

    fun render(
        texture0: Int,
        lutTexture: GLLutTexture,
        intensity: Float,
        exposure: Float
    ) {
        // newLut selects newLutShader; any other LUT uses lutShader. Each is built on first use.
        val filter = if (lutTexture.newLut) {
            ensureNewLutShader()
            newLutShader
        } else {
            ensureLutShader()
            lutShader
        }

        ensureNewLutShader()
        filter?.setCoordinates(vertexCoords, textureCoords)
        filter?.drawWithCallback { program ->
            applyUniforms(texture0, lutTexture, intensity, exposure, program)
        }
    }

    private fun ensureLutShader() {
        // The shader is created only once and reused until release.
        if (lutShader == null) {
            lutShader = GlFilter2(
                BitmapLoader.loadString(""),
                BitmapLoader.loadString("")
            )
        }
    }


    private fun ensureNewLutShader() {
        if (newLutShader == null) {
            newLutShader = GlFilter2(
                BitmapLoader.loadString(""),
                BitmapLoader.loadString("")
            )
        }
    }

    private companion object {
        fun applyUniforms(
            texture0: Int,
            lutTexture: GLLutTexture,
            intensity: Float,
            exposure: Float,
            program: GlProgram
        ) {
            // The input texture goes to unit 0 with nearest filtering; the LUT texture goes to
            // unit 1.
            program.bindTextureId(
                "inputImageTexture",
                0,
                texture0,
                Texture.TextureOptions.NEAREST
            )
            program.bindTexture(
                "inputImageTexture2",
                1,
                lutTexture.texture
            )
            // Both values are passed through unchanged; no range is enforced here.
            program.setUniform1f("intensity", intensity)
            program.setUniform1f("exposure", exposure)
        }
    }
}
