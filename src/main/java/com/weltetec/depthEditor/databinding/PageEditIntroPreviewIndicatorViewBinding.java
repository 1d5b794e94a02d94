/*
 * Gives typed access to a layout whose root view is itself a RecyclerView. Both inflate overloads
 * end in bind, which checks the root for null and casts it.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.accordion.pro.camera.R;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;

public final class PageEditIntroPreviewIndicatorViewBinding implements ViewBinding {
    private final RecyclerView rootView;

    public final RecyclerView rv;

    private PageEditIntroPreviewIndicatorViewBinding(RecyclerView rootView, RecyclerView rv) {
        this.rootView = rootView;
        this.rv = rv;
    }

    @Override
    public RecyclerView getRoot() {
        return rootView;
    }

    public static PageEditIntroPreviewIndicatorViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater gets false so the parent only supplies layout parameters, and addView attaches
     * the view when asked. With attachToParent true, a null parent throws NullPointerException at
     * addView.
     */
    public static PageEditIntroPreviewIndicatorViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.page_edit_intro_preview_indicator_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PageEditIntroPreviewIndicatorViewBinding bind(View rootView) {
        if (rootView == null) {
            NullChecks.throwNullPointer("rootView");
            return null;
        }

        // rv and rootView end up as the same object, and a root of any other type throws
        // ClassCastException at this cast.
        RecyclerView rv = (RecyclerView) rootView;

        return new PageEditIntroPreviewIndicatorViewBinding((RecyclerView) rootView, rv);
    }
}
