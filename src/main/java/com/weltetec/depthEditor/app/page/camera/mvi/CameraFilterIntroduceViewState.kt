/*
 * View state holding visibility, a list of FilterIntroduceBean items and an integer position,
 * defaulting to hidden, an empty list and 0.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.filterIntroduceView.bean.FilterIntroduceBean

data class CameraFilterIntroduceViewState(
    val show: Boolean = false,
    val branoViaBeanList: ArrayList<FilterIntroduceBean> = arrayListOf(),
    val position: Int = 0,
)
