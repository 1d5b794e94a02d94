/*
 * Binds the depth mode default-mode dialog, which holds a cancel button view, a yellow confirm
 * button view and a title text. bind searches the inflated root for the three ids in order and
 * returns a binding only when each one is found. Otherwise the first absent id is named in the
 * message to NullChecks.throwNullPointer, and null is returned.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltetec.depthEditor.app.commonViews.CommonDialogBtnTextView;
import com.weltetec.depthEditor.app.commonViews.CommonDialogBtnYellowTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.hpe.R;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for the depth mode default-mode dialog. Here R is imported from com.prilaren.hpe, so
 * unqualified ids resolve there, while the layout and tv_confirm use the app's R.
 */
public final class PageEditDepthModeDefaultModeBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final CommonDialogBtnTextView tvCancel;

    public final CommonDialogBtnYellowTextView tvConfirm;

    public final AppUIRegularTextView tvTitle;

    private PageEditDepthModeDefaultModeBinding(ConstraintLayout rootView,
            CommonDialogBtnTextView tvCancel,
            CommonDialogBtnYellowTextView tvConfirm, AppUIRegularTextView tvTitle) {
        this.rootView = rootView;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvTitle = tvTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static PageEditDepthModeDefaultModeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true. Inflating with attachToRoot false and
     * attaching by hand means bind receives the layout's own root.
     */
    public static PageEditDepthModeDefaultModeBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(com.accordion.pro.camera.R.layout.page_edit_depth_mode_default_mode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups use plain int ids, so an id from either R class is found only if the inflated layout
     * contains a view with that same id.
     */
    public static PageEditDepthModeDefaultModeBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.tv_cancel;
            CommonDialogBtnTextView tvCancel = (CommonDialogBtnTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            // If this lookup fails, id holds the app's tv_confirm id, and getResourceName below
            // names that resource in the message.
            id = com.accordion.pro.camera.R.id.tv_confirm;
            CommonDialogBtnYellowTextView tvConfirm = (CommonDialogBtnYellowTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppUIRegularTextView tvTitle = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast only after all three lookups pass, so a root that is not a
            // ConstraintLayout still fails here with ClassCastException.
            return new PageEditDepthModeDefaultModeBinding((ConstraintLayout) rootView, tvCancel,
                    tvConfirm, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
