/*
 * Wraps a tips layout whose root is itself an AppUIRegularTextView, so there are no children to
 * look up. bind only checks the root for null and casts it.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;

public final class RvItemPageCamreaPresetSampleViewTipsBinding implements ViewBinding {
    private final AppUIRegularTextView rootView;

    private RvItemPageCamreaPresetSampleViewTipsBinding(AppUIRegularTextView rootView) {
        this.rootView = rootView;
    }

    /**
     * Returns the text view itself, which is the whole layout.
     */
    @Override
    public AppUIRegularTextView getRoot() {
        return rootView;
    }

    public static RvItemPageCamreaPresetSampleViewTipsBinding inflate(
            LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RvItemPageCamreaPresetSampleViewTipsBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.rv_item_page_camrea_preset_sample_view_tips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RvItemPageCamreaPresetSampleViewTipsBinding bind(View rootView) {
        // The null check is the only validation here; a non-null root of another class fails at
        // the cast with ClassCastException.
        if (rootView == null) {
            NullChecks.throwNullPointer("rootView");
            return null;
        }

        return new RvItemPageCamreaPresetSampleViewTipsBinding((AppUIRegularTextView) rootView);
    }
}
