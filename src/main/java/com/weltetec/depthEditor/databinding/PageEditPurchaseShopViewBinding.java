/*
 * Gives typed access to the purchase shop page, page_edit_purchase_shop_view. It binds an
 * enjoy-all ConstraintLayout, back and title ImageViews, resource-switch and unlock LinearLayouts,
 * a top-bar RelativeLayout, a RecyclerView, a discount ImageView, two resource labels, a VIP text
 * view and two underline Views. inflate builds the tree and optionally attaches it. bind then
 * resolves all thirteen children one by one and stops at the first id not found, so only a
 * complete set reaches the private constructor.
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

public final class PageEditPurchaseShopViewBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final ConstraintLayout clEnjoyAll;

    public final ImageView ivBack;

    public final ImageView ivTopTitle;

    public final LinearLayout llResourceSwitch;

    public final LinearLayout llUnlock;

    public final RelativeLayout rlTopBar;

    public final RecyclerView rv;

    /**
     * Typed as an ImageView, not a text view. The view under tv_discount must be an ImageView, or
     * bind throws ClassCastException at its assignment.
     */
    public final ImageView tvDiscount;

    public final AppUIRegularTextView tvResourceAll;

    public final AppUIRegularTextView tvResourcePro;

    public final AppUIMediumTextView tvVipText;

    /**
     * vAllUnderline and vProUnderline are plain Views, so any view type under their ids binds.
     */
    public final View vAllUnderline;

    public final View vProUnderline;

    /**
     * Parameter order matches the order in which bind looks up the children. Swapping two
     * same-typed arguments, such as the two underline Views or the two resource labels, would
     * compile but bind the wrong views.
     */
    private PageEditPurchaseShopViewBinding(RelativeLayout rootView, ConstraintLayout clEnjoyAll,
            ImageView ivBack, ImageView ivTopTitle, LinearLayout llResourceSwitch, LinearLayout llUnlock,
            RelativeLayout rlTopBar, RecyclerView rv, ImageView tvDiscount,
            AppUIRegularTextView tvResourceAll, AppUIRegularTextView tvResourcePro,
            AppUIMediumTextView tvVipText, View vAllUnderline, View vProUnderline) {
        this.rootView = rootView;
        this.clEnjoyAll = clEnjoyAll;
        this.ivBack = ivBack;
        this.ivTopTitle = ivTopTitle;
        this.llResourceSwitch = llResourceSwitch;
        this.llUnlock = llUnlock;
        this.rlTopBar = rlTopBar;
        this.rv = rv;
        this.tvDiscount = tvDiscount;
        this.tvResourceAll = tvResourceAll;
        this.tvResourcePro = tvResourcePro;
        this.tvVipText = tvVipText;
        this.vAllUnderline = vAllUnderline;
        this.vProUnderline = vProUnderline;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static PageEditPurchaseShopViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PageEditPurchaseShopViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.page_edit_purchase_shop_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PageEditPurchaseShopViewBinding bind(View rootView) {
        // Breaks out with id set to the first missing child view.
        int id;
        missingId: {
            id = R.id.cl_enjoy_all;
            ConstraintLayout clEnjoyAll = ViewBindings.findChildViewById(rootView, id);
            if (clEnjoyAll == null) {
                break missingId;
            }

            // This id comes from the com.prilaren.hpe R class, not the app's R. The lookup only
            // compares integers, so the inflated layout must carry that same id value.
            id = com.prilaren.hpe.R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_top_title;
            ImageView ivTopTitle = ViewBindings.findChildViewById(rootView, id);
            if (ivTopTitle == null) {
                break missingId;
            }

            id = R.id.ll_resource_switch;
            LinearLayout llResourceSwitch = ViewBindings.findChildViewById(rootView, id);
            if (llResourceSwitch == null) {
                break missingId;
            }

            id = R.id.ll_unlock;
            LinearLayout llUnlock = ViewBindings.findChildViewById(rootView, id);
            if (llUnlock == null) {
                break missingId;
            }

            // Also drawn from com.prilaren.hpe.R, like iv_back.
            id = com.prilaren.hpe.R.id.rl_top_bar;
            RelativeLayout rlTopBar = ViewBindings.findChildViewById(rootView, id);
            if (rlTopBar == null) {
                break missingId;
            }

            // Lookup order fixes which id the failure names: with both rv and tv_vip_text missing,
            // id holds rv when the block exits.
            id = R.id.rv;
            RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
            if (rv == null) {
                break missingId;
            }

            id = R.id.tv_discount;
            ImageView tvDiscount = ViewBindings.findChildViewById(rootView, id);
            if (tvDiscount == null) {
                break missingId;
            }

            id = R.id.tv_resource_all;
            AppUIRegularTextView tvResourceAll = ViewBindings.findChildViewById(rootView, id);
            if (tvResourceAll == null) {
                break missingId;
            }

            id = R.id.tv_resource_pro;
            AppUIRegularTextView tvResourcePro = ViewBindings.findChildViewById(rootView, id);
            if (tvResourcePro == null) {
                break missingId;
            }

            id = R.id.tv_vip_text;
            AppUIMediumTextView tvVipText = ViewBindings.findChildViewById(rootView, id);
            if (tvVipText == null) {
                break missingId;
            }

            id = R.id.v_all_underline;
            View vAllUnderline = ViewBindings.findChildViewById(rootView, id);
            if (vAllUnderline == null) {
                break missingId;
            }

            id = R.id.v_pro_underline;
            View vProUnderline = ViewBindings.findChildViewById(rootView, id);
            if (vProUnderline == null) {
                break missingId;
            }

            // Reached only after all thirteen lookups succeed; the root cast requires a
            // RelativeLayout.
            return new PageEditPurchaseShopViewBinding((RelativeLayout) rootView, clEnjoyAll, ivBack,
                    ivTopTitle, llResourceSwitch, llUnlock, rlTopBar, rv, tvDiscount, tvResourceAll,
                    tvResourcePro, tvVipText, vAllUnderline, vProUnderline);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Should throwNullPointer return, the method returns null, so a caller of bind or inflate
        // would get null instead of a binding.
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
