/*
 * Binds the views of the fragment_camera_area layout, including camera and focus containers, a
 * shoot cover image, a guideline and a mask view, to typed final fields. The inflate overloads
 * inflate that layout and pass it to bind. bind resolves the children in a fixed order and builds
 * the binding only when every one exists. It otherwise reports the first missing ID.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.accordion.pro.camera.R;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentCameraAreaBinding implements ViewBinding {
   private final ConstraintLayout rootView;
   public final FrameLayout cameraContainer;
   public final ImageView cameraShootCover;
   public final ConstraintLayout clCameraContainer;
   /**
    * Found among the children of the root by findChildViewById, so despite its name it is a
    * separate view from rootView.
    */
   public final ConstraintLayout clRoot;
   public final FrameLayout flFocusContainer;
   public final Guideline guideline12;
   public final View vMask;

   /**
    * The constructor is private and called only from bind after all seven lookups succeed, so no
    * field of a binding is null.
    */
   private FragmentCameraAreaBinding(ConstraintLayout rootView, FrameLayout cameraContainer, ImageView cameraShootCover, ConstraintLayout clCameraContainer, ConstraintLayout clRoot, FrameLayout flFocusContainer, Guideline guideline12, View vMask) {
      this.rootView = rootView;
      this.cameraContainer = cameraContainer;
      this.cameraShootCover = cameraShootCover;
      this.clCameraContainer = clCameraContainer;
      this.clRoot = clRoot;
      this.flFocusContainer = flFocusContainer;
      this.guideline12 = guideline12;
      this.vMask = vMask;
   }

   public static FragmentCameraAreaBinding bind(View view) {
      // Each step stores its ID before the lookup, so the failure message names the view that was
      // not found. If everything through fl_focus_container resolves but guideline12 does not, id
      // is R.id.guideline12.
      int id = R.id.camera_container;
      FrameLayout cameraContainer = (FrameLayout)ViewBindings.findChildViewById(view, R.id.camera_container);
      if (cameraContainer != null) {
         id = R.id.camera_shoot_cover;
         ImageView cameraShootCover = (ImageView)ViewBindings.findChildViewById(view, R.id.camera_shoot_cover);
         if (cameraShootCover != null) {
            id = R.id.cl_camera_container;
            ConstraintLayout clCameraContainer = (ConstraintLayout)ViewBindings.findChildViewById(view, R.id.cl_camera_container);
            if (clCameraContainer != null) {
               id = R.id.clRoot;
               ConstraintLayout clRoot = (ConstraintLayout)ViewBindings.findChildViewById(view, R.id.clRoot);
               if (clRoot != null) {
                  id = R.id.fl_focus_container;
                  FrameLayout flFocusContainer = (FrameLayout)ViewBindings.findChildViewById(view, R.id.fl_focus_container);
                  if (flFocusContainer != null) {
                     id = R.id.guideline12;
                     Guideline guideline12 = (Guideline)ViewBindings.findChildViewById(view, R.id.guideline12);
                     if (guideline12 != null) {
                        id = R.id.v_mask;
                        View vMask = ViewBindings.findChildViewById(view, R.id.v_mask);
                        if (vMask != null) {
                           // Casting view to ConstraintLayout makes a ConstraintLayout root a
                           // precondition of bind.
                           return new FragmentCameraAreaBinding((ConstraintLayout)view, cameraContainer, cameraShootCover, clCameraContainer, clRoot, flFocusContainer, guideline12, vMask);
                        }
                     }
                  }
               }
            }
         }
      }

      // Reports the first required view that the layout lacks.
      NullChecks.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
      return null;
   }

   public static FragmentCameraAreaBinding inflate(LayoutInflater inflater) {
      // Without a parent the root has no parent layout params and is not attached anywhere.
      return inflate(inflater, null, false);
   }

   public static FragmentCameraAreaBinding inflate(LayoutInflater inflater, ViewGroup group, boolean attachToParent) {
      // attachToRoot is false so group only contributes layout params; attaching happens below,
      // when asked.
      View view = inflater.inflate(R.layout.fragment_camera_area, group, false);
      if (attachToParent) {
         // When attachToParent is true, group must be non-null or this call fails.
         group.addView(view);
      }

      return bind(view);
   }

   @Override
   public ConstraintLayout getRoot() {
      return this.rootView;
   }
}
