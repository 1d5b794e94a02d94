package app.solvovex

/** The scene class that smart optimize (SolvoVex) tunes a photo for; NONE when no scene applies. */
enum class SceneMode {
    NONE,
    General,
    Portrait,
    PORTRAIT_NIGHT,
    Scenery,
    Night,
    Baby,
    Animal,
    Plant,
    FOOD
}
