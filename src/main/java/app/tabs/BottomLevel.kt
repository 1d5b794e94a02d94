/*
 * Closed set of two bottom-panel levels, low and high, each a singleton object.
 */
package app.tabs

sealed class BottomLevel {
    object LevelLow : BottomLevel()
    object LevelHigh : BottomLevel()
}
