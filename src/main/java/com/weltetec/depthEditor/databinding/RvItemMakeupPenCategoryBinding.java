/*
 * Binds a makeup pen category item with an icon, a VIP icon and a text label. The one-argument
 * inflate delegates with no parent, and the three-argument form may attach the root. Both pass the
 * root to bind, which checks iv_icon, iv_vip_icon and tv_text and fails on the first missing one.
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

public final class RvItemMakeupPenCategoryBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ImageView ivIcon;

    public final ImageView ivVipIcon;

    public final AppUIRegularTextView tvText;

    /**
     * Arguments come straight from bind, already null-checked and cast.
     */
    private RvItemMakeupPenCategoryBinding(ConstraintLayout rootView,
            ImageView ivIcon, ImageView ivVipIcon,
            AppUIRegularTextView tvText) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.ivVipIcon = ivVipIcon;
        this.tvText = tvText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static RvItemMakeupPenCategoryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RvItemMakeupPenCategoryBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only; attaching is left to the check below, so the flag
        // alone controls it.
        View root = inflater.inflate(R.layout.rv_item_makeup_pen_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RvItemMakeupPenCategoryBinding bind(View rootView) {
        int id;
        // Each failed lookup jumps past the constructor call. With all three views missing, id
        // holds iv_icon's ID, so the message names iv_icon.
        missingId: {
            id = R.id.iv_icon;
            ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.iv_vip_icon;
            ImageView ivVipIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivVipIcon == null) {
                break missingId;
            }

            id = R.id.tv_text;
            AppUIRegularTextView tvText = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvText == null) {
                break missingId;
            }

            return new RvItemMakeupPenCategoryBinding((ConstraintLayout) rootView, ivIcon,
                    ivVipIcon, tvText);
        }
        // The message is the fixed prefix followed by the package:type/entry resource name.
        String missingId = rootView.getResources().getResourceName(id);
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
