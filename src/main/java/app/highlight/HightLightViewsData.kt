/*
 * Holds one highlighted area's rectangle and corner radius, with a fixed toString format.
 */
package app.highlight

import android.graphics.RectF

data class HightLightViewsData(
    val rect: RectF,
    val round: Float
) {
    override fun toString(): String {
        return "HightLightViewsData(rect=$rect, round=$round)"
    }
}
