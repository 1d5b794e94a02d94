/*
 * Gives typed access to the export options overlay: a RelativeLayout root with twelve required
 * children, including two RelativeLayout rows with their title and description text views. inflate
 * produces the tree from the layout resource and hands the root to bind. bind resolves the
 * children strictly in the written order and builds the binding only when none is missing;
 * otherwise it reports the first missing id by resource name. Fields are final and set once, so a
 * binding stays tied to the view tree it was created from.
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

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageEditOverlayExportOptionViewBinding implements ViewBinding {
  /**
   * Held privately and typed as RelativeLayout, so getRoot can return the concrete type instead of
   * a plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivHd;

  @NonNull
  public final ImageView ivVipIcon;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final RelativeLayout rlExportHd;

  @NonNull
  public final RelativeLayout rlSaveNewImage;

  @NonNull
  public final AppUIRegularTextView tvDescribeExportHd;

  @NonNull
  public final AppUIRegularTextView tvDescribeSaveNewImage;

  @NonNull
  public final AppUIRegularTextView tvResolution;

  @NonNull
  public final AppUIRegularTextView tvSize;

  @NonNull
  public final AppUIRegularTextView tvTitleExportHd;

  @NonNull
  public final AppUIRegularTextView tvTitleSaveNewImage;

  /**
   * Declared as a plain View, so any view class placed in the layout under v_line satisfies the
   * lookup.
   */
  @NonNull
  public final View vLine;

  /**
   * Seven parameters share the AppUIRegularTextView type, so a reordering mistake between this
   * signature and the call in bind would still compile. Keep both lists aligned.
   */
  private PageEditOverlayExportOptionViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivHd, @NonNull ImageView ivVipIcon, @NonNull LinearLayout llContainer,
      @NonNull RelativeLayout rlExportHd, @NonNull RelativeLayout rlSaveNewImage,
      @NonNull AppUIRegularTextView tvDescribeExportHd,
      @NonNull AppUIRegularTextView tvDescribeSaveNewImage,
      @NonNull AppUIRegularTextView tvResolution, @NonNull AppUIRegularTextView tvSize,
      @NonNull AppUIRegularTextView tvTitleExportHd,
      @NonNull AppUIRegularTextView tvTitleSaveNewImage, @NonNull View vLine) {
    this.rootView = rootView;
    this.ivHd = ivHd;
    this.ivVipIcon = ivVipIcon;
    this.llContainer = llContainer;
    this.rlExportHd = rlExportHd;
    this.rlSaveNewImage = rlSaveNewImage;
    this.tvDescribeExportHd = tvDescribeExportHd;
    this.tvDescribeSaveNewImage = tvDescribeSaveNewImage;
    this.tvResolution = tvResolution;
    this.tvSize = tvSize;
    this.tvTitleExportHd = tvTitleExportHd;
    this.tvTitleSaveNewImage = tvTitleSaveNewImage;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditOverlayExportOptionViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent and no attach. The caller is responsible for adding
    // getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditOverlayExportOptionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the root layout params that match the parent,
    // while inflate still returns the root itself, which bind needs.
    View root = inflater.inflate(R.layout.page_edit_overlay_export_option_view, parent, false);
    // Requires a non-null parent when true, because addView on null throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditOverlayExportOptionViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first and breaks out on null, so the code after this block always
    // sees the id of the first view that was not found.
    missingId: {
      id = R.id.iv_hd;
      ImageView ivHd = ViewBindings.findChildViewById(rootView, id);
      if (ivHd == null) {
        break missingId;
      }

      id = R.id.iv_vip_icon;
      ImageView ivVipIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivVipIcon == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.rl_export_hd;
      RelativeLayout rlExportHd = ViewBindings.findChildViewById(rootView, id);
      if (rlExportHd == null) {
        break missingId;
      }

      id = R.id.rl_save_new_image;
      RelativeLayout rlSaveNewImage = ViewBindings.findChildViewById(rootView, id);
      if (rlSaveNewImage == null) {
        break missingId;
      }

      id = R.id.tv_describe_export_hd;
      AppUIRegularTextView tvDescribeExportHd = ViewBindings.findChildViewById(rootView, id);
      if (tvDescribeExportHd == null) {
        break missingId;
      }

      id = R.id.tv_describe_save_new_image;
      AppUIRegularTextView tvDescribeSaveNewImage = ViewBindings.findChildViewById(rootView, id);
      if (tvDescribeSaveNewImage == null) {
        break missingId;
      }

      id = R.id.tv_resolution;
      AppUIRegularTextView tvResolution = ViewBindings.findChildViewById(rootView, id);
      if (tvResolution == null) {
        break missingId;
      }

      id = R.id.tv_size;
      AppUIRegularTextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tv_title_export_hd;
      AppUIRegularTextView tvTitleExportHd = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleExportHd == null) {
        break missingId;
      }

      id = R.id.tv_title_save_new_image;
      AppUIRegularTextView tvTitleSaveNewImage = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSaveNewImage == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // Reached only after all twelve lookups return non-null. The cast fails with a
      // ClassCastException if bind was handed a root of another type.
      return new PageEditOverlayExportOptionViewBinding((RelativeLayout) rootView, ivHd, ivVipIcon,
          llContainer, rlExportHd, rlSaveNewImage, tvDescribeExportHd, tvDescribeSaveNewImage,
          tvResolution, tvSize, tvTitleExportHd, tvTitleSaveNewImage, vLine);
    }
    // For example, if tv_size were absent, the lookups from iv_hd through tv_resolution would
    // pass, id would equal R.id.tv_size, and its resource name would appear in the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
