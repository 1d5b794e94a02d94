/*
 * Binds the flash introduction overlay, exposing its root ConstraintLayout, a cancel image, a page
 * indicator, a container row and a ViewPager2. Both inflate overloads end in bind, which looks up
 * the four children in declaration order. The binding is built only when every lookup succeeds;
 * otherwise the first absent id is reported by name. Three ids come from
 * com.accordion.pro.camera.R and one from another generated R class.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.camera.view.PageIndicatorView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageCameraOverlayFlashIntroduceViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnCancel;

  /**
   * Typed as PageIndicatorView, so the view carrying indicatorView in the layout must be that
   * class or a subclass for the caller's field access to work.
   */
  @NonNull
  public final PageIndicatorView indicatorView;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final ViewPager2 viewPager;

  private PageCameraOverlayFlashIntroduceViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnCancel, @NonNull PageIndicatorView indicatorView,
      @NonNull LinearLayout llContainer, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.indicatorView = indicatorView;
    this.llContainer = llContainer;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageCameraOverlayFlashIntroduceViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent and false mean that no parent layout params are applied and the root is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageCameraOverlayFlashIntroduceViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_camera_overlay_flash_introduce_view, parent, false);
    // Attachment is done here after inflating with attachToRoot false, so parent must be non-null
    // when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageCameraOverlayFlashIntroduceViewBinding bind(@NonNull View rootView) {
    // Declared before the labeled block so that a break leaves it holding the id that was not
    // found.
    int id;
    missingId: {
      id = R.id.btnCancel;
      ImageView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.indicatorView;
      PageIndicatorView indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.llContainer;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      // This id is taken from com.prilaren.hpe.R, unlike the others, so it must resolve to the
      // same id used in the layout.
      id = com.prilaren.hpe.R.id.viewPager;
      // Because this lookup comes last, a missing viewPager is reported only when btnCancel,
      // indicatorView and llContainer were all found.
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new PageCameraOverlayFlashIntroduceViewBinding((ConstraintLayout) rootView, btnCancel,
          indicatorView, llContainer, viewPager);
    }
    // getResourceName gives a package:id/entry string, so a missing first child yields "Missing
    // required view with ID: package:id/btnCancel".
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
