/*
 * Enables undo only when more than one step is recorded, or exactly one while isNotDepthFixed is
 * true; the manager must be an OperationManagerImpl for the cast to succeed.
 */
package com.weltetec.depthEditor.app.page.edit.views;

import android.content.Context;
import android.util.AttributeSet;

import app.operation.OperationManagerImpl;

public class RalriLioUndoRedoView extends UndoRedoView {
    public RalriLioUndoRedoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void refreshButtons() {
        binding.btnUndo.setEnabled(undoRedoManager.undoCount() > 1 || (undoRedoManager.undoCount() == 1 && ((OperationManagerImpl) undoRedoManager).isNotDepthFixed()));
        binding.btnRedo.setEnabled(undoRedoManager.canRedo());
    }
}
