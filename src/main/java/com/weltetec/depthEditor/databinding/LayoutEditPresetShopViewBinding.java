/*
 * Binds layout_edit_preset_shop_view to typed fields covering layouts, ImageViews, two
 * RecyclerViews, text views of two classes and two plain Views. inflate inflates the layout and
 * hands the root to bind. bind checks each required child in a nested chain and builds the binding
 * only when none is null. Otherwise it resolves the first absent child's ID to a resource name and
 * reports it through NullChecks.throwNullPointer. getRoot then returns the ConstraintLayout root
 * bind received.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for layout_edit_preset_shop_view. It mixes IDs from the app's R with iv_back, rl_top_bar
 * and tv_title-style IDs from com.prilaren.hpe.R, so those views must carry that library's IDs in
 * the layout.
 */
public final class LayoutEditPresetShopViewBinding implements ViewBinding {

    /**
     * The view passed to bind, cast to ConstraintLayout in the success branch. getRoot returns it.
     */
    private final ConstraintLayout rootView;

    /**
     * Each public field is final and never null once constructed, because only bind calls the
     * private constructor, and only after checking every value.
     */
    public final ConstraintLayout clVip;

    public final ImageView ivBack;

    public final ImageView ivPreview;

    public final ImageView ivTopTitle;

    public final ImageView ivVip;

    public final LinearLayout llResourceSwitch;

    public final LinearLayout llVip;

    public final RelativeLayout rlTopBar;

    public final RecyclerView rvPreset;

    public final RecyclerView rvPresetGroup;

    public final AppUIRegularTextView tvResourceAll;

    public final AppUIRegularTextView tvResourcePro;

    public final AppUIMediumTextView tvVipText;

    /**
     * Typed as plain View, so bind assigns these without a cast and any view class under
     * v_all_underline or v_pro_underline is accepted.
     */
    public final View vAllUnderline;

    public final View vProUnderline;

    /**
     * The argument order in bind must match this list. Four ImageView parameters and several
     * same-typed pairs mean a reordering still compiles but wires views to the wrong fields.
     */
    private LayoutEditPresetShopViewBinding(ConstraintLayout rootView, ConstraintLayout clVip,
            ImageView ivBack, ImageView ivPreview, ImageView ivTopTitle,
            ImageView ivVip, LinearLayout llResourceSwitch, LinearLayout llVip,
            RelativeLayout rlTopBar, RecyclerView rvPreset, RecyclerView rvPresetGroup,
            AppUIRegularTextView tvResourceAll, AppUIRegularTextView tvResourcePro,
            AppUIMediumTextView tvVipText, View vAllUnderline, View vProUnderline) {
        this.rootView = rootView;
        this.clVip = clVip;
        this.ivBack = ivBack;
        this.ivPreview = ivPreview;
        this.ivTopTitle = ivTopTitle;
        this.ivVip = ivVip;
        this.llResourceSwitch = llResourceSwitch;
        this.llVip = llVip;
        this.rlTopBar = rlTopBar;
        this.rvPreset = rvPreset;
        this.rvPresetGroup = rvPresetGroup;
        this.tvResourceAll = tvResourceAll;
        this.tvResourcePro = tvResourcePro;
        this.tvVipText = tvVipText;
        this.vAllUnderline = vAllUnderline;
        this.vProUnderline = vProUnderline;
    }

    /**
     * Lookups run in field order from cl_vip to v_pro_underline, each nested in the previous
     * success branch, so only the first missing child is reported. For example, if both
     * rv_preset_group and tv_vip_text are absent, the chain stops at rv_preset_group and id
     * becomes R.id.rv_preset_group. tv_vip_text is never looked up in that case.
     */
    public static LayoutEditPresetShopViewBinding bind(View view) {
        // Receives the full package:type/entry name from getResourceName for the child that
        // failed, just before it is reported.
        String missingId;
        // Set in exactly one failure branch to the ID looked up there. Depending on which lookup
        // failed, it may come from the app R class or from com.prilaren.hpe.R.
        int id;
        ConstraintLayout clVip = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.cl_vip);
        if (clVip != null) {
            // This ID comes from com.prilaren.hpe.R, not the app R. Renaming it in the app layout
            // alone would make this lookup fail.
            ImageView ivBack = (ImageView) ViewBindings.findChildViewById(view, com.prilaren.hpe.R.id.iv_back);
            if (ivBack != null) {
                ImageView ivPreview = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_preview);
                if (ivPreview != null) {
                    ImageView ivTopTitle = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_top_title);
                    if (ivTopTitle != null) {
                        ImageView ivVip = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_vip);
                        if (ivVip != null) {
                            LinearLayout llResourceSwitch = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_resource_switch);
                            if (llResourceSwitch != null) {
                                LinearLayout llVip = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_vip);
                                if (llVip != null) {
                                    // rl_top_bar is also resolved from com.prilaren.hpe.R, and
                                    // the matching failure branch must use the same class or the
                                    // reported name would be wrong.
                                    RelativeLayout rlTopBar = (RelativeLayout) ViewBindings.findChildViewById(view, com.prilaren.hpe.R.id.rl_top_bar);
                                    if (rlTopBar != null) {
                                        RecyclerView rvPreset = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rv_preset);
                                        if (rvPreset != null) {
                                            RecyclerView rvPresetGroup = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rv_preset_group);
                                            if (rvPresetGroup != null) {
                                                AppUIRegularTextView tvResourceAll = (AppUIRegularTextView) ViewBindings.findChildViewById(view, R.id.tv_resource_all);
                                                if (tvResourceAll != null) {
                                                    AppUIRegularTextView tvResourcePro = (AppUIRegularTextView) ViewBindings.findChildViewById(view, R.id.tv_resource_pro);
                                                    if (tvResourcePro != null) {
                                                        AppUIMediumTextView tvVipText = (AppUIMediumTextView) ViewBindings.findChildViewById(view, R.id.tv_vip_text);
                                                        if (tvVipText != null) {
                                                            // No cast is needed, since findChildViewById already
                                                            // returns View, which matches the field type.
                                                            View vAllUnderline = ViewBindings.findChildViewById(view, R.id.v_all_underline);
                                                            if (vAllUnderline != null) {
                                                                View vProUnderline = ViewBindings.findChildViewById(view, R.id.v_pro_underline);
                                                                if (vProUnderline != null) {
                                                                    // view is cast to ConstraintLayout only once every
                                                                    // child is found. A root of another type therefore
                                                                    // ends in ClassCastException here, not in the
                                                                    // missing-view report.
                                                                    return new LayoutEditPresetShopViewBinding((ConstraintLayout) view,
                                                                            clVip, ivBack, ivPreview, ivTopTitle, ivVip,
                                                                            llResourceSwitch, llVip, rlTopBar, rvPreset,
                                                                            rvPresetGroup, tvResourceAll, tvResourcePro, tvVipText,
                                                                            vAllUnderline, vProUnderline);
                                                                }
                                                                id = R.id.v_pro_underline;
                                                            } else {
                                                                id = R.id.v_all_underline;
                                                            }
                                                        } else {
                                                            id = R.id.tv_vip_text;
                                                        }
                                                    } else {
                                                        id = R.id.tv_resource_pro;
                                                    }
                                                } else {
                                                    id = R.id.tv_resource_all;
                                                }
                                            } else {
                                                id = R.id.rv_preset_group;
                                            }
                                        } else {
                                            id = R.id.rv_preset;
                                        }
                                    } else {
                                        id = com.prilaren.hpe.R.id.rl_top_bar;
                                    }
                                } else {
                                    id = R.id.ll_vip;
                                }
                            } else {
                                id = R.id.ll_resource_switch;
                            }
                        } else {
                            id = R.id.iv_vip;
                        }
                    } else {
                        id = R.id.iv_top_title;
                    }
                } else {
                    id = R.id.iv_preview;
                }
            } else {
                // Matches the class used for the iv_back lookup, so the name reported is the name
                // of the ID that was actually searched for.
                id = com.prilaren.hpe.R.id.iv_back;
            }
        } else {
            id = R.id.cl_vip;
        }
        // Resolved through the root view's Resources, so the message carries the readable resource
        // name instead of the raw integer ID.
        missingId = view.getResources().getResourceName(id);
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }

    public static LayoutEditPresetShopViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutEditPresetShopViewBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching. The root is added to parent below only when attachToParent
        // is true, and that case needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_edit_preset_shop_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        // Returns the ConstraintLayout captured by bind, so callers get the concrete type without
        // casting.
        return rootView;
    }
}
