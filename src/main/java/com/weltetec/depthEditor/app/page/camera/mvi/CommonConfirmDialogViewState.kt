/*
 * Immutable confirm-dialog state. By default it is hidden, uses op_tip_null for every text
 * resource, and has functionType -1.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

data class CommonConfirmDialogViewState(
    val show: Boolean = false,
    val titleResId: Int = com.accordion.pro.camera.R.string.op_tip_null,
    val contentResId: Int = com.accordion.pro.camera.R.string.op_tip_null,
    val confirmResId: Int = com.accordion.pro.camera.R.string.op_tip_null,
    val functionType: Int = -1
)
