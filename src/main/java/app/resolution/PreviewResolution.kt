/*
 * Picks a preview resolution from the VIP level, using 480 for unlisted levels.
 */
package app.resolution

import vip.VipManager

object PreviewResolution {
    val instance: PreviewResolution = this

    fun getResolution() = when (VipManager.getInstance().getLevel()) {
        2 -> 480
        3 -> 540
        4 -> 1024
        5 -> 1024
        else -> 480
    }
}
