/*
 * Binds the page_edit_filter_name_tip_view layout, a ConstraintLayout that holds a Guideline and
 * an AppUIRegularTextView tip. inflate creates the tree, attaches it if asked, and then calls
 * bind. bind resolves guideline1 and then tv_tip, and builds the holder only if both exist.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageEditSyvoNexViewBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;
   @NonNull
   public final Guideline guideline1;
   @NonNull
   public final AppUIRegularTextView tvTip;

   private PageEditSyvoNexViewBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline1, @NonNull AppUIRegularTextView tvTip) {
      this.rootView = rootView;
      this.guideline1 = guideline1;
      this.tvTip = tvTip;
   }

   @Nullable
   public static PageEditSyvoNexViewBinding bind(@NonNull View rootView) {
      // If guideline1 is missing, tv_tip is never searched and id stays at R.id.guideline1. If
      // guideline1 is found but tv_tip is not, id has moved to R.id.tv_tip, so the message always
      // names the view that was missing.
      int id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if(guideline1 != null) {
         id = R.id.tv_tip;
         AppUIRegularTextView tvTip = ViewBindings.findChildViewById(rootView, id);
         if(tvTip != null)
            return new PageEditSyvoNexViewBinding((ConstraintLayout)rootView, guideline1, tvTip);
      }
      // Shared failure path for both lookups; null comes back only if NullChecks.throwNullPointer
      // returns.
      NullChecks.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      return null;
   }

   @Nullable
   public static PageEditSyvoNexViewBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @Nullable
   public static PageEditSyvoNexViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.page_edit_filter_name_tip_view, parent, false);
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
