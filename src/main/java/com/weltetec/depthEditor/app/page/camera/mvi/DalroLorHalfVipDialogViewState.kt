/*
 * Unlike the val-only states, these fields are var, so instances can change in place.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import com.weltetec.depthEditor.app.page.camera.model.DalroLorBean

data class DalroLorHalfVipDialogViewState(
        var show: Boolean = false,
        var bean: DalroLorBean = DalroLorBean()
)
