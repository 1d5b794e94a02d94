/*
 * Binds the page_edit_first_level_menu_lens_can_adjust_tap_to_show_intro_tutorial_view layout: a
 * ConstraintLayout root holding one required AppUIRegularTextView, vTipSelectAndTapToReadIntro.
 * The inflate overloads create the tree, attach it if asked, and delegate to bind. bind can also
 * be called directly on a view tree that was inflated elsewhere.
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

public final class PageEditFirstLevelMenuLensCanAdjustTapToShowIntroTutorialViewBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;
   @NonNull
   public final AppUIRegularTextView vTipSelectAndTapToReadIntro;

   private PageEditFirstLevelMenuLensCanAdjustTapToShowIntroTutorialViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppUIRegularTextView vTipSelectAndTapToReadIntro) {
      this.rootView = rootView;
      this.vTipSelectAndTapToReadIntro = vTipSelectAndTapToReadIntro;
   }

   @Nullable
   public static PageEditFirstLevelMenuLensCanAdjustTapToShowIntroTutorialViewBinding bind(@NonNull View rootView) {
      // This is the only required child. If no view under rootView has this ID, the error message
      // names it, and null is returned only when NullChecks.throwNullPointer does not throw.
      int id = R.id.v_tip_select_and_tap_to_read_intro;
      AppUIRegularTextView vTipSelectAndTapToReadIntro = ViewBindings.findChildViewById(rootView, id);
      if(vTipSelectAndTapToReadIntro == null) {
         NullChecks.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
         return null;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new PageEditFirstLevelMenuLensCanAdjustTapToShowIntroTutorialViewBinding(
          (ConstraintLayout)rootView, vTipSelectAndTapToReadIntro);
   }

   @Nullable
   public static PageEditFirstLevelMenuLensCanAdjustTapToShowIntroTutorialViewBinding inflate(
          @NonNull LayoutInflater inflater) {
      // With no parent, the inflater ignores the root's layout_ attributes, and the caller must
      // add the returned root to a hierarchy itself.
      return inflate(inflater, null, false);
   }

   @Nullable
   public static PageEditFirstLevelMenuLensCanAdjustTapToShowIntroTutorialViewBinding inflate(
          @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.page_edit_first_level_menu_lens_can_adjust_tap_to_show_intro_tutorial_view
          , parent, false);
      if(attachToParent)
         parent.addView(root);

      return bind(root);
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }
}
