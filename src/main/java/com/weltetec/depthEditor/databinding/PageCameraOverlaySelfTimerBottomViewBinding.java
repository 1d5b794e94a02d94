/*
 * Binds the self-timer bottom overlay layout, exposing its root ConstraintLayout and fourteen
 * required descendant views as final fields. The descendants include a white-balance group, a
 * guideline, images, linear rows and medium-weight text views. Both inflate overloads end in bind,
 * which looks up every id in the same order the fields are declared. The binding is constructed
 * only after all fourteen lookups succeed. A single absent view stops the chain at the first gap,
 * and its resource name is reported instead of a partly filled binding being returned.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIMediumTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageCameraOverlaySelfTimerBottomViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * clWb is a nested ConstraintLayout found among the root's descendants, so it is a different
   * object from the root that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clWb;

  /**
   * Guideline is a ConstraintLayout helper view, but it is still a View with an id, so bind finds
   * it the same way as the visible children.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final ImageView ivWbAutoLogo;

  @NonNull
  public final ImageView ivWbMode;

  @NonNull
  public final LinearLayout llNumber;

  @NonNull
  public final LinearLayout llSpeed;

  @NonNull
  public final LinearLayout llTimer;

  @NonNull
  public final LinearLayout llWbTitle;

  @NonNull
  public final RelativeLayout rlWbTopTitle;

  /**
   * The five text fields share the AppUIMediumTextView type, so each id in the layout must be
   * inflated as that class for the lookup result to fit.
   */
  @NonNull
  public final AppUIMediumTextView tvAwbNumber;

  @NonNull
  public final AppUIMediumTextView tvNumberValue;

  @NonNull
  public final AppUIMediumTextView tvSpeedValue;

  @NonNull
  public final AppUIMediumTextView tvTimerValue;

  @NonNull
  public final AppUIMediumTextView tvWhiteBalance;

  private PageCameraOverlaySelfTimerBottomViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clWb, @NonNull Guideline guideline1,
      @NonNull ImageView ivWbAutoLogo, @NonNull ImageView ivWbMode, @NonNull LinearLayout llNumber,
      @NonNull LinearLayout llSpeed, @NonNull LinearLayout llTimer, @NonNull LinearLayout llWbTitle,
      @NonNull RelativeLayout rlWbTopTitle, @NonNull AppUIMediumTextView tvAwbNumber,
      @NonNull AppUIMediumTextView tvNumberValue, @NonNull AppUIMediumTextView tvSpeedValue,
      @NonNull AppUIMediumTextView tvTimerValue, @NonNull AppUIMediumTextView tvWhiteBalance) {
    this.rootView = rootView;
    this.clWb = clWb;
    this.guideline1 = guideline1;
    this.ivWbAutoLogo = ivWbAutoLogo;
    this.ivWbMode = ivWbMode;
    this.llNumber = llNumber;
    this.llSpeed = llSpeed;
    this.llTimer = llTimer;
    this.llWbTitle = llWbTitle;
    this.rlWbTopTitle = rlWbTopTitle;
    this.tvAwbNumber = tvAwbNumber;
    this.tvNumberValue = tvNumberValue;
    this.tvSpeedValue = tvSpeedValue;
    this.tvTimerValue = tvTimerValue;
    this.tvWhiteBalance = tvWhiteBalance;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageCameraOverlaySelfTimerBottomViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root carries no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageCameraOverlaySelfTimerBottomViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_camera_overlay_self_timer_bottom_view, parent, false);
    // The inflater never attaches the view itself; parent supplies only layout params and receives
    // the view here. It must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageCameraOverlaySelfTimerBottomViewBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after any break it still names the lookup that
    // failed.
    int id;
    missingId: {
      // Checks run top to bottom. For example, if tv_speed_value and tv_white_balance are both
      // missing, the chain stops at tv_speed_value, the twelfth lookup, and that name is reported.
      id = R.id.cl_wb;
      ConstraintLayout clWb = ViewBindings.findChildViewById(rootView, id);
      if (clWb == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.iv_wb_auto_logo;
      ImageView ivWbAutoLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivWbAutoLogo == null) {
        break missingId;
      }

      id = R.id.iv_wb_mode;
      ImageView ivWbMode = ViewBindings.findChildViewById(rootView, id);
      if (ivWbMode == null) {
        break missingId;
      }

      id = R.id.ll_number;
      LinearLayout llNumber = ViewBindings.findChildViewById(rootView, id);
      if (llNumber == null) {
        break missingId;
      }

      id = R.id.ll_speed;
      LinearLayout llSpeed = ViewBindings.findChildViewById(rootView, id);
      if (llSpeed == null) {
        break missingId;
      }

      id = R.id.ll_timer;
      LinearLayout llTimer = ViewBindings.findChildViewById(rootView, id);
      if (llTimer == null) {
        break missingId;
      }

      id = R.id.ll_wb_title;
      LinearLayout llWbTitle = ViewBindings.findChildViewById(rootView, id);
      if (llWbTitle == null) {
        break missingId;
      }

      id = R.id.rl_wb_top_title;
      RelativeLayout rlWbTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlWbTopTitle == null) {
        break missingId;
      }

      id = R.id.tv_awb_number;
      AppUIMediumTextView tvAwbNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvAwbNumber == null) {
        break missingId;
      }

      id = R.id.tv_number_value;
      AppUIMediumTextView tvNumberValue = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberValue == null) {
        break missingId;
      }

      id = R.id.tv_speed_value;
      AppUIMediumTextView tvSpeedValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedValue == null) {
        break missingId;
      }

      id = R.id.tv_timer_value;
      AppUIMediumTextView tvTimerValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTimerValue == null) {
        break missingId;
      }

      id = R.id.tv_white_balance;
      AppUIMediumTextView tvWhiteBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvWhiteBalance == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null. The cast requires the layout
      // root to be a ConstraintLayout.
      return new PageCameraOverlaySelfTimerBottomViewBinding((ConstraintLayout) rootView, clWb,
          guideline1, ivWbAutoLogo, ivWbMode, llNumber, llSpeed, llTimer, llWbTitle, rlWbTopTitle,
          tvAwbNumber, tvNumberValue, tvSpeedValue, tvTimerValue, tvWhiteBalance);
    }
    // Builds a message such as "Missing required view with ID: package:id/cl_wb" from the id left
    // over by the break.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
