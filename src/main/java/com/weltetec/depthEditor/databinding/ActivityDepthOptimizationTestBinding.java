/*
 * Binds the depth optimization test screen: a RelativeLayout root with an import image, an import
 * label, a bottom bar, a SeekBar and a value text. inflate loads the layout and passes its root to
 * bind, which looks up the five views by id and builds the binding only when all are found.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.accordion.pro.camera.R;

import app.util.NullChecks;

public final class ActivityDepthOptimizationTestBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivImport;

  @NonNull
  public final RelativeLayout rlBottomBar;

  /**
   * Only the reference is kept; the SeekBar's range, progress and listeners come from the layout
   * or from callers, not from this binding.
   */
  @NonNull
  public final SeekBar sb;

  @NonNull
  public final TextView tvImport;

  @NonNull
  public final TextView tvValue;

  /**
   * Private, so instances come only from bind, after all five lookups have succeeded.
   */
  private ActivityDepthOptimizationTestBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivImport, @NonNull RelativeLayout rlBottomBar, @NonNull SeekBar sb,
      @NonNull TextView tvImport, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.ivImport = ivImport;
    this.rlBottomBar = rlBottomBar;
    this.sb = sb;
    this.tvImport = tvImport;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDepthOptimizationTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only shapes the root's layout params, since attachToRoot is false; addView attaches
   * the root when attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static ActivityDepthOptimizationTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_depth_optimization_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDepthOptimizationTestBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Example: if sb is missing, id holds its id when the break runs, the icon and bottom bar
    // already found are dropped, and the message names sb.
    missingId: {
      id = R.id.iv_import;
      ImageView ivImport = ViewBindings.findChildViewById(rootView, id);
      if (ivImport == null) {
        break missingId;
      }

      id = R.id.rl_bottom_bar;
      RelativeLayout rlBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (rlBottomBar == null) {
        break missingId;
      }

      // Resolves an id named just sb, and the view it finds must be a SeekBar or the assignment
      // fails with a ClassCastException.
      id = R.id.sb;
      SeekBar sb = ViewBindings.findChildViewById(rootView, id);
      if (sb == null) {
        break missingId;
      }

      id = R.id.tv_import;
      TextView tvImport = ViewBindings.findChildViewById(rootView, id);
      if (tvImport == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      return new ActivityDepthOptimizationTestBinding((RelativeLayout) rootView, ivImport,
          rlBottomBar, sb, tvImport, tvValue);
    }
    // The failed id's resource name is put into the message, not the raw number.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Only reached if the reporting call above returns normally, in which case the caller gets
    // null.
    return null;
  }
}
