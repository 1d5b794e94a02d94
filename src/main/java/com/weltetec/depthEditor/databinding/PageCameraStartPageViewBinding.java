/*
 * Connects the page_camera_start_page_view layout to typed fields for two ConstraintLayout groups,
 * three CardViews and two light-weight text views. Both inflate overloads build the view tree and
 * pass its root to bind. bind fetches the seven children in a fixed order and constructs the
 * object only once all of them are found, so every public field holds a view afterwards. A missing
 * child instead leads to a NullChecks.throwNullPointer call whose message names that view.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUILightTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageCameraStartPageViewBinding implements ViewBinding {
  /**
   * The root handed to bind, kept private and exposed only through getRoot; bind casts it to
   * ConstraintLayout, so the layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSetDialog;

  @NonNull
  public final ConstraintLayout clTips;

  @NonNull
  public final CardView cvContinue;

  @NonNull
  public final CardView cvNotSetDefaultPage;

  @NonNull
  public final CardView cvSetDefaultPage;

  @NonNull
  public final AppUILightTextView tvSetText;

  @NonNull
  public final AppUILightTextView tvTips;

  /**
   * Private so that instances come only from bind, which passes views it has already checked
   * against null.
   */
  private PageCameraStartPageViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSetDialog, @NonNull ConstraintLayout clTips,
      @NonNull CardView cvContinue, @NonNull CardView cvNotSetDefaultPage,
      @NonNull CardView cvSetDefaultPage, @NonNull AppUILightTextView tvSetText,
      @NonNull AppUILightTextView tvTips) {
    this.rootView = rootView;
    this.clSetDialog = clSetDialog;
    this.clTips = clTips;
    this.cvContinue = cvContinue;
    this.cvNotSetDefaultPage = cvNotSetDefaultPage;
    this.cvSetDefaultPage = cvSetDefaultPage;
    this.tvSetText = tvSetText;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent: the root gets no parent layout params and is not attached anywhere.
   */
  @NonNull
  public static PageCameraStartPageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageCameraStartPageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root rather than the parent,
    // which bind needs; attaching is then done by hand, which requires parent to be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.page_camera_start_page_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageCameraStartPageViewBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // id always holds the constant of the lookup in progress, so a break leaves it naming the
    // failed view; e.g. if cl_set_dialog is found but cl_tips is not, the block exits with id
    // equal to R.id.cl_tips.
    missingId: {
      id = R.id.cl_set_dialog;
      ConstraintLayout clSetDialog = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.cl_set_dialog);
      if (clSetDialog == null) {
        break missingId;
      }

      id = R.id.cl_tips;
      ConstraintLayout clTips = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.cl_tips);
      if (clTips == null) {
        break missingId;
      }

      id = R.id.cv_continue;
      CardView cvContinue = (CardView) ViewBindings.findChildViewById(rootView, R.id.cv_continue);
      if (cvContinue == null) {
        break missingId;
      }

      id = R.id.cv_not_set_default_page;
      CardView cvNotSetDefaultPage = (CardView) ViewBindings.findChildViewById(rootView, R.id.cv_not_set_default_page);
      if (cvNotSetDefaultPage == null) {
        break missingId;
      }

      id = R.id.cv_set_default_page;
      CardView cvSetDefaultPage = (CardView) ViewBindings.findChildViewById(rootView, R.id.cv_set_default_page);
      if (cvSetDefaultPage == null) {
        break missingId;
      }

      id = R.id.tv_set_text;
      AppUILightTextView tvSetText = (AppUILightTextView) ViewBindings.findChildViewById(rootView, R.id.tv_set_text);
      if (tvSetText == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      AppUILightTextView tvTips = (AppUILightTextView) ViewBindings.findChildViewById(rootView, R.id.tv_tips);
      if (tvTips == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned views; a rootView that is not a
      // ConstraintLayout fails this cast with ClassCastException.
      return new PageCameraStartPageViewBinding((ConstraintLayout) rootView, clSetDialog, clTips,
          cvContinue, cvNotSetDefaultPage, cvSetDefaultPage, tvSetText, tvTips);
    }
    // getResourceName turns the int id into a package:type/entry string, so the message ends in
    // something like id/cl_tips rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
