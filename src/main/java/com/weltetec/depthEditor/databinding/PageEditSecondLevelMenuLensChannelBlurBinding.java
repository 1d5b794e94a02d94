/*
 * Binds the lens channel blur menu layout, whose root is a RelativeLayout holding three image
 * views, three LinearLayouts, a top bar RelativeLayout, an AccurateOKRuleView, a RecyclerView and
 * a reset text view. inflate produces the root and passes it to bind, which resolves the ten ids
 * in declaration order. bind builds the binding only if every one of the ten is found. The top bar
 * id is taken from the com.prilaren.hpe R class, while the rest use the app's R. When a lookup
 * fails, bind reports the failing id's resource name through NullChecks.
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
import androidx.recyclerview.widget.RecyclerView;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView;
import com.prilaren.aecommon.text.AppUILightTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageEditSecondLevelMenuLensChannelBlurBinding implements ViewBinding {
  /**
   * A RelativeLayout, unlike the frame edit bindings, so bind casts the passed root to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivDone;

  @NonNull
  public final ImageView ivVipIcon;

  @NonNull
  public final LinearLayout llDirectionH;

  @NonNull
  public final LinearLayout llDirectionPanel;

  @NonNull
  public final LinearLayout llDirectionV;

  @NonNull
  public final RelativeLayout rlTopBar;

  @NonNull
  public final AccurateOKRuleView ruleCustom;

  @NonNull
  public final RecyclerView rvParams;

  @NonNull
  public final AppUILightTextView tvReset;

  private PageEditSecondLevelMenuLensChannelBlurBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCancel, @NonNull ImageView ivDone, @NonNull ImageView ivVipIcon,
      @NonNull LinearLayout llDirectionH, @NonNull LinearLayout llDirectionPanel,
      @NonNull LinearLayout llDirectionV, @NonNull RelativeLayout rlTopBar,
      @NonNull AccurateOKRuleView ruleCustom, @NonNull RecyclerView rvParams,
      @NonNull AppUILightTextView tvReset) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.ivDone = ivDone;
    this.ivVipIcon = ivVipIcon;
    this.llDirectionH = llDirectionH;
    this.llDirectionPanel = llDirectionPanel;
    this.llDirectionV = llDirectionV;
    this.rlTopBar = rlTopBar;
    this.ruleCustom = ruleCustom;
    this.rvParams = rvParams;
    this.tvReset = tvReset;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditSecondLevelMenuLensChannelBlurBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach; the caller adds the returned root where it is
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditSecondLevelMenuLensChannelBlurBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Adding the root by hand after inflating with attachToRoot false keeps the returned root
    // equal to the layout's top view; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.page_edit_second_level_menu_lens_channel_blur, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditSecondLevelMenuLensChannelBlurBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before searching, so a break carries the failed id to the error
    // path; if iv_done is missing, iv_vip_icon and all later ids are never searched.
    missingId: {
      id = R.id.iv_cancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_done;
      ImageView ivDone = ViewBindings.findChildViewById(rootView, id);
      if (ivDone == null) {
        break missingId;
      }

      id = R.id.iv_vip_icon;
      ImageView ivVipIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivVipIcon == null) {
        break missingId;
      }

      id = R.id.ll_direction_h;
      LinearLayout llDirectionH = ViewBindings.findChildViewById(rootView, id);
      if (llDirectionH == null) {
        break missingId;
      }

      id = R.id.ll_direction_panel;
      LinearLayout llDirectionPanel = ViewBindings.findChildViewById(rootView, id);
      if (llDirectionPanel == null) {
        break missingId;
      }

      id = R.id.ll_direction_v;
      LinearLayout llDirectionV = ViewBindings.findChildViewById(rootView, id);
      if (llDirectionV == null) {
        break missingId;
      }

      // This id comes from the com.prilaren.hpe R class rather than the app's R. The layout must
      // give the top bar view that exact id, or bind stops here.
      id = com.prilaren.hpe.R.id.rl_top_bar;
      // The top bar is the seventh of ten lookups, so a failure here leaves rule_custom, rv_params
      // and tv_reset unsearched.
      RelativeLayout rlTopBar = ViewBindings.findChildViewById(rootView, id);
      if (rlTopBar == null) {
        break missingId;
      }

      id = R.id.rule_custom;
      AccurateOKRuleView ruleCustom = ViewBindings.findChildViewById(rootView, id);
      if (ruleCustom == null) {
        break missingId;
      }

      id = R.id.rv_params;
      RecyclerView rvParams = ViewBindings.findChildViewById(rootView, id);
      if (rvParams == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      AppUILightTextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; a root of another type throws
      // ClassCastException after all ten children were found.
      return new PageEditSecondLevelMenuLensChannelBlurBinding((RelativeLayout) rootView, ivCancel,
          ivDone, ivVipIcon, llDirectionH, llDirectionPanel, llDirectionV, rlTopBar, ruleCustom,
          rvParams, tvReset);
    }
    // getResourceName turns the failed int id into a readable name, which is appended to the fixed
    // message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
