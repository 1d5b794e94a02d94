/*
 * Immutable state with a show flag and an isDalroLor flag, both false initially.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

data class CameraVipRemainTimeTipsViewState(
    val show: Boolean = false,
    val isDalroLor: Boolean = false,
)
