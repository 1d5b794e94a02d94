package app.render2

/**
 * Aperture blade shape of the bokeh; the ordinal is the shader's PBB_DiaphragmMode.
 */
enum class DiaphragmMode {
    None, Type1
}
