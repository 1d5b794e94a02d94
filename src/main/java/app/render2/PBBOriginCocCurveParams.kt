/*
 * Holds CoC curve settings in a data class where every property has a default, so a bare
 * constructor call builds a full set.
 */
package app.render2

/**
 * Properties ending in 2 form a second set with their own defaults, e.g. bokehA2 0.5 against
 * bokehA 0.2.
 */
data class PBBOriginCocCurveParams(
    val bokehA: Float = 0.2f,
    val bokehK1: Float = 1.6f,
    val maxIntensity: Float = 1f,
    val intensityCurveT: Float = 3.62f,
    val intensity: Float = 0f,
    val maxRatioOfBackFrontDOF: Float = 1f,
    val ratioOfBackFrontDOFCurveT: Float = 1.5f,
    val maxCOCWithFocus: Float = 1f,
    val COCWithFocusCurveT: Float = 1.5f,
    val bokehA2: Float = 0.5f,
    val bokehK12: Float = 1.3f,
    val maxIntensity2: Float = 0.8f,
    val intensityCurveT2: Float = 3.62f,
    val intensity2: Float = 0f,
    val maxRatioOfBackFrontDOF2: Float = 1f,
    val ratioOfBackFrontDOFCurveT2: Float = 1.5f,
    val maxCOCWithFocus2: Float = 1f,
    val COCWithFocusCurveT2: Float = 1.5f,
)
