/*
 * Draws a rectangular mask in one GlFilter pass, taking the same center, radii, feather, rotation
 * and aspect ratio inputs as MaskEllipseFilter and uploading them as uniforms before drawing.
 */
package app.filter.mask

import android.util.Log
import app.loader.BitmapLoader
import imagefilter.GlFilter

class MaskRectangleFilter : GlFilter(
    BitmapLoader.loadShader(""),
    BitmapLoader.loadShader("")
) {
    fun applyRectangle(
        center: FloatArray,
        radiusX: Float,
        radiusY: Float,
        feather: Float,
        rotation: Float,
        aspectRatio: Float,
    ) {
        useProgram();
        // Logs the center and radii on every call; reading center[0] and center[1] needs at least
        // two elements, or it throws before any uniform is set.
        Log.e(
            "MaskRectangleFilter",
            "center: ${center[0]},${center[1]},radiusX:$radiusX,radiusY:$radiusY"
        )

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
