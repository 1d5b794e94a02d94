/*
 * Binds the nine required child views of the page_edit_second_level_menu_lens_mn_lens_flare_normal
 * layout, whose root is a ConstraintLayout, to typed fields. inflate builds the layout and passes
 * its root to bind. bind looks up each id in order and stops at the first one not found, reporting
 * it by resource name. Otherwise it casts the root and builds the binding through the private
 * constructor.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView;
import com.prilaren.aecommon.text.AppUILightTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageEditSecondLevelMenuLensMnLensFlareNormalBinding implements ViewBinding {
    /**
     * Layout root returned by getRoot. bind casts the passed view to ConstraintLayout, so a root
     * of another class throws ClassCastException.
     */
    private final ConstraintLayout rootView;

    public final AppUILightTextView btnReset;

    public final ImageView ivCancel;

    public final ImageView ivDone;

    public final RelativeLayout rlHueAdjust;

    public final AccurateOKRuleView ruleView;

    public final RecyclerView rvTab;

    /**
     * A plain SeekBar; the layout's sb_hue view must be a SeekBar or a subclass of it for the cast
     * in bind to succeed.
     */
    public final SeekBar sbHue;

    public final AppUILightTextView tvTitle;

    public final View vDivideLine;

    /**
     * Private, so bind is the only way to obtain an instance, and it supplies every field after
     * its null check.
     */
    private PageEditSecondLevelMenuLensMnLensFlareNormalBinding(
            ConstraintLayout rootView, AppUILightTextView btnReset,
            ImageView ivCancel, ImageView ivDone,
            RelativeLayout rlHueAdjust, AccurateOKRuleView ruleView,
            RecyclerView rvTab, SeekBar sbHue,
            AppUILightTextView tvTitle, View vDivideLine) {
        this.rootView = rootView;
        this.btnReset = btnReset;
        this.ivCancel = ivCancel;
        this.ivDone = ivDone;
        this.rlHueAdjust = rlHueAdjust;
        this.ruleView = ruleView;
        this.rvTab = rvTab;
        this.sbHue = sbHue;
        this.tvTitle = tvTitle;
        this.vDivideLine = vDivideLine;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent and without attaching, so the caller has to add getRoot() to a
     * container.
     */
    public static PageEditSecondLevelMenuLensMnLensFlareNormalBinding inflate(
            LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false. Passing false to the inflater keeps
     * its return value as the layout root, which is then attached by hand if asked.
     */
    public static PageEditSecondLevelMenuLensMnLensFlareNormalBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.page_edit_second_level_menu_lens_mn_lens_flare_normal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Expects the root of this layout. For each id, ViewBindings.findChildViewById searches the
     * root's descendants, not the root itself.
     */
    public static PageEditSecondLevelMenuLensMnLensFlareNormalBinding bind(
            View rootView) {
        // Updated before each lookup so the error path can name the id that failed.
        int id;
        // Exits early on the first null lookup. For example, if rv_tab is missing, id holds
        // R.id.rv_tab, and sb_hue and the later ids are never looked up.
        missingId: {
            id = R.id.btn_reset;
            AppUILightTextView btnReset = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
            if (btnReset == null) {
                break missingId;
            }

            id = R.id.iv_cancel;
            ImageView ivCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivCancel == null) {
                break missingId;
            }

            id = R.id.iv_done;
            ImageView ivDone = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivDone == null) {
                break missingId;
            }

            id = R.id.rl_hue_adjust;
            RelativeLayout rlHueAdjust = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlHueAdjust == null) {
                break missingId;
            }

            id = R.id.rule_view;
            AccurateOKRuleView ruleView = (AccurateOKRuleView) ViewBindings.findChildViewById(rootView, id);
            if (ruleView == null) {
                break missingId;
            }

            id = R.id.rv_tab;
            RecyclerView rvTab = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvTab == null) {
                break missingId;
            }

            id = R.id.sb_hue;
            SeekBar sbHue = (SeekBar) ViewBindings.findChildViewById(rootView, id);
            if (sbHue == null) {
                break missingId;
            }

            // tv_title comes from the com.prilaren.hpe R class, so the layout must use that
            // library's id.
            id = com.prilaren.hpe.R.id.tv_title;
            AppUILightTextView tvTitle = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.v_divide_line;
            View vDivideLine = ViewBindings.findChildViewById(rootView, id);
            if (vDivideLine == null) {
                break missingId;
            }

            // The root is cast here only, after every lookup has succeeded.
            return new PageEditSecondLevelMenuLensMnLensFlareNormalBinding(
                    (ConstraintLayout) rootView, btnReset, ivCancel, ivDone, rlHueAdjust, ruleView,
                    rvTab, sbHue, tvTitle, vDivideLine);
        }
        String missingId = rootView.getResources().getResourceName(id);
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        // Returned only if NullChecks.throwNullPointer does not throw; callers must handle a null binding.
        return null;
    }
}
