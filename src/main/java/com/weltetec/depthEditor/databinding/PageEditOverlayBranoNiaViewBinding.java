/*
 * Holds typed references to the views of one inflated layout so callers reach them through fields
 * instead of repeated lookups. Either inflate overload builds the view tree and hands its root to
 * bind, which finds sixteen required children by ID and passes them with the root to the private
 * constructor. Every field is final and set once, so a binding reflects only the tree it was bound
 * to, and a second inflate or bind yields a new, separate instance.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.commonViews.ScaleImageView;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageEditOverlayBranoNiaViewBinding implements ViewBinding {
  /**
   * Root of the tree as cast by bind, kept private and exposed only through getRoot, while the
   * sixteen child fields are public.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clVip;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ScaleImageView ivPreview;

  @NonNull
  public final ImageView ivTopTitle;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final LinearLayout llResourceSwitch;

  @NonNull
  public final LinearLayout llVip;

  @NonNull
  public final RelativeLayout rlPreview;

  @NonNull
  public final RelativeLayout rlTopBar;

  @NonNull
  public final RecyclerView rvFrameGroup;

  @NonNull
  public final AppUIRegularTextView tvResourceAll;

  @NonNull
  public final AppUIRegularTextView tvResourcePro;

  @NonNull
  public final AppUIMediumTextView tvVipText;

  @NonNull
  public final View vAllUnderline;

  @NonNull
  public final View vProUnderline;

  @NonNull
  public final ViewPager2 vpFrame;

  /**
   * Private, so bind is the only way to build an instance and every argument has already passed
   * its null check; the constructor itself checks nothing.
   */
  private PageEditOverlayBranoNiaViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clVip, @NonNull ImageView ivBack,
      @NonNull ScaleImageView ivPreview, @NonNull ImageView ivTopTitle, @NonNull ImageView ivVip,
      @NonNull LinearLayout llResourceSwitch, @NonNull LinearLayout llVip,
      @NonNull RelativeLayout rlPreview, @NonNull RelativeLayout rlTopBar,
      @NonNull RecyclerView rvFrameGroup, @NonNull AppUIRegularTextView tvResourceAll,
      @NonNull AppUIRegularTextView tvResourcePro, @NonNull AppUIMediumTextView tvVipText,
      @NonNull View vAllUnderline, @NonNull View vProUnderline, @NonNull ViewPager2 vpFrame) {
    this.rootView = rootView;
    this.clVip = clVip;
    this.ivBack = ivBack;
    this.ivPreview = ivPreview;
    this.ivTopTitle = ivTopTitle;
    this.ivVip = ivVip;
    this.llResourceSwitch = llResourceSwitch;
    this.llVip = llVip;
    this.rlPreview = rlPreview;
    this.rlTopBar = rlTopBar;
    this.rvFrameGroup = rvFrameGroup;
    this.tvResourceAll = tvResourceAll;
    this.tvResourcePro = tvResourcePro;
    this.tvVipText = tvVipText;
    this.vAllUnderline = vAllUnderline;
    this.vProUnderline = vProUnderline;
    this.vpFrame = vpFrame;
  }

  /**
   * Returns the same root view that was handed to bind, typed as ConstraintLayout to narrow the
   * ViewBinding return type.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and stays detached
   * for the caller to add.
   */
  @NonNull
  public static PageEditOverlayBranoNiaViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, since parent.addView is called on it directly.
   */
  @NonNull
  public static PageEditOverlayBranoNiaViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root rather than the
    // parent; when a parent is given, the root still receives layout params generated by that
    // parent.
    View root = inflater.inflate(R.layout.page_edit_overlay_frame_shop_view, parent, false);
    // Attaching by hand after inflation keeps bind working on the layout root instead of on the
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the required views in a fixed order and stops at the first one not found; rootView
   * must be a ConstraintLayout or the final cast throws ClassCastException.
   */
  @NonNull
  public static PageEditOverlayBranoNiaViewBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID of the lookup
    // that failed.
    int id;
    // Breaking out of this block skips the constructor and falls through to the error path below;
    // the block otherwise ends only by returning.
    missingId: {
      // Each step sets id before searching, so if cl_vip and iv_back are present but iv_preview is
      // absent, the break leaves id equal to R.id.iv_preview, that name is reported, and later
      // lookups are never tried.
      id = R.id.cl_vip;
      ConstraintLayout clVip = ViewBindings.findChildViewById(rootView, id);
      if (clVip == null) {
        break missingId;
      }

      // iv_back and rl_top_bar take their IDs from a different R class than the imported one used
      // for the other fourteen lookups and the layout.
      id = com.prilaren.hpe.R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      ScaleImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.iv_top_title;
      ImageView ivTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTopTitle == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.ll_resource_switch;
      LinearLayout llResourceSwitch = ViewBindings.findChildViewById(rootView, id);
      if (llResourceSwitch == null) {
        break missingId;
      }

      id = R.id.ll_vip;
      LinearLayout llVip = ViewBindings.findChildViewById(rootView, id);
      if (llVip == null) {
        break missingId;
      }

      id = R.id.rl_preview;
      RelativeLayout rlPreview = ViewBindings.findChildViewById(rootView, id);
      if (rlPreview == null) {
        break missingId;
      }

      id = com.prilaren.hpe.R.id.rl_top_bar;
      RelativeLayout rlTopBar = ViewBindings.findChildViewById(rootView, id);
      if (rlTopBar == null) {
        break missingId;
      }

      id = R.id.rv_frame_group;
      RecyclerView rvFrameGroup = ViewBindings.findChildViewById(rootView, id);
      if (rvFrameGroup == null) {
        break missingId;
      }

      id = R.id.tv_resource_all;
      AppUIRegularTextView tvResourceAll = ViewBindings.findChildViewById(rootView, id);
      if (tvResourceAll == null) {
        break missingId;
      }

      id = R.id.tv_resource_pro;
      AppUIRegularTextView tvResourcePro = ViewBindings.findChildViewById(rootView, id);
      if (tvResourcePro == null) {
        break missingId;
      }

      id = R.id.tv_vip_text;
      AppUIMediumTextView tvVipText = ViewBindings.findChildViewById(rootView, id);
      if (tvVipText == null) {
        break missingId;
      }

      id = R.id.v_all_underline;
      View vAllUnderline = ViewBindings.findChildViewById(rootView, id);
      if (vAllUnderline == null) {
        break missingId;
      }

      id = R.id.v_pro_underline;
      View vProUnderline = ViewBindings.findChildViewById(rootView, id);
      if (vProUnderline == null) {
        break missingId;
      }

      id = R.id.vp_frame;
      ViewPager2 vpFrame = ViewBindings.findChildViewById(rootView, id);
      if (vpFrame == null) {
        break missingId;
      }

      // All sixteen lookups succeeded at this point, so the constructor gets non-null views in the
      // order of its parameters.
      return new PageEditOverlayBranoNiaViewBinding((ConstraintLayout) rootView, clVip, ivBack,
          ivPreview, ivTopTitle, ivVip, llResourceSwitch, llVip, rlPreview, rlTopBar, rvFrameGroup,
          tvResourceAll, tvResourcePro, tvVipText, vAllUnderline, vProUnderline, vpFrame);
    }
    // Converts the failing ID to its resource name for the message given to NullChecks.throwNullPointer.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Null is returned despite @NonNull, in case NullChecks.throwNullPointer does not throw.
    return null;
  }
}
