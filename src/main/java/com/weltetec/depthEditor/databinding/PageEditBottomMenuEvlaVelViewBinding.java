/*
 * Binds the page_edit_bottom_menu_low_level_bokeh_view layout to its ConstraintLayout root and to
 * four child views found under iv_touch_bar, rule_view, rv and tv_opacity_label. Either inflate
 * overload inflates that layout and passes its root to bind. bind checks the ids in that order and
 * calls the private constructor only when all four are found. A missing id ends in the shared
 * error path, which reports its resource name.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class PageEditBottomMenuEvlaVelViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivTouchBar;

    @NonNull
    public final AccurateOKRuleView ruleView;

    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final AppUIRegularTextView tvOpacityLabel;

    /**
     * Private, so every instance comes from bind with all four views found and non-null.
     */
    private PageEditBottomMenuEvlaVelViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivTouchBar, @NonNull AccurateOKRuleView ruleView,
            @NonNull RecyclerView rv, @NonNull AppUIRegularTextView tvOpacityLabel) {
        this.rootView = rootView;
        this.ivTouchBar = ivTouchBar;
        this.ruleView = ruleView;
        this.rv = rv;
        this.tvOpacityLabel = tvOpacityLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PageEditBottomMenuEvlaVelViewBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PageEditBottomMenuEvlaVelViewBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout inflated here is page_edit_bottom_menu_low_level_bokeh_view, so views bound
        // by this class must exist in that file. Passing false makes inflate return the layout
        // root for bind.
        View root = inflater.inflate(R.layout.page_edit_bottom_menu_low_level_bokeh_view, parent, false);
        if (attachToParent) {
            // Requires a non-null parent; addView keeps the LayoutParams built from parent during
            // inflation.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PageEditBottomMenuEvlaVelViewBinding bind(@NonNull View rootView) {
        int id;
        // Each null lookup breaks out with id still holding that lookup's id. For example, if
        // rule_view is absent, rv and tv_opacity_label are never searched and the message names
        // rule_view.
        missingId: {
            id = R.id.iv_touch_bar;
            ImageView ivTouchBar = ViewBindings.findChildViewById(rootView, id);
            if (ivTouchBar == null) {
                break missingId;
            }

            id = R.id.rule_view;
            // The result is cast to AccurateOKRuleView, so a different class under rule_view
            // throws ClassCastException instead of breaking out.
            AccurateOKRuleView ruleView = ViewBindings.findChildViewById(rootView, id);
            if (ruleView == null) {
                break missingId;
            }

            id = R.id.rv;
            RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
            if (rv == null) {
                break missingId;
            }

            id = R.id.tv_opacity_label;
            AppUIRegularTextView tvOpacityLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvOpacityLabel == null) {
                break missingId;
            }

            // The ConstraintLayout cast runs only after all four lookups succeed, so a root of
            // another type throws here.
            return new PageEditBottomMenuEvlaVelViewBinding((ConstraintLayout) rootView,
                    ivTouchBar, ruleView, rv, tvOpacityLabel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        // Reached only if NullChecks.throwNullPointer returns normally.
        return null;
    }
}
