package render2

import app.render2.toMeters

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
    val focalLength: Float = 24f.toMeters(), // 24mm

    // Physical Focal Length
    val physicalFocalLength: Float = 24f.toMeters(), // 24mm

    // Focus Distance
    var focusDistance: Float = 0.5f,

    // Aperture Value
    var aperture: Float = 1.4f,

    val L: Float = 35f.toMeters() // 35mm
)
