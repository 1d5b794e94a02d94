/*
 * Binds the single zoom text view of the recycle_item_page_camrea_overlay_continuous_shoot_zoom
 * layout, whose root is a LinearLayout. Both inflate overloads end in bind, which returns an
 * instance only when tv_zoom is found beneath the root, and otherwise reports that id by name.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecycleItemPageCamreaOverlayDalnoTorZoomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppUIRegularTextView tvZoom;

  private RecycleItemPageCamreaOverlayDalnoTorZoomBinding(@NonNull LinearLayout rootView,
      @NonNull AppUIRegularTextView tvZoom) {
    this.rootView = rootView;
    this.tvZoom = tvZoom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecycleItemPageCamreaOverlayDalnoTorZoomBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecycleItemPageCamreaOverlayDalnoTorZoomBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only provides layout params here. Attaching happens separately below, so bind
    // always gets the inflated root and never the parent.
    View root = inflater.inflate(R.layout.recycle_item_page_camrea_overlay_continuous_shoot_zoom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecycleItemPageCamreaOverlayDalnoTorZoomBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_zoom;
      AppUIRegularTextView tvZoom = ViewBindings.findChildViewById(rootView, id);
      if (tvZoom == null) {
        break missingId;
      }

      // This line is reached only when tvZoom was found, so the field is never null. A root that
      // is not a LinearLayout fails the cast.
      return new RecycleItemPageCamreaOverlayDalnoTorZoomBinding((LinearLayout) rootView,
          tvZoom);
    }
    // At this point id still holds R.id.tv_zoom, the only id looked up, so the message ends with
    // that entry's full resource name, which has the form package:id/tv_zoom.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
