/*
 * Closed set of three tab identifiers, first, second and third, each a singleton object.
 */
package app.tabs

sealed class TabType {
    object TabFirst : TabType()
    object TabSecond : TabType()
    object TabThird : TabType()
}
