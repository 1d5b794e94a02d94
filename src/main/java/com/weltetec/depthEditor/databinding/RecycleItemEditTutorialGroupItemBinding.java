package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.hpe.R;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the recycle_item_edit_tutorial_group_item layout, a FrameLayout holding one text view.
 */
public final class RecycleItemEditTutorialGroupItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppUIRegularTextView tvContent;

  private RecycleItemEditTutorialGroupItemBinding(@NonNull FrameLayout rootView,
      @NonNull AppUIRegularTextView tvContent) {
    this.rootView = rootView;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecycleItemEditTutorialGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecycleItemEditTutorialGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is named through com.accordion.pro.camera.R, because the imported R in this file
    // is com.prilaren.hpe.R.
    View root = inflater.inflate(com.accordion.pro.camera.R.layout.recycle_item_edit_tutorial_group_item,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecycleItemEditTutorialGroupItemBinding bind(@NonNull View rootView) {
    // Resolve the required child; if it is missing, it is reported by its id.
    int id;
    missingId: {
      // This id comes from the imported com.prilaren.hpe.R, not from the class that supplied the
      // layout.
      id = R.id.tv_content;
      AppUIRegularTextView tvContent = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // Throws if the root is not a FrameLayout.
      return new RecycleItemEditTutorialGroupItemBinding((FrameLayout) rootView, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
