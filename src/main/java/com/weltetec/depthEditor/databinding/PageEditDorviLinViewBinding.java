/*
 * Wraps an inflated page_edit_filter_collect_tip_view layout whose root is a RelativeLayout and
 * exposes its one text view, tvOpContent. Both inflate overloads build the view tree and pass it
 * to bind, which looks the child up by ID and builds the immutable holder; getRoot then returns
 * that root so it can be placed on a screen.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageEditDorviLinViewBinding implements ViewBinding {
   @NonNull
   private final RelativeLayout rootView;
   @NonNull
   public final AppUIRegularTextView tvOpContent;

   private PageEditDorviLinViewBinding(@NonNull RelativeLayout rootView, @NonNull AppUIRegularTextView tvOpContent) {
      this.rootView = rootView;
      this.tvOpContent = tvOpContent;
   }

   @Nullable
   public static PageEditDorviLinViewBinding bind(@NonNull View rootView) {
      // bind fails when no view under rootView has R.id.tv_op_content; the message carries that
      // ID's resource name, and null is returned only if NullChecks.throwNullPointer returns
      // normally.
      int id = R.id.tv_op_content;
      AppUIRegularTextView tvOpContent = ViewBindings.findChildViewById(rootView, id);
      if(tvOpContent == null) {
         NullChecks.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
         return null;
      }

      // The cast throws ClassCastException when the root handed to bind is not a RelativeLayout.
      return new PageEditDorviLinViewBinding((RelativeLayout)rootView, tvOpContent);
   }

   @Nullable
   public static PageEditDorviLinViewBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @Nullable
   public static PageEditDorviLinViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.page_edit_filter_collect_tip_view, parent, false);
      if(attachToParent)
         parent.addView(root);

      return bind(root);
   }

   @Override
   @NonNull
   public RelativeLayout getRoot() {
      return this.rootView;
   }
}
