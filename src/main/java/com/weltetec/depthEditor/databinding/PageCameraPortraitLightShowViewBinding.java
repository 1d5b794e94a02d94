/*
 * Binds the four children of the portrait light display layout, under a RelativeLayout root, into
 * typed final fields. Inflating passes the root to bind, which checks each child in order and
 * reports the first missing id. A binding is built only when all four exist.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.accordion.pro.camera.R;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 说明: [摄影] 人像光效的展示
 */
public final class PageCameraPortraitLightShowViewBinding implements ViewBinding {
   private final RelativeLayout rootView;

   public final FrameLayout flThumb;

   public final ImageView ivNature;

   public final ImageView ivThumb;

   /**
    * Kept as a plain View, so bind needs no cast for it, and any view class with this id is
    * accepted.
    */
   public final View vLightSplash;

   private PageCameraPortraitLightShowViewBinding(RelativeLayout rootView,
       FrameLayout flThumb, ImageView ivNature, ImageView ivThumb,
       View vLightSplash) {
     this.rootView = rootView;
     this.flThumb = flThumb;
     this.ivNature = ivNature;
     this.ivThumb = ivThumb;
     this.vLightSplash = vLightSplash;
   }

   @Override
   public RelativeLayout getRoot() {
     return rootView;
   }

   public static PageCameraPortraitLightShowViewBinding inflate(LayoutInflater inflater) {
     return inflate(inflater, null, false);
   }

   public static PageCameraPortraitLightShowViewBinding inflate(LayoutInflater inflater,
       ViewGroup parent, boolean attachToParent) {
     // The parent is used only for layout parameters and attaching is done next, so bind always
     // gets the inflated root; attachToParent set to true requires a non-null parent.
     View root = inflater.inflate(R.layout.page_camera_portrait_light_show_view, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   public static PageCameraPortraitLightShowViewBinding bind(View rootView) {
     // Leaves the block with the id of the first view that is missing.
     int id;
     // If ivThumb is missing, flThumb and ivNature pass, id becomes R.id.ivThumb, and vLightSplash
     // is never looked up.
     missingId: {
       id = R.id.flThumb;
       FrameLayout flThumb = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
       if (flThumb == null) {
         break missingId;
       }

       id = R.id.ivNature;
       ImageView ivNature = (ImageView) ViewBindings.findChildViewById(rootView, id);
       if (ivNature == null) {
         break missingId;
       }

       id = R.id.ivThumb;
       ImageView ivThumb = (ImageView) ViewBindings.findChildViewById(rootView, id);
       if (ivThumb == null) {
         break missingId;
       }

       id = R.id.vLightSplash;
       View vLightSplash = ViewBindings.findChildViewById(rootView, id);
       if (vLightSplash == null) {
         break missingId;
       }

       return new PageCameraPortraitLightShowViewBinding((RelativeLayout) rootView, flThumb,
           ivNature, ivThumb, vLightSplash);
     }
     String missingId = rootView.getResources().getResourceName(id);
     NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
     // Reached only when the preceding call returns, giving the caller null.
     return null;
   }
}
