/*
 * Gives typed access to an edit-tutorial layout whose root is a PageRootViewGroup, holding a back
 * icon, a top bar and two RecyclerViews in final fields. Both inflate overloads end in bind, which
 * callers that inflated the view themselves can also use directly. bind resolves the four children
 * in a fixed order. It then either calls the private constructor with all of them or builds an
 * error from the first id it could not resolve.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.weltetec.depthEditor.app.page.tutorialEditShow.PageRootViewGroup;
import com.prilaren.hpe.R;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityEditTutorialBinding implements ViewBinding {

    /**
     * Kept under its concrete type so getRoot needs no cast. bind does the one cast, so a root of
     * another class fails there with ClassCastException.
     */
    @NonNull
    private final PageRootViewGroup rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final RelativeLayout rlTopBar;

    @NonNull
    public final RecyclerView rvGroup;

    @NonNull
    public final RecyclerView rvGroupItem;

    private ActivityEditTutorialBinding(@NonNull PageRootViewGroup rootView,
                                        @NonNull ImageView ivBack, @NonNull RelativeLayout rlTopBar,
                                        @NonNull RecyclerView rvGroup,
                                        @NonNull RecyclerView rvGroupItem) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.rlTopBar = rlTopBar;
        this.rvGroup = rvGroup;
        this.rvGroupItem = rvGroupItem;
    }

    @Override
    @NonNull
    public PageRootViewGroup getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEditTutorialBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is
        // attached nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEditTutorialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false lets the inflater build layout params for the
        // root from the parent's type without adding it. The layout id comes from the fully
        // qualified R, not the imported one.
        View root = inflater.inflate(com.accordion.pro.camera.R.layout.activity_edit_tutorial, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEditTutorialBinding bind(@NonNull View rootView) {
        // Each id is recorded before its lookup so a missing view can be reported by name.
        int id;
        missingId:
        {
            // Ids come from two R classes: iv_back and rl_top_bar from the imported R, and the
            // RecyclerViews from the fully qualified one. findChildViewById searches only below
            // the root, so a root that is not a ViewGroup makes this first lookup return null.
            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, R.id.iv_back);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.rl_top_bar;
            RelativeLayout rlTopBar = ViewBindings.findChildViewById(rootView, R.id.rl_top_bar);
            if (rlTopBar == null) {
                break missingId;
            }

            id = com.accordion.pro.camera.R.id.rv_group;
            RecyclerView rvGroup = ViewBindings.findChildViewById(rootView, com.accordion.pro.camera.R.id.rv_group);
            if (rvGroup == null) {
                break missingId;
            }

            id = com.accordion.pro.camera.R.id.rv_group_item;
            RecyclerView rvGroupItem = ViewBindings.findChildViewById(rootView, com.accordion.pro.camera.R.id.rv_group_item);
            if (rvGroupItem == null) {
                break missingId;
            }

            return new ActivityEditTutorialBinding((PageRootViewGroup) rootView, ivBack,
                    rlTopBar, rvGroup, rvGroupItem);
        }
        // Reached only through a break, with id still holding the lookup that failed. A missing
        // rv_group, for example, yields a message ending in the package-qualified form
        // ...:id/rv_group.
        String missingId = rootView.getResources().getResourceName(id);
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        // Despite @NonNull, null comes back whenever NullChecks.throwNullPointer returns, so callers relying on the
        // annotation can hit a NullPointerException later.
        return null;
    }
}
