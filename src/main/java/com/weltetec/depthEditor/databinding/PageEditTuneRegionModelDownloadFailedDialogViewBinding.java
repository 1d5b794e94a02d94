/*
 * Gives typed access to the views of the page_edit_tune_region_model_download_failed_dialog_view
 * layout. inflate creates the view tree and hands its root to bind. bind looks up the three
 * required child views in a fixed order and wraps them, with the root, in a binding whose fields
 * never change. The constructor is private, so every binding comes from bind and holds children
 * that were found under its root.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.prilaren.aecommon.text.AppUILightTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.hpe.R;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageEditTuneRegionModelDownloadFailedDialogViewBinding implements ViewBinding {
    /**
     * Root of the inflated layout. bind casts it to ConstraintLayout, so a root of any other type
     * fails with ClassCastException before a binding exists.
     */
    private final ConstraintLayout rootView;

    public final AppUIRegularTextView btnOk;
    public final ImageView ivIcon;
    public final AppUILightTextView tvLoadingText;

    private PageEditTuneRegionModelDownloadFailedDialogViewBinding(ConstraintLayout rootView,
            AppUIRegularTextView btnOk, ImageView ivIcon, AppUILightTextView tvLoadingText) {
        this.rootView = rootView;
        this.btnOk = btnOk;
        this.ivIcon = ivIcon;
        this.tvLoadingText = tvLoadingText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static PageEditTuneRegionModelDownloadFailedDialogViewBinding inflate(
            LayoutInflater inflater) {
        // Passes no parent, so the root gets no layout params from a container and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    public static PageEditTuneRegionModelDownloadFailedDialogViewBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when a parent is given. The parent is still used to build
        // the root's layout params, and because inflate then returns the layout's own root rather
        // than the parent, bind always gets the view it expects.
        View root = inflater.inflate(
                com.accordion.pro.camera.R.layout.page_edit_tune_region_model_download_failed_dialog_view,
                parent, false);
        // parent must be non-null whenever attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PageEditTuneRegionModelDownloadFailedDialogViewBinding bind(View rootView) {
        // Holds the id of the lookup in progress, so after a break it names the first view that
        // was not found. For example, if btn_ok is found but iv_icon is not, id still holds the
        // iv_icon id when the message is built.
        int id;
        missingId: {
            // btn_ok comes from the com.prilaren.hpe R class imported at the top, while the layout
            // and the other two ids use com.accordion.pro.camera.R.
            id = R.id.btn_ok;
            AppUIRegularTextView btnOk = ViewBindings.findChildViewById(rootView, id);
            if (btnOk == null) {
                break missingId;
            }

            id = com.accordion.pro.camera.R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = com.accordion.pro.camera.R.id.tv_loading_text;
            AppUILightTextView tvLoadingText = ViewBindings.findChildViewById(rootView, id);
            if (tvLoadingText == null) {
                break missingId;
            }

            // Reached only when all three lookups found a view.
            return new PageEditTuneRegionModelDownloadFailedDialogViewBinding((ConstraintLayout) rootView, btnOk,
                    ivIcon, tvLoadingText);
        }
        // On failure the missing id is reported by name through NullChecks.throwNullPointer and null is returned, so
        // callers must handle a null binding.
        String missingId = rootView.getResources().getResourceName(id);
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
