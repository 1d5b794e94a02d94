/*
 * Gives typed access to the seven text views of the photo info edit layout, whose root is a
 * ConstraintLayout. Both inflate overloads create the layout and pass its root to bind, and bind
 * can also be used on a view inflated elsewhere. bind looks the children up by id in a fixed order
 * and builds an instance only once all seven are found. On the first id not found, it stops and
 * reports that id's resource name through NullChecks. The fields are final and set once, so a
 * binding always points at the same views.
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

public final class PageEditSecondLevelMenuFramePhotoInfoEditViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppUIRegularTextView split1;

  @NonNull
  public final AppUIRegularTextView split2;

  @NonNull
  public final AppUIRegularTextView split3;

  @NonNull
  public final AppUIRegularTextView tvApertureContent;

  @NonNull
  public final AppUIRegularTextView tvFocalLengthContent;

  @NonNull
  public final AppUIRegularTextView tvIsoContent;

  @NonNull
  public final AppUIRegularTextView tvShutterContent;

  /**
   * Private, so an instance exists only after bind has found every child; the constructor itself
   * checks nothing.
   */
  private PageEditSecondLevelMenuFramePhotoInfoEditViewBinding(
      @NonNull ConstraintLayout rootView, @NonNull AppUIRegularTextView split1,
      @NonNull AppUIRegularTextView split2, @NonNull AppUIRegularTextView split3,
      @NonNull AppUIRegularTextView tvApertureContent,
      @NonNull AppUIRegularTextView tvFocalLengthContent,
      @NonNull AppUIRegularTextView tvIsoContent,
      @NonNull AppUIRegularTextView tvShutterContent) {
    this.rootView = rootView;
    this.split1 = split1;
    this.split2 = split2;
    this.split3 = split3;
    this.tvApertureContent = tvApertureContent;
    this.tvFocalLengthContent = tvFocalLengthContent;
    this.tvIsoContent = tvIsoContent;
    this.tvShutterContent = tvShutterContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditSecondLevelMenuFramePhotoInfoEditViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditSecondLevelMenuFramePhotoInfoEditViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as the layout's own top view, which bind needs,
    // while a non-null parent still supplies layout params. When attachToParent is true the view
    // is added by hand, so parent must then be non-null.
    View root = inflater.inflate(R.layout.page_edit_second_level_menu_frame_photo_info_edit_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditSecondLevelMenuFramePhotoInfoEditViewBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block to the error path below, with id still holding
    // the id that failed: if split_1 and split_2 are found but split_3 is not, the message names
    // split_3.
    missingId: {
      id = R.id.split_1;
      AppUIRegularTextView split1 = ViewBindings.findChildViewById(rootView, id);
      if (split1 == null) {
        break missingId;
      }

      id = R.id.split_2;
      AppUIRegularTextView split2 = ViewBindings.findChildViewById(rootView, id);
      if (split2 == null) {
        break missingId;
      }

      id = R.id.split_3;
      AppUIRegularTextView split3 = ViewBindings.findChildViewById(rootView, id);
      if (split3 == null) {
        break missingId;
      }

      id = R.id.tv_aperture_content;
      AppUIRegularTextView tvApertureContent = ViewBindings.findChildViewById(rootView, id);
      if (tvApertureContent == null) {
        break missingId;
      }

      id = R.id.tv_focal_length_content;
      AppUIRegularTextView tvFocalLengthContent = ViewBindings.findChildViewById(rootView, id);
      if (tvFocalLengthContent == null) {
        break missingId;
      }

      id = R.id.tv_iso_content;
      AppUIRegularTextView tvIsoContent = ViewBindings.findChildViewById(rootView, id);
      if (tvIsoContent == null) {
        break missingId;
      }

      id = R.id.tv_shutter_content;
      AppUIRegularTextView tvShutterContent = ViewBindings.findChildViewById(rootView, id);
      if (tvShutterContent == null) {
        break missingId;
      }

      return new PageEditSecondLevelMenuFramePhotoInfoEditViewBinding((ConstraintLayout) rootView,
          split1, split2, split3, tvApertureContent, tvFocalLengthContent, tvIsoContent,
          tvShutterContent);
    }
    // getResourceName turns the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
