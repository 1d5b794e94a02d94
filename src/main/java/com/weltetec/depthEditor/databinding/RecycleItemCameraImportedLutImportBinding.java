/*
 * Binds R.layout.recycle_item_camera_imported_lut_import, whose ConstraintLayout root holds two
 * images and a label, into public fields. inflate creates the tree and passes it to bind. bind
 * finds iv_import_lut, iv_vip_lut and tv_import_lut in that order and builds the binding only when
 * each exists. The first id not found is named in the message passed to
 * NullChecks.throwNullPointer.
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

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

@SuppressWarnings("all")
public final class RecycleItemCameraImportedLutImportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivImportLut;

  @NonNull
  public final ImageView ivVipLut;

  @NonNull
  public final AppUIRegularTextView tvImportLut;

  private RecycleItemCameraImportedLutImportBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivImportLut, @NonNull ImageView ivVipLut,
      @NonNull AppUIRegularTextView tvImportLut) {
    this.rootView = rootView;
    this.ivImportLut = ivImportLut;
    this.ivVipLut = ivVipLut;
    this.tvImportLut = tvImportLut;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecycleItemCameraImportedLutImportBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attaching; the caller then owns placing the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecycleItemCameraImportedLutImportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached even when attachToParent is true, and added afterwards by
    // addView, which needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.recycle_item_camera_imported_lut_import, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecycleItemCameraImportedLutImportBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a miss can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_import_lut;
      ImageView ivImportLut = ViewBindings.findChildViewById(rootView, id);
      if (ivImportLut == null) {
        break missingId;
      }

      id = R.id.iv_vip_lut;
      ImageView ivVipLut = ViewBindings.findChildViewById(rootView, id);
      if (ivVipLut == null) {
        break missingId;
      }

      id = R.id.tv_import_lut;
      AppUIRegularTextView tvImportLut = ViewBindings.findChildViewById(rootView, id);
      if (tvImportLut == null) {
        break missingId;
      }

      // Reached only after the three lookups succeed; the root is cast to ConstraintLayout here.
      return new RecycleItemCameraImportedLutImportBinding((ConstraintLayout) rootView, ivImportLut,
          ivVipLut, tvImportLut);
    }
    // getResourceName gives the package:type/entry form of the id left by the failed lookup, for
    // example one ending in id/iv_vip_lut.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
