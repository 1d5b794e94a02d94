/*
 * Binds a menu layout with eight child views under a RelativeLayout root to one object of public
 * final fields. inflate builds the tree from R.layout.page_edit_second_level_menu_tune_denoise and
 * passes it to bind, and bind can also be given a tree that already exists. bind looks up each id
 * in a fixed order. On the first absent id it leaves the labeled block and reports that id instead
 * of building the object.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUILightTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageEditSecondLevelMenuZenvoDexBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final ImageView ivCancel;

    public final ImageView ivDone;

    public final ImageView ivTutorial;

    public final ImageView ivVipIcon;

    public final RelativeLayout rlTopBar;

    /**
     * Typed as a plain TextView, unlike the two other text fields, so the view under tv_apply only
     * has to be some TextView.
     */
    public final TextView tvApply;

    public final AppUIRegularTextView tvDescription;

    public final AppUILightTextView tvName;

    /**
     * Private, so only bind creates instances, and only after all eight lookups have returned
     * non-null.
     */
    private PageEditSecondLevelMenuZenvoDexBinding(RelativeLayout rootView, ImageView ivCancel,
            ImageView ivDone, ImageView ivTutorial, ImageView ivVipIcon,
            RelativeLayout rlTopBar, TextView tvApply,
            AppUIRegularTextView tvDescription, AppUILightTextView tvName) {
        this.rootView = rootView;
        this.ivCancel = ivCancel;
        this.ivDone = ivDone;
        this.ivTutorial = ivTutorial;
        this.ivVipIcon = ivVipIcon;
        this.rlTopBar = rlTopBar;
        this.tvApply = tvApply;
        this.tvDescription = tvDescription;
        this.tvName = tvName;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static PageEditSecondLevelMenuZenvoDexBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PageEditSecondLevelMenuZenvoDexBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The inflated root, not the parent, is returned because attach is false. When
        // attachToParent is true, the root is then added to parent by hand, which therefore must
        // not be null.
        View root = inflater.inflate(R.layout.page_edit_second_level_menu_tune_denoise, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView is searched below its own level for each id and is cast to RelativeLayout at the
     * end, so a tree rooted in another type throws ClassCastException.
     */
    public static PageEditSecondLevelMenuZenvoDexBinding bind(View rootView) {
        int id;
        // A null lookup breaks here with id left at the failing resource. For example, a layout
        // missing iv_tutorial passes iv_cancel and iv_done, and the report names iv_tutorial, with
        // no further ids checked.
        missingId: {
            id = R.id.iv_cancel;
            ImageView ivCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivCancel == null) {
                break missingId;
            }

            id = R.id.iv_done;
            ImageView ivDone = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivDone == null) {
                break missingId;
            }

            id = R.id.iv_tutorial;
            ImageView ivTutorial = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivTutorial == null) {
                break missingId;
            }

            id = R.id.iv_vip_icon;
            ImageView ivVipIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivVipIcon == null) {
                break missingId;
            }

            // Taken from a different R class than the other ids in this method.
            id = com.prilaren.hpe.R.id.rl_top_bar;
            RelativeLayout rlTopBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlTopBar == null) {
                break missingId;
            }

            id = R.id.tv_apply;
            TextView tvApply = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvApply == null) {
                break missingId;
            }

            id = R.id.tv_description;
            // The cast requires the view under tv_description to be an AppUIRegularTextView, while
            // tv_name below must be an AppUILightTextView.
            AppUIRegularTextView tvDescription = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }

            id = R.id.tv_name;
            AppUILightTextView tvName = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            return new PageEditSecondLevelMenuZenvoDexBinding((RelativeLayout) rootView, ivCancel, ivDone,
                    ivTutorial, ivVipIcon, rlTopBar, tvApply, tvDescription, tvName);
        }
        // getResourceName maps the failing numeric id to its package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
