/*
 * Sealed set of editor commands: steps without data, such as undo, redo, reset, save and the
 * refresh requests, are singleton objects, while the margin and show-original commands carry their
 * value in data classes, so a when over EditorAction can cover every case without an else branch.
 */
package events

sealed interface EditorAction {

    object Back : EditorAction

    object Cancel : EditorAction

    object Confirm : EditorAction

    object HideLoading : EditorAction

    object Redo : EditorAction

    object Reset : EditorAction

    object SaveState : EditorAction

    data class SetCanvasMarginBottom(val marginBottom: Int) : EditorAction

    data class SetCanvasMarginTop(val marginTop: Int) : EditorAction

    data class SetShowOriginalImage(val show: Boolean) : EditorAction

    object Undo : EditorAction

    // The camera quick-edit screen's render requests (its view model and canvas send them).
    object RefreshAdjust : EditorAction

    object RefreshAll : EditorAction

    object RefreshBeauty : EditorAction

    object RefreshCanvas : EditorAction

    object RefreshElvoLia : EditorAction

    object RefreshSolvoVex : EditorAction

    object ResetTransform : EditorAction

    object SaveExport : EditorAction
}
