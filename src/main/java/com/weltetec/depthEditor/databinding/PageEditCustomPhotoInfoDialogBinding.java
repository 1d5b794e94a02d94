/*
 * Wraps the inflated custom photo info dialog layout and exposes its child views as public final
 * fields, so callers need no repeated lookups. Both inflate overloads end in bind. bind finds each
 * required child by id in a fixed order and stops at the first one it cannot find, handing that
 * view's resource name to NullChecks.throwNullPointer. When every lookup succeeds, bind passes all
 * the views to the private constructor, and getRoot returns the root they were found under. The
 * binding holds view references and no other state.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.commonViews.CommonDialogBtnGrayTextView;
import com.weltetec.depthEditor.app.commonViews.CommonDialogBtnYellowTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageEditCustomPhotoInfoDialogBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot. bind casts the passed view to
     * ConstraintLayout only after all child lookups succeed, so a root of another type fails there
     * with ClassCastException.
     */
    private final ConstraintLayout rootView;

    public final CommonDialogBtnGrayTextView btnCancel;

    public final CommonDialogBtnYellowTextView btnOk;

    public final ConstraintLayout clInputContainer;

    /**
     * The four EditText fields are the dialog's only editable inputs among these fields. The
     * binding neither reads nor writes their text and leaves both to callers.
     */
    public final EditText etAperture;

    public final EditText etFocal;

    public final EditText etIso;

    public final EditText etShutter;

    public final ImageView ivVip;

    public final AppUIRegularTextView split1;

    public final AppUIRegularTextView split2;

    public final AppUIRegularTextView split3;

    public final AppUIRegularTextView tvAperture;

    public final AppUIRegularTextView tvFocal;

    public final AppUIRegularTextView tvIso;

    public final AppUIRegularTextView tvShutter1;

    public final AppUIRegularTextView tvShutter2;

    public final AppUIRegularTextView tvTitle;

    /**
     * Private and called only from bind once all seventeen lookups have succeeded, so no field of
     * a returned binding is null.
     */
    private PageEditCustomPhotoInfoDialogBinding(ConstraintLayout rootView,
            CommonDialogBtnGrayTextView btnCancel, CommonDialogBtnYellowTextView btnOk,
            ConstraintLayout clInputContainer, EditText etAperture,
            EditText etFocal, EditText etIso, EditText etShutter,
            ImageView ivVip, AppUIRegularTextView split1,
            AppUIRegularTextView split2, AppUIRegularTextView split3,
            AppUIRegularTextView tvAperture, AppUIRegularTextView tvFocal,
            AppUIRegularTextView tvIso, AppUIRegularTextView tvShutter1,
            AppUIRegularTextView tvShutter2, AppUIRegularTextView tvTitle) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnOk = btnOk;
        this.clInputContainer = clInputContainer;
        this.etAperture = etAperture;
        this.etFocal = etFocal;
        this.etIso = etIso;
        this.etShutter = etShutter;
        this.ivVip = ivVip;
        this.split1 = split1;
        this.split2 = split2;
        this.split3 = split3;
        this.tvAperture = tvAperture;
        this.tvFocal = tvFocal;
        this.tvIso = tvIso;
        this.tvShutter1 = tvShutter1;
        this.tvShutter2 = tvShutter2;
        this.tvTitle = tvTitle;
    }

    /**
     * Narrows the ViewBinding return type to ConstraintLayout, which matches the cast made in
     * bind.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's layout_ attributes are not turned into layout params, and the
     * caller must add getRoot to a hierarchy itself.
     */
    public static PageEditCustomPhotoInfoDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true. The inflater is told not to attach, so
     * it returns the layout root rather than parent, while parent still supplies the root's layout
     * params. The root is then added by hand and handed to bind.
     */
    public static PageEditCustomPhotoInfoDialogBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.page_edit_custom_photo_info_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PageEditCustomPhotoInfoDialogBinding bind(View rootView) {
        // id is set before each lookup, so after a break out of the labeled block it holds the id
        // that was not found. The block always ends in a return, so the error path is reached only
        // through a break.
        int id;
        missingId: {
            id = R.id.btn_cancel;
            // findChildViewById searches the views beneath rootView. A view that has this id but
            // is of another class fails the cast with ClassCastException instead of taking the
            // missing path.
            CommonDialogBtnGrayTextView btnCancel = (CommonDialogBtnGrayTextView) ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            // This id and the title id below come from the com.prilaren.hpe R class, not the
            // app's own R. The lookup still searches only this rootView, so the layout must carry
            // a view with that id.
            id = com.prilaren.hpe.R.id.btn_ok;
            CommonDialogBtnYellowTextView btnOk = (CommonDialogBtnYellowTextView) ViewBindings.findChildViewById(rootView, id);
            if (btnOk == null) {
                break missingId;
            }

            id = R.id.cl_input_container;
            ConstraintLayout clInputContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clInputContainer == null) {
                break missingId;
            }

            id = R.id.et_aperture;
            EditText etAperture = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (etAperture == null) {
                break missingId;
            }

            id = R.id.et_focal;
            EditText etFocal = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (etFocal == null) {
                break missingId;
            }

            // Example: if the layout lacks et_iso, the lookups for btn_cancel through et_focal
            // pass, id becomes R.id.et_iso, this check breaks out, and none of the eleven later
            // views is searched.
            id = R.id.et_iso;
            EditText etIso = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (etIso == null) {
                break missingId;
            }

            id = R.id.et_shutter;
            EditText etShutter = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (etShutter == null) {
                break missingId;
            }

            id = R.id.iv_vip;
            ImageView ivVip = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivVip == null) {
                break missingId;
            }

            id = R.id.split_1;
            AppUIRegularTextView split1 = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (split1 == null) {
                break missingId;
            }

            id = R.id.split_2;
            AppUIRegularTextView split2 = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (split2 == null) {
                break missingId;
            }

            id = R.id.split_3;
            AppUIRegularTextView split3 = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (split3 == null) {
                break missingId;
            }

            id = R.id.tv_aperture;
            AppUIRegularTextView tvAperture = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAperture == null) {
                break missingId;
            }

            id = R.id.tv_focal;
            AppUIRegularTextView tvFocal = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvFocal == null) {
                break missingId;
            }

            id = R.id.tv_iso;
            AppUIRegularTextView tvIso = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvIso == null) {
                break missingId;
            }

            id = R.id.tv_shutter_1;
            AppUIRegularTextView tvShutter1 = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvShutter1 == null) {
                break missingId;
            }

            id = R.id.tv_shutter_2;
            AppUIRegularTextView tvShutter2 = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvShutter2 == null) {
                break missingId;
            }

            id = com.prilaren.hpe.R.id.tv_title;
            AppUIRegularTextView tvTitle = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new PageEditCustomPhotoInfoDialogBinding((ConstraintLayout) rootView, btnCancel,
                    btnOk, clInputContainer, etAperture, etFocal, etIso, etShutter, ivVip, split1,
                    split2, split3, tvAperture, tvFocal, tvIso, tvShutter1, tvShutter2, tvTitle);
        }
        // getResourceName turns the int id into its full name, in the form package:id/entry, so
        // the message names the view rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        // The missing-view message goes to NullChecks.throwNullPointer, and bind then returns null, so callers must
        // handle a null binding.
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
