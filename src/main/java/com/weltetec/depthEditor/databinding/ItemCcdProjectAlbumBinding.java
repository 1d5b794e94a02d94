/*
 * Binds the item_ccd_project_album layout, whose root is a SquareRelativeLayout, to eleven
 * child-view fields: four images, a selection RelativeLayout, three TextViews, an
 * AppUIRegularTextView, a plain View and a CountdownPieView. Either inflate overload builds the
 * tree from the layout resource and passes it to bind. bind looks the children up one by one in a
 * fixed order, casting each to its declared type, and constructs the binding only when all eleven
 * are present; the first absent id becomes a resource name for the error message. The binding
 * holds only these view references.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.cameraAlbum.view.CountdownPieView;
import com.weltetec.depthEditor.app.page.ccdPrjAlbum.view.SquareRelativeLayout;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemCcdProjectAlbumBinding implements ViewBinding {
    private final SquareRelativeLayout rootView;

    public final ImageView iv;

    public final ImageView ivLiveIcon;

    public final ImageView ivSelect;

    public final ImageView ivVideoIcon;

    public final RelativeLayout rlSelect;

    public final TextView tvAlbumDebug;

    /**
     * Declared as AppUIRegularTextView rather than TextView, and bind casts the found view to that
     * type.
     */
    public final AppUIRegularTextView tvVideoDuration;

    public final TextView tvVideoName;

    public final TextView tvVideoResolution;

    /**
     * Held as a plain View; bind does no cast for it, so any view type under unSelectView is
     * accepted.
     */
    public final View unSelectView;

    public final CountdownPieView vCp;

    private ItemCcdProjectAlbumBinding(SquareRelativeLayout rootView, ImageView iv,
            ImageView ivLiveIcon, ImageView ivSelect, ImageView ivVideoIcon, RelativeLayout rlSelect,
            TextView tvAlbumDebug, AppUIRegularTextView tvVideoDuration, TextView tvVideoName,
            TextView tvVideoResolution, View unSelectView, CountdownPieView vCp) {
        this.rootView = rootView;
        this.iv = iv;
        this.ivLiveIcon = ivLiveIcon;
        this.ivSelect = ivSelect;
        this.ivVideoIcon = ivVideoIcon;
        this.rlSelect = rlSelect;
        this.tvAlbumDebug = tvAlbumDebug;
        this.tvVideoDuration = tvVideoDuration;
        this.tvVideoName = tvVideoName;
        this.tvVideoResolution = tvVideoResolution;
        this.unSelectView = unSelectView;
        this.vCp = vCp;
    }

    @Override
    public SquareRelativeLayout getRoot() {
        return rootView;
    }

    public static ItemCcdProjectAlbumBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is created against parent without attaching, then added to parent only when
     * attachToParent is true; that case needs a non-null parent.
     */
    public static ItemCcdProjectAlbumBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_ccd_project_album, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id is reassigned before each of the eleven lookups, so on a break it names the first missing
     * child. For example, with iv, ivLiveIcon and ivSelect found but iv_video_icon absent, the
     * message uses R.id.iv_video_icon.
     */
    public static ItemCcdProjectAlbumBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.iv;
            ImageView iv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iv == null) {
                break missingId;
            }

            id = R.id.iv_live_icon;
            ImageView ivLiveIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivLiveIcon == null) {
                break missingId;
            }

            id = R.id.iv_select;
            ImageView ivSelect = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivSelect == null) {
                break missingId;
            }

            id = R.id.iv_video_icon;
            ImageView ivVideoIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivVideoIcon == null) {
                break missingId;
            }

            id = R.id.rl_select;
            RelativeLayout rlSelect = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlSelect == null) {
                break missingId;
            }

            id = R.id.tv_album_debug;
            TextView tvAlbumDebug = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAlbumDebug == null) {
                break missingId;
            }

            id = R.id.tv_video_duration;
            // A view found under tv_video_duration that is not an AppUIRegularTextView throws
            // ClassCastException here rather than reaching the missing-view message.
            AppUIRegularTextView tvVideoDuration = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvVideoDuration == null) {
                break missingId;
            }

            id = R.id.tv_video_name;
            TextView tvVideoName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvVideoName == null) {
                break missingId;
            }

            id = R.id.tv_video_resolution;
            TextView tvVideoResolution = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvVideoResolution == null) {
                break missingId;
            }

            id = R.id.unSelectView;
            View unSelectView = ViewBindings.findChildViewById(rootView, id);
            if (unSelectView == null) {
                break missingId;
            }

            id = R.id.vCp;
            CountdownPieView vCp = (CountdownPieView) ViewBindings.findChildViewById(rootView, id);
            if (vCp == null) {
                break missingId;
            }

            // The root cast fails with ClassCastException if the inflated root is not a
            // SquareRelativeLayout.
            return new ItemCcdProjectAlbumBinding((SquareRelativeLayout) rootView, iv, ivLiveIcon,
                    ivSelect, ivVideoIcon, rlSelect, tvAlbumDebug, tvVideoDuration, tvVideoName,
                    tvVideoResolution, unSelectView, vCp);
        }
        // A required child view is missing; report its resource name.
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        // Reached only if NullChecks.throwNullPointer returns normally; the caller then gets null
        // instead of a binding.
        return null;
    }
}
