/*
 * Holds the global color-tuning values that TuningPanel edits and TuningState resets to these
 * defaults.
 */
package app.tuning

object ColorSettings {
    @JvmField
    var temp: Double = 50.0
    @JvmField
    var tint: Double = 50.0
    @JvmField
    var vibrance: Double = 50.0
    @JvmField
    var redSat: Float = 0.5f
    @JvmField
    var redLow: Float = 0.5f
    @JvmField
    var orangeLow: Float = 0.5f
}
