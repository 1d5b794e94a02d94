/*
 * Binds a home draft item whose root is a ConstraintLayout. It holds a photo container, several
 * images, a more-options button, and debug-size and info text views. The inflate overloads inflate
 * the draft layout and pass it to bind. bind looks up seven ids in order and builds the binding
 * only when every one resolves, so each field of a returned instance is non-null.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecycleItemHomeDraftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clPhoto;

  @NonNull
  public final ImageView ivIconHasPrjFile;

  @NonNull
  public final ImageFilterView ivMore;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvDebugSize;

  @NonNull
  public final AppUIRegularTextView tvInfo;

  private RecycleItemHomeDraftBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPhoto, @NonNull ImageView ivIconHasPrjFile,
      @NonNull ImageFilterView ivMore, @NonNull ImageView ivPic, @NonNull ImageView ivSelect,
      @NonNull TextView tvDebugSize, @NonNull AppUIRegularTextView tvInfo) {
    this.rootView = rootView;
    this.clPhoto = clPhoto;
    this.ivIconHasPrjFile = ivIconHasPrjFile;
    this.ivMore = ivMore;
    this.ivPic = ivPic;
    this.ivSelect = ivSelect;
    this.tvDebugSize = tvDebugSize;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecycleItemHomeDraftBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null and attachToParent is false, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecycleItemHomeDraftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params, because attaching happens separately
    // through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.recycle_item_home_draft, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecycleItemHomeDraftBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup leaves this block with id still set to that lookup's id, so the message
    // below names the first view that is missing.
    missingId: {
      id = R.id.cl_photo;
      // findChildViewById skips rootView itself and searches the views beneath it.
      ConstraintLayout clPhoto = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clPhoto == null) {
        break missingId;
      }

      id = R.id.iv_icon_has_prj_file;
      ImageView ivIconHasPrjFile = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIconHasPrjFile == null) {
        break missingId;
      }

      id = R.id.iv_more;
      // iv_more must be a ConstraintLayout ImageFilterView in the layout, not a plain ImageView,
      // or this cast throws ClassCastException.
      ImageFilterView ivMore = (ImageFilterView) ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ImageView ivPic = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tv_debug_size;
      // tv_debug_size is required like the other views, so the layout must keep it.
      TextView tvDebugSize = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDebugSize == null) {
        break missingId;
      }

      id = R.id.tv_info;
      AppUIRegularTextView tvInfo =
          (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      // The binding is built only after all seven lookups succeed. The root cast requires a
      // ConstraintLayout at the top of the layout.
      return new RecycleItemHomeDraftBinding((ConstraintLayout) rootView, clPhoto,
          ivIconHasPrjFile, ivMore, ivPic, ivSelect, tvDebugSize, tvInfo);
    }
    // For example, if cl_photo and iv_pic are both absent, the first lookup fails, so only
    // cl_photo is reported.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Reached only if throwNullPointer returns instead of throwing.
    return null;
  }
}
