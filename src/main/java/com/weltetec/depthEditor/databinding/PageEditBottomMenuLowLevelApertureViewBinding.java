/*
 * Binds the page_edit_bottom_menu_low_level_aperture_view layout to its ConstraintLayout root, an
 * ImageView under iv_touch_bar and a ScrollRulerLayout under ruler. inflate creates the view tree
 * and passes its root to bind. bind resolves both ids before the private constructor stores them,
 * so neither field is null. The first missing id stops the lookups and is reported by resource
 * name.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.ruler.ScrollRulerLayout;

import app.util.NullChecks;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class PageEditBottomMenuLowLevelApertureViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivTouchBar;

    /**
     * Typed ScrollRulerLayout; the view under ruler must be that class or a subclass, or the
     * lookup in bind throws ClassCastException.
     */
    @NonNull
    public final ScrollRulerLayout ruler;

    private PageEditBottomMenuLowLevelApertureViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivTouchBar, @NonNull ScrollRulerLayout ruler) {
        this.rootView = rootView;
        this.ivTouchBar = ivTouchBar;
        this.ruler = ruler;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PageEditBottomMenuLowLevelApertureViewBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PageEditBottomMenuLowLevelApertureViewBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view as the layout root, so bind searches the new tree and
        // getRoot does not return parent.
        View root = inflater.inflate(R.layout.page_edit_bottom_menu_low_level_aperture_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PageEditBottomMenuLowLevelApertureViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // If iv_touch_bar is missing, the ruler lookup never runs and the message names
            // iv_touch_bar.
            id = R.id.iv_touch_bar;
            ImageView ivTouchBar = ViewBindings.findChildViewById(rootView, id);
            if (ivTouchBar == null) {
                break missingId;
            }

            id = R.id.ruler;
            ScrollRulerLayout ruler = ViewBindings.findChildViewById(rootView, id);
            if (ruler == null) {
                break missingId;
            }

            // The root is cast only after both lookups pass, so a root that is not a
            // ConstraintLayout throws ClassCastException here.
            return new PageEditBottomMenuLowLevelApertureViewBinding((ConstraintLayout) rootView,
                    ivTouchBar, ruler);
        }
        String missingId = rootView.getResources().getResourceName(id);
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        // Reached only if NullChecks.throwNullPointer returns normally.
        return null;
    }
}
