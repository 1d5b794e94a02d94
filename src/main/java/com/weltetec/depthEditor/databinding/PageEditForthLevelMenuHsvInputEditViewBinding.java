/*
 * Binds the children of the layout page_edit_forth_level_menu_hsv_input_edit_view to typed final
 * fields, so callers can reach them without looking them up themselves. Both inflate overloads
 * build the view tree and pass its root to bind. bind looks up each required child by id and stops
 * at the first one it cannot find. Otherwise it builds the binding through the private
 * constructor. The fields are assigned once in the constructor, so a binding stays tied to the
 * single tree it was built from.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.forthLevel.hsvPicker.EditRgbHexView;
import com.weltetec.depthEditor.app.page.purchase.view.RoundRectImageView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageEditForthLevelMenuHsvInputEditViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivDone;

  @NonNull
  public final EditRgbHexView rgbHexEditView;

  @NonNull
  public final RelativeLayout rlTopBar;

  @NonNull
  public final AppUIRegularTextView tvColorHexString;

  @NonNull
  public final View vDivideLine;

  @NonNull
  public final RoundRectImageView vHexStringBgColor;

  private PageEditForthLevelMenuHsvInputEditViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCancel, @NonNull ImageView ivDone, @NonNull EditRgbHexView rgbHexEditView,
      @NonNull RelativeLayout rlTopBar, @NonNull AppUIRegularTextView tvColorHexString,
      @NonNull View vDivideLine, @NonNull RoundRectImageView vHexStringBgColor) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.ivDone = ivDone;
    this.rgbHexEditView = rgbHexEditView;
    this.rlTopBar = rlTopBar;
    this.tvColorHexString = tvColorHexString;
    this.vDivideLine = vDivideLine;
    this.vHexStringBgColor = vHexStringBgColor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditForthLevelMenuHsvInputEditViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no LayoutParams until the caller adds it to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditForthLevelMenuHsvInputEditViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root instead of parent, which is the
    // view bind must cast; parent is still used to build the root's LayoutParams from the layout
    // attributes.
    View root = inflater.inflate(R.layout.page_edit_forth_level_menu_hsv_input_edit_view, parent, false);
    if (attachToParent) {
      // Only runs when attachToParent is true, so a caller passing true must also pass a non-null
      // parent, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditForthLevelMenuHsvInputEditViewBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id into id before searching, so a break leaves id holding the first
    // missing view's id. For example, if iv_cancel is found and iv_done is not, the message names
    // iv_done and the last five lookups never run.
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

      id = R.id.rgb_hex_edit_view;
      EditRgbHexView rgbHexEditView = ViewBindings.findChildViewById(rootView, id);
      if (rgbHexEditView == null) {
        break missingId;
      }

      // This id constant comes from com.prilaren.hpe.R rather than the app's R; the lookup
      // compares only the integer, so the layout's top bar must carry that same value.
      id = com.prilaren.hpe.R.id.rl_top_bar;
      RelativeLayout rlTopBar = ViewBindings.findChildViewById(rootView, id);
      if (rlTopBar == null) {
        break missingId;
      }

      id = R.id.tv_color_hex_string;
      AppUIRegularTextView tvColorHexString = ViewBindings.findChildViewById(rootView, id);
      if (tvColorHexString == null) {
        break missingId;
      }

      id = R.id.v_divide_line;
      View vDivideLine = ViewBindings.findChildViewById(rootView, id);
      if (vDivideLine == null) {
        break missingId;
      }

      id = R.id.v_hex_string_bg_color;
      RoundRectImageView vHexStringBgColor = ViewBindings.findChildViewById(rootView, id);
      if (vHexStringBgColor == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root element is not a ConstraintLayout.
      return new PageEditForthLevelMenuHsvInputEditViewBinding((ConstraintLayout) rootView, ivCancel,
          ivDone, rgbHexEditView, rlTopBar, tvColorHexString, vDivideLine, vHexStringBgColor);
    }
    // getResourceName turns the int id into a full package:type/entry name for the message, and
    // throws Resources.NotFoundException if it cannot resolve the id.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // If NullChecks.throwNullPointer returns normally, this method returns null despite its NonNull mark, so callers
    // would get null.
    return null;
  }
}
