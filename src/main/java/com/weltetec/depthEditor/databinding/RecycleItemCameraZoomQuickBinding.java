/*
 * Gives typed access to the RelativeLayout root of the recycle_item_camera_zoom_quick layout and
 * its zoom-number text view. Both inflate overloads create the view tree, optionally attach it,
 * and pass it to bind. bind looks up the child and either builds the binding or reports the
 * missing ID.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecycleItemCameraZoomQuickBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppUIRegularTextView tvZoomNumber;

  private RecycleItemCameraZoomQuickBinding(@NonNull RelativeLayout rootView,
      @NonNull AppUIRegularTextView tvZoomNumber) {
    this.rootView = rootView;
    this.tvZoomNumber = tvZoomNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecycleItemCameraZoomQuickBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecycleItemCameraZoomQuickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recycle_item_camera_zoom_quick, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecycleItemCameraZoomQuickBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_zoom_number;
      AppUIRegularTextView tvZoomNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvZoomNumber == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a RelativeLayout. Any other root type throws
      // ClassCastException here.
      return new RecycleItemCameraZoomQuickBinding((RelativeLayout) rootView, tvZoomNumber);
    }
    // Reached only through the break, with id still holding the ID whose lookup came back null.
    // getResourceName turns that ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
