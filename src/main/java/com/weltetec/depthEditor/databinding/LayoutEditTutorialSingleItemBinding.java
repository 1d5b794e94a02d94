/*
 * Binds layout_edit_tutorial_single_item, a RelativeLayout root holding an ImageView and text
 * views of two different classes, to typed fields. inflate hands the inflated root to bind. bind
 * checks iv_icon, tv_describe and tv_title in that order and builds the binding only when all
 * three exist.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUILightTextView;
import com.prilaren.aecommon.text.AppUIMediumTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutEditTutorialSingleItemBinding implements ViewBinding {

    private final RelativeLayout rootView;

    public final ImageView ivIcon;

    public final AppUILightTextView tvDescribe;

    public final AppUIMediumTextView tvTitle;

    private LayoutEditTutorialSingleItemBinding(RelativeLayout rootView, ImageView ivIcon,
            AppUILightTextView tvDescribe, AppUIMediumTextView tvTitle) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvDescribe = tvDescribe;
        this.tvTitle = tvTitle;
    }

    public static LayoutEditTutorialSingleItemBinding bind(View view) {
        // ID of the first child not found. The chain stops there, so a layout missing both
        // tv_describe and tv_title reports only tv_describe.
        int id;
        ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_icon);
        if (ivIcon != null) {
            // Cast to AppUILightTextView. An unrelated view class under tv_describe fails this
            // cast with ClassCastException instead of being reported as missing.
            AppUILightTextView tvDescribe = (AppUILightTextView) ViewBindings.findChildViewById(view, R.id.tv_describe);
            if (tvDescribe != null) {
                // tv_title is resolved from com.prilaren.hpe.R, so the layout must use that
                // library's ID for the title.
                AppUIMediumTextView tvTitle = (AppUIMediumTextView) ViewBindings.findChildViewById(view, com.prilaren.hpe.R.id.tv_title);
                if (tvTitle != null) {
                    return new LayoutEditTutorialSingleItemBinding((RelativeLayout) view, ivIcon, tvDescribe, tvTitle);
                }
                // Taken from the same library R class as the lookup above, so the reported name
                // matches the searched ID.
                id = com.prilaren.hpe.R.id.tv_title;
            } else {
                id = R.id.tv_describe;
            }
        } else {
            id = R.id.iv_icon;
        }
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    public static LayoutEditTutorialSingleItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutEditTutorialSingleItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false. The view is added below only when attachToParent is true, which
        // then requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_edit_tutorial_single_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
