/*
 * Turns the inflated camera bottom-menu layout into one object whose final fields hold typed
 * references to its views, so screen code can reach them without repeated lookups. Both inflate
 * overloads create the view tree from page_camera_bottom_menu_view and pass its root to bind. bind
 * looks up each required id in a fixed order, stops at the first one it cannot find and reports
 * that id's resource name. When all lookups succeed, bind hands the views to the private
 * constructor, which only stores them. Instances come only from inflate or bind and hold nothing
 * beyond these references and the root returned by getRoot.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.camera.UILayer.bottomMenuView.awbSemicircleView.AWBSemicircleView;
import com.weltetec.depthEditor.app.page.camera.UILayer.bottomMenuView.continuousButtonFlickerView.ContinuousButtonFlickerView;
import com.weltetec.depthEditor.app.page.camera.UILayer.bottomMenuView.continuousButtonView.ContinuousButtonView;
import com.weltetec.depthEditor.app.page.camera.UILayer.bottomMenuView.exposureSemicircleView.ExposureSemicircleView;
import com.weltetec.depthEditor.app.page.camera.UILayer.bottomMenuView.focusSemicircleView.FocusSemicircleView;
import com.weltetec.depthEditor.app.page.camera.UILayer.bottomMenuView.isoSemicircleView.ISOSemicircleView;
import com.weltetec.depthEditor.app.page.camera.UILayer.bottomMenuView.ssSemicircleView.SSSemicircleView;
import com.weltetec.depthEditor.app.page.camera.UILayer.bottomMenuView.zoomSemicircleView.ZoomSemicircleView;
import com.weltetec.depthEditor.app.page.camera.view.camera.CameraPreviewView;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implements the ViewBinding contract, so generic code can take any binding and reach its view
 * tree through getRoot. The class is final and its constructor private, so the lookups in bind are
 * the single way its fields get filled.
 */
public final class PageCameraBottomMenuViewBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed through getRoot with its concrete
   * ConstraintLayout type so callers need no cast; bind casts whatever view it receives to this
   * type before storing it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AWBSemicircleView awbSemicircleView;

  @NonNull
  public final ConstraintLayout clAwbPanel;

  @NonNull
  public final ConstraintLayout clBottomPanel;

  @NonNull
  public final ConstraintLayout clCirclePanel;

  @NonNull
  public final ConstraintLayout clExposure;

  @NonNull
  public final ConstraintLayout clFocus;

  @NonNull
  public final ConstraintLayout clIso;

  @NonNull
  public final ConstraintLayout clLensZoom;

  @NonNull
  public final ConstraintLayout clManualMode;

  @NonNull
  public final ConstraintLayout clParamsPanel;

  @NonNull
  public final ConstraintLayout clProject;

  @NonNull
  public final ConstraintLayout clShutterSpeed;

  @NonNull
  public final ConstraintLayout clWb;

  @NonNull
  public final ExposureSemicircleView exposureSemicircleView;

  @NonNull
  public final FocusSemicircleView focusSemicircleView;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final ISOSemicircleView isoSemicircleView;

  @NonNull
  public final ImageView ivAutoParams;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCameraMode;

  @NonNull
  public final ImageView ivEvAutoLogo;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final ImageView ivFocusAutoLogo;

  @NonNull
  public final ImageView ivIsoAutoLogo;

  /**
   * Typed as CameraPreviewView even though its name starts like the ImageView fields around it, so
   * the layout element behind iv_photo must be of that class.
   */
  @NonNull
  public final CameraPreviewView ivPhoto;

  @NonNull
  public final ImageView ivShootCamera;

  @NonNull
  public final ImageView ivShootMode;

  @NonNull
  public final ImageView ivShootVideo;

  @NonNull
  public final ImageView ivSsAutoLogo;

  @NonNull
  public final ImageView ivWbAutoLogo;

  @NonNull
  public final ImageView ivWbMode;

  @NonNull
  public final ImageView ivWithoutWatermark;

  @NonNull
  public final LinearLayout llEvTitle;

  @NonNull
  public final LinearLayout llFocusTitle;

  @NonNull
  public final LinearLayout llIsoTitle;

  @NonNull
  public final LinearLayout llSsTitle;

  @NonNull
  public final LinearLayout llWbTitle;

  @NonNull
  public final CardView photoCardView;

  @NonNull
  public final RelativeLayout rlWbTopTitle;

  @NonNull
  public final RecyclerView rvAwb;

  @NonNull
  public final SSSemicircleView ssSemicircleView;

  /**
   * The regular and medium text view classes are not interchangeable here: each field's type must
   * match the class used for its id in the layout, because bind assigns the found view straight to
   * a variable of this type.
   */
  @NonNull
  public final AppUIRegularTextView tvAlbumName;

  @NonNull
  public final AppUIMediumTextView tvAwbNumber;

  @NonNull
  public final AppUIRegularTextView tvCameraModeName;

  @NonNull
  public final AppUIMediumTextView tvCircleName;

  @NonNull
  public final AppUIMediumTextView tvCircleValue;

  /**
   * Bound to the tv_continuous_shoot_count id, not to an id spelled after this field, so renaming
   * either side means changing the lookup in bind as well.
   */
  @NonNull
  public final AppUIMediumTextView tvDalnoTorCount;

  @NonNull
  public final AppUIMediumTextView tvExposure;

  @NonNull
  public final AppUIMediumTextView tvExposureNumber;

  @NonNull
  public final AppUIRegularTextView tvFilterName;

  @NonNull
  public final AppUIMediumTextView tvFocus;

  @NonNull
  public final AppUIMediumTextView tvFocusMode;

  @NonNull
  public final AppUIMediumTextView tvIso;

  @NonNull
  public final AppUIMediumTextView tvIsoNumber;

  @NonNull
  public final AppUIMediumTextView tvLensZoom;

  @NonNull
  public final AppUIMediumTextView tvLensZoomNumber;

  @NonNull
  public final AppUIRegularTextView tvShootModeName;

  @NonNull
  public final AppUIMediumTextView tvShutterSpeed;

  @NonNull
  public final AppUIMediumTextView tvShutterSpeedNumber;

  @NonNull
  public final AppUIMediumTextView tvVipTip;

  @NonNull
  public final AppUIMediumTextView tvWhiteBalance;

  @NonNull
  public final ContinuousButtonFlickerView vContinuousFlickerView;

  /**
   * Bound to the v_continuous_shoot id, while vContinuousFlickerView uses
   * v_continuous_flicker_view; bind requires both as separate views.
   */
  @NonNull
  public final ContinuousButtonView vDalnoTor;

  @NonNull
  public final View vLine;

  @NonNull
  public final ZoomSemicircleView zoomSemicircleView;

  /**
   * Receives views already resolved by bind. Nothing here checks for null, so the NonNull
   * annotations hold only because bind has already rejected any missing view before calling.
   */
  private PageCameraBottomMenuViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AWBSemicircleView awbSemicircleView, @NonNull ConstraintLayout clAwbPanel,
      @NonNull ConstraintLayout clBottomPanel, @NonNull ConstraintLayout clCirclePanel,
      @NonNull ConstraintLayout clExposure, @NonNull ConstraintLayout clFocus,
      @NonNull ConstraintLayout clIso, @NonNull ConstraintLayout clLensZoom,
      @NonNull ConstraintLayout clManualMode, @NonNull ConstraintLayout clParamsPanel,
      @NonNull ConstraintLayout clProject, @NonNull ConstraintLayout clShutterSpeed,
      @NonNull ConstraintLayout clWb, @NonNull ExposureSemicircleView exposureSemicircleView,
      @NonNull FocusSemicircleView focusSemicircleView, @NonNull Guideline guideline1,
      @NonNull ISOSemicircleView isoSemicircleView, @NonNull ImageView ivAutoParams,
      @NonNull ImageView ivBack, @NonNull ImageView ivCameraMode, @NonNull ImageView ivEvAutoLogo,
      @NonNull ImageView ivFilter, @NonNull ImageView ivFocusAutoLogo,
      @NonNull ImageView ivIsoAutoLogo, @NonNull CameraPreviewView ivPhoto,
      @NonNull ImageView ivShootCamera, @NonNull ImageView ivShootMode,
      @NonNull ImageView ivShootVideo, @NonNull ImageView ivSsAutoLogo,
      @NonNull ImageView ivWbAutoLogo, @NonNull ImageView ivWbMode,
      @NonNull ImageView ivWithoutWatermark, @NonNull LinearLayout llEvTitle,
      @NonNull LinearLayout llFocusTitle, @NonNull LinearLayout llIsoTitle,
      @NonNull LinearLayout llSsTitle, @NonNull LinearLayout llWbTitle,
      @NonNull CardView photoCardView, @NonNull RelativeLayout rlWbTopTitle,
      @NonNull RecyclerView rvAwb, @NonNull SSSemicircleView ssSemicircleView,
      @NonNull AppUIRegularTextView tvAlbumName, @NonNull AppUIMediumTextView tvAwbNumber,
      @NonNull AppUIRegularTextView tvCameraModeName, @NonNull AppUIMediumTextView tvCircleName,
      @NonNull AppUIMediumTextView tvCircleValue,
      @NonNull AppUIMediumTextView tvDalnoTorCount, @NonNull AppUIMediumTextView tvExposure,
      @NonNull AppUIMediumTextView tvExposureNumber, @NonNull AppUIRegularTextView tvFilterName,
      @NonNull AppUIMediumTextView tvFocus, @NonNull AppUIMediumTextView tvFocusMode,
      @NonNull AppUIMediumTextView tvIso, @NonNull AppUIMediumTextView tvIsoNumber,
      @NonNull AppUIMediumTextView tvLensZoom, @NonNull AppUIMediumTextView tvLensZoomNumber,
      @NonNull AppUIRegularTextView tvShootModeName, @NonNull AppUIMediumTextView tvShutterSpeed,
      @NonNull AppUIMediumTextView tvShutterSpeedNumber, @NonNull AppUIMediumTextView tvVipTip,
      @NonNull AppUIMediumTextView tvWhiteBalance,
      @NonNull ContinuousButtonFlickerView vContinuousFlickerView,
      @NonNull ContinuousButtonView vDalnoTor, @NonNull View vLine,
      @NonNull ZoomSemicircleView zoomSemicircleView) {
    // Plain assignments only: each parameter goes into the field of the same name. Adding a view
    // means extending the parameter list, these assignments and the call in bind, all in the same
    // position.
    this.rootView = rootView;
    this.awbSemicircleView = awbSemicircleView;
    this.clAwbPanel = clAwbPanel;
    this.clBottomPanel = clBottomPanel;
    this.clCirclePanel = clCirclePanel;
    this.clExposure = clExposure;
    this.clFocus = clFocus;
    this.clIso = clIso;
    this.clLensZoom = clLensZoom;
    this.clManualMode = clManualMode;
    this.clParamsPanel = clParamsPanel;
    this.clProject = clProject;
    this.clShutterSpeed = clShutterSpeed;
    this.clWb = clWb;
    this.exposureSemicircleView = exposureSemicircleView;
    this.focusSemicircleView = focusSemicircleView;
    this.guideline1 = guideline1;
    this.isoSemicircleView = isoSemicircleView;
    this.ivAutoParams = ivAutoParams;
    this.ivBack = ivBack;
    this.ivCameraMode = ivCameraMode;
    this.ivEvAutoLogo = ivEvAutoLogo;
    this.ivFilter = ivFilter;
    this.ivFocusAutoLogo = ivFocusAutoLogo;
    this.ivIsoAutoLogo = ivIsoAutoLogo;
    this.ivPhoto = ivPhoto;
    this.ivShootCamera = ivShootCamera;
    this.ivShootMode = ivShootMode;
    this.ivShootVideo = ivShootVideo;
    this.ivSsAutoLogo = ivSsAutoLogo;
    this.ivWbAutoLogo = ivWbAutoLogo;
    this.ivWbMode = ivWbMode;
    this.ivWithoutWatermark = ivWithoutWatermark;
    this.llEvTitle = llEvTitle;
    this.llFocusTitle = llFocusTitle;
    this.llIsoTitle = llIsoTitle;
    this.llSsTitle = llSsTitle;
    this.llWbTitle = llWbTitle;
    this.photoCardView = photoCardView;
    this.rlWbTopTitle = rlWbTopTitle;
    this.rvAwb = rvAwb;
    this.ssSemicircleView = ssSemicircleView;
    this.tvAlbumName = tvAlbumName;
    this.tvAwbNumber = tvAwbNumber;
    this.tvCameraModeName = tvCameraModeName;
    this.tvCircleName = tvCircleName;
    this.tvCircleValue = tvCircleValue;
    this.tvDalnoTorCount = tvDalnoTorCount;
    this.tvExposure = tvExposure;
    this.tvExposureNumber = tvExposureNumber;
    this.tvFilterName = tvFilterName;
    this.tvFocus = tvFocus;
    this.tvFocusMode = tvFocusMode;
    this.tvIso = tvIso;
    this.tvIsoNumber = tvIsoNumber;
    this.tvLensZoom = tvLensZoom;
    this.tvLensZoomNumber = tvLensZoomNumber;
    this.tvShootModeName = tvShootModeName;
    this.tvShutterSpeed = tvShutterSpeed;
    this.tvShutterSpeedNumber = tvShutterSpeedNumber;
    this.tvVipTip = tvVipTip;
    this.tvWhiteBalance = tvWhiteBalance;
    this.vContinuousFlickerView = vContinuousFlickerView;
    this.vDalnoTor = vDalnoTor;
    this.vLine = vLine;
    this.zoomSemicircleView = zoomSemicircleView;
  }

  /**
   * Returns the view bind received, after its cast to ConstraintLayout; it is not looked up again,
   * so it stays the view that was passed in.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout parameters from a container, and the
   * caller must place it in a hierarchy itself.
   */
  @NonNull
  public static PageCameraBottomMenuViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach request, the one combination where a null parent is
    // acceptable to the overload below.
    return inflate(inflater, null, false);
  }

  /**
   * Shared path for both inflate overloads. Passing attachToParent as true requires a non-null
   * parent, since the code then calls addView on it.
   */
  @NonNull
  public static PageCameraBottomMenuViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false as the attach flag even when attachToParent is true: the inflater then returns
    // the layout's own root instead of the parent, and that root is what bind must receive. A
    // non-null parent still lets the inflater build matching layout parameters for the root.
    View root = inflater.inflate(R.layout.page_camera_bottom_menu_view, parent, false);
    // Attaching after inflation with addView puts the root after the parent's existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the exception comes only after the root
    // has already been added to the parent.
    return bind(root);
  }

  /**
   * Resolves each required view under rootView by id, in a fixed order. The labeled block lets
   * each failed lookup jump straight to the error path with a single break, and the shared id
   * variable carries the id that failed. Example: if cl_focus is absent, the first five lookups
   * succeed, id holds R.id.cl_focus when the break runs, and the error message names that
   * resource.
   */
  @NonNull
  public static PageCameraBottomMenuViewBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its last value is still in scope after a break. It is
    // set just before each lookup, so at any break it names the view being checked.
    int id;
    // Any break out of this block means a required view was not found; on success the block is
    // left only through the return at its end.
    missingId: {
      id = R.id.awb_semicircle_view;
      // The lookup searches the views under rootView, and its generic result takes the type of the
      // variable it is assigned to. A view with the right id but an unrelated class therefore
      // fails with a ClassCastException, not a null.
      AWBSemicircleView awbSemicircleView = ViewBindings.findChildViewById(rootView, id);
      // A null means this id is not present under the root, so binding stops before any later
      // lookup runs.
      if (awbSemicircleView == null) {
        break missingId;
      }

      id = R.id.cl_awb_panel;
      ConstraintLayout clAwbPanel = ViewBindings.findChildViewById(rootView, id);
      if (clAwbPanel == null) {
        break missingId;
      }

      id = R.id.cl_bottom_panel;
      ConstraintLayout clBottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (clBottomPanel == null) {
        break missingId;
      }

      id = R.id.cl_circle_panel;
      ConstraintLayout clCirclePanel = ViewBindings.findChildViewById(rootView, id);
      if (clCirclePanel == null) {
        break missingId;
      }

      id = R.id.cl_exposure;
      ConstraintLayout clExposure = ViewBindings.findChildViewById(rootView, id);
      if (clExposure == null) {
        break missingId;
      }

      id = R.id.cl_focus;
      ConstraintLayout clFocus = ViewBindings.findChildViewById(rootView, id);
      if (clFocus == null) {
        break missingId;
      }

      id = R.id.cl_iso;
      ConstraintLayout clIso = ViewBindings.findChildViewById(rootView, id);
      if (clIso == null) {
        break missingId;
      }

      id = R.id.cl_lens_zoom;
      ConstraintLayout clLensZoom = ViewBindings.findChildViewById(rootView, id);
      if (clLensZoom == null) {
        break missingId;
      }

      id = R.id.cl_manual_mode;
      ConstraintLayout clManualMode = ViewBindings.findChildViewById(rootView, id);
      if (clManualMode == null) {
        break missingId;
      }

      id = R.id.cl_params_panel;
      ConstraintLayout clParamsPanel = ViewBindings.findChildViewById(rootView, id);
      if (clParamsPanel == null) {
        break missingId;
      }

      id = R.id.cl_project;
      ConstraintLayout clProject = ViewBindings.findChildViewById(rootView, id);
      if (clProject == null) {
        break missingId;
      }

      id = R.id.cl_shutter_speed;
      ConstraintLayout clShutterSpeed = ViewBindings.findChildViewById(rootView, id);
      if (clShutterSpeed == null) {
        break missingId;
      }

      id = R.id.cl_wb;
      ConstraintLayout clWb = ViewBindings.findChildViewById(rootView, id);
      if (clWb == null) {
        break missingId;
      }

      id = R.id.exposure_semicircle_view;
      ExposureSemicircleView exposureSemicircleView = ViewBindings.findChildViewById(rootView, id);
      if (exposureSemicircleView == null) {
        break missingId;
      }

      id = R.id.focus_semicircle_view;
      FocusSemicircleView focusSemicircleView = ViewBindings.findChildViewById(rootView, id);
      if (focusSemicircleView == null) {
        break missingId;
      }

      // Even this layout helper is a required view: removing the guideline from the layout makes
      // bind fail at this point.
      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.iso_semicircle_view;
      ISOSemicircleView isoSemicircleView = ViewBindings.findChildViewById(rootView, id);
      if (isoSemicircleView == null) {
        break missingId;
      }

      id = R.id.iv_auto_params;
      ImageView ivAutoParams = ViewBindings.findChildViewById(rootView, id);
      if (ivAutoParams == null) {
        break missingId;
      }

      // This id comes from the com.prilaren.hpe R class rather than the app's own R. The back
      // button in the layout must carry that library's iv_back id, or this lookup returns null and
      // binding fails.
      id = com.prilaren.hpe.R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_camera_mode;
      ImageView ivCameraMode = ViewBindings.findChildViewById(rootView, id);
      if (ivCameraMode == null) {
        break missingId;
      }

      id = R.id.iv_ev_auto_logo;
      ImageView ivEvAutoLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivEvAutoLogo == null) {
        break missingId;
      }

      id = R.id.iv_filter;
      ImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.iv_focus_auto_logo;
      ImageView ivFocusAutoLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivFocusAutoLogo == null) {
        break missingId;
      }

      id = R.id.iv_iso_auto_logo;
      ImageView ivIsoAutoLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivIsoAutoLogo == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      // Assigned to a CameraPreviewView variable, so an iv_photo element of another class throws a
      // ClassCastException here rather than reaching the null check.
      CameraPreviewView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.iv_shoot_camera;
      ImageView ivShootCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivShootCamera == null) {
        break missingId;
      }

      id = R.id.iv_shoot_mode;
      ImageView ivShootMode = ViewBindings.findChildViewById(rootView, id);
      if (ivShootMode == null) {
        break missingId;
      }

      id = R.id.iv_shoot_video;
      ImageView ivShootVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivShootVideo == null) {
        break missingId;
      }

      id = R.id.iv_ss_auto_logo;
      ImageView ivSsAutoLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivSsAutoLogo == null) {
        break missingId;
      }

      id = R.id.iv_wb_auto_logo;
      ImageView ivWbAutoLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivWbAutoLogo == null) {
        break missingId;
      }

      id = R.id.iv_wb_mode;
      ImageView ivWbMode = ViewBindings.findChildViewById(rootView, id);
      if (ivWbMode == null) {
        break missingId;
      }

      id = R.id.iv_without_watermark;
      ImageView ivWithoutWatermark = ViewBindings.findChildViewById(rootView, id);
      if (ivWithoutWatermark == null) {
        break missingId;
      }

      id = R.id.ll_ev_title;
      LinearLayout llEvTitle = ViewBindings.findChildViewById(rootView, id);
      if (llEvTitle == null) {
        break missingId;
      }

      id = R.id.ll_focus_title;
      LinearLayout llFocusTitle = ViewBindings.findChildViewById(rootView, id);
      if (llFocusTitle == null) {
        break missingId;
      }

      id = R.id.ll_iso_title;
      LinearLayout llIsoTitle = ViewBindings.findChildViewById(rootView, id);
      if (llIsoTitle == null) {
        break missingId;
      }

      id = R.id.ll_ss_title;
      LinearLayout llSsTitle = ViewBindings.findChildViewById(rootView, id);
      if (llSsTitle == null) {
        break missingId;
      }

      id = R.id.ll_wb_title;
      LinearLayout llWbTitle = ViewBindings.findChildViewById(rootView, id);
      if (llWbTitle == null) {
        break missingId;
      }

      id = R.id.photo_card_view;
      CardView photoCardView = ViewBindings.findChildViewById(rootView, id);
      if (photoCardView == null) {
        break missingId;
      }

      id = R.id.rl_wb_top_title;
      RelativeLayout rlWbTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlWbTopTitle == null) {
        break missingId;
      }

      // Only the RecyclerView itself is bound; its adapter and rows are not touched, so views
      // inside its items are not reachable through this binding.
      id = R.id.rv_awb;
      RecyclerView rvAwb = ViewBindings.findChildViewById(rootView, id);
      if (rvAwb == null) {
        break missingId;
      }

      id = R.id.ss_semicircle_view;
      SSSemicircleView ssSemicircleView = ViewBindings.findChildViewById(rootView, id);
      if (ssSemicircleView == null) {
        break missingId;
      }

      id = R.id.tv_album_name;
      AppUIRegularTextView tvAlbumName = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbumName == null) {
        break missingId;
      }

      id = R.id.tv_awb_number;
      AppUIMediumTextView tvAwbNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvAwbNumber == null) {
        break missingId;
      }

      id = R.id.tv_camera_mode_name;
      AppUIRegularTextView tvCameraModeName = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraModeName == null) {
        break missingId;
      }

      id = R.id.tv_circle_name;
      AppUIMediumTextView tvCircleName = ViewBindings.findChildViewById(rootView, id);
      if (tvCircleName == null) {
        break missingId;
      }

      id = R.id.tv_circle_value;
      AppUIMediumTextView tvCircleValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCircleValue == null) {
        break missingId;
      }

      // Looks up tv_continuous_shoot_count and stores the result as tvDalnoTorCount; search for
      // the id, not the field name, when tracing this view in the layout.
      id = R.id.tv_continuous_shoot_count;
      AppUIMediumTextView tvDalnoTorCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDalnoTorCount == null) {
        break missingId;
      }

      id = R.id.tv_exposure;
      AppUIMediumTextView tvExposure = ViewBindings.findChildViewById(rootView, id);
      if (tvExposure == null) {
        break missingId;
      }

      id = R.id.tv_exposure_number;
      AppUIMediumTextView tvExposureNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvExposureNumber == null) {
        break missingId;
      }

      id = R.id.tv_filter_name;
      AppUIRegularTextView tvFilterName = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterName == null) {
        break missingId;
      }

      id = R.id.tv_focus;
      AppUIMediumTextView tvFocus = ViewBindings.findChildViewById(rootView, id);
      if (tvFocus == null) {
        break missingId;
      }

      id = R.id.tv_focus_mode;
      AppUIMediumTextView tvFocusMode = ViewBindings.findChildViewById(rootView, id);
      if (tvFocusMode == null) {
        break missingId;
      }

      id = R.id.tv_iso;
      AppUIMediumTextView tvIso = ViewBindings.findChildViewById(rootView, id);
      if (tvIso == null) {
        break missingId;
      }

      id = R.id.tv_iso_number;
      AppUIMediumTextView tvIsoNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvIsoNumber == null) {
        break missingId;
      }

      id = R.id.tv_lens_zoom;
      AppUIMediumTextView tvLensZoom = ViewBindings.findChildViewById(rootView, id);
      if (tvLensZoom == null) {
        break missingId;
      }

      id = R.id.tv_lens_zoom_number;
      AppUIMediumTextView tvLensZoomNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvLensZoomNumber == null) {
        break missingId;
      }

      id = R.id.tv_shoot_mode_name;
      AppUIRegularTextView tvShootModeName = ViewBindings.findChildViewById(rootView, id);
      if (tvShootModeName == null) {
        break missingId;
      }

      id = R.id.tv_shutter_speed;
      AppUIMediumTextView tvShutterSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvShutterSpeed == null) {
        break missingId;
      }

      id = R.id.tv_shutter_speed_number;
      AppUIMediumTextView tvShutterSpeedNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvShutterSpeedNumber == null) {
        break missingId;
      }

      id = R.id.tv_vip_tip;
      AppUIMediumTextView tvVipTip = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTip == null) {
        break missingId;
      }

      id = R.id.tv_white_balance;
      AppUIMediumTextView tvWhiteBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvWhiteBalance == null) {
        break missingId;
      }

      id = R.id.v_continuous_flicker_view;
      ContinuousButtonFlickerView vContinuousFlickerView = ViewBindings.findChildViewById(rootView, id);
      if (vContinuousFlickerView == null) {
        break missingId;
      }

      id = R.id.v_continuous_shoot;
      ContinuousButtonView vDalnoTor = ViewBindings.findChildViewById(rootView, id);
      if (vDalnoTor == null) {
        break missingId;
      }

      // Typed as plain View, so the element under v_line may be any view class, and only View
      // methods are reachable through the field.
      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // Last lookup; once it passes, every local above holds a non-null view, which the
      // constructor call below relies on.
      id = R.id.zoom_semicircle_view;
      ZoomSemicircleView zoomSemicircleView = ViewBindings.findChildViewById(rootView, id);
      if (zoomSemicircleView == null) {
        break missingId;
      }

      // Casts the given root to ConstraintLayout, so a root of another class throws a
      // ClassCastException even after all child lookups succeeded. The arguments follow the
      // constructor's parameter order exactly, so a new view must go into the same slot in both
      // places.
      return new PageCameraBottomMenuViewBinding((ConstraintLayout) rootView, awbSemicircleView,
          clAwbPanel, clBottomPanel, clCirclePanel, clExposure, clFocus, clIso, clLensZoom,
          clManualMode, clParamsPanel, clProject, clShutterSpeed, clWb, exposureSemicircleView,
          focusSemicircleView, guideline1, isoSemicircleView, ivAutoParams, ivBack, ivCameraMode,
          ivEvAutoLogo, ivFilter, ivFocusAutoLogo, ivIsoAutoLogo, ivPhoto, ivShootCamera,
          ivShootMode, ivShootVideo, ivSsAutoLogo, ivWbAutoLogo, ivWbMode, ivWithoutWatermark,
          llEvTitle, llFocusTitle, llIsoTitle, llSsTitle, llWbTitle, photoCardView, rlWbTopTitle,
          rvAwb, ssSemicircleView, tvAlbumName, tvAwbNumber, tvCameraModeName, tvCircleName,
          tvCircleValue, tvDalnoTorCount, tvExposure, tvExposureNumber, tvFilterName,
          tvFocus, tvFocusMode, tvIso, tvIsoNumber, tvLensZoom, tvLensZoomNumber, tvShootModeName,
          tvShutterSpeed, tvShutterSpeedNumber, tvVipTip, tvWhiteBalance, vContinuousFlickerView,
          vDalnoTor, vLine, zoomSemicircleView);
    }
    // Reached only after a break, with id still set to the view that was not found.
    // getResourceName turns that id into its package-qualified name, including for the iv_back id
    // taken from the other module's R class, so the message shows which layout element is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the resolved name; in the cl_focus example above
    // it ends with that entry's qualified name.
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Java needs a return after the call because the compiler does not treat a method call as
    // ending the path; a caller would get null only if throwNullPointer returned normally.
    return null;
  }
}
