/*
 * Gives typed access to a style list item made of an inner ConstraintLayout frame and a
 * DSLRStyleView. Callers inflate it, optionally attaching it to a parent, and bind resolves both
 * children before building the holder. If either ID is absent, bind reports that ID instead of
 * returning a binding.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrColorPanelView.DSLRStyleView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RvItemDslrStyleBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * clFrame is a ConstraintLayout found below the root and is a separate object from rootView,
     * which getRoot returns.
     */
    public final ConstraintLayout clFrame;

    public final DSLRStyleView vStyle;

    private RvItemDslrStyleBinding(ConstraintLayout rootView,
            ConstraintLayout clFrame, DSLRStyleView vStyle) {
        this.rootView = rootView;
        this.clFrame = clFrame;
        this.vStyle = vStyle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static RvItemDslrStyleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RvItemDslrStyleBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.rv_item_dslr_style, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RvItemDslrStyleBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.cl_frame;
            // If a view has this ID but another class, the cast throws ClassCastException instead
            // of reaching the missing-ID report; the same holds for v_style below.
            ConstraintLayout clFrame = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clFrame == null) {
                break missingId;
            }

            id = R.id.v_style;
            DSLRStyleView vStyle = (DSLRStyleView) ViewBindings.findChildViewById(rootView, id);
            if (vStyle == null) {
                break missingId;
            }

            return new RvItemDslrStyleBinding((ConstraintLayout) rootView, clFrame, vStyle);
        }
        // Reached only through a break, so id names the child whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
