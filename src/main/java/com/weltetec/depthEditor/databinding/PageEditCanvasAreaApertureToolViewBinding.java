/*
 * Binds the aperture tool overlay of the edit canvas: inflate builds the layout and hands its root
 * to bind, which finds twelve required children in a fixed order and keeps them with the
 * RelativeLayout root in final fields. The first id not found stops the search and is reported by
 * its resource name. The ids mix camelCase and snake_case names. Each lookup uses the R.id
 * constant exactly as the layout declares it, so renaming an id in the layout means changing the
 * constant used here too.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

public final class PageEditCanvasAreaApertureToolViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed RelativeLayout; the element with this id must be that class or a subclass, since bind's
   * assignment checks the type at run time and throws ClassCastException otherwise.
   */
  @NonNull
  public final RelativeLayout btnOnClickPreset;

  @NonNull
  public final FrameLayout flUnfoldOneClickPreset;

  @NonNull
  public final ImageView ivDepthModeVip;

  @NonNull
  public final ImageView ivOnClickPresetTry;

  @NonNull
  public final ImageView ivSubject;

  @NonNull
  public final ImageView ivUnfoldOneClickPreset;

  @NonNull
  public final RelativeLayout rlBreathLight;

  @NonNull
  public final RelativeLayout rlOneClickPreset;

  @NonNull
  public final RelativeLayout rlSubject;

  /**
   * tvOneClickPreset is a plain TextView while tvToast uses the project's text class; each field's
   * type must match its element in the layout for bind to succeed.
   */
  @NonNull
  public final TextView tvOneClickPreset;

  @NonNull
  public final AppUIRegularTextView tvToast;

  @NonNull
  public final View vBreathLight;

  /**
   * Only bind calls this, passing views in declaration order; several parameters share a type, so
   * a reordered call would still compile and silently swap views.
   */
  private PageEditCanvasAreaApertureToolViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout btnOnClickPreset, @NonNull FrameLayout flUnfoldOneClickPreset,
      @NonNull ImageView ivDepthModeVip, @NonNull ImageView ivOnClickPresetTry,
      @NonNull ImageView ivSubject, @NonNull ImageView ivUnfoldOneClickPreset,
      @NonNull RelativeLayout rlBreathLight, @NonNull RelativeLayout rlOneClickPreset,
      @NonNull RelativeLayout rlSubject, @NonNull TextView tvOneClickPreset,
      @NonNull AppUIRegularTextView tvToast, @NonNull View vBreathLight) {
    this.rootView = rootView;
    this.btnOnClickPreset = btnOnClickPreset;
    this.flUnfoldOneClickPreset = flUnfoldOneClickPreset;
    this.ivDepthModeVip = ivDepthModeVip;
    this.ivOnClickPresetTry = ivOnClickPresetTry;
    this.ivSubject = ivSubject;
    this.ivUnfoldOneClickPreset = ivUnfoldOneClickPreset;
    this.rlBreathLight = rlBreathLight;
    this.rlOneClickPreset = rlOneClickPreset;
    this.rlSubject = rlSubject;
    this.tvOneClickPreset = tvOneClickPreset;
    this.tvToast = tvToast;
    this.vBreathLight = vBreathLight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Builds the layout with no parent, so its root gets no layout params from a container until the
   * caller adds it somewhere.
   */
  @NonNull
  public static PageEditCanvasAreaApertureToolViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditCanvasAreaApertureToolViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the inflater returns the layout's own root rather than the
    // parent, which is what bind needs; a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.page_edit_canvas_area_aperture_tool_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order matters only for the error: with both ivSubject and tv_toast missing, the message names
   * ivSubject, since the lookups stop at the first null.
   */
  @NonNull
  public static PageEditCanvasAreaApertureToolViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnOnClickPreset;
      RelativeLayout btnOnClickPreset = ViewBindings.findChildViewById(rootView, id);
      if (btnOnClickPreset == null) {
        break missingId;
      }

      id = R.id.flUnfoldOneClickPreset;
      FrameLayout flUnfoldOneClickPreset = ViewBindings.findChildViewById(rootView, id);
      if (flUnfoldOneClickPreset == null) {
        break missingId;
      }

      id = R.id.ivDepthModeVip;
      ImageView ivDepthModeVip = ViewBindings.findChildViewById(rootView, id);
      if (ivDepthModeVip == null) {
        break missingId;
      }

      id = R.id.ivOnClickPresetTry;
      ImageView ivOnClickPresetTry = ViewBindings.findChildViewById(rootView, id);
      if (ivOnClickPresetTry == null) {
        break missingId;
      }

      id = R.id.ivSubject;
      ImageView ivSubject = ViewBindings.findChildViewById(rootView, id);
      if (ivSubject == null) {
        break missingId;
      }

      id = R.id.ivUnfoldOneClickPreset;
      ImageView ivUnfoldOneClickPreset = ViewBindings.findChildViewById(rootView, id);
      if (ivUnfoldOneClickPreset == null) {
        break missingId;
      }

      // This id is snake_case among camelCase neighbours, while the field is still named
      // rlBreathLight, so the constant and the field name differ in form.
      id = R.id.rl_breath_light;
      RelativeLayout rlBreathLight = ViewBindings.findChildViewById(rootView, id);
      if (rlBreathLight == null) {
        break missingId;
      }

      id = R.id.rlOneClickPreset;
      RelativeLayout rlOneClickPreset = ViewBindings.findChildViewById(rootView, id);
      if (rlOneClickPreset == null) {
        break missingId;
      }

      id = R.id.rlSubject;
      RelativeLayout rlSubject = ViewBindings.findChildViewById(rootView, id);
      if (rlSubject == null) {
        break missingId;
      }

      id = R.id.tvOneClickPreset;
      TextView tvOneClickPreset = ViewBindings.findChildViewById(rootView, id);
      if (tvOneClickPreset == null) {
        break missingId;
      }

      id = R.id.tv_toast;
      AppUIRegularTextView tvToast = ViewBindings.findChildViewById(rootView, id);
      if (tvToast == null) {
        break missingId;
      }

      id = R.id.v_breath_light;
      View vBreathLight = ViewBindings.findChildViewById(rootView, id);
      if (vBreathLight == null) {
        break missingId;
      }

      // Runs only when all twelve lookups succeeded; the cast of the root to RelativeLayout comes
      // last, so a root of the wrong type fails here.
      return new PageEditCanvasAreaApertureToolViewBinding((RelativeLayout) rootView,
          btnOnClickPreset, flUnfoldOneClickPreset, ivDepthModeVip, ivOnClickPresetTry, ivSubject,
          ivUnfoldOneClickPreset, rlBreathLight, rlOneClickPreset, rlSubject, tvOneClickPreset,
          tvToast, vBreathLight);
    }
    // id holds the id of the failed lookup, so the message names that view; the return null after
    // the NullChecks call is there because the compiler needs a return on this path.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
