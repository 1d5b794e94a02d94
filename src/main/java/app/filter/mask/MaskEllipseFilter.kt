/*
 * Draws an elliptical mask in one GlFilter pass: applyEllipse makes the program current, uploads
 * the center, radii, feather, rotation and aspect ratio as uniforms, then draws.
 */
package app.filter.mask

import app.loader.BitmapLoader
import imagefilter.GlFilter

class MaskEllipseFilter : GlFilter(
    BitmapLoader.loadShader(""),
    BitmapLoader.loadShader("")
) {
    fun applyEllipse(
        center: FloatArray,
        radiusX: Float,
        radiusY: Float,
        feather: Float,
        rotation: Float,
        aspectRatio: Float,
    ) {
        useProgram();
        setFloatArray(
            "center",
            "",
            center
        )
        setFloat(
            "radiusX",
            "",
            radiusX
        )
        setFloat(
            "radiusY",
            "",
            radiusY
        )
        setFloat(
            "feather",
            "",
            feather
        )
        // Callers give rotation in degrees and the shader gets radians, e.g. 90 becomes about
        // 1.5708.
        setFloat(
            "rotation",
            "",
            Math.toRadians(rotation.toDouble()).toFloat()
        )
        setFloat(
            "aspectRatio",
            "",
            aspectRatio
        )
        super.draw();
    }
}
