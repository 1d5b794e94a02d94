/*
 * Binds the six required views of page_sub_edit_debug_view, a layout rooted in a ConstraintLayout
 * that holds three buttons and three text views. btn_close is resolved through the imported
 * com.prilaren.hpe.R, while the layout and the other five IDs are written against
 * com.accordion.pro.camera.R. Both inflate overloads pass the new root to bind. bind either
 * returns a fully filled binding or reports the first missing ID.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.prilaren.hpe.R;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageSubEditDebugViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnSmartReset;

  @NonNull
  public final Button btnSwitchVip;

  @NonNull
  public final TextView tvExportSize;

  @NonNull
  public final TextView tvOriginalSize;

  @NonNull
  public final TextView tvPreviewSize;

  /**
   * Only bind calls this constructor, and only after every lookup has succeeded.
   */
  private PageSubEditDebugViewBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnClose,
      @NonNull Button btnSmartReset, @NonNull Button btnSwitchVip, @NonNull TextView tvExportSize,
      @NonNull TextView tvOriginalSize, @NonNull TextView tvPreviewSize) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnSmartReset = btnSmartReset;
    this.btnSwitchVip = btnSwitchVip;
    this.tvExportSize = tvExportSize;
    this.tvOriginalSize = tvOriginalSize;
    this.tvPreviewSize = tvPreviewSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageSubEditDebugViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached view: there is no parent for layout params, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageSubEditDebugViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the addView below alone decides attachment. A parent passed
    // here contributes only layout params. With attachToParent true, the parent must not be null.
    View root = inflater.inflate(com.accordion.pro.camera.R.layout.page_sub_edit_debug_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageSubEditDebugViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id first, so a break leaves id naming the failed view. If
    // btn_close is missing, the report names btn_close and none of the five later views is looked
    // up.
    missingId: {
      // This ID comes from com.prilaren.hpe.R, the class imported as R. The remaining IDs are
      // qualified with com.accordion.pro.camera.R, and each lookup uses the value from the class
      // it names.
      id = R.id.btn_close;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.btn_smart_reset;
      Button btnSmartReset = ViewBindings.findChildViewById(rootView, id);
      if (btnSmartReset == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.btn_switch_vip;
      Button btnSwitchVip = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchVip == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.tv_export_size;
      TextView tvExportSize = ViewBindings.findChildViewById(rootView, id);
      if (tvExportSize == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.tv_original_size;
      TextView tvOriginalSize = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalSize == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.tv_preview_size;
      TextView tvPreviewSize = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewSize == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs after all lookups, so a root of another type fails here
      // with a ClassCastException rather than through the missing-ID report.
      return new PageSubEditDebugViewBinding((ConstraintLayout) rootView, btnClose, btnSmartReset,
          btnSwitchVip, tvExportSize, tvOriginalSize, tvPreviewSize);
    }
    // The failing ID is turned back into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
