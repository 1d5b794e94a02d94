/*
 * Binds the preview-guide dialog content layout, which has a single required child: a
 * medium-weight text view used as an OK button. inflate loads the layout and hands its root to
 * bind. bind either returns an instance holding the root and that child, or builds an error
 * message naming the missing ID.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIMediumTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageEditDepthPreviewGuideDialogViewContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppUIMediumTextView tvBtnOk;

  private PageEditDepthPreviewGuideDialogViewContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppUIMediumTextView tvBtnOk) {
    this.rootView = rootView;
    this.tvBtnOk = tvBtnOk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditDepthPreviewGuideDialogViewContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditDepthPreviewGuideDialogViewContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root can be added to parent separately. A true
    // attachToParent with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.page_edit_depth_preview_guide_dialog_view_content,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditDepthPreviewGuideDialogViewContentBinding bind(@NonNull View rootView) {
    int id;
    // There is only one lookup, so a break here always leaves id equal to R.id.tv_btn_ok.
    missingId: {
      id = R.id.tv_btn_ok;
      AppUIMediumTextView tvBtnOk = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBtnOk == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout with a different root element throws
      // ClassCastException here.
      return new PageEditDepthPreviewGuideDialogViewContentBinding((ConstraintLayout) rootView,
          tvBtnOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Null is reached only if NullChecks.throwNullPointer returns without throwing.
    return null;
  }
}
