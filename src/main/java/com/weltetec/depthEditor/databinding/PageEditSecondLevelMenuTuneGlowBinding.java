/*
 * Binds the views of the page_edit_second_level_menu_tune_glow layout to typed fields, including a
 * nested binding for the included region tab layout. The inflate overloads inflate the layout and
 * pass its root to bind. bind looks up eight required views in order and builds the binding only
 * when all of them exist; getRoot returns the RelativeLayout root.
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
 * Instances come only from bind, so each field is set once a binding exists.
 */
public final class PageEditSecondLevelMenuTuneGlowBinding implements ViewBinding {
   @NonNull
   private final RelativeLayout rootView;
   @NonNull
   public final ImageView ivCancel;
   @NonNull
   public final ImageView ivDone;
   @NonNull
   public final LinearLayout llParams;
   /**
    * Holds the binding of the included region tab view rather than the view itself, so its
    * children are reached through this object.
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
    * Private, so callers must go through bind or inflate; it only stores its arguments.
    */
   private PageEditSecondLevelMenuTuneGlowBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivCancel, @NonNull ImageView ivDone, @NonNull LinearLayout llParams, @NonNull PageEditSecondLevelMenuTopRegionTabLayoutBinding regionTabLayout, @NonNull RelativeLayout rlTopBar, @NonNull AccurateOKRuleView ruleTuneParams, @NonNull AppUILightTextView tvReset, @NonNull AppUILightTextView tvValue) {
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
    * Lookups run from iv_cancel to tv_value, each nested in the previous null check, so the first
    * missing view stops the chain and its id stays in id. For example, with iv_cancel and iv_done
    * present but ll_params missing, the message names ll_params and the region tab view is never
    * bound.
    */
   @NonNull
   public static PageEditSecondLevelMenuTuneGlowBinding bind(@NonNull View rootView) {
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
                  // The included view is bound through its own binding class before rl_top_bar is
                  // looked up, and that binding is what the constructor receives.
                  PageEditSecondLevelMenuTopRegionTabLayoutBinding regionTabLayoutBinding = PageEditSecondLevelMenuTopRegionTabLayoutBinding.bind(regionTabLayout);
                  // This id comes from com.prilaren.hpe.R, not the app's R, so the layout must
                  // use that library's rl_top_bar id.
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
                              // The root is cast to RelativeLayout only at this point; a root of
                              // another class throws ClassCastException after every child lookup
                              // has succeeded.
                              return new PageEditSecondLevelMenuTuneGlowBinding((RelativeLayout)rootView, ivCancel, ivDone, llParams, regionTabLayoutBinding, rlTopBar, ruleTuneParams, tvReset, tvValue);
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // id still holds the failed lookup here. If NullChecks.throwNullPointer returns, null is returned despite the
      // NonNull annotation.
      NullChecks.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      return null;
   }

   /**
    * Inflates without a parent; the caller must attach the returned root itself.
    */
   @NonNull
   public static PageEditSecondLevelMenuTuneGlowBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static PageEditSecondLevelMenuTuneGlowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Passing false makes inflate return the layout's own root, which bind needs. A non-null
      // parent still supplies layout params.
      View root = inflater.inflate(R.layout.page_edit_second_level_menu_tune_glow, parent, false);
      // parent must not be null when attachToParent is true, since addView is then called on it.
      if(attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }
}
