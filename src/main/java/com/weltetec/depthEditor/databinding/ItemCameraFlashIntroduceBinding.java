/*
 * Binds the item_camera_flash_introduce layout, rooted in a LinearLayout, to typed fields for two
 * RelativeLayout buttons, two images, three text views and a CompareView. inflate creates the tree
 * from the layout resource and passes it to bind. bind looks up all eight children by id in a
 * fixed order and builds the binding only when every one is found; otherwise it reports the first
 * missing id. Callers then reach the views through the public final fields and the root through
 * getRoot.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.camera.view.CompareView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemCameraFlashIntroduceBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final RelativeLayout btnUnlock;

    public final RelativeLayout btnUseNow;

    public final ImageView ivCancel;

    public final ImageView ivThumbnail;

    public final TextView tvDesc;

    public final TextView tvName;

    public final TextView tvUse;

    /**
     * A custom view type from the camera page package; bind casts the found child to it, so a
     * different view under vCompare throws ClassCastException.
     */
    public final CompareView vCompare;

    private ItemCameraFlashIntroduceBinding(LinearLayout rootView, RelativeLayout btnUnlock,
            RelativeLayout btnUseNow, ImageView ivCancel, ImageView ivThumbnail, TextView tvDesc,
            TextView tvName, TextView tvUse, CompareView vCompare) {
        this.rootView = rootView;
        this.btnUnlock = btnUnlock;
        this.btnUseNow = btnUseNow;
        this.ivCancel = ivCancel;
        this.ivThumbnail = ivThumbnail;
        this.tvDesc = tvDesc;
        this.tvName = tvName;
        this.tvUse = tvUse;
        this.vCompare = vCompare;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemCameraFlashIntroduceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching so parent can still supply layout params, then adds the root to
     * parent only when attachToParent is true; a null parent with attachToParent true fails at
     * addView.
     */
    public static ItemCameraFlashIntroduceBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_camera_flash_introduce, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup first stores its id in id, then breaks out of the labelled block on null, so the
     * message below uses the id of the first absent child. For example, a missing tvUse after six
     * found views reports R.id.tvUse.
     */
    public static ItemCameraFlashIntroduceBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.btnUnlock;
            RelativeLayout btnUnlock = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (btnUnlock == null) {
                break missingId;
            }

            id = R.id.btnUseNow;
            RelativeLayout btnUseNow = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (btnUseNow == null) {
                break missingId;
            }

            id = R.id.ivCancel;
            ImageView ivCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivCancel == null) {
                break missingId;
            }

            id = R.id.ivThumbnail;
            ImageView ivThumbnail = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivThumbnail == null) {
                break missingId;
            }

            id = R.id.tvDesc;
            TextView tvDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvUse;
            TextView tvUse = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvUse == null) {
                break missingId;
            }

            id = R.id.vCompare;
            CompareView vCompare = (CompareView) ViewBindings.findChildViewById(rootView, id);
            if (vCompare == null) {
                break missingId;
            }

            // Reached only when all eight lookups returned non-null; the root cast fails if the
            // layout's root is not a LinearLayout.
            return new ItemCameraFlashIntroduceBinding((LinearLayout) rootView, btnUnlock,
                    btnUseNow, ivCancel, ivThumbnail, tvDesc, tvName, tvUse, vCompare);
        }
        // A required child view is missing; report its resource name.
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }
}
