/*
 * Binds the activity_test layout, whose root is a RelativeLayout, to its single
 * CameraLiveLoadingCircleView child. Either inflate call delegates to bind, which looks up
 * v_live_btn and builds the binding only when it is found. A missing view is reported by resource
 * name through NullChecks.throwNullPointer.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.camera.view.CameraLiveLoadingCircleView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityTestBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CameraLiveLoadingCircleView vLiveBtn;

  private ActivityTestBinding(@NonNull RelativeLayout rootView,
      @NonNull CameraLiveLoadingCircleView vLiveBtn) {
    this.rootView = rootView;
    this.vLiveBtn = vLiveBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root is returned; a non-null parent is then needed
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With one required view, this is the only id that can end up in the error message.
      id = R.id.v_live_btn;
      CameraLiveLoadingCircleView vLiveBtn = (CameraLiveLoadingCircleView) ViewBindings.findChildViewById(rootView, id);
      if (vLiveBtn == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here, so a layout with another root type fails at this
      // cast.
      return new ActivityTestBinding((RelativeLayout) rootView, vLiveBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Returned only if throwNullPointer returns normally.
    return null;
  }
}
