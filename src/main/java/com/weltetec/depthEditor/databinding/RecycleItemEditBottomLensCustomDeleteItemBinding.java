/*
 * Wraps a row layout with no child references. Inflating
 * recycle_item_edit_bottom_lens_custom_delete_item yields a ConstraintLayout root that bind stores
 * and getRoot returns.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;

public final class RecycleItemEditBottomLensCustomDeleteItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private RecycleItemEditBottomLensCustomDeleteItemBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecycleItemEditBottomLensCustomDeleteItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecycleItemEditBottomLensCustomDeleteItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root parent-based layout params.
        // The addView below runs only on request and needs a non-null parent.
        View root = inflater.inflate(R.layout.recycle_item_edit_bottom_lens_custom_delete_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecycleItemEditBottomLensCustomDeleteItemBinding bind(@NonNull View rootView) {
        // With no children to look up, this null check is the only validation. The cast below
        // still fails with ClassCastException for a non-ConstraintLayout root.
        if (rootView == null) {
            NullChecks.throwNullPointer("rootView");
            // Only reached if throwNullPointer returns.
            return null;
        }

        return new RecycleItemEditBottomLensCustomDeleteItemBinding((ConstraintLayout) rootView);
    }
}
