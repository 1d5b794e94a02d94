/*
 * Wraps the layout page_edit_overlay_tune_mask_choose_bg, whose ConstraintLayout root has no bound
 * children, so the binding exposes only getRoot. inflate builds the tree, optionally attaches it
 * and passes the root to bind. bind checks the root for null and casts it.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;

public final class PageEditOverlayValvoVelChooseBgBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    private PageEditOverlayValvoVelChooseBgBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static PageEditOverlayValvoVelChooseBgBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PageEditOverlayValvoVelChooseBgBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.page_edit_overlay_tune_mask_choose_bg, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PageEditOverlayValvoVelChooseBgBinding bind(View rootView) {
        // With no children to look up, the only check is on the root itself. A non-null root of
        // another type fails at the cast below with ClassCastException.
        if (rootView == null) {
            NullChecks.throwNullPointer("rootView");
            return null;
        }

        return new PageEditOverlayValvoVelChooseBgBinding((ConstraintLayout) rootView);
    }
}
