/*
 * Gives typed access to the tune quick-access overlay, a RelativeLayout root that contains a
 * RelativeLayout container and a RecyclerView. Callers get an instance through inflate, which
 * builds page_edit_overlay_tune_quick_access_view and optionally adds it to a parent. They can
 * also call bind on a tree they already have. Both paths go through bind's id checks before the
 * private constructor runs.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.accordion.pro.camera.R;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageEditOverlayTuneQuickAccessViewBinding implements ViewBinding {
    private final RelativeLayout rootView;

    /**
     * A nested RelativeLayout found by id, distinct from the root that getRoot returns.
     */
    public final RelativeLayout rlContainer;

    public final RecyclerView rvQuickAccess;

    private PageEditOverlayTuneQuickAccessViewBinding(RelativeLayout rootView, RelativeLayout rlContainer,
            RecyclerView rvQuickAccess) {
        this.rootView = rootView;
        this.rlContainer = rlContainer;
        this.rvQuickAccess = rvQuickAccess;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static PageEditOverlayTuneQuickAccessViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PageEditOverlayTuneQuickAccessViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The third argument is false here; attaching is done explicitly below, so the same root
        // reaches bind either way.
        View root = inflater.inflate(R.layout.page_edit_overlay_tune_quick_access_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PageEditOverlayTuneQuickAccessViewBinding bind(View rootView) {
        // Breaks out with id set to the first missing child view.
        int id;
        missingId: {
            id = R.id.rl_container;
            RelativeLayout rlContainer = ViewBindings.findChildViewById(rootView, id);
            if (rlContainer == null) {
                break missingId;
            }

            id = R.id.rv_quick_access;
            RecyclerView rvQuickAccess = ViewBindings.findChildViewById(rootView, id);
            if (rvQuickAccess == null) {
                break missingId;
            }

            // Reached only when rl_container and rv_quick_access both resolved; the root cast
            // requires a RelativeLayout.
            return new PageEditOverlayTuneQuickAccessViewBinding((RelativeLayout) rootView, rlContainer,
                    rvQuickAccess);
        }
        String missingId = rootView.getResources().getResourceName(id);
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
