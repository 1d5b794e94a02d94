/*
 * Binds the layout recycle_item_edit_frame_shop_view to fields for its ConstraintLayout root and
 * four required children. These are a rounded-corner image, a VIP icon and two text views. Inflate
 * builds the tree and delegates to bind. Bind resolves the children by id in a fixed order and
 * builds the binding, or reports the first one it cannot find.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.widget.RoundedCornerImageView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecycleItemEditBranoNiaViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only child typed as RoundedCornerImageView. Its lookup fails the binding if the view under
   * iv_frame is missing.
   */
  @NonNull
  public final RoundedCornerImageView ivFrame;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final AppUIRegularTextView tvName;

  @NonNull
  public final AppUIRegularTextView tvUse;

  /**
   * Private, so every instance comes from bind with all four children already resolved.
   */
  private RecycleItemEditBranoNiaViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedCornerImageView ivFrame, @NonNull ImageView ivVip,
      @NonNull AppUIRegularTextView tvName, @NonNull AppUIRegularTextView tvUse) {
    this.rootView = rootView;
    this.ivFrame = ivFrame;
    this.ivVip = ivVip;
    this.tvName = tvName;
    this.tvUse = tvUse;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecycleItemEditBranoNiaViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is created unattached and without a container's layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecycleItemEditBranoNiaViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed so the layout root comes back unattached. The addView below throws if
    // attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.recycle_item_edit_frame_shop_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecycleItemEditBranoNiaViewBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the lookup that failed. If iv_vip and tv_use are both missing, only
    // iv_vip is reported because it is checked first.
    missingId: {
      id = R.id.iv_frame;
      RoundedCornerImageView ivFrame = ViewBindings.findChildViewById(rootView, id);
      if (ivFrame == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppUIRegularTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_use;
      AppUIRegularTextView tvUse = ViewBindings.findChildViewById(rootView, id);
      if (tvUse == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException for a root of any other type.
      return new RecycleItemEditBranoNiaViewBinding((ConstraintLayout) rootView, ivFrame, ivVip,
          tvName, tvUse);
    }
    // The resource name is used so the message identifies which child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
