/*
 * Binds the region-analysis dialog view: a ConstraintLayout root with a yellow cancel button, a
 * Lottie animation, a debug download-info text and a loading text, all four required. inflate
 * builds the tree and calls bind, which looks up the children in a fixed order. The first child it
 * cannot find ends the lookup, and its resource name goes to NullChecks.throwNullPointer. Callers
 * reach the views only through the final fields once bind has found all four.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.airbnb.lottie.LottieAnimationView;
import com.weltetec.depthEditor.app.commonViews.CommonDialogBtnYellowTextView;
import com.prilaren.aecommon.text.AppUILightTextView;
import com.prilaren.aecommon.text.AppUIMediumTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageEditTuneRegionAnalysisDialogViewBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final CommonDialogBtnYellowTextView btnCancel;

  public final LottieAnimationView lottieAnimView;

  public final AppUIMediumTextView tvDebugPadDownloadInfo;

  /**
   * The loading text here is an AppUILightTextView, while the detect dialogs use
   * AppUIMediumTextView, so the view in this layout must be the light type or a subclass of it for
   * the cast in bind.
   */
  public final AppUILightTextView tvLoadingText;

  private PageEditTuneRegionAnalysisDialogViewBinding(ConstraintLayout rootView,
      CommonDialogBtnYellowTextView btnCancel,
      LottieAnimationView lottieAnimView,
      AppUIMediumTextView tvDebugPadDownloadInfo,
      AppUILightTextView tvLoadingText) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.lottieAnimView = lottieAnimView;
    this.tvDebugPadDownloadInfo = tvDebugPadDownloadInfo;
    this.tvLoadingText = tvLoadingText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PageEditTuneRegionAnalysisDialogViewBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PageEditTuneRegionAnalysisDialogViewBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be derived; attach stays false so bind
    // receives the layout root.
    View root = inflater.inflate(R.layout.page_edit_tune_region_analysis_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PageEditTuneRegionAnalysisDialogViewBinding bind(View rootView) {
    int id;
    missingId: {
      // Order of checks: btn_cancel, lottie_anim_view, tv_debug_pad_download_info,
      // tv_loading_text. If both the cancel button and the loading text are absent, the message
      // names btn_cancel.
      id = R.id.btn_cancel;
      CommonDialogBtnYellowTextView btnCancel = (CommonDialogBtnYellowTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.lottie_anim_view;
      LottieAnimationView lottieAnimView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimView == null) {
        break missingId;
      }

      // The debug info text is required like the others: if the layout lacks it, bind fails even
      // when every other view is present.
      id = R.id.tv_debug_pad_download_info;
      AppUIMediumTextView tvDebugPadDownloadInfo = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDebugPadDownloadInfo == null) {
        break missingId;
      }

      id = R.id.tv_loading_text;
      AppUILightTextView tvLoadingText = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingText == null) {
        break missingId;
      }

      // The arguments follow the constructor's order, and the root is cast to ConstraintLayout to
      // match getRoot.
      return new PageEditTuneRegionAnalysisDialogViewBinding((ConstraintLayout) rootView, btnCancel,
          lottieAnimView, tvDebugPadDownloadInfo, tvLoadingText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
