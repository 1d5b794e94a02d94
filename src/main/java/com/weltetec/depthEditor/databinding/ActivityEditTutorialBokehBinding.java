/*
 * Gives typed access to the bokeh tutorial layout, a PageRootViewGroup holding a back icon, two
 * image views and a top bar. The inflate overloads build the tree and pass it to bind, which
 * resolves each child in turn. bind constructs the binding only when all four children are
 * present. Otherwise it names the first absent id in the error it raises through NullChecks.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltetec.depthEditor.app.page.tutorialEditShow.PageRootViewGroup;
import com.prilaren.hpe.R;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of the activity_edit_tutorial_bokeh layout; iv_back and rl_top_bar come from the
 * com.prilaren.hpe ids, and the two images from the app's own ids.
 */
public final class ActivityEditTutorialBokehBinding implements ViewBinding {

    /**
     * Returned by getRoot under its concrete type. A root of any other class makes bind throw
     * ClassCastException at the final cast.
     */
    @NonNull
    private final PageRootViewGroup rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivBlur;

    @NonNull
    public final ImageView ivBokeh;

    @NonNull
    public final RelativeLayout rlTopBar;

    private ActivityEditTutorialBokehBinding(@NonNull PageRootViewGroup rootView,
                                             @NonNull ImageView ivBack, @NonNull ImageView ivBlur,
                                             @NonNull ImageView ivBokeh,
                                             @NonNull RelativeLayout rlTopBar) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivBlur = ivBlur;
        this.ivBokeh = ivBokeh;
        this.rlTopBar = rlTopBar;
    }

    @Override
    @NonNull
    public PageRootViewGroup getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEditTutorialBokehBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEditTutorialBokehBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(com.accordion.pro.camera.R.layout.activity_edit_tutorial_bokeh, parent, false);
        // The root is attached after inflation and before bind, so when attachToParent is true the
        // returned binding's root is already a child of parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEditTutorialBokehBinding bind(@NonNull View rootView) {
        // Each id is recorded before its lookup so a missing view can be reported by name.
        int id;
        missingId:
        {
            // Lookup order is iv_back, iv_blur, iv_bokeh, rl_top_bar. If iv_blur and rl_top_bar
            // are both absent, only iv_blur is reported, because the first miss breaks out. A view
            // of the wrong class under an id fails at its assignment with ClassCastException
            // instead.
            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, R.id.iv_back);
            if (ivBack == null) {
                break missingId;
            }

            id = com.accordion.pro.camera.R.id.iv_blur;
            ImageView ivBlur = ViewBindings.findChildViewById(rootView, com.accordion.pro.camera.R.id.iv_blur);
            if (ivBlur == null) {
                break missingId;
            }

            id = com.accordion.pro.camera.R.id.iv_bokeh;
            ImageView ivBokeh = ViewBindings.findChildViewById(rootView, com.accordion.pro.camera.R.id.iv_bokeh);
            if (ivBokeh == null) {
                break missingId;
            }

            id = R.id.rl_top_bar;
            RelativeLayout rlTopBar = ViewBindings.findChildViewById(rootView, R.id.rl_top_bar);
            if (rlTopBar == null) {
                break missingId;
            }

            return new ActivityEditTutorialBokehBinding((PageRootViewGroup) rootView, ivBack,
                    ivBlur, ivBokeh, rlTopBar);
        }
        // id still holds the failed lookup, and getResourceName turns it into a package:id/name
        // string; for example, the message ends in id/iv_bokeh when that image is absent.
        String missingId = rootView.getResources().getResourceName(id);
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        // Reached only after a miss; the @NonNull return is broken whenever NullChecks.throwNullPointer returns
        // normally.
        return null;
    }
}
