package render2

/**
 * Camera parameters used for the bokeh effect.
 *
 * @property focalLength Effective focal length
 * @property physicalFocalLength Physical focal length
 * @property focusDistance Focus distance
 * @property aperture Aperture value
 * @property L Length parameter, defaulting to 35mm
 */
data class PBBCameraParams(
    // Effective Focal Length
    val focalLength: Float = toMeters(24f), // 24mm

    // Physical Focal Length
    val physicalFocalLength: Float = toMeters(24f), // 24mm

    // Focus Distance
    var focusDistance: Float = 0.5f,

    // Aperture Value
    var aperture: Float = 1.4f,

    val L: Float = toMeters(35f) // 35mm
)
