/*
 * Binds the HSV picker third level menu, with a ConstraintLayout root, to typed fields for the hue
 * bar and its indicator, the saturation and value picker with its bubble, the hex color label and
 * its background, cancel and done icons, a bottom bar and a divider. The inflate overloads create
 * the tree and call bind. bind looks up the ten children in a fixed order and creates an instance
 * only when all are found. Otherwise it passes the first missing view's resource name to
 * NullChecks.throwNullPointer.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneGrading.view.BubbleView;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.thirdLevel.hsvPicker.SVPickerView;
import com.weltetec.depthEditor.app.page.purchase.view.RoundRectImageView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageEditThirdLevelMenuHsvPickerViewBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ImageView hueBar;

    public final ImageView hueBarIndicator;

    public final ImageView ivCancel;

    public final ImageView ivDone;

    public final RelativeLayout rlBottomBar;

    /**
     * This BubbleView is the one from the tune grading package; bind casts the child with id
     * sv_bubble_view to that class.
     */
    public final BubbleView svBubbleView;

    public final SVPickerView svPickerView;

    public final AppUIRegularTextView tvColorHexString;

    public final View vDivideLine;

    /**
     * The field is typed RoundRectImageView despite its v prefix, so the layout element with this
     * id must be that class or a subclass for the cast in bind to succeed.
     */
    public final RoundRectImageView vHexStringBgColor;

    private PageEditThirdLevelMenuHsvPickerViewBinding(ConstraintLayout rootView,
                                                       ImageView hueBar, ImageView hueBarIndicator, ImageView ivCancel,
                                                       ImageView ivDone, RelativeLayout rlBottomBar,
                                                       BubbleView svBubbleView, SVPickerView svPickerView,
                                                       AppUIRegularTextView tvColorHexString, View vDivideLine,
                                                       RoundRectImageView vHexStringBgColor) {
        this.rootView = rootView;
        this.hueBar = hueBar;
        this.hueBarIndicator = hueBarIndicator;
        this.ivCancel = ivCancel;
        this.ivDone = ivDone;
        this.rlBottomBar = rlBottomBar;
        this.svBubbleView = svBubbleView;
        this.svPickerView = svPickerView;
        this.tvColorHexString = tvColorHexString;
        this.vDivideLine = vDivideLine;
        this.vHexStringBgColor = vHexStringBgColor;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static PageEditThirdLevelMenuHsvPickerViewBinding inflate(
            LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PageEditThirdLevelMenuHsvPickerViewBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The tree is inflated without attaching it; attaching happens in the next step only when
        // requested, and that step needs a non-null parent.
        View root = inflater.inflate(R.layout.page_edit_third_level_menu_hsv_picker_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PageEditThirdLevelMenuHsvPickerViewBinding bind(View rootView) {
        int id;
        // The order matters only for error reporting: the labeled block exits on the first null.
        // For example, if hue_bar is present but both hue_bar_indicator and sv_picker_view are
        // missing, the message names hue_bar_indicator.
        missingId: {
            id = R.id.hue_bar;
            ImageView hueBar = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (hueBar == null) {
                break missingId;
            }

            id = R.id.hue_bar_indicator;
            ImageView hueBarIndicator = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (hueBarIndicator == null) {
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

            id = R.id.rl_bottom_bar;
            RelativeLayout rlBottomBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlBottomBar == null) {
                break missingId;
            }

            id = R.id.sv_bubble_view;
            // A view found under this id but of another class throws ClassCastException here, not
            // the missing-view message.
            BubbleView svBubbleView = (BubbleView) ViewBindings.findChildViewById(rootView, id);
            if (svBubbleView == null) {
                break missingId;
            }

            id = R.id.sv_picker_view;
            SVPickerView svPickerView = (SVPickerView) ViewBindings.findChildViewById(rootView, id);
            if (svPickerView == null) {
                break missingId;
            }

            id = R.id.tv_color_hex_string;
            AppUIRegularTextView tvColorHexString = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvColorHexString == null) {
                break missingId;
            }

            id = R.id.v_divide_line;
            // vDivideLine stays a plain View, so this lookup can fail only by being absent.
            View vDivideLine = ViewBindings.findChildViewById(rootView, id);
            if (vDivideLine == null) {
                break missingId;
            }

            id = R.id.v_hex_string_bg_color;
            RoundRectImageView vHexStringBgColor = (RoundRectImageView) ViewBindings.findChildViewById(rootView, id);
            if (vHexStringBgColor == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after all ten lookups succeed.
            return new PageEditThirdLevelMenuHsvPickerViewBinding((ConstraintLayout) rootView, hueBar,
                    hueBarIndicator, ivCancel, ivDone, rlBottomBar, svBubbleView, svPickerView, tvColorHexString,
                    vDivideLine, vHexStringBgColor);
        }
        // Because id is reassigned before every search, it holds the failed child's id when
        // control reaches this line.
        String missingId = rootView.getResources().getResourceName(id);
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        // This line is needed for the method to compile; normal callers receive a fully populated
        // binding.
        return null;
    }
}
