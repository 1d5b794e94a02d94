/*
 * Binds the page_enhance_task_delete_confirm_dialog layout, with cancel and OK buttons and a
 * regular text view for a privacy tip, as typed fields. inflate builds the view tree and forwards
 * the root to bind, which finds the three children in order, stops at the first one missing, and
 * reports its resource name. The constructor is private and called only after all lookups succeed,
 * so each field of a returned binding refers to a view. The structure matches the bottom-delete
 * binding, except that the text view here is tv_hd_privacy_tip.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.commonViews.CommonDialogBtnGrayTextView;
import com.weltetec.depthEditor.app.commonViews.CommonDialogBtnYellowTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageEnhanceTaskDeleteConfirmDialogBinding implements ViewBinding {
    /**
     * Private root, stored after being cast to ConstraintLayout in bind.
     */
    private final ConstraintLayout rootView;

    /**
     * Gray cancel button; its lookup casts to CommonDialogBtnGrayTextView, so another class at
     * this id gives a ClassCastException.
     */
    public final CommonDialogBtnGrayTextView btnCancel;

    public final CommonDialogBtnYellowTextView btnOk;

    public final AppUIRegularTextView tvHdPrivacyTip;

    /**
     * Private, so the only route to an instance is bind with all three views found.
     */
    private PageEnhanceTaskDeleteConfirmDialogBinding(ConstraintLayout rootView,
                                                      CommonDialogBtnGrayTextView btnCancel,
                                                      CommonDialogBtnYellowTextView btnOk,
                                                      AppUIRegularTextView tvHdPrivacyTip) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnOk = btnOk;
        this.tvHdPrivacyTip = tvHdPrivacyTip;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static PageEnhanceTaskDeleteConfirmDialogBinding inflate(LayoutInflater inflater) {
        // Delegates with no parent and no attaching, so the caller gets a detached root.
        return inflate(inflater, null, false);
    }

    public static PageEnhanceTaskDeleteConfirmDialogBinding inflate(LayoutInflater inflater,
                                                                    ViewGroup parent,
                                                                    boolean attachToParent) {
        // The inflater never attaches the root; the check below does, so parent here serves only
        // to shape layout params.
        View root = inflater.inflate(R.layout.page_enhance_task_delete_confirm_dialog, parent, false);
        // parent must be non-null when this is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PageEnhanceTaskDeleteConfirmDialogBinding bind(View rootView) {
        // id holds the view currently looked up, so a missing one can be reported by name.
        int id;
        // The block is left at the first null lookup with id naming that view. If btn_ok is
        // missing, btn_cancel passes, id holds the com.prilaren.hpe.R value for btn_ok, and
        // tv_hd_privacy_tip is never looked up.
        missingId: {
            id = R.id.btn_cancel;
            CommonDialogBtnGrayTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            // btn_ok resolves through com.prilaren.hpe.R, while the other ids use the app R.
            id = com.prilaren.hpe.R.id.btn_ok;
            CommonDialogBtnYellowTextView btnOk = ViewBindings.findChildViewById(rootView, id);
            if (btnOk == null) {
                break missingId;
            }

            id = R.id.tv_hd_privacy_tip;
            AppUIRegularTextView tvHdPrivacyTip = ViewBindings.findChildViewById(rootView, id);
            if (tvHdPrivacyTip == null) {
                break missingId;
            }

            return new PageEnhanceTaskDeleteConfirmDialogBinding((ConstraintLayout) rootView, btnCancel,
                    btnOk, tvHdPrivacyTip);
        }
        // The resource name of the failed id becomes the suffix of the error message.
        String missingId = rootView.getResources().getResourceName(id);
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        // Runs only if throwNullPointer returns, leaving the caller with null.
        return null;
    }
}
