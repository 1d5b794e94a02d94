/*
 * Maps the beauty preset panel layout onto ten public final fields of mixed view types, including
 * a RecyclerView, a SeekbarView2 and a loading view. The fields are set once by the private
 * constructor, which only bind calls. The inflate overloads create the tree, optionally attach it,
 * and then defer to bind. bind resolves every child in a fixed order and builds the binding only
 * after all ten are found. It also works on a tree inflated elsewhere, as long as its root is a
 * RelativeLayout.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.camera.view.CameraLiveLoadingCircleView;
import com.weltetec.depthEditor.app.page.camera.view.SeekbarView2;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageCameraBeautyPresetPanelViewBinding implements ViewBinding {
  /**
   * getRoot returns this field. It is the same object bind received, so its type is only checked
   * by the cast at construction.
   */
  private final RelativeLayout rootView;

  public final ImageView btnAwb;

  public final ImageView btnBack;

  public final ImageView ivShootCamera;

  /**
   * This field is found by the snake_case id iv_shutter_style, and vLiveLoadingBtn likewise uses
   * v_live_loading_btn. The other fields use camelCase ids, so a renamed id must be changed both
   * in the layout and in bind.
   */
  public final ImageView ivShutterStyle;

  public final RelativeLayout rlBottom;

  public final RelativeLayout rlContainer;

  public final RecyclerView rvBeauty;

  public final SeekbarView2 sbBeauty;

  public final AppUIRegularTextView tvBeautyNumber;

  public final CameraLiveLoadingCircleView vLiveLoadingBtn;

  private PageCameraBeautyPresetPanelViewBinding(RelativeLayout rootView,
      ImageView btnAwb, ImageView btnBack, ImageView ivShootCamera,
      ImageView ivShutterStyle, RelativeLayout rlBottom,
      RelativeLayout rlContainer, RecyclerView rvBeauty,
      SeekbarView2 sbBeauty, AppUIRegularTextView tvBeautyNumber,
      CameraLiveLoadingCircleView vLiveLoadingBtn) {
    this.rootView = rootView;
    this.btnAwb = btnAwb;
    this.btnBack = btnBack;
    this.ivShootCamera = ivShootCamera;
    this.ivShutterStyle = ivShutterStyle;
    this.rlBottom = rlBottom;
    this.rlContainer = rlContainer;
    this.rvBeauty = rvBeauty;
    this.sbBeauty = sbBeauty;
    this.tvBeautyNumber = tvBeautyNumber;
    this.vLiveLoadingBtn = vLiveLoadingBtn;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static PageCameraBeautyPresetPanelViewBinding inflate(LayoutInflater inflater) {
    // With a null parent and no attachment, the root gets no parent-derived layout params and
    // stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  public static PageCameraBeautyPresetPanelViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied separately below rather than by the inflater. When it is true, a
    // null parent throws at addView before bind runs.
    View root = inflater.inflate(R.layout.page_camera_beauty_preset_panel_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PageCameraBeautyPresetPanelViewBinding bind(View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // Order decides what gets reported. For example, if btnAwb and rvBeauty are both absent, the
    // block is left at the first check while id still holds btnAwb's id, so rvBeauty is never
    // looked up.
    missingId: {
      id = R.id.btnAwb;
      ImageView btnAwb = ViewBindings.findChildViewById(rootView, id);
      if (btnAwb == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.ivShootCamera;
      ImageView ivShootCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivShootCamera == null) {
        break missingId;
      }

      id = R.id.iv_shutter_style;
      ImageView ivShutterStyle = ViewBindings.findChildViewById(rootView, id);
      if (ivShutterStyle == null) {
        break missingId;
      }

      id = R.id.rlBottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rlContainer;
      RelativeLayout rlContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.rvBeauty;
      RecyclerView rvBeauty = ViewBindings.findChildViewById(rootView, id);
      if (rvBeauty == null) {
        break missingId;
      }

      id = R.id.sbBeauty;
      SeekbarView2 sbBeauty = ViewBindings.findChildViewById(rootView, id);
      if (sbBeauty == null) {
        break missingId;
      }

      id = R.id.tvBeautyNumber;
      AppUIRegularTextView tvBeautyNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvBeautyNumber == null) {
        break missingId;
      }

      id = R.id.v_live_loading_btn;
      CameraLiveLoadingCircleView vLiveLoadingBtn = ViewBindings.findChildViewById(rootView, id);
      if (vLiveLoadingBtn == null) {
        break missingId;
      }

      // If rootView is not a RelativeLayout, this cast throws ClassCastException even when all ten
      // children were found.
      return new PageCameraBeautyPresetPanelViewBinding((RelativeLayout) rootView, btnAwb, btnBack,
          ivShootCamera, ivShutterStyle, rlBottom, rlContainer, rvBeauty, sbBeauty, tvBeautyNumber,
          vLiveLoadingBtn);
    }
    // This point is reached only through a break, and id then holds the id of the first child that
    // was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // The message goes to NullChecks.throwNullPointer. The null return below matters only if that
    // call comes back normally.
    NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
