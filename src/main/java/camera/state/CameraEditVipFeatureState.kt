/*
 * Immutable UI state saying whether the VIP feature panel shows, and which items it lists.
 */
package camera.state

import app.alvitra.AlviTraBanCollector.VipFeatureItem

data class CameraEditVipFeatureState(
    val show: Boolean = false,
    val vipItemList: MutableList<VipFeatureItem> = ArrayList(),
)
