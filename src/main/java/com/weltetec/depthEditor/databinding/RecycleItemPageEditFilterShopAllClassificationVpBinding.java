/*
 * Binds the recycle_item_page_edit_filter_shop_all_classification_vp layout, a FrameLayout root
 * holding one RecyclerView. Both inflate overloads funnel into bind. bind returns an instance only
 * when rv is found beneath the root, and otherwise reports rv's resource name.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.accordion.pro.camera.R;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecycleItemPageEditFilterShopAllClassificationVpBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rv;

  private RecycleItemPageEditFilterShopAllClassificationVpBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.rv = rv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecycleItemPageEditFilterShopAllClassificationVpBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent leaves the root without parent layout params and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecycleItemPageEditFilterShopAllClassificationVpBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The call inflates without attaching so that it returns the FrameLayout root itself. When
    // attachToParent is true, parent must be non-null before addView is called.
    View root = inflater.inflate(R.layout.recycle_item_page_edit_filter_shop_all_classification_vp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecycleItemPageEditFilterShopAllClassificationVpBinding bind(
      @NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // Reached only when rv was found. A root of any type other than FrameLayout fails this cast
      // with a ClassCastException.
      return new RecycleItemPageEditFilterShopAllClassificationVpBinding((FrameLayout) rootView,
          rv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
