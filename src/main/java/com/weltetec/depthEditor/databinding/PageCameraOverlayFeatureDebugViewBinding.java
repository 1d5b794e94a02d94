/*
 * Binds the fifteen required children of the camera overlay debug layout: three Buttons, six
 * SeekBars and six TextViews. inflate creates the root and hands it to bind. bind checks every
 * child in a fixed order (buttons, then seek bars, then text views) and builds the binding only
 * when all are present. On the first miss, bind passes that id's resource name to NullChecks and
 * returns null. Callers use the public final fields, and getRoot for the root.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.accordion.pro.camera.R;

import app.util.NullChecks;

public final class PageCameraOverlayFeatureDebugViewBinding implements ViewBinding {
  /**
   * The root that bind received, cast to ConstraintLayout; returned as-is by getRoot.
   */
  private final ConstraintLayout rootView;

  public final Button btnApply;

  public final Button btnClose;

  public final Button btnReset;

  /**
   * The six SeekBar fields and the six TextView fields share the suffixes OrangeL, RedL, RedS,
   * Temp, Tint and Vibrance. Nothing in this class links a bar to its text view; any syncing
   * between them happens in code that uses the binding.
   */
  public final SeekBar sbOrangeL;

  public final SeekBar sbRedL;

  public final SeekBar sbRedS;

  public final SeekBar sbTemp;

  public final SeekBar sbTint;

  public final SeekBar sbVibrance;

  /**
   * The TextViews are looked up only after all six SeekBars are found, so a missing text view is
   * reported only when every bar exists.
   */
  public final TextView tvNumberOrangeL;

  public final TextView tvNumberRedL;

  public final TextView tvNumberRedS;

  public final TextView tvNumberTemp;

  public final TextView tvNumberTint;

  public final TextView tvNumberVibrance;

  /**
   * Parameters are positional: three Buttons, then six SeekBars, then six TextViews. Swapping two
   * of the same type still compiles but mislabels the fields, so the order must match the call in
   * bind.
   */
  private PageCameraOverlayFeatureDebugViewBinding(ConstraintLayout rootView,
      Button btnApply, Button btnClose, Button btnReset,
      SeekBar sbOrangeL, SeekBar sbRedL, SeekBar sbRedS,
      SeekBar sbTemp, SeekBar sbTint, SeekBar sbVibrance,
      TextView tvNumberOrangeL, TextView tvNumberRedL,
      TextView tvNumberRedS, TextView tvNumberTemp,
      TextView tvNumberTint, TextView tvNumberVibrance) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.btnClose = btnClose;
    this.btnReset = btnReset;
    this.sbOrangeL = sbOrangeL;
    this.sbRedL = sbRedL;
    this.sbRedS = sbRedS;
    this.sbTemp = sbTemp;
    this.sbTint = sbTint;
    this.sbVibrance = sbVibrance;
    this.tvNumberOrangeL = tvNumberOrangeL;
    this.tvNumberRedL = tvNumberRedL;
    this.tvNumberRedS = tvNumberRedS;
    this.tvNumberTemp = tvNumberTemp;
    this.tvNumberTint = tvNumberTint;
    this.tvNumberVibrance = tvNumberVibrance;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PageCameraOverlayFeatureDebugViewBinding inflate(LayoutInflater inflater) {
    // Passes a null parent with false, so no addView call is made and the root has no parent.
    return inflate(inflater, null, false);
  }

  public static PageCameraOverlayFeatureDebugViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the call returns the layout root, not parent, for bind
    // to cast and search.
    View root = inflater.inflate(R.layout.page_camera_overlay_feature_debug_view, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  public static PageCameraOverlayFeatureDebugViewBinding bind(View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.btn_apply;
      Button btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      // btnClose is the only id here taken from com.prilaren.hpe.R; all the others come from the
      // camera R class.
      id = com.prilaren.hpe.R.id.btn_close;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_reset;
      Button btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      // The seek bars are checked in the order orange_l, red_l, red_s, temp, tint, vibrance; that
      // order decides which missing id is reported when several are absent.
      id = R.id.sb_orange_l;
      SeekBar sbOrangeL = ViewBindings.findChildViewById(rootView, id);
      if (sbOrangeL == null) {
        break missingId;
      }

      id = R.id.sb_red_l;
      SeekBar sbRedL = ViewBindings.findChildViewById(rootView, id);
      if (sbRedL == null) {
        break missingId;
      }

      id = R.id.sb_red_s;
      SeekBar sbRedS = ViewBindings.findChildViewById(rootView, id);
      if (sbRedS == null) {
        break missingId;
      }

      id = R.id.sb_temp;
      SeekBar sbTemp = ViewBindings.findChildViewById(rootView, id);
      if (sbTemp == null) {
        break missingId;
      }

      id = R.id.sb_tint;
      SeekBar sbTint = ViewBindings.findChildViewById(rootView, id);
      if (sbTint == null) {
        break missingId;
      }

      id = R.id.sb_vibrance;
      SeekBar sbVibrance = ViewBindings.findChildViewById(rootView, id);
      if (sbVibrance == null) {
        break missingId;
      }

      // The text views follow the same suffix order as the seek bars.
      id = R.id.tv_number_orange_l;
      TextView tvNumberOrangeL = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberOrangeL == null) {
        break missingId;
      }

      id = R.id.tv_number_red_l;
      TextView tvNumberRedL = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberRedL == null) {
        break missingId;
      }

      id = R.id.tv_number_red_s;
      TextView tvNumberRedS = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberRedS == null) {
        break missingId;
      }

      id = R.id.tv_number_temp;
      TextView tvNumberTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberTemp == null) {
        break missingId;
      }

      id = R.id.tv_number_tint;
      TextView tvNumberTint = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberTint == null) {
        break missingId;
      }

      id = R.id.tv_number_vibrance;
      TextView tvNumberVibrance = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberVibrance == null) {
        break missingId;
      }

      // All fifteen lookups have succeeded by this point, so no field of a binding from here is
      // null.
      return new PageCameraOverlayFeatureDebugViewBinding((ConstraintLayout) rootView, btnApply,
          btnClose, btnReset, sbOrangeL, sbRedL, sbRedS, sbTemp, sbTint, sbVibrance, tvNumberOrangeL,
          tvNumberRedL, tvNumberRedS, tvNumberTemp, tvNumberTint, tvNumberVibrance);
    }
    // Example: with sb_tint and tv_number_tint both missing, the block exits at sb_tint, id holds
    // R.id.sb_tint, and the message names sb_tint only.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Reached only if throwNullPointer returns normally, so callers must handle a null result.
    return null;
  }
}
