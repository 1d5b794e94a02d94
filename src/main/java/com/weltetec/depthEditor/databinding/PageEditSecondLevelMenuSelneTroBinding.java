/*
 * Gives callers typed, ready-made references to the required child views of one inflated layout,
 * so they can use final fields instead of repeated id lookups. Control enters through either
 * inflate method, which inflates the layout resource, attaches it to a parent when asked, and
 * hands the view to bind; bind can also be called directly on a view inflated elsewhere. bind
 * looks up each child id in a fixed order and stops at the first id that is absent, keeping that
 * id for its error message. When every lookup succeeds, bind passes all the views to the private
 * constructor. Each returned instance holds only references into one view tree and shares no state
 * with other instances.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView;
import com.prilaren.aecommon.text.AppUILightTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import org.libpag.PAGView;

/**
 * The constructor is private, so instances come only from bind or the inflate methods that call
 * it; all fields are final and are set once, so an instance stays tied to the view tree it was
 * built from.
 */
public final class PageEditSecondLevelMenuSelneTroBinding implements ViewBinding {
    /**
     * Holds the view passed to bind, cast to ConstraintLayout; it is private and exposed only
     * through getRoot, and when created via inflate it is the very view the inflater produced.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Set from R.id.ac_selnetro, the first id bind looks up; like every public field here it is
     * non-null in any returned instance, because bind constructs one only after all lookups have
     * succeeded.
     */
    @NonNull
    public final AccurateOKRuleView acSelnetro;

    /**
     * Set from R.id.ac_basic, the second lookup, so a layout that has ac_selnetro but lacks this
     * view makes bind report ac_basic as the missing id.
     */
    @NonNull
    public final AccurateOKRuleView acBasic;

    /**
     * Set from R.id.btnDetectSuccessRetry; the field and id names match exactly, which is not true
     * of every field below.
     */
    @NonNull
    public final ImageView btnDetectSuccessRetry;

    /**
     * Set from R.id.cl_ai_remove_op, not from an id spelled like this field, so anyone searching
     * the layout for this view must look for cl_ai_remove_op.
     */
    @NonNull
    public final ConstraintLayout clSelneTroOp;

    /**
     * Set from R.id.clSelneTroRule; bind holds it in a local named cl_ai_remove_rule, but only its
     * position in the constructor call decides that it lands here.
     */
    @NonNull
    public final ConstraintLayout clSelneTroRule;

    /**
     * Set from R.id.cl_selnetro_brush; the field name differs from the id only in letter case and
     * underscores.
     */
    @NonNull
    public final ConstraintLayout clSelnetroBrush;

    /**
     * Set from R.id.cl_selnetro_erase, looked up right after the brush container.
     */
    @NonNull
    public final ConstraintLayout clSelnetroErase;

    /**
     * Set from R.id.cl_selnetro_frame, the last of the three cl_selnetro_* containers bind
     * resolves.
     */
    @NonNull
    public final ConstraintLayout clSelnetroFrame;

    /**
     * Set from R.id.cl_basic_op; it must be a ConstraintLayout in the layout or the cast in bind
     * throws ClassCastException.
     */
    @NonNull
    public final ConstraintLayout clBasicOp;

    /**
     * Set from R.id.cl_brush, a separate id from cl_selnetro_brush, so the two containers are
     * distinct views.
     */
    @NonNull
    public final ConstraintLayout clBrush;

    /**
     * Set from R.id.cl_detect_op.
     */
    @NonNull
    public final ConstraintLayout clDetectOp;

    /**
     * Set from R.id.cl_erase, distinct from cl_selnetro_erase.
     */
    @NonNull
    public final ConstraintLayout clErase;

    /**
     * Set from R.id.cl_op, the last ConstraintLayout child bind resolves before the PAGView
     * lookup.
     */
    @NonNull
    public final ConstraintLayout clOp;

    /**
     * Set from R.id.detectLoadingPagV and typed as the libpag PAGView, so the layout must declare
     * that class at this id; a different class throws ClassCastException in bind rather than
     * producing the missing-view error.
     */
    @NonNull
    public final PAGView detectLoadingPagV;

    /**
     * Set from R.id.iv_ai_remove_tab, not an id matching the field name.
     */
    @NonNull
    public final ImageView ivSelneTroTab;

    /**
     * Set from R.id.ivAllMask; field and id are spelled the same.
     */
    @NonNull
    public final ImageView ivAllMask;

    /**
     * Set from R.id.ivAllSelect.
     */
    @NonNull
    public final ImageView ivAllSelect;

    /**
     * Set from R.id.iv_basic_tab.
     */
    @NonNull
    public final ImageView ivBasicTab;

    /**
     * Set from R.id.iv_cancel.
     */
    @NonNull
    public final ImageView ivCancel;

    /**
     * Set from R.id.ivDetectSuccessedBrush; the id keeps the same spelling as the field.
     */
    @NonNull
    public final ImageView ivDetectSuccessedBrush;

    /**
     * Set from R.id.ivDetectSuccessedEraser, looked up directly after the matching brush image.
     */
    @NonNull
    public final ImageView ivDetectSuccessedEraser;

    /**
     * Set from R.id.iv_detect_tab.
     */
    @NonNull
    public final ImageView ivDetectTab;

    /**
     * Set from R.id.iv_done.
     */
    @NonNull
    public final ImageView ivDone;

    /**
     * Set from R.id.ivPersonMask.
     */
    @NonNull
    public final ImageView ivPersonMask;

    /**
     * Set from R.id.iv_vip_icon.
     */
    @NonNull
    public final ImageView ivVipIcon;

    /**
     * Set from R.id.ll_function_name; it must be a LinearLayout at that id for the cast in bind to
     * succeed.
     */
    @NonNull
    public final LinearLayout llFunctionName;

    /**
     * Set from R.id.ll_tab.
     */
    @NonNull
    public final LinearLayout llTab;

    /**
     * Set from R.id.rl_ai_remove_tab; like ivSelneTroTab and tvSelneTroTab, its id uses the
     * ai_remove spelling rather than the field's.
     */
    @NonNull
    public final RelativeLayout rlSelneTroTab;

    /**
     * Set from R.id.rl_basic_tab.
     */
    @NonNull
    public final RelativeLayout rlBasicTab;

    /**
     * Set from R.id.rl_bottom_tab.
     */
    @NonNull
    public final RelativeLayout rlBottomTab;

    /**
     * Set from R.id.rlDetectFailed; the six rlDetect* containers here are looked up consecutively
     * in bind, in this field order.
     */
    @NonNull
    public final RelativeLayout rlDetectFailed;

    /**
     * Set from R.id.rlDetectProcessing.
     */
    @NonNull
    public final RelativeLayout rlDetectProcessing;

    /**
     * Set from R.id.rlDetectSuccessed.
     */
    @NonNull
    public final RelativeLayout rlDetectSuccessed;

    /**
     * Set from R.id.rlDetectSuccessedHasResult.
     */
    @NonNull
    public final RelativeLayout rlDetectSuccessedHasResult;

    /**
     * Set from R.id.rlDetectSuccessedNoResult.
     */
    @NonNull
    public final RelativeLayout rlDetectSuccessedNoResult;

    /**
     * Set from R.id.rlDetectSuccessedTools.
     */
    @NonNull
    public final RelativeLayout rlDetectSuccessedTools;

    /**
     * Set from R.id.rl_detect_tab, which differs in spelling style from the rlDetect* ids above.
     */
    @NonNull
    public final RelativeLayout rlDetectTab;

    /**
     * Set from R.id.rvDetectItem and typed as the androidx RecyclerView, so the layout must use
     * that class at this id.
     */
    @NonNull
    public final RecyclerView rvDetectItem;

    /**
     * Set from R.id.splitCenter and kept as a plain View, so bind applies no cast and any view
     * class at this id is accepted.
     */
    @NonNull
    public final View splitCenter;

    /**
     * Set from R.id.tvSelneTroBrush; it must be an AppUIRegularTextView for bind's cast to
     * succeed.
     */
    @NonNull
    public final AppUIRegularTextView tvSelneTroBrush;

    /**
     * Set from R.id.tvSelneTroEarse; the id is spelled exactly as the field, so both must change
     * together if renamed.
     */
    @NonNull
    public final AppUIRegularTextView tvSelneTroEarse;

    /**
     * Set from R.id.tvSelneTroFrame.
     */
    @NonNull
    public final AppUIRegularTextView tvSelneTroFrame;

    /**
     * Set from R.id.tv_ai_remove_tab rather than an id matching the field name.
     */
    @NonNull
    public final AppUIRegularTextView tvSelneTroTab;

    /**
     * Set from R.id.tv_selnetro_progress; unlike the neighbouring tvSelneTro* fields, it is an
     * AppUILightTextView.
     */
    @NonNull
    public final AppUILightTextView tvSelnetroProgress;

    /**
     * Set from R.id.tv_basic_progress, also an AppUILightTextView.
     */
    @NonNull
    public final AppUILightTextView tvBasicProgress;

    /**
     * Set from R.id.tv_basic_tab.
     */
    @NonNull
    public final AppUIRegularTextView tvBasicTab;

    /**
     * Set from R.id.tv_brush.
     */
    @NonNull
    public final AppUIRegularTextView tvBrush;

    /**
     * Set from R.id.tvDetectFailedBtn and typed as a plain TextView, so the cast in bind accepts
     * any TextView subclass at that id.
     */
    @NonNull
    public final TextView tvDetectFailedBtn;

    /**
     * Set from R.id.tvDetectFailedContent, a plain TextView.
     */
    @NonNull
    public final TextView tvDetectFailedContent;

    /**
     * Set from R.id.tvDetectNoResultBtn, a plain TextView.
     */
    @NonNull
    public final TextView tvDetectNoResultBtn;

    /**
     * Set from R.id.tvDetectNoResultContent, a plain TextView.
     */
    @NonNull
    public final TextView tvDetectNoResultContent;

    /**
     * Set from R.id.tv_detect_tab, an AppUIRegularTextView like the other tab labels.
     */
    @NonNull
    public final AppUIRegularTextView tvDetectTab;

    /**
     * Set from R.id.tvDetectingProgress, a plain TextView rather than one of the AppUI text views.
     */
    @NonNull
    public final TextView tvDetectingProgress;

    /**
     * Set from R.id.tv_erase.
     */
    @NonNull
    public final AppUIRegularTextView tvErase;

    /**
     * Set from R.id.tv_name.
     */
    @NonNull
    public final AppUILightTextView tvName;

    /**
     * Set from R.id.tv_reset.
     */
    @NonNull
    public final AppUILightTextView tvReset;

    /**
     * Set from R.id.tv_tutorial and typed as ImageView despite the tv prefix, so TextView methods
     * are not available on it.
     */
    @NonNull
    public final ImageView tvTutorial;

    /**
     * Set from R.id.v_line, the last id bind looks up; it is kept as a plain View with no cast.
     */
    @NonNull
    public final View vLine;

    /**
     * Called only from bind, with arguments listed in this parameter order; since many
     * neighbouring parameters share a type, swapping two of them, such as clBrush and clErase,
     * would still compile but wire the wrong views to the fields.
     */
    private PageEditSecondLevelMenuSelneTroBinding(@NonNull ConstraintLayout rootView,
            @NonNull AccurateOKRuleView acSelnetro, @NonNull AccurateOKRuleView acBasic,
            @NonNull ImageView btnDetectSuccessRetry, @NonNull ConstraintLayout clSelneTroOp,
            @NonNull ConstraintLayout clSelneTroRule, @NonNull ConstraintLayout clSelnetroBrush,
            @NonNull ConstraintLayout clSelnetroErase, @NonNull ConstraintLayout clSelnetroFrame,
            @NonNull ConstraintLayout clBasicOp, @NonNull ConstraintLayout clBrush,
            @NonNull ConstraintLayout clDetectOp, @NonNull ConstraintLayout clErase,
            @NonNull ConstraintLayout clOp, @NonNull PAGView detectLoadingPagV,
            @NonNull ImageView ivSelneTroTab, @NonNull ImageView ivAllMask,
            @NonNull ImageView ivAllSelect, @NonNull ImageView ivBasicTab,
            @NonNull ImageView ivCancel, @NonNull ImageView ivDetectSuccessedBrush,
            @NonNull ImageView ivDetectSuccessedEraser, @NonNull ImageView ivDetectTab,
            @NonNull ImageView ivDone, @NonNull ImageView ivPersonMask,
            @NonNull ImageView ivVipIcon, @NonNull LinearLayout llFunctionName,
            @NonNull LinearLayout llTab, @NonNull RelativeLayout rlSelneTroTab,
            @NonNull RelativeLayout rlBasicTab, @NonNull RelativeLayout rlBottomTab,
            @NonNull RelativeLayout rlDetectFailed, @NonNull RelativeLayout rlDetectProcessing,
            @NonNull RelativeLayout rlDetectSuccessed,
            @NonNull RelativeLayout rlDetectSuccessedHasResult,
            @NonNull RelativeLayout rlDetectSuccessedNoResult,
            @NonNull RelativeLayout rlDetectSuccessedTools, @NonNull RelativeLayout rlDetectTab,
            @NonNull RecyclerView rvDetectItem, @NonNull View splitCenter,
            @NonNull AppUIRegularTextView tvSelneTroBrush,
            @NonNull AppUIRegularTextView tvSelneTroEarse,
            @NonNull AppUIRegularTextView tvSelneTroFrame,
            @NonNull AppUIRegularTextView tvSelneTroTab,
            @NonNull AppUILightTextView tvSelnetroProgress,
            @NonNull AppUILightTextView tvBasicProgress,
            @NonNull AppUIRegularTextView tvBasicTab, @NonNull AppUIRegularTextView tvBrush,
            @NonNull TextView tvDetectFailedBtn, @NonNull TextView tvDetectFailedContent,
            @NonNull TextView tvDetectNoResultBtn, @NonNull TextView tvDetectNoResultContent,
            @NonNull AppUIRegularTextView tvDetectTab, @NonNull TextView tvDetectingProgress,
            @NonNull AppUIRegularTextView tvErase, @NonNull AppUILightTextView tvName,
            @NonNull AppUILightTextView tvReset, @NonNull ImageView tvTutorial,
            @NonNull View vLine) {
        // The assignments perform no checks; the non-null guarantee rests entirely on bind having
        // tested every argument before calling.
        this.rootView = rootView;
        this.acSelnetro = acSelnetro;
        this.acBasic = acBasic;
        this.btnDetectSuccessRetry = btnDetectSuccessRetry;
        this.clSelneTroOp = clSelneTroOp;
        this.clSelneTroRule = clSelneTroRule;
        this.clSelnetroBrush = clSelnetroBrush;
        this.clSelnetroErase = clSelnetroErase;
        this.clSelnetroFrame = clSelnetroFrame;
        this.clBasicOp = clBasicOp;
        this.clBrush = clBrush;
        this.clDetectOp = clDetectOp;
        this.clErase = clErase;
        this.clOp = clOp;
        this.detectLoadingPagV = detectLoadingPagV;
        this.ivSelneTroTab = ivSelneTroTab;
        this.ivAllMask = ivAllMask;
        this.ivAllSelect = ivAllSelect;
        this.ivBasicTab = ivBasicTab;
        this.ivCancel = ivCancel;
        this.ivDetectSuccessedBrush = ivDetectSuccessedBrush;
        this.ivDetectSuccessedEraser = ivDetectSuccessedEraser;
        this.ivDetectTab = ivDetectTab;
        this.ivDone = ivDone;
        this.ivPersonMask = ivPersonMask;
        this.ivVipIcon = ivVipIcon;
        this.llFunctionName = llFunctionName;
        this.llTab = llTab;
        this.rlSelneTroTab = rlSelneTroTab;
        this.rlBasicTab = rlBasicTab;
        this.rlBottomTab = rlBottomTab;
        this.rlDetectFailed = rlDetectFailed;
        this.rlDetectProcessing = rlDetectProcessing;
        this.rlDetectSuccessed = rlDetectSuccessed;
        this.rlDetectSuccessedHasResult = rlDetectSuccessedHasResult;
        this.rlDetectSuccessedNoResult = rlDetectSuccessedNoResult;
        this.rlDetectSuccessedTools = rlDetectSuccessedTools;
        this.rlDetectTab = rlDetectTab;
        this.rvDetectItem = rvDetectItem;
        this.splitCenter = splitCenter;
        this.tvSelneTroBrush = tvSelneTroBrush;
        this.tvSelneTroEarse = tvSelneTroEarse;
        this.tvSelneTroFrame = tvSelneTroFrame;
        this.tvSelneTroTab = tvSelneTroTab;
        this.tvSelnetroProgress = tvSelnetroProgress;
        this.tvBasicProgress = tvBasicProgress;
        this.tvBasicTab = tvBasicTab;
        this.tvBrush = tvBrush;
        this.tvDetectFailedBtn = tvDetectFailedBtn;
        this.tvDetectFailedContent = tvDetectFailedContent;
        this.tvDetectNoResultBtn = tvDetectNoResultBtn;
        this.tvDetectNoResultContent = tvDetectNoResultContent;
        this.tvDetectTab = tvDetectTab;
        this.tvDetectingProgress = tvDetectingProgress;
        this.tvErase = tvErase;
        this.tvName = tvName;
        this.tvReset = tvReset;
        this.tvTutorial = tvTutorial;
        this.vLine = vLine;
    }

    /**
     * Implements ViewBinding by returning the view given to bind, with the narrower
     * ConstraintLayout type so callers need no cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Builds the binding only when every required child id is found under rootView. Each lookup is
     * nested inside the success branch of the previous one, and i is overwritten with the next id
     * just before each lookup, so the first null result drops control out of all enclosing blocks
     * to the error path while i still names that id. For example, if ac_selnetro is found but
     * ac_basic is not, i equals R.id.ac_basic and the message reports its resource name.
     */
    @NonNull
    public static PageEditSecondLevelMenuSelneTroBinding bind(@NonNull View rootView) {
        // The first lookup; ViewBindings.findChildViewById searches the children of rootView and
        // their descendants, and the cast throws ClassCastException if a view with this id exists
        // but has another class.
        int i = R.id.ac_selnetro;
        AccurateOKRuleView ac_selnetro = (AccurateOKRuleView)ViewBindings.findChildViewById(rootView, i);
        // Each null test gates all the lookups after it, so no view past the first missing one is
        // ever searched for.
        if(ac_selnetro != null) {
            i = R.id.ac_basic;
            AccurateOKRuleView ac_basic = (AccurateOKRuleView)ViewBindings.findChildViewById(rootView, i);
            if(ac_basic != null) {
                // The field and id names match here; several later lookups feed fields whose names
                // differ from their ids.
                i = R.id.btnDetectSuccessRetry;
                ImageView btnDetectSuccessRetry = (ImageView)ViewBindings.findChildViewById(rootView, i);
                if(btnDetectSuccessRetry != null) {
                    // The id is cl_ai_remove_op while the field it ends up in is clSelneTroOp;
                    // renaming the layout id means editing this line, not the field.
                    i = R.id.cl_ai_remove_op;
                    ConstraintLayout cl_ai_remove_op = (ConstraintLayout)ViewBindings.findChildViewById(rootView, i);
                    if(cl_ai_remove_op != null) {
                        // The id is clSelneTroRule but the local is named cl_ai_remove_rule; local
                        // names have no effect, and only the argument's position in the final
                        // constructor call decides that it fills clSelneTroRule.
                        i = R.id.clSelneTroRule;
                        ConstraintLayout cl_ai_remove_rule = (ConstraintLayout)ViewBindings.findChildViewById(rootView, i);
                        if(cl_ai_remove_rule != null) {
                            // The three cl_selnetro_* containers are resolved back to back, brush,
                            // erase, then frame, matching their constructor parameter order.
                            i = R.id.cl_selnetro_brush;
                            ConstraintLayout cl_selnetro_brush = (ConstraintLayout)ViewBindings.findChildViewById(rootView, i);
                            if(cl_selnetro_brush != null) {
                                i = R.id.cl_selnetro_erase;
                                ConstraintLayout cl_selnetro_erase = (ConstraintLayout)ViewBindings.findChildViewById(rootView, i);
                                if(cl_selnetro_erase != null) {
                                    i = R.id.cl_selnetro_frame;
                                    ConstraintLayout cl_selnetro_frame = (ConstraintLayout)ViewBindings.findChildViewById(rootView, i);
                                    if(cl_selnetro_frame != null) {
                                        i = R.id.cl_basic_op;
                                        ConstraintLayout cl_basic_op = (ConstraintLayout)ViewBindings.findChildViewById(rootView, i);
                                        if(cl_basic_op != null) {
                                            i = R.id.cl_brush;
                                            ConstraintLayout cl_brush = (ConstraintLayout)ViewBindings.findChildViewById(rootView, i);
                                            if(cl_brush != null) {
                                                i = R.id.cl_detect_op;
                                                ConstraintLayout cl_detect_op = (ConstraintLayout)ViewBindings.findChildViewById(rootView, i);
                                                if(cl_detect_op != null) {
                                                    i = R.id.cl_erase;
                                                    ConstraintLayout cl_erase = (ConstraintLayout)ViewBindings.findChildViewById(rootView, i);
                                                    if(cl_erase != null) {
                                                        i = R.id.cl_op;
                                                        ConstraintLayout cl_op = (ConstraintLayout)ViewBindings.findChildViewById(rootView, i);
                                                        if(cl_op != null) {
                                                            // This cast requires the libpag PAGView class in the
                                                            // layout; a plain View at this id would throw rather
                                                            // than fall through to the missing-view message.
                                                            i = R.id.detectLoadingPagV;
                                                            PAGView detectLoadingPagV = (PAGView)ViewBindings.findChildViewById(rootView, i);
                                                            if(detectLoadingPagV != null) {
                                                                // The iv_ai_remove_tab view becomes the
                                                                // ivSelneTroTab field through its position in the
                                                                // constructor call.
                                                                i = R.id.iv_ai_remove_tab;
                                                                ImageView iv_ai_remove_tab = (ImageView)ViewBindings.findChildViewById(rootView, i);
                                                                if(iv_ai_remove_tab != null) {
                                                                    i = R.id.ivAllMask;
                                                                    ImageView ivAllMask = (ImageView)ViewBindings.findChildViewById(rootView, i);
                                                                    if(ivAllMask != null) {
                                                                        i = R.id.ivAllSelect;
                                                                        ImageView ivAllSelect = (ImageView)ViewBindings.findChildViewById(rootView, i);
                                                                        if(ivAllSelect != null) {
                                                                            i = R.id.iv_basic_tab;
                                                                            ImageView iv_basic_tab = (ImageView)ViewBindings.findChildViewById(rootView, i);
                                                                            if(iv_basic_tab != null) {
                                                                                i = R.id.iv_cancel;
                                                                                ImageView iv_cancel = (ImageView)ViewBindings.findChildViewById(rootView, i);
                                                                                if(iv_cancel != null) {
                                                                                    i = R.id.ivDetectSuccessedBrush;
                                                                                    ImageView ivDetectSuccessedBrush = (ImageView)ViewBindings.findChildViewById(rootView, i);
                                                                                    if(ivDetectSuccessedBrush != null) {
                                                                                        i = R.id.ivDetectSuccessedEraser;
                                                                                        ImageView ivDetectSuccessedEraser = (ImageView)ViewBindings.findChildViewById(rootView, i);
                                                                                        if(ivDetectSuccessedEraser != null) {
                                                                                            i = R.id.iv_detect_tab;
                                                                                            ImageView iv_detect_tab = (ImageView)ViewBindings.findChildViewById(rootView, i);
                                                                                            if(iv_detect_tab != null) {
                                                                                                i = R.id.iv_done;
                                                                                                ImageView iv_done = (ImageView)ViewBindings.findChildViewById(rootView, i);
                                                                                                if(iv_done != null) {
                                                                                                    i = R.id.ivPersonMask;
                                                                                                    ImageView ivPersonMask = (ImageView)ViewBindings.findChildViewById(rootView, i);
                                                                                                    if(ivPersonMask != null) {
                                                                                                        i = R.id.iv_vip_icon;
                                                                                                        ImageView iv_vip_icon = (ImageView)ViewBindings.findChildViewById(rootView, i);
                                                                                                        if(iv_vip_icon != null) {
                                                                                                            i = R.id.ll_function_name;
                                                                                                            LinearLayout ll_function_name = (LinearLayout)ViewBindings.findChildViewById(rootView, i);
                                                                                                            if(ll_function_name != null) {
                                                                                                                i = R.id.ll_tab;
                                                                                                                LinearLayout ll_tab = (LinearLayout)ViewBindings.findChildViewById(rootView, i);
                                                                                                                if(ll_tab != null) {
                                                                                                                    // The rl_ai_remove_tab view fills rlSelneTroTab
                                                                                                                    // through its argument position.
                                                                                                                    i = R.id.rl_ai_remove_tab;
                                                                                                                    RelativeLayout rl_ai_remove_tab = (RelativeLayout)ViewBindings.findChildViewById(rootView, i);
                                                                                                                    if(rl_ai_remove_tab != null) {
                                                                                                                        i = R.id.rl_basic_tab;
                                                                                                                        RelativeLayout rl_basic_tab = (RelativeLayout)ViewBindings.findChildViewById(rootView, i);
                                                                                                                        if(rl_basic_tab != null) {
                                                                                                                            i = R.id.rl_bottom_tab;
                                                                                                                            RelativeLayout rl_bottom_tab = (RelativeLayout)ViewBindings.findChildViewById(rootView, i);
                                                                                                                            if(rl_bottom_tab != null) {
                                                                                                                                // The rlDetect* lookups run consecutively here, so
                                                                                                                                // if several are absent only rlDetectFailed, the
                                                                                                                                // first in order, appears in the error.
                                                                                                                                i = R.id.rlDetectFailed;
                                                                                                                                RelativeLayout rlDetectFailed = (RelativeLayout)ViewBindings.findChildViewById(rootView, i);
                                                                                                                                if(rlDetectFailed != null) {
                                                                                                                                    i = R.id.rlDetectProcessing;
                                                                                                                                    RelativeLayout rlDetectProcessing = (RelativeLayout)ViewBindings.findChildViewById(rootView, i);
                                                                                                                                    if(rlDetectProcessing != null) {
                                                                                                                                        i = R.id.rlDetectSuccessed;
                                                                                                                                        RelativeLayout rlDetectSuccessed = (RelativeLayout)ViewBindings.findChildViewById(rootView, i);
                                                                                                                                        if(rlDetectSuccessed != null) {
                                                                                                                                            i = R.id.rlDetectSuccessedHasResult;
                                                                                                                                            RelativeLayout rlDetectSuccessedHasResult = (RelativeLayout)ViewBindings.findChildViewById(rootView, i);
                                                                                                                                            if(rlDetectSuccessedHasResult != null) {
                                                                                                                                                i = R.id.rlDetectSuccessedNoResult;
                                                                                                                                                RelativeLayout rlDetectSuccessedNoResult = (RelativeLayout)ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                if(rlDetectSuccessedNoResult != null) {
                                                                                                                                                    i = R.id.rlDetectSuccessedTools;
                                                                                                                                                    RelativeLayout rlDetectSuccessedTools = (RelativeLayout)ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                    if(rlDetectSuccessedTools != null) {
                                                                                                                                                        i = R.id.rl_detect_tab;
                                                                                                                                                        RelativeLayout rl_detect_tab = (RelativeLayout)ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                        if(rl_detect_tab != null) {
                                                                                                                                                            // The cast needs the androidx RecyclerView class at
                                                                                                                                                            // this id in the layout.
                                                                                                                                                            i = R.id.rvDetectItem;
                                                                                                                                                            RecyclerView rvDetectItem = (RecyclerView)ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                            if(rvDetectItem != null) {
                                                                                                                                                                i = R.id.splitCenter;
                                                                                                                                                                // No cast is applied, so any view class with the
                                                                                                                                                                // splitCenter id passes this lookup.
                                                                                                                                                                View splitCenter = ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                                if(splitCenter != null) {
                                                                                                                                                                    i = R.id.tvSelneTroBrush;
                                                                                                                                                                    AppUIRegularTextView tvSelneTroBrush = (AppUIRegularTextView)ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                                    if(tvSelneTroBrush != null) {
                                                                                                                                                                        i = R.id.tvSelneTroEarse;
                                                                                                                                                                        AppUIRegularTextView tvSelneTroEarse = (AppUIRegularTextView)ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                                        if(tvSelneTroEarse != null) {
                                                                                                                                                                            i = R.id.tvSelneTroFrame;
                                                                                                                                                                            AppUIRegularTextView tvSelneTroFrame = (AppUIRegularTextView)ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                                            if(tvSelneTroFrame != null) {
                                                                                                                                                                                // The tv_ai_remove_tab view fills the tvSelneTroTab
                                                                                                                                                                                // field.
                                                                                                                                                                                i = R.id.tv_ai_remove_tab;
                                                                                                                                                                                AppUIRegularTextView tv_ai_remove_tab = (AppUIRegularTextView)ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                                                if(tv_ai_remove_tab != null) {
                                                                                                                                                                                    // The two progress labels are cast to
                                                                                                                                                                                    // AppUILightTextView, unlike the
                                                                                                                                                                                    // AppUIRegularTextView labels around them.
                                                                                                                                                                                    i = R.id.tv_selnetro_progress;
                                                                                                                                                                                    AppUILightTextView tv_selnetro_progress = (AppUILightTextView)ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                                                    if(tv_selnetro_progress != null) {
                                                                                                                                                                                        i = R.id.tv_basic_progress;
                                                                                                                                                                                        AppUILightTextView tv_basic_progress = (AppUILightTextView)ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                                                        if(tv_basic_progress != null) {
                                                                                                                                                                                            i = R.id.tv_basic_tab;
                                                                                                                                                                                            AppUIRegularTextView tv_basic_tab = (AppUIRegularTextView)ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                                                            if(tv_basic_tab != null) {
                                                                                                                                                                                                i = R.id.tv_brush;
                                                                                                                                                                                                AppUIRegularTextView tv_brush = (AppUIRegularTextView)ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                                                                if(tv_brush != null) {
                                                                                                                                                                                                    // These four detect texts are cast only to TextView,
                                                                                                                                                                                                    // so the layout may use any TextView subclass for
                                                                                                                                                                                                    // them.
                                                                                                                                                                                                    i = R.id.tvDetectFailedBtn;
                                                                                                                                                                                                    TextView tvDetectFailedBtn = (TextView)ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                                                                    if(tvDetectFailedBtn != null) {
                                                                                                                                                                                                        i = R.id.tvDetectFailedContent;
                                                                                                                                                                                                        TextView tvDetectFailedContent = (TextView)ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                                                                        if(tvDetectFailedContent != null) {
                                                                                                                                                                                                            i = R.id.tvDetectNoResultBtn;
                                                                                                                                                                                                            TextView tvDetectNoResultBtn = (TextView)ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                                                                            if(tvDetectNoResultBtn != null) {
                                                                                                                                                                                                                i = R.id.tvDetectNoResultContent;
                                                                                                                                                                                                                TextView tvDetectNoResultContent = (TextView)ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                                                                                if(tvDetectNoResultContent != null) {
                                                                                                                                                                                                                    i = R.id.tv_detect_tab;
                                                                                                                                                                                                                    AppUIRegularTextView tv_detect_tab = (AppUIRegularTextView)ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                                                                                    if(tv_detect_tab != null) {
                                                                                                                                                                                                                        i = R.id.tvDetectingProgress;
                                                                                                                                                                                                                        TextView tvDetectingProgress = (TextView)ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                                                                                        if(tvDetectingProgress != null) {
                                                                                                                                                                                                                            i = R.id.tv_erase;
                                                                                                                                                                                                                            AppUIRegularTextView tv_erase = (AppUIRegularTextView)ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                                                                                            if(tv_erase != null) {
                                                                                                                                                                                                                                i = R.id.tv_name;
                                                                                                                                                                                                                                AppUILightTextView tv_name = (AppUILightTextView)ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                                                                                                if(tv_name != null) {
                                                                                                                                                                                                                                    i = R.id.tv_reset;
                                                                                                                                                                                                                                    AppUILightTextView tv_reset = (AppUILightTextView)ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                                                                                                    if(tv_reset != null) {
                                                                                                                                                                                                                                        // tv_tutorial is cast to ImageView, so the layout
                                                                                                                                                                                                                                        // must place an image view at this id despite the
                                                                                                                                                                                                                                        // text-style prefix.
                                                                                                                                                                                                                                        i = R.id.tv_tutorial;
                                                                                                                                                                                                                                        ImageView tv_tutorial = (ImageView)ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                                                                                                        if(tv_tutorial != null) {
                                                                                                                                                                                                                                            i = R.id.v_line;
                                                                                                                                                                                                                                            // The final lookup, kept as a plain View; passing
                                                                                                                                                                                                                                            // the check below means all required ids were found.
                                                                                                                                                                                                                                            View vLine = ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                                                                                                            if(vLine != null) {
                                                                                                                                                                                                                                                // rootView is cast to ConstraintLayout only here, so
                                                                                                                                                                                                                                                // a root of another class throws ClassCastException
                                                                                                                                                                                                                                                // after all child lookups have succeeded; the
                                                                                                                                                                                                                                                // arguments follow the constructor's parameter order
                                                                                                                                                                                                                                                // one for one.
                                                                                                                                                                                                                                                return new PageEditSecondLevelMenuSelneTroBinding(((ConstraintLayout)rootView), ac_selnetro, ac_basic, btnDetectSuccessRetry, cl_ai_remove_op, cl_ai_remove_rule, cl_selnetro_brush, cl_selnetro_erase, cl_selnetro_frame, cl_basic_op, cl_brush, cl_detect_op, cl_erase, cl_op, detectLoadingPagV, iv_ai_remove_tab, ivAllMask, ivAllSelect, iv_basic_tab, iv_cancel, ivDetectSuccessedBrush, ivDetectSuccessedEraser, iv_detect_tab, iv_done, ivPersonMask, iv_vip_icon, ll_function_name, ll_tab, rl_ai_remove_tab, rl_basic_tab, rl_bottom_tab, rlDetectFailed, rlDetectProcessing, rlDetectSuccessed, rlDetectSuccessedHasResult, rlDetectSuccessedNoResult, rlDetectSuccessedTools, rl_detect_tab, rvDetectItem, splitCenter, tvSelneTroBrush, tvSelneTroEarse, tvSelneTroFrame, tv_ai_remove_tab, tv_selnetro_progress, tv_basic_progress, tv_basic_tab, tv_brush, tvDetectFailedBtn, tvDetectFailedContent, tvDetectNoResultBtn, tvDetectNoResultContent, tv_detect_tab, tvDetectingProgress, tv_erase, tv_name, tv_reset, tv_tutorial, vLine);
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
        // A required child view is missing; i holds the id of the first one not found
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
        // Reached only if the call above returns normally instead of throwing.
        return null;
    }

    /**
     * Inflates with no parent, so the root view gets no layout params from a container and is not
     * attached; the caller must place getRoot into a hierarchy, for example as an activity's
     * content view.
     */
    @NonNull
    public static PageEditSecondLevelMenuSelneTroBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing null with attachToParent false keeps the three-argument method from reaching
        // addView on a null parent.
        return PageEditSecondLevelMenuSelneTroBinding.inflate(inflater, null, false);
    }

    /**
     * Inflates the layout, attaches it when asked, then binds it. When attachToParent is true,
     * parent must be non-null because addView is called on it. Passing a parent with
     * attachToParent false still lets the inflater build layout params suited to that parent for
     * the root, without adding the view.
     */
    @NonNull
    public static PageEditSecondLevelMenuSelneTroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, because attaching there would make inflate
        // return the parent instead of the new root, and bind would then search and cast the wrong
        // view; the resource page_edit_second_level_menu_ai_remove must contain every id bind
        // looks for.
        View view = inflater.inflate(R.layout.page_edit_second_level_menu_ai_remove, parent, false);
        if(attachToParent) {
            // addView appends the view as the parent's last child and uses the layout params set
            // during inflation.
            parent.addView(view);
        }
        // Binding happens after attaching, so if a required view is missing, the error path runs
        // even though the view tree has already been added to parent.
        return PageEditSecondLevelMenuSelneTroBinding.bind(view);
    }
}
