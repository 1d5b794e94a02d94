/*
 * Binds the first-run splash layout to typed fields. inflate builds activity_first_splash and
 * hands the root to bind, which looks up thirteen child views by ID. These are the go button, a
 * guideline, the adjust container with five adjust icons, the low-level page and banner, the icon
 * row, the horizontal scroll view and the pager. bind keeps them with the ConstraintLayout root in
 * one object. Every ID and the layout come from com.accordion.pro.camera.R. The first ID that
 * cannot be found stops binding, and its name is passed to NullChecks.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewpager2.widget.ViewPager2;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.firstTimeSplash.NonInterceptingHorizontalScrollView;
import com.prilaren.aecommon.text.AppUIMediumTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityFirstSplashBinding implements ViewBinding {
    /**
     * Private and exposed through getRoot, typed as ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppUIMediumTextView btnGo;

    /**
     * A ConstraintLayout Guideline found under center_line.
     */
    @NonNull
    public final Guideline centerLine;

    @NonNull
    public final ConstraintLayout clAdjust;

    /**
     * One of five separately bound ImageViews, iv_adjust_1 through iv_adjust_5, each needing its
     * own ID in the layout.
     */
    @NonNull
    public final ImageView ivAdjust1;

    @NonNull
    public final ImageView ivAdjust2;

    @NonNull
    public final ImageView ivAdjust3;

    @NonNull
    public final ImageView ivAdjust4;

    @NonNull
    public final ImageView ivAdjust5;

    @NonNull
    public final ImageView ivLowLevelBanner;

    @NonNull
    public final LinearLayout llIcon;

    @NonNull
    public final RelativeLayout rlLowLevelPage;

    /**
     * Typed as the app's NonInterceptingHorizontalScrollView, so the view under scroll_adjust_view
     * must be that class or a subclass for the cast in bind to succeed.
     */
    @NonNull
    public final NonInterceptingHorizontalScrollView scrollAdjustView;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Takes all thirteen children positionally, and six of them share the ImageView type. Swapping
     * two image arguments in a call compiles yet binds the wrong views.
     */
    private ActivityFirstSplashBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppUIMediumTextView btnGo, @NonNull Guideline centerLine,
            @NonNull ConstraintLayout clAdjust, @NonNull ImageView ivAdjust1,
            @NonNull ImageView ivAdjust2, @NonNull ImageView ivAdjust3,
            @NonNull ImageView ivAdjust4, @NonNull ImageView ivAdjust5,
            @NonNull ImageView ivLowLevelBanner, @NonNull LinearLayout llIcon,
            @NonNull RelativeLayout rlLowLevelPage,
            @NonNull NonInterceptingHorizontalScrollView scrollAdjustView,
            @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.btnGo = btnGo;
        this.centerLine = centerLine;
        this.clAdjust = clAdjust;
        this.ivAdjust1 = ivAdjust1;
        this.ivAdjust2 = ivAdjust2;
        this.ivAdjust3 = ivAdjust3;
        this.ivAdjust4 = ivAdjust4;
        this.ivAdjust5 = ivAdjust5;
        this.ivLowLevelBanner = ivLowLevelBanner;
        this.llIcon = llIcon;
        this.rlLowLevelPage = rlLowLevelPage;
        this.scrollAdjustView = scrollAdjustView;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching.
     */
    @NonNull
    public static ActivityFirstSplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFirstSplashBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only for layout params; attach stays false because addView below
        // does the attaching when asked.
        View root = inflater.inflate(R.layout.activity_first_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityFirstSplashBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first stores its ID in id, then breaks out on null, so code after the block
        // sees the first missing ID. The later lookups do not run. For example, if btn_go,
        // center_line and cl_adjust are found but iv_adjust_1 is not, the message names
        // iv_adjust_1, and iv_adjust_2 through view_pager are never searched.
        missingId: {
            id = R.id.btn_go;
            AppUIMediumTextView btnGo = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
            if (btnGo == null) {
                break missingId;
            }

            id = R.id.center_line;
            Guideline centerLine = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (centerLine == null) {
                break missingId;
            }

            id = R.id.cl_adjust;
            ConstraintLayout clAdjust = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clAdjust == null) {
                break missingId;
            }

            id = R.id.iv_adjust_1;
            ImageView ivAdjust1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivAdjust1 == null) {
                break missingId;
            }

            id = R.id.iv_adjust_2;
            ImageView ivAdjust2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivAdjust2 == null) {
                break missingId;
            }

            id = R.id.iv_adjust_3;
            ImageView ivAdjust3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivAdjust3 == null) {
                break missingId;
            }

            id = R.id.iv_adjust_4;
            ImageView ivAdjust4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivAdjust4 == null) {
                break missingId;
            }

            id = R.id.iv_adjust_5;
            ImageView ivAdjust5 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivAdjust5 == null) {
                break missingId;
            }

            id = R.id.iv_low_level_banner;
            ImageView ivLowLevelBanner = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivLowLevelBanner == null) {
                break missingId;
            }

            id = R.id.ll_icon;
            LinearLayout llIcon = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llIcon == null) {
                break missingId;
            }

            id = R.id.rl_low_level_page;
            RelativeLayout rlLowLevelPage = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlLowLevelPage == null) {
                break missingId;
            }

            id = R.id.scroll_adjust_view;
            // This cast to the custom scroll view throws ClassCastException if the layout places a
            // plain HorizontalScrollView or another class under this ID.
            NonInterceptingHorizontalScrollView scrollAdjustView =
                    (NonInterceptingHorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
            if (scrollAdjustView == null) {
                break missingId;
            }

            // Last lookup, so reaching the return below means all thirteen views were found.
            id = R.id.view_pager;
            ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order exactly, which pairs each found
            // view with the field of the same name.
            return new ActivityFirstSplashBinding((ConstraintLayout) rootView, btnGo, centerLine,
                    clAdjust, ivAdjust1, ivAdjust2, ivAdjust3, ivAdjust4, ivAdjust5,
                    ivLowLevelBanner, llIcon, rlLowLevelPage, scrollAdjustView, viewPager);
        }
        // The ID left in id is turned into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
