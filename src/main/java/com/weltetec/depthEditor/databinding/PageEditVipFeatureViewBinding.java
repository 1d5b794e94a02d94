/*
 * Binds the page_edit_vip_feature_view layout to typed fields, with a tvRemove text view in
 * addition to the content container, cancel icon, list and two semi-bold labels. inflate creates
 * the tree from the layout resource and passes the root to bind, and bind checks six required
 * children in turn before building the object. Because only bind calls the private constructor, a
 * caller that receives an instance can use every field without a null check. bind must be given a
 * root that is a ConstraintLayout, because it casts the root to that class.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageEditVipFeatureViewBinding implements ViewBinding {
    /**
     * Returned by getRoot; this is the view to add to a window or container.
     */
    private final ConstraintLayout rootView;

    public final ConstraintLayout clContent;

    public final ImageView ivCancel;

    public final RecyclerView rvItem;

    /**
     * Unlike tvTitle and tvUpgrade, this label is looked up as AppUIRegularTextView, so the layout
     * must declare that class for the cast at the assignment to succeed.
     */
    public final AppUIRegularTextView tvRemove;

    public final AppUISemiBoldTextView tvTitle;

    public final AppUISemiBoldTextView tvUpgrade;

    /**
     * Reached only from bind, after each of the six lookups has returned a view.
     */
    private PageEditVipFeatureViewBinding(ConstraintLayout rootView,
                                          ConstraintLayout clContent, ImageView ivCancel,
                                          RecyclerView rvItem, AppUIRegularTextView tvRemove,
                                          AppUISemiBoldTextView tvTitle, AppUISemiBoldTextView tvUpgrade) {
        this.rootView = rootView;
        this.clContent = clContent;
        this.ivCancel = ivCancel;
        this.rvItem = rvItem;
        this.tvRemove = tvRemove;
        this.tvTitle = tvTitle;
        this.tvUpgrade = tvUpgrade;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut for an unattached root with no parent layout params.
     */
    public static PageEditVipFeatureViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PageEditVipFeatureViewBinding inflate(LayoutInflater inflater,
                                                        ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but without attaching lets layout params come from that parent
        // while the choice to attach stays with the code below.
        View root = inflater.inflate(R.layout.page_edit_vip_feature_view, parent, false);
        // When this is true, parent has to be non-null, or addView fails.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PageEditVipFeatureViewBinding bind(View rootView) {
        // id holds the view currently looked up, so a missing one can be reported by name.
        int id;
        // The lookups run in field order, and the first null one decides the reported id. If
        // tv_remove is missing, for example, the three earlier views are found, id is left at
        // R.id.tv_remove, and the message reports that name even when later views are missing too.
        missingId: {
            id = R.id.cl_content;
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

            id = R.id.tv_remove;
            AppUIRegularTextView tvRemove = ViewBindings.findChildViewById(rootView, id);
            if (tvRemove == null) {
                break missingId;
            }

            // tvTitle is resolved through com.prilaren.hpe.R, not the app's own R, unlike the
            // other ids here.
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

            return new PageEditVipFeatureViewBinding((ConstraintLayout) rootView, clContent, ivCancel,
                    rvItem, tvRemove, tvTitle, tvUpgrade);
        }
        // Builds the message from the name of the last id tried, which is the missing one.
        String missingId = rootView.getResources().getResourceName(id);
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        // Runs only if throwNullPointer returns normally, in which case the caller receives null.
        return null;
    }
}
