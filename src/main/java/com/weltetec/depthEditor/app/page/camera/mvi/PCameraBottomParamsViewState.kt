/*
 * Immutable camera bottom-panel state covering offsets, white balance, zoom range, selected item
 * and light mode; buildStyleItems turns the shared light presets into display items for this
 * state.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import app.camera.effect.WhiteBalanceModel
import com.weltetec.depthEditor.app.page.camera.manager.LightModel
import com.weltetec.depthEditor.app.page.camera.manager.CameraLightPresets
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager

data class PCameraBottomParamsViewState(
    val uiType: Int = 0,
    val offsetY: Float = 0f,
    val panelOffsetY: Float = 0f,
    val awbPanelBgHeight: Float = 0f,
    val whiteBalanceModel: WhiteBalanceModel = WhiteBalanceModel(),

    val zoomValue: Float = 0f,
    val zoomMax: Float = 1f,
    val zoomMin: Float = 1f,

    val selectItemId: Int = -1, //选中的item

    val softenOpen: Boolean = true,  //是否开启美颜
    val lightModeSelectId: Int = 0, //选中的光效模式

    ) {
    // Copies of the light presets, flagged as selected / locked for non-subscribers
    fun buildStyleItems(): ArrayList<LightModel> {
        val items = ArrayList<LightModel>()
        CameraLightPresets.lightModels.forEach { bean ->
            val temp = bean.copy()
            // Every item whose id equals lightModeSelectId is marked, so an id that matches no
            // preset leaves all unselected.
            temp.isSelected = temp.id == lightModeSelectId
            // Lock comes from the preset, not the copy, and is dropped while BillingManager
            // reports a subscription; it is re-checked on each call.
            temp.isVip = bean.isVip && !BillingManager.getInstance().isSubscribed
            items.add(temp)
        }
        return items
    }
}
