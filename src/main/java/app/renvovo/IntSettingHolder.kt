/*
 * Process-wide mutable integer held in a singleton, starting at 1.
 */
package app.renvovo

object IntSettingHolder {
    var value: Int = 1
}
