package app.tone.curve

/**
 * What the auto-tone model returns for one picture, in the order ToneCurveProcessor.process takes
 * them: the tone curve points (27 pairs), the image samples, and the 256 curve parameters. The
 * render nodes read the three under their own names.
 */
class DetectionResult(val curveX: FloatArray, val curveY: FloatArray, val curveZ: FloatArray) {

    val curve1: FloatArray get() = curveX
    val red: FloatArray get() = curveX

    val curve2: FloatArray get() = curveY
    val green: FloatArray get() = curveY

    val curve3: FloatArray get() = curveZ
    val blue: FloatArray get() = curveZ
}
