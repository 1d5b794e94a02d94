/*
 * Binds a layout with a RelativeLayout root and a single Button. inflate builds the view tree and
 * hands it to bind. bind looks up the button and wraps it with the root, or reports the button's
 * resource name when it is absent.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.accordion.pro.camera.R;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityDebugCrashAnrgaactivityBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final Button btn;

  private ActivityDebugCrashAnrgaactivityBinding(RelativeLayout rootView,
      Button btn) {
    this.rootView = rootView;
    this.btn = btn;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityDebugCrashAnrgaactivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityDebugCrashAnrgaactivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; the manual addView below needs it
    // to be non-null.
    View root = inflater.inflate(R.layout.activity_debug_crash_anrgaactivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityDebugCrashAnrgaactivityBinding bind(View rootView) {
    // With only one lookup, a failure always reports btn; the labeled block keeps the same shape
    // as bindings with more views.
    int id;
    missingId: {
      id = R.id.btn;
      Button btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException at this cast.
      return new ActivityDebugCrashAnrgaactivityBinding((RelativeLayout) rootView, btn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view; null is returned if that does not throw.
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
