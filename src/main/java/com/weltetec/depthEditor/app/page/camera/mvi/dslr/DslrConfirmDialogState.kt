package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.mvi.CommonConfirmDialogViewState

/** The DSLR overlay's confirm dialog state, as its second collector reads it. */
data class DslrConfirmDialogState(
    val confirmDialogState: CommonConfirmDialogViewState = CommonConfirmDialogViewState(),
)
