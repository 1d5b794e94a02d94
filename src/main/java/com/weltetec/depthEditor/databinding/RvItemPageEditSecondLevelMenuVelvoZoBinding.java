/*
 * Binds an item with six required children inside a ConstraintLayout root: four ImageViews under
 * iv_icon_download, iv_icon_downloading, iv_thumb and iv_thumb_none, an AppUILightTextView name,
 * and an ImageView under v_selected_indicator. inflate loads
 * R.layout.rv_item_page_edit_second_level_menu_tune_filter and passes its root to bind. bind
 * resolves the six children in constructor order, builds the binding only when none is missing,
 * and otherwise names the first absent id in the failure message.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUILightTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RvItemPageEditSecondLevelMenuVelvoZoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIconDownload;

  @NonNull
  public final ImageView ivIconDownloading;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final ImageView ivThumbNone;

  /**
   * Uses AppUILightTextView, unlike the tvName fields of the other bindings, so the view under
   * tv_name in this layout must be that class or bind throws ClassCastException.
   */
  @NonNull
  public final AppUILightTextView tvName;

  /**
   * An ImageView here, so the view under v_selected_indicator must be an ImageView. The logo edit
   * binding keeps the same id as a plain View.
   */
  @NonNull
  public final ImageView vSelectedIndicator;

  private RvItemPageEditSecondLevelMenuVelvoZoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIconDownload, @NonNull ImageView ivIconDownloading,
      @NonNull ImageView ivThumb, @NonNull ImageView ivThumbNone,
      @NonNull AppUILightTextView tvName, @NonNull ImageView vSelectedIndicator) {
    this.rootView = rootView;
    this.ivIconDownload = ivIconDownload;
    this.ivIconDownloading = ivIconDownloading;
    this.ivThumb = ivThumb;
    this.ivThumbNone = ivThumbNone;
    this.tvName = tvName;
    this.vSelectedIndicator = vSelectedIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static RvItemPageEditSecondLevelMenuVelvoZoBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RvItemPageEditSecondLevelMenuVelvoZoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; attach set to false returns the item root for bind.
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.rv_item_page_edit_second_level_menu_tune_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RvItemPageEditSecondLevelMenuVelvoZoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_icon_download;
      ImageView ivIconDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivIconDownload == null) {
        break missingId;
      }

      id = R.id.iv_icon_downloading;
      ImageView ivIconDownloading = ViewBindings.findChildViewById(rootView, id);
      if (ivIconDownloading == null) {
        break missingId;
      }

      id = R.id.iv_thumb;
      ImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      // For example, with iv_icon_download, iv_icon_downloading and iv_thumb present but
      // iv_thumb_none absent, id is R.id.iv_thumb_none when the break fires, and tv_name and
      // v_selected_indicator are never looked up.
      id = R.id.iv_thumb_none;
      ImageView ivThumbNone = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbNone == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppUILightTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.v_selected_indicator;
      ImageView vSelectedIndicator = ViewBindings.findChildViewById(rootView, id);
      if (vSelectedIndicator == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null, so every public field of the binding
      // is set.
      return new RvItemPageEditSecondLevelMenuVelvoZoBinding((ConstraintLayout) rootView,
          ivIconDownload, ivIconDownloading, ivThumb, ivThumbNone, tvName, vSelectedIndicator);
    }
    // getResourceName gives the readable package:type/entry name of the failing id for the
    // message. If the helper returns, bind returns null.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
