package app.render2

/**
 * What the bokeh pipeline shows: Recombine draws the blurred layers back over the image.
 */
enum class DisplayMode {
    Recombine
}
