/*
 * Wraps the rate prompt layout, whose root is a RelativeLayout, and exposes its eight child views
 * as typed final fields. inflate builds R.layout.page_camera_album_rate_view, optionally adds it
 * to a parent, and delegates to bind. bind looks up each child in order and stops at the first
 * null. Three of the ids come from com.prilaren.hpe.R rather than the app's R.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.airbnb.lottie.LottieAnimationView;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageCameraAlbumRateViewBinding implements ViewBinding {
    /**
     * Typed RelativeLayout, matching the cast in bind and the covariant return of getRoot.
     */
    private final RelativeLayout rootView;

    /**
     * Each public field is non-null in any constructed binding, because the constructor runs only
     * after every lookup succeeds.
     */
    public final ConstraintLayout llCenterContainer;

    public final LottieAnimationView lottieAnimView;

    public final LottieAnimationView lottieAnimView2;

    public final RelativeLayout startLayout;

    public final AppUIRegularTextView tvContent;

    public final AppUIRegularTextView tvMaybeLater;

    public final AppUIRegularTextView tvSure;

    public final AppUIMediumTextView tvTitle;

    /**
     * The parameter order must match the arguments in bind. Three parameters share
     * AppUIRegularTextView, so a swap would compile silently.
     */
    private PageCameraAlbumRateViewBinding(RelativeLayout rootView,
            ConstraintLayout llCenterContainer,
            LottieAnimationView lottieAnimView,
            LottieAnimationView lottieAnimView2, RelativeLayout startLayout,
            AppUIRegularTextView tvContent, AppUIRegularTextView tvMaybeLater,
            AppUIRegularTextView tvSure, AppUIMediumTextView tvTitle) {
        this.rootView = rootView;
        this.llCenterContainer = llCenterContainer;
        this.lottieAnimView = lottieAnimView;
        this.lottieAnimView2 = lottieAnimView2;
        this.startLayout = startLayout;
        this.tvContent = tvContent;
        this.tvMaybeLater = tvMaybeLater;
        this.tvSure = tvSure;
        this.tvTitle = tvTitle;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static PageCameraAlbumRateViewBinding inflate(
            LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PageCameraAlbumRateViewBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToParent false gives the root layout params from parent
        // without attaching it. attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.page_camera_album_rate_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PageCameraAlbumRateViewBinding bind(View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.ll_center_container;
            ConstraintLayout llCenterContainer = ViewBindings.findChildViewById(rootView, id);
            if (llCenterContainer == null) {
                break missingId;
            }

            // Both animation views are required. A layout that drops the second one makes bind
            // fail at lottie_anim_view_2 even though the first one was found.
            id = R.id.lottie_anim_view;
            LottieAnimationView lottieAnimView = ViewBindings.findChildViewById(rootView, id);
            if (lottieAnimView == null) {
                break missingId;
            }

            id = R.id.lottie_anim_view_2;
            LottieAnimationView lottieAnimView2 = ViewBindings.findChildViewById(rootView, id);
            if (lottieAnimView2 == null) {
                break missingId;
            }

            id = R.id.start_layout;
            RelativeLayout startLayout = ViewBindings.findChildViewById(rootView, id);
            if (startLayout == null) {
                break missingId;
            }

            // This id comes from com.prilaren.hpe.R, not the app's R. The layout must use the id
            // declared there, or this lookup returns null.
            id = com.prilaren.hpe.R.id.tv_content;
            AppUIRegularTextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            // Unlike the neighbouring text views, this id comes from the app's R.
            id = R.id.tv_maybe_later;
            AppUIRegularTextView tvMaybeLater = ViewBindings.findChildViewById(rootView, id);
            if (tvMaybeLater == null) {
                break missingId;
            }

            // Also resolved through com.prilaren.hpe.R, like tv_content and tv_title.
            id = com.prilaren.hpe.R.id.tv_sure;
            AppUIRegularTextView tvSure = ViewBindings.findChildViewById(rootView, id);
            if (tvSure == null) {
                break missingId;
            }

            id = com.prilaren.hpe.R.id.tv_title;
            AppUIMediumTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast requires the bound root to be a RelativeLayout. Any other root type throws
            // ClassCastException.
            return new PageCameraAlbumRateViewBinding((RelativeLayout) rootView, llCenterContainer,
                    lottieAnimView, lottieAnimView2, startLayout, tvContent, tvMaybeLater, tvSure,
                    tvTitle);
        }
        // id is whichever lookup failed first, so its resource name identifies exactly one missing
        // view even if several are absent.
        String missingId = rootView.getResources().getResourceName(id);
        // After NullChecks.throwNullPointer receives the message, bind() returns null, which callers must check.
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
