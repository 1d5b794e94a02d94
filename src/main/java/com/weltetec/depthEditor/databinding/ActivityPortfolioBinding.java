/*
 * Wraps an inflated portfolio screen layout and holds typed references to its thirty-six named
 * child views, so callers can reach them without repeated lookups. Callers either call inflate,
 * which builds the view tree from R.layout.activity_portfolio and then hands it to bind, or call
 * bind directly on a view tree that already exists. bind looks up every required id in a fixed
 * order and stops at the first one it cannot find. Only when all of them are found does it call
 * the private constructor, which stores each view in a final field. After that, the binding keeps
 * no other state.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.commonViews.BannerView;
import com.weltetec.depthEditor.app.page.album.AlbumGestureRelativeLayout;
import com.weltetec.depthEditor.app.page.album.folderView.AlbumFolderView;
import com.weltetec.depthEditor.app.page.album.permUsageInstructionDialog.PermUsageInstructionDialogView;
import com.weltetec.depthEditor.app.page.cameraAlbum.view.watermark.uiOverlay.OverlayTipUiLayerView;
import com.prilaren.aecommon.text.AppUILightTextView;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;
import com.prilaren.vavcomposition.serialframes.SerialFramesView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, because the constructor is private. Each field is assigned once,
 * so a binding keeps pointing at the same view objects for its whole life, even if those views are
 * later removed from the window.
 */
public final class ActivityPortfolioBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is typed as RelativeLayout because bind casts the view it is given to
   * that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AlbumFolderView albumFolderView;

  @NonNull
  public final FrameLayout flRemindTime;

  /**
   * Its id comes from another module's R class rather than this app's, so the layout must use that
   * shared id for the lookup in bind to succeed.
   */
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivFolderIcon;

  @NonNull
  public final LinearLayout llNoFile;

  @NonNull
  public final LinearLayout llTopFolder;

  @NonNull
  public final OverlayTipUiLayerView overlayTipUiLayer;

  @NonNull
  public final PermUsageInstructionDialogView permUsageInstructionDialogView;

  @NonNull
  public final RelativeLayout permissionTips;

  @NonNull
  public final RelativeLayout rlAdBanner;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final RelativeLayout rlNoDraft;

  @NonNull
  public final RelativeLayout rlNoPermission;

  @NonNull
  public final AlbumGestureRelativeLayout rlPhotoContainer;

  @NonNull
  public final ConstraintLayout rlTop;

  @NonNull
  public final RecyclerView rvAlbumPhotos;

  @NonNull
  public final RecyclerView rvCategory;

  @NonNull
  public final RecyclerView rvDraft;

  /**
   * Filled from R.id.rv_bridavia_photo; like the other RecyclerViews, it starts with no adapter or
   * layout manager set here.
   */
  @NonNull
  public final RecyclerView rvBridaviaPhoto;

  @NonNull
  public final SerialFramesView serialFrameView;

  @NonNull
  public final AppUIRegularTextView tvDraft;

  @NonNull
  public final AppUIRegularTextView tvFolderName;

  @NonNull
  public final AppUIRegularTextView tvGetPermission;

  @NonNull
  public final AppUIRegularTextView tvNoDraft;

  @NonNull
  public final AppUILightTextView tvNoPermissionTips;

  @NonNull
  public final AppUIRegularTextView tvPermissionTipsContent;

  @NonNull
  public final AppUISemiBoldTextView tvPermissionTipsTitle;

  @NonNull
  public final AppUIRegularTextView tvBridavia;

  @NonNull
  public final AppUIMediumTextView tvRemindTime;

  /**
   * Declared as an ImageView even though it has a tv prefix, so callers must treat it as an image
   * and not cast it to a text view.
   */
  @NonNull
  public final ImageView tvSelect;

  @NonNull
  public final AppUIRegularTextView tvShootNow;

  @NonNull
  public final AppUILightTextView tvTipTouchCanvasToFix;

  @NonNull
  public final BannerView vBanner;

  @NonNull
  public final ConstraintLayout vSavedToAlbumTip;

  /**
   * Takes the views in the same order bind finds them. Every argument is expected to be non-null,
   * because bind only reaches this call after all of its null checks have passed.
   */
  private ActivityPortfolioBinding(@NonNull RelativeLayout rootView,
      @NonNull AlbumFolderView albumFolderView, @NonNull FrameLayout flRemindTime,
      @NonNull ImageView ivBack, @NonNull ImageView ivDelete, @NonNull ImageView ivFolderIcon,
      @NonNull LinearLayout llNoFile, @NonNull LinearLayout llTopFolder,
      @NonNull OverlayTipUiLayerView overlayTipUiLayer,
      @NonNull PermUsageInstructionDialogView permUsageInstructionDialogView,
      @NonNull RelativeLayout permissionTips, @NonNull RelativeLayout rlAdBanner,
      @NonNull RelativeLayout rlContainer, @NonNull RelativeLayout rlNoDraft,
      @NonNull RelativeLayout rlNoPermission, @NonNull AlbumGestureRelativeLayout rlPhotoContainer,
      @NonNull ConstraintLayout rlTop, @NonNull RecyclerView rvAlbumPhotos,
      @NonNull RecyclerView rvCategory, @NonNull RecyclerView rvDraft,
      @NonNull RecyclerView rvBridaviaPhoto, @NonNull SerialFramesView serialFrameView,
      @NonNull AppUIRegularTextView tvDraft, @NonNull AppUIRegularTextView tvFolderName,
      @NonNull AppUIRegularTextView tvGetPermission, @NonNull AppUIRegularTextView tvNoDraft,
      @NonNull AppUILightTextView tvNoPermissionTips,
      @NonNull AppUIRegularTextView tvPermissionTipsContent,
      @NonNull AppUISemiBoldTextView tvPermissionTipsTitle, @NonNull AppUIRegularTextView tvBridavia,
      @NonNull AppUIMediumTextView tvRemindTime, @NonNull ImageView tvSelect,
      @NonNull AppUIRegularTextView tvShootNow, @NonNull AppUILightTextView tvTipTouchCanvasToFix,
      @NonNull BannerView vBanner, @NonNull ConstraintLayout vSavedToAlbumTip) {
    // Stores the references as given, with no copying or checking of their own.
    this.rootView = rootView;
    this.albumFolderView = albumFolderView;
    this.flRemindTime = flRemindTime;
    this.ivBack = ivBack;
    this.ivDelete = ivDelete;
    this.ivFolderIcon = ivFolderIcon;
    this.llNoFile = llNoFile;
    this.llTopFolder = llTopFolder;
    this.overlayTipUiLayer = overlayTipUiLayer;
    this.permUsageInstructionDialogView = permUsageInstructionDialogView;
    this.permissionTips = permissionTips;
    this.rlAdBanner = rlAdBanner;
    this.rlContainer = rlContainer;
    this.rlNoDraft = rlNoDraft;
    this.rlNoPermission = rlNoPermission;
    this.rlPhotoContainer = rlPhotoContainer;
    this.rlTop = rlTop;
    this.rvAlbumPhotos = rvAlbumPhotos;
    this.rvCategory = rvCategory;
    this.rvDraft = rvDraft;
    this.rvBridaviaPhoto = rvBridaviaPhoto;
    this.serialFrameView = serialFrameView;
    this.tvDraft = tvDraft;
    this.tvFolderName = tvFolderName;
    this.tvGetPermission = tvGetPermission;
    this.tvNoDraft = tvNoDraft;
    this.tvNoPermissionTips = tvNoPermissionTips;
    this.tvPermissionTipsContent = tvPermissionTipsContent;
    this.tvPermissionTipsTitle = tvPermissionTipsTitle;
    this.tvBridavia = tvBridavia;
    this.tvRemindTime = tvRemindTime;
    this.tvSelect = tvSelect;
    this.tvShootNow = tvShootNow;
    this.tvTipTouchCanvasToFix = tvTipTouchCanvasToFix;
    this.vBanner = vBanner;
    this.vSavedToAlbumTip = vSavedToAlbumTip;
  }

  /**
   * Satisfies ViewBinding with the covariant RelativeLayout type, so callers can pass the root
   * straight to setContentView or add it to a parent without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a detached tree: no parent is given, so layout params are not taken from any
   * container, and the caller must attach the root itself.
   */
  @NonNull
  public static ActivityPortfolioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because the parent's addView is called
   * on it directly.
   */
  @NonNull
  public static ActivityPortfolioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching. The parent only supplies layout params
    // here, and attaching is done separately so that inflate always returns the layout's own root
    // and not the parent.
    View root = inflater.inflate(R.layout.activity_portfolio, parent, false);
    // Attaching happens before binding, so the views are already in the parent's hierarchy by the
    // time bind looks them up.
    if (attachToParent) {
      parent.addView(root);
    }
    // The result here is whatever bind returns, including its handling of a missing id.
    return bind(root);
  }

  /**
   * Binds an existing tree. It can be the result of inflate or a view inflated elsewhere from the
   * same layout, as long as its root really is a RelativeLayout.
   */
  @Nullable
  public static ActivityPortfolioBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that it still holds the id that failed after a break.
    // The error path after the block reads it.
    int id;
    // Each lookup that returns null breaks out of this block and skips the constructor. For
    // example, if album_folder_view and flRemindTime are found but iv_back is not, id is left as
    // the iv_back id, and the code after the block reports that name.
    missingId: {
      id = R.id.album_folder_view;
      // Lookups go by id below rootView, and the result is assigned to the declared type. A view
      // with the right id but a different class would fail at this assignment, not at the null
      // check.
      AlbumFolderView albumFolderView = ViewBindings.findChildViewById(rootView, id);
      if (albumFolderView == null) {
        break missingId;
      }

      id = R.id.flRemindTime;
      FrameLayout flRemindTime = ViewBindings.findChildViewById(rootView, id);
      if (flRemindTime == null) {
        break missingId;
      }

      // This id comes from the other module's R class, as noted on the field. Every other lookup
      // in this method uses this app's R.
      id = com.prilaren.hpe.R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_folder_icon;
      ImageView ivFolderIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFolderIcon == null) {
        break missingId;
      }

      id = R.id.ll_no_file;
      LinearLayout llNoFile = ViewBindings.findChildViewById(rootView, id);
      if (llNoFile == null) {
        break missingId;
      }

      id = R.id.ll_top_folder;
      LinearLayout llTopFolder = ViewBindings.findChildViewById(rootView, id);
      if (llTopFolder == null) {
        break missingId;
      }

      id = R.id.overlay_tip_ui_layer;
      OverlayTipUiLayerView overlayTipUiLayer = ViewBindings.findChildViewById(rootView, id);
      if (overlayTipUiLayer == null) {
        break missingId;
      }

      id = R.id.perm_usage_instruction_dialog_view;
      PermUsageInstructionDialogView permUsageInstructionDialogView = ViewBindings.findChildViewById(rootView, id);
      if (permUsageInstructionDialogView == null) {
        break missingId;
      }

      id = R.id.permission_tips;
      RelativeLayout permissionTips = ViewBindings.findChildViewById(rootView, id);
      if (permissionTips == null) {
        break missingId;
      }

      id = R.id.rl_ad_banner;
      RelativeLayout rlAdBanner = ViewBindings.findChildViewById(rootView, id);
      if (rlAdBanner == null) {
        break missingId;
      }

      id = R.id.rl_container;
      RelativeLayout rlContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.rl_no_draft;
      RelativeLayout rlNoDraft = ViewBindings.findChildViewById(rootView, id);
      if (rlNoDraft == null) {
        break missingId;
      }

      id = R.id.rl_no_permission;
      RelativeLayout rlNoPermission = ViewBindings.findChildViewById(rootView, id);
      if (rlNoPermission == null) {
        break missingId;
      }

      id = R.id.rl_photo_container;
      AlbumGestureRelativeLayout rlPhotoContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlPhotoContainer == null) {
        break missingId;
      }

      id = R.id.rl_top;
      ConstraintLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.rv_album_photos;
      RecyclerView rvAlbumPhotos = ViewBindings.findChildViewById(rootView, id);
      if (rvAlbumPhotos == null) {
        break missingId;
      }

      id = R.id.rv_category;
      RecyclerView rvCategory = ViewBindings.findChildViewById(rootView, id);
      if (rvCategory == null) {
        break missingId;
      }

      id = R.id.rv_draft;
      RecyclerView rvDraft = ViewBindings.findChildViewById(rootView, id);
      if (rvDraft == null) {
        break missingId;
      }

      // Order matters only for error reporting. When several views are missing, the one reported
      // is the first one missing in this sequence.
      id = R.id.rv_bridavia_photo;
      RecyclerView rvBridaviaPhoto = ViewBindings.findChildViewById(rootView, id);
      if (rvBridaviaPhoto == null) {
        break missingId;
      }

      id = R.id.serial_frame_view;
      SerialFramesView serialFrameView = ViewBindings.findChildViewById(rootView, id);
      if (serialFrameView == null) {
        break missingId;
      }

      id = R.id.tv_draft;
      AppUIRegularTextView tvDraft = ViewBindings.findChildViewById(rootView, id);
      if (tvDraft == null) {
        break missingId;
      }

      id = R.id.tv_folder_name;
      AppUIRegularTextView tvFolderName = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderName == null) {
        break missingId;
      }

      id = R.id.tv_get_permission;
      AppUIRegularTextView tvGetPermission = ViewBindings.findChildViewById(rootView, id);
      if (tvGetPermission == null) {
        break missingId;
      }

      id = R.id.tv_no_draft;
      AppUIRegularTextView tvNoDraft = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDraft == null) {
        break missingId;
      }

      id = R.id.tv_no_permission_tips;
      AppUILightTextView tvNoPermissionTips = ViewBindings.findChildViewById(rootView, id);
      if (tvNoPermissionTips == null) {
        break missingId;
      }

      id = R.id.tv_permission_tips_content;
      AppUIRegularTextView tvPermissionTipsContent = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionTipsContent == null) {
        break missingId;
      }

      id = R.id.tv_permission_tips_title;
      AppUISemiBoldTextView tvPermissionTipsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionTipsTitle == null) {
        break missingId;
      }

      id = R.id.tv_bridavia;
      AppUIRegularTextView tvBridavia = ViewBindings.findChildViewById(rootView, id);
      if (tvBridavia == null) {
        break missingId;
      }

      id = R.id.tvRemindTime;
      AppUIMediumTextView tvRemindTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRemindTime == null) {
        break missingId;
      }

      // Looked up as an ImageView despite its name, which matches its field type.
      id = R.id.tv_select;
      ImageView tvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      id = R.id.tv_shoot_now;
      AppUIRegularTextView tvShootNow = ViewBindings.findChildViewById(rootView, id);
      if (tvShootNow == null) {
        break missingId;
      }

      id = R.id.tv_tip_touch_canvas_to_fix;
      AppUILightTextView tvTipTouchCanvasToFix = ViewBindings.findChildViewById(rootView, id);
      if (tvTipTouchCanvasToFix == null) {
        break missingId;
      }

      id = R.id.vBanner;
      BannerView vBanner = ViewBindings.findChildViewById(rootView, id);
      if (vBanner == null) {
        break missingId;
      }

      id = R.id.v_saved_to_album_tip;
      ConstraintLayout vSavedToAlbumTip = ViewBindings.findChildViewById(rootView, id);
      if (vSavedToAlbumTip == null) {
        break missingId;
      }

      // Reached only when all thirty-five child lookups succeeded. The cast throws
      // ClassCastException if rootView is not a RelativeLayout, even though every child was found.
      return new ActivityPortfolioBinding((RelativeLayout) rootView, albumFolderView, flRemindTime,
          ivBack, ivDelete, ivFolderIcon, llNoFile, llTopFolder, overlayTipUiLayer,
          permUsageInstructionDialogView, permissionTips, rlAdBanner, rlContainer, rlNoDraft,
          rlNoPermission, rlPhotoContainer, rlTop, rvAlbumPhotos, rvCategory, rvDraft,
          rvBridaviaPhoto, serialFrameView, tvDraft, tvFolderName, tvGetPermission, tvNoDraft,
          tvNoPermissionTips, tvPermissionTipsContent, tvPermissionTipsTitle, tvBridavia,
          tvRemindTime, tvSelect, tvShootNow, tvTipTouchCanvasToFix, vBanner, vSavedToAlbumTip);
    }
    // getResourceName turns the failing id into its resource name, of the form package:type/entry,
    // so the message names the view instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the first missing view in lookup order.
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Reached only if the call above returns normally. This is why bind is marked Nullable while
    // inflate, which passes this result on, is marked NonNull.
    return null;
  }
}
