package app.solvovex

/** A custom fix that smart optimize (SolvoVex) can apply on top of the scene mode; NONE for none. */
enum class CustomMode {
    NONE,
    BRIGHTEN,
    DARKEN,
    BRIGHT_COLORS,
    VIVID_COLORS,
    DEHAZING,
    TOP_LIGHT,
    UN_SHARP,
    YELLOW_REMOVAL
}
