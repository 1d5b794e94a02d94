/*
 * Wraps the preset-adjust tips layout, page_edit_preset_adjust_tips_view, and exposes only its
 * RelativeLayout root because no child ids are bound. Both inflate paths end in bind, which
 * rejects a null root and otherwise casts and wraps it.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.accordion.pro.camera.R;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;

public final class PageEditPresetAdjustTipsViewBinding implements ViewBinding {
    private final RelativeLayout rootView;

    private PageEditPresetAdjustTipsViewBinding(RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static PageEditPresetAdjustTipsViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PageEditPresetAdjustTipsViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.page_edit_preset_adjust_tips_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PageEditPresetAdjustTipsViewBinding bind(View rootView) {
        // This guard matters mainly when bind is called directly; the cast below requires a
        // RelativeLayout root.
        if (rootView == null) {
            NullChecks.throwNullPointer("rootView");
            return null;
        }

        return new PageEditPresetAdjustTipsViewBinding((RelativeLayout) rootView);
    }
}
