/*
 * Binds a RelativeLayout-rooted view tree whose single required descendant is the tv_confirm text
 * view. Both inflate overloads pass the inflated root to bind, and bind returns a binding only
 * after that view is found, so tvConfirm is non-null on any returned instance.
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

public final class PageResultElveRexDownloadSuccessDialogViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppUIMediumTextView tvConfirm;

  private PageResultElveRexDownloadSuccessDialogViewBinding(@NonNull RelativeLayout rootView,
      @NonNull AppUIMediumTextView tvConfirm) {
    this.rootView = rootView;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageResultElveRexDownloadSuccessDialogViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageResultElveRexDownloadSuccessDialogViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; addView below does, so attachToParent true with a null
    // parent fails there with a NullPointerException.
    View root = inflater.inflate(R.layout.page_result_depth_model_download_success_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageResultElveRexDownloadSuccessDialogViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With only one lookup, a break here always leaves id as tv_confirm, which then names the
      // missing view in the error message.
      id = R.id.tv_confirm;
      AppUIMediumTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      return new PageResultElveRexDownloadSuccessDialogViewBinding((RelativeLayout) rootView,
          tvConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
