/*
 * Holds the views of one item_project_album cell, whose root is the app's SquareRelativeLayout.
 * The cell has an image, a video icon, a selection layout with an index label, a duration label,
 * name and resolution labels, and an unselected view. inflate produces the root and bind resolves
 * all eight children by id in declaration order. bind returns a binding only when every child is
 * present, and a failed lookup reports the first absent id.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.cameraAlbum.view.SquareRelativeLayout;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemProjectAlbumBinding implements ViewBinding {
  private final SquareRelativeLayout rootView;

  /**
   * Each public field is final and set once from the matching lookup in bind, so it is non-null
   * for the life of the binding.
   */
  public final ImageView iv;

  public final ImageView ivVideoIcon;

  public final RelativeLayout rlSelect;

  public final TextView tvSelectIndex;

  public final AppUIRegularTextView tvVideoDuration;

  public final TextView tvVideoName;

  public final TextView tvVideoResolution;

  /**
   * Typed as plain View, so the lookup accepts any view that carries the unSelectView id.
   */
  public final View unSelectView;

  /**
   * Private; bind passes all eight views in the same order as the lookups.
   */
  private ItemProjectAlbumBinding(SquareRelativeLayout rootView, ImageView iv,
      ImageView ivVideoIcon, RelativeLayout rlSelect,
      TextView tvSelectIndex, AppUIRegularTextView tvVideoDuration,
      TextView tvVideoName, TextView tvVideoResolution,
      View unSelectView) {
    this.rootView = rootView;
    this.iv = iv;
    this.ivVideoIcon = ivVideoIcon;
    this.rlSelect = rlSelect;
    this.tvSelectIndex = tvSelectIndex;
    this.tvVideoDuration = tvVideoDuration;
    this.tvVideoName = tvVideoName;
    this.tvVideoResolution = tvVideoResolution;
    this.unSelectView = unSelectView;
  }

  @Override
  public SquareRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root is detached and has no parent-derived layout params.
   */
  public static ItemProjectAlbumBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemProjectAlbumBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when a parent is given; attachToParent true adds the root
    // afterward and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_project_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemProjectAlbumBinding bind(View rootView) {
    int id;
    // Breaks out with the id of the first missing view.
    missingId: {
      // Eight lookups run in sequence and id is overwritten before each one. For example, if
      // tv_select_index and unSelectView are both absent, the search breaks at tv_select_index,
      // and that is the id reported.
      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.iv_video_icon;
      ImageView ivVideoIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoIcon == null) {
        break missingId;
      }

      id = R.id.rl_select;
      RelativeLayout rlSelect = ViewBindings.findChildViewById(rootView, id);
      if (rlSelect == null) {
        break missingId;
      }

      id = R.id.tv_select_index;
      TextView tvSelectIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectIndex == null) {
        break missingId;
      }

      id = R.id.tv_video_duration;
      // findChildViewById is generic, so its result is cast to AppUIRegularTextView here; a view
      // of another type under this id throws ClassCastException instead of breaking out.
      AppUIRegularTextView tvVideoDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoDuration == null) {
        break missingId;
      }

      id = R.id.tv_video_name;
      TextView tvVideoName = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoName == null) {
        break missingId;
      }

      id = R.id.tv_video_resolution;
      TextView tvVideoResolution = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoResolution == null) {
        break missingId;
      }

      id = R.id.unSelectView;
      View unSelectView = ViewBindings.findChildViewById(rootView, id);
      if (unSelectView == null) {
        break missingId;
      }

      // The root cast requires the inflated root to be a SquareRelativeLayout.
      return new ItemProjectAlbumBinding((SquareRelativeLayout) rootView, iv, ivVideoIcon,
          rlSelect, tvSelectIndex, tvVideoDuration, tvVideoName, tvVideoResolution, unSelectView);
    }
    // Resolves the id saved at the break into its resource name for the message passed to
    // NullChecks.throwNullPointer.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
