/*
 * Callback that RetouchOperation calls to push stored intensity values back.
 */
package app.retouch.state

interface IntensityApplier {
    fun apply(intensity: SolvoVexIntensityModel?, opTipRes: Int)
}
