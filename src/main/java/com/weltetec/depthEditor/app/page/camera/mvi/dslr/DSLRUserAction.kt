/*
 * Sealed user intents; category cases carry string resource ids, one case carries a
 * DSLRBeautyParamsState, and one carries a 0..1 slider value.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import androidx.annotation.FloatRange
import androidx.annotation.StringRes
import com.weltetec.depthEditor.app.page.camera.mvi.DSLRBeautyParamsState

sealed interface DSLRUserAction {
    object OnUserCancel : DSLRUserAction
    data class OnUserClickBeautyParams(
            val state: DSLRBeautyParamsState
    ) : DSLRUserAction

    object OnUserApply : DSLRUserAction
    object OnUserReset : DSLRUserAction
    /**
     * Shares its payload with OnUserScrollToCategory; separate types let handlers tell taps from
     * scrolling.
     */
    data class OnUserClickToCategory(
            @StringRes val categoryId: Int,
            ) : DSLRUserAction

    data class OnUserScrollOPBar(
            @FloatRange(from = 0.0, to = 1.0) val renderValue: Float
    ) : DSLRUserAction

    data class OnUserScrollToCategory(
            @StringRes val categoryId: Int
    ) : DSLRUserAction
}
