/*
 * Binds an item_sound_effect row, whose root is a ConstraintLayout, to its icon, selected marker,
 * vip marker, line view and light-weight name text. The inflate overloads inflate the row and pass
 * its root to bind. bind checks the five children in a fixed order and constructs the binding only
 * if none is missing.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUILightTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemSoundEffectBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView ivIcon;

  public final ImageView ivSelected;

  public final ImageView ivVip;

  /**
   * Bound as a plain View, so any view type with the line id satisfies the lookup.
   */
  public final View line;

  public final AppUILightTextView tvName;

  /**
   * Private; bind is the only caller, and it passes views in lookup order.
   */
  private ItemSoundEffectBinding(ConstraintLayout rootView, ImageView ivIcon,
      ImageView ivSelected, ImageView ivVip, View line,
      AppUILightTextView tvName) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivSelected = ivSelected;
    this.ivVip = ivVip;
    this.line = line;
    this.tvName = tvName;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemSoundEffectBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemSoundEffectBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent true calls addView on parent, so that parent must be non-null; the no-parent
    // overload passes false.
    View root = inflater.inflate(R.layout.item_sound_effect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSoundEffectBinding bind(View rootView) {
    int id;
    // Breaks out with the id of the first missing view.
    missingId: {
      // id tracks the lookup in progress, so a break at any step leaves the id of that step for
      // the error message.
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_selected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_name;
      // The generic lookup result is cast to AppUILightTextView. If a view of another type has
      // tv_name, ClassCastException is thrown here instead of the missing-view path.
      AppUILightTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root cast assumes a ConstraintLayout root and fails with ClassCastException otherwise.
      return new ItemSoundEffectBinding((ConstraintLayout) rootView, ivIcon, ivSelected, ivVip,
          line, tvName);
    }
    // Converts the saved id into its resource name for the message passed to
    // NullChecks.throwNullPointer.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
