/*
 * Binds the layout recycle_item_edit_bottom_tune_wb_param_item to fields for its RelativeLayout
 * root and four required children. These are a circular progress view, an icon, a RelativeLayout
 * and a text view. It has the same lookup order as the light parameter item binding but has no VIP
 * icon or progress text. Inflate creates the tree and calls bind, which resolves the children and
 * builds the binding through the private constructor.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.lens.custom.LensCustomCircleProgressView;
import com.prilaren.aecommon.text.AppUILightTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecycleItemEditBottomTuneWbParamItemBinding implements ViewBinding {
  /**
   * Returned by getRoot. Bind's cast means the layout root must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LensCustomCircleProgressView circleProgress;

  @NonNull
  public final ImageView ivParamIcon;

  @NonNull
  public final RelativeLayout rlParam;

  @NonNull
  public final AppUILightTextView tvName;

  /**
   * Only bind calls this, after all four lookups have returned non-null views.
   */
  private RecycleItemEditBottomTuneWbParamItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LensCustomCircleProgressView circleProgress, @NonNull ImageView ivParamIcon,
      @NonNull RelativeLayout rlParam, @NonNull AppUILightTextView tvName) {
    this.rootView = rootView;
    this.circleProgress = circleProgress;
    this.ivParamIcon = ivParamIcon;
    this.rlParam = rlParam;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecycleItemEditBottomTuneWbParamItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root's layout parameters are not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecycleItemEditBottomTuneWbParamItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false at this step so the layout root is returned. The following
    // addView requires parent to be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.recycle_item_edit_bottom_tune_wb_param_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecycleItemEditBottomTuneWbParamItemBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor. Id then still holds the lookup that
    // returned null, e.g. rl_param if circle_progress and iv_param_icon were found.
    missingId: {
      id = R.id.circle_progress;
      LensCustomCircleProgressView circleProgress = ViewBindings.findChildViewById(rootView, id);
      if (circleProgress == null) {
        break missingId;
      }

      id = R.id.iv_param_icon;
      ImageView ivParamIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivParamIcon == null) {
        break missingId;
      }

      id = R.id.rl_param;
      RelativeLayout rlParam = ViewBindings.findChildViewById(rootView, id);
      if (rlParam == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppUILightTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a RelativeLayout.
      return new RecycleItemEditBottomTuneWbParamItemBinding((RelativeLayout) rootView,
          circleProgress, ivParamIcon, rlParam, tvName);
    }
    // Resolves the id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Needed so the method returns on every path. It yields null only if throwNullPointer returns.
    return null;
  }
}
