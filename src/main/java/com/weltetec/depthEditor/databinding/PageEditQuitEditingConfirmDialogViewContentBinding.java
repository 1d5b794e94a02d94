/*
 * Gives typed access to the quit-editing confirmation dialog content,
 * page_edit_quit_editing_confirm_dialog_view_content. It has a ConstraintLayout root, a gray
 * stay-here button view, a yellow yes button view and a title text view. Both inflate overloads
 * build the tree and route its root through bind, which looks up each child by id and reports the
 * first one missing. The fields are final and are set only by the private constructor.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.commonViews.CommonDialogBtnGrayTextView;
import com.weltetec.depthEditor.app.commonViews.CommonDialogBtnYellowTextView;
import com.prilaren.aecommon.text.AppUIMediumTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageEditQuitEditingConfirmDialogViewContentBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * Typed as CommonDialogBtnGrayTextView, so the layout must declare that class or a subclass
     * under btn_stay_here for bind to succeed.
     */
    public final CommonDialogBtnGrayTextView btnStayHere;

    public final CommonDialogBtnYellowTextView btnYes;

    public final AppUIMediumTextView tvTitle;

    private PageEditQuitEditingConfirmDialogViewContentBinding(ConstraintLayout rootView,
            CommonDialogBtnGrayTextView btnStayHere, CommonDialogBtnYellowTextView btnYes,
            AppUIMediumTextView tvTitle) {
        this.rootView = rootView;
        this.btnStayHere = btnStayHere;
        this.btnYes = btnYes;
        this.tvTitle = tvTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static PageEditQuitEditingConfirmDialogViewContentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PageEditQuitEditingConfirmDialogViewContentBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching lets parent supply layout params. A true
        // attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.page_edit_quit_editing_confirm_dialog_view_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PageEditQuitEditingConfirmDialogViewContentBinding bind(View rootView) {
        // Breaks out with id set to the first missing child view.
        int id;
        missingId: {
            id = R.id.btn_stay_here;
            CommonDialogBtnGrayTextView btnStayHere = ViewBindings.findChildViewById(rootView, id);
            if (btnStayHere == null) {
                break missingId;
            }

            id = R.id.btn_yes;
            CommonDialogBtnYellowTextView btnYes = ViewBindings.findChildViewById(rootView, id);
            if (btnYes == null) {
                break missingId;
            }

            // The title id is taken from com.prilaren.hpe.R, unlike the two button ids, which come
            // from the app's R.
            id = com.prilaren.hpe.R.id.tv_title;
            AppUIMediumTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root cast requires a ConstraintLayout.
            return new PageEditQuitEditingConfirmDialogViewContentBinding((ConstraintLayout) rootView,
                    btnStayHere, btnYes, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
