/*
 * Immutable state holding a show flag, a zero-default timestamp and an optional CameraMediaBean.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import com.weltetec.ccd.model.CameraMediaBean

data class CameraAlbumPurchaseViewState(
    val show: Boolean = false,
    val lastUpdateTime: Long = 0,
    val cameraMediaBean: CameraMediaBean? = null
)
