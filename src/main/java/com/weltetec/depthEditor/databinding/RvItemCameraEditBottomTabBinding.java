/*
 * Binds the rv_item_camera_edit_bottom_tab layout: a FrameLayout, an icon and a label under a
 * ConstraintLayout root. inflate builds the tree and calls bind, which looks up the three children
 * in order and either returns the binding or reports the first ID it could not find.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RvItemCameraEditBottomTabBinding implements ViewBinding {
    /**
     * The ConstraintLayout root that bind casts and getRoot returns.
     */
    private final ConstraintLayout rootView;

    public final FrameLayout flTab;

    public final ImageView ivTab;

    public final AppUIRegularTextView tvTab;

    private RvItemCameraEditBottomTabBinding(ConstraintLayout rootView,
            FrameLayout flTab, ImageView ivTab,
            AppUIRegularTextView tvTab) {
        this.rootView = rootView;
        this.flTab = flTab;
        this.ivTab = ivTab;
        this.tvTab = tvTab;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static RvItemCameraEditBottomTabBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RvItemCameraEditBottomTabBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The item is inflated unattached so the returned view is its own root. When asked,
        // addView attaches it to parent, which must then be non-null.
        View root = inflater.inflate(R.layout.rv_item_camera_edit_bottom_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RvItemCameraEditBottomTabBinding bind(View rootView) {
        int id;
        // The order is fl_tab, iv_tab, tv_tab. id is reassigned before each lookup, so the value
        // left after a break identifies the missing child. tvTab's AppUIRegularTextView type is
        // enforced by the cast on assignment.
        missingId: {
            id = R.id.fl_tab;
            FrameLayout flTab = ViewBindings.findChildViewById(rootView, id);
            if (flTab == null) {
                break missingId;
            }

            id = R.id.iv_tab;
            ImageView ivTab = ViewBindings.findChildViewById(rootView, id);
            if (ivTab == null) {
                break missingId;
            }

            id = R.id.tv_tab;
            AppUIRegularTextView tvTab = ViewBindings.findChildViewById(rootView, id);
            if (tvTab == null) {
                break missingId;
            }

            // Built only when all three lookups succeed; the root must be a ConstraintLayout or
            // the cast throws.
            return new RvItemCameraEditBottomTabBinding((ConstraintLayout) rootView, flTab, ivTab,
                    tvTab);
        }
        // Resolves the integer ID to its resource name so the error names the view.
        String missingId = rootView.getResources().getResourceName(id);
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
