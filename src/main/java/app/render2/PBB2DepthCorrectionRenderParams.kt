/*
 * Holds immutable depth correction settings; by default correction is off and smoothing is zero.
 */
package app.render2

data class PBB2DepthCorrectionRenderParams(
        val correctDepth: Boolean = false,
        val depthControl0: Float = 0.3f,
        val depthControl1: Float = 0.25f,
        val depthControl2: Float = 10f,
        val smoothing: Float = 0f
)
