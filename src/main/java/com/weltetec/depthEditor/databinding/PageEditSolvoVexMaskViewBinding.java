/*
 * Wraps the mask view layout, whose ConstraintLayout root has no children that need binding.
 * inflate builds the root and bind just wraps it, so the binding exposes only getRoot.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;

public final class PageEditSolvoVexMaskViewBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    private PageEditSolvoVexMaskViewBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static PageEditSolvoVexMaskViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PageEditSolvoVexMaskViewBinding inflate(LayoutInflater inflater,
                                                              ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.page_edit_smart_retouch_mask_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PageEditSolvoVexMaskViewBinding bind(View rootView) {
        // No child ids need checking here, so the only failure case is a null root, which is
        // reported under the name rootView.
        if (rootView == null) {
            NullChecks.throwNullPointer("rootView");
            return null;
        }

        // The unchecked cast requires the layout root to be a ConstraintLayout; any other class
        // throws ClassCastException.
        return new PageEditSolvoVexMaskViewBinding((ConstraintLayout) rootView);
    }
}
