/*
 * Binds the activity_debug_test_vnnutil layout to typed references. Either inflate builds the view
 * tree from that resource and passes its root to bind. bind finds both buttons and wraps them,
 * with the root, in a holder whose fields never change. If a button is absent, no holder is
 * returned and a NullPointerException is thrown instead.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.accordion.pro.camera.R;

/**
 * Every reference is final and set once by the private constructor, so instances come only from
 * bind or the inflate overloads.
 */
public final class ActivityDebugTestVnnutilBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSelectPhoto;

  @NonNull
  public final Button btnTest;

  private ActivityDebugTestVnnutilBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSelectPhoto, @NonNull Button btnTest) {
    this.rootView = rootView;
    this.btnSelectPhoto = btnSelectPhoto;
    this.btnTest = btnTest;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDebugTestVnnutilBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugTestVnnutilBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent here only supplies layout params for
    // the root. Attaching is done by addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_debug_test_vnnutil, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugTestVnnutilBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btn_select_photo;
      Button btnSelectPhoto = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnSelectPhoto == null) {
        break missingId;
      }

      id = R.id.btn_test;
      Button btnTest = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnTest == null) {
        break missingId;
      }

      // Both buttons were found; the cast needs the layout's root to be a LinearLayout, otherwise
      // ClassCastException.
      return new ActivityDebugTestVnnutilBinding((LinearLayout) rootView, btnSelectPhoto, btnTest);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
