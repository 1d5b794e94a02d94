/*
 * Binds the one-child depth server board layout. inflate builds the tree and passes its root to
 * bind, which requires a tv_use_pro_mode view of type AppUIMediumTextView under a RelativeLayout
 * root before it constructs the binding.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIMediumTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageEditOverlayDepthServerBoardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppUIMediumTextView tvUseProMode;

  private PageEditOverlayDepthServerBoardBinding(@NonNull RelativeLayout rootView,
      @NonNull AppUIMediumTextView tvUseProMode) {
    this.rootView = rootView;
    this.tvUseProMode = tvUseProMode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditOverlayDepthServerBoardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditOverlayDepthServerBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root. When attachToParent is true the root is added
    // manually, so parent must then be non-null.
    View root = inflater.inflate(R.layout.page_edit_overlay_depth_server_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditOverlayDepthServerBoardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_use_pro_mode;
      // If tv_use_pro_mode is absent, id keeps that value and the code after the block reports it
      // by name. The binding is never built with a null field.
      AppUIMediumTextView tvUseProMode = ViewBindings.findChildViewById(rootView, id);
      if (tvUseProMode == null) {
        break missingId;
      }

      return new PageEditOverlayDepthServerBoardBinding((RelativeLayout) rootView, tvUseProMode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
