package render2

/**
 * Circle of Confusion (CoC) curve parameters, defined by two turning points.
 *
 * @property d1 Depth of the first turning point
 * @property t1 CoC at the first turning point
 * @property d2 Depth of the second turning point
 * @property t2 CoC at the second turning point
 */
data class PBBCocCurveParams(
    // 两个转折点的深度和转折点的CoC
    val d1: Float = 0.01f,
    val t1: Float = 0.0f,
    val d2: Float = 0.01f,
    val t2: Float = 0.0f
)
