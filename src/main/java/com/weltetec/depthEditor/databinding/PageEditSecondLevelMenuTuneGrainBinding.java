/*
 * Binds the views of the page_edit_second_level_menu_tune_grain layout to typed fields, with the
 * included region tab layout held as its own nested binding. inflate builds the view hierarchy and
 * hands its root to bind. bind finds the eight required views in a fixed order and constructs the
 * binding only if every lookup succeeds; getRoot exposes the RelativeLayout root.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView;
import com.prilaren.aecommon.text.AppUILightTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Built only by bind, so no field is left unset in a live instance.
 */
public final class PageEditSecondLevelMenuTuneGrainBinding implements ViewBinding {
   @NonNull
   private final RelativeLayout rootView;
   @NonNull
   public final ImageView ivCancel;
   @NonNull
   public final ImageView ivDone;
   @NonNull
   public final LinearLayout llParams;
   /**
    * Stores the nested binding for the included region tab view, not the raw view.
    */
   @NonNull
   public final PageEditSecondLevelMenuTopRegionTabLayoutBinding regionTabLayout;
   @NonNull
   public final RelativeLayout rlTopBar;
   @NonNull
   public final AccurateOKRuleView ruleTuneParams;
   @NonNull
   public final AppUILightTextView tvReset;
   @NonNull
   public final AppUILightTextView tvValue;

   /**
    * Private constructor that stores its arguments; bind has already checked all of them.
    */
   private PageEditSecondLevelMenuTuneGrainBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivCancel, @NonNull ImageView ivDone, @NonNull LinearLayout llParams, @NonNull PageEditSecondLevelMenuTopRegionTabLayoutBinding regionTabLayout, @NonNull RelativeLayout rlTopBar, @NonNull AccurateOKRuleView ruleTuneParams, @NonNull AppUILightTextView tvReset, @NonNull AppUILightTextView tvValue) {
      this.rootView = rootView;
      this.ivCancel = ivCancel;
      this.ivDone = ivDone;
      this.llParams = llParams;
      this.regionTabLayout = regionTabLayout;
      this.rlTopBar = rlTopBar;
      this.ruleTuneParams = ruleTuneParams;
      this.tvReset = tvReset;
      this.tvValue = tvValue;
   }

   @Override
   @NonNull
   public RelativeLayout getRoot() {
      return this.rootView;
   }

   /**
    * Each lookup is nested inside the null check of the one before, from iv_cancel to tv_value, so
    * a missing view ends the chain with its id left in id. For instance, if rule_tune_params is
    * absent, tv_reset and tv_value are never looked up and the message names rule_tune_params.
    */
   @NonNull
   public static PageEditSecondLevelMenuTuneGrainBinding bind(@NonNull View rootView) {
      int id = R.id.iv_cancel;
      ImageView ivCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if(ivCancel != null) {
         id = R.id.iv_done;
         ImageView ivDone = (ImageView) ViewBindings.findChildViewById(rootView, id);
         if(ivDone != null) {
            id = R.id.ll_params;
            LinearLayout llParams = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if(llParams != null) {
               id = R.id.region_tab_layout;
               View regionTabLayout = ViewBindings.findChildViewById(rootView, id);
               if(regionTabLayout != null) {
                  // The included view is turned into its own binding here, before the top bar
                  // lookup, and the constructor receives that binding.
                  PageEditSecondLevelMenuTopRegionTabLayoutBinding regionTabLayoutBinding = PageEditSecondLevelMenuTopRegionTabLayoutBinding.bind(regionTabLayout);
                  // Resolved from com.prilaren.hpe.R rather than the app's R. The layout must
                  // declare this exact id.
                  id = com.prilaren.hpe.R.id.rl_top_bar;
                  RelativeLayout rlTopBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                  if(rlTopBar != null) {
                     id = R.id.rule_tune_params;
                     AccurateOKRuleView ruleTuneParams = (AccurateOKRuleView) ViewBindings.findChildViewById(rootView, id);
                     if(ruleTuneParams != null) {
                        id = R.id.tv_reset;
                        AppUILightTextView tvReset = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
                        if(tvReset != null) {
                           id = R.id.tv_value;
                           AppUILightTextView tvValue = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
                           if(tvValue != null) {
                              // Casting the root to RelativeLayout happens last, so a root of the
                              // wrong class throws ClassCastException only after all children were
                              // found.
                              return new PageEditSecondLevelMenuTuneGrainBinding((RelativeLayout)rootView, ivCancel, ivDone, llParams, regionTabLayoutBinding, rlTopBar, ruleTuneParams, tvReset, tvValue);
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Reached only after a failed lookup. If NullChecks.throwNullPointer returns normally, null escapes despite the
      // NonNull annotation.
      NullChecks.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      return null;
   }

   /**
    * Uses no parent, so the root is returned unattached for the caller to place.
    */
   @NonNull
   public static PageEditSecondLevelMenuTuneGrainBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static PageEditSecondLevelMenuTuneGrainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToRoot is false so the call returns the inflated root rather than parent.
      View root = inflater.inflate(R.layout.page_edit_second_level_menu_tune_grain, parent, false);
      // A true attachToParent with a null parent throws NullPointerException at addView.
      if(attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }
}
