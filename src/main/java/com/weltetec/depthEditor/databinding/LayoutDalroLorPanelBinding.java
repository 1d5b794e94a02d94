/*
 * Wraps an inflated panel layout so callers can reach its thirteen child views as typed final
 * fields instead of looking each one up again. Both inflate overloads inflate the layout and pass
 * its root to bind. bind can also be called directly on a view inflated elsewhere. It looks each
 * child up by id in a fixed order and passes all of them to the private constructor. If any child
 * is absent, no binding is built and the id of the first absent child is reported by name. Once
 * built, the object holds no other state and never changes.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.camera.view.CameraLiveLoadingCircleView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutDalroLorPanelBinding implements ViewBinding {
  /**
   * This is the same view object that was passed to bind. It is cast there, so the root element of
   * the bound layout must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ConstraintLayout clCounts;

  @NonNull
  public final ConstraintLayout clManualMode;

  @NonNull
  public final Guideline guidelineCount;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivColorPanel;

  @NonNull
  public final ImageView ivShoot;

  @NonNull
  public final ImageView ivShutterStyle;

  @NonNull
  public final RecyclerView rvCamera;

  @NonNull
  public final RecyclerView rvLens;

  @NonNull
  public final AppUISemiBoldTextView tvCounts;

  @NonNull
  public final CameraLiveLoadingCircleView vLiveLoadingBtn;

  /**
   * The constructor is private so that instances come only from bind, which has already checked
   * that every argument is non-null before it gets here.
   */
  private LayoutDalroLorPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout clContainer,
      @NonNull ConstraintLayout clCounts, @NonNull ConstraintLayout clManualMode,
      @NonNull Guideline guidelineCount, @NonNull ImageView ivBack, @NonNull ImageView ivColorPanel,
      @NonNull ImageView ivShoot, @NonNull ImageView ivShutterStyle,
      @NonNull RecyclerView rvCamera, @NonNull RecyclerView rvLens,
      @NonNull AppUISemiBoldTextView tvCounts, @NonNull CameraLiveLoadingCircleView vLiveLoadingBtn) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.clContainer = clContainer;
    this.clCounts = clCounts;
    this.clManualMode = clManualMode;
    this.guidelineCount = guidelineCount;
    this.ivBack = ivBack;
    this.ivColorPanel = ivColorPanel;
    this.ivShoot = ivShoot;
    this.ivShutterStyle = ivShutterStyle;
    this.rvCamera = rvCamera;
    this.rvLens = rvLens;
    this.tvCounts = tvCounts;
    this.vLiveLoadingBtn = vLiveLoadingBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDalroLorPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build layout params for the root, so the caller must
    // supply them when it adds the returned root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDalroLorPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from the
    // parent without adding the view. Attaching by hand below means bind always receives the
    // layout root itself and never the parent.
    View root = inflater.inflate(R.layout.layout_dslr_camera_panel, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDalroLorPanelBinding bind(@NonNull View rootView) {
    // Each lookup stores its id here before searching. If the block is left early, this therefore
    // holds the id of the first view that was not found.
    int id;
    // Any break out of this labeled block skips the constructor and falls through to the error
    // path. Reaching the return at the end of the block is the only way a binding is produced.
    missingId: {
      id = R.id.cl_bottom;
      // A child that has this id but is a different view type fails this cast with a
      // ClassCastException, not with the missing-view message.
      ConstraintLayout clBottom = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.cl_container;
      ConstraintLayout clContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.cl_counts;
      ConstraintLayout clCounts = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clCounts == null) {
        break missingId;
      }

      id = R.id.cl_manual_mode;
      ConstraintLayout clManualMode = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clManualMode == null) {
        break missingId;
      }

      id = R.id.guideline_count;
      Guideline guidelineCount = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineCount == null) {
        break missingId;
      }

      // This id comes from com.prilaren.hpe.R, not from the app's R class. The child in this
      // layout must carry that resource id.
      id = com.prilaren.hpe.R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_color_panel;
      ImageView ivColorPanel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivColorPanel == null) {
        break missingId;
      }

      id = R.id.iv_shoot;
      ImageView ivShoot = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivShoot == null) {
        break missingId;
      }

      id = R.id.iv_shutter_style;
      ImageView ivShutterStyle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivShutterStyle == null) {
        break missingId;
      }

      id = R.id.rv_camera;
      RecyclerView rvCamera = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvCamera == null) {
        break missingId;
      }

      id = R.id.rv_lens;
      RecyclerView rvLens = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvLens == null) {
        break missingId;
      }

      id = R.id.tv_counts;
      AppUISemiBoldTextView tvCounts = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCounts == null) {
        break missingId;
      }

      id = R.id.v_live_loading_btn;
      CameraLiveLoadingCircleView vLiveLoadingBtn = (CameraLiveLoadingCircleView) ViewBindings.findChildViewById(rootView, id);
      if (vLiveLoadingBtn == null) {
        break missingId;
      }

      // Casting the root requires the view given to bind to be a ConstraintLayout. Arguments are
      // passed in the constructor's parameter order.
      return new LayoutDalroLorPanelBinding((ConstraintLayout) rootView, clBottom, clContainer,
          clCounts, clManualMode, guidelineCount, ivBack, ivColorPanel, ivShoot, ivShutterStyle,
          rvCamera, rvLens, tvCounts, vLiveLoadingBtn);
    }
    // Example: if cl_bottom and cl_container are found but cl_counts is not, id still holds the
    // cl_counts id. Its full resource name, made of package, type and entry, is the name that goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message naming the missing id is handed to NullChecks.throwNullPointer.
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
