/*
 * Binds a RelativeLayout-rooted dialog view tree and exposes two required RelativeLayout
 * descendants, rlQuit and rlStay, as final fields. Both inflate overloads end in bind, which
 * returns a binding only once both are found.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.accordion.pro.camera.R;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageResultQuitExportingDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlQuit;

  @NonNull
  public final RelativeLayout rlStay;

  private PageResultQuitExportingDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlQuit, @NonNull RelativeLayout rlStay) {
    this.rootView = rootView;
    this.rlQuit = rlQuit;
    this.rlStay = rlStay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageResultQuitExportingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageResultQuitExportingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root; addView below does, so a null parent with
    // attachToParent true fails with a NullPointerException.
    View root = inflater.inflate(R.layout.page_result_quit_exporting_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageResultQuitExportingDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so the error names rl_quit when it is missing, and rl_stay is
    // then never searched.
    missingId: {
      id = R.id.rl_quit;
      RelativeLayout rlQuit = ViewBindings.findChildViewById(rootView, id);
      if (rlQuit == null) {
        break missingId;
      }

      id = R.id.rl_stay;
      RelativeLayout rlStay = ViewBindings.findChildViewById(rootView, id);
      if (rlStay == null) {
        break missingId;
      }

      // The root and both children share the type RelativeLayout, so only the argument order keeps
      // rlQuit and rlStay apart. The cast needs the root to be a RelativeLayout.
      return new PageResultQuitExportingDialogBinding((RelativeLayout) rootView, rlQuit, rlStay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
