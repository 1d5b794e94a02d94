/*
 * Collects the children of the portrait color panel layout into typed final fields, so callers
 * reach each view without searching the tree again. Both inflate overloads build the view tree and
 * pass its root to bind. bind looks up eight children in a fixed order and stops at the first one
 * it cannot find. Only when all eight are found does bind call the private constructor, so every
 * public field of a returned instance is non-null.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.camera.view.GradientSliderView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 说明: [摄影]人像色彩调节
 */
public final class PageCameraPortraitColorPanelViewBinding implements ViewBinding {
   /**
    * Typed as ConstraintLayout because bind casts the root to that class; a layout with a
    * different root class fails there with ClassCastException.
    */
   private final ConstraintLayout rootView;

   public final FrameLayout btnFold;

   public final Guideline guideline;

   public final LinearLayout rlColorPanel;

   public final RelativeLayout rlContainer;

   public final RecyclerView rvColor;

   public final GradientSliderView sbColor;

   public final GradientSliderView sbSaturation;

   public final GradientSliderView sbScreen;

   private PageCameraPortraitColorPanelViewBinding(ConstraintLayout rootView,
       FrameLayout btnFold, Guideline guideline,
       LinearLayout rlColorPanel, RelativeLayout rlContainer,
       RecyclerView rvColor, GradientSliderView sbColor,
       GradientSliderView sbSaturation, GradientSliderView sbScreen) {
     this.rootView = rootView;
     this.btnFold = btnFold;
     this.guideline = guideline;
     this.rlColorPanel = rlColorPanel;
     this.rlContainer = rlContainer;
     this.rvColor = rvColor;
     this.sbColor = sbColor;
     this.sbSaturation = sbSaturation;
     this.sbScreen = sbScreen;
   }

   @Override
   public ConstraintLayout getRoot() {
     return rootView;
   }

   public static PageCameraPortraitColorPanelViewBinding inflate(
       LayoutInflater inflater) {
     // With a null parent, the inflated root has no parent to resolve its layout parameters
     // against, and it stays detached.
     return inflate(inflater, null, false);
   }

   public static PageCameraPortraitColorPanelViewBinding inflate(
       LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
     // The parent is handed to the inflater only for layout parameters and attaching happens
     // below; if attachToParent is true and the parent is null, addView fails.
     View root = inflater.inflate(R.layout.page_camera_portrait_color_panel_view, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   public static PageCameraPortraitColorPanelViewBinding bind(View rootView) {
     // Leaves the block with the id of the first view that is missing.
     int id;
     // Each found view is cast to its field type, so a view with the right id but a different
     // class raises ClassCastException instead of reaching a break. For example, if rvColor is
     // absent, btnFold through rlContainer pass, id becomes R.id.rvColor, and the three slider
     // lookups never run.
     missingId: {
       id = R.id.btnFold;
       FrameLayout btnFold = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
       if (btnFold == null) {
         break missingId;
       }

       id = R.id.guideline;
       Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
       if (guideline == null) {
         break missingId;
       }

       id = R.id.rlColorPanel;
       LinearLayout rlColorPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
       if (rlColorPanel == null) {
         break missingId;
       }

       id = R.id.rlContainer;
       RelativeLayout rlContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
       if (rlContainer == null) {
         break missingId;
       }

       id = R.id.rvColor;
       RecyclerView rvColor = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
       if (rvColor == null) {
         break missingId;
       }

       id = R.id.sbColor;
       GradientSliderView sbColor = (GradientSliderView) ViewBindings.findChildViewById(rootView, id);
       if (sbColor == null) {
         break missingId;
       }

       id = R.id.sbSaturation;
       GradientSliderView sbSaturation = (GradientSliderView) ViewBindings.findChildViewById(rootView, id);
       if (sbSaturation == null) {
         break missingId;
       }

       id = R.id.sbScreen;
       GradientSliderView sbScreen = (GradientSliderView) ViewBindings.findChildViewById(rootView, id);
       if (sbScreen == null) {
         break missingId;
       }

       return new PageCameraPortraitColorPanelViewBinding((ConstraintLayout) rootView, btnFold,
           guideline, rlColorPanel, rlContainer, rvColor, sbColor, sbSaturation, sbScreen);
     }
     // Converts the id to its full resource name so the message names the view instead of a raw
     // integer.
     String missingId = rootView.getResources().getResourceName(id);
     NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
     // Reached only if the call above returns, in which case the caller gets null instead of a
     // binding.
     return null;
   }
}
