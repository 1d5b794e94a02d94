/*
 * Binds the recycle_item_test_statistics layout, whose RelativeLayout root holds a single text
 * view reachable as tv. inflate creates the root unattached, adds it to a parent when asked, and
 * delegates to bind, which requires that text view to exist.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecycleItemTestStatisticsBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * The only child reference, filled by bind from the lookup of R.id.tv.
   */
  public final AppUIRegularTextView tv;

  private RecycleItemTestStatisticsBinding(RelativeLayout rootView, AppUIRegularTextView tv) {
    this.rootView = rootView;
    this.tv = tv;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static RecycleItemTestStatisticsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RecycleItemTestStatisticsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, while a non-null parent still shapes the root's
    // LayoutParams.
    View root = inflater.inflate(R.layout.recycle_item_test_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With a single lookup, a break always reports R.id.tv.
   */
  public static RecycleItemTestStatisticsBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.tv;
      AppUIRegularTextView tv = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      // Needs rootView to be a RelativeLayout. Any other root class throws ClassCastException
      // here.
      return new RecycleItemTestStatisticsBinding((RelativeLayout) rootView, tv);
    }
    // Resolves R.id.tv to its full resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
