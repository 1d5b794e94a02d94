/*
 * Sealed palette intents; drag and slider input arrive as progress fractions.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import androidx.annotation.FloatRange
import androidx.annotation.StringRes

sealed interface DSLRPaletteAction {
    object ShowPalettePanelAction : DSLRPaletteAction
    object HidePalettePanelAction : DSLRPaletteAction
    data class OnUserClickStyle(@StringRes val styleId: Int) : DSLRPaletteAction

    /**
     * Both progresses are annotated to 0..1, so 0.5 and 0.5 sit midway on each axis; FloatRange is
     * checked by lint only, not at runtime.
     */
    data class OnUserOPThePalette(
            @FloatRange(from = 0.0, to = 1.0) val xProgress: Float,
            @FloatRange(from = 0.0, to = 1.0) val yProgress: Float,
            val moving: Boolean
    ) : DSLRPaletteAction

    data class OnUserScrollSlider(
            @FloatRange(from = 0.0, to = 1.0) val progress: Float
    ) : DSLRPaletteAction
}
