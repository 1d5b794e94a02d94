/*
 * Binds the base_guide_view layout. inflate loads it under an optional parent, and bind looks up a
 * cancel image, an indicator row, a title and a ViewPager2 under the ConstraintLayout root. A
 * binding is returned only when all four are found. A missing id is named through getResourceName
 * and passed to NullChecks.throwNullPointer.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BaseGuideViewBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ImageView ivCancel;

    public final LinearLayout llIndicator;

    public final AppUISemiBoldTextView tvTitle;

    /**
     * This is androidx ViewPager2, unlike the project ViewPager class used by
     * AlbumPreviewViewBinding.
     */
    public final ViewPager2 viewPager;

    private BaseGuideViewBinding(ConstraintLayout rootView, ImageView ivCancel,
            LinearLayout llIndicator, AppUISemiBoldTextView tvTitle,
            ViewPager2 viewPager) {
        this.rootView = rootView;
        this.ivCancel = ivCancel;
        this.llIndicator = llIndicator;
        this.tvTitle = tvTitle;
        this.viewPager = viewPager;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static BaseGuideViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BaseGuideViewBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view as the layout root that bind expects. parent
        // only lends layout params, and attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.base_guide_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BaseGuideViewBinding bind(View rootView) {
        // Stops at the first missing view, leaving its id in id.
        int id;
        missingId: {
            id = R.id.iv_cancel;
            ImageView ivCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivCancel == null) {
                break missingId;
            }

            id = R.id.ll_indicator;
            LinearLayout llIndicator = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llIndicator == null) {
                break missingId;
            }

            // tv_title is read from com.prilaren.hpe.R, while the other three ids use
            // com.accordion.pro.camera.R. The view must be an AppUISemiBoldTextView or the cast
            // throws.
            id = com.prilaren.hpe.R.id.tv_title;
            AppUISemiBoldTextView tvTitle = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout. This cast runs only after all four children
            // were found, so a wrong root class shows up as ClassCastException rather than as a
            // missing-view message.
            return new BaseGuideViewBinding((ConstraintLayout) rootView, ivCancel, llIndicator,
                    tvTitle, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
