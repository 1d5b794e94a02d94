/*
 * Binds the page_camera_album_second_level_menu_watermark_name_edit_view layout: a
 * ConstraintLayout root with four required AppUIRegularTextViews. inflate builds the tree and
 * calls bind. bind resolves tv_content_1, tv_content_2, tv_label_1 and tv_label_2 in that order
 * and constructs the binding only when all four exist. The first id that fails is reported by its
 * resource name.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class PageCameraAlbumSecondLevelMenuWatermarkNameEditViewBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind supplies it as the cast root view.
   */
  private final ConstraintLayout rootView;

  public final AppUIRegularTextView tvContent1;

  public final AppUIRegularTextView tvContent2;

  public final AppUIRegularTextView tvLabel1;

  public final AppUIRegularTextView tvLabel2;

  /**
   * Private; every argument is a view that bind has already found.
   */
  private PageCameraAlbumSecondLevelMenuWatermarkNameEditViewBinding(
      ConstraintLayout rootView, AppUIRegularTextView tvContent1,
      AppUIRegularTextView tvContent2, AppUIRegularTextView tvLabel1,
      AppUIRegularTextView tvLabel2) {
    this.rootView = rootView;
    this.tvContent1 = tvContent1;
    this.tvContent2 = tvContent2;
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PageCameraAlbumSecondLevelMenuWatermarkNameEditViewBinding inflate(
      LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  public static PageCameraAlbumSecondLevelMenuWatermarkNameEditViewBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params because attachToRoot is false; the explicit
    // addView needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.page_camera_album_second_level_menu_watermark_name_edit_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PageCameraAlbumSecondLevelMenuWatermarkNameEditViewBinding bind(
      View rootView) {
    // After a break, this still names the lookup that failed: with tv_content_1 present and
    // tv_content_2 absent, the message names tv_content_2 and the label ids are never checked.
    int id;
    missingId: {
      id = R.id.tv_content_1;
      // Each cast requires an AppUIRegularTextView or a subclass, else ClassCastException.
      AppUIRegularTextView tvContent1 = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent1 == null) {
        break missingId;
      }

      id = R.id.tv_content_2;
      AppUIRegularTextView tvContent2 = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent2 == null) {
        break missingId;
      }

      id = R.id.tv_label_1;
      AppUIRegularTextView tvLabel1 = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = R.id.tv_label_2;
      AppUIRegularTextView tvLabel2 = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabel2 == null) {
        break missingId;
      }

      // Reached only once all four views resolve; the root cast throws unless the layout's top
      // element is a ConstraintLayout.
      return new PageCameraAlbumSecondLevelMenuWatermarkNameEditViewBinding(
          (ConstraintLayout) rootView, tvContent1, tvContent2, tvLabel1, tvLabel2);
    }
    // Converts the failed id into its full resource name for the message passed to
    // NullChecks.throwNullPointer.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
