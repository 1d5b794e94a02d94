/*
 * Caches the nineteen child views of the page_edit_new_user_tips layout: nine ConstraintLayouts,
 * three ImageViews, one text view and six plain Views under a ConstraintLayout root. inflate
 * creates the layout and passes its root to bind; bind looks up each id in declaration order and
 * stops at the first one it cannot find, throwing with that id's resource name. A binding is
 * therefore either complete or never created, and it holds nothing beyond these final references.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

/**
 * Its public fields are final and non-null, so callers can read them without checks once they hold
 * an instance.
 */
public final class PageEditNewUserTipsBinding implements ViewBinding {
  /**
   * Same object as the View given to bind, narrowed to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clApertureArea;

  @NonNull
  public final ConstraintLayout clApertureTips;

  @NonNull
  public final ConstraintLayout clBackTips;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ConstraintLayout clSolvoVexTips;

  @NonNull
  public final ConstraintLayout clTuneTabTips;

  @NonNull
  public final ConstraintLayout clWelcomeMask;

  @NonNull
  public final ConstraintLayout clWelcomeMaskContainer;

  @NonNull
  public final ImageView ivApertureCircle;

  /**
   * Declared as ConstraintLayout, so the element with id iv_aperture_container must be a
   * ConstraintLayout; otherwise bind fails with ClassCastException when assigning the lookup
   * result.
   */
  @NonNull
  public final ConstraintLayout ivApertureContainer;

  @NonNull
  public final ImageView ivApertureShadow;

  @NonNull
  public final ImageView ivWelcome;

  /**
   * Plain View, so any view class in the layout with this id satisfies the lookup.
   */
  @NonNull
  public final View scrollSizeRuler;

  @NonNull
  public final AppUIRegularTextView tvWelcome1;

  @NonNull
  public final View vBack;

  @NonNull
  public final View vClickEventInterceptor;

  @NonNull
  public final View vSolvoVex;

  @NonNull
  public final View vSolvoVexBtn;

  @NonNull
  public final View vTune;

  /**
   * The argument order must match the order bind passes values in; many arguments share a type, so
   * a swap would still compile and wire the wrong views to the fields.
   */
  private PageEditNewUserTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clApertureArea, @NonNull ConstraintLayout clApertureTips,
      @NonNull ConstraintLayout clBackTips, @NonNull ConstraintLayout clContainer,
      @NonNull ConstraintLayout clSolvoVexTips, @NonNull ConstraintLayout clTuneTabTips,
      @NonNull ConstraintLayout clWelcomeMask, @NonNull ConstraintLayout clWelcomeMaskContainer,
      @NonNull ImageView ivApertureCircle, @NonNull ConstraintLayout ivApertureContainer,
      @NonNull ImageView ivApertureShadow, @NonNull ImageView ivWelcome,
      @NonNull View scrollSizeRuler, @NonNull AppUIRegularTextView tvWelcome1,
      @NonNull View vBack, @NonNull View vClickEventInterceptor, @NonNull View vSolvoVex,
      @NonNull View vSolvoVexBtn, @NonNull View vTune) {
    this.rootView = rootView;
    this.clApertureArea = clApertureArea;
    this.clApertureTips = clApertureTips;
    this.clBackTips = clBackTips;
    this.clContainer = clContainer;
    this.clSolvoVexTips = clSolvoVexTips;
    this.clTuneTabTips = clTuneTabTips;
    this.clWelcomeMask = clWelcomeMask;
    this.clWelcomeMaskContainer = clWelcomeMaskContainer;
    this.ivApertureCircle = ivApertureCircle;
    this.ivApertureContainer = ivApertureContainer;
    this.ivApertureShadow = ivApertureShadow;
    this.ivWelcome = ivWelcome;
    this.scrollSizeRuler = scrollSizeRuler;
    this.tvWelcome1 = tvWelcome1;
    this.vBack = vBack;
    this.vClickEventInterceptor = vClickEventInterceptor;
    this.vSolvoVex = vSolvoVex;
    this.vSolvoVexBtn = vSolvoVexBtn;
    this.vTune = vTune;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The result is not attached to any container; the caller adds getRoot() where it is needed.
   */
  @NonNull
  public static PageEditNewUserTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Requires a non-null parent when attachToParent is true, because addView is called on it.
   */
  @NonNull
  public static PageEditNewUserTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the return value as the layout's own root, which
    // bind expects; attaching is done by hand below.
    View root = inflater.inflate(R.layout.page_edit_new_user_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Besides NullPointerException for a missing id, a root that is not a ConstraintLayout or a view
   * of the wrong type for its field ends in ClassCastException.
   */
  @NonNull
  public static PageEditNewUserTipsBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // Example: with every id present except v_back, the first fourteen lookups succeed, id is
      // left at R.id.v_back, the exception names that id and the last four lookups are skipped.
      id = R.id.cl_aperture_area;
      ConstraintLayout clApertureArea = ViewBindings.findChildViewById(rootView, id);
      if (clApertureArea == null) {
        break missingId;
      }

      id = R.id.cl_aperture_tips;
      ConstraintLayout clApertureTips = ViewBindings.findChildViewById(rootView, id);
      if (clApertureTips == null) {
        break missingId;
      }

      id = R.id.cl_back_tips;
      ConstraintLayout clBackTips = ViewBindings.findChildViewById(rootView, id);
      if (clBackTips == null) {
        break missingId;
      }

      id = R.id.cl_container;
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      // The smart_retouch ids here and at v_smart_retouch and v_smart_retouch_btn fill the
      // SolvoVex fields, so a rename on either side must keep this pairing.
      id = R.id.cl_smart_retouch_tips;
      ConstraintLayout clSolvoVexTips = ViewBindings.findChildViewById(rootView, id);
      if (clSolvoVexTips == null) {
        break missingId;
      }

      id = R.id.cl_tune_tab_tips;
      ConstraintLayout clTuneTabTips = ViewBindings.findChildViewById(rootView, id);
      if (clTuneTabTips == null) {
        break missingId;
      }

      id = R.id.cl_welcome_mask;
      ConstraintLayout clWelcomeMask = ViewBindings.findChildViewById(rootView, id);
      if (clWelcomeMask == null) {
        break missingId;
      }

      id = R.id.cl_welcome_mask_container;
      ConstraintLayout clWelcomeMaskContainer = ViewBindings.findChildViewById(rootView, id);
      if (clWelcomeMaskContainer == null) {
        break missingId;
      }

      id = R.id.iv_aperture_circle;
      ImageView ivApertureCircle = ViewBindings.findChildViewById(rootView, id);
      if (ivApertureCircle == null) {
        break missingId;
      }

      id = R.id.iv_aperture_container;
      ConstraintLayout ivApertureContainer = ViewBindings.findChildViewById(rootView, id);
      if (ivApertureContainer == null) {
        break missingId;
      }

      id = R.id.iv_aperture_shadow;
      ImageView ivApertureShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivApertureShadow == null) {
        break missingId;
      }

      id = R.id.iv_welcome;
      ImageView ivWelcome = ViewBindings.findChildViewById(rootView, id);
      if (ivWelcome == null) {
        break missingId;
      }

      id = R.id.scroll_size_ruler;
      View scrollSizeRuler = ViewBindings.findChildViewById(rootView, id);
      if (scrollSizeRuler == null) {
        break missingId;
      }

      id = R.id.tv_welcome1;
      AppUIRegularTextView tvWelcome1 = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcome1 == null) {
        break missingId;
      }

      id = R.id.v_back;
      View vBack = ViewBindings.findChildViewById(rootView, id);
      if (vBack == null) {
        break missingId;
      }

      id = R.id.v_click_event_interceptor;
      View vClickEventInterceptor = ViewBindings.findChildViewById(rootView, id);
      if (vClickEventInterceptor == null) {
        break missingId;
      }

      id = R.id.v_smart_retouch;
      View vSolvoVex = ViewBindings.findChildViewById(rootView, id);
      if (vSolvoVex == null) {
        break missingId;
      }

      id = R.id.v_smart_retouch_btn;
      View vSolvoVexBtn = ViewBindings.findChildViewById(rootView, id);
      if (vSolvoVexBtn == null) {
        break missingId;
      }

      id = R.id.v_tune;
      View vTune = ViewBindings.findChildViewById(rootView, id);
      if (vTune == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups returned a view; the cast to ConstraintLayout
      // throws if the root is of another type.
      return new PageEditNewUserTipsBinding((ConstraintLayout) rootView, clApertureArea,
          clApertureTips, clBackTips, clContainer, clSolvoVexTips, clTuneTabTips,
          clWelcomeMask, clWelcomeMaskContainer, ivApertureCircle, ivApertureContainer,
          ivApertureShadow, ivWelcome, scrollSizeRuler, tvWelcome1, vBack, vClickEventInterceptor,
          vSolvoVex, vSolvoVexBtn, vTune);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
