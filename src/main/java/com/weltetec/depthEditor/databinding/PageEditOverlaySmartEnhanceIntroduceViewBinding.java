/*
 * Gives typed access to the smart-enhance introduction layout: a cancel ImageView, a media3
 * PlayerView and a try text view. Both inflate overloads build the tree from
 * page_edit_overlay_smart_enhance_introduce_view, optionally add it to a parent, then pass the
 * root to bind. bind looks up each child by id and reports the first one that is absent. All
 * fields are final and are set once in the private constructor.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.media3.ui.PlayerView;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIMediumTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageEditOverlaySmartEnhanceIntroduceViewBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final ImageView ivCancel;

    public final PlayerView playerView;

    public final AppUIMediumTextView tvTry;

    private PageEditOverlaySmartEnhanceIntroduceViewBinding(RelativeLayout rootView, ImageView ivCancel,
            PlayerView playerView, AppUIMediumTextView tvTry) {
        this.rootView = rootView;
        this.ivCancel = ivCancel;
        this.playerView = playerView;
        this.tvTry = tvTry;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static PageEditOverlaySmartEnhanceIntroduceViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PageEditOverlaySmartEnhanceIntroduceViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating against parent without attaching lets parent supply layout params for the
        // root. parent must be non-null whenever attachToParent is true, because addView is called
        // on it.
        View root = inflater.inflate(R.layout.page_edit_overlay_smart_enhance_introduce_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PageEditOverlaySmartEnhanceIntroduceViewBinding bind(View rootView) {
        // Breaks out with id set to the first missing child view.
        int id;
        // Lookups go in a fixed order, so if both player_view and tv_try are absent, id still
        // holds player_view when the block exits and the message names it.
        missingId: {
            id = R.id.iv_cancel;
            ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
            if (ivCancel == null) {
                break missingId;
            }

            id = R.id.player_view;
            PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
            if (playerView == null) {
                break missingId;
            }

            id = R.id.tv_try;
            AppUIMediumTextView tvTry = ViewBindings.findChildViewById(rootView, id);
            if (tvTry == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or this cast throws ClassCastException.
            return new PageEditOverlaySmartEnhanceIntroduceViewBinding((RelativeLayout) rootView, ivCancel,
                    playerView, tvTry);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message carries the full resource name from getResourceName; should throwNullPointer
        // return, bind yields null.
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
