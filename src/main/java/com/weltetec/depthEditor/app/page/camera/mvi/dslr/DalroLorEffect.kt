package com.weltetec.depthEditor.app.page.camera.mvi.dslr

/** The DSLR parameter bar's zoom requests: show or fold the focal-length row, pick a focal length. */
sealed interface DalroLorEffect {
    data class UpdateZoomState(val show: Boolean) : DalroLorEffect

    /** scale is a zoom ratio between the camera's minimum and maximum zoom. */
    data class UpdateScale(val scale: Float) : DalroLorEffect
}
