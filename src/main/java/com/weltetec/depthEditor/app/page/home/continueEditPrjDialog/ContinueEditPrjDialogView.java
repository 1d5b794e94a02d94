/*
 * Continue-editing prompt: the view inflates its layout into itself, sends its yes and no buttons
 * to a controller taken from the home page context, and shows or hides itself from that
 * controller's visible flag. setPageContext has to run first, because every handler returns early
 * while the controller is null.
 */
package com.weltetec.depthEditor.app.page.home.continueEditPrjDialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.studio.depth.app.page.home.continueedit.ContinueEditPrjController;
import com.weltetec.depthEditor.databinding.PageHomeContinueEditPrjDialogViewBinding;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.home.HomePageContext;

/**
 * 继续编辑 dialog
 */
public class ContinueEditPrjDialogView extends FrameLayout {

    public final PageHomeContinueEditPrjDialogViewBinding binding;
    public ContinueEditPrjController controller;

    public ContinueEditPrjDialogView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContinueEditPrjDialogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Passing true attaches the inflated layout to this FrameLayout, so the binding's views
        // become this view's children.
        binding = PageHomeContinueEditPrjDialogViewBinding.inflate(LayoutInflater.from(context), this, true);
        binding.btnYes.setOnClickListener(this::onContinueClicked);
        binding.btnNo.setOnClickListener(this::onCloseClicked);
    }

    public void setPageContext(HomePageContext pageContext) {
        // A null context leaves any earlier controller in place.
        if (pageContext != null) {
            controller = pageContext.getContentController();
        }
    }

    public void updateVisibility(Event event) {
        // Until a controller is set, the view keeps its current visibility; the event argument is
        // never read.
        if (controller == null) return;

        if (controller.isVisible()) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }

    private void onContinueClicked(View view) {
        if (controller != null) {
            controller.continueEdit();
        }
    }

    private void onCloseClicked(View view) {
        if (controller != null) {
            controller.close();
        }

    }

}
