/*
 * Closed set of mood light actions: a reset, value changes for color, saturation and screen, and
 * one seek action for each of those three.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

sealed interface MoodLightAction {

    object ResetAction : MoodLightAction

    data class ChangeMoodLightColor(val color: Int) : MoodLightAction
    data class ChangeSaturation(val saturation: Float) : MoodLightAction
    data class ChangeScreen(val screen: Float) : MoodLightAction

    /**
     * Each seek action carries only a Boolean flag for its control.
     */
    data class SeekColorAction(val isSeekColor: Boolean) : MoodLightAction
    data class SeekSaturationAction(val isSeekSaturation: Boolean) : MoodLightAction
    data class SeekScreenAction(val isSeekScreen: Boolean) : MoodLightAction
}
