/*
 * Binds the edit page's top menu. inflate builds R.layout.activity_edit_top_menu, optionally adds
 * it to a parent, and hands the root to bind. bind finds fifteen required children under the
 * RelativeLayout root, casts each one to its declared type, and passes them to the private
 * constructor. Thirteen ids come from the imported R class, and iv_back and rl_top_bar come from
 * another. Both ivBack/ivExport and ivDemoBack/ivDemoExport, plus rlDemoTopMenu, are required, so
 * a layout without either group cannot be bound.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityEditTopMenuBinding implements ViewBinding {
    /**
     * bind casts the inflated root to RelativeLayout, so the layout's root element must be a
     * RelativeLayout or a subclass.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView btnQuickStart;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivBtnEditSetting;

    @NonNull
    public final ImageView ivDemoBack;

    @NonNull
    public final ImageView ivDemoExport;

    @NonNull
    public final ImageView ivExport;

    @NonNull
    public final ImageView ivIconAlviTra;

    @NonNull
    public final ImageView ivTitle;

    @NonNull
    public final ImageView ivTitleVip;

    @NonNull
    public final ImageView ivTutorial;

    @NonNull
    public final RelativeLayout rlCommonPanel;

    @NonNull
    public final RelativeLayout rlDemoTopMenu;

    @NonNull
    public final RelativeLayout rlTopBar;

    /**
     * tvDebug is as required as any other field. bind stops with the missing-view path if the
     * layout lacks tv_debug.
     */
    @NonNull
    public final TextView tvDebug;

    /**
     * Typed as AppUIRegularTextView, unlike tvDebug, which is a plain TextView. The layout element
     * under tv_top_before must be that class or a subclass.
     */
    @NonNull
    public final AppUIRegularTextView tvTopBefore;

    /**
     * Takes fifteen children plus the root, in the same order bind finds them. Only bind calls
     * this, after every lookup has succeeded.
     */
    private ActivityEditTopMenuBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView btnQuickStart, @NonNull ImageView ivBack,
            @NonNull ImageView ivBtnEditSetting, @NonNull ImageView ivDemoBack,
            @NonNull ImageView ivDemoExport, @NonNull ImageView ivExport,
            @NonNull ImageView ivIconAlviTra, @NonNull ImageView ivTitle,
            @NonNull ImageView ivTitleVip, @NonNull ImageView ivTutorial,
            @NonNull RelativeLayout rlCommonPanel, @NonNull RelativeLayout rlDemoTopMenu,
            @NonNull RelativeLayout rlTopBar, @NonNull TextView tvDebug,
            @NonNull AppUIRegularTextView tvTopBefore) {
        this.rootView = rootView;
        this.btnQuickStart = btnQuickStart;
        this.ivBack = ivBack;
        this.ivBtnEditSetting = ivBtnEditSetting;
        this.ivDemoBack = ivDemoBack;
        this.ivDemoExport = ivDemoExport;
        this.ivExport = ivExport;
        this.ivIconAlviTra = ivIconAlviTra;
        this.ivTitle = ivTitle;
        this.ivTitleVip = ivTitleVip;
        this.ivTutorial = ivTutorial;
        this.rlCommonPanel = rlCommonPanel;
        this.rlDemoTopMenu = rlDemoTopMenu;
        this.rlTopBar = rlTopBar;
        this.tvDebug = tvDebug;
        this.tvTopBefore = tvTopBefore;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEditTopMenuBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so placing getRoot() in a hierarchy is left to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEditTopMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes inflate return the layout root rather than the parent. Attaching, if wanted,
        // happens separately through addView.
        View root = inflater.inflate(R.layout.activity_edit_top_menu, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEditTopMenuBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one leaves the block.
        int id;
        // With fifteen lookups in a fixed order, only the first missing id is reported. If both
        // iv_export and tv_debug were absent, id would hold R.id.iv_export and tv_debug would
        // never be searched.
        missingId: {
            id = R.id.btn_quick_start;
            ImageView btnQuickStart = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (btnQuickStart == null) {
                break missingId;
            }

            // Unlike the neighbouring ids, iv_back and rl_top_bar come from the com.prilaren.hpe
            // R class; renaming them in the app's layout alone will not satisfy these lookups.
            id = com.prilaren.hpe.R.id.iv_back;
            ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_btn_edit_setting;
            ImageView ivBtnEditSetting = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBtnEditSetting == null) {
                break missingId;
            }

            id = R.id.iv_demo_back;
            ImageView ivDemoBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivDemoBack == null) {
                break missingId;
            }

            id = R.id.iv_demo_export;
            ImageView ivDemoExport = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivDemoExport == null) {
                break missingId;
            }

            id = R.id.iv_export;
            ImageView ivExport = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivExport == null) {
                break missingId;
            }

            // The lookup goes by iv_icon_export_vip while the field is named ivIconAlviTra.
            // Renaming either one does not change the other.
            id = R.id.iv_icon_export_vip;
            ImageView ivIconAlviTra = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivIconAlviTra == null) {
                break missingId;
            }

            id = R.id.iv_title;
            ImageView ivTitle = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivTitle == null) {
                break missingId;
            }

            id = R.id.iv_title_vip;
            ImageView ivTitleVip = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivTitleVip == null) {
                break missingId;
            }

            id = R.id.iv_tutorial;
            ImageView ivTutorial = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivTutorial == null) {
                break missingId;
            }

            id = R.id.rl_common_panel;
            RelativeLayout rlCommonPanel = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlCommonPanel == null) {
                break missingId;
            }

            // rl_demo_top_menu is resolved from the imported R class. Views found before it are
            // dropped if it is missing.
            id = R.id.rl_demo_top_menu;
            RelativeLayout rlDemoTopMenu = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlDemoTopMenu == null) {
                break missingId;
            }

            id = com.prilaren.hpe.R.id.rl_top_bar;
            RelativeLayout rlTopBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlTopBar == null) {
                break missingId;
            }

            id = R.id.tv_debug;
            TextView tvDebug = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDebug == null) {
                break missingId;
            }

            // tv_top_before is the last lookup, so it is reported only when the other fourteen
            // children exist.
            id = R.id.tv_top_before;
            AppUIRegularTextView tvTopBefore = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTopBefore == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout only after all lookups succeed. A root of another
            // type gives a ClassCastException, not a missing-view message.
            return new ActivityEditTopMenuBinding((RelativeLayout) rootView, btnQuickStart, ivBack,
                    ivBtnEditSetting, ivDemoBack, ivDemoExport, ivExport, ivIconAlviTra, ivTitle,
                    ivTitleVip, ivTutorial, rlCommonPanel, rlDemoTopMenu, rlTopBar, tvDebug,
                    tvTopBefore);
        }
        // getResourceName turns the failed id into its full package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        // Returns null on failure despite the NonNull annotation, unless the NullChecks.throwNullPointer call throws.
        return null;
    }
}
