/*
 * Multiplies by 0.001, so, for example, 50f becomes 0.05f.
 */
package app.render2

fun Float.toMeters(): Float = this * 0.001f
