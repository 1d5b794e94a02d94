/*
 * Binds the layout recycle_item_edit_frame_shop_page_view, whose root is itself a RecyclerView and
 * which has no child views to look up. Inflate creates the root and passes it to bind, which
 * checks it and wraps it.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.accordion.pro.camera.R;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;

public final class RecycleItemEditBranoNiaPageViewBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * The binding holds only the root, since the layout exposes no other views.
   */
  private RecycleItemEditBranoNiaPageViewBinding(@NonNull RecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecycleItemEditBranoNiaPageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecycleItemEditBranoNiaPageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; a non-null parent is needed below when attachToParent is true.
    View root = inflater.inflate(R.layout.recycle_item_edit_frame_shop_page_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecycleItemEditBranoNiaPageViewBinding bind(@NonNull View rootView) {
    // The NonNull annotation is not enforced at runtime. This explicit check reports a null
    // argument by its parameter name, rootView.
    if (rootView == null) {
      NullChecks.throwNullPointer("rootView");
      return null;
    }

    // Casts directly to RecyclerView, so any other view type fails with ClassCastException.
    return new RecycleItemEditBranoNiaPageViewBinding((RecyclerView) rootView);
  }
}
