/*
 * Binds the custom lens tutorial layout, which has a ConstraintLayout root and one
 * AppUIRegularTextView with id v_tip_select_and_tap_to_read_intro. inflate passes the root to
 * bind, which finds that single child and wraps both. If the child is absent, bind reports the
 * id's resource name through NullChecks instead.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageEditSecondLevelMenuLensCreateCustomTutorialViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppUIRegularTextView vTipSelectAndTapToReadIntro;

  private PageEditSecondLevelMenuLensCreateCustomTutorialViewBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull AppUIRegularTextView vTipSelectAndTapToReadIntro) {
    this.rootView = rootView;
    this.vTipSelectAndTapToReadIntro = vTipSelectAndTapToReadIntro;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditSecondLevelMenuLensCreateCustomTutorialViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditSecondLevelMenuLensCreateCustomTutorialViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, so the returned root is the layout itself;
    // attachToParent true then needs a non-null parent.
    View root = inflater.inflate(R.layout.page_edit_second_level_menu_lens_create_custom_tutorial_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditSecondLevelMenuLensCreateCustomTutorialViewBinding bind(
      @NonNull View rootView) {
    // With only one child there is no labeled block: the error path sits directly inside the null
    // check.
    int id = R.id.v_tip_select_and_tap_to_read_intro;
    AppUIRegularTextView vTipSelectAndTapToReadIntro = ViewBindings.findChildViewById(rootView, id);
    if (vTipSelectAndTapToReadIntro == null) {
      String missingId = rootView.getResources().getResourceName(id);
      NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
      return null;
    }

    // The root must be a ConstraintLayout for this cast to succeed.
    return new PageEditSecondLevelMenuLensCreateCustomTutorialViewBinding(
        (ConstraintLayout) rootView, vTipSelectAndTapToReadIntro);
  }
}
