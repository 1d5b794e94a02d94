/*
 * Binds the album layout, which has no child views to look up, so the binding holds only its
 * RelativeLayout root. inflate builds the tree, and bind checks the root for null before wrapping
 * it.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.accordion.pro.camera.R;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;

public final class ActivityCcdprjAlbumBinding implements ViewBinding {
  private final RelativeLayout rootView;

  private ActivityCcdprjAlbumBinding(RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityCcdprjAlbumBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityCcdprjAlbumBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ccdprj_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityCcdprjAlbumBinding bind(View rootView) {
    if (rootView == null) {
      // Reports the missing root; null is returned if that does not throw.
      NullChecks.throwNullPointer("rootView");
      return null;
    }

    // No child views are checked; a root that is not a RelativeLayout throws ClassCastException at
    // this cast.
    return new ActivityCcdprjAlbumBinding((RelativeLayout) rootView);
  }
}
