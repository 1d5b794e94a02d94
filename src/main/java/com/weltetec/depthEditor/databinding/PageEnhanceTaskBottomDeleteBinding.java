/*
 * Binds the page_enhance_task_bottom_delete layout: a gray cancel button, a yellow OK button and a
 * regular text view for the delete prompt. inflate creates the tree from the layout and passes the
 * root to bind, which checks the three children in order and throws with the first missing id's
 * name. The private constructor runs only after all three are found, so callers can rely on every
 * field being set.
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

public final class PageEnhanceTaskBottomDeleteBinding implements ViewBinding {
    /**
     * Exposed as the root through getRoot; bind casts the given view to ConstraintLayout before
     * storing it.
     */
    private final ConstraintLayout rootView;

    public final CommonDialogBtnGrayTextView btnCancel;

    /**
     * Looked up as CommonDialogBtnYellowTextView, so the layout's btn_ok view must be that class
     * or a subclass.
     */
    public final CommonDialogBtnYellowTextView btnOk;

    public final AppUIRegularTextView tvDeleteTheseFiles;

    /**
     * Only bind reaches this, with every argument already checked for null.
     */
    private PageEnhanceTaskBottomDeleteBinding(ConstraintLayout rootView,
                                               CommonDialogBtnGrayTextView btnCancel,
                                               CommonDialogBtnYellowTextView btnOk,
                                               AppUIRegularTextView tvDeleteTheseFiles) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnOk = btnOk;
        this.tvDeleteTheseFiles = tvDeleteTheseFiles;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static PageEnhanceTaskBottomDeleteBinding inflate(LayoutInflater inflater) {
        // Same as passing a null parent and false.
        return inflate(inflater, null, false);
    }

    public static PageEnhanceTaskBottomDeleteBinding inflate(LayoutInflater inflater,
                                                             ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; attaching is decided separately, so the
        // inflater's own flag stays false.
        View root = inflater.inflate(R.layout.page_enhance_task_bottom_delete, parent, false);
        // A true flag with a null parent fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PageEnhanceTaskBottomDeleteBinding bind(View rootView) {
        // id holds the view currently looked up, so a missing one can be reported by name.
        int id;
        // id tracks the current lookup, so the name reported is that of the first missing view. If
        // tv_delete_these_files is absent, for example, btn_cancel and btn_ok pass and that id
        // ends up in the message.
        missingId: {
            id = R.id.btn_cancel;
            CommonDialogBtnGrayTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            // btn_ok is taken from com.prilaren.hpe.R, not the app R.
            id = com.prilaren.hpe.R.id.btn_ok;
            CommonDialogBtnYellowTextView btnOk = ViewBindings.findChildViewById(rootView, id);
            if (btnOk == null) {
                break missingId;
            }

            id = R.id.tv_delete_these_files;
            AppUIRegularTextView tvDeleteTheseFiles = ViewBindings.findChildViewById(rootView, id);
            if (tvDeleteTheseFiles == null) {
                break missingId;
            }

            return new PageEnhanceTaskBottomDeleteBinding((ConstraintLayout) rootView, btnCancel, btnOk,
                    tvDeleteTheseFiles);
        }
        // getResourceName uses the root's Resources, so the id must be one they can resolve.
        String missingId = rootView.getResources().getResourceName(id);
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
