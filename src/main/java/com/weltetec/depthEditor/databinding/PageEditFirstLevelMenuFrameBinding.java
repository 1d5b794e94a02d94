/*
 * Holds typed references to the nine required child views of the page_edit_first_level_menu_frame
 * layout, plus its ConstraintLayout root. inflate builds the view tree without attaching it, adds
 * it to the parent if asked, and passes it to bind. bind resolves each child by ID in a fixed
 * order and constructs the holder only when all nine are present. The fields are final, so a
 * binding stays tied to the views it was built from.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.accordion.pro.camera.R;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageEditFirstLevelMenuFrameBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;
   @NonNull
   public final ImageView btnNone;
   @NonNull
   public final ImageView ivCancel;
   @NonNull
   public final ImageView ivDone;
   @NonNull
   public final ImageView ivVipIcon;
   @NonNull
   public final LinearLayout llStore;
   @NonNull
   public final RelativeLayout rlBottomBarForResultPage;
   @NonNull
   public final RecyclerView rvFrameParam;
   @NonNull
   public final RecyclerView rvGroup;
   @NonNull
   public final View vStoreMask;

   /**
    * Private, so instances come only from bind, which has already checked every view argument for
    * null.
    */
   private PageEditFirstLevelMenuFrameBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnNone,
      @NonNull ImageView ivCancel, @NonNull ImageView ivDone, @NonNull ImageView ivVipIcon,
      @NonNull LinearLayout llStore, @NonNull RelativeLayout rlBottomBarForResultPage,
      @NonNull RecyclerView rvFrameParam, @NonNull RecyclerView rvGroup, @NonNull View vStoreMask) {
      this.rootView = rootView;
      this.btnNone = btnNone;
      this.ivCancel = ivCancel;
      this.ivDone = ivDone;
      this.ivVipIcon = ivVipIcon;
      this.llStore = llStore;
      this.rlBottomBarForResultPage = rlBottomBarForResultPage;
      this.rvFrameParam = rvFrameParam;
      this.rvGroup = rvGroup;
      this.vStoreMask = vStoreMask;
   }

   @Nullable
   public static PageEditFirstLevelMenuFrameBinding bind(@NonNull View rootView) {
      // id is reassigned before each lookup, so when the chain stops it still holds the ID that
      // failed. For example, if btn_none and iv_cancel resolve but iv_done does not, the error
      // below names iv_done and the later IDs are never searched.
      int id = R.id.btn_none;
      ImageView btnNone = ViewBindings.findChildViewById(rootView, id);
      if(btnNone != null) {
         id = R.id.iv_cancel;
         ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
         if(ivCancel != null) {
            id = R.id.iv_done;
            ImageView ivDone = ViewBindings.findChildViewById(rootView, id);
            if(ivDone != null) {
               id = R.id.iv_vip_icon;
               ImageView ivVipIcon = ViewBindings.findChildViewById(rootView, id);
               if(ivVipIcon != null) {
                  id = R.id.ll_store;
                  LinearLayout llStore = ViewBindings.findChildViewById(rootView, id);
                  if(llStore != null) {
                     id = R.id.rl_bottom_bar_for_result_page;
                     RelativeLayout rlBottomBarForResultPage = ViewBindings.findChildViewById(rootView, id);
                     if(rlBottomBarForResultPage != null) {
                        id = R.id.rv_frame_param;
                        RecyclerView rvFrameParam = ViewBindings.findChildViewById(rootView, id);
                        if(rvFrameParam != null) {
                           id = R.id.rv_group;
                           RecyclerView rvGroup = ViewBindings.findChildViewById(rootView, id);
                           if(rvGroup != null) {
                              id = R.id.v_store_mask;
                              View vStoreMask = ViewBindings.findChildViewById(rootView, id);
                              if(vStoreMask != null) {
                                 // Reached only when all nine lookups succeed; the cast requires
                                 // the root passed in to be a ConstraintLayout, otherwise
                                 // ClassCastException is thrown.
                                 return new PageEditFirstLevelMenuFrameBinding((ConstraintLayout)rootView, btnNone,
                                     ivCancel, ivDone, ivVipIcon, llStore, rlBottomBarForResultPage, rvFrameParam,
                                     rvGroup, vStoreMask);
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Every failed branch falls through to here. The message is built from the resource name of
      // the last assigned id, and null is returned only if NullChecks.throwNullPointer returns
      // normally.
      NullChecks.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      return null;
   }

   @Nullable
   public static PageEditFirstLevelMenuFrameBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @Nullable
   public static PageEditFirstLevelMenuFrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
      // Passing parent while attachToRoot is false lets the inflater build layout params from
      // parent without adding the view. The explicit addView afterwards does the attaching, so
      // parent must be non-null whenever attachToParent is true.
      View root = inflater.inflate(R.layout.page_edit_first_level_menu_frame, parent, false);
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
