/*
 * Immutable model for one editing tab button: its tab type, icon and label resources, and whether
 * it is selected.
 */
package com.weltetec.depthEditor.app.page.cameraEdit.fragment.bottomFragment

import camera.state.EditTab

data class TabBean(
    val tabType: EditTab, val iconRes: Int, val strRes: Int, val selected: Boolean
) {
    override fun toString(): String {
        return "CameraEditTabBean(tabType=$tabType, iconRes=$iconRes, strRes=$strRes, selected=$selected)"
    }
}
