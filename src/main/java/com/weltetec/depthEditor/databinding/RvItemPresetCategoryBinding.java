/*
 * Binds the rv_item_preset_category layout: a ConstraintLayout root holding an ImageView and an
 * AppUIRegularTextView. inflate builds the tree, and bind looks up iv_icon then tv_text, building
 * the binding only if both are found.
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
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** @noinspection all */
public final class RvItemPresetCategoryBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final AppUIRegularTextView tvText;

  private RvItemPresetCategoryBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon,
      @NonNull AppUIRegularTextView tvText) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static RvItemPresetCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RvItemPresetCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent for layout params but attachToRoot false; the next step adds the view
    // when asked.
    View root = inflater.inflate(R.layout.rv_item_preset_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RvItemPresetCategoryBinding bind(@NonNull View rootView) {
    int id;
    // If iv_icon is missing the block is left at once, so the message names iv_icon even when
    // tv_text is missing too.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_text;
      AppUIRegularTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      return new RvItemPresetCategoryBinding((ConstraintLayout) rootView, ivIcon, tvText);
    }
    // Looks up the resource name of the last ID tried, which is the missing one, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
