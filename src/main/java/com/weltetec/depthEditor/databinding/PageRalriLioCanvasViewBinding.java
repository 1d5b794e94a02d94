/*
 * Binds the page_depth_fix_canvas_view layout into a holder with a ConstraintLayout root and
 * nineteen required child views. These include the DepthPickerView, a Lottie tutorial animation,
 * magnify and shrink buttons, a magnifier frame, near, far and preview labels, a gradient bar and
 * four painting border views. Every construction path runs through bind, which looks the views up
 * one by one in a fixed order. It builds the holder only if all of them are present, and otherwise
 * reports the first missing ID. Every field is final and set once in the private constructor,
 * which only bind calls after its null checks, so a holder never holds null views.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.airbnb.lottie.LottieAnimationView;
import com.weltetec.depthEditor.app.page.ralriLio.canvas.DepthPickerView;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageRalriLioCanvasViewBinding implements ViewBinding {
    public final ImageView btnDepthColorTypeSwitch;
    public final ConstraintLayout clMenu;
    /**
     * Cast to the app's DepthPickerView class, so the layout must declare depth_picker_view with
     * that class or bind throws ClassCastException.
     */
    public final DepthPickerView depthPickerView;
    public final ImageView ivBtnMagnify;
    public final ImageView ivBtnShrink;
    /**
     * Bound from R.id.lav_brush_paint_tutorial. The field name and the layout ID differ, so search
     * by the ID when tracing this view in the layout.
     */
    public final LottieAnimationView lavTelraLorTutorial;
    public final FrameLayout magnifierFrameRect;
    public final View paintingIndicator;
    private final ConstraintLayout rootView;
    public final AppUIMediumTextView tvTelraLorTutorial;
    /**
     * Text views here use two classes, AppUIMediumTextView and AppUIRegularTextView. Each cast in
     * bind must match the class the layout declares for that ID, or binding throws
     * ClassCastException.
     */
    public final AppUIMediumTextView tvCloneTip;
    public final AppUIRegularTextView tvRalriLioTip;
    public final AppUIMediumTextView tvFar;
    public final AppUIMediumTextView tvNear;
    public final AppUIRegularTextView tvPreview;
    public final View vGradientBar;
    public final View vPaintingBottomBorder;
    public final View vPaintingEndBorder;
    public final View vPaintingStartBorder;
    public final View vPaintingTopBorder;

    /**
     * Takes the root followed by nineteen views in field order. Six plain View, four
     * AppUIMediumTextView and three ImageView parameters share types, so a misordered call still
     * compiles yet could put the end border into vPaintingStartBorder.
     */
    private PageRalriLioCanvasViewBinding(ConstraintLayout rootView, ImageView btnDepthColorTypeSwitch, ConstraintLayout clMenu, DepthPickerView depthPickerView, ImageView ivBtnMagnify, ImageView ivBtnShrink, LottieAnimationView lavTelraLorTutorial, FrameLayout magnifierFrameRect, View paintingIndicator, AppUIMediumTextView tvTelraLorTutorial, AppUIMediumTextView tvCloneTip, AppUIRegularTextView tvRalriLioTip, AppUIMediumTextView tvFar, AppUIMediumTextView tvNear, AppUIRegularTextView tvPreview, View vGradientBar, View vPaintingBottomBorder, View vPaintingEndBorder, View vPaintingStartBorder, View vPaintingTopBorder) {
        this.rootView = rootView;
        this.btnDepthColorTypeSwitch = btnDepthColorTypeSwitch;
        this.clMenu = clMenu;
        this.depthPickerView = depthPickerView;
        this.ivBtnMagnify = ivBtnMagnify;
        this.ivBtnShrink = ivBtnShrink;
        this.lavTelraLorTutorial = lavTelraLorTutorial;
        this.magnifierFrameRect = magnifierFrameRect;
        this.paintingIndicator = paintingIndicator;
        this.tvTelraLorTutorial = tvTelraLorTutorial;
        this.tvCloneTip = tvCloneTip;
        this.tvRalriLioTip = tvRalriLioTip;
        this.tvFar = tvFar;
        this.tvNear = tvNear;
        this.tvPreview = tvPreview;
        this.vGradientBar = vGradientBar;
        this.vPaintingBottomBorder = vPaintingBottomBorder;
        this.vPaintingEndBorder = vPaintingEndBorder;
        this.vPaintingStartBorder = vPaintingStartBorder;
        this.vPaintingTopBorder = vPaintingTopBorder;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static PageRalriLioCanvasViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only shapes the layout params because attachToRoot is false. The view joins the
     * parent only when attachToParent is true, which needs a non-null parent or addView throws
     * NullPointerException.
     */
    public static PageRalriLioCanvasViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.page_depth_fix_canvas_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Walks nineteen nested null checks. The holder is created only at the innermost level, so any
     * single missing view skips construction and drops through to the error report after the nest.
     */
    public static PageRalriLioCanvasViewBinding bind(View rootView) {
        // id tracks the lookup in progress. For example, if the first ten views are found and
        // tv_depth_fix_tip is missing, id holds R.id.tv_depth_fix_tip when the nest is left, and
        // the eight lookups after it are skipped.
        int id = R.id.btn_depth_color_type_switch;
        ImageView btnDepthColorTypeSwitch = (ImageView) ViewBindings.findChildViewById(rootView, R.id.btn_depth_color_type_switch);
        if (btnDepthColorTypeSwitch != null) {
            id = R.id.cl_menu;
            ConstraintLayout clMenu = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.cl_menu);
            if (clMenu != null) {
                id = R.id.depth_picker_view;
                DepthPickerView depthPickerView = (DepthPickerView) ViewBindings.findChildViewById(rootView, R.id.depth_picker_view);
                if (depthPickerView != null) {
                    id = R.id.iv_btn_magnify;
                    ImageView ivBtnMagnify = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_btn_magnify);
                    if (ivBtnMagnify != null) {
                        id = R.id.iv_btn_shrink;
                        ImageView ivBtnShrink = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_btn_shrink);
                        if (ivBtnShrink != null) {
                            // The order of these lookups decides which ID an error names when
                            // several views are missing. The earliest in this sequence wins,
                            // wherever the views sit in the layout.
                            id = R.id.lav_brush_paint_tutorial;
                            LottieAnimationView lavTelraLorTutorial = (LottieAnimationView) ViewBindings.findChildViewById(rootView, R.id.lav_brush_paint_tutorial);
                            if (lavTelraLorTutorial != null) {
                                id = R.id.magnifier_frame_rect;
                                FrameLayout magnifierFrameRect = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.magnifier_frame_rect);
                                if (magnifierFrameRect != null) {
                                    id = R.id.painting_indicator;
                                    View paintingIndicator = ViewBindings.findChildViewById(rootView, R.id.painting_indicator);
                                    if (paintingIndicator != null) {
                                        id = R.id.tv_brush_paint_tutorial;
                                        AppUIMediumTextView tvTelraLorTutorial = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, R.id.tv_brush_paint_tutorial);
                                        if (tvTelraLorTutorial != null) {
                                            id = R.id.tv_clone_tip;
                                            AppUIMediumTextView tvCloneTip = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, R.id.tv_clone_tip);
                                            if (tvCloneTip != null) {
                                                // tv_depth_fix_tip is stored in tvRalriLioTip,
                                                // another case where the layout ID and field name
                                                // differ.
                                                id = R.id.tv_depth_fix_tip;
                                                AppUIRegularTextView tvRalriLioTip = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, R.id.tv_depth_fix_tip);
                                                if (tvRalriLioTip != null) {
                                                    id = R.id.tv_far;
                                                    AppUIMediumTextView tvFar = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, R.id.tv_far);
                                                    if (tvFar != null) {
                                                        id = R.id.tv_near;
                                                        AppUIMediumTextView tvNear = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, R.id.tv_near);
                                                        if (tvNear != null) {
                                                            id = R.id.tv_preview;
                                                            AppUIRegularTextView tvPreview = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, R.id.tv_preview);
                                                            if (tvPreview != null) {
                                                                id = R.id.v_gradient_bar;
                                                                // Plain View lookups need no cast, so this one and
                                                                // the other five plain View entries fail only when
                                                                // the ID is absent, never on a type mismatch.
                                                                View vGradientBar = ViewBindings.findChildViewById(rootView, R.id.v_gradient_bar);
                                                                if (vGradientBar != null) {
                                                                    id = R.id.v_painting_bottom_border;
                                                                    View vPaintingBottomBorder = ViewBindings.findChildViewById(rootView, R.id.v_painting_bottom_border);
                                                                    if (vPaintingBottomBorder != null) {
                                                                        id = R.id.v_painting_end_border;
                                                                        View vPaintingEndBorder = ViewBindings.findChildViewById(rootView, R.id.v_painting_end_border);
                                                                        if (vPaintingEndBorder != null) {
                                                                            id = R.id.v_painting_start_border;
                                                                            View vPaintingStartBorder = ViewBindings.findChildViewById(rootView, R.id.v_painting_start_border);
                                                                            if (vPaintingStartBorder != null) {
                                                                                id = R.id.v_painting_top_border;
                                                                                View vPaintingTopBorder = ViewBindings.findChildViewById(rootView, R.id.v_painting_top_border);
                                                                                if (vPaintingTopBorder != null) {
                                                                                    // Reached only when all nineteen lookups succeeded.
                                                                                    // The root is cast here, after the children, so a
                                                                                    // root that is not a ConstraintLayout is detected
                                                                                    // only once every child is present.
                                                                                    return new PageRalriLioCanvasViewBinding((ConstraintLayout) rootView, btnDepthColorTypeSwitch, clMenu, depthPickerView, ivBtnMagnify, ivBtnShrink, lavTelraLorTutorial, magnifierFrameRect, paintingIndicator, tvTelraLorTutorial, tvCloneTip, tvRalriLioTip, tvFar, tvNear, tvPreview, vGradientBar, vPaintingBottomBorder, vPaintingEndBorder, vPaintingStartBorder, vPaintingTopBorder);
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName yields the package-qualified form such as "<package>:id/tv_near" rather
        // than the bare integer, which makes the failing ID readable. A null return follows only
        // if throwNullPointer returns.
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }
}
