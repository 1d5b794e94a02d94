/*
 * Binds the dialog_page_purchase_motivational_rate_success layout, exposing an emoji image, a
 * centre LinearLayout and content and confirm text views under a RelativeLayout root. The inflate
 * overloads create the tree and delegate to bind. bind searches the four children by id, drawing
 * ids from two R classes, and builds the binding only when all are found; otherwise it reports the
 * first missing id by resource name.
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

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogPagePurchaseMotivationalRateSuccessBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivEmoji;

  @NonNull
  public final LinearLayout llCenterContainer;

  @NonNull
  public final AppUIRegularTextView tvContent;

  @NonNull
  public final AppUIRegularTextView tvSure;

  private DialogPagePurchaseMotivationalRateSuccessBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivEmoji, @NonNull LinearLayout llCenterContainer,
      @NonNull AppUIRegularTextView tvContent, @NonNull AppUIRegularTextView tvSure) {
    this.rootView = rootView;
    this.ivEmoji = ivEmoji;
    this.llCenterContainer = llCenterContainer;
    this.tvContent = tvContent;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPagePurchaseMotivationalRateSuccessBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPagePurchaseMotivationalRateSuccessBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot makes parent a source of layout params only; addView below
    // attaches the view when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_page_purchase_motivational_rate_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPagePurchaseMotivationalRateSuccessBinding bind(@NonNull View rootView) {
    int id;
    // Search order is iv_emoji, ll_center_container, tv_content, tv_sure, and id is updated before
    // each search, so a break leaves id at the first view not found.
    missingId: {
      id = R.id.iv_emoji;
      ImageView ivEmoji = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEmoji == null) {
        break missingId;
      }

      id = R.id.ll_center_container;
      LinearLayout llCenterContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCenterContainer == null) {
        break missingId;
      }

      // tv_content and tv_sure are read from com.prilaren.hpe.R, while iv_emoji and
      // ll_center_container use the app's R.
      id = com.prilaren.hpe.R.id.tv_content;
      AppUIRegularTextView tvContent = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = com.prilaren.hpe.R.id.tv_sure;
      AppUIRegularTextView tvSure = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast; tvContent and tvSure are both
      // AppUIRegularTextView, so swapping them in this argument list would still compile but bind
      // each field to the wrong view.
      return new DialogPagePurchaseMotivationalRateSuccessBinding((RelativeLayout) rootView, ivEmoji,
          llCenterContainer, tvContent, tvSure);
    }
    // Converts the id held at the break into its resource name so the message says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
