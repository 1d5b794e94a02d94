package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * @Des: 预设介绍
 */
data class BraviNorIntroduceViewState(
    val show: Boolean = false,
)
