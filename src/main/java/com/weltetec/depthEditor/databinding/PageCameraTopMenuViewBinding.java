/*
 * Gives typed, final references to the views of the layout page_camera_top_menu_view, so callers
 * can use them without looking each one up by id. The inflate overloads build the view tree from
 * that layout, optionally add it to a parent, and pass the root to bind. bind searches the root's
 * descendants for 75 ids one at a time in a fixed order. Only when every id is found does it call
 * the private constructor, which stores the root and each view in a field. The first id that is
 * not found stops the search, and its resource name goes into the error message.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.base.view.CommonIndicatorView;
import com.weltetec.depthEditor.app.page.camera.UILayer.topMenuView.topAssistView.TopAssistView;
import com.weltetec.depthEditor.app.page.camera.view.CustomSeekbarView;
import com.weltetec.depthEditor.app.page.camera.view.camera.ImageToneAssistView;
import com.weltetec.depthEditor.app.page.camera.view.camera.StraightenView;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implements the ViewBinding contract, whose only method is getRoot. The class is final and its
 * constructor private, so every instance comes from bind, directly or through inflate. Every field
 * of an instance therefore refers to a non-null view. No other state is kept, but holding a
 * binding keeps the whole inflated view tree reachable for as long as the binding itself is
 * referenced.
 */
public final class PageCameraTopMenuViewBinding implements ViewBinding {
    /**
     * Private, so callers reach it through getRoot. It is the very View object handed to bind,
     * cast to ConstraintLayout, and not a view found by id; the root is never searched for, only
     * its descendants are.
     */
    private final ConstraintLayout rootView;

    /**
     * Bound from R.id.cl_beauty_panel, the first id bind looks up. A layout without it fails at
     * once and the error names this id, whatever other ids are also absent.
     */
    public final ConstraintLayout clBeautyPanel;
    /**
     * Bound from R.id.cl_burst, second in lookup order, so it is searched for only once
     * cl_beauty_panel has been found.
     */
    public final ConstraintLayout clBurst;
    /**
     * Bound from R.id.cl_histogram. As with every ConstraintLayout field here, a view of some
     * other class under that id makes the assignment in bind throw ClassCastException, and that
     * exception takes the place of the missing-view message.
     */
    public final ConstraintLayout clHistogram;
    /**
     * Bound from R.id.cl_more_panel. bind searches only the descendants of the root, so this view
     * may sit at any depth below the root but cannot be the root itself.
     */
    public final ConstraintLayout clMorePanel;
    /**
     * Bound from R.id.cl_top_beauty_feature. The field is final, so the reference never changes
     * after construction, but the view it points to can still be changed through it.
     */
    public final ConstraintLayout clTopBeautyFeature;
    /**
     * Bound from R.id.cl_top_panel. The five fields that follow come from ids that extend this one
     * with a suffix; each is a separate required lookup, and finding this one satisfies none of
     * them.
     */
    public final ConstraintLayout clTopPanel;
    /**
     * Bound from R.id.cl_top_panel_auxiliary_line_feature. Field names are the ids with
     * underscores removed and the letter after each underscore capitalised, which is how this long
     * id becomes this long name.
     */
    public final ConstraintLayout clTopPanelAuxiliaryLineFeature;
    /**
     * Bound from R.id.cl_top_panel_base_feature and looked up right after the auxiliary-line one.
     * Throughout bind the lookups run in alphabetical order of id, and the fields follow that
     * order too.
     */
    public final ConstraintLayout clTopPanelBaseFeature;
    /**
     * Bound from R.id.cl_top_panel_resolution_feature; it is only searched for after the
     * base-feature id was found.
     */
    public final ConstraintLayout clTopPanelResolutionFeature;
    /**
     * Bound from R.id.cl_top_panel_size_feature.
     */
    public final ConstraintLayout clTopPanelSizeFeature;
    /**
     * Bound from R.id.cl_top_panel_timer_feature, the last of the eleven ConstraintLayout lookups
     * at the start of bind. Apart from the root, recordTimeView further down is the only other
     * field of that type.
     */
    public final ConstraintLayout clTopPanelTimerFeature;

    /**
     * Bound from R.id.guideline. A Guideline is a View child like any other, so bind requires it
     * as strictly as the visible views, and a layout without it fails.
     */
    public final Guideline guideline;
    /**
     * Bound from R.id.guideline_beauty, looked up right after guideline because that id sorts
     * first as the shorter string with the same start.
     */
    public final Guideline guidelineBeauty;
    /**
     * Bound from R.id.hsv_fsp, with the name following the id as spelled. A HorizontalScrollView
     * accepts only one direct child, so any view placed in it goes inside that child; bind's
     * descendant search still reaches such nested views.
     */
    public final HorizontalScrollView hsvFsp;
    /**
     * Bound from R.id.hsv_resolution. Like hsvFsp, it must be a HorizontalScrollView or a subclass
     * of it, or the assignment in bind throws ClassCastException.
     */
    public final HorizontalScrollView hsvResolution;
    /**
     * Bound from R.id.iv_auxiliary_gird, spelled as in the layout. Renaming the id there removes
     * the R.id constant that bind uses, so the layout and this class have to change together or
     * the build fails.
     */
    public final ImageView ivAuxiliaryGird;
    /**
     * Bound from R.id.iv_auxiliary_histogram. Because findChildViewById is generic in its return
     * type, an implicit cast at the assignment in bind checks that the view is an ImageView or a
     * subclass of it.
     */
    public final ImageView ivAuxiliaryHistogram;
    /**
     * Bound from R.id.iv_auxiliary_line_back.
     */
    public final ImageView ivAuxiliaryLineBack;
    /**
     * Bound from R.id.iv_auxiliary_straighten, the last of the iv_auxiliary_ ids.
     * tvAuxiliaryStraighten and vStraighten come from separate ids, and each of them is required
     * on its own.
     */
    public final ImageView ivAuxiliaryStraighten;
    /**
     * Bound from R.id.iv_beauty. iv_beauty_cancel is a different id, so a layout that has only one
     * of the two fails on the other.
     */
    public final ImageView ivBeauty;
    /**
     * Bound from R.id.iv_beauty_cancel, looked up directly after iv_beauty.
     */
    public final ImageView ivBeautyCancel;
    /**
     * Bound from R.id.iv_burst_tutorial; its lookup runs only after clBurst's, which comes much
     * earlier in bind.
     */
    public final ImageView ivBurstTutorial;
    /**
     * Bound from R.id.iv_flash.
     */
    public final ImageView ivFlash;
    /**
     * Bound from R.id.iv_fps_24. Digits stay in the field name as they are, so iv_fps_24 becomes
     * ivFps24.
     */
    public final ImageView ivFps24;
    /**
     * Bound from R.id.iv_fps_25.
     */
    public final ImageView ivFps25;
    /**
     * Bound from R.id.iv_fps_30, the last of the three iv_fps_ ids; all three are required even
     * though they share a type and a prefix.
     */
    public final ImageView ivFps30;
    /**
     * Bound from R.id.iv_front_rear.
     */
    public final ImageView ivFrontRear;
    /**
     * Bound from R.id.iv_grid, an id distinct from iv_auxiliary_gird and tv_auxiliary_grid; each
     * of the three is required separately.
     */
    public final ImageView ivGrid;
    /**
     * Bound from R.id.iv_more. clMorePanel comes from a different id, so one can be present
     * without the other only if bind is then allowed to fail.
     */
    public final ImageView ivMore;
    /**
     * Bound from R.id.iv_portrait.
     */
    public final ImageView ivPortrait;
    /**
     * Bound from R.id.iv_quick_start.
     */
    public final ImageView ivQuickStart;
    /**
     * Bound from R.id.iv_resolution. The four iv_resolution_ fields below are looked up right
     * after it.
     */
    public final ImageView ivResolution;
    /**
     * Bound from R.id.iv_resolution_1080, the first of the suffixed resolution ids in lookup
     * order.
     */
    public final ImageView ivResolution1080;
    /**
     * Bound from R.id.iv_resolution_2k; as text, "2k" sorts after "1080", so it is checked second.
     */
    public final ImageView ivResolution2k;
    /**
     * Bound from R.id.iv_resolution_4k.
     */
    public final ImageView ivResolution4k;
    /**
     * Bound from R.id.iv_resolution_720. Ids compare as text, character by character, and '7'
     * sorts after '4', so this lookup runs after the 4k one even though 720 is the smaller number.
     */
    public final ImageView ivResolution720;
    /**
     * Bound from R.id.iv_setting.
     */
    public final ImageView ivSetting;
    /**
     * Bound from R.id.iv_size. It is distinct from tvSize under tv_size, which must be a text view
     * of a different class.
     */
    public final ImageView ivSize;
    /**
     * Bound from R.id.iv_size_1x1; the 'x' and digits pass into the name unchanged.
     */
    public final ImageView ivSize1x1;
    /**
     * Bound from R.id.iv_size_3x4.
     */
    public final ImageView ivSize3x4;
    /**
     * Bound from R.id.iv_size_9x16, looked up last of the size ids because '9' sorts after '1' and
     * '3'.
     */
    public final ImageView ivSize9x16;
    /**
     * Bound from R.id.iv_timer. The six iv_timer_ ids below are each checked separately after it.
     */
    public final ImageView ivTimer;
    /**
     * Bound from R.id.iv_timer_0s. tvTimer0s is a separate text view under tv_timer_0s; both must
     * exist.
     */
    public final ImageView ivTimer0s;
    /**
     * Bound from R.id.iv_timer_10s, checked right after 0s because '1' follows '0'.
     */
    public final ImageView ivTimer10s;
    /**
     * Bound from R.id.iv_timer_15s.
     */
    public final ImageView ivTimer15s;
    /**
     * Bound from R.id.iv_timer_3s. As text, "3s" sorts after "15s", so this lookup follows the 15s
     * one even though 3 is the smaller number.
     */
    public final ImageView ivTimer3s;
    /**
     * Bound from R.id.iv_timer_5s.
     */
    public final ImageView ivTimer5s;
    /**
     * Bound from R.id.iv_timer_back. It is looked up after every digit-suffixed timer id because
     * letters sort after digits.
     */
    public final ImageView ivTimerBack;
    /**
     * Bound from R.id.ll_beauty_cn. It must be a LinearLayout or a subclass of it.
     */
    public final LinearLayout llBeautyCn;
    /**
     * Bound from R.id.ll_beauty_fj.
     */
    public final LinearLayout llBeautyFj;
    /**
     * Bound from R.id.ll_beauty_none.
     */
    public final LinearLayout llBeautyNone;
    /**
     * Bound from R.id.ll_beauty_sn. It is the last of the four LinearLayout lookups; tvBeautySn
     * under tv_beauty_sn is separate.
     */
    public final LinearLayout llBeautySn;
    /**
     * Bound from R.id.record_dot. It is an ImageView although its name has no iv prefix, so the
     * declared field type, not the name, sets the class the layout must use.
     */
    public final ImageView recordDot;
    /**
     * Bound from R.id.record_time_view as a ConstraintLayout. tvRecordTime comes from its own id
     * and is found by searching from the root, not from inside this view.
     */
    public final ConstraintLayout recordTimeView;
    /**
     * Bound from R.id.rl_beauty_level. It must be a RelativeLayout or a subclass of it.
     */
    public final RelativeLayout rlBeautyLevel;
    /**
     * Bound from R.id.sb_beauty. The layout must declare a CustomSeekbarView, or a subclass of it,
     * under that id; a view of any other class throws ClassCastException at the assignment in
     * bind.
     */
    public final CustomSeekbarView sbBeauty;
    /**
     * Bound from R.id.top_assist_view. It has the app's TopAssistView type, so the layout must use
     * that class or a subclass under this id.
     */
    public final TopAssistView topAssistView;
    /**
     * Bound from R.id.tv_auxiliary_grid. Most text fields are AppUIRegularTextView; changing the
     * class in the layout to another text view class means changing the field type here too.
     */
    public final AppUIRegularTextView tvAuxiliaryGrid;
    /**
     * Bound from R.id.tv_auxiliary_histogram.
     */
    public final AppUIRegularTextView tvAuxiliaryHistogram;
    /**
     * Bound from R.id.tv_auxiliary_straighten.
     */
    public final AppUIRegularTextView tvAuxiliaryStraighten;
    /**
     * Bound from R.id.tv_beauty_cn, the text counterpart looked up separately from llBeautyCn.
     */
    public final AppUIRegularTextView tvBeautyCn;
    /**
     * Bound from R.id.tv_beauty_fj.
     */
    public final AppUIRegularTextView tvBeautyFj;
    /**
     * Bound from R.id.tv_beauty_level. rlBeautyLevel is a different id and a different type.
     */
    public final AppUIRegularTextView tvBeautyLevel;
    /**
     * Bound from R.id.tv_beauty_name.
     */
    public final AppUIRegularTextView tvBeautyName;
    /**
     * Bound from R.id.tv_beauty_number.
     */
    public final AppUIRegularTextView tvBeautyNumber;
    /**
     * Bound from R.id.tv_beauty_sn.
     */
    public final AppUIRegularTextView tvBeautySn;
    /**
     * Bound from R.id.tv_fps_title.
     */
    public final AppUIRegularTextView tvFpsTitle;
    /**
     * Bound from R.id.tv_record_time. It is the only AppUIMediumTextView field, so a regular or
     * semi-bold text view under this id makes bind throw ClassCastException.
     */
    public final AppUIMediumTextView tvRecordTime;
    /**
     * Bound from R.id.tv_resolution_title.
     */
    public final AppUIRegularTextView tvResolutionTitle;
    /**
     * Bound from R.id.tv_size. It is the only AppUISemiBoldTextView field; the same class rule
     * applies as for tvRecordTime.
     */
    public final AppUISemiBoldTextView tvSize;
    /**
     * Bound from R.id.tv_timer_0s.
     */
    public final AppUIRegularTextView tvTimer0s;
    /**
     * Bound from R.id.tv_timer_title, checked after tv_timer_0s because letters sort after digits.
     */
    public final AppUIRegularTextView tvTimerTitle;
    /**
     * Bound from R.id.v_histogram. Its type is ImageToneAssistView, so the layout must use that
     * class or a subclass under this id.
     */
    public final ImageToneAssistView vHistogram;
    /**
     * Bound from R.id.v_histogram_indicator, a CommonIndicatorView, looked up right after
     * v_histogram because the ids share that prefix.
     */
    public final CommonIndicatorView vHistogramIndicator;
    /**
     * Bound from R.id.v_straighten, the last field and the last lookup. It is reached only when
     * all 74 earlier ids were found, and its presence is what lets bind construct the binding.
     */
    public final StraightenView vStraighten;

    /**
     * Only bind calls this constructor, after confirming that every view is non-null; it performs
     * no checks of its own. The parameters follow the same order as the fields and the lookups.
     * Most of them share a type, so swapping two ImageView arguments at the call in bind would
     * still compile and would wire the wrong views to the fields.
     */
    private PageCameraTopMenuViewBinding(
        ConstraintLayout rootView,
        ConstraintLayout clBeautyPanel,
        ConstraintLayout clBurst,
        ConstraintLayout clHistogram,
        ConstraintLayout clMorePanel,
        ConstraintLayout clTopBeautyFeature,
        ConstraintLayout clTopPanel,
        ConstraintLayout clTopPanelAuxiliaryLineFeature,
        ConstraintLayout clTopPanelBaseFeature,
        ConstraintLayout clTopPanelResolutionFeature,
        ConstraintLayout clTopPanelSizeFeature,
        ConstraintLayout clTopPanelTimerFeature,
        Guideline guideline,
        Guideline guidelineBeauty,
        HorizontalScrollView hsvFsp,
        HorizontalScrollView hsvResolution,
        ImageView ivAuxiliaryGird,
        ImageView ivAuxiliaryHistogram,
        ImageView ivAuxiliaryLineBack,
        ImageView ivAuxiliaryStraighten,
        ImageView ivBeauty,
        ImageView ivBeautyCancel,
        ImageView ivBurstTutorial,
        ImageView ivFlash,
        ImageView ivFps24,
        ImageView ivFps25,
        ImageView ivFps30,
        ImageView ivFrontRear,
        ImageView ivGrid,
        ImageView ivMore,
        ImageView ivPortrait,
        ImageView ivQuickStart,
        ImageView ivResolution,
        ImageView ivResolution1080,
        ImageView ivResolution2k,
        ImageView ivResolution4k,
        ImageView ivResolution720,
        ImageView ivSetting,
        ImageView ivSize,
        ImageView ivSize1x1,
        ImageView ivSize3x4,
        ImageView ivSize9x16,
        ImageView ivTimer,
        ImageView ivTimer0s,
        ImageView ivTimer10s,
        ImageView ivTimer15s,
        ImageView ivTimer3s,
        ImageView ivTimer5s,
        ImageView ivTimerBack,
        LinearLayout llBeautyCn,
        LinearLayout llBeautyFj,
        LinearLayout llBeautyNone,
        LinearLayout llBeautySn,
        ImageView recordDot,
        ConstraintLayout recordTimeView,
        RelativeLayout rlBeautyLevel,
        CustomSeekbarView sbBeauty,
        TopAssistView topAssistView,
        AppUIRegularTextView tvAuxiliaryGrid,
        AppUIRegularTextView tvAuxiliaryHistogram,
        AppUIRegularTextView tvAuxiliaryStraighten,
        AppUIRegularTextView tvBeautyCn,
        AppUIRegularTextView tvBeautyFj,
        AppUIRegularTextView tvBeautyLevel,
        AppUIRegularTextView tvBeautyName,
        AppUIRegularTextView tvBeautyNumber,
        AppUIRegularTextView tvBeautySn,
        AppUIRegularTextView tvFpsTitle,
        AppUIMediumTextView tvRecordTime,
        AppUIRegularTextView tvResolutionTitle,
        AppUISemiBoldTextView tvSize,
        AppUIRegularTextView tvTimer0s,
        AppUIRegularTextView tvTimerTitle,
        ImageToneAssistView vHistogram,
        CommonIndicatorView vHistogramIndicator,
        StraightenView vStraighten) {
        // The root is stored as given. bind already cast it, so the field holds a ConstraintLayout
        // without a second cast in getRoot.
        this.rootView = rootView;
        // Each following assignment copies one parameter into the field of the same name. Every
        // field is final, so leaving one out would stop the class from compiling instead of
        // leaving a null field.
        this.clBeautyPanel = clBeautyPanel;
        this.clBurst = clBurst;
        this.clHistogram = clHistogram;
        this.clMorePanel = clMorePanel;
        this.clTopBeautyFeature = clTopBeautyFeature;
        this.clTopPanel = clTopPanel;
        this.clTopPanelAuxiliaryLineFeature = clTopPanelAuxiliaryLineFeature;
        this.clTopPanelBaseFeature = clTopPanelBaseFeature;
        this.clTopPanelResolutionFeature = clTopPanelResolutionFeature;
        this.clTopPanelSizeFeature = clTopPanelSizeFeature;
        this.clTopPanelTimerFeature = clTopPanelTimerFeature;
        this.guideline = guideline;
        this.guidelineBeauty = guidelineBeauty;
        this.hsvFsp = hsvFsp;
        this.hsvResolution = hsvResolution;
        this.ivAuxiliaryGird = ivAuxiliaryGird;
        this.ivAuxiliaryHistogram = ivAuxiliaryHistogram;
        this.ivAuxiliaryLineBack = ivAuxiliaryLineBack;
        this.ivAuxiliaryStraighten = ivAuxiliaryStraighten;
        this.ivBeauty = ivBeauty;
        this.ivBeautyCancel = ivBeautyCancel;
        this.ivBurstTutorial = ivBurstTutorial;
        this.ivFlash = ivFlash;
        this.ivFps24 = ivFps24;
        this.ivFps25 = ivFps25;
        this.ivFps30 = ivFps30;
        this.ivFrontRear = ivFrontRear;
        this.ivGrid = ivGrid;
        this.ivMore = ivMore;
        this.ivPortrait = ivPortrait;
        this.ivQuickStart = ivQuickStart;
        this.ivResolution = ivResolution;
        this.ivResolution1080 = ivResolution1080;
        this.ivResolution2k = ivResolution2k;
        this.ivResolution4k = ivResolution4k;
        this.ivResolution720 = ivResolution720;
        this.ivSetting = ivSetting;
        this.ivSize = ivSize;
        this.ivSize1x1 = ivSize1x1;
        this.ivSize3x4 = ivSize3x4;
        this.ivSize9x16 = ivSize9x16;
        this.ivTimer = ivTimer;
        this.ivTimer0s = ivTimer0s;
        this.ivTimer10s = ivTimer10s;
        this.ivTimer15s = ivTimer15s;
        this.ivTimer3s = ivTimer3s;
        this.ivTimer5s = ivTimer5s;
        this.ivTimerBack = ivTimerBack;
        this.llBeautyCn = llBeautyCn;
        this.llBeautyFj = llBeautyFj;
        this.llBeautyNone = llBeautyNone;
        this.llBeautySn = llBeautySn;
        this.recordDot = recordDot;
        this.recordTimeView = recordTimeView;
        this.rlBeautyLevel = rlBeautyLevel;
        this.sbBeauty = sbBeauty;
        this.topAssistView = topAssistView;
        this.tvAuxiliaryGrid = tvAuxiliaryGrid;
        this.tvAuxiliaryHistogram = tvAuxiliaryHistogram;
        this.tvAuxiliaryStraighten = tvAuxiliaryStraighten;
        this.tvBeautyCn = tvBeautyCn;
        this.tvBeautyFj = tvBeautyFj;
        this.tvBeautyLevel = tvBeautyLevel;
        this.tvBeautyName = tvBeautyName;
        this.tvBeautyNumber = tvBeautyNumber;
        this.tvBeautySn = tvBeautySn;
        this.tvFpsTitle = tvFpsTitle;
        this.tvRecordTime = tvRecordTime;
        this.tvResolutionTitle = tvResolutionTitle;
        this.tvSize = tvSize;
        this.tvTimer0s = tvTimer0s;
        this.tvTimerTitle = tvTimerTitle;
        this.vHistogram = vHistogram;
        this.vHistogramIndicator = vHistogramIndicator;
        // Last assignment. After it every field refers to a view, and none of the fields can be
        // reassigned.
        this.vStraighten = vStraighten;
    }

    /**
     * Narrows the ViewBinding return type from View to ConstraintLayout, so callers can use
     * ConstraintLayout methods on the root without a cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        // Returns the same stored object on every call; no lookup or inflation happens here.
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching. The root's own layout_ attributes then have no
     * parent to turn into LayoutParams, so the caller decides how the root is sized when it adds
     * the root to a container.
     */
    public static PageCameraTopMenuViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates page_camera_top_menu_view, optionally adds the result to parent, then binds it.
     * Each call creates a new view tree and a new binding; two calls never share views.
     */
    public static PageCameraTopMenuViewBinding inflate(
        LayoutInflater inflater,
        ViewGroup parent,
        boolean attachToParent) {
        // attachToRoot is always false here, even when attaching is wanted. With true,
        // LayoutInflater would return parent instead of the inflated root, and bind would then
        // search the parent's children. Passing parent still lets it supply LayoutParams for the
        // root.
        View root = inflater.inflate(R.layout.page_camera_top_menu_view, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException. The root is added with the LayoutParams it received during
        // inflation.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after any attach. If bind throws, a root added above stays in parent,
        // and the exception reaches the caller instead of a binding.
        return bind(root);
    }

    /**
     * Accepts any View, but only a ViewGroup has children to search. For any other view,
     * findChildViewById returns null for every id, so the first lookup fails and control goes
     * straight to the error. A null rootView also fails its first lookup, and the error step then
     * throws NullPointerException from rootView.getResources().
     */
    public static PageCameraTopMenuViewBinding bind(View rootView) {
        // Declared outside the nested blocks so that, after a failed lookup drops out of them, the
        // error step still knows which id was being searched for.
        int id;
        // First of 75 lookups. If cl_beauty_panel is absent, control skips the whole nest and the
        // message names this id.
        id = R.id.cl_beauty_panel;
        // findChildViewById walks the root's direct children in index order and returns the first
        // match from a child's findViewById. The root itself is never tested, so an id placed on
        // the layout's root element is not found here.
        ConstraintLayout clBeautyPanel = ViewBindings.findChildViewById(rootView, id);
        // Each if guards every later lookup. On null, control falls past all the closing braces to
        // the error step, with id still set to the lookup that failed.
        if (clBeautyPanel != null) {
            // id is reassigned before each lookup so that it always holds the current one. For
            // example, if cl_beauty_panel is found and cl_burst is not, the loop of checks stops
            // here with id equal to R.id.cl_burst.
            id = R.id.cl_burst;
            ConstraintLayout clBurst = ViewBindings.findChildViewById(rootView, id);
            if (clBurst != null) {
                // When two descendants share an id, the one inside the earlier child of the root
                // wins, and within one subtree findViewById returns its own first match; the other
                // view stays unbound.
                id = R.id.cl_histogram;
                ConstraintLayout clHistogram = ViewBindings.findChildViewById(rootView, id);
                if (clHistogram != null) {
                    // Every lookup is a separate search of the tree, so a bind costs 75
                    // traversals. Binding once and keeping the binding avoids repeating that work.
                    id = R.id.cl_more_panel;
                    ConstraintLayout clMorePanel = ViewBindings.findChildViewById(rootView, id);
                    if (clMorePanel != null) {
                        id = R.id.cl_top_beauty_feature;
                        ConstraintLayout clTopBeautyFeature = ViewBindings.findChildViewById(rootView, id);
                        if (clTopBeautyFeature != null) {
                            id = R.id.cl_top_panel;
                            ConstraintLayout clTopPanel = ViewBindings.findChildViewById(rootView, id);
                            if (clTopPanel != null) {
                                id = R.id.cl_top_panel_auxiliary_line_feature;
                                ConstraintLayout clTopPanelAuxiliaryLineFeature = ViewBindings.findChildViewById(rootView, id);
                                if (clTopPanelAuxiliaryLineFeature != null) {
                                    id = R.id.cl_top_panel_base_feature;
                                    ConstraintLayout clTopPanelBaseFeature = ViewBindings.findChildViewById(rootView, id);
                                    if (clTopPanelBaseFeature != null) {
                                        id = R.id.cl_top_panel_resolution_feature;
                                        ConstraintLayout clTopPanelResolutionFeature = ViewBindings.findChildViewById(rootView, id);
                                        if (clTopPanelResolutionFeature != null) {
                                            id = R.id.cl_top_panel_size_feature;
                                            ConstraintLayout clTopPanelSizeFeature = ViewBindings.findChildViewById(rootView, id);
                                            if (clTopPanelSizeFeature != null) {
                                                id = R.id.cl_top_panel_timer_feature;
                                                ConstraintLayout clTopPanelTimerFeature = ViewBindings.findChildViewById(rootView, id);
                                                if (clTopPanelTimerFeature != null) {
                                                    // A Guideline is found and checked the same way as
                                                    // any other view. Removing it from the layout makes
                                                    // bind fail with this id in the message.
                                                    id = R.id.guideline;
                                                    Guideline guideline = ViewBindings.findChildViewById(rootView, id);
                                                    if (guideline != null) {
                                                        id = R.id.guideline_beauty;
                                                        Guideline guidelineBeauty = ViewBindings.findChildViewById(rootView, id);
                                                        if (guidelineBeauty != null) {
                                                            // Views nested inside the scroll views are still
                                                            // descendants of the root, so their lookups later in
                                                            // bind find them through the scroll views' children.
                                                            id = R.id.hsv_fsp;
                                                            HorizontalScrollView hsvFsp = ViewBindings.findChildViewById(rootView, id);
                                                            if (hsvFsp != null) {
                                                                id = R.id.hsv_resolution;
                                                                HorizontalScrollView hsvResolution = ViewBindings.findChildViewById(rootView, id);
                                                                if (hsvResolution != null) {
                                                                    // Start of the ImageView lookups. From here the
                                                                    // order is still alphabetical by id, which is why
                                                                    // iv_auxiliary_ ids come before iv_beauty.
                                                                    id = R.id.iv_auxiliary_gird;
                                                                    ImageView ivAuxiliaryGird = ViewBindings.findChildViewById(rootView, id);
                                                                    if (ivAuxiliaryGird != null) {
                                                                        id = R.id.iv_auxiliary_histogram;
                                                                        ImageView ivAuxiliaryHistogram = ViewBindings.findChildViewById(rootView, id);
                                                                        if (ivAuxiliaryHistogram != null) {
                                                                            id = R.id.iv_auxiliary_line_back;
                                                                            ImageView ivAuxiliaryLineBack = ViewBindings.findChildViewById(rootView, id);
                                                                            if (ivAuxiliaryLineBack != null) {
                                                                                id = R.id.iv_auxiliary_straighten;
                                                                                ImageView ivAuxiliaryStraighten = ViewBindings.findChildViewById(rootView, id);
                                                                                if (ivAuxiliaryStraighten != null) {
                                                                                    id = R.id.iv_beauty;
                                                                                    ImageView ivBeauty = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (ivBeauty != null) {
                                                                                        id = R.id.iv_beauty_cancel;
                                                                                        ImageView ivBeautyCancel = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (ivBeautyCancel != null) {
                                                                                            id = R.id.iv_burst_tutorial;
                                                                                            ImageView ivBurstTutorial = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (ivBurstTutorial != null) {
                                                                                                id = R.id.iv_flash;
                                                                                                ImageView ivFlash = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (ivFlash != null) {
                                                                                                    // The three fps lookups run back to back. The first
                                                                                                    // absent one stops bind and becomes the id in the
                                                                                                    // message, even if the other two are also absent.
                                                                                                    id = R.id.iv_fps_24;
                                                                                                    ImageView ivFps24 = ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (ivFps24 != null) {
                                                                                                        id = R.id.iv_fps_25;
                                                                                                        ImageView ivFps25 = ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (ivFps25 != null) {
                                                                                                            id = R.id.iv_fps_30;
                                                                                                            ImageView ivFps30 = ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (ivFps30 != null) {
                                                                                                                id = R.id.iv_front_rear;
                                                                                                                ImageView ivFrontRear = ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (ivFrontRear != null) {
                                                                                                                    id = R.id.iv_grid;
                                                                                                                    ImageView ivGrid = ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (ivGrid != null) {
                                                                                                                        id = R.id.iv_more;
                                                                                                                        ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (ivMore != null) {
                                                                                                                            id = R.id.iv_portrait;
                                                                                                                            ImageView ivPortrait = ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if (ivPortrait != null) {
                                                                                                                                id = R.id.iv_quick_start;
                                                                                                                                ImageView ivQuickStart = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                if (ivQuickStart != null) {
                                                                                                                                    id = R.id.iv_resolution;
                                                                                                                                    ImageView ivResolution = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                    if (ivResolution != null) {
                                                                                                                                        // The resolution lookups run in text order: 1080,
                                                                                                                                        // 2k, 4k, 720. If 4k and 720 were both absent, the
                                                                                                                                        // message would name iv_resolution_4k.
                                                                                                                                        id = R.id.iv_resolution_1080;
                                                                                                                                        ImageView ivResolution1080 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                        if (ivResolution1080 != null) {
                                                                                                                                            id = R.id.iv_resolution_2k;
                                                                                                                                            ImageView ivResolution2k = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                            if (ivResolution2k != null) {
                                                                                                                                                id = R.id.iv_resolution_4k;
                                                                                                                                                ImageView ivResolution4k = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                if (ivResolution4k != null) {
                                                                                                                                                    id = R.id.iv_resolution_720;
                                                                                                                                                    ImageView ivResolution720 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                    if (ivResolution720 != null) {
                                                                                                                                                        id = R.id.iv_setting;
                                                                                                                                                        ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                        if (ivSetting != null) {
                                                                                                                                                            id = R.id.iv_size;
                                                                                                                                                            ImageView ivSize = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                            if (ivSize != null) {
                                                                                                                                                                // The size lookups run 1x1, 3x4, 9x16, and all three
                                                                                                                                                                // must resolve before the timer lookups start.
                                                                                                                                                                id = R.id.iv_size_1x1;
                                                                                                                                                                ImageView ivSize1x1 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                if (ivSize1x1 != null) {
                                                                                                                                                                    id = R.id.iv_size_3x4;
                                                                                                                                                                    ImageView ivSize3x4 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                    if (ivSize3x4 != null) {
                                                                                                                                                                        id = R.id.iv_size_9x16;
                                                                                                                                                                        ImageView ivSize9x16 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                        if (ivSize9x16 != null) {
                                                                                                                                                                            id = R.id.iv_timer;
                                                                                                                                                                            ImageView ivTimer = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                            if (ivTimer != null) {
                                                                                                                                                                                // The timer lookups run 0s, 10s, 15s, 3s, 5s, then
                                                                                                                                                                                // back. With only iv_timer_3s absent, bind stops at
                                                                                                                                                                                // it after finding 0s, 10s and 15s.
                                                                                                                                                                                id = R.id.iv_timer_0s;
                                                                                                                                                                                ImageView ivTimer0s = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                if (ivTimer0s != null) {
                                                                                                                                                                                    id = R.id.iv_timer_10s;
                                                                                                                                                                                    ImageView ivTimer10s = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                    if (ivTimer10s != null) {
                                                                                                                                                                                        id = R.id.iv_timer_15s;
                                                                                                                                                                                        ImageView ivTimer15s = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                        if (ivTimer15s != null) {
                                                                                                                                                                                            id = R.id.iv_timer_3s;
                                                                                                                                                                                            ImageView ivTimer3s = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                            if (ivTimer3s != null) {
                                                                                                                                                                                                id = R.id.iv_timer_5s;
                                                                                                                                                                                                ImageView ivTimer5s = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                if (ivTimer5s != null) {
                                                                                                                                                                                                    id = R.id.iv_timer_back;
                                                                                                                                                                                                    ImageView ivTimerBack = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                    if (ivTimerBack != null) {
                                                                                                                                                                                                        // Start of the LinearLayout lookups. A view under
                                                                                                                                                                                                        // these ids that is some other layout class throws
                                                                                                                                                                                                        // ClassCastException here instead of returning null.
                                                                                                                                                                                                        id = R.id.ll_beauty_cn;
                                                                                                                                                                                                        LinearLayout llBeautyCn = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                        if (llBeautyCn != null) {
                                                                                                                                                                                                            id = R.id.ll_beauty_fj;
                                                                                                                                                                                                            LinearLayout llBeautyFj = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                            if (llBeautyFj != null) {
                                                                                                                                                                                                                id = R.id.ll_beauty_none;
                                                                                                                                                                                                                LinearLayout llBeautyNone = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                if (llBeautyNone != null) {
                                                                                                                                                                                                                    id = R.id.ll_beauty_sn;
                                                                                                                                                                                                                    LinearLayout llBeautySn = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                    if (llBeautySn != null) {
                                                                                                                                                                                                                        // record_dot is looked up under the r ids, so its
                                                                                                                                                                                                                        // place in the order comes from its id and not from
                                                                                                                                                                                                                        // its ImageView type.
                                                                                                                                                                                                                        id = R.id.record_dot;
                                                                                                                                                                                                                        ImageView recordDot = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                        if (recordDot != null) {
                                                                                                                                                                                                                            id = R.id.record_time_view;
                                                                                                                                                                                                                            ConstraintLayout recordTimeView = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                            if (recordTimeView != null) {
                                                                                                                                                                                                                                id = R.id.rl_beauty_level;
                                                                                                                                                                                                                                RelativeLayout rlBeautyLevel = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                if (rlBeautyLevel != null) {
                                                                                                                                                                                                                                    // The cast to CustomSeekbarView is checked here, so
                                                                                                                                                                                                                                    // a layout declaring a different seek bar class
                                                                                                                                                                                                                                    // under sb_beauty fails at this assignment.
                                                                                                                                                                                                                                    id = R.id.sb_beauty;
                                                                                                                                                                                                                                    CustomSeekbarView sbBeauty = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                    if (sbBeauty != null) {
                                                                                                                                                                                                                                        // Same class check for TopAssistView. A failure here
                                                                                                                                                                                                                                        // ends bind with an exception, not with the
                                                                                                                                                                                                                                        // missing-view message.
                                                                                                                                                                                                                                        id = R.id.top_assist_view;
                                                                                                                                                                                                                                        TopAssistView topAssistView = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                        if (topAssistView != null) {
                                                                                                                                                                                                                                            id = R.id.tv_auxiliary_grid;
                                                                                                                                                                                                                                            AppUIRegularTextView tvAuxiliaryGrid = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                            if (tvAuxiliaryGrid != null) {
                                                                                                                                                                                                                                                id = R.id.tv_auxiliary_histogram;
                                                                                                                                                                                                                                                AppUIRegularTextView tvAuxiliaryHistogram = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                                if (tvAuxiliaryHistogram != null) {
                                                                                                                                                                                                                                                    id = R.id.tv_auxiliary_straighten;
                                                                                                                                                                                                                                                    AppUIRegularTextView tvAuxiliaryStraighten = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                                    if (tvAuxiliaryStraighten != null) {
                                                                                                                                                                                                                                                        id = R.id.tv_beauty_cn;
                                                                                                                                                                                                                                                        AppUIRegularTextView tvBeautyCn = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                                        if (tvBeautyCn != null) {
                                                                                                                                                                                                                                                            id = R.id.tv_beauty_fj;
                                                                                                                                                                                                                                                            AppUIRegularTextView tvBeautyFj = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                                            if (tvBeautyFj != null) {
                                                                                                                                                                                                                                                                id = R.id.tv_beauty_level;
                                                                                                                                                                                                                                                                AppUIRegularTextView tvBeautyLevel = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                                                if (tvBeautyLevel != null) {
                                                                                                                                                                                                                                                                    id = R.id.tv_beauty_name;
                                                                                                                                                                                                                                                                    AppUIRegularTextView tvBeautyName = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                                                    if (tvBeautyName != null) {
                                                                                                                                                                                                                                                                        id = R.id.tv_beauty_number;
                                                                                                                                                                                                                                                                        AppUIRegularTextView tvBeautyNumber = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                                                        if (tvBeautyNumber != null) {
                                                                                                                                                                                                                                                                            id = R.id.tv_beauty_sn;
                                                                                                                                                                                                                                                                            AppUIRegularTextView tvBeautySn = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                                                            if (tvBeautySn != null) {
                                                                                                                                                                                                                                                                                id = R.id.tv_fps_title;
                                                                                                                                                                                                                                                                                AppUIRegularTextView tvFpsTitle = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                                                                if (tvFpsTitle != null) {
                                                                                                                                                                                                                                                                                    // The lone AppUIMediumTextView lookup sits between
                                                                                                                                                                                                                                                                                    // regular text views. Only the declared type of each
                                                                                                                                                                                                                                                                                    // local decides which class the view must have.
                                                                                                                                                                                                                                                                                    id = R.id.tv_record_time;
                                                                                                                                                                                                                                                                                    AppUIMediumTextView tvRecordTime = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                                                                    if (tvRecordTime != null) {
                                                                                                                                                                                                                                                                                        id = R.id.tv_resolution_title;
                                                                                                                                                                                                                                                                                        AppUIRegularTextView tvResolutionTitle = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                                                                        if (tvResolutionTitle != null) {
                                                                                                                                                                                                                                                                                            // The lone AppUISemiBoldTextView lookup, checked
                                                                                                                                                                                                                                                                                            // like the rest.
                                                                                                                                                                                                                                                                                            id = R.id.tv_size;
                                                                                                                                                                                                                                                                                            AppUISemiBoldTextView tvSize = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                                                                            if (tvSize != null) {
                                                                                                                                                                                                                                                                                                id = R.id.tv_timer_0s;
                                                                                                                                                                                                                                                                                                AppUIRegularTextView tvTimer0s = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                                                                                if (tvTimer0s != null) {
                                                                                                                                                                                                                                                                                                    id = R.id.tv_timer_title;
                                                                                                                                                                                                                                                                                                    AppUIRegularTextView tvTimerTitle = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                                                                                    if (tvTimerTitle != null) {
                                                                                                                                                                                                                                                                                                        // The last three lookups are the v_ ids, which sort
                                                                                                                                                                                                                                                                                                        // last of all the ids.
                                                                                                                                                                                                                                                                                                        id = R.id.v_histogram;
                                                                                                                                                                                                                                                                                                        ImageToneAssistView vHistogram = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                                                                                        if (vHistogram != null) {
                                                                                                                                                                                                                                                                                                            id = R.id.v_histogram_indicator;
                                                                                                                                                                                                                                                                                                            CommonIndicatorView vHistogramIndicator = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                                                                                            if (vHistogramIndicator != null) {
                                                                                                                                                                                                                                                                                                                // Final lookup. Reaching it means all 74 earlier ids
                                                                                                                                                                                                                                                                                                                // resolved to views of the right classes.
                                                                                                                                                                                                                                                                                                                id = R.id.v_straighten;
                                                                                                                                                                                                                                                                                                                StraightenView vStraighten = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                                                                                                // Only when this check passes is a binding built;
                                                                                                                                                                                                                                                                                                                // every other path through bind reaches the error
                                                                                                                                                                                                                                                                                                                // step.
                                                                                                                                                                                                                                                                                                                if (vStraighten != null) {
                                                                                                                                                                                                                                                                                                                    // The root is cast only here, after every child was
                                                                                                                                                                                                                                                                                                                    // found. A root that is not a ConstraintLayout
                                                                                                                                                                                                                                                                                                                    // throws ClassCastException at this point, not
                                                                                                                                                                                                                                                                                                                    // earlier. The arguments must stay in constructor
                                                                                                                                                                                                                                                                                                                    // order.
                                                                                                                                                                                                                                                                                                                    return new PageCameraTopMenuViewBinding((ConstraintLayout) rootView,
                                                                                                                                                                                                                                                                                                                        clBeautyPanel, clBurst, clHistogram, clMorePanel, clTopBeautyFeature,
                                                                                                                                                                                                                                                                                                                        clTopPanel, clTopPanelAuxiliaryLineFeature, clTopPanelBaseFeature, clTopPanelResolutionFeature,
                                                                                                                                                                                                                                                                                                                        clTopPanelSizeFeature, clTopPanelTimerFeature, guideline, guidelineBeauty, hsvFsp,
                                                                                                                                                                                                                                                                                                                        hsvResolution, ivAuxiliaryGird, ivAuxiliaryHistogram, ivAuxiliaryLineBack, ivAuxiliaryStraighten,
                                                                                                                                                                                                                                                                                                                        ivBeauty, ivBeautyCancel, ivBurstTutorial, ivFlash, ivFps24,
                                                                                                                                                                                                                                                                                                                        ivFps25, ivFps30, ivFrontRear, ivGrid, ivMore,
                                                                                                                                                                                                                                                                                                                        ivPortrait, ivQuickStart, ivResolution, ivResolution1080, ivResolution2k,
                                                                                                                                                                                                                                                                                                                        ivResolution4k, ivResolution720, ivSetting, ivSize, ivSize1x1,
                                                                                                                                                                                                                                                                                                                        ivSize3x4, ivSize9x16, ivTimer, ivTimer0s, ivTimer10s,
                                                                                                                                                                                                                                                                                                                        ivTimer15s, ivTimer3s, ivTimer5s, ivTimerBack, llBeautyCn,
                                                                                                                                                                                                                                                                                                                        llBeautyFj, llBeautyNone, llBeautySn, recordDot, recordTimeView,
                                                                                                                                                                                                                                                                                                                        rlBeautyLevel, sbBeauty, topAssistView, tvAuxiliaryGrid, tvAuxiliaryHistogram,
                                                                                                                                                                                                                                                                                                                        tvAuxiliaryStraighten, tvBeautyCn, tvBeautyFj, tvBeautyLevel, tvBeautyName,
                                                                                                                                                                                                                                                                                                                        tvBeautyNumber, tvBeautySn, tvFpsTitle, tvRecordTime, tvResolutionTitle,
                                                                                                                                                                                                                                                                                                                        tvSize, tvTimer0s, tvTimerTitle, vHistogram, vHistogramIndicator,
                                                                                                                                                                                                                                                                                                                        vStraighten);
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
        // At this point id holds the first id whose lookup returned null. getResourceName gives it
        // as package:type/entry, so the message ends in something like id/cl_burst. The message is
        // handed to NullChecks.throwNullPointer.
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        // Reached only if the call above returns normally. bind then returns null, and inflate
        // passes that null on to its caller.
        return null;
    }
}
