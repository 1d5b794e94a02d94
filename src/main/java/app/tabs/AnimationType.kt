/*
 * Closed set of two animation states, Shown and Hidden, each a singleton object.
 */
package app.tabs

sealed class AnimationType {
    object Shown : AnimationType()
    object Hidden : AnimationType()
}
