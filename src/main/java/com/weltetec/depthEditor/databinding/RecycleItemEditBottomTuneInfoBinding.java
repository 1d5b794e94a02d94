/*
 * Binds the tune-info list-item layout and keeps its six required child views in final fields on a
 * RelativeLayout root. inflate builds the tree from that layout and passes the root to bind. bind
 * searches the root's descendants by ID, in declaration order, and creates the binding only when
 * none is missing. The same lookup code serves roots inflated elsewhere, as long as they come from
 * a matching layout.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUILightTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecycleItemEditBottomTuneInfoBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final ImageView ivIcon;

    /**
     * A plain View, so iv_used_dot may be any view class; bind applies no cast to it.
     */
    public final View ivUsedDot;

    public final ImageView ivVip;

    public final ImageView newTag;

    public final RelativeLayout rlParamsIcon;

    public final AppUILightTextView tvParamsName;

    private RecycleItemEditBottomTuneInfoBinding(RelativeLayout rootView,
            ImageView ivIcon, View ivUsedDot, ImageView ivVip,
            ImageView newTag, RelativeLayout rlParamsIcon,
            AppUILightTextView tvParamsName) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.ivUsedDot = ivUsedDot;
        this.ivVip = ivVip;
        this.newTag = newTag;
        this.rlParamsIcon = rlParamsIcon;
        this.tvParamsName = tvParamsName;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static RecycleItemEditBottomTuneInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RecycleItemEditBottomTuneInfoBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // parent is passed with attachToRoot false so the inflater can derive the root's layout
        // params from it without adding the view; with a null parent the root's own layout
        // attributes go unused.
        View root = inflater.inflate(R.layout.recycle_item_edit_bottom_tune_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A found view of the wrong class is not treated as missing: its cast throws
     * ClassCastException. The root itself must be a RelativeLayout, since it is cast when the
     * binding is built.
     */
    public static RecycleItemEditBottomTuneInfoBinding bind(View rootView) {
        int id;
        missingId: {
            // id is assigned before the lookup so that, if ivIcon is null, the break leaves id
            // pointing at iv_icon for the message below.
            id = R.id.iv_icon;
            ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.iv_used_dot;
            View ivUsedDot = ViewBindings.findChildViewById(rootView, id);
            if (ivUsedDot == null) {
                break missingId;
            }

            id = R.id.iv_vip;
            ImageView ivVip = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivVip == null) {
                break missingId;
            }

            id = R.id.new_tag;
            ImageView newTag = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (newTag == null) {
                break missingId;
            }

            id = R.id.rl_params_icon;
            RelativeLayout rlParamsIcon = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlParamsIcon == null) {
                break missingId;
            }

            id = R.id.tv_params_name;
            AppUILightTextView tvParamsName = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvParamsName == null) {
                break missingId;
            }

            return new RecycleItemEditBottomTuneInfoBinding((RelativeLayout) rootView, ivIcon,
                    ivUsedDot, ivVip, newTag, rlParamsIcon, tvParamsName);
        }
        // Only reached on a missing view; its resource name goes to NullChecks.throwNullPointer, then null is returned.
        String missingId = rootView.getResources().getResourceName(id);
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
