/*
 * Binds the permission usage instruction dialog layout to an object holding its root
 * ConstraintLayout and two text views, a description and a title. The inflate overloads delegate
 * to bind, which looks up the description first and then the title. The object is built only when
 * both are found; otherwise bind reports the missing id's resource name through
 * NullChecks.throwNullPointer.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

@SuppressWarnings("unused")
public final class PageHomePermUsageInstructionDialogViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppUIRegularTextView tvDesc;

    @NonNull
    public final AppUISemiBoldTextView tvTitle;

    private PageHomePermUsageInstructionDialogViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppUIRegularTextView tvDesc, @NonNull AppUISemiBoldTextView tvTitle) {
        this.rootView = rootView;
        this.tvDesc = tvDesc;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static PageHomePermUsageInstructionDialogViewBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PageHomePermUsageInstructionDialogViewBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false and adding the view by hand keeps root as the
        // layout's own top view, which bind needs. When attachToParent is true, parent must be
        // non-null.
        View root = inflater.inflate(R.layout.page_home_perm_usage_instruction_dialog_view, parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PageHomePermUsageInstructionDialogViewBinding bind(@NonNull View rootView) {
        int id;
        // If tv_desc is missing, the break leaves id set to R.id.tv_desc, so the message names
        // that view and the title is never looked up.
        missingId: {
            id = R.id.tv_desc;
            AppUIRegularTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            // The title id comes from the com.prilaren.hpe R class rather than this app's R.
            id = com.prilaren.hpe.R.id.tv_title;
            AppUISemiBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast runs only after both views are found, so rootView must be a
            // ConstraintLayout or this line throws ClassCastException.
            return new PageHomePermUsageInstructionDialogViewBinding((ConstraintLayout) rootView,
                    tvDesc, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        // Reached only if throwNullPointer returns, and the caller then receives null.
        return null;
    }
}
