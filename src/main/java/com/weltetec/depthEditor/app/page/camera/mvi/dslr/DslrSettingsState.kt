package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.mvi.CameraEventInterceptViewState

/** The DSLR settings' touch blocker state, as the overlay's settings collector reads it. */
data class DslrSettingsState(
    val state: CameraEventInterceptViewState = CameraEventInterceptViewState(),
)
