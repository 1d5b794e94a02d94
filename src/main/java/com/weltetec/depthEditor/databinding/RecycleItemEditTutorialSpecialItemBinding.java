/*
 * Binds a smaller tutorial item layout that has a FrameLayout root and only a thumbnail and a text
 * view. The inflate overloads reach bind the same way, and bind builds the binding only after both
 * children are found, checking the thumbnail first.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecycleItemEditTutorialSpecialItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final AppUIRegularTextView tvContent;

  private RecycleItemEditTutorialSpecialItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivThumbnail, @NonNull AppUIRegularTextView tvContent) {
    this.rootView = rootView;
    this.ivThumbnail = ivThumbnail;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecycleItemEditTutorialSpecialItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecycleItemEditTutorialSpecialItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView, and false leaves attaching to the
    // caller.
    View root = inflater.inflate(R.layout.recycle_item_edit_tutorial_special_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecycleItemEditTutorialSpecialItemBinding bind(@NonNull View rootView) {
    int id;
    // When a lookup breaks out, id still holds the failed lookup's id, so the message names the
    // view that is missing. If both views are missing, the message names only iv_thumbnail.
    missingId: {
      id = R.id.iv_thumbnail;
      ImageView ivThumbnail = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      // The text view's id comes from the com.prilaren.hpe R class, not from the app's R class
      // used for the thumbnail.
      id = com.prilaren.hpe.R.id.tv_content;
      AppUIRegularTextView tvContent =
          (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new RecycleItemEditTutorialSpecialItemBinding((FrameLayout) rootView, ivThumbnail,
          tvContent);
    }
    // The missing id is turned into its full resource name before it is reported.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
