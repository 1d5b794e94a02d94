package app.render2

/**
 * Which holes the bokeh pass fills behind the foreground.
 */
enum class HoleFillingMode {
    All
}
