/*
 * Gives typed access to the two image buttons and the ViewPager2 of the
 * page_edit_new_lens_param_introduce_view layout. inflate builds the layout and passes its root to
 * bind, which resolves the three children in order and fails with the first missing id, so a
 * returned binding never holds a null view.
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
import androidx.viewpager2.widget.ViewPager2;

import com.prilaren.hpe.R;

/**
 * Immutable after construction; getRoot returns the ConstraintLayout under which the children were
 * found.
 */
public final class PageEditNewLensParamIntroduceViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivNext;

  /**
   * Bound from the id vp_lens_introduce; the field name and the id name differ, so search by the
   * id when tracing it in the layout.
   */
  @NonNull
  public final ViewPager2 vpZentaRel;

  private PageEditNewLensParamIntroduceViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull ImageView ivNext,
      @NonNull ViewPager2 vpZentaRel) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivNext = ivNext;
    this.vpZentaRel = vpZentaRel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditNewLensParamIntroduceViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent together with attachToParent true throws NullPointerException at addView.
   */
  @NonNull
  public static PageEditNewLensParamIntroduceViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout id comes from com.accordion.pro.camera.R, while iv_back's id below comes from the
    // imported com.prilaren.hpe.R.
    View root = inflater.inflate(com.accordion.pro.camera.R.layout.page_edit_new_lens_param_introduce_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditNewLensParamIntroduceViewBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // Each id must exist in the R class it is read from, since this method reads from two of
      // them.
      id = com.accordion.pro.camera.R.id.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = com.accordion.pro.camera.R.id.vp_lens_introduce;
      ViewPager2 vpZentaRel = ViewBindings.findChildViewById(rootView, id);
      if (vpZentaRel == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout.
      return new PageEditNewLensParamIntroduceViewBinding((ConstraintLayout) rootView, ivBack,
          ivNext, vpZentaRel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
