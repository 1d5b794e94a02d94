/*
 * Closed set of beauty-panel intents; because the interface is sealed, a when over it can be
 * exhaustive, and data-free cases are singleton objects.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import androidx.annotation.DrawableRes

sealed interface BeautyAction {
    data class ChangeTabAction(
            val tab: CameraTab
    ) : BeautyAction

    /**
     * Here paramId is a drawable resource id; in ChangeBeautyParamsAction it carries no such
     * annotation.
     */
    data class ChangeSelectedParamId(
            @DrawableRes
            val paramId: Int
    ) : BeautyAction

    data class ChangeBeautyParamsAction(
            val paramId: Int,
            val value: Float
    ) : BeautyAction

    object ResetBeautyAction : BeautyAction

    data class ContractParamAction(
            val press: Boolean
    ) : BeautyAction

    object ApplyBeautyAction : BeautyAction

    object CloseBeautyAction : BeautyAction

    object DismissBeautyAction : BeautyAction
}
