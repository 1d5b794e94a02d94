/*
 * Binds the page_edit_op_show_view layout, a RelativeLayout holding two text views, to the fields
 * tvOpContent and tvPrefix. inflate creates the layout and passes its root to bind, which looks up
 * tv_op_content and then tv_prefix and throws naming whichever is missing first.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

/**
 * Holds final, non-null references only and keeps no state of its own.
 */
public final class PageEditOpShowViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppUIRegularTextView tvOpContent;

  @NonNull
  public final AppUIRegularTextView tvPrefix;

  private PageEditOpShowViewBinding(@NonNull RelativeLayout rootView,
      @NonNull AppUIRegularTextView tvOpContent, @NonNull AppUIRegularTextView tvPrefix) {
    this.rootView = rootView;
    this.tvOpContent = tvOpContent;
    this.tvPrefix = tvPrefix;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditOpShowViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditOpShowViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned View is the RelativeLayout root itself; the optional
    // addView happens afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.page_edit_op_show_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditOpShowViewBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // If both views are missing, only tv_op_content is reported, because the checks stop at the
    // first failure.
    missingId: {
      id = R.id.tv_op_content;
      AppUIRegularTextView tvOpContent = ViewBindings.findChildViewById(rootView, id);
      if (tvOpContent == null) {
        break missingId;
      }

      id = R.id.tv_prefix;
      AppUIRegularTextView tvPrefix = ViewBindings.findChildViewById(rootView, id);
      if (tvPrefix == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new PageEditOpShowViewBinding((RelativeLayout) rootView, tvOpContent, tvPrefix);
    }
    // The resource name of the missing id is looked up only on this failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
