/*
 * Undo/redo buttons for the LanvaVo page. Redo follows canRedo, while undo uses its own count
 * rule.
 */
package com.weltetec.depthEditor.app.page.lanvaVo.bottomMenu

import android.content.Context
import android.util.AttributeSet
import com.weltetec.depthEditor.app.page.edit.views.UndoRedoView
import app.operation.OperationManagerImpl

class LanvaVoUndoRedoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : UndoRedoView(context, attrs, defStyleAttr) {

    override fun refreshButtons() {
        // Undo is on with two or more recorded steps, or with exactly one while isNotRegionFixed
        // holds. The cast only runs when the count is 1, and it throws if the manager is not an
        // OperationManagerImpl.
        binding.btnUndo.setEnabled(undoRedoManager.undoCount() > 1 ||
                (undoRedoManager.undoCount() == 1 &&
                        (undoRedoManager as OperationManagerImpl).isNotRegionFixed))
        binding.btnRedo.setEnabled(undoRedoManager.canRedo())
    }
}
