package app.render2

/**
 * How depth is magnified to the colour size; the ordinal is the shader's PBB_DepthMagMode (Min, Max and Nearest sample without filtering).
 */
enum class DepthMagMode {
    Biliteral, Min, Max, Nearest
}
