/*
 * Binds the depth mode agreement layout, which holds two dialog button views and an info text
 * view. Callers reach the views through inflate or bind. bind looks each view up by id under the
 * root and builds the binding around the ConstraintLayout root only when all three exist. A
 * missing view is named in the message passed to NullChecks.throwNullPointer.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.commonViews.CommonDialogBtnTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageEditDepthModeAgreementBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final CommonDialogBtnTextView tvAgree;

    public final CommonDialogBtnTextView tvDisagree;

    public final AppUIRegularTextView tvInfo;

    /**
     * Private and reached only from bind, so the three views passed in are never null.
     */
    private PageEditDepthModeAgreementBinding(ConstraintLayout rootView,
            CommonDialogBtnTextView tvAgree, CommonDialogBtnTextView tvDisagree,
            AppUIRegularTextView tvInfo) {
        this.rootView = rootView;
        this.tvAgree = tvAgree;
        this.tvDisagree = tvDisagree;
        this.tvInfo = tvInfo;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static PageEditDepthModeAgreementBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null. Inflating with attachToRoot false
     * keeps the returned view as the layout root, so bind searches the right tree.
     */
    public static PageEditDepthModeAgreementBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.page_edit_depth_mode_agreement, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks agree, disagree and info in that order. The first missing one is named in the message
     * to NullChecks.throwNullPointer, and the result is null.
     */
    public static PageEditDepthModeAgreementBinding bind(View rootView) {
        int id;
        // Each failed lookup jumps past the return to the error path, and id keeps the id of the
        // view that was not found.
        missingId: {
            id = R.id.tv_agree;
            CommonDialogBtnTextView tvAgree = (CommonDialogBtnTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAgree == null) {
                break missingId;
            }

            id = R.id.tv_disagree;
            CommonDialogBtnTextView tvDisagree = (CommonDialogBtnTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDisagree == null) {
                break missingId;
            }

            id = R.id.tv_info;
            AppUIRegularTextView tvInfo = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvInfo == null) {
                break missingId;
            }

            return new PageEditDepthModeAgreementBinding((ConstraintLayout) rootView, tvAgree,
                    tvDisagree, tvInfo);
        }
        // Example: a layout with tv_agree but no tv_disagree leaves id set to R.id.tv_disagree, so
        // the message ends with that resource name and tv_info is never searched.
        String missingId = rootView.getResources().getResourceName(id);
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
