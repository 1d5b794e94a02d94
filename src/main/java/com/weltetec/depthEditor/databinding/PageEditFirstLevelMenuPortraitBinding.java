/*
 * Wraps the page_edit_first_level_menu_portrait layout, whose ConstraintLayout root contains one
 * required RecyclerView, rvTuneParam. Callers can use either inflate overload or bind an existing
 * tree. Both paths end in bind, which looks up the list by ID and fails with a message naming that
 * ID when it is absent.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.accordion.pro.camera.R;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageEditFirstLevelMenuPortraitBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;
   @NonNull
   public final RecyclerView rvTuneParam;

   private PageEditFirstLevelMenuPortraitBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvTuneParam) {
      this.rootView = rootView;
      this.rvTuneParam = rvTuneParam;
   }

   @Nullable
   public static PageEditFirstLevelMenuPortraitBinding bind(@NonNull View rootView) {
      int id = R.id.rv_tune_param;
      RecyclerView rvTuneParam = ViewBindings.findChildViewById(rootView, id);
      if(rvTuneParam == null) {
         NullChecks.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
         return null;
      }

      // The root cast means bind accepts only trees whose top view is a ConstraintLayout; any
      // other root type throws ClassCastException here.
      return new PageEditFirstLevelMenuPortraitBinding((ConstraintLayout)rootView, rvTuneParam);
   }

   @Nullable
   public static PageEditFirstLevelMenuPortraitBinding inflate(@NonNull LayoutInflater inflater) {
      // Same as inflate(inflater, null, false): the result is detached, and the caller must add it
      // to a hierarchy.
      return inflate(inflater, null, false);
   }

   @Nullable
   public static PageEditFirstLevelMenuPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.page_edit_first_level_menu_portrait, parent, false);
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
