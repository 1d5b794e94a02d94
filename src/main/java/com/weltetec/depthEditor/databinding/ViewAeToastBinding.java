/*
 * Binds the view_ae_toast layout: a RelativeLayout root and one TextView found as t_text. The
 * dialogLoadingView field is the root itself, not a separate child, so getRoot and that field
 * return the same object.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.accordion.pro.camera.R;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** @noinspection all */
public final class ViewAeToastBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Set in bind by casting the root view, so it is always the same object as rootView.
   */
  @NonNull
  public final RelativeLayout dialogLoadingView;

  @NonNull
  public final TextView tText;

  private ViewAeToastBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout dialogLoadingView, @NonNull TextView tText) {
    this.rootView = rootView;
    this.dialogLoadingView = dialogLoadingView;
    this.tText = tText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ViewAeToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewAeToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is left to the check below.
    View root = inflater.inflate(R.layout.view_ae_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewAeToastBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast happens first, so a root that is not a RelativeLayout throws ClassCastException
      // before t_text is searched.
      RelativeLayout dialogLoadingView = (RelativeLayout) rootView;

      id = R.id.t_text;
      TextView tText = ViewBindings.findChildViewById(rootView, id);
      if (tText == null) {
        break missingId;
      }

      return new ViewAeToastBinding((RelativeLayout) rootView, dialogLoadingView, tText);
    }
    // Reached only when t_text is missing; its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
