/*
 * Lists the palette intents as a sealed interface, so a `when` over PaletteAction can be
 * exhaustive. Actions without arguments are singleton objects, and the rest are data classes
 * carrying their values.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import com.weltetec.depthEditor.app.page.camera.model.CameraBeautyPaletteModel

sealed interface PaletteAction {
    object ShootAction : PaletteAction
    data class ChangeBeautyAction(val faceIntensity: Float, val shapeIntensity: Float) : PaletteAction
    /**
     * The LUT intensity is an Int, while the beauty intensities above are Floats.
     */
    data class ChangeLutIntensityAction(val lutIntensity: Int) : PaletteAction
    object ToggleLut : PaletteAction
    data class ChangeModeAction(val cameraBeautyPaletteModel: CameraBeautyPaletteModel) : PaletteAction
    object ResetPalette : PaletteAction
    object ExitPalette : PaletteAction
    data class ContractParamAction(val press: Boolean) : PaletteAction
    object ClearPalette : PaletteAction
}
