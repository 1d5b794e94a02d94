/*
 * Binds page_edit_gesture_tune_body_view, a RelativeLayout tree, to typed fields for its
 * ManualBoobView, ManualSlimControlView and v_gesture children. Both inflate overloads create the
 * tree and go through bind. bind can also be called on a tree inflated elsewhere. It requires all
 * three ids and reports the first missing one by its resource name.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.edit.views.manual.ManualBoobView;
import com.weltetec.depthEditor.app.page.edit.views.manual.ManualSlimControlView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageEditGestureTuneBodyViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ManualBoobView mbView;

  @NonNull
  public final ManualSlimControlView msControlView;

  @NonNull
  public final View vGesture;

  private PageEditGestureTuneBodyViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ManualBoobView mbView, @NonNull ManualSlimControlView msControlView,
      @NonNull View vGesture) {
    this.rootView = rootView;
    this.mbView = mbView;
    this.msControlView = msControlView;
    this.vGesture = vGesture;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditGestureTuneBodyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditGestureTuneBodyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root, not parent, matching what
    // bind casts.
    View root = inflater.inflate(R.layout.page_edit_gesture_tune_body_view, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditGestureTuneBodyViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run mb_view, ms_control_view, then v_gesture; the first null breaks out with id
    // still set to that view's id.
    missingId: {
      id = R.id.mb_view;
      ManualBoobView mbView = ViewBindings.findChildViewById(rootView, id);
      if (mbView == null) {
        break missingId;
      }

      id = R.id.ms_control_view;
      ManualSlimControlView msControlView = ViewBindings.findChildViewById(rootView, id);
      if (msControlView == null) {
        break missingId;
      }

      id = R.id.v_gesture;
      View vGesture = ViewBindings.findChildViewById(rootView, id);
      if (vGesture == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout's root is a RelativeLayout.
      return new PageEditGestureTuneBodyViewBinding((RelativeLayout) rootView, mbView,
          msControlView, vGesture);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If NullChecks.throwNullPointer does not throw, the method falls through and returns null.
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
