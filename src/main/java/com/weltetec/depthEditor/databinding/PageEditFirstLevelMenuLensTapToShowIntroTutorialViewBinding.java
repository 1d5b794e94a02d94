/*
 * Gives typed access to the page_edit_first_level_menu_lens_tap_to_show_intro_tutorial_view
 * layout: its ConstraintLayout root and the vTipSelectAndTapToReadIntro text view. inflate turns
 * the layout resource into views and hands the root to bind. bind finds the text view by
 * R.id.v_tip_select_and_tap_to_read_intro and wraps both in an immutable holder.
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

public final class PageEditFirstLevelMenuLensTapToShowIntroTutorialViewBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;
   @NonNull
   public final AppUIRegularTextView vTipSelectAndTapToReadIntro;

   private PageEditFirstLevelMenuLensTapToShowIntroTutorialViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppUIRegularTextView vTipSelectAndTapToReadIntro) {
      this.rootView = rootView;
      this.vTipSelectAndTapToReadIntro = vTipSelectAndTapToReadIntro;
   }

   @Nullable
   public static PageEditFirstLevelMenuLensTapToShowIntroTutorialViewBinding bind(@NonNull View rootView) {
      // The lookup searches the children of rootView, not rootView itself, so the ID must sit on a
      // descendant.
      int id = R.id.v_tip_select_and_tap_to_read_intro;
      AppUIRegularTextView vTipSelectAndTapToReadIntro = ViewBindings.findChildViewById(rootView, id);
      // A missing text view is reported by its resource name through NullChecks.throwNullPointer;
      // the null return applies only if that call returns.
      if(vTipSelectAndTapToReadIntro == null) {
         NullChecks.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
         return null;
      }

      return new PageEditFirstLevelMenuLensTapToShowIntroTutorialViewBinding(
          (ConstraintLayout)rootView, vTipSelectAndTapToReadIntro);
   }

   @Nullable
   public static PageEditFirstLevelMenuLensTapToShowIntroTutorialViewBinding inflate(
          @NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @Nullable
   public static PageEditFirstLevelMenuLensTapToShowIntroTutorialViewBinding inflate(
          @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToRoot stays false, so the inflater returns the layout's own root rather than
      // parent. Attaching, when requested, happens in the addView below and needs parent to be
      // non-null.
      View root = inflater.inflate(R.layout.page_edit_first_level_menu_lens_tap_to_show_intro_tutorial_view, parent,
          false);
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
