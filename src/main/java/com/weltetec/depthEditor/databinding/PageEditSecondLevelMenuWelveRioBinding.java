/*
 * Binds a layout with cancel, done and VIP icons, a top bar, and apply, description and name text
 * views to typed fields. The layout actually inflated is page_edit_second_level_menu_tune_hdr, so
 * that layout must contain every id that bind looks up. inflate builds the hierarchy and calls
 * bind, which checks seven required views in order before constructing the binding.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUILightTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Created only through bind, so all seven view fields and the root are set.
 */
public final class PageEditSecondLevelMenuWelveRioBinding implements ViewBinding {
   @NonNull
   private final RelativeLayout rootView;
   @NonNull
   public final ImageView ivCancel;
   @NonNull
   public final ImageView ivDone;
   @NonNull
   public final ImageView ivVipIcon;
   @NonNull
   public final RelativeLayout rlTopBar;
   /**
    * The three text views use three classes: TextView, AppUIRegularTextView and
    * AppUILightTextView. The view under each id must be of that class or a subclass, or its cast
    * in bind fails.
    */
   @NonNull
   public final TextView tvApply;
   @NonNull
   public final AppUIRegularTextView tvDescription;
   @NonNull
   public final AppUILightTextView tvName;

   private PageEditSecondLevelMenuWelveRioBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivCancel, @NonNull ImageView ivDone, @NonNull ImageView ivVipIcon, @NonNull RelativeLayout rlTopBar, @NonNull TextView tvApply, @NonNull AppUIRegularTextView tvDescription, @NonNull AppUILightTextView tvName) {
      this.rootView = rootView;
      this.ivCancel = ivCancel;
      this.ivDone = ivDone;
      this.ivVipIcon = ivVipIcon;
      this.rlTopBar = rlTopBar;
      this.tvApply = tvApply;
      this.tvDescription = tvDescription;
      this.tvName = tvName;
   }

   @Override
   @NonNull
   public RelativeLayout getRoot() {
      return this.rootView;
   }

   /**
    * Looks up iv_cancel, iv_done, iv_vip_icon, rl_top_bar, tv_apply, tv_description and tv_name in
    * that order, each nested in the previous check. If iv_vip_icon is missing, for example, the
    * top bar is never looked up and the message names iv_vip_icon.
    */
   @NonNull
   public static PageEditSecondLevelMenuWelveRioBinding bind(@NonNull View rootView) {
      int id = R.id.iv_cancel;
      ImageView ivCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if(ivCancel != null) {
         id = R.id.iv_done;
         ImageView ivDone = (ImageView) ViewBindings.findChildViewById(rootView, id);
         if(ivDone != null) {
            id = R.id.iv_vip_icon;
            ImageView ivVipIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if(ivVipIcon != null) {
               // rl_top_bar is taken from com.prilaren.hpe.R, while the other ids here use the
               // app's R.
               id = com.prilaren.hpe.R.id.rl_top_bar;
               RelativeLayout rlTopBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
               if(rlTopBar != null) {
                  id = R.id.tv_apply;
                  TextView tvApply = (TextView) ViewBindings.findChildViewById(rootView, id);
                  if(tvApply != null) {
                     id = R.id.tv_description;
                     AppUIRegularTextView tvDescription = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
                     if(tvDescription != null) {
                        id = R.id.tv_name;
                        AppUILightTextView tvName = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
                        if(tvName != null) {
                           // The root is cast to RelativeLayout only after every child is found,
                           // throwing ClassCastException if it is another class.
                           return new PageEditSecondLevelMenuWelveRioBinding((RelativeLayout)rootView, ivCancel, ivDone, ivVipIcon, rlTopBar, tvApply, tvDescription, tvName);
                        }
                     }
                  }
               }
            }
         }
      }

      // If NullChecks.throwNullPointer does not throw, null is returned even though callers expect a NonNull binding.
      NullChecks.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      return null;
   }

   @NonNull
   public static PageEditSecondLevelMenuWelveRioBinding inflate(@NonNull LayoutInflater inflater) {
      // Inflates with no parent, leaving the caller to attach the root.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static PageEditSecondLevelMenuWelveRioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToRoot is false so the call returns the inflated root that bind needs.
      View root = inflater.inflate(R.layout.page_edit_second_level_menu_tune_hdr, parent, false);
      // parent must be non-null here, or addView throws NullPointerException.
      if(attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }
}
