/*
 * Gives typed access to four required views of a layout rooted in a RelativeLayout, among them an
 * EditHistogramView and two text views. inflate creates the tree, optionally adds the root to a
 * parent, and passes it to bind. bind resolves the children in a fixed order and constructs the
 * binding only when each is found; otherwise it raises an error naming the first absent ID.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.edit.views.EditHistogramView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageEditOverlayHistogramViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlHistogramPanel;

  @NonNull
  public final AppUIRegularTextView tvMp;

  @NonNull
  public final AppUIRegularTextView tvResolution;

  @NonNull
  public final EditHistogramView vHistogram;

  /**
   * Receives views that bind has already confirmed non-null; nothing else can construct the class.
   */
  private PageEditOverlayHistogramViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlHistogramPanel, @NonNull AppUIRegularTextView tvMp,
      @NonNull AppUIRegularTextView tvResolution, @NonNull EditHistogramView vHistogram) {
    this.rootView = rootView;
    this.rlHistogramPanel = rlHistogramPanel;
    this.tvMp = tvMp;
    this.tvResolution = tvResolution;
    this.vHistogram = vHistogram;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditOverlayHistogramViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditOverlayHistogramViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root even with a parent, and the root
    // gets that parent's layout params; attaching is done by hand just after.
    View root = inflater.inflate(R.layout.page_edit_overlay_histogram_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout, as the final cast requires.
   */
  @NonNull
  public static PageEditOverlayHistogramViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The panel is checked first, so a layout lacking both it and v_histogram reports
      // rl_histogram_panel.
      id = R.id.rl_histogram_panel;
      RelativeLayout rlHistogramPanel = ViewBindings.findChildViewById(rootView, id);
      if (rlHistogramPanel == null) {
        break missingId;
      }

      id = R.id.tv_mp;
      AppUIRegularTextView tvMp = ViewBindings.findChildViewById(rootView, id);
      if (tvMp == null) {
        break missingId;
      }

      id = R.id.tv_resolution;
      AppUIRegularTextView tvResolution = ViewBindings.findChildViewById(rootView, id);
      if (tvResolution == null) {
        break missingId;
      }

      id = R.id.v_histogram;
      EditHistogramView vHistogram = ViewBindings.findChildViewById(rootView, id);
      if (vHistogram == null) {
        break missingId;
      }

      return new PageEditOverlayHistogramViewBinding((RelativeLayout) rootView, rlHistogramPanel,
          tvMp, tvResolution, vHistogram);
    }
    // Runs only after a break, when id holds the failing lookup's ID, which getResourceName turns
    // into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
