/*
 * Binds R.layout.recycle_item_camera_guide_detail: a LinearLayout root with a thumbnail image, a
 * description label and a title label, into public fields. inflate creates the tree and hands it
 * to bind. bind finds iv_thumb, tv_describe and tv_title in that order and builds the binding only
 * if all three exist. The title id is taken from a library's R class rather than the app's, and a
 * missing view is reported by its resource name.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

@SuppressWarnings("all")
public final class RecycleItemDalleViaDetailBinding implements ViewBinding {
  /**
   * Exposed as LinearLayout through getRoot. bind casts the root to that type, so the layout's
   * root must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final AppUIRegularTextView tvDescribe;

  @NonNull
  public final AppUIRegularTextView tvTitle;

  private RecycleItemDalleViaDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivThumb, @NonNull AppUIRegularTextView tvDescribe,
      @NonNull AppUIRegularTextView tvTitle) {
    this.rootView = rootView;
    this.ivThumb = ivThumb;
    this.tvDescribe = tvDescribe;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecycleItemDalleViaDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecycleItemDalleViaDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only for layout params. The explicit addView below attaches the root and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.recycle_item_camera_guide_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecycleItemDalleViaDetailBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a miss can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_thumb;
      ImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.tv_describe;
      AppUIRegularTextView tvDescribe = ViewBindings.findChildViewById(rootView, id);
      if (tvDescribe == null) {
        break missingId;
      }

      // tv_title comes from the com.prilaren.hpe R class rather than the app's own R. The layout
      // must use that same id for this lookup to find the view.
      id = com.prilaren.hpe.R.id.tv_title;
      AppUIRegularTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new RecycleItemDalleViaDetailBinding((LinearLayout) rootView, ivThumb, tvDescribe,
          tvTitle);
    }
    // For a missing title, the name carries whichever package defines that id, not necessarily the
    // app's own.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
