/*
 * Binds the page_edit_tutorial_btn_tutorial_view layout and exposes only its ConstraintLayout
 * root, with no child-view fields. inflate creates the root and bind wraps it.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;

public final class PageEditTutorialBtnTutorialViewBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    private PageEditTutorialBtnTutorialViewBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static PageEditTutorialBtnTutorialViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PageEditTutorialBtnTutorialViewBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.page_edit_tutorial_btn_tutorial_view, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PageEditTutorialBtnTutorialViewBinding bind(View rootView) {
        // No child views are looked up, so the only check is that a root was supplied. A null root
        // is reported under the name rootView.
        if (rootView == null) {
            NullChecks.throwNullPointer("rootView");
            return null;
        }

        // A non-null root that is not a ConstraintLayout fails here with ClassCastException.
        return new PageEditTutorialBtnTutorialViewBinding((ConstraintLayout) rootView);
    }
}
