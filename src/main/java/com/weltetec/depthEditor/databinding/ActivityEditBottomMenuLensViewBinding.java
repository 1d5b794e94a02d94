/*
 * Binds the lens bottom-menu layout. inflate builds R.layout.activity_edit_bottom_menu_lens_view,
 * optionally attaches it to a parent, and hands the root to bind. bind looks up seven required
 * children under the ConstraintLayout root and passes them to the private constructor. Six ids
 * come from the imported R class and one, rl_top_bar, from another R class, so the layout must
 * declare ids from both.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityEditBottomMenuLensViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppUIRegularTextView btnAdjust;

    @NonNull
    public final ImageView ivNone;

    @NonNull
    public final ImageView ivTouchBar;

    @NonNull
    public final LinearLayout llStore;

    @NonNull
    public final RelativeLayout rlTopBar;

    @NonNull
    public final RecyclerView rvLens;

    /**
     * Kept as a plain View, so bind makes no cast for it, and a view of any type carrying
     * v_store_mask satisfies the lookup.
     */
    @NonNull
    public final View vStoreMask;

    /**
     * Only bind calls this, after every lookup has succeeded. The references are stored without
     * any further check.
     */
    private ActivityEditBottomMenuLensViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppUIRegularTextView btnAdjust, @NonNull ImageView ivNone,
            @NonNull ImageView ivTouchBar, @NonNull LinearLayout llStore,
            @NonNull RelativeLayout rlTopBar, @NonNull RecyclerView rvLens,
            @NonNull View vStoreMask) {
        this.rootView = rootView;
        this.btnAdjust = btnAdjust;
        this.ivNone = ivNone;
        this.ivTouchBar = ivTouchBar;
        this.llStore = llStore;
        this.rlTopBar = rlTopBar;
        this.rvLens = rvLens;
        this.vStoreMask = vStoreMask;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEditBottomMenuLensViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, which leaves the caller to place
        // getRoot() in a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEditBottomMenuLensViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false stops inflate from returning the parent instead of the inflated root, which bind
        // needs as its root.
        View root = inflater.inflate(R.layout.activity_edit_bottom_menu_lens_view, parent, false);
        // If attachToParent is true and parent is null, the call fails at addView before bind
        // runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEditBottomMenuLensViewBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one leaves the block.
        int id;
        // If ll_store were absent, id would still be R.id.ll_store when the block is left, and the
        // three views found before it would be discarded.
        missingId: {
            id = R.id.btn_adjust;
            AppUIRegularTextView btnAdjust = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (btnAdjust == null) {
                break missingId;
            }

            id = R.id.iv_none;
            ImageView ivNone = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivNone == null) {
                break missingId;
            }

            id = R.id.iv_touch_bar;
            ImageView ivTouchBar = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivTouchBar == null) {
                break missingId;
            }

            id = R.id.ll_store;
            LinearLayout llStore = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llStore == null) {
                break missingId;
            }

            // This id comes from the com.prilaren.hpe R class rather than the app's own, so the
            // bar must carry that library id in the layout.
            id = com.prilaren.hpe.R.id.rl_top_bar;
            RelativeLayout rlTopBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlTopBar == null) {
                break missingId;
            }

            id = R.id.rv_lens;
            RecyclerView rvLens = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvLens == null) {
                break missingId;
            }

            // Looked up last, so v_store_mask is reported missing only when every other child is
            // present.
            id = R.id.v_store_mask;
            View vStoreMask = ViewBindings.findChildViewById(rootView, id);
            if (vStoreMask == null) {
                break missingId;
            }

            // The ConstraintLayout cast comes after all lookups. A root of another type ends in
            // ClassCastException here rather than a missing-view message.
            return new ActivityEditBottomMenuLensViewBinding((ConstraintLayout) rootView,
                    btnAdjust, ivNone, ivTouchBar, llStore, rlTopBar, rvLens, vStoreMask);
        }
        // id holds the one lookup that failed, and it is turned into its full resource name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        // A null result is possible here despite the NonNull return annotation, unless the NullChecks.throwNullPointer
        // call throws.
        return null;
    }
}
