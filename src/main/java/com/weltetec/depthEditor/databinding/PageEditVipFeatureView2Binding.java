/*
 * Gives typed access to the views of the page_edit_vip_feature_view2 layout so callers need no
 * findViewById calls or casts of their own. Either inflate overload builds the view tree and hands
 * its root to bind, which looks up five required children in a fixed order and only then calls the
 * private constructor. bind also works on a tree that was inflated elsewhere. Since the
 * constructor is reachable only through bind, every instance holds non-null references, and the
 * object keeps no state beyond these views.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageEditVipFeatureView2Binding implements ViewBinding {
    /**
     * Private and typed as ConstraintLayout; bind casts the given root to this type, so a layout
     * whose top-level view is any other class fails there with a ClassCastException.
     */
    private final ConstraintLayout rootView;

    public final ConstraintLayout clContent;

    public final ImageView ivCancel;

    public final RecyclerView rvItem;

    public final AppUISemiBoldTextView tvTitle;

    public final AppUISemiBoldTextView tvUpgrade;

    /**
     * Private so bind is the single entry point, which means each argument has already passed its
     * null check.
     */
    private PageEditVipFeatureView2Binding(ConstraintLayout rootView,
                                           ConstraintLayout clContent, ImageView ivCancel,
                                           RecyclerView rvItem, AppUISemiBoldTextView tvTitle,
                                           AppUISemiBoldTextView tvUpgrade) {
        this.rootView = rootView;
        this.clContent = clContent;
        this.ivCancel = ivCancel;
        this.rvItem = rvItem;
        this.tvTitle = tvTitle;
        this.tvUpgrade = tvUpgrade;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the root gets no layout params from a container and stays detached
     * until the caller adds it.
     */
    public static PageEditVipFeatureView2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PageEditVipFeatureView2Binding inflate(LayoutInflater inflater,
                                                         ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params that suit it;
        // attaching happens separately below, which is why the inflater's flag is always false.
        View root = inflater.inflate(R.layout.page_edit_vip_feature_view2, parent, false);
        // parent must be non-null whenever attachToParent is true, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PageEditVipFeatureView2Binding bind(View rootView) {
        // id holds the view currently looked up, so a missing one can be reported by name.
        int id;
        // Any lookup that returns null breaks out with id still naming that view, so only a run
        // that finds all five reaches the return inside. For example, if rv_item is absent,
        // cl_content and iv_cancel pass, id becomes R.id.rv_item, and the message names rv_item.
        missingId: {
            id = R.id.cl_content;
            // findChildViewById is generic, so a view with this id but a different class raises a
            // ClassCastException at this assignment rather than returning null.
            ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
            if (clContent == null) {
                break missingId;
            }

            id = R.id.iv_cancel;
            ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
            if (ivCancel == null) {
                break missingId;
            }

            id = R.id.rv_item;
            RecyclerView rvItem = ViewBindings.findChildViewById(rootView, id);
            if (rvItem == null) {
                break missingId;
            }

            // This id comes from com.prilaren.hpe.R rather than the app R, so the lookup only
            // matches if the layout uses that resource.
            id = com.prilaren.hpe.R.id.tv_title;
            AppUISemiBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_upgrade;
            AppUISemiBoldTextView tvUpgrade = ViewBindings.findChildViewById(rootView, id);
            if (tvUpgrade == null) {
                break missingId;
            }

            return new PageEditVipFeatureView2Binding((ConstraintLayout) rootView, clContent, ivCancel,
                    rvItem, tvTitle, tvUpgrade);
        }
        // getResourceName turns the numeric id into its package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
