/*
 * Binds one category tab in a beauty panel, which holds a container, a name label and a selection
 * marker. inflate loads the layout and defers to bind. bind looks up the three children in order
 * and fails with the resource name of the first missing one.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RvItemDslrBeautyPanelCategoryBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final LinearLayout llContainer;

    public final AppUISemiBoldTextView tvName;

    /**
     * vSelected is typed as a plain View, so any view class with the id v_selected satisfies bind.
     */
    public final View vSelected;

    private RvItemDslrBeautyPanelCategoryBinding(ConstraintLayout rootView, LinearLayout llContainer,
                                                 AppUISemiBoldTextView tvName, View vSelected) {
        this.rootView = rootView;
        this.llContainer = llContainer;
        this.tvName = tvName;
        this.vSelected = vSelected;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static RvItemDslrBeautyPanelCategoryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RvItemDslrBeautyPanelCategoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching. The manual addView runs only for a true
        // attachToParent, which therefore needs a non-null parent.
        View root = inflater.inflate(R.layout.rv_item_dslr_beauty_panel_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RvItemDslrBeautyPanelCategoryBinding bind(View rootView) {
        int id;
        // ll_container is checked first, then tv_name, then v_selected. A layout missing both
        // tv_name and v_selected reports tv_name.
        missingId: {
            id = R.id.ll_container;
            LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
            if (llContainer == null) {
                break missingId;
            }

            id = R.id.tv_name;
            AppUISemiBoldTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.v_selected;
            View vSelected = ViewBindings.findChildViewById(rootView, id);
            if (vSelected == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or the cast throws a ClassCastException.
            return new RvItemDslrBeautyPanelCategoryBinding((ConstraintLayout) rootView, llContainer,
                    tvName, vSelected);
        }
        // The int id left by the break is turned into a name such as package:id/v_selected, so the
        // error names the layout element to restore.
        String missingId = rootView.getResources().getResourceName(id);
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
