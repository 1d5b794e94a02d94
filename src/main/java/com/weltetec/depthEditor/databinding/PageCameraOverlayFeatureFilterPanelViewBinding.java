/*
 * Wraps the inflated filter panel layout in an object whose public final fields point straight at
 * its child views, so callers reach each view without doing their own lookups. The two inflate
 * methods load the layout and hand its root to bind. bind looks up every child by id in a fixed
 * order inside a labeled block, and it only builds the object once every lookup has succeeded. The
 * first lookup that comes back null leaves the block with id still set to that view's id, which is
 * then turned into a resource name for the error message. Once built, an instance holds its
 * references in final fields and never changes them.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.camera.UILayer.bottomMenuView.continuousButtonView.ContinuousButtonView;
import com.weltetec.depthEditor.app.page.camera.view.CameraLiveLoadingCircleView;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

/**
 * Every public field is non-null on any instance, because the private constructor is only called
 * from bind after all lookups have returned a view.
 */
public final class PageCameraOverlayFeatureFilterPanelViewBinding implements ViewBinding {
    /**
     * Root view passed to bind, kept private and exposed through getRoot. bind casts it to
     * ConstraintLayout, so the layout's top element must be one.
     */
    private final ConstraintLayout rootView;

    public final ConstraintLayout clBottom;

    public final ConstraintLayout clBottomPanel;

    public final ConstraintLayout clCategory;

    public final ConstraintLayout clCustomProgressBar;

    public final ConstraintLayout clImportLut;

    public final ConstraintLayout clManualMode;

    public final ConstraintLayout clProgressBar;

    public final ImageView ivBack;

    public final ImageView ivCustomReset;

    public final ImageView ivFilterNone;

    public final ImageView ivImportLut;

    public final ImageView ivPresetIntroduce;

    public final ImageView ivRearFront;

    public final ImageView ivShootCamera;

    public final ImageView ivShootVideo;

    public final ImageView ivShutterStyle;

    public final ImageView ivVipLut;

    public final LinearLayout llLut;

    /**
     * Typed as ConstraintLayout despite its prefix. bind casts the view found under rl_bottom_bar
     * to this type, so changing that element's class in the layout needs a matching change here.
     */
    public final ConstraintLayout rlBottomBar;

    public final RelativeLayout rlNoCollectTip;

    public final RecyclerView rvCategory;

    public final RecyclerView rvFilter;

    public final RecyclerView rvFilterCollect;

    public final RecyclerView rvFilterCustom;

    public final RecyclerView rvFilterPreset;

    public final RecyclerView rvLut;

    public final SeekBar seekBarCustomProgress;

    public final SeekBar seekBarProgress;

    public final AppUIRegularTextView tvCustomProgressValue;

    public final AppUIRegularTextView tvImportLut;

    public final AppUIRegularTextView tvProgressValue;

    public final AppUIMediumTextView tvVipTip;

    /**
     * Filled from the view with id v_continuous_shoot, not from an id that matches the field name,
     * so renaming either the id or the field alone breaks this pairing.
     */
    public final ContinuousButtonView vDalnoTor;

    public final CameraLiveLoadingCircleView vLiveLoadingBtn;

    /**
     * Private and reached only from bind. It stores the references exactly as given and checks
     * nothing, relying on bind to have already rejected any null.
     */
    private PageCameraOverlayFeatureFilterPanelViewBinding(ConstraintLayout rootView,
            ConstraintLayout clBottom, ConstraintLayout clBottomPanel,
            ConstraintLayout clCategory, ConstraintLayout clCustomProgressBar,
            ConstraintLayout clImportLut, ConstraintLayout clManualMode,
            ConstraintLayout clProgressBar, ImageView ivBack,
            ImageView ivCustomReset, ImageView ivFilterNone,
            ImageView ivImportLut, ImageView ivPresetIntroduce,
            ImageView ivRearFront, ImageView ivShootCamera,
            ImageView ivShootVideo, ImageView ivShutterStyle,
            ImageView ivVipLut, LinearLayout llLut,
            ConstraintLayout rlBottomBar, RelativeLayout rlNoCollectTip,
            RecyclerView rvCategory, RecyclerView rvFilter,
            RecyclerView rvFilterCollect, RecyclerView rvFilterCustom,
            RecyclerView rvFilterPreset, RecyclerView rvLut,
            SeekBar seekBarCustomProgress, SeekBar seekBarProgress,
            AppUIRegularTextView tvCustomProgressValue,
            AppUIRegularTextView tvImportLut, AppUIRegularTextView tvProgressValue,
            AppUIMediumTextView tvVipTip, ContinuousButtonView vDalnoTor,
            CameraLiveLoadingCircleView vLiveLoadingBtn) {
        // The binding holds plain references to views owned by the inflated hierarchy, so those
        // views stay reachable for as long as the binding is held.
        this.rootView = rootView;
        this.clBottom = clBottom;
        this.clBottomPanel = clBottomPanel;
        this.clCategory = clCategory;
        this.clCustomProgressBar = clCustomProgressBar;
        this.clImportLut = clImportLut;
        this.clManualMode = clManualMode;
        this.clProgressBar = clProgressBar;
        this.ivBack = ivBack;
        this.ivCustomReset = ivCustomReset;
        this.ivFilterNone = ivFilterNone;
        this.ivImportLut = ivImportLut;
        this.ivPresetIntroduce = ivPresetIntroduce;
        this.ivRearFront = ivRearFront;
        this.ivShootCamera = ivShootCamera;
        this.ivShootVideo = ivShootVideo;
        this.ivShutterStyle = ivShutterStyle;
        this.ivVipLut = ivVipLut;
        this.llLut = llLut;
        this.rlBottomBar = rlBottomBar;
        this.rlNoCollectTip = rlNoCollectTip;
        this.rvCategory = rvCategory;
        this.rvFilter = rvFilter;
        this.rvFilterCollect = rvFilterCollect;
        this.rvFilterCustom = rvFilterCustom;
        this.rvFilterPreset = rvFilterPreset;
        this.rvLut = rvLut;
        this.seekBarCustomProgress = seekBarCustomProgress;
        this.seekBarProgress = seekBarProgress;
        this.tvCustomProgressValue = tvCustomProgressValue;
        this.tvImportLut = tvImportLut;
        this.tvProgressValue = tvProgressValue;
        this.tvVipTip = tvVipTip;
        this.vDalnoTor = vDalnoTor;
        this.vLiveLoadingBtn = vLiveLoadingBtn;
    }

    /**
     * Returns the same root view that was given to bind, which is the view inflate added to the
     * parent when asked to.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no layout params from a container and is not
     * attached. The caller must add it to a hierarchy itself.
     */
    public static PageCameraOverlayFeatureFilterPanelViewBinding inflate(
            LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates against parent with attach set to false, so the root's layout attributes are
     * resolved into that parent's LayoutParams. It then attaches the root with addView only when
     * attachToParent is true, and in that case parent must be non-null.
     */
    public static PageCameraOverlayFeatureFilterPanelViewBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.page_camera_overlay_feature_filter_panel_view, parent, false);
        // attachToParent decides only whether addView is called. The lookups in bind run the same
        // way whether or not the root was attached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves every child by id beneath rootView and returns a binding holding them. The lookups
     * run in field order and stop at the first miss, so only the first missing view is reported
     * even if several are absent. Each result is cast to its field type, so a view with the right
     * id but a different class fails with a ClassCastException rather than taking the missing-view
     * path.
     */
    public static PageCameraOverlayFeatureFilterPanelViewBinding bind(View rootView) {
        // Holds the id of the lookup in progress. It is assigned before each search, so after a
        // break it still names the view that was not found.
        int id;
        // Labeled block: any break jumps straight to the error path after it, while full success
        // returns from inside the block and never reaches that code.
        missingId: {
            id = R.id.cl_bottom;
            // findChildViewById searches the root's descendants for the id and yields null when
            // none matches, and that null is the only thing that triggers a break.
            ConstraintLayout clBottom = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clBottom == null) {
                break missingId;
            }

            id = R.id.cl_bottom_panel;
            ConstraintLayout clBottomPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clBottomPanel == null) {
                break missingId;
            }

            id = R.id.cl_category;
            ConstraintLayout clCategory = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clCategory == null) {
                break missingId;
            }

            id = R.id.cl_custom_progress_bar;
            ConstraintLayout clCustomProgressBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clCustomProgressBar == null) {
                break missingId;
            }

            id = R.id.cl_import_lut;
            ConstraintLayout clImportLut = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clImportLut == null) {
                break missingId;
            }

            id = R.id.cl_manual_mode;
            ConstraintLayout clManualMode = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clManualMode == null) {
                break missingId;
            }

            id = R.id.cl_progress_bar;
            ConstraintLayout clProgressBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clProgressBar == null) {
                break missingId;
            }

            // This id comes from the com.prilaren.hpe R class rather than the app's own R. The
            // layout must use that same id for iv_back, or the lookup will not find it.
            id = com.prilaren.hpe.R.id.iv_back;
            ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_custom_reset;
            ImageView ivCustomReset = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivCustomReset == null) {
                break missingId;
            }

            id = R.id.iv_filter_none;
            ImageView ivFilterNone = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivFilterNone == null) {
                break missingId;
            }

            id = R.id.iv_import_lut;
            ImageView ivImportLut = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivImportLut == null) {
                break missingId;
            }

            id = R.id.iv_preset_introduce;
            ImageView ivPresetIntroduce = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivPresetIntroduce == null) {
                break missingId;
            }

            id = R.id.iv_rear_front;
            ImageView ivRearFront = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivRearFront == null) {
                break missingId;
            }

            id = R.id.iv_shoot_camera;
            ImageView ivShootCamera = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivShootCamera == null) {
                break missingId;
            }

            id = R.id.iv_shoot_video;
            ImageView ivShootVideo = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivShootVideo == null) {
                break missingId;
            }

            id = R.id.iv_shutter_style;
            ImageView ivShutterStyle = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivShutterStyle == null) {
                break missingId;
            }

            id = R.id.iv_vip_lut;
            ImageView ivVipLut = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivVipLut == null) {
                break missingId;
            }

            id = R.id.ll_lut;
            LinearLayout llLut = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llLut == null) {
                break missingId;
            }

            id = R.id.rl_bottom_bar;
            ConstraintLayout rlBottomBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlBottomBar == null) {
                break missingId;
            }

            id = R.id.rl_no_collect_tip;
            RelativeLayout rlNoCollectTip = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlNoCollectTip == null) {
                break missingId;
            }

            id = R.id.rv_category;
            RecyclerView rvCategory = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvCategory == null) {
                break missingId;
            }

            id = R.id.rv_filter;
            RecyclerView rvFilter = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvFilter == null) {
                break missingId;
            }

            id = R.id.rv_filter_collect;
            RecyclerView rvFilterCollect = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvFilterCollect == null) {
                break missingId;
            }

            id = R.id.rv_filter_custom;
            RecyclerView rvFilterCustom = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvFilterCustom == null) {
                break missingId;
            }

            id = R.id.rv_filter_preset;
            RecyclerView rvFilterPreset = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvFilterPreset == null) {
                break missingId;
            }

            id = R.id.rv_lut;
            RecyclerView rvLut = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvLut == null) {
                break missingId;
            }

            id = R.id.seek_bar_custom_progress;
            SeekBar seekBarCustomProgress = (SeekBar) ViewBindings.findChildViewById(rootView, id);
            if (seekBarCustomProgress == null) {
                break missingId;
            }

            id = R.id.seek_bar_progress;
            SeekBar seekBarProgress = (SeekBar) ViewBindings.findChildViewById(rootView, id);
            if (seekBarProgress == null) {
                break missingId;
            }

            id = R.id.tv_custom_progress_value;
            AppUIRegularTextView tvCustomProgressValue = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCustomProgressValue == null) {
                break missingId;
            }

            id = R.id.tv_import_lut;
            AppUIRegularTextView tvImportLut = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvImportLut == null) {
                break missingId;
            }

            id = R.id.tv_progress_value;
            AppUIRegularTextView tvProgressValue = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvProgressValue == null) {
                break missingId;
            }

            id = R.id.tv_vip_tip;
            AppUIMediumTextView tvVipTip = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvVipTip == null) {
                break missingId;
            }

            id = R.id.v_continuous_shoot;
            ContinuousButtonView vDalnoTor = (ContinuousButtonView) ViewBindings.findChildViewById(rootView, id);
            if (vDalnoTor == null) {
                break missingId;
            }

            id = R.id.v_live_loading_btn;
            CameraLiveLoadingCircleView vLiveLoadingBtn = (CameraLiveLoadingCircleView) ViewBindings.findChildViewById(rootView, id);
            if (vLiveLoadingBtn == null) {
                break missingId;
            }

            // Reached only when all lookups returned non-null. The cast of rootView here is what
            // requires the layout's top element to be a ConstraintLayout, and a different root
            // type throws only now, after every child was already found.
            return new PageCameraOverlayFeatureFilterPanelViewBinding((ConstraintLayout) rootView,
                    clBottom, clBottomPanel, clCategory, clCustomProgressBar, clImportLut,
                    clManualMode, clProgressBar, ivBack, ivCustomReset, ivFilterNone, ivImportLut,
                    ivPresetIntroduce, ivRearFront, ivShootCamera, ivShootVideo, ivShutterStyle,
                    ivVipLut, llLut, rlBottomBar, rlNoCollectTip, rvCategory, rvFilter,
                    rvFilterCollect, rvFilterCustom, rvFilterPreset, rvLut, seekBarCustomProgress,
                    seekBarProgress, tvCustomProgressValue, tvImportLut, tvProgressValue, tvVipTip,
                    vDalnoTor, vLiveLoadingBtn);
        }
        // Turns the id left by the failed lookup into its full resource name. For example, if the
        // rv_lut lookup returned null, this gives package:id/rv_lut, so the message names the
        // layout entry instead of a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        // The message goes to NullChecks.throwNullPointer. The return null below is reached only
        // if that call returns, in which case callers of bind and inflate would receive null.
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
