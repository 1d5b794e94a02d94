/*
 * Binds the rv_item_page_export_setting_group_item_tip layout, whose ConstraintLayout root holds
 * one ImageView. inflate builds the tree, and bind checks for that single child before building
 * the binding.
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

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** @noinspection all */
public final class RvItemPageExportSettingGroupItemTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by R.id.btn_tutorial; bind never builds a binding with this left null.
   */
  @NonNull
  public final ImageView btnTutorial;

  private RvItemPageExportSettingGroupItemTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnTutorial) {
    this.rootView = rootView;
    this.btnTutorial = btnTutorial;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attach, so the root gets no layout params from a parent.
   */
  public static RvItemPageExportSettingGroupItemTipBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RvItemPageExportSettingGroupItemTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rv_item_page_export_setting_group_item_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RvItemPageExportSettingGroupItemTipBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, id can only hold R.id.btn_tutorial when the block is left by break.
    missingId: {
      id = R.id.btn_tutorial;
      ImageView btnTutorial = ViewBindings.findChildViewById(rootView, id);
      if (btnTutorial == null) {
        break missingId;
      }

      return new RvItemPageExportSettingGroupItemTipBinding((ConstraintLayout) rootView,
          btnTutorial);
    }
    // Reached only when btn_tutorial is missing; the message carries its resource name, and bind
    // returns null if NullChecks.throwNullPointer returns.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
