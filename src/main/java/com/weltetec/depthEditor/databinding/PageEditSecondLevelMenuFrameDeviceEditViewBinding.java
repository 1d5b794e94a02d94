/*
 * Binds a restore button, a content text and a label text from
 * page_edit_second_level_menu_frame_device_edit_view to typed fields. Inflate builds the tree and
 * bind resolves the three children in order. The tv_content id comes from another library's R
 * class. A missing child is reported by resource name instead of a partial binding being returned.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageEditSecondLevelMenuFrameDeviceEditViewBinding implements ViewBinding {
  /**
   * The bound root, exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppUIRegularTextView btnRestore;

  @NonNull
  public final AppUIRegularTextView tvContent;

  @NonNull
  public final AppUIRegularTextView tvLabel;

  private PageEditSecondLevelMenuFrameDeviceEditViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppUIRegularTextView btnRestore, @NonNull AppUIRegularTextView tvContent,
      @NonNull AppUIRegularTextView tvLabel) {
    this.rootView = rootView;
    this.btnRestore = btnRestore;
    this.tvContent = tvContent;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditSecondLevelMenuFrameDeviceEditViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditSecondLevelMenuFrameDeviceEditViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; adding to it happens in the addView call, which
    // needs parent non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.page_edit_second_level_menu_frame_device_edit_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditSecondLevelMenuFrameDeviceEditViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The block is left by break on the first null lookup, with id pointing at that lookup;
    // btn_restore is checked first, so it is the one named if it and tv_label are both absent.
    missingId: {
      id = R.id.btn_restore;
      AppUIRegularTextView btnRestore = ViewBindings.findChildViewById(rootView, id);
      if (btnRestore == null) {
        break missingId;
      }

      // This id comes from com.prilaren.hpe.R rather than the app's own R, so the layout must use
      // that library's tv_content id for the lookup to succeed.
      id = com.prilaren.hpe.R.id.tv_content;
      AppUIRegularTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_label;
      AppUIRegularTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // Reached only when btnRestore, tvContent and tvLabel were all found.
      return new PageEditSecondLevelMenuFrameDeviceEditViewBinding((ConstraintLayout) rootView,
          btnRestore, tvContent, tvLabel);
    }
    // Turns whichever id failed, including the library id, into its full package:id/name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
