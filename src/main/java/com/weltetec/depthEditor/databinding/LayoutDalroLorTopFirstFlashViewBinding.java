/*
 * Binds a panel layout and exposes twenty-five of its child views as typed final fields:
 * containers, a horizontal scroller, eleven image views, four linear layouts and eight text views.
 * Both inflate overloads inflate the layout and hand the root to bind. bind looks up every child
 * by id in a fixed order and passes them, in the same order, to the private constructor. The first
 * id that finds no view stops the lookups, and that id is reported by its resource name. No
 * binding is ever created with a null field.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutDalroLorTopFirstFlashViewBinding implements ViewBinding {
  /**
   * This is the same view that was passed to bind. Because bind casts it, the root element of the
   * layout must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTopFlashPanel;

  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  /**
   * Most image views have a text view with the matching suffix, such as ivAutoFlash and
   * tvAutoFlash. ivBrightDigitalLimf, ivLimf2 and ivClose have no text partner.
   */
  @NonNull
  public final ImageView ivAutoFlash;

  @NonNull
  public final ImageView ivBrightDigitalFlash;

  @NonNull
  public final ImageView ivBrightDigitalLimf;

  @NonNull
  public final ImageView ivBrightFlash;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCloseFlash;

  @NonNull
  public final ImageView ivDarkDigitalFlash;

  @NonNull
  public final ImageView ivLimf2;

  @NonNull
  public final ImageView ivNightFlash;

  @NonNull
  public final ImageView ivStandardFlash;

  @NonNull
  public final ImageView ivTorchFlash;

  /**
   * Only three entries, BrightDigitalFlash, DarkDigitalFlash and TorchFlash, get a LinearLayout
   * field of their own. llContainer is bound separately.
   */
  @NonNull
  public final LinearLayout llBrightDigitalFlash;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llDarkDigitalFlash;

  @NonNull
  public final LinearLayout llTorchFlash;

  @NonNull
  public final AppUIRegularTextView tvAutoFlash;

  @NonNull
  public final AppUIRegularTextView tvBrightDigitalFlash;

  @NonNull
  public final AppUIRegularTextView tvBrightFlash;

  @NonNull
  public final AppUIRegularTextView tvCloseFlash;

  @NonNull
  public final AppUIRegularTextView tvDarkDigitalFlash;

  @NonNull
  public final AppUIRegularTextView tvNightFlash;

  @NonNull
  public final AppUIRegularTextView tvStandardFlash;

  @NonNull
  public final AppUIRegularTextView tvTorchFlash;

  /**
   * The constructor takes twenty-six arguments, many of which share a type. Swapping two ImageView
   * or two text-view arguments here or in the call in bind still compiles but silently assigns
   * views to the wrong fields, so the two orders must be kept identical.
   */
  private LayoutDalroLorTopFirstFlashViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTopFlashPanel,
      @NonNull HorizontalScrollView horizontalScrollView, @NonNull ImageView ivAutoFlash,
      @NonNull ImageView ivBrightDigitalFlash, @NonNull ImageView ivBrightDigitalLimf,
      @NonNull ImageView ivBrightFlash, @NonNull ImageView ivClose,
      @NonNull ImageView ivCloseFlash, @NonNull ImageView ivDarkDigitalFlash,
      @NonNull ImageView ivLimf2, @NonNull ImageView ivNightFlash,
      @NonNull ImageView ivStandardFlash, @NonNull ImageView ivTorchFlash,
      @NonNull LinearLayout llBrightDigitalFlash, @NonNull LinearLayout llContainer,
      @NonNull LinearLayout llDarkDigitalFlash, @NonNull LinearLayout llTorchFlash,
      @NonNull AppUIRegularTextView tvAutoFlash, @NonNull AppUIRegularTextView tvBrightDigitalFlash,
      @NonNull AppUIRegularTextView tvBrightFlash, @NonNull AppUIRegularTextView tvCloseFlash,
      @NonNull AppUIRegularTextView tvDarkDigitalFlash,
      @NonNull AppUIRegularTextView tvNightFlash, @NonNull AppUIRegularTextView tvStandardFlash,
      @NonNull AppUIRegularTextView tvTorchFlash) {
    this.rootView = rootView;
    this.clTopFlashPanel = clTopFlashPanel;
    this.horizontalScrollView = horizontalScrollView;
    this.ivAutoFlash = ivAutoFlash;
    this.ivBrightDigitalFlash = ivBrightDigitalFlash;
    this.ivBrightDigitalLimf = ivBrightDigitalLimf;
    this.ivBrightFlash = ivBrightFlash;
    this.ivClose = ivClose;
    this.ivCloseFlash = ivCloseFlash;
    this.ivDarkDigitalFlash = ivDarkDigitalFlash;
    this.ivLimf2 = ivLimf2;
    this.ivNightFlash = ivNightFlash;
    this.ivStandardFlash = ivStandardFlash;
    this.ivTorchFlash = ivTorchFlash;
    this.llBrightDigitalFlash = llBrightDigitalFlash;
    this.llContainer = llContainer;
    this.llDarkDigitalFlash = llDarkDigitalFlash;
    this.llTorchFlash = llTorchFlash;
    this.tvAutoFlash = tvAutoFlash;
    this.tvBrightDigitalFlash = tvBrightDigitalFlash;
    this.tvBrightFlash = tvBrightFlash;
    this.tvCloseFlash = tvCloseFlash;
    this.tvDarkDigitalFlash = tvDarkDigitalFlash;
    this.tvNightFlash = tvNightFlash;
    this.tvStandardFlash = tvStandardFlash;
    this.tvTorchFlash = tvTorchFlash;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDalroLorTopFirstFlashViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDalroLorTopFirstFlashViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent without attaching, so the inflater can build layout
    // params from parent while bind still receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.layout_dslr_camera_top_first_flash_view, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDalroLorTopFirstFlashViewBinding bind(@NonNull View rootView) {
    // Each lookup writes its id here before searching, so after an early break this holds the id
    // of the lookup that failed.
    int id;
    // A break from any null check below leaves this labeled block and skips the constructor. Only
    // a run in which all twenty-five lookups succeed reaches the return.
    missingId: {
      // The ids in this layout are written in two styles, camelCase and snake_case. Each constant
      // must match the id declared in the layout exactly, so renaming one on either side breaks
      // the lookup.
      id = R.id.clTopFlashPanel;
      ConstraintLayout clTopFlashPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clTopFlashPanel == null) {
        break missingId;
      }

      id = R.id.horizontal_scroll_view;
      // A child that carries this id but is not a HorizontalScrollView fails the cast with a
      // ClassCastException rather than producing the missing-view message.
      HorizontalScrollView horizontalScrollView = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      id = R.id.ivAutoFlash;
      ImageView ivAutoFlash = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAutoFlash == null) {
        break missingId;
      }

      id = R.id.iv_bright_digital_flash;
      ImageView ivBrightDigitalFlash = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBrightDigitalFlash == null) {
        break missingId;
      }

      id = R.id.iv_bright_digital_limf;
      ImageView ivBrightDigitalLimf = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBrightDigitalLimf == null) {
        break missingId;
      }

      id = R.id.ivBrightFlash;
      ImageView ivBrightFlash = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBrightFlash == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivCloseFlash;
      ImageView ivCloseFlash = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCloseFlash == null) {
        break missingId;
      }

      id = R.id.iv_dark_digital_flash;
      ImageView ivDarkDigitalFlash = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDarkDigitalFlash == null) {
        break missingId;
      }

      id = R.id.ivLimf2;
      ImageView ivLimf2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLimf2 == null) {
        break missingId;
      }

      id = R.id.ivNightFlash;
      ImageView ivNightFlash = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNightFlash == null) {
        break missingId;
      }

      id = R.id.ivStandardFlash;
      ImageView ivStandardFlash = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivStandardFlash == null) {
        break missingId;
      }

      id = R.id.ivTorchFlash;
      ImageView ivTorchFlash = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTorchFlash == null) {
        break missingId;
      }

      id = R.id.ll_bright_digital_flash;
      LinearLayout llBrightDigitalFlash = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBrightDigitalFlash == null) {
        break missingId;
      }

      id = R.id.llContainer;
      LinearLayout llContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.ll_dark_digital_flash;
      LinearLayout llDarkDigitalFlash = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llDarkDigitalFlash == null) {
        break missingId;
      }

      id = R.id.llTorchFlash;
      LinearLayout llTorchFlash = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTorchFlash == null) {
        break missingId;
      }

      // The eight text views are checked from here on. Because the lookups run in order, a layout
      // missing only tvTorchFlash still runs all twenty-four earlier lookups before failing.
      id = R.id.tvAutoFlash;
      AppUIRegularTextView tvAutoFlash = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAutoFlash == null) {
        break missingId;
      }

      id = R.id.tv_bright_digital_flash;
      AppUIRegularTextView tvBrightDigitalFlash = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBrightDigitalFlash == null) {
        break missingId;
      }

      id = R.id.tvBrightFlash;
      AppUIRegularTextView tvBrightFlash = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBrightFlash == null) {
        break missingId;
      }

      id = R.id.tvCloseFlash;
      AppUIRegularTextView tvCloseFlash = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCloseFlash == null) {
        break missingId;
      }

      id = R.id.tv_dark_digital_flash;
      AppUIRegularTextView tvDarkDigitalFlash = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDarkDigitalFlash == null) {
        break missingId;
      }

      id = R.id.tvNightFlash;
      AppUIRegularTextView tvNightFlash = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNightFlash == null) {
        break missingId;
      }

      id = R.id.tvStandardFlash;
      AppUIRegularTextView tvStandardFlash = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStandardFlash == null) {
        break missingId;
      }

      // This is the last lookup. Once it succeeds, every local variable passed to the constructor
      // is non-null.
      id = R.id.tvTorchFlash;
      AppUIRegularTextView tvTorchFlash = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTorchFlash == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order exactly. The root cast requires the
      // view given to bind to be a ConstraintLayout.
      return new LayoutDalroLorTopFirstFlashViewBinding((ConstraintLayout) rootView,
          clTopFlashPanel, horizontalScrollView, ivAutoFlash, ivBrightDigitalFlash,
          ivBrightDigitalLimf, ivBrightFlash, ivClose, ivCloseFlash, ivDarkDigitalFlash, ivLimf2,
          ivNightFlash, ivStandardFlash, ivTorchFlash, llBrightDigitalFlash, llContainer,
          llDarkDigitalFlash, llTorchFlash, tvAutoFlash, tvBrightDigitalFlash, tvBrightFlash,
          tvCloseFlash, tvDarkDigitalFlash, tvNightFlash, tvStandardFlash, tvTorchFlash);
    }
    // Example: if every view up to ivStandardFlash is found but ivTorchFlash is not, id still
    // holds the ivTorchFlash id. Its full resource name, made of package, type and entry, is what
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message naming the first missing id is handed to NullChecks.throwNullPointer.
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
