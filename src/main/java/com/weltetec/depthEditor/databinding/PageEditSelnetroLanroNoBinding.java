/*
 * Holds the page_edit_selnetro_depth_hint layout with its ConstraintLayout root and one required
 * text view, tvOk. Both inflate variants end in bind, which validates that view before the holder
 * is built.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageEditSelnetroLanroNoBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final AppUIRegularTextView tvOk;

    private PageEditSelnetroLanroNoBinding(ConstraintLayout rootView, AppUIRegularTextView tvOk) {
        this.rootView = rootView;
        this.tvOk = tvOk;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static PageEditSelnetroLanroNoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PageEditSelnetroLanroNoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.page_edit_selnetro_depth_hint, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * There is only one lookup, so no running id variable is kept and the failure message can only
     * name tv_ok. The root cast fails with ClassCastException if the layout's top element is not a
     * ConstraintLayout.
     */
    public static PageEditSelnetroLanroNoBinding bind(View rootView) {
        AppUIRegularTextView tvOk = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, R.id.tv_ok);
        if (tvOk != null) {
            return new PageEditSelnetroLanroNoBinding((ConstraintLayout) rootView, tvOk);
        }
        // Null is returned only if this reporting call returns rather than throws.
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_ok)));
        return null;
    }
}
