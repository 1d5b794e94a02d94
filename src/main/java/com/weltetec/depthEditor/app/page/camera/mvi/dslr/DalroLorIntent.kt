package com.weltetec.depthEditor.app.page.camera.mvi.dslr

/**
 * Reports from the DSLR overlay's views to DalroLorViewModel.handleStyleEvent.
 */
sealed interface DalroLorIntent {
    /** The first-enter animation has played to its end. */
    object DslrEventAnimationEnd : DalroLorIntent
}
