/*
 * Binds the two required children of R.layout.recycle_item_camera_preset_group, a group-name label
 * and a plain View, to public fields under a LinearLayout root. inflate inflates the layout and
 * defers to bind. bind checks tv_group_name and then v_point, and builds the instance only if both
 * exist; otherwise the first missing id is reported by name.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

@SuppressWarnings("all")
public final class RecycleItemBraviNorGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppUIRegularTextView tvGroupName;

  @NonNull
  public final View vPoint;

  private RecycleItemBraviNorGroupBinding(@NonNull LinearLayout rootView,
      @NonNull AppUIRegularTextView tvGroupName, @NonNull View vPoint) {
    this.rootView = rootView;
    this.tvGroupName = tvGroupName;
    this.vPoint = vPoint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecycleItemBraviNorGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecycleItemBraviNorGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent-based layout params. The
    // addView below does the attaching, so a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.recycle_item_camera_preset_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecycleItemBraviNorGroupBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a miss can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_group_name;
      AppUIRegularTextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.v_point;
      View vPoint = ViewBindings.findChildViewById(rootView, id);
      if (vPoint == null) {
        break missingId;
      }

      return new RecycleItemBraviNorGroupBinding((LinearLayout) rootView, tvGroupName, vPoint);
    }
    // getResourceName converts the id into its full package:type/entry name, so a missing v_point
    // yields a message ending in id/v_point.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
