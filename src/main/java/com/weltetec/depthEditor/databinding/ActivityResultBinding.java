/*
 * Wraps the inflated result-screen layout in an object that exposes its root and twenty-nine child
 * views as final, typed fields. Callers get an instance either from inflate, which inflates the
 * layout and may attach it to a parent, or from bind, which takes a root that is already inflated.
 * Both paths end in bind. bind looks up each required child by id in a fixed order and stops at
 * the first one that is absent, then hands a message naming it to NullChecks. The private
 * constructor is called only when every lookup succeeds, and the instance holds nothing but these
 * view references.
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

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.result.PageRootViewGroup;
import com.weltetec.depthEditor.app.page.result.view.bottomMenuContainer.BottomMenuContainer;
import com.weltetec.depthEditor.app.page.result.view.canvasArea.ResultPageCanvasAreaView;
import com.weltetec.depthEditor.app.page.result.view.overlayTipUILayer.OverlayTipUiLayerView;
import com.weltetec.depthEditor.app.page.result.view.settingsBtnTutorialView.SettingsBtnTutorialView;
import com.weltetec.depthEditor.utils.view.RadiusView;
import com.prilaren.aecommon.text.AppUILightTextView;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityResultBinding implements ViewBinding {
  /**
   * The root is stored as PageRootViewGroup rather than View, so getRoot can return that narrower
   * type and callers can use it without a cast.
   */
  @NonNull
  private final PageRootViewGroup rootView;

  @NonNull
  public final BottomMenuContainer bottomMenuContainer;

  @NonNull
  public final ResultPageCanvasAreaView canvasAreaView;

  @NonNull
  public final ConstraintLayout clEnhanceBtContainer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivEnhanceRecentTask;

  @NonNull
  public final RadiusView ivEnhanceTaskYellowDot;

  @NonNull
  public final ImageView ivHome;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivSave;

  @NonNull
  public final ImageView ivSettings;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final LinearLayout llAiGenerateTips;

  @NonNull
  public final OverlayTipUiLayerView overlayTipUiLayer;

  @NonNull
  public final RelativeLayout rlAdBanner;

  @NonNull
  public final RelativeLayout rlBottomFeatureBar;

  @NonNull
  public final RelativeLayout rlDownloadModel;

  @NonNull
  public final RelativeLayout rlEnhanceRecentTask;

  @NonNull
  public final RelativeLayout rlExtraContainer;

  @NonNull
  public final RelativeLayout rlNext;

  @NonNull
  public final RelativeLayout rlSave;

  @NonNull
  public final RelativeLayout rlSettings;

  @NonNull
  public final RelativeLayout rlShare;

  @NonNull
  public final RelativeLayout rlTopBar;

  @NonNull
  public final RelativeLayout rlUsingVipContainer;

  @NonNull
  public final SettingsBtnTutorialView settingsBtnTutorialView;

  @NonNull
  public final AppUIMediumTextView tvBtUltraHd;

  @NonNull
  public final TextView tvDebugExportTimeOverhead;

  @NonNull
  public final AppUILightTextView tvDownloadAdvancedAi;

  @NonNull
  public final AppUIRegularTextView tvResultTitle;

  private ActivityResultBinding(@NonNull PageRootViewGroup rootView,
      @NonNull BottomMenuContainer bottomMenuContainer,
      @NonNull ResultPageCanvasAreaView canvasAreaView,
      @NonNull ConstraintLayout clEnhanceBtContainer, @NonNull ImageView ivBack,
      @NonNull ImageView ivEnhanceRecentTask, @NonNull RadiusView ivEnhanceTaskYellowDot,
      @NonNull ImageView ivHome, @NonNull ImageView ivNext, @NonNull ImageView ivSave,
      @NonNull ImageView ivSettings, @NonNull ImageView ivShare,
      @NonNull LinearLayout llAiGenerateTips, @NonNull OverlayTipUiLayerView overlayTipUiLayer,
      @NonNull RelativeLayout rlAdBanner, @NonNull RelativeLayout rlBottomFeatureBar,
      @NonNull RelativeLayout rlDownloadModel, @NonNull RelativeLayout rlEnhanceRecentTask,
      @NonNull RelativeLayout rlExtraContainer, @NonNull RelativeLayout rlNext,
      @NonNull RelativeLayout rlSave, @NonNull RelativeLayout rlSettings,
      @NonNull RelativeLayout rlShare, @NonNull RelativeLayout rlTopBar,
      @NonNull RelativeLayout rlUsingVipContainer,
      @NonNull SettingsBtnTutorialView settingsBtnTutorialView,
      @NonNull AppUIMediumTextView tvBtUltraHd, @NonNull TextView tvDebugExportTimeOverhead,
      @NonNull AppUILightTextView tvDownloadAdvancedAi,
      @NonNull AppUIRegularTextView tvResultTitle) {
    // Only bind calls this constructor, and only after every lookup returned a non-null view,
    // which is what makes the @NonNull field annotations hold.
    this.rootView = rootView;
    this.bottomMenuContainer = bottomMenuContainer;
    this.canvasAreaView = canvasAreaView;
    this.clEnhanceBtContainer = clEnhanceBtContainer;
    this.ivBack = ivBack;
    this.ivEnhanceRecentTask = ivEnhanceRecentTask;
    this.ivEnhanceTaskYellowDot = ivEnhanceTaskYellowDot;
    this.ivHome = ivHome;
    this.ivNext = ivNext;
    this.ivSave = ivSave;
    this.ivSettings = ivSettings;
    this.ivShare = ivShare;
    this.llAiGenerateTips = llAiGenerateTips;
    this.overlayTipUiLayer = overlayTipUiLayer;
    this.rlAdBanner = rlAdBanner;
    this.rlBottomFeatureBar = rlBottomFeatureBar;
    this.rlDownloadModel = rlDownloadModel;
    this.rlEnhanceRecentTask = rlEnhanceRecentTask;
    this.rlExtraContainer = rlExtraContainer;
    this.rlNext = rlNext;
    this.rlSave = rlSave;
    this.rlSettings = rlSettings;
    this.rlShare = rlShare;
    this.rlTopBar = rlTopBar;
    this.rlUsingVipContainer = rlUsingVipContainer;
    this.settingsBtnTutorialView = settingsBtnTutorialView;
    this.tvBtUltraHd = tvBtUltraHd;
    this.tvDebugExportTimeOverhead = tvDebugExportTimeOverhead;
    this.tvDownloadAdvancedAi = tvDownloadAdvancedAi;
    this.tvResultTitle = tvResultTitle;
  }

  /**
   * The return type is narrowed from the View declared by ViewBinding to PageRootViewGroup; Java
   * allows a covariant return on an override.
   */
  @Override
  @NonNull
  public PageRootViewGroup getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching. The root is then inflated standalone and stays
   * detached until the caller adds it to a container.
   */
  @NonNull
  public static ActivityResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent argument may be null only when attachToParent is false. With a null parent and
   * true, parent.addView would be called on null.
   */
  @NonNull
  public static ActivityResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed here even when attaching is wanted. With true, LayoutInflater returns the
    // parent instead of the inflated layout root, and bind would then cast the wrong view. Passing
    // a non-null parent still lets the inflater build layout params for the root from that parent.
    View root = inflater.inflate(R.layout.activity_result, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflation, so root is always the layout's own top view
      // whichever flag the caller passed.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can be called directly on a view inflated elsewhere. rootView must be a PageRootViewGroup and
   * must contain every id below; any other root type fails at the cast in the return statement.
   */
  @NonNull
  public static ActivityResultBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // The labeled block is the only error exit. Each failed lookup breaks out of it with id still
    // holding the value that was just searched, so the code after the block knows which view was
    // missing without another variable.
    missingId: {
      // The lookup order decides which view gets reported. For example, if both rl_share and
      // tv_result_title are absent, the break happens at rl_share and tv_result_title is never
      // searched.
      id = R.id.bottom_menu_container;
      // ViewBindings.findChildViewById searches below rootView and returns null when nothing has
      // the id. A view that has the id but a different class does not return null; the cast throws
      // ClassCastException instead of reaching the missing-view report.
      BottomMenuContainer bottomMenuContainer = (BottomMenuContainer) ViewBindings.findChildViewById(rootView, id);
      if (bottomMenuContainer == null) {
        break missingId;
      }

      id = R.id.canvas_area_view;
      ResultPageCanvasAreaView canvasAreaView = (ResultPageCanvasAreaView) ViewBindings.findChildViewById(rootView, id);
      if (canvasAreaView == null) {
        break missingId;
      }

      id = R.id.cl_enhance_bt_container;
      ConstraintLayout clEnhanceBtContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clEnhanceBtContainer == null) {
        break missingId;
      }

      // This id comes from com.prilaren.hpe.R rather than the app's R. Renaming it in the app
      // layout alone will not change what is looked up here.
      id = com.prilaren.hpe.R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_enhance_recent_task;
      ImageView ivEnhanceRecentTask = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEnhanceRecentTask == null) {
        break missingId;
      }

      id = R.id.iv_enhance_task_yellow_dot;
      // The field is a RadiusView despite the iv prefix, so the layout element with this id must
      // be a RadiusView, not an ImageView.
      RadiusView ivEnhanceTaskYellowDot = (RadiusView) ViewBindings.findChildViewById(rootView, id);
      if (ivEnhanceTaskYellowDot == null) {
        break missingId;
      }

      id = R.id.iv_home;
      ImageView ivHome = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHome == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.iv_save;
      ImageView ivSave = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSave == null) {
        break missingId;
      }

      id = R.id.iv_settings;
      ImageView ivSettings = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSettings == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ll_ai_generate_tips;
      LinearLayout llAiGenerateTips = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAiGenerateTips == null) {
        break missingId;
      }

      id = R.id.overlay_tip_ui_layer;
      OverlayTipUiLayerView overlayTipUiLayer = (OverlayTipUiLayerView) ViewBindings.findChildViewById(rootView, id);
      if (overlayTipUiLayer == null) {
        break missingId;
      }

      id = R.id.rl_ad_banner;
      RelativeLayout rlAdBanner = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlAdBanner == null) {
        break missingId;
      }

      id = R.id.rl_bottom_feature_bar;
      RelativeLayout rlBottomFeatureBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlBottomFeatureBar == null) {
        break missingId;
      }

      id = R.id.rl_download_model;
      RelativeLayout rlDownloadModel = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlDownloadModel == null) {
        break missingId;
      }

      id = R.id.rl_enhance_recent_task;
      RelativeLayout rlEnhanceRecentTask = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlEnhanceRecentTask == null) {
        break missingId;
      }

      id = R.id.rl_extra_container;
      RelativeLayout rlExtraContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlExtraContainer == null) {
        break missingId;
      }

      id = R.id.rl_next;
      RelativeLayout rlNext = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlNext == null) {
        break missingId;
      }

      id = R.id.rl_save;
      RelativeLayout rlSave = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlSave == null) {
        break missingId;
      }

      id = R.id.rl_settings;
      RelativeLayout rlSettings = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlSettings == null) {
        break missingId;
      }

      id = R.id.rl_share;
      RelativeLayout rlShare = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlShare == null) {
        break missingId;
      }

      // Like iv_back, this id comes from com.prilaren.hpe.R. The layout must use that same id for
      // the lookup to find the view.
      id = com.prilaren.hpe.R.id.rl_top_bar;
      // If a view in the app layout carries the same entry name under the app's R but not under
      // this package's id, the lookup returns null and the method reports rl_top_bar as missing.
      RelativeLayout rlTopBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlTopBar == null) {
        break missingId;
      }

      id = R.id.rl_using_vip_container;
      RelativeLayout rlUsingVipContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlUsingVipContainer == null) {
        break missingId;
      }

      id = R.id.settings_btn_tutorial_view;
      SettingsBtnTutorialView settingsBtnTutorialView = (SettingsBtnTutorialView) ViewBindings.findChildViewById(rootView, id);
      if (settingsBtnTutorialView == null) {
        break missingId;
      }

      id = R.id.tv_bt_ultra_hd;
      AppUIMediumTextView tvBtUltraHd = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBtUltraHd == null) {
        break missingId;
      }

      id = R.id.tv_debug_export_time_overhead;
      // This view is required like the others. Removing it from the layout makes every bind fail,
      // even though no other lookup depends on it.
      TextView tvDebugExportTimeOverhead = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDebugExportTimeOverhead == null) {
        break missingId;
      }

      id = R.id.tv_download_advanced_ai;
      AppUILightTextView tvDownloadAdvancedAi = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadAdvancedAi == null) {
        break missingId;
      }

      id = R.id.tv_result_title;
      AppUIRegularTextView tvResultTitle = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvResultTitle == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The rootView cast is checked here, after the
      // children, so a wrong root type with all children present surfaces as ClassCastException
      // instead of a missing-view message.
      return new ActivityResultBinding((PageRootViewGroup) rootView, bottomMenuContainer,
          canvasAreaView, clEnhanceBtContainer, ivBack, ivEnhanceRecentTask, ivEnhanceTaskYellowDot,
          ivHome, ivNext, ivSave, ivSettings, ivShare, llAiGenerateTips, overlayTipUiLayer,
          rlAdBanner, rlBottomFeatureBar, rlDownloadModel, rlEnhanceRecentTask, rlExtraContainer,
          rlNext, rlSave, rlSettings, rlShare, rlTopBar, rlUsingVipContainer, settingsBtnTutorialView,
          tvBtUltraHd, tvDebugExportTimeOverhead, tvDownloadAdvancedAi, tvResultTitle);
    }
    // getResourceName turns the integer id kept from the failed lookup into its package:type/entry
    // form, which is easier to match against the layout file than the raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing-view message is passed to NullChecks.throwNullPointer. It is built with the resource name, such as a
    // name ending in ":id/rl_share".
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Java requires a return value on this path because the language cannot tell whether the
    // preceding call ends the method. Callers reach this line only after the missing-view message
    // has been passed on.
    return null;
  }
}
