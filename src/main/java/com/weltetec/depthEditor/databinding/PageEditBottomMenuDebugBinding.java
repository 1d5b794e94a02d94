/*
 * Binds the page_edit_bottom_menu_debug layout, whose root must be a LinearLayout, to two child
 * views: an ImageView under iv_touch_bar and a SeekBar under seek_bar_gap_size. inflate inflates
 * the layout, attaches it if asked, then hands the root to bind. bind looks up both ids and builds
 * the binding only if neither is missing.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.accordion.pro.camera.R;

import app.util.NullChecks;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class PageEditBottomMenuDebugBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivTouchBar;

    @NonNull
    public final SeekBar seekBarGapSize;

    /**
     * Private; bind is the only caller and passes only found views, so both fields are non-null.
     */
    private PageEditBottomMenuDebugBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivTouchBar, @NonNull SeekBar seekBarGapSize) {
        this.rootView = rootView;
        this.ivTouchBar = ivTouchBar;
        this.seekBarGapSize = seekBarGapSize;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PageEditBottomMenuDebugBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PageEditBottomMenuDebugBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout root, which bind needs; attaching, when
        // requested, follows explicitly.
        View root = inflater.inflate(R.layout.page_edit_bottom_menu_debug, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PageEditBottomMenuDebugBinding bind(@NonNull View rootView) {
        int id;
        // If iv_touch_bar is missing, seek_bar_gap_size is never searched and the error names
        // iv_touch_bar.
        missingId: {
            id = R.id.iv_touch_bar;
            ImageView ivTouchBar = ViewBindings.findChildViewById(rootView, id);
            if (ivTouchBar == null) {
                break missingId;
            }

            id = R.id.seek_bar_gap_size;
            SeekBar seekBarGapSize = ViewBindings.findChildViewById(rootView, id);
            if (seekBarGapSize == null) {
                break missingId;
            }

            // The LinearLayout cast comes after both lookups, so a root of another type throws
            // ClassCastException here rather than reaching the error path.
            return new PageEditBottomMenuDebugBinding((LinearLayout) rootView, ivTouchBar, seekBarGapSize);
        }
        String missingId = rootView.getResources().getResourceName(id);
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        // Reached only if NullChecks.throwNullPointer returns normally; Java still needs a return
        // statement here.
        return null;
    }
}
