/*
 * Binds the page_enhance_gp_login_dialog layout: two buttons of different classes (exit and
 * login), a title image and two regular-weight text views. inflate builds the tree and forwards
 * its root to bind, which resolves each child in turn and reports the first missing one by
 * resource name. Only after all five are found does bind call the private constructor, so each
 * public field in a returned instance refers to a view.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.commonViews.CommonDialogBtnGrayTextView;
import com.weltetec.depthEditor.app.commonViews.CommonDialogBtnTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageEnhanceGpLoginDialogBinding implements ViewBinding {
    /**
     * Private root, exposed through getRoot as a ConstraintLayout.
     */
    private final ConstraintLayout rootView;

    /**
     * Declared as CommonDialogBtnGrayTextView while btnLogin is CommonDialogBtnTextView; each
     * lookup casts to its own class, so the layout must use these exact types or subclasses.
     */
    public final CommonDialogBtnGrayTextView btnExit;

    public final CommonDialogBtnTextView btnLogin;

    public final ImageView ivTitle;

    public final AppUIRegularTextView tvContent;

    public final AppUIRegularTextView tvTitle;

    /**
     * Private so that bind, after its null checks, is the only caller.
     */
    private PageEnhanceGpLoginDialogBinding(ConstraintLayout rootView,
                                            CommonDialogBtnGrayTextView btnExit,
                                            CommonDialogBtnTextView btnLogin, ImageView ivTitle,
                                            AppUIRegularTextView tvContent, AppUIRegularTextView tvTitle) {
        this.rootView = rootView;
        this.btnExit = btnExit;
        this.btnLogin = btnLogin;
        this.ivTitle = ivTitle;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static PageEnhanceGpLoginDialogBinding inflate(LayoutInflater inflater) {
        // Equivalent to the three-argument form with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    public static PageEnhanceGpLoginDialogBinding inflate(LayoutInflater inflater,
                                                          ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied by hand below instead of being passed on, so the root is
        // always inflated detached first.
        View root = inflater.inflate(R.layout.page_enhance_gp_login_dialog, parent, false);
        // A null parent combined with true fails at addView, so callers must supply both or
        // neither.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PageEnhanceGpLoginDialogBinding bind(View rootView) {
        // id holds the view currently looked up, so a missing one can be reported by name.
        int id;
        // Each failed lookup leaves the block with id unchanged. For example, if btn_login is
        // missing, btn_exit passes, id is set to R.id.btn_login, and the error names btn_login
        // without trying iv_title or either text view.
        missingId: {
            id = R.id.btn_exit;
            CommonDialogBtnGrayTextView btnExit = ViewBindings.findChildViewById(rootView, id);
            if (btnExit == null) {
                break missingId;
            }

            id = R.id.btn_login;
            CommonDialogBtnTextView btnLogin = ViewBindings.findChildViewById(rootView, id);
            if (btnLogin == null) {
                break missingId;
            }

            id = R.id.iv_title;
            ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
            if (ivTitle == null) {
                break missingId;
            }

            // tvContent and tvTitle use ids from com.prilaren.hpe.R, while the rest come from the
            // app R.
            id = com.prilaren.hpe.R.id.tv_content;
            AppUIRegularTextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            // The id here is com.prilaren.hpe.R's tv_title; a view whose id comes from the app R
            // with the same name would not match it unless the two values are equal.
            id = com.prilaren.hpe.R.id.tv_title;
            AppUIRegularTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new PageEnhanceGpLoginDialogBinding((ConstraintLayout) rootView, btnExit, btnLogin,
                    ivTitle, tvContent, tvTitle);
        }
        // The resource name is read from the root's Resources, so the id must be known to them for
        // the lookup to succeed.
        String missingId = rootView.getResources().getResourceName(id);
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
