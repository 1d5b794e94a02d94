/*
 * Hosts an undo button and a redo button and forwards their clicks to an OperationManager.
 * setManager or setManagerWithContext stores the manager, attaches the click listeners and sets
 * each button's enabled state through refreshButtons. Clicks and refreshButtons both use the
 * manager, so one of these setters must run first. onButtonClick does not refresh the buttons
 * itself, so refreshButtons has to be called again after the history changes.
 */
package com.weltetec.depthEditor.app.page.edit.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;
import com.weltetec.depthEditor.databinding.PageEditUndoRedoViewBinding;

import app.lowlevel.FeatureConfig;
import app.operation.OperationManager;

import app.render4.SimpleErrors;

/**
 * 撤销重做控件.
 */
public class UndoRedoView extends FrameLayout {

    public OperationManager undoRedoManager;

    public final PageEditUndoRedoViewBinding binding;
    public BaseEditPageContext pageContext;

    public UndoRedoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UndoRedoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = PageEditUndoRedoViewBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public final void bindClickListeners() {
        binding.btnUndo.setOnClickListener(this::onButtonClick);
        binding.btnRedo.setOnClickListener(this::onButtonClick);
    }

    public void setManager(OperationManager undoRedoManager) {
        this.undoRedoManager = undoRedoManager;
        bindClickListeners();
        refreshButtons();
    }

    public void setManagerWithContext(OperationManager undoRedoManager, BaseEditPageContext pageContext) {
        this.undoRedoManager = undoRedoManager;
        this.pageContext = pageContext;
        bindClickListeners();
        refreshButtons();
    }

    public void onButtonClick(View view) {
        // Clicks are ignored only when a page context was given and the feature config reports
        // locked; setManager leaves pageContext null, so that path skips the check.
        if (pageContext != null && FeatureConfig.getInstance().isLocked()) {
            return;
        }

        if (view == binding.btnUndo) {
            undoRedoManager.undo();
        } else if (view == binding.btnRedo) {
            undoRedoManager.redo();
        } else {
            SimpleErrors.throwMessage("should not reach here.");
        }
    }

    public void refreshButtons() {
        binding.btnUndo.setEnabled(undoRedoManager.canUndo());
        binding.btnRedo.setEnabled(undoRedoManager.canRedo());
    }
}
