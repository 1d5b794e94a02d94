/*
 * Inflates the page_edit_debug_focus_param_view layout, or takes an already built view tree, and
 * resolves each required child view by resource ID into a final, typed public field. Both inflate
 * overloads end in bind, which performs every lookup in one fixed order inside a labeled block and
 * calls the private constructor only once all of them have returned a view. On the first null
 * lookup bind leaves the block with that view's ID still recorded, converts it to a resource name
 * and hands a message to NullChecks.throwNullPointer. Each call builds a new binding around its
 * own root, which getRoot returns.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.accordion.pro.camera.R;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implementing ViewBinding lets code that handles bindings generically reach the root view through
 * getRoot without knowing this concrete class; the class is final and its constructor private, so
 * instances come only from bind or from the inflate overloads that call it.
 */
public final class PageEditDebugFocusParamViewBinding implements ViewBinding {
    /**
     * The same view object bind received, narrowed to RelativeLayout by the cast at construction;
     * a root of any other class fails that cast with ClassCastException, and only after every
     * child lookup has already succeeded.
     */
    private final RelativeLayout rootView;

    /**
     * Every public field is assigned once, in the constructor, from a view that bind has already
     * checked against null, so on a constructed binding none of them is null; being final, each
     * keeps pointing to the same widget for the life of the binding, even if other code later
     * removes that widget from the tree.
     */
    public final Button btnAutoRenderTune;

    /**
     * Found through the ID from com.prilaren.hpe.R. See bind.
     */
    public final Button btnClose;

    public final Button btnCn44;

    public final Button btnCopyParams;

    public final Button btnExportRecipe;

    public final Button btnExportSliceCount;

    public final Button btnImportTime;

    /**
     * bind attaches no click handler to this or any other Button; the fields only locate the
     * widgets, and any behaviour comes from the code that holds the binding.
     */
    public final Button btnRefresh;

    public final Button btnSwitchMainRender;

    public final Button btnSwitchSubRender;

    public final Button btnUseNewPerformance;

    public final Button btnVip;

    /**
     * The EditText fields hold the live widgets themselves, not their text; the binding copies
     * nothing, so reading getText from one of them yields whatever the widget holds at the moment
     * of the call.
     */
    public final EditText etAreaSliceCount;

    public final EditText etInputEditPageExportPerformance;

    public final EditText etInputEditPageFocusAndLensRenderCanvasMaxEdge;

    public final EditText etInputEditPageFocusAndLensRenderClearCanvasMaxEdge;

    public final EditText etInputEditPageFocusAndLensRenderSlightBlurCanvasMaxEdge;

    public final EditText etInputEditPagePerformance;

    public final EditText etInputEditPageSliceCount;

    public final EditText etInputExportResolutionValue;

    public final EditText etInputServerDepthSize;

    public final EditText etLowLevelEdgeSmoothBlur;

    public final TextView exportPerformance;

    public final TextView exportSlice;

    public final LinearLayout rlDebugParam;

    /**
     * The binding only stores the SeekBar widgets; it sets no maximum, progress or change listener
     * on any of them, so those stay as the layout defines them until the owning code changes them.
     */
    public final SeekBar sb3dModelDashGapSize;

    public final SeekBar sbBlurBiasSlice;

    public final SeekBar sbBlurRadiusSlice;

    public final SeekBar sbBlurScaleSlice;

    public final SeekBar sbBlurSlice;

    public final SeekBar sbPerformanceRatio;

    public final SeekBar sbPerformanceResolutionSlice;

    public final SeekBar sbStress;

    public final SeekBar sbStressTransition;

    /**
     * Resolved in bind through org.litepal.R.id.scrollView rather than the app's own R class, so
     * this field is filled only when the ScrollView in the layout carries that same resource ID.
     */
    public final ScrollView scrollView;

    /**
     * The TextView fields from here on are declared, passed to the constructor and looked up in
     * bind in the same order, which keeps the three lists easy to compare when a view is added or
     * removed.
     */
    public final TextView tv3dModelDashGapSize;

    public final TextView tvAreaOfEachAreaSlice;

    public final TextView tvAreaSliceCount;

    public final TextView tvBlurBiasNumber;

    public final TextView tvBlurBiasTitle;

    public final TextView tvBlurRadiusNumber;

    public final TextView tvBlurRadiusTitle;

    public final TextView tvBlurScaleNumber;

    public final TextView tvBlurScaleTitle;

    public final TextView tvBlurSliceNumber;

    public final TextView tvBlurSliceTitle;

    public final TextView tvCurMem;

    public final TextView tvDebug;

    public final TextView tvDebugBtnEffect;

    public final TextView tvDepthAnalysisTime;

    public final TextView tvDepthGp10DetectorInputMaxEdgeSize;

    public final TextView tvDepthGp13DetectorInnerProcessEdgeSize;

    public final TextView tvDepthGp13DetectorOutputDepthImageAreaSize;

    public final TextView tvDepthImageSize;

    public final TextView tvEditPageCanvasSize;

    public final TextView tvEditPageFocusAndLensRenderCanvasMaxEdge;

    public final TextView tvEditPageFocusAndLensRenderClearCanvasMaxEdge;

    public final TextView tvEditPagePerformance;

    public final TextView tvEditPageSliceCount;

    public final TextView tvExportParams;

    public final TextView tvExportResolution;

    public final TextView tvLowLevelEdgeSmoothBlur;

    public final TextView tvMaxUsedMem;

    public final TextView tvNum3dModelDashGapSize;

    public final TextView tvOriWidthAndHeight;

    public final TextView tvPerformanceRatioNumber;

    public final TextView tvPerformanceRatioTitle;

    public final TextView tvPerformanceResolutionNumber;

    public final TextView tvPerformanceResolutionTitle;

    public final TextView tvServerDepthSize;

    public final TextView tvStressNumber;

    public final TextView tvStressTitle;

    public final TextView tvStressTransitionNumber;

    public final TextView tvStressTransitionTitle;

    /**
     * Private and reached only from the return in bind, after every argument has passed its null
     * check; it performs no lookups or checks of its own and simply stores what it is given.
     */
    private PageEditDebugFocusParamViewBinding(RelativeLayout rootView,
            Button btnAutoRenderTune, Button btnClose, Button btnCn44,
            Button btnCopyParams, Button btnExportRecipe,
            Button btnExportSliceCount, Button btnImportTime,
            Button btnRefresh, Button btnSwitchMainRender,
            Button btnSwitchSubRender, Button btnUseNewPerformance,
            Button btnVip, EditText etAreaSliceCount,
            EditText etInputEditPageExportPerformance,
            EditText etInputEditPageFocusAndLensRenderCanvasMaxEdge,
            EditText etInputEditPageFocusAndLensRenderClearCanvasMaxEdge,
            EditText etInputEditPageFocusAndLensRenderSlightBlurCanvasMaxEdge,
            EditText etInputEditPagePerformance,
            EditText etInputEditPageSliceCount,
            EditText etInputExportResolutionValue, EditText etInputServerDepthSize,
            EditText etLowLevelEdgeSmoothBlur, TextView exportPerformance,
            TextView exportSlice, LinearLayout rlDebugParam,
            SeekBar sb3dModelDashGapSize, SeekBar sbBlurBiasSlice,
            SeekBar sbBlurRadiusSlice, SeekBar sbBlurScaleSlice,
            SeekBar sbBlurSlice, SeekBar sbPerformanceRatio,
            SeekBar sbPerformanceResolutionSlice, SeekBar sbStress,
            SeekBar sbStressTransition, ScrollView scrollView,
            TextView tv3dModelDashGapSize, TextView tvAreaOfEachAreaSlice,
            TextView tvAreaSliceCount, TextView tvBlurBiasNumber,
            TextView tvBlurBiasTitle, TextView tvBlurRadiusNumber,
            TextView tvBlurRadiusTitle, TextView tvBlurScaleNumber,
            TextView tvBlurScaleTitle, TextView tvBlurSliceNumber,
            TextView tvBlurSliceTitle, TextView tvCurMem,
            TextView tvDebug, TextView tvDebugBtnEffect,
            TextView tvDepthAnalysisTime,
            TextView tvDepthGp10DetectorInputMaxEdgeSize,
            TextView tvDepthGp13DetectorInnerProcessEdgeSize,
            TextView tvDepthGp13DetectorOutputDepthImageAreaSize,
            TextView tvDepthImageSize, TextView tvEditPageCanvasSize,
            TextView tvEditPageFocusAndLensRenderCanvasMaxEdge,
            TextView tvEditPageFocusAndLensRenderClearCanvasMaxEdge,
            TextView tvEditPagePerformance, TextView tvEditPageSliceCount,
            TextView tvExportParams, TextView tvExportResolution,
            TextView tvLowLevelEdgeSmoothBlur, TextView tvMaxUsedMem,
            TextView tvNum3dModelDashGapSize, TextView tvOriWidthAndHeight,
            TextView tvPerformanceRatioNumber, TextView tvPerformanceRatioTitle,
            TextView tvPerformanceResolutionNumber,
            TextView tvPerformanceResolutionTitle, TextView tvServerDepthSize,
            TextView tvStressNumber, TextView tvStressTitle,
            TextView tvStressTransitionNumber,
            TextView tvStressTransitionTitle) {
        // Many parameters share a type, so swapping two of them in the signature, in these
        // assignments or in the call from bind still compiles while silently wiring a field to the
        // wrong widget; keep all three in the same order when editing.
        this.rootView = rootView;
        this.btnAutoRenderTune = btnAutoRenderTune;
        this.btnClose = btnClose;
        this.btnCn44 = btnCn44;
        this.btnCopyParams = btnCopyParams;
        this.btnExportRecipe = btnExportRecipe;
        this.btnExportSliceCount = btnExportSliceCount;
        this.btnImportTime = btnImportTime;
        this.btnRefresh = btnRefresh;
        this.btnSwitchMainRender = btnSwitchMainRender;
        this.btnSwitchSubRender = btnSwitchSubRender;
        this.btnUseNewPerformance = btnUseNewPerformance;
        this.btnVip = btnVip;
        this.etAreaSliceCount = etAreaSliceCount;
        this.etInputEditPageExportPerformance = etInputEditPageExportPerformance;
        this.etInputEditPageFocusAndLensRenderCanvasMaxEdge = etInputEditPageFocusAndLensRenderCanvasMaxEdge;
        this.etInputEditPageFocusAndLensRenderClearCanvasMaxEdge = etInputEditPageFocusAndLensRenderClearCanvasMaxEdge;
        this.etInputEditPageFocusAndLensRenderSlightBlurCanvasMaxEdge = etInputEditPageFocusAndLensRenderSlightBlurCanvasMaxEdge;
        this.etInputEditPagePerformance = etInputEditPagePerformance;
        this.etInputEditPageSliceCount = etInputEditPageSliceCount;
        this.etInputExportResolutionValue = etInputExportResolutionValue;
        this.etInputServerDepthSize = etInputServerDepthSize;
        this.etLowLevelEdgeSmoothBlur = etLowLevelEdgeSmoothBlur;
        this.exportPerformance = exportPerformance;
        this.exportSlice = exportSlice;
        this.rlDebugParam = rlDebugParam;
        this.sb3dModelDashGapSize = sb3dModelDashGapSize;
        this.sbBlurBiasSlice = sbBlurBiasSlice;
        this.sbBlurRadiusSlice = sbBlurRadiusSlice;
        this.sbBlurScaleSlice = sbBlurScaleSlice;
        this.sbBlurSlice = sbBlurSlice;
        this.sbPerformanceRatio = sbPerformanceRatio;
        this.sbPerformanceResolutionSlice = sbPerformanceResolutionSlice;
        this.sbStress = sbStress;
        this.sbStressTransition = sbStressTransition;
        this.scrollView = scrollView;
        this.tv3dModelDashGapSize = tv3dModelDashGapSize;
        this.tvAreaOfEachAreaSlice = tvAreaOfEachAreaSlice;
        this.tvAreaSliceCount = tvAreaSliceCount;
        this.tvBlurBiasNumber = tvBlurBiasNumber;
        this.tvBlurBiasTitle = tvBlurBiasTitle;
        this.tvBlurRadiusNumber = tvBlurRadiusNumber;
        this.tvBlurRadiusTitle = tvBlurRadiusTitle;
        this.tvBlurScaleNumber = tvBlurScaleNumber;
        this.tvBlurScaleTitle = tvBlurScaleTitle;
        this.tvBlurSliceNumber = tvBlurSliceNumber;
        this.tvBlurSliceTitle = tvBlurSliceTitle;
        this.tvCurMem = tvCurMem;
        this.tvDebug = tvDebug;
        this.tvDebugBtnEffect = tvDebugBtnEffect;
        this.tvDepthAnalysisTime = tvDepthAnalysisTime;
        this.tvDepthGp10DetectorInputMaxEdgeSize = tvDepthGp10DetectorInputMaxEdgeSize;
        this.tvDepthGp13DetectorInnerProcessEdgeSize = tvDepthGp13DetectorInnerProcessEdgeSize;
        this.tvDepthGp13DetectorOutputDepthImageAreaSize = tvDepthGp13DetectorOutputDepthImageAreaSize;
        this.tvDepthImageSize = tvDepthImageSize;
        this.tvEditPageCanvasSize = tvEditPageCanvasSize;
        this.tvEditPageFocusAndLensRenderCanvasMaxEdge = tvEditPageFocusAndLensRenderCanvasMaxEdge;
        this.tvEditPageFocusAndLensRenderClearCanvasMaxEdge = tvEditPageFocusAndLensRenderClearCanvasMaxEdge;
        this.tvEditPagePerformance = tvEditPagePerformance;
        this.tvEditPageSliceCount = tvEditPageSliceCount;
        this.tvExportParams = tvExportParams;
        this.tvExportResolution = tvExportResolution;
        this.tvLowLevelEdgeSmoothBlur = tvLowLevelEdgeSmoothBlur;
        this.tvMaxUsedMem = tvMaxUsedMem;
        this.tvNum3dModelDashGapSize = tvNum3dModelDashGapSize;
        this.tvOriWidthAndHeight = tvOriWidthAndHeight;
        this.tvPerformanceRatioNumber = tvPerformanceRatioNumber;
        this.tvPerformanceRatioTitle = tvPerformanceRatioTitle;
        this.tvPerformanceResolutionNumber = tvPerformanceResolutionNumber;
        this.tvPerformanceResolutionTitle = tvPerformanceResolutionTitle;
        this.tvServerDepthSize = tvServerDepthSize;
        this.tvStressNumber = tvStressNumber;
        this.tvStressTitle = tvStressTitle;
        this.tvStressTransitionNumber = tvStressTransitionNumber;
        this.tvStressTransitionTitle = tvStressTransitionTitle;
    }

    /**
     * Returns the view that bind was given, typed as RelativeLayout; for a binding made through
     * inflate this is the freshly inflated layout root, attached to the parent only if
     * attachToParent was true.
     */
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false, so LayoutInflater builds no layout params for the root, the
     * root's own layout_ attributes go unused, and the returned binding's root is attached nowhere
     * until the caller adds it.
     */
    public static PageEditDebugFocusParamViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because parent.addView is called on it
     * directly; a null parent together with false is accepted and behaves like the one-argument
     * overload.
     */
    public static PageEditDebugFocusParamViewBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passes false here even when the caller asked to attach; a non-null parent still lets
        // LayoutInflater build layout params for the root from the XML, and the attaching itself
        // is done by the explicit addView below.
        View root = inflater.inflate(R.layout.page_edit_debug_focus_param_view, parent, false);
        if (attachToParent) {
            // The single-argument addView keeps the layout params already set on root during
            // inflation, so the root's layout_ attributes are honoured, and it places the view
            // after the parent's existing children.
            parent.addView(root);
        }
        // Runs after addView, so if bind reaches its failure path the inflated root has already
        // been placed in parent and stays there.
        return bind(root);
    }

    /**
     * Works on any view tree whose root is a RelativeLayout, whether it came from inflate or was
     * built elsewhere; it either returns a binding with every field populated or takes the
     * missing-view path, never a binding with some fields empty.
     */
    public static PageEditDebugFocusParamViewBinding bind(View rootView) {
        // Holds the resource ID of the lookup currently being tried; it is assigned before each
        // search so that, after a break, it names exactly the view that could not be found.
        int id;
        // The labeled block lets any failed check jump straight past the return with a single
        // break; code after the block therefore runs only when some lookup returned null.
        missingId: {
            // Setting id before the search, rather than after it fails, is what lets every null
            // check share one plain break; dropping one of these assignments would make a miss
            // there report the previous view's ID instead.
            id = R.id.btn_auto_render_tune;
            // ViewBindings.findChildViewById searches the views below rootView and returns null
            // when none carries the ID; the cast to Button then requires the match to be a Button
            // or a subclass, and a different widget type throws ClassCastException rather than
            // taking the break.
            Button btnAutoRenderTune = (Button) ViewBindings.findChildViewById(rootView, R.id.btn_auto_render_tune);
            // A null result means the ID is absent from this tree, and the break abandons all
            // remaining lookups at once.
            if (btnAutoRenderTune == null) {
                break missingId;
            }

            // This ID comes from com.prilaren.hpe.R, not from the app's own R. The lookup finds
            // the button only if the layout uses that same ID.
            id = com.prilaren.hpe.R.id.btn_close;
            Button btnClose = (Button) ViewBindings.findChildViewById(rootView, com.prilaren.hpe.R.id.btn_close);
            if (btnClose == null) {
                break missingId;
            }

            // Worked case: if the layout lacks R.id.btn_cn44, id holds that value when this lookup
            // returns null, the break skips everything that follows, and the error path reports
            // btn_cn44 alone, even when later views such as btn_copy_params are missing too; only
            // the first gap in this order is ever named.
            id = R.id.btn_cn44;
            Button btnCn44 = (Button) ViewBindings.findChildViewById(rootView, R.id.btn_cn44);
            if (btnCn44 == null) {
                break missingId;
            }

            id = R.id.btn_copy_params;
            Button btnCopyParams = (Button) ViewBindings.findChildViewById(rootView, R.id.btn_copy_params);
            if (btnCopyParams == null) {
                break missingId;
            }

            id = R.id.btn_export_recipe;
            Button btnExportRecipe = (Button) ViewBindings.findChildViewById(rootView, R.id.btn_export_recipe);
            if (btnExportRecipe == null) {
                break missingId;
            }

            id = R.id.btn_export_slice_count;
            Button btnExportSliceCount = (Button) ViewBindings.findChildViewById(rootView, R.id.btn_export_slice_count);
            if (btnExportSliceCount == null) {
                break missingId;
            }

            id = R.id.btn_import_time;
            Button btnImportTime = (Button) ViewBindings.findChildViewById(rootView, R.id.btn_import_time);
            if (btnImportTime == null) {
                break missingId;
            }

            id = R.id.btn_refresh;
            Button btnRefresh = (Button) ViewBindings.findChildViewById(rootView, R.id.btn_refresh);
            if (btnRefresh == null) {
                break missingId;
            }

            id = R.id.btn_switch_main_render;
            Button btnSwitchMainRender = (Button) ViewBindings.findChildViewById(rootView, R.id.btn_switch_main_render);
            if (btnSwitchMainRender == null) {
                break missingId;
            }

            id = R.id.btn_switch_sub_render;
            Button btnSwitchSubRender = (Button) ViewBindings.findChildViewById(rootView, R.id.btn_switch_sub_render);
            if (btnSwitchSubRender == null) {
                break missingId;
            }

            id = R.id.btn_use_new_performance;
            Button btnUseNewPerformance = (Button) ViewBindings.findChildViewById(rootView, R.id.btn_use_new_performance);
            if (btnUseNewPerformance == null) {
                break missingId;
            }

            id = R.id.btn_vip;
            Button btnVip = (Button) ViewBindings.findChildViewById(rootView, R.id.btn_vip);
            if (btnVip == null) {
                break missingId;
            }

            // First EditText lookup; from here the casts require EditText or a subclass, so a
            // plain TextView under one of these IDs compiles fine but fails at run time with
            // ClassCastException instead of being reported by name.
            id = R.id.et_area_slice_count;
            EditText etAreaSliceCount = (EditText) ViewBindings.findChildViewById(rootView, R.id.et_area_slice_count);
            if (etAreaSliceCount == null) {
                break missingId;
            }

            id = R.id.et_input_edit_page_export_performance;
            EditText etInputEditPageExportPerformance = (EditText) ViewBindings.findChildViewById(rootView, R.id.et_input_edit_page_export_performance);
            if (etInputEditPageExportPerformance == null) {
                break missingId;
            }

            id = R.id.et_input_edit_page_focus_and_lens_render_canvas_max_edge;
            EditText etInputEditPageFocusAndLensRenderCanvasMaxEdge = (EditText) ViewBindings.findChildViewById(rootView, R.id.et_input_edit_page_focus_and_lens_render_canvas_max_edge);
            if (etInputEditPageFocusAndLensRenderCanvasMaxEdge == null) {
                break missingId;
            }

            id = R.id.et_input_edit_page_focus_and_lens_render_clear_canvas_max_edge;
            EditText etInputEditPageFocusAndLensRenderClearCanvasMaxEdge = (EditText) ViewBindings.findChildViewById(rootView, R.id.et_input_edit_page_focus_and_lens_render_clear_canvas_max_edge);
            if (etInputEditPageFocusAndLensRenderClearCanvasMaxEdge == null) {
                break missingId;
            }

            id = R.id.et_input_edit_page_focus_and_lens_render_slight_blur_canvas_max_edge;
            EditText etInputEditPageFocusAndLensRenderSlightBlurCanvasMaxEdge = (EditText) ViewBindings.findChildViewById(rootView, R.id.et_input_edit_page_focus_and_lens_render_slight_blur_canvas_max_edge);
            if (etInputEditPageFocusAndLensRenderSlightBlurCanvasMaxEdge == null) {
                break missingId;
            }

            id = R.id.et_input_edit_page_performance;
            EditText etInputEditPagePerformance = (EditText) ViewBindings.findChildViewById(rootView, R.id.et_input_edit_page_performance);
            if (etInputEditPagePerformance == null) {
                break missingId;
            }

            id = R.id.et_input_edit_page_slice_count;
            EditText etInputEditPageSliceCount = (EditText) ViewBindings.findChildViewById(rootView, R.id.et_input_edit_page_slice_count);
            if (etInputEditPageSliceCount == null) {
                break missingId;
            }

            id = R.id.et_input_export_resolution_value;
            EditText etInputExportResolutionValue = (EditText) ViewBindings.findChildViewById(rootView, R.id.et_input_export_resolution_value);
            if (etInputExportResolutionValue == null) {
                break missingId;
            }

            id = R.id.et_input_server_depth_size;
            EditText etInputServerDepthSize = (EditText) ViewBindings.findChildViewById(rootView, R.id.et_input_server_depth_size);
            if (etInputServerDepthSize == null) {
                break missingId;
            }

            id = R.id.et_low_level_edge_smooth_blur;
            EditText etLowLevelEdgeSmoothBlur = (EditText) ViewBindings.findChildViewById(rootView, R.id.et_low_level_edge_smooth_blur);
            if (etLowLevelEdgeSmoothBlur == null) {
                break missingId;
            }

            // The cast to TextView also accepts Button and EditText views, since both extend
            // TextView; only a view outside that family under R.id.export_performance fails here.
            id = R.id.export_performance;
            TextView exportPerformance = (TextView) ViewBindings.findChildViewById(rootView, R.id.export_performance);
            if (exportPerformance == null) {
                break missingId;
            }

            id = R.id.export_slice;
            TextView exportSlice = (TextView) ViewBindings.findChildViewById(rootView, R.id.export_slice);
            if (exportSlice == null) {
                break missingId;
            }

            // If this ID sits on a RelativeLayout or any other group that is not a LinearLayout,
            // the cast throws ClassCastException before the null check, so the failure path and
            // its message cover only an absent ID, not a wrong type.
            id = R.id.rl_debug_param;
            LinearLayout rlDebugParam = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.rl_debug_param);
            if (rlDebugParam == null) {
                break missingId;
            }

            // The SeekBar lookups run in the order their fields are declared; when several are
            // absent, only the earliest of them can be named in the error.
            id = R.id.sb_3d_model_dash_gap_size;
            SeekBar sb3dModelDashGapSize = (SeekBar) ViewBindings.findChildViewById(rootView, R.id.sb_3d_model_dash_gap_size);
            if (sb3dModelDashGapSize == null) {
                break missingId;
            }

            id = R.id.sb_blur_bias_slice;
            SeekBar sbBlurBiasSlice = (SeekBar) ViewBindings.findChildViewById(rootView, R.id.sb_blur_bias_slice);
            if (sbBlurBiasSlice == null) {
                break missingId;
            }

            id = R.id.sb_blur_radius_slice;
            SeekBar sbBlurRadiusSlice = (SeekBar) ViewBindings.findChildViewById(rootView, R.id.sb_blur_radius_slice);
            if (sbBlurRadiusSlice == null) {
                break missingId;
            }

            id = R.id.sb_blur_scale_slice;
            SeekBar sbBlurScaleSlice = (SeekBar) ViewBindings.findChildViewById(rootView, R.id.sb_blur_scale_slice);
            if (sbBlurScaleSlice == null) {
                break missingId;
            }

            id = R.id.sb_blur_slice;
            SeekBar sbBlurSlice = (SeekBar) ViewBindings.findChildViewById(rootView, R.id.sb_blur_slice);
            if (sbBlurSlice == null) {
                break missingId;
            }

            id = R.id.sb_performance_ratio;
            SeekBar sbPerformanceRatio = (SeekBar) ViewBindings.findChildViewById(rootView, R.id.sb_performance_ratio);
            if (sbPerformanceRatio == null) {
                break missingId;
            }

            id = R.id.sb_performance_resolution_slice;
            SeekBar sbPerformanceResolutionSlice = (SeekBar) ViewBindings.findChildViewById(rootView, R.id.sb_performance_resolution_slice);
            if (sbPerformanceResolutionSlice == null) {
                break missingId;
            }

            id = R.id.sb_stress;
            SeekBar sbStress = (SeekBar) ViewBindings.findChildViewById(rootView, R.id.sb_stress);
            if (sbStress == null) {
                break missingId;
            }

            id = R.id.sb_stress_transition;
            SeekBar sbStressTransition = (SeekBar) ViewBindings.findChildViewById(rootView, R.id.sb_stress_transition);
            if (sbStressTransition == null) {
                break missingId;
            }

            // Unlike its neighbours, this ID comes from org.litepal.R; the id assignment and the
            // lookup both use it and must stay identical, or a miss here would be reported under
            // another view's name.
            id = org.litepal.R.id.scrollView;
            ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, org.litepal.R.id.scrollView);
            if (scrollView == null) {
                break missingId;
            }

            // R.id.tv_3d_model_dash_gap_size here and R.id.tv_num_3d_model_dash_gap_size further
            // down are separate IDs; the layout needs a distinct TextView for each, and confusing
            // them hands each field the other's widget.
            id = R.id.tv_3d_model_dash_gap_size;
            TextView tv3dModelDashGapSize = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_3d_model_dash_gap_size);
            if (tv3dModelDashGapSize == null) {
                break missingId;
            }

            id = R.id.tv_area_of_each_area_slice;
            TextView tvAreaOfEachAreaSlice = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_area_of_each_area_slice);
            if (tvAreaOfEachAreaSlice == null) {
                break missingId;
            }

            id = R.id.tv_area_slice_count;
            TextView tvAreaSliceCount = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_area_slice_count);
            if (tvAreaSliceCount == null) {
                break missingId;
            }

            // Each number and title pair is looked up number first, so when both views of a pair
            // are missing, the number view is the one reported.
            id = R.id.tv_blur_bias_number;
            TextView tvBlurBiasNumber = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_blur_bias_number);
            if (tvBlurBiasNumber == null) {
                break missingId;
            }

            id = R.id.tv_blur_bias_title;
            TextView tvBlurBiasTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_blur_bias_title);
            if (tvBlurBiasTitle == null) {
                break missingId;
            }

            id = R.id.tv_blur_radius_number;
            TextView tvBlurRadiusNumber = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_blur_radius_number);
            if (tvBlurRadiusNumber == null) {
                break missingId;
            }

            id = R.id.tv_blur_radius_title;
            TextView tvBlurRadiusTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_blur_radius_title);
            if (tvBlurRadiusTitle == null) {
                break missingId;
            }

            id = R.id.tv_blur_scale_number;
            TextView tvBlurScaleNumber = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_blur_scale_number);
            if (tvBlurScaleNumber == null) {
                break missingId;
            }

            id = R.id.tv_blur_scale_title;
            TextView tvBlurScaleTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_blur_scale_title);
            if (tvBlurScaleTitle == null) {
                break missingId;
            }

            id = R.id.tv_blur_slice_number;
            TextView tvBlurSliceNumber = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_blur_slice_number);
            if (tvBlurSliceNumber == null) {
                break missingId;
            }

            id = R.id.tv_blur_slice_title;
            TextView tvBlurSliceTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_blur_slice_title);
            if (tvBlurSliceTitle == null) {
                break missingId;
            }

            id = R.id.tv_cur_mem;
            TextView tvCurMem = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_cur_mem);
            if (tvCurMem == null) {
                break missingId;
            }

            id = R.id.tv_debug;
            TextView tvDebug = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_debug);
            if (tvDebug == null) {
                break missingId;
            }

            id = R.id.tv_debug_btn_effect;
            TextView tvDebugBtnEffect = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_debug_btn_effect);
            if (tvDebugBtnEffect == null) {
                break missingId;
            }

            id = R.id.tv_depth_analysis_time;
            TextView tvDepthAnalysisTime = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_depth_analysis_time);
            if (tvDepthAnalysisTime == null) {
                break missingId;
            }

            // The resource name splits the digits as 1_0 while the field reads
            // tvDepthGp10DetectorInputMaxEdgeSize, so a text search for one spelling will not turn
            // up the other; the same holds for the two 1_3 lookups that follow.
            id = R.id.tv_depth_gp_1_0_detector_input_max_edge_size;
            TextView tvDepthGp10DetectorInputMaxEdgeSize = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_depth_gp_1_0_detector_input_max_edge_size);
            if (tvDepthGp10DetectorInputMaxEdgeSize == null) {
                break missingId;
            }

            id = R.id.tv_depth_gp_1_3_detector_inner_process_edge_size;
            TextView tvDepthGp13DetectorInnerProcessEdgeSize = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_depth_gp_1_3_detector_inner_process_edge_size);
            if (tvDepthGp13DetectorInnerProcessEdgeSize == null) {
                break missingId;
            }

            id = R.id.tv_depth_gp_1_3_detector_output_depth_image_area_size;
            TextView tvDepthGp13DetectorOutputDepthImageAreaSize = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_depth_gp_1_3_detector_output_depth_image_area_size);
            if (tvDepthGp13DetectorOutputDepthImageAreaSize == null) {
                break missingId;
            }

            id = R.id.tv_depth_image_size;
            TextView tvDepthImageSize = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_depth_image_size);
            if (tvDepthImageSize == null) {
                break missingId;
            }

            id = R.id.tv_edit_page_canvas_size;
            TextView tvEditPageCanvasSize = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_edit_page_canvas_size);
            if (tvEditPageCanvasSize == null) {
                break missingId;
            }

            id = R.id.tv_edit_page_focus_and_lens_render_canvas_max_edge;
            TextView tvEditPageFocusAndLensRenderCanvasMaxEdge = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_edit_page_focus_and_lens_render_canvas_max_edge);
            if (tvEditPageFocusAndLensRenderCanvasMaxEdge == null) {
                break missingId;
            }

            id = R.id.tv_edit_page_focus_and_lens_render_clear_canvas_max_edge;
            TextView tvEditPageFocusAndLensRenderClearCanvasMaxEdge = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_edit_page_focus_and_lens_render_clear_canvas_max_edge);
            if (tvEditPageFocusAndLensRenderClearCanvasMaxEdge == null) {
                break missingId;
            }

            id = R.id.tv_edit_page_performance;
            TextView tvEditPagePerformance = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_edit_page_performance);
            if (tvEditPagePerformance == null) {
                break missingId;
            }

            id = R.id.tv_edit_page_slice_count;
            TextView tvEditPageSliceCount = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_edit_page_slice_count);
            if (tvEditPageSliceCount == null) {
                break missingId;
            }

            id = R.id.tv_export_params;
            TextView tvExportParams = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_export_params);
            if (tvExportParams == null) {
                break missingId;
            }

            id = R.id.tv_export_resolution;
            TextView tvExportResolution = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_export_resolution);
            if (tvExportResolution == null) {
                break missingId;
            }

            id = R.id.tv_low_level_edge_smooth_blur;
            TextView tvLowLevelEdgeSmoothBlur = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_low_level_edge_smooth_blur);
            if (tvLowLevelEdgeSmoothBlur == null) {
                break missingId;
            }

            id = R.id.tv_max_used_mem;
            TextView tvMaxUsedMem = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_max_used_mem);
            if (tvMaxUsedMem == null) {
                break missingId;
            }

            // Second of the two dash-gap TextViews; its field, tvNum3dModelDashGapSize, differs
            // from tv3dModelDashGapSize only by Num, so check which one is meant when wiring
            // either.
            id = R.id.tv_num_3d_model_dash_gap_size;
            TextView tvNum3dModelDashGapSize = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_num_3d_model_dash_gap_size);
            if (tvNum3dModelDashGapSize == null) {
                break missingId;
            }

            id = R.id.tv_ori_width_and_height;
            TextView tvOriWidthAndHeight = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_ori_width_and_height);
            if (tvOriWidthAndHeight == null) {
                break missingId;
            }

            id = R.id.tv_performance_ratio_number;
            TextView tvPerformanceRatioNumber = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_performance_ratio_number);
            if (tvPerformanceRatioNumber == null) {
                break missingId;
            }

            id = R.id.tv_performance_ratio_title;
            TextView tvPerformanceRatioTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_performance_ratio_title);
            if (tvPerformanceRatioTitle == null) {
                break missingId;
            }

            id = R.id.tv_performance_resolution_number;
            TextView tvPerformanceResolutionNumber = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_performance_resolution_number);
            if (tvPerformanceResolutionNumber == null) {
                break missingId;
            }

            id = R.id.tv_performance_resolution_title;
            TextView tvPerformanceResolutionTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_performance_resolution_title);
            if (tvPerformanceResolutionTitle == null) {
                break missingId;
            }

            id = R.id.tv_server_depth_size;
            TextView tvServerDepthSize = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_server_depth_size);
            if (tvServerDepthSize == null) {
                break missingId;
            }

            id = R.id.tv_stress_number;
            TextView tvStressNumber = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_stress_number);
            if (tvStressNumber == null) {
                break missingId;
            }

            id = R.id.tv_stress_title;
            TextView tvStressTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_stress_title);
            if (tvStressTitle == null) {
                break missingId;
            }

            id = R.id.tv_stress_transition_number;
            TextView tvStressTransitionNumber = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_stress_transition_number);
            if (tvStressTransitionNumber == null) {
                break missingId;
            }

            // Last lookup; passing this check means every required view was found, and control
            // falls through to the constructor call.
            id = R.id.tv_stress_transition_title;
            TextView tvStressTransitionTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_stress_transition_title);
            if (tvStressTransitionTitle == null) {
                break missingId;
            }

            // The argument order must match the constructor's parameter list exactly; type
            // checking cannot tell apart the dozens of TextView arguments, so a swap would go
            // unnoticed. The root is cast to RelativeLayout here, after all child lookups.
            return new PageEditDebugFocusParamViewBinding((RelativeLayout) rootView, btnAutoRenderTune,
                    btnClose, btnCn44, btnCopyParams, btnExportRecipe, btnExportSliceCount,
                    btnImportTime, btnRefresh, btnSwitchMainRender, btnSwitchSubRender,
                    btnUseNewPerformance, btnVip, etAreaSliceCount, etInputEditPageExportPerformance,
                    etInputEditPageFocusAndLensRenderCanvasMaxEdge, etInputEditPageFocusAndLensRenderClearCanvasMaxEdge,
                    etInputEditPageFocusAndLensRenderSlightBlurCanvasMaxEdge, etInputEditPagePerformance,
                    etInputEditPageSliceCount, etInputExportResolutionValue, etInputServerDepthSize,
                    etLowLevelEdgeSmoothBlur, exportPerformance, exportSlice, rlDebugParam,
                    sb3dModelDashGapSize, sbBlurBiasSlice, sbBlurRadiusSlice, sbBlurScaleSlice,
                    sbBlurSlice, sbPerformanceRatio, sbPerformanceResolutionSlice, sbStress,
                    sbStressTransition, scrollView, tv3dModelDashGapSize, tvAreaOfEachAreaSlice,
                    tvAreaSliceCount, tvBlurBiasNumber, tvBlurBiasTitle, tvBlurRadiusNumber,
                    tvBlurRadiusTitle, tvBlurScaleNumber, tvBlurScaleTitle, tvBlurSliceNumber,
                    tvBlurSliceTitle, tvCurMem, tvDebug, tvDebugBtnEffect, tvDepthAnalysisTime,
                    tvDepthGp10DetectorInputMaxEdgeSize, tvDepthGp13DetectorInnerProcessEdgeSize,
                    tvDepthGp13DetectorOutputDepthImageAreaSize, tvDepthImageSize, tvEditPageCanvasSize,
                    tvEditPageFocusAndLensRenderCanvasMaxEdge, tvEditPageFocusAndLensRenderClearCanvasMaxEdge,
                    tvEditPagePerformance, tvEditPageSliceCount, tvExportParams, tvExportResolution,
                    tvLowLevelEdgeSmoothBlur, tvMaxUsedMem, tvNum3dModelDashGapSize, tvOriWidthAndHeight,
                    tvPerformanceRatioNumber, tvPerformanceRatioTitle, tvPerformanceResolutionNumber,
                    tvPerformanceResolutionTitle, tvServerDepthSize, tvStressNumber, tvStressTitle,
                    tvStressTransitionNumber, tvStressTransitionTitle);
        }
        // Reached only through a break, so id holds the failed lookup's ID. getResourceName
        // returns the full package:type/entry name and throws Resources.NotFoundException if these
        // resources do not know the ID. The local variable shares its name with the block label,
        // which Java allows because labels and variables live in separate namespaces.
        String missingId = rootView.getResources().getResourceName(id);
        // NullChecks.throwNullPointer receives the resource name, not the numeric ID, so the text names the view that
        // could not be found.
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        // Callers of bind, and of both inflate overloads through it, receive null when any
        // required view is missing, provided NullChecks.throwNullPointer returns. They must check for null before
        // touching the binding.
        return null;
    }
}
