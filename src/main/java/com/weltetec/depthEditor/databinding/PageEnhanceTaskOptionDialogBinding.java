/*
 * Wraps the page_enhance_task_option_dialog layout, holding a delete text view, a save
 * LinearLayout and a RadiusRelativeLayout container beside the root ConstraintLayout. Callers
 * either inflate the layout, optionally attaching it to a parent, or hand an existing view to
 * bind. bind fills the fields only when all three children are found. Otherwise it reports the
 * first missing id through NullChecks.throwNullPointer.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.utils.view.RadiusRelativeLayout;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageEnhanceTaskOptionDialogBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppUIRegularTextView popDelete;

  public final LinearLayout popSave;

  public final RadiusRelativeLayout rlPopOptionContainer;

  private PageEnhanceTaskOptionDialogBinding(ConstraintLayout rootView,
      AppUIRegularTextView popDelete, LinearLayout popSave,
      RadiusRelativeLayout rlPopOptionContainer) {
    this.rootView = rootView;
    this.popDelete = popDelete;
    this.popSave = popSave;
    this.rlPopOptionContainer = rlPopOptionContainer;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PageEnhanceTaskOptionDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PageEnhanceTaskOptionDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as the layout's own view, which bind requires. A
    // non-null parent still supplies layout params, and with attachToParent true the parent must
    // not be null.
    View root = inflater.inflate(R.layout.page_enhance_task_option_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PageEnhanceTaskOptionDialogBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.pop_delete;
      AppUIRegularTextView popDelete = ViewBindings.findChildViewById(rootView, id);
      if (popDelete == null) {
        break missingId;
      }

      // popSave is looked up as a LinearLayout. A pop_save view of another type in the layout
      // would fail the generic assignment with ClassCastException rather than take the missing-id
      // path.
      id = R.id.pop_save;
      LinearLayout popSave = ViewBindings.findChildViewById(rootView, id);
      if (popSave == null) {
        break missingId;
      }

      id = R.id.rl_pop_option_container;
      RadiusRelativeLayout rlPopOptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlPopOptionContainer == null) {
        break missingId;
      }

      return new PageEnhanceTaskOptionDialogBinding((ConstraintLayout) rootView, popDelete, popSave,
          rlPopOptionContainer);
    }
    // Only a break reaches this point, so id is the first of pop_delete, pop_save and
    // rl_pop_option_container that returned null. getResourceName turns it into a
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // This return is reached only if throwNullPointer comes back without throwing.
    return null;
  }
}
