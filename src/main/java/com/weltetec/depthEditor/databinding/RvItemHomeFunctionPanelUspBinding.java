/*
 * Holds the icon image and name text view of one list item, each cast to its concrete class. The
 * two inflate overloads differ only in parent handling. Both end in bind, which needs iv_icon and
 * tv_name under a ConstraintLayout root.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RvItemHomeFunctionPanelUspBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ImageView ivIcon;

    /**
     * Typed as AppUIRegularTextView, so the layout must declare that class or a subclass under
     * tv_name, or the cast in bind fails.
     */
    public final AppUIRegularTextView tvName;

    private RvItemHomeFunctionPanelUspBinding(ConstraintLayout rootView,
            ImageView ivIcon, AppUIRegularTextView tvName) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvName = tvName;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static RvItemHomeFunctionPanelUspBinding inflate(LayoutInflater inflater) {
        // Shorthand for inflating without a parent, which leaves the root detached.
        return inflate(inflater, null, false);
    }

    public static RvItemHomeFunctionPanelUspBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.rv_item_home_function_panel_usp, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RvItemHomeFunctionPanelUspBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.iv_icon;
            // findChildViewById searches below the root, not the root itself, and yields null when
            // no view has the ID, which sends control to the failure path.
            ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tv_name;
            AppUIRegularTextView tvName = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            return new RvItemHomeFunctionPanelUspBinding((ConstraintLayout) rootView, ivIcon,
                    tvName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
