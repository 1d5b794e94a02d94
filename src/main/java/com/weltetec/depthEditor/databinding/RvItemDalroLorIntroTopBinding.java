/*
 * Binds the header row of a camera introduction list, covering a nested container, a back button,
 * two camera images, an intro text and a name text. The inflate overloads load the layout and
 * delegate to bind. bind resolves the six children in a fixed order and builds the holder only if
 * all are present. Lookups mix two R classes, so the ids come from more than one resource set but
 * are searched in the same view tree.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUILightTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RvItemDalroLorIntroTopBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * A ConstraintLayout inside the root, distinct from rootView; getRoot returns the outer
     * layout, not this one.
     */
    public final ConstraintLayout clTop;

    public final ImageView ivBack;

    public final ImageView ivCameraColor;

    public final ImageView ivCameraIcon;

    public final AppUILightTextView tvIntro;

    /**
     * This tv_name is an AppUISemiBoldTextView. Other rows reuse the tv_name id with other text
     * view types, so each layout must declare the type its own holder expects.
     */
    public final AppUISemiBoldTextView tvName;

    private RvItemDalroLorIntroTopBinding(ConstraintLayout rootView,
                                            ConstraintLayout clTop, ImageView ivBack,
                                            ImageView ivCameraColor, ImageView ivCameraIcon,
                                            AppUILightTextView tvIntro,
                                            AppUISemiBoldTextView tvName) {
        this.rootView = rootView;
        this.clTop = clTop;
        this.ivBack = ivBack;
        this.ivCameraColor = ivCameraColor;
        this.ivCameraIcon = ivCameraIcon;
        this.tvIntro = tvIntro;
        this.tvName = tvName;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static RvItemDalroLorIntroTopBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RvItemDalroLorIntroTopBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent set to true with a null parent throws at addView, since the inflater is
        // always told not to attach.
        View root = inflater.inflate(R.layout.rv_item_dslr_camera_intro_top, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RvItemDalroLorIntroTopBinding bind(View rootView) {
        int id;
        // cl_top is looked up first, so a layout lacking it reports cl_top and no further lookups
        // run.
        missingId: {
            id = R.id.cl_top;
            ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
            if (clTop == null) {
                break missingId;
            }

            // This ID comes from the com.prilaren.hpe R class, not the app's own R, so the layout
            // must use that resource name.
            id = com.prilaren.hpe.R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_camera_color;
            ImageView ivCameraColor = ViewBindings.findChildViewById(rootView, id);
            if (ivCameraColor == null) {
                break missingId;
            }

            id = R.id.iv_camera_icon;
            ImageView ivCameraIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivCameraIcon == null) {
                break missingId;
            }

            id = R.id.tv_intro;
            AppUILightTextView tvIntro = ViewBindings.findChildViewById(rootView, id);
            if (tvIntro == null) {
                break missingId;
            }

            id = R.id.tv_name;
            // findChildViewById is generic, so assigning the found view to AppUISemiBoldTextView
            // throws a ClassCastException if the view with this id has another type.
            AppUISemiBoldTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // The root itself must be a ConstraintLayout, or this cast fails.
            return new RvItemDalroLorIntroTopBinding((ConstraintLayout) rootView, clTop, ivBack,
                    ivCameraColor, ivCameraIcon, tvIntro, tvName);
        }
        // The id still holds the value of the failed lookup; getResourceName resolves it even when
        // it belongs to the other R class, because the name comes from the app's resources.
        String missingId = rootView.getResources().getResourceName(id);
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
