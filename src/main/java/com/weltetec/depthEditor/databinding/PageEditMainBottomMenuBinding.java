/*
 * Binds the views of the page_edit_main_bottom_menu layout into one object of final fields, so
 * callers get typed references without repeated lookups. A caller can inflate the layout through
 * either inflate method, which both end in bind. A caller can also pass an already inflated root
 * straight to bind. bind looks up forty child views by resource id in a fixed order and builds the
 * instance only when every one is found; otherwise it puts the first missing id's resource name
 * into a message for NullChecks.throwNullPointer. getRoot hands back the HorizontalScrollView that
 * holds them all.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUILightTextView;
import com.prilaren.aecommon.text.AppUIMediumTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds no state beyond the references set once in the private constructor; each instance is tied
 * to the single view tree it was bound from, so another copy of the layout needs its own inflate
 * or bind.
 */
public final class PageEditMainBottomMenuBinding implements ViewBinding {
    /**
     * Typed as HorizontalScrollView because bind casts the root to it; a layout whose root is
     * another view type fails that cast with ClassCastException at bind's final return, so no
     * instance is built.
     */
    private final HorizontalScrollView rootView;

    /**
     * Ten icon views, one per menu entry from aperture through vip; each is found by the matching
     * iv_ id except ivEvlaVel, which is bound to iv_low_level_bokeh.
     */
    public final ImageView ivAperture;

    public final ImageView ivCrop;

    public final ImageView ivFrame;

    public final ImageView ivLens;

    public final ImageView ivLowLevelAperture;

    public final ImageView ivEvlaVel;

    public final ImageView ivPortrait;

    public final ImageView ivPreset;

    public final ImageView ivTune;

    public final ImageView ivVip;

    /**
     * Ten RelativeLayout containers in the same entry order as the icons; rlEvlaVel comes from
     * rl_low_level_bokeh.
     */
    public final RelativeLayout rlAperture;

    public final RelativeLayout rlCrop;

    public final RelativeLayout rlFrame;

    public final RelativeLayout rlLens;

    public final RelativeLayout rlLowLevelAperture;

    public final RelativeLayout rlEvlaVel;

    public final RelativeLayout rlPortrait;

    public final RelativeLayout rlPreset;

    public final RelativeLayout rlTune;

    public final RelativeLayout rlVip;

    /**
     * Labels for the same ten entries, all AppUILightTextView; the casts in bind require the
     * layout to use that class or a subclass for each of these tv_ ids.
     */
    public final AppUILightTextView tvAperture;

    public final AppUILightTextView tvCrop;

    public final AppUILightTextView tvFrame;

    public final AppUILightTextView tvLens;

    public final AppUILightTextView tvLowLevelAperture;

    public final AppUILightTextView tvEvlaVel;

    public final AppUILightTextView tvPortrait;

    public final AppUILightTextView tvPreset;

    /**
     * The only AppUIMediumTextView here, found under tv_preset_new_tag; it is a separate view from
     * tvPreset, and bind requires it to be present like every other child.
     */
    public final AppUIMediumTextView tvPresetNewTag;

    public final AppUILightTextView tvTune;

    public final AppUILightTextView tvVip;

    /**
     * Plain View markers, one per entry except vip, which has no point view, so there are nine;
     * bind assigns them without a cast, so any view class under these ids is accepted.
     */
    public final View vAperturePoint;

    public final View vCropPoint;

    public final View vFramePoint;

    public final View vLensPoint;

    public final View vLowLevelAperturePoint;

    public final View vEvlaVelPoint;

    public final View vPortraitPoint;

    public final View vPresetPoint;

    public final View vTunePoint;

    /**
     * Private, so instances come only from bind after every argument was found non-null; adding a
     * view means keeping the field list, this parameter order and bind's final constructor call in
     * step.
     */
    private PageEditMainBottomMenuBinding(HorizontalScrollView rootView,
            ImageView ivAperture, ImageView ivCrop, ImageView ivFrame,
            ImageView ivLens, ImageView ivLowLevelAperture,
            ImageView ivEvlaVel, ImageView ivPortrait,
            ImageView ivPreset, ImageView ivTune, ImageView ivVip,
            RelativeLayout rlAperture, RelativeLayout rlCrop,
            RelativeLayout rlFrame, RelativeLayout rlLens,
            RelativeLayout rlLowLevelAperture, RelativeLayout rlEvlaVel,
            RelativeLayout rlPortrait, RelativeLayout rlPreset,
            RelativeLayout rlTune, RelativeLayout rlVip,
            AppUILightTextView tvAperture, AppUILightTextView tvCrop,
            AppUILightTextView tvFrame, AppUILightTextView tvLens,
            AppUILightTextView tvLowLevelAperture,
            AppUILightTextView tvEvlaVel, AppUILightTextView tvPortrait,
            AppUILightTextView tvPreset, AppUIMediumTextView tvPresetNewTag,
            AppUILightTextView tvTune, AppUILightTextView tvVip,
            View vAperturePoint, View vCropPoint, View vFramePoint,
            View vLensPoint, View vLowLevelAperturePoint,
            View vEvlaVelPoint, View vPortraitPoint,
            View vPresetPoint, View vTunePoint) {
        this.rootView = rootView;
        this.ivAperture = ivAperture;
        this.ivCrop = ivCrop;
        this.ivFrame = ivFrame;
        this.ivLens = ivLens;
        this.ivLowLevelAperture = ivLowLevelAperture;
        this.ivEvlaVel = ivEvlaVel;
        this.ivPortrait = ivPortrait;
        this.ivPreset = ivPreset;
        this.ivTune = ivTune;
        this.ivVip = ivVip;
        this.rlAperture = rlAperture;
        this.rlCrop = rlCrop;
        this.rlFrame = rlFrame;
        this.rlLens = rlLens;
        this.rlLowLevelAperture = rlLowLevelAperture;
        this.rlEvlaVel = rlEvlaVel;
        this.rlPortrait = rlPortrait;
        this.rlPreset = rlPreset;
        this.rlTune = rlTune;
        this.rlVip = rlVip;
        this.tvAperture = tvAperture;
        this.tvCrop = tvCrop;
        this.tvFrame = tvFrame;
        this.tvLens = tvLens;
        this.tvLowLevelAperture = tvLowLevelAperture;
        this.tvEvlaVel = tvEvlaVel;
        this.tvPortrait = tvPortrait;
        this.tvPreset = tvPreset;
        this.tvPresetNewTag = tvPresetNewTag;
        this.tvTune = tvTune;
        this.tvVip = tvVip;
        this.vAperturePoint = vAperturePoint;
        this.vCropPoint = vCropPoint;
        this.vFramePoint = vFramePoint;
        this.vLensPoint = vLensPoint;
        this.vLowLevelAperturePoint = vLowLevelAperturePoint;
        this.vEvlaVelPoint = vEvlaVelPoint;
        this.vPortraitPoint = vPortraitPoint;
        this.vPresetPoint = vPresetPoint;
        this.vTunePoint = vTunePoint;
    }

    /**
     * Returns the root that was passed to bind, which for the inflate methods is the freshly
     * inflated layout, whether or not it was attached to a parent.
     */
    @Override
    public HorizontalScrollView getRoot() {
        return rootView;
    }

    /**
     * With a null parent, LayoutInflater has nothing to build LayoutParams for the root from, so
     * the layout comes back detached and the caller's own addView decides its params.
     */
    public static PageEditMainBottomMenuBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PageEditMainBottomMenuBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when attaching, so parent only supplies LayoutParams and
        // the inflater returns the layout root itself rather than parent, which is the view bind
        // needs.
        View root = inflater.inflate(R.layout.page_edit_main_bottom_menu, parent, false);
        // When attachToParent is true, parent must be non-null because addView is called on it
        // directly; with false, parent may be null.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attach, so if a child is not found, the view has already been
        // added to parent by the time that is reported.
        return bind(root);
    }

    public static PageEditMainBottomMenuBinding bind(View rootView) {
        // Looks up every required child; the first missing one is reported by its resource name.
        int id;
        // Each failed lookup breaks out of this labelled block with id still holding the id that
        // was not found, skipping the return inside; reaching the block's end means all forty
        // lookups succeeded.
        missingId: {
            id = R.id.iv_aperture;
            // findChildViewById gives null when nothing under rootView has this id, and casting
            // null is harmless; a found view of the wrong class instead throws ClassCastException
            // here rather than taking the break path.
            ImageView ivAperture = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivAperture == null) {
                break missingId;
            }

            id = R.id.iv_crop;
            ImageView ivCrop = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivCrop == null) {
                break missingId;
            }

            id = R.id.iv_frame;
            ImageView ivFrame = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivFrame == null) {
                break missingId;
            }

            id = R.id.iv_lens;
            ImageView ivLens = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivLens == null) {
                break missingId;
            }

            id = R.id.iv_low_level_aperture;
            ImageView ivLowLevelAperture = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivLowLevelAperture == null) {
                break missingId;
            }

            // The EvlaVel fields take the low_level_bokeh ids; the same pairing repeats for the
            // container, label and point lookups below.
            id = R.id.iv_low_level_bokeh;
            ImageView ivEvlaVel = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivEvlaVel == null) {
                break missingId;
            }

            id = R.id.iv_portrait;
            ImageView ivPortrait = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivPortrait == null) {
                break missingId;
            }

            id = R.id.iv_preset;
            ImageView ivPreset = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivPreset == null) {
                break missingId;
            }

            id = R.id.iv_tune;
            ImageView ivTune = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivTune == null) {
                break missingId;
            }

            id = R.id.iv_vip;
            ImageView ivVip = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivVip == null) {
                break missingId;
            }

            id = R.id.rl_aperture;
            RelativeLayout rlAperture = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlAperture == null) {
                break missingId;
            }

            id = R.id.rl_crop;
            RelativeLayout rlCrop = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlCrop == null) {
                break missingId;
            }

            id = R.id.rl_frame;
            RelativeLayout rlFrame = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlFrame == null) {
                break missingId;
            }

            id = R.id.rl_lens;
            RelativeLayout rlLens = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlLens == null) {
                break missingId;
            }

            id = R.id.rl_low_level_aperture;
            RelativeLayout rlLowLevelAperture = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlLowLevelAperture == null) {
                break missingId;
            }

            id = R.id.rl_low_level_bokeh;
            RelativeLayout rlEvlaVel = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlEvlaVel == null) {
                break missingId;
            }

            id = R.id.rl_portrait;
            RelativeLayout rlPortrait = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlPortrait == null) {
                break missingId;
            }

            id = R.id.rl_preset;
            RelativeLayout rlPreset = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlPreset == null) {
                break missingId;
            }

            id = R.id.rl_tune;
            RelativeLayout rlTune = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlTune == null) {
                break missingId;
            }

            id = R.id.rl_vip;
            RelativeLayout rlVip = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlVip == null) {
                break missingId;
            }

            id = R.id.tv_aperture;
            AppUILightTextView tvAperture = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAperture == null) {
                break missingId;
            }

            id = R.id.tv_crop;
            AppUILightTextView tvCrop = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCrop == null) {
                break missingId;
            }

            id = R.id.tv_frame;
            AppUILightTextView tvFrame = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvFrame == null) {
                break missingId;
            }

            id = R.id.tv_lens;
            AppUILightTextView tvLens = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLens == null) {
                break missingId;
            }

            id = R.id.tv_low_level_aperture;
            AppUILightTextView tvLowLevelAperture = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLowLevelAperture == null) {
                break missingId;
            }

            id = R.id.tv_low_level_bokeh;
            AppUILightTextView tvEvlaVel = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvEvlaVel == null) {
                break missingId;
            }

            id = R.id.tv_portrait;
            AppUILightTextView tvPortrait = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPortrait == null) {
                break missingId;
            }

            id = R.id.tv_preset;
            AppUILightTextView tvPreset = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPreset == null) {
                break missingId;
            }

            // Sits between tv_preset and tv_tune to follow the field order, and is cast to
            // AppUIMediumTextView unlike the labels around it.
            id = R.id.tv_preset_new_tag;
            AppUIMediumTextView tvPresetNewTag = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPresetNewTag == null) {
                break missingId;
            }

            id = R.id.tv_tune;
            AppUILightTextView tvTune = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTune == null) {
                break missingId;
            }

            id = R.id.tv_vip;
            AppUILightTextView tvVip = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvVip == null) {
                break missingId;
            }

            id = R.id.v_aperture_point;
            // The point lookups from here on are uncast, since these fields are plain View.
            View vAperturePoint = ViewBindings.findChildViewById(rootView, id);
            if (vAperturePoint == null) {
                break missingId;
            }

            id = R.id.v_crop_point;
            View vCropPoint = ViewBindings.findChildViewById(rootView, id);
            if (vCropPoint == null) {
                break missingId;
            }

            id = R.id.v_frame_point;
            View vFramePoint = ViewBindings.findChildViewById(rootView, id);
            if (vFramePoint == null) {
                break missingId;
            }

            id = R.id.v_lens_point;
            View vLensPoint = ViewBindings.findChildViewById(rootView, id);
            if (vLensPoint == null) {
                break missingId;
            }

            id = R.id.v_low_level_aperture_point;
            View vLowLevelAperturePoint = ViewBindings.findChildViewById(rootView, id);
            if (vLowLevelAperturePoint == null) {
                break missingId;
            }

            id = R.id.v_low_level_bokeh_point;
            View vEvlaVelPoint = ViewBindings.findChildViewById(rootView, id);
            if (vEvlaVelPoint == null) {
                break missingId;
            }

            id = R.id.v_portrait_point;
            View vPortraitPoint = ViewBindings.findChildViewById(rootView, id);
            if (vPortraitPoint == null) {
                break missingId;
            }

            id = R.id.v_preset_point;
            View vPresetPoint = ViewBindings.findChildViewById(rootView, id);
            if (vPresetPoint == null) {
                break missingId;
            }

            id = R.id.v_tune_point;
            View vTunePoint = ViewBindings.findChildViewById(rootView, id);
            if (vTunePoint == null) {
                break missingId;
            }

            // rootView is cast only now, after every child was found; the arguments must follow
            // the constructor's order exactly, because many neighbours share a type and a swap
            // would still compile yet wire the wrong view.
            return new PageEditMainBottomMenuBinding((HorizontalScrollView) rootView, ivAperture,
                    ivCrop, ivFrame, ivLens, ivLowLevelAperture, ivEvlaVel, ivPortrait,
                    ivPreset, ivTune, ivVip, rlAperture, rlCrop, rlFrame, rlLens, rlLowLevelAperture,
                    rlEvlaVel, rlPortrait, rlPreset, rlTune, rlVip, tvAperture, tvCrop,
                    tvFrame, tvLens, tvLowLevelAperture, tvEvlaVel, tvPortrait, tvPreset,
                    tvPresetNewTag, tvTune, tvVip, vAperturePoint, vCropPoint, vFramePoint,
                    vLensPoint, vLowLevelAperturePoint, vEvlaVelPoint, vPortraitPoint,
                    vPresetPoint, vTunePoint);
        }
        // Example: if rl_crop is absent, the break leaves id as R.id.rl_crop, getResourceName
        // returns it in package:type/entry form, and the message ends in :id/rl_crop; none of the
        // later lookups ran.
        String missingId = rootView.getResources().getResourceName(id);
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        // Reached only if NullChecks.throwNullPointer returns normally, in which case the caller
        // gets null instead of a binding.
        return null;
    }
}
