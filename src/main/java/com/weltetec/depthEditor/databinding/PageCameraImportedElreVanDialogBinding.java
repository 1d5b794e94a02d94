/*
 * Binds a confirmation dialog layout with four required children: a gray cancel button, a yellow
 * OK button, a content text and a title text. Both inflate overloads end in bind, which resolves
 * every child before building the binding, so a returned instance never holds a null view field.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.commonViews.CommonDialogBtnGrayTextView;
import com.weltetec.depthEditor.app.commonViews.CommonDialogBtnYellowTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

public final class PageCameraImportedElreVanDialogBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final CommonDialogBtnGrayTextView btnCancel;

    public final CommonDialogBtnYellowTextView btnOk;

    public final AppUIRegularTextView tvContent;

    public final AppUIRegularTextView tvTitle;

    private PageCameraImportedElreVanDialogBinding(ConstraintLayout rootView,
            CommonDialogBtnGrayTextView btnCancel, CommonDialogBtnYellowTextView btnOk,
            AppUIRegularTextView tvContent, AppUIRegularTextView tvTitle) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnOk = btnOk;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so LayoutInflater ignores the layout_ attributes on the root until the
     * caller adds it to a container.
     */
    public static PageCameraImportedElreVanDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation always uses attachToParent false and the view is added afterwards, so the parent
     * only supplies layout params during inflation; parent must be non-null whenever
     * attachToParent is true.
     */
    public static PageCameraImportedElreVanDialogBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.page_camera_imported_lut_delete_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns null, after reporting through NullChecks.throwNullPointer, when any of the four views is missing; the root
     * is not cast until all are found.
     */
    public static PageCameraImportedElreVanDialogBinding bind(View rootView) {
        // Each lookup records its id first, so a missing view can be reported by resource name.
        int id;
        // Lookups stop at the first miss: if tv_content is absent, id still holds its value when
        // the break leaves the block, so the message names tv_content, and the two buttons already
        // found are simply dropped.
        missingId: {
            id = R.id.btn_cancel;
            CommonDialogBtnGrayTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null)  break missingId;

            // btn_ok, tv_content and tv_title come from com.prilaren.hpe.R, while btn_cancel
            // comes from the app's own R.
            id = com.prilaren.hpe.R.id.btn_ok;
            CommonDialogBtnYellowTextView btnOk = ViewBindings.findChildViewById(rootView, id);
            if (btnOk == null)  break missingId;

            id = com.prilaren.hpe.R.id.tv_content;
            AppUIRegularTextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null)  break missingId;

            id = com.prilaren.hpe.R.id.tv_title;
            AppUIRegularTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null)  break missingId;

            // The root is cast only after all four lookups succeed, so a root that is not a
            // ConstraintLayout fails with ClassCastException here rather than before the search.
            return new PageCameraImportedElreVanDialogBinding((ConstraintLayout) rootView, btnCancel,
                    btnOk, tvContent, tvTitle);
        }
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }
}
