/*
 * Binds the quick-start tutorial layout. inflate builds the layout, optionally attaches it to a
 * parent, and hands the root to bind. bind resolves seven required children in a fixed order and
 * then casts the root to the tutorialQuickStart PageRootViewGroup. Every field is final and set
 * once by the private constructor, so the binding always points at the tree it was built from.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltetec.depthEditor.app.page.tutorialQuickStart.PageRootViewGroup;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.hpe.R;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for the quick-start tutorial page; its ids are split between the com.prilaren.hpe R
 * class, imported here, and the app's R class, written out in full.
 */
public final class ActivityEditQuickStartBtnTutorialViewBinding implements ViewBinding {
    /**
     * This is the PageRootViewGroup from the tutorialQuickStart package, not the edit page's class
     * of the same simple name. The layout's root element must be this type or a subclass.
     */
    @NonNull
    private final PageRootViewGroup rootView;

    /**
     * btnOk is cast to AppUIMediumTextView, while tvTip is cast to AppUIRegularTextView. Each cast
     * must match the element used in the layout, or bind throws ClassCastException.
     */
    @NonNull
    public final AppUIMediumTextView btnOk;

    @NonNull
    public final ImageView btnQuickStart;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivTutorial;

    @NonNull
    public final RelativeLayout rlCommonPanel;

    @NonNull
    public final RelativeLayout rlTopBar;

    @NonNull
    public final AppUIRegularTextView tvTip;

    /**
     * Reached only through bind, once all seven lookups have returned non-null views.
     */
    private ActivityEditQuickStartBtnTutorialViewBinding(@NonNull PageRootViewGroup rootView,
            @NonNull AppUIMediumTextView btnOk, @NonNull ImageView btnQuickStart,
            @NonNull ImageView ivBack, @NonNull ImageView ivTutorial,
            @NonNull RelativeLayout rlCommonPanel, @NonNull RelativeLayout rlTopBar,
            @NonNull AppUIRegularTextView tvTip) {
        this.rootView = rootView;
        this.btnOk = btnOk;
        this.btnQuickStart = btnQuickStart;
        this.ivBack = ivBack;
        this.ivTutorial = ivTutorial;
        this.rlCommonPanel = rlCommonPanel;
        this.rlTopBar = rlTopBar;
        this.tvTip = tvTip;
    }

    @Override
    @NonNull
    public PageRootViewGroup getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEditQuickStartBtnTutorialViewBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Passes no parent and no attaching, so the caller must add getRoot() to a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEditQuickStartBtnTutorialViewBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout resource is named in full, because the plain R in this file is the imported
        // one. false keeps inflate returning the layout root instead of the parent.
        View root = inflater.inflate(com.accordion.pro.camera.R.layout.activity_edit_quick_start_btn_tutorial_view, parent, false);
        // parent must be non-null when attachToParent is true, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEditQuickStartBtnTutorialViewBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one leaves the block.
        int id;
        // On failure, id keeps the value from whichever R class supplied it. A missing iv_back
        // leaves the imported R.id.iv_back in id, and the message is built from that resource's
        // name.
        missingId: {
            id = R.id.btn_ok;
            AppUIMediumTextView btnOk = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
            if (btnOk == null) {
                break missingId;
            }

            // btn_quick_start, iv_tutorial, rl_common_panel and tv_tip use the fully qualified R
            // class. btn_ok, iv_back and rl_top_bar use the imported one.
            id = com.accordion.pro.camera.R.id.btn_quick_start;
            ImageView btnQuickStart = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (btnQuickStart == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = com.accordion.pro.camera.R.id.iv_tutorial;
            ImageView ivTutorial = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivTutorial == null) {
                break missingId;
            }

            id = com.accordion.pro.camera.R.id.rl_common_panel;
            RelativeLayout rlCommonPanel = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlCommonPanel == null) {
                break missingId;
            }

            id = R.id.rl_top_bar;
            RelativeLayout rlTopBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlTopBar == null) {
                break missingId;
            }

            id = com.accordion.pro.camera.R.id.tv_tip;
            AppUIRegularTextView tvTip = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            // The root cast happens only after all seven children are found. A root of the wrong
            // type then fails with ClassCastException, not a missing-view message.
            return new ActivityEditQuickStartBtnTutorialViewBinding((PageRootViewGroup) rootView,
                    btnOk, btnQuickStart, ivBack, ivTutorial, rlCommonPanel, rlTopBar, tvTip);
        }
        // id still names the first child not found in the lookup order above.
        String missingId = rootView.getResources().getResourceName(id);
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        // May return null despite the NonNull annotation, unless the NullChecks.throwNullPointer call throws.
        return null;
    }
}
