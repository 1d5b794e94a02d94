/*
 * Draws a mirror-style mask in one GlFilter pass from a center point, spacing, rotation, mirror
 * flag and aspect ratio, all uploaded as uniforms before drawing; no texture is bound here.
 */
package app.filter.mask

import app.loader.BitmapLoader
import imagefilter.GlFilter

/**
 *  mask使用特定参数得到的镜像结果
 */
class MaskMirrorFilter : GlFilter(
    BitmapLoader.loadShader(""),
    BitmapLoader.loadShader("")
) {
    fun applyMirror(
        centerPoint: FloatArray,
        spacing: Float,
        rotate: Float,
        mirror: Boolean,
        aspectRatio: Float,
    ) {
        useProgram();
        setFloatArray(
            "centerPoint",
            "",
            centerPoint
        )
        setFloat(
            "spacing",
            "",
            spacing
        )
        // rotate arrives in degrees and is sent in radians, e.g. 45 becomes about 0.785.
        setFloat(
            "rotate",
            "",
            Math.toRadians(rotate.toDouble()).toFloat()
        )
        setInt(
            "mirror",
            "",
            if (mirror) 1 else 0
        )
        setFloat(
            "aspectRatio",
            "",
            aspectRatio
        )
        super.draw();
    }
}
