/*
 * Binds the views of the dialog_rate_us layout, a RelativeLayout root holding a center container,
 * two Lottie animation views and several text views, to typed final fields. The inflate overloads
 * inflate that layout and delegate to bind. bind resolves each required child in a fixed sequence,
 * building the binding only when all of them are found. It otherwise reports the first missing one
 * by resource name.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.airbnb.lottie.LottieAnimationView;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogRateUsBinding implements ViewBinding {
   /**
    * Returned by getRoot as a RelativeLayout rather than a plain View.
    */
   private final RelativeLayout rootView;
   public final ConstraintLayout llCenterContainer;
   public final LottieAnimationView lottieAnimView;
   public final LottieAnimationView lottieAnimView2;
   public final RelativeLayout startLayout;
   public final AppUIRegularTextView tvContent;
   public final AppUIRegularTextView tvMaybeLater;
   public final AppUIRegularTextView tvSure;
   public final AppUIMediumTextView tvTitle;

   /**
    * Only bind calls this private constructor, and only after all eight lookups succeed, so every
    * public field holds a real view.
    */
   private DialogRateUsBinding(RelativeLayout rootView, ConstraintLayout llCenterContainer, LottieAnimationView lottieAnimView, LottieAnimationView lottieAnimView2, RelativeLayout startLayout, AppUIRegularTextView tvContent, AppUIRegularTextView tvMaybeLater, AppUIRegularTextView tvSure, AppUIMediumTextView tvTitle) {
      this.rootView = rootView;
      this.llCenterContainer = llCenterContainer;
      this.lottieAnimView = lottieAnimView;
      this.lottieAnimView2 = lottieAnimView2;
      this.startLayout = startLayout;
      this.tvContent = tvContent;
      this.tvMaybeLater = tvMaybeLater;
      this.tvSure = tvSure;
      this.tvTitle = tvTitle;
   }

   public static DialogRateUsBinding bind(View view) {
      // id tracks the ID currently being looked up, so the failure message names the exact view
      // that failed. If lottie_anim_view resolves but lottie_anim_view_2 does not, id is
      // R.id.lottie_anim_view_2 when control leaves the nested checks.
      int id = R.id.ll_center_container;
      // findChildViewById returns null when no view under the root has the ID. Each cast expects
      // the declared widget type, and a different type throws ClassCastException.
      ConstraintLayout llCenterContainer = (ConstraintLayout)ViewBindings.findChildViewById(view, R.id.ll_center_container);
      if (llCenterContainer != null) {
         id = R.id.lottie_anim_view;
         LottieAnimationView lottieAnimView = (LottieAnimationView)ViewBindings.findChildViewById(view, R.id.lottie_anim_view);
         if (lottieAnimView != null) {
            id = R.id.lottie_anim_view_2;
            LottieAnimationView lottieAnimView2 = (LottieAnimationView)ViewBindings.findChildViewById(view, R.id.lottie_anim_view_2);
            if (lottieAnimView2 != null) {
               id = R.id.start_layout;
               RelativeLayout startLayout = (RelativeLayout)ViewBindings.findChildViewById(view, R.id.start_layout);
               if (startLayout != null) {
                  // These IDs come from com.prilaren.hpe.R, not the app's R class. The layout
                  // must use those same IDs, or the lookup returns null.
                  id = com.prilaren.hpe.R.id.tv_content;
                  AppUIRegularTextView tvContent = (AppUIRegularTextView)ViewBindings.findChildViewById(view, com.prilaren.hpe.R.id.tv_content);
                  if (tvContent != null) {
                     id = R.id.tv_maybe_later;
                     AppUIRegularTextView tvMaybeLater = (AppUIRegularTextView)ViewBindings.findChildViewById(view, R.id.tv_maybe_later);
                     if (tvMaybeLater != null) {
                        id = com.prilaren.hpe.R.id.tv_sure;
                        AppUIRegularTextView tvSure = (AppUIRegularTextView)ViewBindings.findChildViewById(view, com.prilaren.hpe.R.id.tv_sure);
                        if (tvSure != null) {
                           id = com.prilaren.hpe.R.id.tv_title;
                           AppUIMediumTextView tvTitle = (AppUIMediumTextView)ViewBindings.findChildViewById(view, com.prilaren.hpe.R.id.tv_title);
                           if (tvTitle != null) {
                              // view is cast to RelativeLayout here, so bind accepts only a
                              // RelativeLayout root.
                              return new DialogRateUsBinding((RelativeLayout)view, llCenterContainer, lottieAnimView, lottieAnimView2, startLayout, tvContent, tvMaybeLater, tvSure, tvTitle);
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Reports the first required view that the layout lacks.
      NullChecks.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
      // Only reached if the reporting call returns instead of throwing, and then no binding is
      // produced.
      return null;
   }

   public static DialogRateUsBinding inflate(LayoutInflater inflater) {
      // Inflates with no parent, so the root gets no parent-derived layout params and stays
      // detached.
      return inflate(inflater, null, false);
   }

   public static DialogRateUsBinding inflate(LayoutInflater inflater, ViewGroup group, boolean attachToParent) {
      // Passing group with attachToRoot false lets the inflater build layout params from the
      // parent without adding the view yet.
      View view = inflater.inflate(R.layout.dialog_rate_us, group, false);
      if (attachToParent) {
         // A null group with attachToParent true fails at this call, so a parent is required
         // whenever attaching.
         group.addView(view);
      }

      return bind(view);
   }

   @Override
   public RelativeLayout getRoot() {
      return this.rootView;
   }
}
