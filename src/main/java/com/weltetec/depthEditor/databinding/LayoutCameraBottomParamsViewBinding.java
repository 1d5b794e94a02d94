/*
 * Holds typed references to 65 child views of one camera bottom-parameters layout, plus the
 * layout's ConstraintLayout root. Callers can use either inflate overload, which inflates
 * R.layout.layout_camera_bottom_params_view and then calls bind. They can also pass an existing
 * root straight to bind. bind looks up every child by resource ID in a fixed order. It calls the
 * private constructor only when all 65 lookups return a view, so a built instance never has a null
 * field. After construction the object is read-only: every reference is final, and getRoot returns
 * the root so the caller can place it in a parent or window.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.camera.UILayer.bottomMenuView.awbSemicircleView.AWBSemicircleView;
import com.weltetec.depthEditor.app.page.camera.UILayer.bottomMenuView.exposureSemicircleView.ExposureSemicircleView;
import com.weltetec.depthEditor.app.page.camera.UILayer.bottomMenuView.focusSemicircleView.FocusSemicircleView;
import com.weltetec.depthEditor.app.page.camera.UILayer.bottomMenuView.isoSemicircleView.ISOSemicircleView;
import com.weltetec.depthEditor.app.page.camera.UILayer.bottomMenuView.ssSemicircleView.SSSemicircleView;
import com.weltetec.depthEditor.app.page.camera.UILayer.bottomMenuView.zoomSemicircleView.ZoomSemicircleView;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implements the androidx ViewBinding contract, whose single method getRoot lets generic helpers
 * reach the root view. Children are exposed as public final fields rather than getters, so callers
 * read them directly, for example binding.tvIsoNumber. Renaming a field therefore breaks every
 * call site that reads it, and the field type must match the class the layout declares under that
 * ID.
 */
public final class LayoutCameraBottomParamsViewBinding implements ViewBinding {
    /**
     * Each public field is assigned once, in the constructor, from the view bind found under the
     * matching ID. Field and ID differ only in naming style: for example, awbSemicircleView comes
     * from R.id.awb_semicircle_view. The one departure is guideline1, which comes from
     * R.id.guideline_1.
     */
    public final AWBSemicircleView awbSemicircleView;
    /**
     * The cl-prefixed containers are ConstraintLayouts, except clParamsPanel. If a container's
     * class changes in the layout, its field type, constructor parameter and cast in bind must all
     * change together. Otherwise bind throws ClassCastException at run time.
     */
    public final ConstraintLayout clCirclePanel;
    public final ConstraintLayout clExposure;
    public final ConstraintLayout clFocus;
    public final ConstraintLayout clIso;
    public final ConstraintLayout clLensZoom;
    /**
     * Typed LinearLayout even though it shares the cl prefix with the ConstraintLayout fields
     * around it. bind casts R.id.cl_params_panel to LinearLayout, and this field, its constructor
     * parameter and that cast must stay in agreement.
     */
    public final LinearLayout clParamsPanel;
    public final ConstraintLayout clShutterSpeed;
    public final ConstraintLayout clWb;
    /**
     * Comes from its own ID, R.id.cl_wb_continuous, so it is a different view from clWb. Changing
     * one leaves the other as it was; code that updates both must touch each field.
     */
    public final ConstraintLayout clWbContinuous;
    /**
     * Six fields hold project semicircle view classes, under IDs awb_, exposure_, focus_, iso_,
     * ss_ and zoom_semicircle_view. bind casts each found view to that exact class, so the layout
     * must declare that class or a subclass of it under the matching ID.
     */
    public final ExposureSemicircleView exposureSemicircleView;
    public final FocusSemicircleView focusSemicircleView;
    /**
     * bind requires both guidelines to be present like any other child. Removing one from the
     * layout makes every bind fail, even if no code reads the field.
     */
    public final Guideline guideline;
    /**
     * Filled from R.id.guideline_1 through the local guideline2 in bind. Field, ID and local
     * variable are numbered differently, so trace this value by argument position, not by name.
     */
    public final Guideline guideline1;
    public final ISOSemicircleView isoSemicircleView;
    /**
     * Eleven ImageView fields. Each is cast in bind only to ImageView, so any ImageView subclass
     * in the layout is accepted under these IDs without changing this class.
     */
    public final ImageView ivAutoParams;
    public final ImageView ivAutoTone;
    public final ImageView ivEvAutoLogo;
    public final ImageView ivFocusAutoLogo;
    public final ImageView ivIsoAutoLogo;
    public final ImageView ivSaveRecipe;
    public final ImageView ivSsAutoLogo;
    public final ImageView ivWbAutoLogo;
    /**
     * Every Continuous field comes from an ID with a _continuous suffix, looked up right after its
     * plain counterpart. For example, R.id.iv_wb_auto_logo_continuous is the ninth of the eleven
     * ImageView lookups.
     */
    public final ImageView ivWbAutoLogoContinuous;
    public final ImageView ivWbMode;
    public final ImageView ivWbModeContinuous;
    /**
     * Twelve lookups in bind return LinearLayouts: clParamsPanel and the eleven ll-prefixed
     * fields. These are held in the locals linearLayout through linearLayout12, in the same
     * alphabetical order as the fields.
     */
    public final LinearLayout llContinuousParams;
    public final LinearLayout llEvTitle;
    public final LinearLayout llFocusTitle;
    public final LinearLayout llIsoTitle;
    public final LinearLayout llNumber;
    public final LinearLayout llRecipePanel;
    public final LinearLayout llSpeed;
    public final LinearLayout llSsTitle;
    public final LinearLayout llTimer;
    public final LinearLayout llWbTitle;
    public final LinearLayout llWbTitleContinuous;
    /**
     * The four RelativeLayout fields come from the locals relativeLayout through relativeLayout4,
     * in the order they are declared here.
     */
    public final RelativeLayout rlAutoTone;
    public final RelativeLayout rlWbTopTitle;
    public final RelativeLayout rlWbTopTitleContinuous;
    public final RelativeLayout rlZoomQuickPanel;
    /**
     * The only RecyclerView in this binding. bind checks only that it exists and is a
     * RecyclerView; it sets no adapter or layout manager, so whoever holds the binding must set
     * them before the list shows anything.
     */
    public final RecyclerView rvZoomBtn;
    /**
     * The view passed to bind, not a child found by ID, so it needs no ID of its own. It is
     * private and reachable only through getRoot.
     */
    private final ConstraintLayout rootView;
    public final SSSemicircleView ssSemicircleView;
    /**
     * Twenty-one text fields use the project's AppUI text view classes. tvAutoToneTips and
     * tvSaveRecipeTips are AppUIRegularTextView, and the other nineteen are AppUIMediumTextView.
     * bind casts to these exact classes, so swapping a regular text view for a medium one in the
     * layout also requires changing this field type.
     */
    public final AppUIRegularTextView tvAutoToneTips;
    public final AppUIMediumTextView tvAwbNumber;
    public final AppUIMediumTextView tvAwbNumberContinuous;
    public final AppUIMediumTextView tvCircleName;
    public final AppUIMediumTextView tvCircleValue;
    public final AppUIMediumTextView tvExposure;
    public final AppUIMediumTextView tvExposureNumber;
    public final AppUIMediumTextView tvFocus;
    public final AppUIMediumTextView tvFocusMode;
    public final AppUIMediumTextView tvIso;
    public final AppUIMediumTextView tvIsoNumber;
    public final AppUIMediumTextView tvLensZoom;
    public final AppUIMediumTextView tvLensZoomNumber;
    public final AppUIMediumTextView tvNumberValue;
    public final AppUIRegularTextView tvSaveRecipeTips;
    public final AppUIMediumTextView tvShutterSpeed;
    public final AppUIMediumTextView tvShutterSpeedNumber;
    public final AppUIMediumTextView tvSpeedValue;
    public final AppUIMediumTextView tvTimerValue;
    public final AppUIMediumTextView tvWhiteBalance;
    public final AppUIMediumTextView tvWhiteBalanceContinuous;
    /**
     * Last field in the alphabetical sequence and the target of the last lookup in bind.
     */
    public final ZoomSemicircleView zoomSemicircleView;

    /**
     * Private, so bind, directly or through inflate, is the only way to get an instance, and bind
     * passes only views it found and cast. Parameters follow the field order with rootView first.
     * Many neighbours share a type: eleven ImageViews, twelve LinearLayouts and nineteen
     * AppUIMediumTextViews. Swapping two such arguments at the call site compiles silently and
     * wires a field to the wrong view.
     */
    private LayoutCameraBottomParamsViewBinding(ConstraintLayout rootView, AWBSemicircleView awbSemicircleView, ConstraintLayout clCirclePanel, ConstraintLayout clExposure, ConstraintLayout clFocus, ConstraintLayout clIso, ConstraintLayout clLensZoom, LinearLayout clParamsPanel, ConstraintLayout clShutterSpeed, ConstraintLayout clWb, ConstraintLayout clWbContinuous, ExposureSemicircleView exposureSemicircleView, FocusSemicircleView focusSemicircleView, Guideline guideline, Guideline guideline1, ISOSemicircleView isoSemicircleView, ImageView ivAutoParams, ImageView ivAutoTone, ImageView ivEvAutoLogo, ImageView ivFocusAutoLogo, ImageView ivIsoAutoLogo, ImageView ivSaveRecipe, ImageView ivSsAutoLogo, ImageView ivWbAutoLogo, ImageView ivWbAutoLogoContinuous, ImageView ivWbMode, ImageView ivWbModeContinuous, LinearLayout llContinuousParams, LinearLayout llEvTitle, LinearLayout llFocusTitle, LinearLayout llIsoTitle, LinearLayout llNumber, LinearLayout llRecipePanel, LinearLayout llSpeed, LinearLayout llSsTitle, LinearLayout llTimer, LinearLayout llWbTitle, LinearLayout llWbTitleContinuous, RelativeLayout rlAutoTone, RelativeLayout rlWbTopTitle, RelativeLayout rlWbTopTitleContinuous, RelativeLayout rlZoomQuickPanel, RecyclerView rvZoomBtn, SSSemicircleView ssSemicircleView, AppUIRegularTextView tvAutoToneTips, AppUIMediumTextView tvAwbNumber, AppUIMediumTextView tvAwbNumberContinuous, AppUIMediumTextView tvCircleName, AppUIMediumTextView tvCircleValue, AppUIMediumTextView tvExposure, AppUIMediumTextView tvExposureNumber, AppUIMediumTextView tvFocus, AppUIMediumTextView tvFocusMode, AppUIMediumTextView tvIso, AppUIMediumTextView tvIsoNumber, AppUIMediumTextView tvLensZoom, AppUIMediumTextView tvLensZoomNumber, AppUIMediumTextView tvNumberValue, AppUIRegularTextView tvSaveRecipeTips, AppUIMediumTextView tvShutterSpeed, AppUIMediumTextView tvShutterSpeedNumber, AppUIMediumTextView tvSpeedValue, AppUIMediumTextView tvTimerValue, AppUIMediumTextView tvWhiteBalance, AppUIMediumTextView tvWhiteBalanceContinuous, ZoomSemicircleView zoomSemicircleView) {
        // Stored as given with no check here. bind passes the same object it searched, cast to
        // ConstraintLayout.
        this.rootView = rootView;
        // The remaining assignments copy each argument into the field of the same name. No view is
        // changed, so constructing the binding has no visible effect on the layout.
        this.awbSemicircleView = awbSemicircleView;
        this.clCirclePanel = clCirclePanel;
        this.clExposure = clExposure;
        this.clFocus = clFocus;
        this.clIso = clIso;
        this.clLensZoom = clLensZoom;
        this.clParamsPanel = clParamsPanel;
        this.clShutterSpeed = clShutterSpeed;
        this.clWb = clWb;
        this.clWbContinuous = clWbContinuous;
        this.exposureSemicircleView = exposureSemicircleView;
        this.focusSemicircleView = focusSemicircleView;
        this.guideline = guideline;
        this.guideline1 = guideline1;
        this.isoSemicircleView = isoSemicircleView;
        this.ivAutoParams = ivAutoParams;
        this.ivAutoTone = ivAutoTone;
        this.ivEvAutoLogo = ivEvAutoLogo;
        this.ivFocusAutoLogo = ivFocusAutoLogo;
        this.ivIsoAutoLogo = ivIsoAutoLogo;
        this.ivSaveRecipe = ivSaveRecipe;
        this.ivSsAutoLogo = ivSsAutoLogo;
        this.ivWbAutoLogo = ivWbAutoLogo;
        this.ivWbAutoLogoContinuous = ivWbAutoLogoContinuous;
        this.ivWbMode = ivWbMode;
        this.ivWbModeContinuous = ivWbModeContinuous;
        this.llContinuousParams = llContinuousParams;
        this.llEvTitle = llEvTitle;
        this.llFocusTitle = llFocusTitle;
        this.llIsoTitle = llIsoTitle;
        this.llNumber = llNumber;
        this.llRecipePanel = llRecipePanel;
        this.llSpeed = llSpeed;
        this.llSsTitle = llSsTitle;
        this.llTimer = llTimer;
        this.llWbTitle = llWbTitle;
        this.llWbTitleContinuous = llWbTitleContinuous;
        this.rlAutoTone = rlAutoTone;
        this.rlWbTopTitle = rlWbTopTitle;
        this.rlWbTopTitleContinuous = rlWbTopTitleContinuous;
        this.rlZoomQuickPanel = rlZoomQuickPanel;
        this.rvZoomBtn = rvZoomBtn;
        this.ssSemicircleView = ssSemicircleView;
        this.tvAutoToneTips = tvAutoToneTips;
        this.tvAwbNumber = tvAwbNumber;
        this.tvAwbNumberContinuous = tvAwbNumberContinuous;
        this.tvCircleName = tvCircleName;
        this.tvCircleValue = tvCircleValue;
        this.tvExposure = tvExposure;
        this.tvExposureNumber = tvExposureNumber;
        this.tvFocus = tvFocus;
        this.tvFocusMode = tvFocusMode;
        this.tvIso = tvIso;
        this.tvIsoNumber = tvIsoNumber;
        this.tvLensZoom = tvLensZoom;
        this.tvLensZoomNumber = tvLensZoomNumber;
        this.tvNumberValue = tvNumberValue;
        this.tvSaveRecipeTips = tvSaveRecipeTips;
        this.tvShutterSpeed = tvShutterSpeed;
        this.tvShutterSpeedNumber = tvShutterSpeedNumber;
        this.tvSpeedValue = tvSpeedValue;
        this.tvTimerValue = tvTimerValue;
        this.tvWhiteBalance = tvWhiteBalance;
        this.tvWhiteBalanceContinuous = tvWhiteBalanceContinuous;
        // Last assignment. Because every field is final, each reference stays fixed for the life
        // of the binding.
        this.zoomSemicircleView = zoomSemicircleView;
    }

    /**
     * Resolves all 65 children of rootView in a fixed order and builds the binding only when every
     * one is present. Before each search the ID is stored in id, so when a lookup returns null,
     * control falls out of the nested ifs to the error with id still naming that view. Nothing is
     * retried and no partial binding is returned.
     */
    public static LayoutCameraBottomParamsViewBinding bind(View rootView) {
        // id is reassigned before every lookup and read only by the error message after the nested
        // checks. Keeping each assignment ahead of its search is what makes the message name the
        // missing view rather than the one found before it.
        int id = R.id.awb_semicircle_view;
        // ViewBindings.findChildViewById returns null when rootView is not a ViewGroup. Otherwise
        // it calls findViewById on each direct child, so rootView's own ID is never matched. The
        // cast is applied before the null check: a view of another class under this ID throws
        // ClassCastException instead of taking the missing-view path.
        AWBSemicircleView awbSemicircleView = (AWBSemicircleView) ViewBindings.findChildViewById(rootView, id);
        // Each if guards everything after it, so views are checked strictly in this order and the
        // first missing one decides the message. For example, if the layout lacked only cl_focus,
        // the lookups for awb_semicircle_view, cl_circle_panel and cl_exposure would succeed. id
        // would hold R.id.cl_focus when its check failed, and none of the remaining 61 IDs would
        // be searched.
        if (awbSemicircleView != null) {
            id = R.id.cl_circle_panel;
            // Locals are named by type and counter, not by field. constraintLayout becomes
            // clCirclePanel, and constraintLayout2 to constraintLayout8 follow the cl fields in
            // alphabetical order. They skip clParamsPanel, whose view lands in the LinearLayout
            // local.
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout != null) {
                id = R.id.cl_exposure;
                ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                if (constraintLayout2 != null) {
                    id = R.id.cl_focus;
                    ConstraintLayout constraintLayout3 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                    if (constraintLayout3 != null) {
                        id = R.id.cl_iso;
                        ConstraintLayout constraintLayout4 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                        if (constraintLayout4 != null) {
                            id = R.id.cl_lens_zoom;
                            ConstraintLayout constraintLayout5 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                            if (constraintLayout5 != null) {
                                id = R.id.cl_params_panel;
                                // Cast to LinearLayout, which is why the first linearLayout local
                                // belongs to clParamsPanel. The ll-prefixed fields therefore start
                                // at linearLayout2.
                                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                if (linearLayout != null) {
                                    id = R.id.cl_shutter_speed;
                                    ConstraintLayout constraintLayout6 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (constraintLayout6 != null) {
                                        id = R.id.cl_wb;
                                        ConstraintLayout constraintLayout7 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                        if (constraintLayout7 != null) {
                                            id = R.id.cl_wb_continuous;
                                            ConstraintLayout constraintLayout8 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                            if (constraintLayout8 != null) {
                                                id = R.id.exposure_semicircle_view;
                                                ExposureSemicircleView exposureSemicircleView = (ExposureSemicircleView) ViewBindings.findChildViewById(rootView, id);
                                                if (exposureSemicircleView != null) {
                                                    id = R.id.focus_semicircle_view;
                                                    FocusSemicircleView focusSemicircleView = (FocusSemicircleView) ViewBindings.findChildViewById(rootView, id);
                                                    if (focusSemicircleView != null) {
                                                        id = R.id.guideline;
                                                        // Guideline is a View subclass, so findViewById can
                                                        // return it and the same null check applies as for
                                                        // visible children.
                                                        Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
                                                        if (guideline != null) {
                                                            id = R.id.guideline_1;
                                                            // Passed to the constructor in the fifteenth
                                                            // position, right after guideline, so it fills the
                                                            // guideline1 parameter. Counting rootView as first:
                                                            // 1 root, 1 semicircle, 5 ConstraintLayouts, 1
                                                            // LinearLayout, 3 ConstraintLayouts, 2 semicircles,
                                                            // then guideline at 14.
                                                            Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(rootView, id);
                                                            if (guideline2 != null) {
                                                                id = R.id.iso_semicircle_view;
                                                                ISOSemicircleView isoSemicircleView = (ISOSemicircleView) ViewBindings.findChildViewById(rootView, id);
                                                                if (isoSemicircleView != null) {
                                                                    id = R.id.iv_auto_params;
                                                                    // imageView through imageView11 map in order onto
                                                                    // ivAutoParams through ivWbModeContinuous. For
                                                                    // example, imageView6 is found under
                                                                    // R.id.iv_save_recipe and becomes ivSaveRecipe.
                                                                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (imageView != null) {
                                                                        id = R.id.iv_auto_tone;
                                                                        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (imageView2 != null) {
                                                                            id = R.id.iv_ev_auto_logo;
                                                                            ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                            if (imageView3 != null) {
                                                                                id = R.id.iv_focus_auto_logo;
                                                                                ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                if (imageView4 != null) {
                                                                                    id = R.id.iv_iso_auto_logo;
                                                                                    ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (imageView5 != null) {
                                                                                        id = R.id.iv_save_recipe;
                                                                                        ImageView imageView6 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                        if (imageView6 != null) {
                                                                                            id = R.id.iv_ss_auto_logo;
                                                                                            ImageView imageView7 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                            if (imageView7 != null) {
                                                                                                id = R.id.iv_wb_auto_logo;
                                                                                                ImageView imageView8 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (imageView8 != null) {
                                                                                                    id = R.id.iv_wb_auto_logo_continuous;
                                                                                                    ImageView imageView9 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (imageView9 != null) {
                                                                                                        id = R.id.iv_wb_mode;
                                                                                                        ImageView imageView10 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (imageView10 != null) {
                                                                                                            id = R.id.iv_wb_mode_continuous;
                                                                                                            ImageView imageView11 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (imageView11 != null) {
                                                                                                                id = R.id.ll_continuous_params;
                                                                                                                // linearLayout2, found under ll_continuous_params,
                                                                                                                // begins the run of eleven ll lookups. The run ends
                                                                                                                // with linearLayout12 under ll_wb_title_continuous.
                                                                                                                LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (linearLayout2 != null) {
                                                                                                                    id = R.id.ll_ev_title;
                                                                                                                    LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (linearLayout3 != null) {
                                                                                                                        id = R.id.ll_focus_title;
                                                                                                                        LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (linearLayout4 != null) {
                                                                                                                            id = R.id.ll_iso_title;
                                                                                                                            LinearLayout linearLayout5 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if (linearLayout5 != null) {
                                                                                                                                id = R.id.ll_number;
                                                                                                                                LinearLayout linearLayout6 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                if (linearLayout6 != null) {
                                                                                                                                    id = R.id.ll_recipe_panel;
                                                                                                                                    LinearLayout linearLayout7 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                    if (linearLayout7 != null) {
                                                                                                                                        id = R.id.ll_speed;
                                                                                                                                        LinearLayout linearLayout8 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                        if (linearLayout8 != null) {
                                                                                                                                            id = R.id.ll_ss_title;
                                                                                                                                            LinearLayout linearLayout9 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                            if (linearLayout9 != null) {
                                                                                                                                                id = R.id.ll_timer;
                                                                                                                                                LinearLayout linearLayout10 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                if (linearLayout10 != null) {
                                                                                                                                                    id = R.id.ll_wb_title;
                                                                                                                                                    LinearLayout linearLayout11 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                    if (linearLayout11 != null) {
                                                                                                                                                        id = R.id.ll_wb_title_continuous;
                                                                                                                                                        LinearLayout linearLayout12 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                        if (linearLayout12 != null) {
                                                                                                                                                            id = R.id.rl_auto_tone;
                                                                                                                                                            // relativeLayout is rl_auto_tone; relativeLayout2
                                                                                                                                                            // and relativeLayout3 are the two wb top-title
                                                                                                                                                            // containers; relativeLayout4 is
                                                                                                                                                            // rl_zoom_quick_panel.
                                                                                                                                                            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                            if (relativeLayout != null) {
                                                                                                                                                                id = R.id.rl_wb_top_title;
                                                                                                                                                                RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                if (relativeLayout2 != null) {
                                                                                                                                                                    id = R.id.rl_wb_top_title_continuous;
                                                                                                                                                                    RelativeLayout relativeLayout3 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                    if (relativeLayout3 != null) {
                                                                                                                                                                        id = R.id.rl_zoom_quick_panel;
                                                                                                                                                                        RelativeLayout relativeLayout4 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                        if (relativeLayout4 != null) {
                                                                                                                                                                            id = R.id.rv_zoom_btn;
                                                                                                                                                                            // Cast to RecyclerView, so a plain ViewGroup or
                                                                                                                                                                            // another list class under rv_zoom_btn throws
                                                                                                                                                                            // ClassCastException here rather than reaching the
                                                                                                                                                                            // missing-view message.
                                                                                                                                                                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                            if (recyclerView != null) {
                                                                                                                                                                                id = R.id.ss_semicircle_view;
                                                                                                                                                                                SSSemicircleView ssSemicircleView = (SSSemicircleView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                if (ssSemicircleView != null) {
                                                                                                                                                                                    id = R.id.tv_auto_tone_tips;
                                                                                                                                                                                    // The text view lookups mix the two AppUI classes in
                                                                                                                                                                                    // alphabetical ID order, each class with its own
                                                                                                                                                                                    // counter. appUIRegularTextView is tv_auto_tone_tips
                                                                                                                                                                                    // and appUIRegularTextView2 is tv_save_recipe_tips.
                                                                                                                                                                                    // So appUIMediumTextView13 (tv_number_value) is
                                                                                                                                                                                    // followed by appUIRegularTextView2, then
                                                                                                                                                                                    // appUIMediumTextView14 (tv_shutter_speed).
                                                                                                                                                                                    AppUIRegularTextView appUIRegularTextView = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                    if (appUIRegularTextView != null) {
                                                                                                                                                                                        id = R.id.tv_awb_number;
                                                                                                                                                                                        AppUIMediumTextView appUIMediumTextView = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                        if (appUIMediumTextView != null) {
                                                                                                                                                                                            id = R.id.tv_awb_number_continuous;
                                                                                                                                                                                            AppUIMediumTextView appUIMediumTextView2 = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                            if (appUIMediumTextView2 != null) {
                                                                                                                                                                                                id = R.id.tv_circle_name;
                                                                                                                                                                                                AppUIMediumTextView appUIMediumTextView3 = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                if (appUIMediumTextView3 != null) {
                                                                                                                                                                                                    id = R.id.tv_circle_value;
                                                                                                                                                                                                    AppUIMediumTextView appUIMediumTextView4 = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                    if (appUIMediumTextView4 != null) {
                                                                                                                                                                                                        id = R.id.tv_exposure;
                                                                                                                                                                                                        AppUIMediumTextView appUIMediumTextView5 = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                        if (appUIMediumTextView5 != null) {
                                                                                                                                                                                                            id = R.id.tv_exposure_number;
                                                                                                                                                                                                            AppUIMediumTextView appUIMediumTextView6 = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                            if (appUIMediumTextView6 != null) {
                                                                                                                                                                                                                id = R.id.tv_focus;
                                                                                                                                                                                                                AppUIMediumTextView appUIMediumTextView7 = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                if (appUIMediumTextView7 != null) {
                                                                                                                                                                                                                    id = R.id.tv_focus_mode;
                                                                                                                                                                                                                    AppUIMediumTextView appUIMediumTextView8 = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                    if (appUIMediumTextView8 != null) {
                                                                                                                                                                                                                        id = R.id.tv_iso;
                                                                                                                                                                                                                        AppUIMediumTextView appUIMediumTextView9 = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                        if (appUIMediumTextView9 != null) {
                                                                                                                                                                                                                            id = R.id.tv_iso_number;
                                                                                                                                                                                                                            AppUIMediumTextView appUIMediumTextView10 = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                            if (appUIMediumTextView10 != null) {
                                                                                                                                                                                                                                id = R.id.tv_lens_zoom;
                                                                                                                                                                                                                                AppUIMediumTextView appUIMediumTextView11 = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                if (appUIMediumTextView11 != null) {
                                                                                                                                                                                                                                    id = R.id.tv_lens_zoom_number;
                                                                                                                                                                                                                                    AppUIMediumTextView appUIMediumTextView12 = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                    if (appUIMediumTextView12 != null) {
                                                                                                                                                                                                                                        id = R.id.tv_number_value;
                                                                                                                                                                                                                                        AppUIMediumTextView appUIMediumTextView13 = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                        if (appUIMediumTextView13 != null) {
                                                                                                                                                                                                                                            id = R.id.tv_save_recipe_tips;
                                                                                                                                                                                                                                            // Second and last AppUIRegularTextView. It becomes
                                                                                                                                                                                                                                            // tvSaveRecipeTips and is passed between
                                                                                                                                                                                                                                            // appUIMediumTextView13 and appUIMediumTextView14 in
                                                                                                                                                                                                                                            // the constructor call.
                                                                                                                                                                                                                                            AppUIRegularTextView appUIRegularTextView2 = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                            if (appUIRegularTextView2 != null) {
                                                                                                                                                                                                                                                id = R.id.tv_shutter_speed;
                                                                                                                                                                                                                                                AppUIMediumTextView appUIMediumTextView14 = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                                if (appUIMediumTextView14 != null) {
                                                                                                                                                                                                                                                    id = R.id.tv_shutter_speed_number;
                                                                                                                                                                                                                                                    AppUIMediumTextView appUIMediumTextView15 = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                                    if (appUIMediumTextView15 != null) {
                                                                                                                                                                                                                                                        id = R.id.tv_speed_value;
                                                                                                                                                                                                                                                        AppUIMediumTextView appUIMediumTextView16 = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                                        if (appUIMediumTextView16 != null) {
                                                                                                                                                                                                                                                            id = R.id.tv_timer_value;
                                                                                                                                                                                                                                                            AppUIMediumTextView appUIMediumTextView17 = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                                            if (appUIMediumTextView17 != null) {
                                                                                                                                                                                                                                                                id = R.id.tv_white_balance;
                                                                                                                                                                                                                                                                AppUIMediumTextView appUIMediumTextView18 = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                                                if (appUIMediumTextView18 != null) {
                                                                                                                                                                                                                                                                    id = R.id.tv_white_balance_continuous;
                                                                                                                                                                                                                                                                    AppUIMediumTextView appUIMediumTextView19 = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                                                    if (appUIMediumTextView19 != null) {
                                                                                                                                                                                                                                                                        id = R.id.zoom_semicircle_view;
                                                                                                                                                                                                                                                                        // The 65th and last lookup. Only when it succeeds
                                                                                                                                                                                                                                                                        // has every local been null-checked, which is what
                                                                                                                                                                                                                                                                        // the constructor call below relies on.
                                                                                                                                                                                                                                                                        ZoomSemicircleView zoomSemicircleView = (ZoomSemicircleView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                                                        if (zoomSemicircleView != null) {
                                                                                                                                                                                                                                                                            // rootView is cast to ConstraintLayout only here,
                                                                                                                                                                                                                                                                            // after all child lookups. A root of another class
                                                                                                                                                                                                                                                                            // that has every required child throws
                                                                                                                                                                                                                                                                            // ClassCastException at this point rather than
                                                                                                                                                                                                                                                                            // producing the missing-view message. The 66
                                                                                                                                                                                                                                                                            // arguments must stay in the constructor's parameter
                                                                                                                                                                                                                                                                            // order.
                                                                                                                                                                                                                                                                            return new LayoutCameraBottomParamsViewBinding((ConstraintLayout) rootView, awbSemicircleView, constraintLayout, constraintLayout2, constraintLayout3, constraintLayout4, constraintLayout5, linearLayout, constraintLayout6, constraintLayout7, constraintLayout8, exposureSemicircleView, focusSemicircleView, guideline, guideline2, isoSemicircleView, imageView, imageView2, imageView3, imageView4, imageView5, imageView6, imageView7, imageView8, imageView9, imageView10, imageView11, linearLayout2, linearLayout3, linearLayout4, linearLayout5, linearLayout6, linearLayout7, linearLayout8, linearLayout9, linearLayout10, linearLayout11, linearLayout12, relativeLayout, relativeLayout2, relativeLayout3, relativeLayout4, recyclerView, ssSemicircleView, appUIRegularTextView, appUIMediumTextView, appUIMediumTextView2, appUIMediumTextView3, appUIMediumTextView4, appUIMediumTextView5, appUIMediumTextView6, appUIMediumTextView7, appUIMediumTextView8, appUIMediumTextView9, appUIMediumTextView10, appUIMediumTextView11, appUIMediumTextView12, appUIMediumTextView13, appUIRegularTextView2, appUIMediumTextView14, appUIMediumTextView15, appUIMediumTextView16, appUIMediumTextView17, appUIMediumTextView18, appUIMediumTextView19, zoomSemicircleView);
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
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null, because the successful path returns from
        // inside the innermost if. getResourceName turns the stored id into a full name of the
        // form package:type/entry. In the cl_focus example the message would end in id/cl_focus.
        // String.concat appends that name to the fixed prefix.
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        // If throwNullPointer returns normally instead of throwing, bind yields null, and both
        // inflate overloads pass that null straight to their callers.
        return null;
    }

    /**
     * For use when there is no parent. Because LayoutInflater gets no parent, it cannot turn the
     * root's layout_ attributes into LayoutParams. The caller must supply layout params when
     * adding getRoot() to a container.
     */
    public static LayoutCameraBottomParamsViewBinding inflate(LayoutInflater inflater) {
        // Delegates with attachToParent false, so addView is never reached and a null parent is
        // allowed.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout against parent, optionally adds it, then binds. parent may be null only
     * when attachToParent is false; with true and a null parent, parent.addView throws
     * NullPointerException.
     */
    public static LayoutCameraBottomParamsViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater's own attach flag is always false, even when attachToParent is true.
        // Passing parent still lets LayoutInflater build LayoutParams of the parent's type from
        // the root's layout_ attributes. With attach false, inflate returns the inflated root
        // itself; with attach true it would return parent, which bind would search instead of the
        // new root.
        View inflate = inflater.inflate(R.layout.layout_camera_bottom_params_view, parent, false);
        // Attaching is done by hand after inflation. addView appends the root as the last child of
        // parent and uses the LayoutParams already set during inflation.
        if (attachToParent) {
            parent.addView(inflate);
        }
        // bind runs after addView, so when attachToParent is true and a required child is missing,
        // the root is already in parent when the missing-view error is raised.
        return bind(inflate);
    }

    /**
     * Narrows the View return type of ViewBinding.getRoot to ConstraintLayout through a covariant
     * override, so callers get the root without a cast.
     */
    @Override // viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        // Never null for a built instance. A null root makes the first lookup return null, and the
        // error path then dereferences rootView, so bind cannot reach the constructor with it.
        return this.rootView;
    }
}
