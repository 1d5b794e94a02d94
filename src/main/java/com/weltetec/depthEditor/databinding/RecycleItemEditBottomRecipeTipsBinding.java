/*
 * Binds the recipe tips layout, which holds a single text view. inflate creates the root, and bind
 * wraps it together with that view, or reports the text view's id by resource name when it is
 * absent.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecycleItemEditBottomRecipeTipsBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final AppUIRegularTextView tvRecipeTips;

    private RecycleItemEditBottomRecipeTipsBinding(RelativeLayout rootView,
            AppUIRegularTextView tvRecipeTips) {
        this.rootView = rootView;
        this.tvRecipeTips = tvRecipeTips;
    }

    /**
     * Returns the narrower RelativeLayout type, which the ViewBinding interface allows.
     */
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static RecycleItemEditBottomRecipeTipsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent only supplies layout parameters unless attachToParent is true. In that case the root
     * is added to it, and parent must not be null.
     */
    public static RecycleItemEditBottomRecipeTipsBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.recycle_item_edit_bottom_recipe_tips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RecycleItemEditBottomRecipeTipsBinding bind(View rootView) {
        // Reports the resource name of the child view when it is missing.
        int id;
        missingId: {
            id = R.id.tv_recipe_tips;
            AppUIRegularTextView tvRecipeTips = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvRecipeTips == null) {
                break missingId;
            }

            // The root must be a RelativeLayout for this cast to succeed.
            return new RecycleItemEditBottomRecipeTipsBinding((RelativeLayout) rootView, tvRecipeTips);
        }
        String missingId = rootView.getResources().getResourceName(id);
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        // Only reached if the helper call returns normally.
        return null;
    }
}
