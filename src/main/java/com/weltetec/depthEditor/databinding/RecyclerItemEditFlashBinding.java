/*
 * Gives typed access to the views of the recycler_item_edit_flash layout. The inflate methods
 * build the view tree and pass its root to bind. bind looks up each required child by ID and
 * creates the binding only when all four are found. Every field is final and set once in the
 * private constructor, so one binding always refers to a single inflated tree.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.accordion.pro.camera.R;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerItemEditFlashBinding implements ViewBinding {
    /**
     * Holds the root that bind cast to LinearLayout; getRoot hands it back unchanged.
     */
    private final LinearLayout rootView;

    public final FrameLayout flBody;

    public final ImageView ivFlashIcon;

    public final TextView tvFlashName;

    public final View vBorder;

    private RecyclerItemEditFlashBinding(LinearLayout rootView, FrameLayout flBody,
            ImageView ivFlashIcon, TextView tvFlashName, View vBorder) {
        this.rootView = rootView;
        this.flBody = flBody;
        this.ivFlashIcon = ivFlashIcon;
        this.tvFlashName = tvFlashName;
        this.vBorder = vBorder;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static RecyclerItemEditFlashBinding inflate(LayoutInflater inflater) {
        // Passing a null parent with false gives a detached item whose layout params are not taken
        // from any parent.
        return inflate(inflater, null, false);
    }

    public static RecyclerItemEditFlashBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the call returns the item's own root rather than
        // the parent. Attaching, when asked, is done by addView below. A true attachToParent with
        // a null parent fails at that call with a NullPointerException.
        View root = inflater.inflate(R.layout.recycler_item_edit_flash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RecyclerItemEditFlashBinding bind(View rootView) {
        int id;
        // The labelled block lets any failed lookup jump to the error path. id is assigned before
        // each lookup, so after a break it holds the first ID not found, checked in the order
        // fl_body, iv_flash_icon, tv_flash_name, vBorder.
        missingId: {
            id = R.id.fl_body;
            FrameLayout flBody = ViewBindings.findChildViewById(rootView, id);
            if (flBody == null) {
                break missingId;
            }

            id = R.id.iv_flash_icon;
            ImageView ivFlashIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivFlashIcon == null) {
                break missingId;
            }

            id = R.id.tv_flash_name;
            TextView tvFlashName = ViewBindings.findChildViewById(rootView, id);
            if (tvFlashName == null) {
                break missingId;
            }

            id = R.id.vBorder;
            View vBorder = ViewBindings.findChildViewById(rootView, id);
            if (vBorder == null) {
                break missingId;
            }

            // Reached only when all four lookups succeed. The cast throws ClassCastException if
            // the layout's root is not a LinearLayout.
            return new RecyclerItemEditFlashBinding((LinearLayout) rootView, flBody, ivFlashIcon,
                    tvFlashName, vBorder);
        }
        // Turns the integer ID into its resource name, so the message names the entry (for example
        // vBorder) rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        // Reached only if NullChecks.throwNullPointer returns without throwing.
        return null;
    }
}
