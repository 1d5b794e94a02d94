/*
 * Gives typed access to the enhance-portrait tips layout, whose RelativeLayout root holds a
 * continue text and a switch text. Inflation always goes through bind, which needs both children
 * to be present before it builds an instance.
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
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageAlbumEnhancePortraitTipsViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppUIRegularTextView tvContinue;

  @NonNull
  public final AppUIMediumTextView tvSwitch;

  private PageAlbumEnhancePortraitTipsViewBinding(@NonNull RelativeLayout rootView,
      @NonNull AppUIRegularTextView tvContinue, @NonNull AppUIMediumTextView tvSwitch) {
    this.rootView = rootView;
    this.tvContinue = tvContinue;
    this.tvSwitch = tvSwitch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageAlbumEnhancePortraitTipsViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageAlbumEnhancePortraitTipsViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching, when requested, is the separate
    // addView step below.
    View root = inflater.inflate(R.layout.page_album_enhance_portrait_tips_view, parent, false);
    // A null parent together with attachToParent true reaches addView on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageAlbumEnhancePortraitTipsViewBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id set to the first child that was not found, which the message after the
    // block names.
    missingId: {
      id = R.id.tv_continue;
      AppUIRegularTextView tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.tv_switch;
      AppUIMediumTextView tvSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitch == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new PageAlbumEnhancePortraitTipsViewBinding((RelativeLayout) rootView, tvContinue,
          tvSwitch);
    }
    // The message carries the resolved resource name, for example the tv_switch name when only
    // tv_continue was found.
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
