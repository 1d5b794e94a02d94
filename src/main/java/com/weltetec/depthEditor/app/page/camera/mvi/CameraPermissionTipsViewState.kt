/*
 * Immutable permission tip state: a visibility flag plus @StringRes title and content ids, which
 * lint checks are string resources.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import androidx.annotation.StringRes
import com.accordion.pro.camera.R

data class CameraPermissionTipsViewState(
    val show: Boolean = false,
    @StringRes val titleResId: Int = R.string.page_camera_top_permission_camera_title,
    @StringRes val contentResId: Int = R.string.page_camera_top_permission_camera_content,
)
