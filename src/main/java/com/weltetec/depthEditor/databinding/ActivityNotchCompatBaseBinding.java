/*
 * Binds the views of the activity_notch_compat_base layout. inflate builds the view tree from that
 * layout and passes its root to bind. bind looks up the two FrameLayout children by id and wraps
 * them, with the RelativeLayout root, in one holder whose fields are final. If a child is absent,
 * the lookup stops and that child's resource name is passed to NullChecks.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.accordion.pro.camera.R;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityNotchCompatBaseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final FrameLayout notchContainer;

  private ActivityNotchCompatBaseBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout contentContainer, @NonNull FrameLayout notchContainer) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.notchContainer = notchContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotchCompatBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotchCompatBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets parent supply layout params without attaching the
    // view. The addView call below does the attaching, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_notch_compat_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotchCompatBaseBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.content_container;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.notch_container;
      FrameLayout notchContainer = ViewBindings.findChildViewById(rootView, id);
      if (notchContainer == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type fails here
      // with a ClassCastException even when both children were found.
      return new ActivityNotchCompatBaseBinding((RelativeLayout) rootView, contentContainer,
          notchContainer);
    }
    // id still holds the last id tried. If content_container is found but notch_container is not,
    // the name reported is notch_container's, in the package:type/entry form returned by
    // getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
