/*
 * Tip visibility plus the string resource it shows, defaulting to filter_favorite_add_toast.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import com.accordion.pro.camera.R

data class CameraFilterCollectTipsViewState(
    val show: Boolean = false,
    val textResId: Int = R.string.filter_favorite_add_toast
)
