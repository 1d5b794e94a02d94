/*
 * Binds the recycle_item_edit_tune_flare_list_info layout, a RelativeLayout root with thirteen
 * required children: seven ImageViews, four RelativeLayouts, one AppUILightTextView and one plain
 * View. Either inflate overload creates the tree and passes its root to bind. bind looks up the
 * thirteen children in declaration order and only then calls the private constructor. If any child
 * is absent, no binding is created and the first missing id is reported. All fields are final and
 * point into the tree that getRoot returns.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUILightTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecycleItemEditTuneFlareListInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivIconDownload;

  @NonNull
  public final ImageView ivIconDownloading;

  @NonNull
  public final ImageView ivLensIcon;

  @NonNull
  public final ImageView ivLensThumb;

  @NonNull
  public final ImageView ivVipLens;

  @NonNull
  public final RelativeLayout rlCustomLogo;

  @NonNull
  public final RelativeLayout rlExternalLens;

  @NonNull
  public final RelativeLayout rlInternalLens;

  @NonNull
  public final RelativeLayout topContainer;

  @NonNull
  public final AppUILightTextView tvLensName;

  @NonNull
  public final View vMask;

  @NonNull
  public final ImageView vNewTag;

  /**
   * Takes the root plus thirteen children in the same order that bind resolves them. Reordering
   * parameters of the same type, such as the ImageViews or the RelativeLayouts, would still
   * compile but would silently swap fields.
   */
  private RecycleItemEditTuneFlareListInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivEdit, @NonNull ImageView ivIconDownload,
      @NonNull ImageView ivIconDownloading, @NonNull ImageView ivLensIcon,
      @NonNull ImageView ivLensThumb, @NonNull ImageView ivVipLens,
      @NonNull RelativeLayout rlCustomLogo, @NonNull RelativeLayout rlExternalLens,
      @NonNull RelativeLayout rlInternalLens, @NonNull RelativeLayout topContainer,
      @NonNull AppUILightTextView tvLensName, @NonNull View vMask, @NonNull ImageView vNewTag) {
    this.rootView = rootView;
    this.ivEdit = ivEdit;
    this.ivIconDownload = ivIconDownload;
    this.ivIconDownloading = ivIconDownloading;
    this.ivLensIcon = ivLensIcon;
    this.ivLensThumb = ivLensThumb;
    this.ivVipLens = ivVipLens;
    this.rlCustomLogo = rlCustomLogo;
    this.rlExternalLens = rlExternalLens;
    this.rlInternalLens = rlInternalLens;
    this.topContainer = topContainer;
    this.tvLensName = tvLensName;
    this.vMask = vMask;
    this.vNewTag = vNewTag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecycleItemEditTuneFlareListInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecycleItemEditTuneFlareListInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but not attaching gives the root layout params derived from the parent
    // while leaving it detached. The addView below attaches it, so passing true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.recycle_item_edit_tune_flare_list_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecycleItemEditTuneFlareListInfoBinding bind(@NonNull View rootView) {
    // Resolve each required child; the first missing one is reported by its id.
    int id;
    // The thirteen lookups run in field order from iv_edit to v_new_tag. The first null breaks out
    // with id still naming that child. For example, if v_mask and iv_vip are both missing, the
    // message names iv_vip, which is checked earlier.
    missingId: {
      id = R.id.iv_edit;
      ImageView ivEdit = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_icon_download;
      ImageView ivIconDownload = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIconDownload == null) {
        break missingId;
      }

      id = R.id.iv_icon_downloading;
      ImageView ivIconDownloading = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIconDownloading == null) {
        break missingId;
      }

      id = R.id.iv_lens_icon;
      ImageView ivLensIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLensIcon == null) {
        break missingId;
      }

      id = R.id.iv_lens_thumb;
      ImageView ivLensThumb = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLensThumb == null) {
        break missingId;
      }

      id = R.id.iv_vip_lens;
      ImageView ivVipLens = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVipLens == null) {
        break missingId;
      }

      id = R.id.rl_custom_logo;
      // The four RelativeLayout children are cast like the image views. If the layout declares a
      // different class under one of these ids, the cast throws ClassCastException instead of
      // reaching the missing-id message.
      RelativeLayout rlCustomLogo = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlCustomLogo == null) {
        break missingId;
      }

      id = R.id.rl_external_lens;
      RelativeLayout rlExternalLens = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlExternalLens == null) {
        break missingId;
      }

      id = R.id.rl_internal_lens;
      RelativeLayout rlInternalLens = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlInternalLens == null) {
        break missingId;
      }

      id = R.id.top_container;
      RelativeLayout topContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.tv_lens_name;
      AppUILightTextView tvLensName = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLensName == null) {
        break missingId;
      }

      id = R.id.v_mask;
      // No cast here, since vMask is typed as View; only its presence is checked.
      View vMask = ViewBindings.findChildViewById(rootView, id);
      if (vMask == null) {
        break missingId;
      }

      id = R.id.v_new_tag;
      ImageView vNewTag = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vNewTag == null) {
        break missingId;
      }

      // Casting rootView requires the bound root itself to be a RelativeLayout. The lookups above
      // search its descendants, not the root.
      return new RecycleItemEditTuneFlareListInfoBinding((RelativeLayout) rootView, ivEdit,
          ivIconDownload, ivIconDownloading, ivLensIcon, ivLensThumb, ivVipLens, rlCustomLogo,
          rlExternalLens, rlInternalLens, topContainer, tvLensName, vMask, vNewTag);
    }
    // getResourceName expands the failing id to its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
