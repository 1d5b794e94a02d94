/*
 * Binds two label and two content text views to typed fields from the
 * page_edit_second_level_menu_frame_name_edit_view layout. Either inflate overload builds the tree
 * and hands its root to bind. Bind checks the four children in a fixed order and builds the
 * binding only when all are found, else naming the first missing id.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageEditSecondLevelMenuGardaNoViewBinding implements ViewBinding {
  /**
   * Bound root, exposed through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppUIRegularTextView tvContent1;

  @NonNull
  public final AppUIRegularTextView tvContent2;

  @NonNull
  public final AppUIRegularTextView tvLabel1;

  @NonNull
  public final AppUIRegularTextView tvLabel2;

  private PageEditSecondLevelMenuGardaNoViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppUIRegularTextView tvContent1, @NonNull AppUIRegularTextView tvContent2,
      @NonNull AppUIRegularTextView tvLabel1, @NonNull AppUIRegularTextView tvLabel2) {
    this.rootView = rootView;
    this.tvContent1 = tvContent1;
    this.tvContent2 = tvContent2;
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditSecondLevelMenuGardaNoViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Detached inflation with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditSecondLevelMenuGardaNoViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout inflated is page_edit_second_level_menu_frame_name_edit_view, so its tree must
    // contain the four ids bind looks for.
    View root = inflater.inflate(R.layout.page_edit_second_level_menu_frame_name_edit_view, parent, false);
    // A true flag needs a non-null parent, as addView runs on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditSecondLevelMenuGardaNoViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups go content 1, content 2, label 1, label 2; if tv_content_2 and tv_label_1 are both
    // missing, the break on tv_content_2 comes first and only that id is reported.
    missingId: {
      id = R.id.tv_content_1;
      AppUIRegularTextView tvContent1 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent1 == null) {
        break missingId;
      }

      id = R.id.tv_content_2;
      AppUIRegularTextView tvContent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent2 == null) {
        break missingId;
      }

      id = R.id.tv_label_1;
      AppUIRegularTextView tvLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = R.id.tv_label_2;
      AppUIRegularTextView tvLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel2 == null) {
        break missingId;
      }

      // All four text views were found when this call is reached.
      return new PageEditSecondLevelMenuGardaNoViewBinding((ConstraintLayout) rootView,
          tvContent1, tvContent2, tvLabel1, tvLabel2);
    }
    // Gives the failed id's full package:id/name, such as one ending in id/tv_label_2.
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
