/*
 * Connects the views of the page_edit_second_level_menu_tune_flash layout to typed fields, so
 * callers can reach them without repeated id lookups. A caller either uses an inflate overload,
 * which inflates the layout and then calls bind, or calls bind directly on a view it has already
 * inflated. bind checks that all twenty-four required child views exist and have the expected
 * classes. Only then does it build the binding through the private constructor. getRoot hands back
 * the root view, which the caller places in its container.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.camera.view.CustomSeekbarView;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneHSL.GradientSeekBar;
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView;
import com.prilaren.aecommon.text.AppUILightTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds one final reference for each required view plus the root. Instances come only from bind,
 * so every field is filled once a binding exists.
 */
public final class PageEditSecondLevelMenuTuneFlashBinding implements ViewBinding {
   /**
    * Kept private and exposed only through getRoot, which is how the ViewBinding interface reaches
    * the root.
    */
   @NonNull
   private final RelativeLayout rootView;
   @NonNull
   public final AppUILightTextView btnReset;
   @NonNull
   public final FrameLayout flAdjust;
   @NonNull
   public final ImageView ivCancel;
   @NonNull
   public final ImageView ivDone;
   @NonNull
   public final ImageView ivVipIcon;
   @NonNull
   public final LinearLayout llEffect;
   @NonNull
   public final LinearLayout llEffectAndGlow;
   @NonNull
   public final LinearLayout llIntensity;
   @NonNull
   public final LinearLayout llRange;
   @NonNull
   public final LinearLayout llTemp;
   @NonNull
   public final RelativeLayout rlEffect;
   @NonNull
   public final RelativeLayout rlIntensity;
   @NonNull
   public final RelativeLayout rlRange;
   @NonNull
   public final RelativeLayout rlTemp;
   /**
    * Despite its rl prefix this field is typed LinearLayout, so the view with id rlTopBar must be
    * a LinearLayout or the cast in bind throws ClassCastException.
    */
   @NonNull
   public final LinearLayout rlTopBar;
   /**
    * rvFlash is the only RecyclerView here. rvIntensity and rvRange below are AccurateOKRuleView
    * instances despite the shared rv prefix.
    */
   @NonNull
   public final RecyclerView rvFlash;
   @NonNull
   public final AccurateOKRuleView rvIntensity;
   @NonNull
   public final AccurateOKRuleView rvRange;
   /**
    * The two sliders use different classes, CustomSeekbarView and GradientSeekBar, and each cast
    * in bind requires the matching class or a subclass.
    */
   @NonNull
   public final CustomSeekbarView seekEffect;
   @NonNull
   public final GradientSeekBar seekTemp;
   @NonNull
   public final TextView tvEffect;
   /**
    * The field keeps the spelling tvInstensity, matching the id R.id.tvInstensity used in bind.
    */
   @NonNull
   public final TextView tvInstensity;
   @NonNull
   public final TextView tvRange;
   @NonNull
   public final TextView tvTemp;

   /**
    * Private, so a binding can be made only by bind after every view has been found. The
    * constructor stores its arguments without checks of its own.
    */
   private PageEditSecondLevelMenuTuneFlashBinding(@NonNull RelativeLayout rootView, @NonNull AppUILightTextView btnReset, @NonNull FrameLayout flAdjust, @NonNull ImageView ivCancel, @NonNull ImageView ivDone, @NonNull ImageView ivVipIcon, @NonNull LinearLayout llEffect, @NonNull LinearLayout llEffectAndGlow, @NonNull LinearLayout llIntensity, @NonNull LinearLayout llRange, @NonNull LinearLayout llTemp, @NonNull RelativeLayout rlEffect, @NonNull RelativeLayout rlIntensity, @NonNull RelativeLayout rlRange, @NonNull RelativeLayout rlTemp, @NonNull LinearLayout rlTopBar, @NonNull RecyclerView rvFlash, @NonNull AccurateOKRuleView rvIntensity, @NonNull AccurateOKRuleView rvRange, @NonNull CustomSeekbarView seekEffect, @NonNull GradientSeekBar seekTemp, @NonNull TextView tvEffect, @NonNull TextView tvInstensity, @NonNull TextView tvRange, @NonNull TextView tvTemp) {
      this.rootView = rootView;
      this.btnReset = btnReset;
      this.flAdjust = flAdjust;
      this.ivCancel = ivCancel;
      this.ivDone = ivDone;
      this.ivVipIcon = ivVipIcon;
      this.llEffect = llEffect;
      this.llEffectAndGlow = llEffectAndGlow;
      this.llIntensity = llIntensity;
      this.llRange = llRange;
      this.llTemp = llTemp;
      this.rlEffect = rlEffect;
      this.rlIntensity = rlIntensity;
      this.rlRange = rlRange;
      this.rlTemp = rlTemp;
      this.rlTopBar = rlTopBar;
      this.rvFlash = rvFlash;
      this.rvIntensity = rvIntensity;
      this.rvRange = rvRange;
      this.seekEffect = seekEffect;
      this.seekTemp = seekTemp;
      this.tvEffect = tvEffect;
      this.tvInstensity = tvInstensity;
      this.tvRange = tvRange;
      this.tvTemp = tvTemp;
   }

   /**
    * Returns the same object that bind received as rootView, whose RelativeLayout type is enforced
    * by the cast in bind.
    */
   @Override
   @NonNull
   public RelativeLayout getRoot() {
      return this.rootView;
   }

   /**
    * Looks up each required child by id in a fixed order, from btnReset through tvTemp, nesting
    * each lookup inside the null check of the one before. The first lookup that returns null skips
    * all later ones, and id still holds that view's id for the message below. For example, if
    * btnReset and flAdjust are found but iv_cancel is not, the message names iv_cancel. A view
    * found under an id but of another class throws ClassCastException at its cast instead.
    */
   @NonNull
   public static PageEditSecondLevelMenuTuneFlashBinding bind(@NonNull View rootView) {
      // id is reassigned before every lookup, so whichever check fails, id names the view that was
      // missing.
      int id = R.id.btnReset;
      // ViewBindings.findChildViewById searches the views beneath rootView, so a match can sit at
      // any depth, but rootView itself is not matched.
      AppUILightTextView btnReset = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if(btnReset != null) {
         id = R.id.flAdjust;
         FrameLayout flAdjust = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
         if(flAdjust != null) {
            id = R.id.iv_cancel;
            ImageView ivCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if(ivCancel != null) {
               id = R.id.iv_done;
               ImageView ivDone = (ImageView) ViewBindings.findChildViewById(rootView, id);
               if(ivDone != null) {
                  id = R.id.iv_vip_icon;
                  ImageView ivVipIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                  if(ivVipIcon != null) {
                     id = R.id.llEffect;
                     LinearLayout llEffect = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                     if(llEffect != null) {
                        id = R.id.llEffectAndGlow;
                        LinearLayout llEffectAndGlow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                        if(llEffectAndGlow != null) {
                           id = R.id.llIntensity;
                           LinearLayout llIntensity = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                           if(llIntensity != null) {
                              id = R.id.llRange;
                              LinearLayout llRange = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                              if(llRange != null) {
                                 id = R.id.llTemp;
                                 LinearLayout llTemp = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                 if(llTemp != null) {
                                    id = R.id.rlEffect;
                                    RelativeLayout rlEffect = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                    if(rlEffect != null) {
                                       id = R.id.rlIntensity;
                                       RelativeLayout rlIntensity = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                       if(rlIntensity != null) {
                                          id = R.id.rlRange;
                                          RelativeLayout rlRange = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                          if(rlRange != null) {
                                             id = R.id.rlTemp;
                                             RelativeLayout rlTemp = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                             if(rlTemp != null) {
                                                id = R.id.rlTopBar;
                                                LinearLayout rlTopBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                if(rlTopBar != null) {
                                                   id = R.id.rv_flash;
                                                   RecyclerView rvFlash = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                                                   if(rvFlash != null) {
                                                      id = R.id.rvIntensity;
                                                      AccurateOKRuleView rvIntensity = (AccurateOKRuleView) ViewBindings.findChildViewById(rootView, id);
                                                      if(rvIntensity != null) {
                                                         id = R.id.rvRange;
                                                         AccurateOKRuleView rvRange = (AccurateOKRuleView) ViewBindings.findChildViewById(rootView, id);
                                                         if(rvRange != null) {
                                                            id = R.id.seekEffect;
                                                            CustomSeekbarView seekEffect = (CustomSeekbarView) ViewBindings.findChildViewById(rootView, id);
                                                            if(seekEffect != null) {
                                                               id = R.id.seekTemp;
                                                               GradientSeekBar seekTemp = (GradientSeekBar) ViewBindings.findChildViewById(rootView, id);
                                                               if(seekTemp != null) {
                                                                  id = R.id.tvEffect;
                                                                  TextView tvEffect = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                  if(tvEffect != null) {
                                                                     id = R.id.tvInstensity;
                                                                     TextView tvInstensity = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                     if(tvInstensity != null) {
                                                                        id = R.id.tvRange;
                                                                        TextView tvRange = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                        if(tvRange != null) {
                                                                           id = R.id.tvTemp;
                                                                           TextView tvTemp = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                           if(tvTemp != null) {
                                                                              // The root is cast to RelativeLayout only here,
                                                                              // after all lookups succeed, so a root of another
                                                                              // class throws ClassCastException even when every
                                                                              // child was found.
                                                                              return new PageEditSecondLevelMenuTuneFlashBinding((RelativeLayout)rootView, btnReset, flAdjust, ivCancel, ivDone, ivVipIcon, llEffect, llEffectAndGlow, llIntensity, llRange, llTemp, rlEffect, rlIntensity, rlRange, rlTemp, rlTopBar, rvFlash, rvIntensity, rvRange, seekEffect, seekTemp, tvEffect, tvInstensity, tvRange, tvTemp);
                                                                           }
                                                                        }
                                                                     }
                                                                  }
                                                               }
                                                            }
                                                         }
                                                      }
                                                   }
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Reached only when a lookup returned null; id is the id that failed. getResourceName throws
      // if that id has no resource entry. If NullChecks.throwNullPointer returns normally, the method returns null
      // despite its NonNull annotation.
      NullChecks.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      return null;
   }

   /**
    * Inflates with no parent, so the root is not attached and gets no layout params from a
    * container; the caller must add it itself.
    */
   @NonNull
   public static PageEditSecondLevelMenuTuneFlashBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static PageEditSecondLevelMenuTuneFlashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.page_edit_second_level_menu_tune_flash, parent, false);
      // When attachToParent is true, parent must not be null, or the addView call throws
      // NullPointerException.
      if(attachToParent) {
         // The root is attached before bind runs, so if bind then throws, root is left added to
         // parent.
         parent.addView(root);
      }

      // Throws, through bind, if the inflated layout lacks any required view or has one of the
      // wrong class.
      return bind(root);
   }
}
