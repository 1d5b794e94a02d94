/*
 * View binding for the about-us page layout: inflate builds the view tree and bind looks up the
 * required back icon and top bar by id, returning a binding or throwing if either is missing.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.weltetec.depthEditor.app.page.aboutUs.PageRootViewGroup;
import com.prilaren.hpe.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityAboutUsBinding implements ViewBinding {
    private final PageRootViewGroup rootView;

    public final ImageView ivBack;

    public final RelativeLayout rlTopBar;

    private ActivityAboutUsBinding(
            PageRootViewGroup rootView,
            ImageView ivBack,
            RelativeLayout rlTopBar
    ) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.rlTopBar = rlTopBar;
    }

    @Override
    public PageRootViewGroup getRoot() {
        return rootView;
    }

    public static ActivityAboutUsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attach set to false and adds the view afterwards, so parent only supplies
     * layout parameters; attachToParent true with a null parent fails at addView.
     */
    public static ActivityAboutUsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(com.accordion.pro.camera.R.layout.activity_about_us, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityAboutUsBinding bind(View rootView) {
        int id;
        // Each id is assigned before its lookup, so a break leaves id naming the first view not
        // found, which the error message then reports.
        missingId: {
            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.rl_top_bar;
            RelativeLayout rlTopBar = ViewBindings.findChildViewById(rootView, id);
            if (rlTopBar == null) {
                break missingId;
            }

            // The root itself must be a PageRootViewGroup, otherwise this cast throws
            // ClassCastException.
            return new ActivityAboutUsBinding((PageRootViewGroup) rootView, ivBack, rlTopBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
