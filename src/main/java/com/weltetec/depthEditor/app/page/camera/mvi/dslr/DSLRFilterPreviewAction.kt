/*
 * Sealed preview intents; ShowFilterImagePreviewAction holds an ArrayList, and data-class equality
 * compares that list by its contents.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

sealed interface DSLRFilterPreviewAction {
    data class ShowFilterImagePreviewAction(val index: Int, val imageUrlList: ArrayList<String>) : DSLRFilterPreviewAction

    data class ChangeFilterImagePreviewIndexAction(val index: Int) : DSLRFilterPreviewAction

    object ResetFilterPreviewAction : DSLRFilterPreviewAction
}
