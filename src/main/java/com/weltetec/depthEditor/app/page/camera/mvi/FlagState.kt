/*
 * Holds one show flag; toString logs it as CameraWhiteBalanceIntroduceViewState.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * 白平衡新手引导的state
 */
data class FlagState(val show: Boolean = false) {
    override fun toString(): String {
        return "CameraWhiteBalanceIntroduceViewState(show=$show)"
    }
}
