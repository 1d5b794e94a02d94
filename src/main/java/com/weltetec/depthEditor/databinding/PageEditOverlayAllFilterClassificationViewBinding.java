/*
 * Binds the all-filter classification overlay layout to typed fields. inflate turns the layout
 * resource into a view tree and passes its root to bind. bind looks up fourteen required child
 * views by id in a fixed order and hands them, with the root, to the private constructor. Callers
 * either use inflate, or call bind on a root already inflated from the same layout. In both cases
 * the root must be a RelativeLayout and every listed id must exist beneath it.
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
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageEditOverlayAllFilterClassificationViewBinding implements ViewBinding {
  /**
   * Root of the inflated tree, exposed through getRoot. Callers attach or detach the whole overlay
   * through that single view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clEnjoyAll;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivTopTitle;

  @NonNull
  public final LinearLayout llResourceSwitch;

  @NonNull
  public final LinearLayout llUnlock;

  @NonNull
  public final RelativeLayout rlTopBar;

  @NonNull
  public final RecyclerView rvFilterGroupTag;

  /**
   * Despite the tv prefix this field is an ImageView. The layout's tv_discount element must
   * therefore be an ImageView or a subclass, otherwise the typed assignment in bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final ImageView tvDiscount;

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
  public final ViewPager2 vpFilterClassification;

  /**
   * Private, so instances come only from bind, which has checked every argument for null before
   * calling here. The constructor only stores the references.
   */
  private PageEditOverlayAllFilterClassificationViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clEnjoyAll, @NonNull ImageView ivBack,
      @NonNull ImageView ivTopTitle, @NonNull LinearLayout llResourceSwitch,
      @NonNull LinearLayout llUnlock, @NonNull RelativeLayout rlTopBar,
      @NonNull RecyclerView rvFilterGroupTag, @NonNull ImageView tvDiscount,
      @NonNull AppUIRegularTextView tvResourceAll, @NonNull AppUIRegularTextView tvResourcePro,
      @NonNull AppUIMediumTextView tvVipText, @NonNull View vAllUnderline,
      @NonNull View vProUnderline, @NonNull ViewPager2 vpFilterClassification) {
    this.rootView = rootView;
    this.clEnjoyAll = clEnjoyAll;
    this.ivBack = ivBack;
    this.ivTopTitle = ivTopTitle;
    this.llResourceSwitch = llResourceSwitch;
    this.llUnlock = llUnlock;
    this.rlTopBar = rlTopBar;
    this.rvFilterGroupTag = rvFilterGroupTag;
    this.tvDiscount = tvDiscount;
    this.tvResourceAll = tvResourceAll;
    this.tvResourcePro = tvResourcePro;
    this.tvVipText = tvVipText;
    this.vAllUnderline = vAllUnderline;
    this.vProUnderline = vProUnderline;
    this.vpFilterClassification = vpFilterClassification;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-derived layout params and is not attached.
   * The caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static PageEditOverlayAllFilterClassificationViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditOverlayAllFilterClassificationViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false even when attaching means the parent only supplies layout
    // params, and inflate returns the layout's own root rather than the parent. The attachment is
    // done explicitly below.
    View root = inflater.inflate(R.layout.page_edit_overlay_all_filter_classification_view, parent, false);
    // If attachToParent is true and parent is null, parent.addView throws a NullPointerException,
    // so callers that ask to attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditOverlayAllFilterClassificationViewBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so when a lookup fails, id still names the view that was
    // not found.
    int id;
    // Labeled block that gives every failed lookup a single exit. Each break skips the constructor
    // call and jumps to the error reporting after the block.
    missingId: {
      id = R.id.cl_enjoy_all;
      // Lookups run in this order, so if several views are missing only the first one is reported.
      // For example, cl_enjoy_all is reported before iv_back.
      ConstraintLayout clEnjoyAll = ViewBindings.findChildViewById(rootView, id);
      if (clEnjoyAll == null) {
        break missingId;
      }

      // This id is read from com.prilaren.hpe.R.ViewIds rather than the app's R.Id, so the layout
      // must use that shared id for the view.
      id = com.prilaren.hpe.R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_top_title;
      ImageView ivTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTopTitle == null) {
        break missingId;
      }

      id = R.id.ll_resource_switch;
      LinearLayout llResourceSwitch = ViewBindings.findChildViewById(rootView, id);
      if (llResourceSwitch == null) {
        break missingId;
      }

      id = R.id.ll_unlock;
      LinearLayout llUnlock = ViewBindings.findChildViewById(rootView, id);
      if (llUnlock == null) {
        break missingId;
      }

      // This id also comes from com.prilaren.hpe.R.ViewIds, so renaming it in the layout alone
      // will break the lookup.
      id = com.prilaren.hpe.R.id.rl_top_bar;
      RelativeLayout rlTopBar = ViewBindings.findChildViewById(rootView, id);
      if (rlTopBar == null) {
        break missingId;
      }

      id = R.id.rv_filter_group_tag;
      RecyclerView rvFilterGroupTag = ViewBindings.findChildViewById(rootView, id);
      if (rvFilterGroupTag == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      ImageView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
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

      id = R.id.vp_filter_classification;
      ViewPager2 vpFilterClassification = ViewBindings.findChildViewById(rootView, id);
      if (vpFilterClassification == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed. The cast throws a ClassCastException for
      // any root that is not a RelativeLayout, which matters when bind is called directly.
      return new PageEditOverlayAllFilterClassificationViewBinding((RelativeLayout) rootView,
          clEnjoyAll, ivBack, ivTopTitle, llResourceSwitch, llUnlock, rlTopBar, rvFilterGroupTag,
          tvDiscount, tvResourceAll, tvResourcePro, tvVipText, vAllUnderline, vProUnderline,
          vpFilterClassification);
    }
    // getResourceName converts the numeric id into its resource name, so the message names the
    // view the layout lacks, such as v_pro_underline.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
