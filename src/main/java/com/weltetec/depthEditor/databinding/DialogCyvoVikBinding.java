/*
 * Binds the views of the dialog_urgent_notice layout to typed final fields so callers reach them
 * without repeated lookups. Both inflate overloads inflate that layout and pass the result to
 * bind. bind looks up each required child in a fixed order and stops at the first one that is
 * absent. Otherwise it builds the binding with the root cast to ConstraintLayout, which getRoot
 * later returns.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogCyvoVikBinding implements ViewBinding {
   /**
    * Kept private and exposed only through getRoot, which narrows the return type to
    * ConstraintLayout.
    */
   private final ConstraintLayout rootView;
   public final ConstraintLayout clAddressText;
   public final ImageView ivBack;
   public final LinearLayout llCopyEmailAddress;
   public final ScrollView scrollView;
   public final AppUIRegularTextView tvAddress;
   public final AppUIRegularTextView tvAddressTitle;
   public final AppUIRegularTextView tvContent;
   public final AppUIMediumTextView tvTitle;
   public final View vLine;

   /**
    * The constructor is private, so instances come only from bind, which calls it after every
    * lookup returned non-null; no field of a built binding is null.
    */
   private DialogCyvoVikBinding(ConstraintLayout rootView, ConstraintLayout clAddressText, ImageView ivBack, LinearLayout llCopyEmailAddress, ScrollView scrollView, AppUIRegularTextView tvAddress, AppUIRegularTextView tvAddressTitle, AppUIRegularTextView tvContent, AppUIMediumTextView tvTitle, View vLine) {
      this.rootView = rootView;
      this.clAddressText = clAddressText;
      this.ivBack = ivBack;
      this.llCopyEmailAddress = llCopyEmailAddress;
      this.scrollView = scrollView;
      this.tvAddress = tvAddress;
      this.tvAddressTitle = tvAddressTitle;
      this.tvContent = tvContent;
      this.tvTitle = tvTitle;
      this.vLine = vLine;
   }

   public static DialogCyvoVikBinding bind(View view) {
      // id is reassigned just before each lookup, so when the chain breaks it holds the ID that
      // came back null. For example, if cl_address_text and iv_back resolve but
      // ll_copy_email_address does not, id is R.id.ll_copy_email_address and the message names
      // that view.
      int id = R.id.cl_address_text;
      // findChildViewById searches below view and returns null when no descendant carries the ID.
      // The cast assumes the match is a ConstraintLayout and throws ClassCastException if it is
      // another type.
      ConstraintLayout clAddressText = (ConstraintLayout)ViewBindings.findChildViewById(view, R.id.cl_address_text);
      if (clAddressText != null) {
         // iv_back, scroll_view, tv_content and tv_title resolve through com.prilaren.hpe.R. The
         // rest use the app's R class, so both ID sets must be present in this layout.
         id = com.prilaren.hpe.R.id.iv_back;
         ImageView ivBack = (ImageView)ViewBindings.findChildViewById(view, com.prilaren.hpe.R.id.iv_back);
         if (ivBack != null) {
            id = R.id.ll_copy_email_address;
            LinearLayout llCopyEmailAddress = (LinearLayout)ViewBindings.findChildViewById(view, R.id.ll_copy_email_address);
            if (llCopyEmailAddress != null) {
               id = com.prilaren.hpe.R.id.scroll_view;
               ScrollView scrollView = (ScrollView)ViewBindings.findChildViewById(view, com.prilaren.hpe.R.id.scroll_view);
               if (scrollView != null) {
                  id = R.id.tv_address;
                  AppUIRegularTextView tvAddress = (AppUIRegularTextView)ViewBindings.findChildViewById(view, R.id.tv_address);
                  if (tvAddress != null) {
                     id = R.id.tv_address_title;
                     AppUIRegularTextView tvAddressTitle = (AppUIRegularTextView)ViewBindings.findChildViewById(view, R.id.tv_address_title);
                     if (tvAddressTitle != null) {
                        id = com.prilaren.hpe.R.id.tv_content;
                        AppUIRegularTextView tvContent = (AppUIRegularTextView)ViewBindings.findChildViewById(view, com.prilaren.hpe.R.id.tv_content);
                        if (tvContent != null) {
                           id = com.prilaren.hpe.R.id.tv_title;
                           AppUIMediumTextView tvTitle = (AppUIMediumTextView)ViewBindings.findChildViewById(view, com.prilaren.hpe.R.id.tv_title);
                           if (tvTitle != null) {
                              id = R.id.v_line;
                              View vLine = ViewBindings.findChildViewById(view, R.id.v_line);
                              if (vLine != null) {
                                 // This is the only path that returns a binding, and it casts view
                                 // itself to ConstraintLayout, so bind requires a ConstraintLayout
                                 // root.
                                 return new DialogCyvoVikBinding((ConstraintLayout)view, clAddressText, ivBack, llCopyEmailAddress, scrollView, tvAddress, tvAddressTitle, tvContent, tvTitle, vLine);
                              }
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
      // Reached only if the reporting call above returns normally, in which case the caller
      // receives null instead of a binding.
      return null;
   }

   public static DialogCyvoVikBinding inflate(LayoutInflater inflater) {
      // No parent is given, so the view is inflated without parent layout params and is left
      // unattached.
      return inflate(inflater, null, false);
   }

   public static DialogCyvoVikBinding inflate(LayoutInflater inflater, ViewGroup group, boolean attachToParent) {
      // attachToRoot is always false here, so group only supplies layout params and the view is
      // added by hand below when requested.
      View view = inflater.inflate(R.layout.dialog_urgent_notice, group, false);
      if (attachToParent) {
         // Attaching with a null group fails on this call, so callers that pass true must also
         // pass a parent.
         group.addView(view);
      }

      // Lookups run after any attaching, so a missing-view report happens with the view already
      // added to group.
      return bind(view);
   }

   @Override
   public ConstraintLayout getRoot() {
      return this.rootView;
   }
}
