/*
 * Collects the fifteen required child views of the page_edit_first_level_menu_tune layout under
 * its ConstraintLayout root: six image views, four linear layouts, one RecyclerView and four text
 * views. inflate produces the view tree, attaches it to parent on request and passes it to bind.
 * bind walks a nested chain of ID lookups in a fixed order and creates the holder only when all
 * fifteen succeed; otherwise it reports the first ID it could not find. After construction every
 * field is final and refers to views in that one tree.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.accordion.pro.camera.R;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageEditFirstLevelMenuTuneBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;
   @NonNull
   public final ImageView ivAiEnhanceDot;
   @NonNull
   public final ImageView ivAllDot;
   @NonNull
   public final ImageView ivAllTools;
   @NonNull
   public final ImageView ivColorDot;
   @NonNull
   public final ImageView ivEffectDot;
   @NonNull
   public final ImageView ivTouchBar;
   @NonNull
   public final LinearLayout llAiEnhance;
   @NonNull
   public final LinearLayout llAll;
   @NonNull
   public final LinearLayout llColor;
   @NonNull
   public final LinearLayout llEffect;
   @NonNull
   public final RecyclerView rvTuneParam;
   @NonNull
   public final TextView tvAIEnhance;
   @NonNull
   public final TextView tvAll;
   @NonNull
   public final TextView tvColor;
   @NonNull
   public final TextView tvEffect;

   private PageEditFirstLevelMenuTuneBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAiEnhanceDot,
      @NonNull ImageView ivAllDot, @NonNull ImageView ivAllTools, @NonNull ImageView ivColorDot,
      @NonNull ImageView ivEffectDot, @NonNull ImageView ivTouchBar, @NonNull LinearLayout llAiEnhance,
      @NonNull LinearLayout llAll, @NonNull LinearLayout llColor, @NonNull LinearLayout llEffect,
      @NonNull RecyclerView rvTuneParam, @NonNull TextView tvAIEnhance, @NonNull TextView tvAll,
      @NonNull TextView tvColor, @NonNull TextView tvEffect) {
      this.rootView = rootView;
      this.ivAiEnhanceDot = ivAiEnhanceDot;
      this.ivAllDot = ivAllDot;
      this.ivAllTools = ivAllTools;
      this.ivColorDot = ivColorDot;
      this.ivEffectDot = ivEffectDot;
      this.ivTouchBar = ivTouchBar;
      this.llAiEnhance = llAiEnhance;
      this.llAll = llAll;
      this.llColor = llColor;
      this.llEffect = llEffect;
      this.rvTuneParam = rvTuneParam;
      this.tvAIEnhance = tvAIEnhance;
      this.tvAll = tvAll;
      this.tvColor = tvColor;
      this.tvEffect = tvEffect;
   }

   @Nullable
   public static PageEditFirstLevelMenuTuneBinding bind(@NonNull View rootView) {
      // Lookups run in declaration order, and each is attempted only after every earlier one
      // succeeded. id always holds the ID of the lookup in progress, and the error message at the
      // end relies on that.
      int id = R.id.iv_ai_enhance_dot;
      ImageView ivAiEnhanceDot = ViewBindings.findChildViewById(rootView, id);
      if(ivAiEnhanceDot != null) {
         id = R.id.iv_all_dot;
         ImageView ivAllDot = ViewBindings.findChildViewById(rootView, id);
         if(ivAllDot != null) {
            id = R.id.iv_all_tools;
            ImageView ivAllTools = ViewBindings.findChildViewById(rootView, id);
            if(ivAllTools != null) {
               id = R.id.iv_color_dot;
               ImageView ivColorDot = ViewBindings.findChildViewById(rootView, id);
               if(ivColorDot != null) {
                  id = R.id.iv_effect_dot;
                  ImageView ivEffectDot = ViewBindings.findChildViewById(rootView, id);
                  if(ivEffectDot != null) {
                     id = R.id.iv_touch_bar;
                     ImageView ivTouchBar = ViewBindings.findChildViewById(rootView, id);
                     if(ivTouchBar != null) {
                        id = R.id.ll_ai_enhance;
                        LinearLayout llAiEnhance = ViewBindings.findChildViewById(rootView, id);
                        if(llAiEnhance != null) {
                           id = R.id.ll_all;
                           LinearLayout llAll = ViewBindings.findChildViewById(rootView, id);
                           if(llAll != null) {
                              id = R.id.ll_color;
                              LinearLayout llColor = ViewBindings.findChildViewById(rootView, id);
                              if(llColor != null) {
                                 id = R.id.ll_effect;
                                 LinearLayout llEffect = ViewBindings.findChildViewById(rootView, id);
                                 if(llEffect != null) {
                                    id = R.id.rv_tune_param;
                                    RecyclerView rvTuneParam = ViewBindings.findChildViewById(rootView, id);
                                    if(rvTuneParam != null) {
                                       // From here the IDs switch to camelCase. Each must match
                                       // the layout's android:id exactly, because a mismatch makes
                                       // findChildViewById return null and ends the chain at that
                                       // ID.
                                       id = R.id.tvAIEnhance;
                                       TextView tvAIEnhance = ViewBindings.findChildViewById(rootView, id);
                                       if(tvAIEnhance != null) {
                                          id = R.id.tvAll;
                                          TextView tvAll = ViewBindings.findChildViewById(rootView, id);
                                          if(tvAll != null) {
                                             id = R.id.tvColor;
                                             TextView tvColor = ViewBindings.findChildViewById(rootView, id);
                                             if(tvColor != null) {
                                                id = R.id.tvEffect;
                                                TextView tvEffect = ViewBindings.findChildViewById(rootView, id);
                                                // This last check guards the only return of a
                                                // binding. With fifteen non-null views in hand, the
                                                // cast still requires rootView to be a
                                                // ConstraintLayout.
                                                if(tvEffect != null)
                                                   return new PageEditFirstLevelMenuTuneBinding(
                                                       (ConstraintLayout)rootView, ivAiEnhanceDot, ivAllDot,
                                                       ivAllTools, ivColorDot, ivEffectDot, ivTouchBar, llAiEnhance,
                                                       llAll, llColor, llEffect, rvTuneParam, tvAIEnhance, tvAll,
                                                       tvColor, tvEffect);
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Example: if every view through ll_effect resolves but rv_tune_param is missing, the chain
      // exits with id equal to R.id.rv_tune_param. The message names that resource, and
      // tvAIEnhance onward are never searched; null is returned only if
      // NullChecks.throwNullPointer returns.
      NullChecks.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      return null;
   }

   @Nullable
   public static PageEditFirstLevelMenuTuneBinding inflate(@NonNull LayoutInflater inflater) {
      // Detached inflation with no parent; no layout params are generated from a container.
      return inflate(inflater, null, false);
   }

   @Nullable
   public static PageEditFirstLevelMenuTuneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
      // The layout is inflated against parent for its layout params but is never attached by the
      // inflater itself. Passing attachToParent true with a null parent fails with
      // NullPointerException at addView.
      View root = inflater.inflate(R.layout.page_edit_first_level_menu_tune, parent, false);
      if(attachToParent)
         parent.addView(root);

      return bind(root);
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      // Returns the ConstraintLayout that bind received, which is also the view added to parent
      // when attaching was requested.
      return this.rootView;
   }
}
