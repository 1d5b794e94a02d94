/*
 * Gives typed access to the enhance introduction screen, a ConstraintLayout root with twenty-five
 * named children. These include a back icon and top bar, hd and uhd groups with their icons and
 * labels, a media3 PlayerView, an ad banner container, a recent-task entry with its dot, and a use
 * button. Inflation ends in bind, which resolves every child in field order and calls the private
 * constructor only when all are found. The first unresolved id is named in the error. Callers then
 * read the public final fields, whose references never change after construction.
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
import androidx.media3.ui.PlayerView;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.utils.view.RadiusRelativeLayout;
import com.weltetec.depthEditor.utils.view.RadiusView;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityEnhanceIntroduceBinding implements ViewBinding {

    /**
     * Unlike the tutorial bindings, the root is a plain ConstraintLayout. bind's final cast
     * therefore requires the layout's top element to be one, and getRoot hands it back without a
     * cast.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clHd;

    @NonNull
    public final ConstraintLayout clUhd;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivHd;

    /**
     * Holds a RadiusView despite the iv prefix. The lookup assigns to that type, so the element
     * under iv_recent_task_dot must be one.
     */
    @NonNull
    public final RadiusView ivRecentTaskDot;

    @NonNull
    public final ImageView ivTask;

    @NonNull
    public final ImageView ivUhd;

    @NonNull
    public final ImageView ivVipIcon;

    @NonNull
    public final LinearLayout llMode;

    @NonNull
    public final LinearLayout llModeOption;

    @NonNull
    public final LinearLayout llPortraitHd;

    @NonNull
    public final LinearLayout llUltraHd;

    /**
     * The binding only locates this PlayerView. Setting a player on it and releasing that player
     * are left to whatever code uses the binding.
     */
    @NonNull
    public final PlayerView playerView;

    @NonNull
    public final RelativeLayout rlAdBanner;

    @NonNull
    public final RadiusRelativeLayout rlRecentTask;

    /**
     * Typed ConstraintLayout here, while the edit-tutorial bindings read an id of the same name as
     * a RelativeLayout. The field type follows each layout, so the two fields are not
     * interchangeable.
     */
    @NonNull
    public final ConstraintLayout rlTopBar;

    @NonNull
    public final RadiusRelativeLayout rlUseBt;

    @NonNull
    public final AppUIRegularTextView tvHd;

    @NonNull
    public final AppUISemiBoldTextView tvHdLeftTimeTip;

    @NonNull
    public final AppUIMediumTextView tvHigherQuality;

    @NonNull
    public final AppUIMediumTextView tvHint1;

    @NonNull
    public final AppUIRegularTextView tvModeTips;

    @NonNull
    public final AppUIRegularTextView tvUhd;

    @NonNull
    public final AppUISemiBoldTextView tvUltraHd;

    @NonNull
    public final AppUIMediumTextView tvUseItNow;

    /**
     * Only bind calls this, after every lookup has returned non-null. Each field is therefore set
     * once from a view already found under rootView.
     */
    private ActivityEnhanceIntroduceBinding(@NonNull ConstraintLayout rootView,
                                            @NonNull ConstraintLayout clHd,
                                            @NonNull ConstraintLayout clUhd, @NonNull ImageView ivBack,
                                            @NonNull ImageView ivHd,
                                            @NonNull RadiusView ivRecentTaskDot,
                                            @NonNull ImageView ivTask, @NonNull ImageView ivUhd,
                                            @NonNull ImageView ivVipIcon,
                                            @NonNull LinearLayout llMode,
                                            @NonNull LinearLayout llModeOption,
                                            @NonNull LinearLayout llPortraitHd,
                                            @NonNull LinearLayout llUltraHd,
                                            @NonNull PlayerView playerView,
                                            @NonNull RelativeLayout rlAdBanner,
                                            @NonNull RadiusRelativeLayout rlRecentTask,
                                            @NonNull ConstraintLayout rlTopBar,
                                            @NonNull RadiusRelativeLayout rlUseBt,
                                            @NonNull AppUIRegularTextView tvHd,
                                            @NonNull AppUISemiBoldTextView tvHdLeftTimeTip,
                                            @NonNull AppUIMediumTextView tvHigherQuality,
                                            @NonNull AppUIMediumTextView tvHint1,
                                            @NonNull AppUIRegularTextView tvModeTips,
                                            @NonNull AppUIRegularTextView tvUhd,
                                            @NonNull AppUISemiBoldTextView tvUltraHd,
                                            @NonNull AppUIMediumTextView tvUseItNow) {
        this.rootView = rootView;
        this.clHd = clHd;
        this.clUhd = clUhd;
        this.ivBack = ivBack;
        this.ivHd = ivHd;
        this.ivRecentTaskDot = ivRecentTaskDot;
        this.ivTask = ivTask;
        this.ivUhd = ivUhd;
        this.ivVipIcon = ivVipIcon;
        this.llMode = llMode;
        this.llModeOption = llModeOption;
        this.llPortraitHd = llPortraitHd;
        this.llUltraHd = llUltraHd;
        this.playerView = playerView;
        this.rlAdBanner = rlAdBanner;
        this.rlRecentTask = rlRecentTask;
        this.rlTopBar = rlTopBar;
        this.rlUseBt = rlUseBt;
        this.tvHd = tvHd;
        this.tvHdLeftTimeTip = tvHdLeftTimeTip;
        this.tvHigherQuality = tvHigherQuality;
        this.tvHint1 = tvHint1;
        this.tvModeTips = tvModeTips;
        this.tvUhd = tvUhd;
        this.tvUltraHd = tvUltraHd;
        this.tvUseItNow = tvUseItNow;
    }

    /**
     * Overrides ViewBinding.getRoot with the narrower ConstraintLayout return type, so callers
     * need no cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEnhanceIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent: the root carries no container layout
        // params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEnhanceIntroduceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params while attachToRoot stays false. Attaching, if
        // requested, is done by addView right after, so the view is already in the parent before
        // bind resolves its children.
        View root = inflater.inflate(R.layout.activity_enhance_introduce, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEnhanceIntroduceBinding bind(@NonNull View rootView) {
        // Each id is recorded before its lookup so a missing view can be reported by name.
        int id;
        missingId:
        {
            // findChildViewById searches the subtrees of the root's children, never the root
            // itself, and returns null for a root that is not a ViewGroup. In that case this first
            // lookup misses and cl_hd is the id named, even though the problem lies with the root.
            id = R.id.cl_hd;
            ConstraintLayout clHd = ViewBindings.findChildViewById(rootView, R.id.cl_hd);
            if (clHd == null) {
                break missingId;
            }

            id = R.id.cl_uhd;
            ConstraintLayout clUhd = ViewBindings.findChildViewById(rootView, R.id.cl_uhd);
            if (clUhd == null) {
                break missingId;
            }

            // iv_back and rl_top_bar are taken from the com.prilaren.hpe R ids while the rest use
            // the app's R. Renaming the layout ids means updating both sources.
            id = com.prilaren.hpe.R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, com.prilaren.hpe.R.id.iv_back);
            if (ivBack == null) {
                break missingId;
            }

            // Type checks happen at these assignments. The generic lookup returns whatever view
            // holds the id, and a view of another class throws ClassCastException instead of being
            // reported as a missing id.
            id = R.id.iv_hd;
            ImageView ivHd = ViewBindings.findChildViewById(rootView, R.id.iv_hd);
            if (ivHd == null) {
                break missingId;
            }

            id = R.id.iv_recent_task_dot;
            RadiusView ivRecentTaskDot = ViewBindings.findChildViewById(rootView, R.id.iv_recent_task_dot);
            if (ivRecentTaskDot == null) {
                break missingId;
            }

            id = R.id.iv_task;
            ImageView ivTask = ViewBindings.findChildViewById(rootView, R.id.iv_task);
            if (ivTask == null) {
                break missingId;
            }

            id = R.id.iv_uhd;
            ImageView ivUhd = ViewBindings.findChildViewById(rootView, R.id.iv_uhd);
            if (ivUhd == null) {
                break missingId;
            }

            id = R.id.iv_vip_icon;
            ImageView ivVipIcon = ViewBindings.findChildViewById(rootView, R.id.iv_vip_icon);
            if (ivVipIcon == null) {
                break missingId;
            }

            id = R.id.ll_mode;
            LinearLayout llMode = ViewBindings.findChildViewById(rootView, R.id.ll_mode);
            if (llMode == null) {
                break missingId;
            }

            id = R.id.ll_mode_option;
            LinearLayout llModeOption = ViewBindings.findChildViewById(rootView, R.id.ll_mode_option);
            if (llModeOption == null) {
                break missingId;
            }

            id = R.id.ll_portrait_hd;
            LinearLayout llPortraitHd = ViewBindings.findChildViewById(rootView, R.id.ll_portrait_hd);
            if (llPortraitHd == null) {
                break missingId;
            }

            id = R.id.ll_ultra_hd;
            LinearLayout llUltraHd = ViewBindings.findChildViewById(rootView, R.id.ll_ultra_hd);
            if (llUltraHd == null) {
                break missingId;
            }

            // If player_view and tv_uhd were both absent, only player_view would be reported,
            // since each check before the return must pass in order.
            id = R.id.player_view;
            PlayerView playerView = ViewBindings.findChildViewById(rootView, R.id.player_view);
            if (playerView == null) {
                break missingId;
            }

            id = R.id.rl_ad_banner;
            RelativeLayout rlAdBanner = ViewBindings.findChildViewById(rootView, R.id.rl_ad_banner);
            if (rlAdBanner == null) {
                break missingId;
            }

            id = R.id.rl_recent_task;
            RadiusRelativeLayout rlRecentTask = ViewBindings.findChildViewById(rootView, R.id.rl_recent_task);
            if (rlRecentTask == null) {
                break missingId;
            }

            // Assigned as a ConstraintLayout, so a RelativeLayout under this id would throw
            // ClassCastException here rather than break out.
            id = com.prilaren.hpe.R.id.rl_top_bar;
            ConstraintLayout rlTopBar = ViewBindings.findChildViewById(rootView, com.prilaren.hpe.R.id.rl_top_bar);
            if (rlTopBar == null) {
                break missingId;
            }

            id = R.id.rl_use_bt;
            RadiusRelativeLayout rlUseBt = ViewBindings.findChildViewById(rootView, R.id.rl_use_bt);
            if (rlUseBt == null) {
                break missingId;
            }

            id = R.id.tv_hd;
            AppUIRegularTextView tvHd = ViewBindings.findChildViewById(rootView, R.id.tv_hd);
            if (tvHd == null) {
                break missingId;
            }

            id = R.id.tv_hd_left_time_tip;
            AppUISemiBoldTextView tvHdLeftTimeTip = ViewBindings.findChildViewById(rootView, R.id.tv_hd_left_time_tip);
            if (tvHdLeftTimeTip == null) {
                break missingId;
            }

            id = R.id.tv_higher_quality;
            AppUIMediumTextView tvHigherQuality = ViewBindings.findChildViewById(rootView, R.id.tv_higher_quality);
            if (tvHigherQuality == null) {
                break missingId;
            }

            id = R.id.tv_hint_1;
            AppUIMediumTextView tvHint1 = ViewBindings.findChildViewById(rootView, R.id.tv_hint_1);
            if (tvHint1 == null) {
                break missingId;
            }

            id = R.id.tv_mode_tips;
            AppUIRegularTextView tvModeTips = ViewBindings.findChildViewById(rootView, R.id.tv_mode_tips);
            if (tvModeTips == null) {
                break missingId;
            }

            id = R.id.tv_uhd;
            AppUIRegularTextView tvUhd = ViewBindings.findChildViewById(rootView, R.id.tv_uhd);
            if (tvUhd == null) {
                break missingId;
            }

            id = R.id.tv_ultra_hd;
            AppUISemiBoldTextView tvUltraHd = ViewBindings.findChildViewById(rootView, R.id.tv_ultra_hd);
            if (tvUltraHd == null) {
                break missingId;
            }

            id = R.id.tv_use_it_now;
            AppUIMediumTextView tvUseItNow = ViewBindings.findChildViewById(rootView, R.id.tv_use_it_now);
            if (tvUseItNow == null) {
                break missingId;
            }

            // Reached only when all twenty-five lookups succeed. The argument order must match the
            // constructor's parameter list, because several adjacent parameters share a type and a
            // swap would still compile.
            return new ActivityEnhanceIntroduceBinding((ConstraintLayout) rootView, clHd, clUhd,
                    ivBack, ivHd, ivRecentTaskDot, ivTask, ivUhd, ivVipIcon, llMode, llModeOption,
                    llPortraitHd, llUltraHd, playerView, rlAdBanner, rlRecentTask, rlTopBar,
                    rlUseBt, tvHd, tvHdLeftTimeTip, tvHigherQuality, tvHint1, tvModeTips, tvUhd,
                    tvUltraHd, tvUseItNow);
        }
        // id holds the last value set before the break, which is the failed lookup. For an absent
        // tv_use_it_now, the message reads "Missing required view with ID:" followed by the
        // package-qualified name ending in id/tv_use_it_now. getResourceName throws
        // Resources.NotFoundException for an unknown id.
        String missingId = rootView.getResources().getResourceName(id);
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        // A null result contradicts @NonNull and is returned only when NullChecks.throwNullPointer does not throw.
        return null;
    }
}
