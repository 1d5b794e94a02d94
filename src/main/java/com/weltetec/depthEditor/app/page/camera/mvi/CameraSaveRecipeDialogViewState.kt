package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * The recipe name dialog: shown while `show` is set; the panel writes the typed name back into
 * recipeName, so OK sends the last text.
 */
data class CameraSaveRecipeDialogViewState(
    val show: Boolean = false,
    var recipeName: String = ""
)
