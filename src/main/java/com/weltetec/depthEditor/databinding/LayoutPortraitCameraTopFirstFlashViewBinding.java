/*
 * Holds typed references to the views of the layout_portrait_camera_top_first_flash_view layout,
 * so callers need no ID lookups of their own. The inflate overloads build the view tree and pass
 * its root to bind. bind can also wrap a tree inflated elsewhere. It resolves each required child
 * by ID in a fixed order and hands them all to the private constructor. Every public field is
 * final and set once, so an instance keeps pointing at the tree it was bound to. If any one ID is
 * not found, bind builds no instance and reports the resource name of that ID instead.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutPortraitCameraTopFirstFlashViewBinding implements ViewBinding {
    /**
     * The root given to bind and returned by getRoot; every public field points at a view found
     * inside this tree.
     */
    private final ConstraintLayout rootView;

    public final ConstraintLayout clTop;

    public final ConstraintLayout clTopFlashPanel;

    public final HorizontalScrollView horizontalScrollView;

    public final ImageView ivAutoFlash;

    public final ImageView ivBrightDigitalFlash;

    public final ImageView ivBrightDigitalLimf;

    public final ImageView ivBrightFlash;

    public final ImageView ivClose;

    public final ImageView ivCloseFlash;

    public final ImageView ivDarkDigitalFlash;

    public final ImageView ivLimf2;

    public final ImageView ivNightFlash;

    public final ImageView ivStandardFlash;

    public final ImageView ivTorchFlash;

    public final LinearLayout llBrightDigitalFlash;

    public final LinearLayout llContainer;

    public final LinearLayout llDarkDigitalFlash;

    public final LinearLayout llTorchFlash;

    public final AppUIRegularTextView tvAutoFlash;

    public final AppUIRegularTextView tvBrightDigitalFlash;

    public final AppUIRegularTextView tvBrightFlash;

    public final AppUIRegularTextView tvCloseFlash;

    public final AppUIRegularTextView tvDarkDigitalFlash;

    public final AppUIRegularTextView tvNightFlash;

    public final AppUIRegularTextView tvStandardFlash;

    public final AppUIRegularTextView tvTorchFlash;

    public final View vTouch;

    /**
     * Private so that instances come only from bind, which reaches this call only after every
     * lookup returned non-null. It stores the references as given and does no lookups of its own.
     */
    private LayoutPortraitCameraTopFirstFlashViewBinding(ConstraintLayout rootView,
            ConstraintLayout clTop, ConstraintLayout clTopFlashPanel,
            HorizontalScrollView horizontalScrollView, ImageView ivAutoFlash,
            ImageView ivBrightDigitalFlash, ImageView ivBrightDigitalLimf, ImageView ivBrightFlash,
            ImageView ivClose, ImageView ivCloseFlash, ImageView ivDarkDigitalFlash,
            ImageView ivLimf2, ImageView ivNightFlash, ImageView ivStandardFlash,
            ImageView ivTorchFlash, LinearLayout llBrightDigitalFlash, LinearLayout llContainer,
            LinearLayout llDarkDigitalFlash, LinearLayout llTorchFlash,
            AppUIRegularTextView tvAutoFlash, AppUIRegularTextView tvBrightDigitalFlash,
            AppUIRegularTextView tvBrightFlash, AppUIRegularTextView tvCloseFlash,
            AppUIRegularTextView tvDarkDigitalFlash, AppUIRegularTextView tvNightFlash,
            AppUIRegularTextView tvStandardFlash, AppUIRegularTextView tvTorchFlash, View vTouch) {
        this.rootView = rootView;
        this.clTop = clTop;
        this.clTopFlashPanel = clTopFlashPanel;
        this.horizontalScrollView = horizontalScrollView;
        this.ivAutoFlash = ivAutoFlash;
        this.ivBrightDigitalFlash = ivBrightDigitalFlash;
        this.ivBrightDigitalLimf = ivBrightDigitalLimf;
        this.ivBrightFlash = ivBrightFlash;
        this.ivClose = ivClose;
        this.ivCloseFlash = ivCloseFlash;
        this.ivDarkDigitalFlash = ivDarkDigitalFlash;
        this.ivLimf2 = ivLimf2;
        this.ivNightFlash = ivNightFlash;
        this.ivStandardFlash = ivStandardFlash;
        this.ivTorchFlash = ivTorchFlash;
        this.llBrightDigitalFlash = llBrightDigitalFlash;
        this.llContainer = llContainer;
        this.llDarkDigitalFlash = llDarkDigitalFlash;
        this.llTorchFlash = llTorchFlash;
        this.tvAutoFlash = tvAutoFlash;
        this.tvBrightDigitalFlash = tvBrightDigitalFlash;
        this.tvBrightFlash = tvBrightFlash;
        this.tvCloseFlash = tvCloseFlash;
        this.tvDarkDigitalFlash = tvDarkDigitalFlash;
        this.tvNightFlash = tvNightFlash;
        this.tvStandardFlash = tvStandardFlash;
        this.tvTorchFlash = tvTorchFlash;
        this.vTouch = vTouch;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflater has no container to build LayoutParams for the root, so the
     * caller must supply them when adding the root somewhere later.
     */
    public static LayoutPortraitCameraTopFirstFlashViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is passed with attachToRoot false so the inflater can create LayoutParams that suit
     * parent. The attach is then done by hand, which keeps the returned root the inflated view
     * rather than parent.
     */
    public static LayoutPortraitCameraTopFirstFlashViewBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_portrait_camera_top_first_flash_view, parent, false);
        // Precondition: when attachToParent is true, parent must be non-null, because addView is
        // called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after the optional attach, so on a missing ID the root has already been
        // added to parent.
        return bind(root);
    }

    /**
     * Each lookup is cast to its declared type. A view found under the right ID but of another
     * class fails with a ClassCastException instead of taking the missing-ID path.
     */
    public static LayoutPortraitCameraTopFirstFlashViewBinding bind(View rootView) {
        // Always holds the ID most recently looked up, so after a break it names exactly the view
        // that was not found.
        int id;
        // A failed lookup breaks out of this labeled block to the error code after it. Only when
        // all 27 lookups succeed does the block return an instance.
        missingId: {
            id = R.id.clTop;
            // The lookup order decides what gets reported: if both clTop and tvTorchFlash were
            // absent, the break happens here, so only clTop's name reaches the message.
            ConstraintLayout clTop = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clTop == null) {
                break missingId;
            }

            id = R.id.clTopFlashPanel;
            ConstraintLayout clTopFlashPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clTopFlashPanel == null) {
                break missingId;
            }

            // The ID (horizontal_scroll_view) and the field (horizontalScrollView) are spelled
            // differently, so renaming the ID in the layout means editing this line, not the
            // field. The same applies to the other snake_case IDs below.
            id = R.id.horizontal_scroll_view;
            HorizontalScrollView horizontalScrollView = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
            if (horizontalScrollView == null) {
                break missingId;
            }

            id = R.id.ivAutoFlash;
            ImageView ivAutoFlash = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivAutoFlash == null) {
                break missingId;
            }

            id = R.id.iv_bright_digital_flash;
            ImageView ivBrightDigitalFlash = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBrightDigitalFlash == null) {
                break missingId;
            }

            id = R.id.iv_bright_digital_limf;
            ImageView ivBrightDigitalLimf = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBrightDigitalLimf == null) {
                break missingId;
            }

            id = R.id.ivBrightFlash;
            ImageView ivBrightFlash = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBrightFlash == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ivCloseFlash;
            ImageView ivCloseFlash = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivCloseFlash == null) {
                break missingId;
            }

            id = R.id.iv_dark_digital_flash;
            ImageView ivDarkDigitalFlash = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivDarkDigitalFlash == null) {
                break missingId;
            }

            id = R.id.ivLimf2;
            ImageView ivLimf2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivLimf2 == null) {
                break missingId;
            }

            id = R.id.ivNightFlash;
            ImageView ivNightFlash = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivNightFlash == null) {
                break missingId;
            }

            id = R.id.ivStandardFlash;
            ImageView ivStandardFlash = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivStandardFlash == null) {
                break missingId;
            }

            id = R.id.ivTorchFlash;
            ImageView ivTorchFlash = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivTorchFlash == null) {
                break missingId;
            }

            id = R.id.ll_bright_digital_flash;
            LinearLayout llBrightDigitalFlash = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llBrightDigitalFlash == null) {
                break missingId;
            }

            id = R.id.llContainer;
            LinearLayout llContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llContainer == null) {
                break missingId;
            }

            id = R.id.ll_dark_digital_flash;
            LinearLayout llDarkDigitalFlash = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llDarkDigitalFlash == null) {
                break missingId;
            }

            id = R.id.llTorchFlash;
            LinearLayout llTorchFlash = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llTorchFlash == null) {
                break missingId;
            }

            id = R.id.tvAutoFlash;
            AppUIRegularTextView tvAutoFlash = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAutoFlash == null) {
                break missingId;
            }

            id = R.id.tv_bright_digital_flash;
            AppUIRegularTextView tvBrightDigitalFlash = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvBrightDigitalFlash == null) {
                break missingId;
            }

            id = R.id.tvBrightFlash;
            AppUIRegularTextView tvBrightFlash = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvBrightFlash == null) {
                break missingId;
            }

            id = R.id.tvCloseFlash;
            AppUIRegularTextView tvCloseFlash = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCloseFlash == null) {
                break missingId;
            }

            id = R.id.tv_dark_digital_flash;
            AppUIRegularTextView tvDarkDigitalFlash = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDarkDigitalFlash == null) {
                break missingId;
            }

            id = R.id.tvNightFlash;
            AppUIRegularTextView tvNightFlash = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvNightFlash == null) {
                break missingId;
            }

            id = R.id.tvStandardFlash;
            AppUIRegularTextView tvStandardFlash = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvStandardFlash == null) {
                break missingId;
            }

            id = R.id.tvTorchFlash;
            AppUIRegularTextView tvTorchFlash = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTorchFlash == null) {
                break missingId;
            }

            id = R.id.vTouch;
            // No cast here, so any View subclass under this ID satisfies the lookup.
            View vTouch = ViewBindings.findChildViewById(rootView, id);
            if (vTouch == null) {
                break missingId;
            }

            // rootView is cast only after every child is found. A root that is not a
            // ConstraintLayout and also lacks a child therefore reports the missing ID rather than
            // failing this cast.
            return new LayoutPortraitCameraTopFirstFlashViewBinding((ConstraintLayout) rootView,
                    clTop, clTopFlashPanel, horizontalScrollView, ivAutoFlash, ivBrightDigitalFlash,
                    ivBrightDigitalLimf, ivBrightFlash, ivClose, ivCloseFlash, ivDarkDigitalFlash,
                    ivLimf2, ivNightFlash, ivStandardFlash, ivTorchFlash, llBrightDigitalFlash,
                    llContainer, llDarkDigitalFlash, llTorchFlash, tvAutoFlash, tvBrightDigitalFlash,
                    tvBrightFlash, tvCloseFlash, tvDarkDigitalFlash, tvNightFlash, tvStandardFlash,
                    tvTorchFlash, vTouch);
        }
        // Reached only through a break. getResourceName turns the numeric id into its full
        // package:type/name form for the message, and throws Resources.NotFoundException if id is
        // not a known resource.
        String missingId = rootView.getResources().getResourceName(id);
        // The message goes to NullChecks.throwNullPointer. The return null below is reached only
        // if that call returns normally, and then callers receive null instead of a binding.
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
