package render2

/**
 * Lens parameters for the bokeh effect: off-axis and rotational distortions,
 * squeeze, foldback, field, erosion, noise, transverse offsets and the
 * sdA/sdK1 and sdA2/sdK12 parameter pairs.
 */
data class PBBBokehLensParams(
    // Rotational and Radial Distortions
    var offRotate: Float = 0f, // Off-axis Rotate Distortion
    var offRadiate: Float = 0f, // Off-axis Radiate Distortion
    var rotate: Float = 0f, // Rotate Distortion

    // Squeeze and Foldback Effects
    var squeeze: Float = 0f, // Squeeze Distortion
    var foldback: Float = 0f, // Foldback Effect

    var field: Float = 0f,
    var erosion: Float = 0f,
    var bilinear: Float = 0.0f,

    var sdSmoothing: Float = 0.1f,
    var sharpStress: Float = 0f,

    var dust: Float = 0f,
    var noise: Float = 0f,

    // Transverse offsets
    var xTransverse: Float = 0f,
    var yTransverse: Float = 0f,

    var sdA: Float = 0.5f,
    var sdK1: Float = 2.8f,
    var sdA2: Float = 0.5f,
    var sdK12: Float = 2.8f,

    var distortion: Float = 0f
)
