/*
 * Binds layout_dslr_toast_view, whose ConstraintLayout root holds a Guideline and an
 * AppUIRegularTextView, to typed fields. inflate passes the inflated root to bind, which builds
 * the binding only when both children are found. getRoot returns that same root.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutDslrToastViewBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    /**
     * Guideline is a ConstraintLayout helper used to position siblings. bind still treats it as a
     * required child, so removing it from the layout makes bind fail even though it is never
     * drawn.
     */
    public final Guideline guideLine;

    public final AppUIRegularTextView tvToast;

    private LayoutDslrToastViewBinding(ConstraintLayout rootView, Guideline guideLine,
            AppUIRegularTextView tvToast) {
        this.rootView = rootView;
        this.guideLine = guideLine;
        this.tvToast = tvToast;
    }

    /**
     * Looks up each required child in a fixed order, guide_line first and then tv_toast. Only the
     * first missing one is reported. If any is absent, the message goes to NullChecks.throwNullPointer and null is
     * returned, so callers must check the result before use.
     */
    public static LayoutDslrToastViewBinding bind(View view) {
        // Ends up as R.id.tv_toast when the guideline was found but the text view was not, and
        // otherwise as R.id.guide_line.
        int id;
        Guideline guideLine = (Guideline) ViewBindings.findChildViewById(view, R.id.guide_line);
        if (guideLine != null) {
            AppUIRegularTextView tvToast = (AppUIRegularTextView) ViewBindings.findChildViewById(view, R.id.tv_toast);
            if (tvToast != null) {
                return new LayoutDslrToastViewBinding((ConstraintLayout) view, guideLine, tvToast);
            }
            id = R.id.tv_toast;
        } else {
            id = R.id.guide_line;
        }
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    public static LayoutDslrToastViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutDslrToastViewBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false and then added by hand only when attachToParent is
        // true. A non-null parent is needed in that case.
        View root = inflater.inflate(R.layout.layout_dslr_toast_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
