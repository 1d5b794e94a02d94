/*
 * Binds the layout recycle_item_beauty_debug_params, which has a LinearLayout root, a SeekBar and
 * two AppUIRegularTextViews. Both inflate overloads inflate the layout and pass the new root to
 * bind. bind finds sb_params, tv_params_name and tv_params_progress in that order, and returns a
 * binding only if all three exist. On the first missing view, it reports that view's resource
 * name.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecycleItemBeautyDebugParamsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SeekBar sbParams;

  @NonNull
  public final AppUIRegularTextView tvParamsName;

  @NonNull
  public final AppUIRegularTextView tvParamsProgress;

  /**
   * Only bind constructs this, so the SeekBar and both text views are non-null in every instance.
   */
  private RecycleItemBeautyDebugParamsBinding(@NonNull LinearLayout rootView,
      @NonNull SeekBar sbParams, @NonNull AppUIRegularTextView tvParamsName,
      @NonNull AppUIRegularTextView tvParamsProgress) {
    this.rootView = rootView;
    this.sbParams = sbParams;
    this.tvParamsName = tvParamsName;
    this.tvParamsProgress = tvParamsProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecycleItemBeautyDebugParamsBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a standalone view with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecycleItemBeautyDebugParamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root the parent's layout params without
    // adding it. Only addView below attaches it, and that requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.recycle_item_beauty_debug_params, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecycleItemBeautyDebugParamsBinding bind(@NonNull View rootView) {
    int id;
    // id always names the lookup just attempted. If sb_params is found but tv_params_name is not,
    // the break leaves id at tv_params_name, and tv_params_progress is never searched.
    missingId: {
      id = R.id.sb_params;
      SeekBar sbParams = ViewBindings.findChildViewById(rootView, id);
      if (sbParams == null) {
        break missingId;
      }

      id = R.id.tv_params_name;
      AppUIRegularTextView tvParamsName = ViewBindings.findChildViewById(rootView, id);
      if (tvParamsName == null) {
        break missingId;
      }

      id = R.id.tv_params_progress;
      AppUIRegularTextView tvParamsProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvParamsProgress == null) {
        break missingId;
      }

      // The root must be a LinearLayout. A root of another type fails at this cast after all three
      // views have been found.
      return new RecycleItemBeautyDebugParamsBinding((LinearLayout) rootView, sbParams,
          tvParamsName, tvParamsProgress);
    }
    // The failing ID is converted to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // This return is reached only if NullChecks.throwNullPointer returns normally, and then the
    // caller receives null.
    return null;
  }
}
