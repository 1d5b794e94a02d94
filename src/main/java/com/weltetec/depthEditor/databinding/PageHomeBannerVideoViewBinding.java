/*
 * Binds the page_home_banner_video_view layout: a root ConstraintLayout holding an ImageView and a
 * media3 PlayerView. inflate builds the view tree and passes its root to bind, which finds both
 * children by id and only then constructs the binding, so ivBanner and pvPlayer are never null.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;

import com.accordion.pro.camera.R;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageHomeBannerVideoViewBinding implements ViewBinding {
    public final ImageView ivBanner;
    public final PlayerView pvPlayer;
    private final ConstraintLayout rootView;

    private PageHomeBannerVideoViewBinding(ConstraintLayout constraintLayout, ImageView imageView, PlayerView playerView) {
        this.rootView = constraintLayout;
        this.ivBanner = imageView;
        this.pvPlayer = playerView;
    }

    @Override // viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static PageHomeBannerVideoViewBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflation leaves the view unattached so the parent's layout params apply, and addView runs
     * only when z is true.
     */
    public static PageHomeBannerVideoViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.page_home_banner_video_view, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static PageHomeBannerVideoViewBinding bind(View view) {
        // i follows each lookup, so when a child is missing the error message names that child;
        // with iv_banner present and pv_player absent, i is R.id.pv_player.
        int i = R.id.iv_banner;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_banner);
        if (imageView != null) {
            i = R.id.pv_player;
            PlayerView playerView = (PlayerView) ViewBindings.findChildViewById(view, R.id.pv_player);
            if (playerView != null) {
                // The root must be a ConstraintLayout, or this cast throws.
                return new PageHomeBannerVideoViewBinding((ConstraintLayout) view, imageView, playerView);
            }
        }
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }
}
