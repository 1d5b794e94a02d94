/*
 * State for a shared two-button confirm dialog, given as string resource ids that all default to
 * R.string.op_tip_null, with functionType defaulting to -1.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import com.accordion.pro.camera.R

/**
 * 对应共用的二次确认弹窗:两个按钮的
 */
data class ConfirmDialogUiState(
    val show: Boolean = false,
    val titleResId: Int = R.string.op_tip_null,
    val contentResId: Int = R.string.op_tip_null,
    val confirmResId: Int = R.string.op_tip_null,      // 确认
    val cancelResId: Int = R.string.op_tip_null,
    val functionType: Int = -1,
) {
    override fun toString(): String {
        // Logged as TwoBtnCommonConfirmDialogViewState.
        return "TwoBtnCommonConfirmDialogViewState(show=$show, titleResId=$titleResId, contentResId=$contentResId, confirmResId=$confirmResId, cancelResId=$cancelResId, functionType=$functionType)"
    }
}
