/*
 * Binds the view_switch layout into an existing parent: its children are inflated straight into
 * parent, and parent itself becomes the binding's root. bind then finds dot and tv_text by ID
 * beneath that root.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIMediumTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** @noinspection all */
public final class ViewSwitchBinding implements ViewBinding {
  /**
   * Typed as plain View because bind does not cast the root; after inflate it is the parent passed
   * in.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View dot;

  @NonNull
  public final AppUIMediumTextView tvText;

  private ViewSwitchBinding(@NonNull View rootView, @NonNull View dot,
      @NonNull AppUIMediumTextView tvText) {
    this.rootView = rootView;
    this.dot = dot;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  public static ViewSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // A parent is required because the inflated children have nowhere else to go; there is no
    // one-argument overload.
    if (parent == null) {
      NullChecks.throwNullPointer("parent");
      return null;
    }

    // The two-argument inflate attaches the inflated content to parent, so the return value is not
    // needed and bind is called on parent.
    inflater.inflate(R.layout.view_switch, parent);
    return bind(parent);
  }

  public static ViewSwitchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dot;
      View dot = ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
        break missingId;
      }

      id = R.id.tv_text;
      AppUIMediumTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      return new ViewSwitchBinding(rootView, dot, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
