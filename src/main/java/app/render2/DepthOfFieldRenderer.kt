/*
 * Renders a depth-of-field circle-of-confusion pass in one draw. render() clears the target to
 * transparent black and binds depthTexture to unit 0 with nearest filtering. It then uploads the
 * focus and depth-range uniforms and a copy of curveParams whose intensity fields are recomputed
 * from aperture. Finally it draws a four-vertex triangle strip. aperture passes through
 * normalizeAperture, which maps values between 20 and 1.4 onto 0..1, and then through
 * computeIntensity, which applies a power curve. curveParams and depthTexture are lateinit and
 * must be assigned before render(). The program is built with the renderer and freed only by
 * release().
 */
package app.render2

import android.opengl.GLES20.*
import app.device.DeviceLevelHelper
import app.gl.GlUtil
import app.loader.BitmapLoader
import app.math.ShaderProgram
import app.math.Texture
import kotlin.math.pow
import app.render2.PBBOriginCocCurveParams as PbbOriginCocCurveParams

/**
 * Draws one fullscreen quad using the depth texture and the CoC curve parameters.
 */
class DepthOfFieldRenderer {

    companion object {
        /**
         * Evaluated once, when the companion is first used, and shared by every instance; true for
         * device levels of 2 or below.
         */
        private val legacyGl = DeviceLevelHelper.getDeviceLevel() <= 2
    }

    lateinit var curveParams: PbbOriginCocCurveParams
    lateinit var depthTexture: Texture
    var focusDistance: Float = 0f
    var maxDepth: Float = 0f
    var minDepth: Float = 0f
    var field = 0f
    var aperture = 0f

    /**
     * Scans the descending flist for the first pair that brackets aperture, then interpolates
     * linearly into the matching ascending alist pair. For example, 11 falls in 14..8 with a =
     * 0.5, giving 10/31 + 0.5 * 10/31 = 15/31. Values above 20 give 0. Anything below 1.4,
     * including NaN, gives 1.
     */
    fun normalizeAperture(aperture: Float): Float {
        val alist = listOf(0f, 10f / 31f, 20f / 31f, 0.75268817f, 0.860215f, 0.9247312f, 30f / 31f, 1f)
        val flist = listOf(20f, 14f, 8f, 6f, 4f, 2.8f, 2f, 1.4f)

        for (i in 0 until flist.size - 1) {
            val maxf = flist[i]
            val minf = flist[i + 1]

            if (aperture in minf..maxf) {
                val a = (aperture - maxf) / (minf - maxf)
                val mina = alist[i]
                val maxa = alist[i + 1]
                return mina + (maxa - mina) * a
            }
        }

        return if (aperture > flist[0]) 0f else 1f
    }

    /**
     * Returns maxIntensity * normalized^intensityCurveT. For example, aperture 1.4 normalizes to
     * 1, which yields maxIntensity directly. On legacy devices 1 is first remapped to 27/31, so
     * with a curve exponent of 2 and a max of 1 the result is about 0.759.
     */
    fun computeIntensity(apertureSize: Float, maxIntensity: Float, intensityCurveT: Float): Float {

        var intensity = normalizeAperture(apertureSize)

        // Legacy devices remap the normalized aperture through a piecewise-linear curve.
        if (legacyGl) {
            val alist = listOf(0f, 20f / 31f, 0.860215f, 1f)
            val silist = listOf(0f, 20f / 31f, 0.79569894f, 27f / 31f)
            for (i in 0 until alist.size - 1) {
                val min = alist[i]
                val max = alist[i + 1]
                // The lower bound is exclusive, so an input of exactly 0 matches no segment and
                // stays 0.
                if (intensity > min && intensity <= max) {
                    val fract = (intensity - min) / (max - min)
                    val smin = silist[i]
                    val smax = silist[i + 1]
                    intensity = smin + fract * (smax - smin)
                    break
                }
            }
        }

        return (maxIntensity * intensity.pow(intensityCurveT))
    }

    /**
     * Sets each field as a float uniform named "<uniformName>.<field>". The names must match the
     * shader struct's members exactly. There are two parallel parameter sets, and the second is
     * suffixed with 2.
     */
    fun uploadCurveParams(program: ShaderProgram, uniformName: String, curveParams: PbbOriginCocCurveParams) {
        program.setUniform1f("$uniformName.bokehA", curveParams.bokehA)
        program.setUniform1f("$uniformName.bokehK1", curveParams.bokehK1)
        program.setUniform1f("$uniformName.maxIntensity", curveParams.maxIntensity)
        program.setUniform1f("$uniformName.intensityCurveT", curveParams.intensityCurveT)
        program.setUniform1f("$uniformName.intensity", curveParams.intensity)
        program.setUniform1f("$uniformName.maxRatioOfBackFrontDOF", curveParams.maxRatioOfBackFrontDOF)
        program.setUniform1f("$uniformName.ratioOfBackFrontDOFCurveT", curveParams.ratioOfBackFrontDOFCurveT)
        program.setUniform1f("$uniformName.maxCOCWithFocus", curveParams.maxCOCWithFocus)
        program.setUniform1f("$uniformName.COCWithFocusCurveT", curveParams.COCWithFocusCurveT)
        program.setUniform1f("$uniformName.bokehA2", curveParams.bokehA2)
        program.setUniform1f("$uniformName.bokehK12", curveParams.bokehK12)
        program.setUniform1f("$uniformName.maxIntensity2", curveParams.maxIntensity2)
        program.setUniform1f("$uniformName.intensityCurveT2", curveParams.intensityCurveT2)
        program.setUniform1f("$uniformName.intensity2", curveParams.intensity2)
        program.setUniform1f("$uniformName.maxRatioOfBackFrontDOF2", curveParams.maxRatioOfBackFrontDOF2)
        program.setUniform1f("$uniformName.ratioOfBackFrontDOFCurveT2", curveParams.ratioOfBackFrontDOFCurveT2)
        program.setUniform1f("$uniformName.maxCOCWithFocus2", curveParams.maxCOCWithFocus2)
        program.setUniform1f("$uniformName.COCWithFocusCurveT2", curveParams.COCWithFocusCurveT2)
    }


    val program = ShaderProgram(
            BitmapLoader.loadShaderSource(""),
            BitmapLoader.loadShaderSource("")
    )

    fun render() {
        glClearColor(0f, 0f, 0f, 0f)
        glClear(GL_COLOR_BUFFER_BIT)

        program.use()

        program.bindTextureObject("depthTexture", 0, depthTexture, Texture.TextureOptions.NEAREST)
        program.setUniform1f("focusDistance", focusDistance)
        program.setUniform1f("maxDepth", maxDepth)
        program.setUniform1f("minDepth", minDepth)
        program.setUniform1f("field", field)
        // copy() leaves the stored curveParams untouched. Both intensity fields are replaced every
        // frame with values derived from aperture, so any intensity values stored in curveParams
        // are ignored here.
        uploadCurveParams(
                program, "curveParams",
                curveParams.copy(
                        intensity = computeIntensity(
                                aperture,
                                curveParams.maxIntensity,
                                curveParams.intensityCurveT
                        ),
                        intensity2 = computeIntensity(
                                aperture,
                                curveParams.maxIntensity2,
                                curveParams.intensityCurveT2
                        )
                )
        )

        // Four vertices drawn as a triangle strip form the quad.
        program.setVertexAttrib("position", 2, GL_FLOAT, GlUtil.vertexBuffer)
        program.setVertexAttrib("inputTextureCoordinate", 2, GL_FLOAT, GlUtil.textureCoordBuffer)

        glDrawArrays(GL_TRIANGLE_STRIP, 0, 4)
    }

    fun release() {
        program.deleteProgram()
    }
}
