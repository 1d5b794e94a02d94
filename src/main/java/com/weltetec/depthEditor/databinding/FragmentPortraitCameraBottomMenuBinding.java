/*
 * Binds the views of the fragment_portrait_camera_bottom_menu layout to typed final fields, so
 * code working with the bottom menu reaches them directly. inflate inflates the layout, attaches
 * it to a parent if asked, and hands the root to bind; bind can also be called on a root inflated
 * elsewhere. bind looks up thirty-eight children one after another, casting each to the type its
 * field declares. It constructs the binding only when every lookup succeeds. On the first miss it
 * stops and builds an error message from that view's resource name, so the order of lookups
 * decides which id is reported when several are absent.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.accordion.pro.camera.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.weltetec.depthEditor.app.page.camera.view.CameraLiveLoadingCircleView;
import com.weltetec.depthEditor.app.page.camera.view.camera.CameraResultThumbnailView;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentPortraitCameraBottomMenuBinding implements ViewBinding {
    /**
     * Held private and exposed only through getRoot. bind casts the root to ConstraintLayout, so a
     * layout whose root is another type fails in bind, not here.
     */
    private final ConstraintLayout rootView;

    public final ImageView btnPure;

    public final ConstraintLayout clAlbumPanel;

    public final ConstraintLayout clBottomPanel;

    public final ConstraintLayout clManualMode;

    public final ConstraintLayout clProject;

    public final FrameLayout flRemindTime;

    public final Guideline guideline;

    public final ImageView ivBack;

    public final ImageView ivCameraMode;

    public final ImageView ivFace;

    /**
     * Typed as CameraResultThumbnailView rather than ImageView, so callers can use that class's
     * own methods without a cast.
     */
    public final CameraResultThumbnailView ivPhoto;

    public final ShapeableImageView ivPortrait;

    public final ImageView ivPortraitCamera;

    public final ImageView ivShootCamera;

    public final ImageView ivShutterStyle;

    public final ImageView ivVipIcon;

    /**
     * Held as a plain View despite its prefix, matching the uncast lookup in bind; using it as an
     * image view needs a cast by the caller.
     */
    public final View ivVipRemain;

    public final LinearLayout llCameraModeSwitch;

    public final LinearLayout llDslrMode;

    public final LinearLayout llPhotoMode;

    public final LinearLayout llVideoMode;

    public final View shootLine;

    public final AppUIRegularTextView tvAlbumName;

    public final AppUIRegularTextView tvCameraModeSwitch;

    public final AppUIMediumTextView tvDslrMode;

    public final AppUIRegularTextView tvFace;

    public final AppUIRegularTextView tvNew;

    public final AppUIMediumTextView tvPhotoMode;

    public final AppUIRegularTextView tvPortrait;

    public final AppUISemiBoldTextView tvRemainTime;

    public final AppUIMediumTextView tvShootCount;

    public final AppUIMediumTextView tvVideoMode;

    public final View vBeautyShoot;

    public final View vBorder;

    public final View vCountTipsAuxiliary;

    public final View vLine;

    public final CameraLiveLoadingCircleView vLiveLoadingBtn;

    public final View vPhotoPoint;

    /**
     * Private and only called from bind, after every argument has been found non-null. The
     * parameter order must match the argument order in bind's constructor call, because many
     * neighbouring parameters share a type and a swap would still compile.
     */
    private FragmentPortraitCameraBottomMenuBinding(ConstraintLayout rootView,
            ImageView btnPure, ConstraintLayout clAlbumPanel,
            ConstraintLayout clBottomPanel, ConstraintLayout clManualMode,
            ConstraintLayout clProject, FrameLayout flRemindTime,
            Guideline guideline, ImageView ivBack,
            ImageView ivCameraMode, ImageView ivFace,
            CameraResultThumbnailView ivPhoto, ShapeableImageView ivPortrait,
            ImageView ivPortraitCamera, ImageView ivShootCamera,
            ImageView ivShutterStyle, ImageView ivVipIcon,
            View ivVipRemain, LinearLayout llCameraModeSwitch,
            LinearLayout llDslrMode, LinearLayout llPhotoMode,
            LinearLayout llVideoMode, View shootLine,
            AppUIRegularTextView tvAlbumName,
            AppUIRegularTextView tvCameraModeSwitch,
            AppUIMediumTextView tvDslrMode, AppUIRegularTextView tvFace,
            AppUIRegularTextView tvNew, AppUIMediumTextView tvPhotoMode,
            AppUIRegularTextView tvPortrait,
            AppUISemiBoldTextView tvRemainTime,
            AppUIMediumTextView tvShootCount,
            AppUIMediumTextView tvVideoMode, View vBeautyShoot,
            View vBorder, View vCountTipsAuxiliary, View vLine,
            CameraLiveLoadingCircleView vLiveLoadingBtn, View vPhotoPoint) {
        this.rootView = rootView;
        this.btnPure = btnPure;
        this.clAlbumPanel = clAlbumPanel;
        this.clBottomPanel = clBottomPanel;
        this.clManualMode = clManualMode;
        this.clProject = clProject;
        this.flRemindTime = flRemindTime;
        this.guideline = guideline;
        this.ivBack = ivBack;
        this.ivCameraMode = ivCameraMode;
        this.ivFace = ivFace;
        this.ivPhoto = ivPhoto;
        this.ivPortrait = ivPortrait;
        this.ivPortraitCamera = ivPortraitCamera;
        this.ivShootCamera = ivShootCamera;
        this.ivShutterStyle = ivShutterStyle;
        this.ivVipIcon = ivVipIcon;
        this.ivVipRemain = ivVipRemain;
        this.llCameraModeSwitch = llCameraModeSwitch;
        this.llDslrMode = llDslrMode;
        this.llPhotoMode = llPhotoMode;
        this.llVideoMode = llVideoMode;
        this.shootLine = shootLine;
        this.tvAlbumName = tvAlbumName;
        this.tvCameraModeSwitch = tvCameraModeSwitch;
        this.tvDslrMode = tvDslrMode;
        this.tvFace = tvFace;
        this.tvNew = tvNew;
        this.tvPhotoMode = tvPhotoMode;
        this.tvPortrait = tvPortrait;
        this.tvRemainTime = tvRemainTime;
        this.tvShootCount = tvShootCount;
        this.tvVideoMode = tvVideoMode;
        this.vBeautyShoot = vBeautyShoot;
        this.vBorder = vBorder;
        this.vCountTipsAuxiliary = vCountTipsAuxiliary;
        this.vLine = vLine;
        this.vLiveLoadingBtn = vLiveLoadingBtn;
        this.vPhotoPoint = vPhotoPoint;
    }

    /**
     * Returns the same root that bind received, narrowed to ConstraintLayout by the cast made
     * there.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience form with no parent and no attaching, for callers that place the root
     * themselves, such as a fragment returning it from its view creation.
     */
    public static FragmentPortraitCameraBottomMenuBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentPortraitCameraBottomMenuBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false lets the inflater size the root with the
        // parent's layout params while leaving the decision to attach to the flag below.
        View root = inflater.inflate(R.layout.fragment_portrait_camera_bottom_menu, parent, false);
        // Attaching here instead of in the inflater means the root is added at most once. A true
        // flag with a null parent throws a NullPointerException on addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Builds the binding from an inflated root; a root with all thirty-eight ids yields a fully
     * populated binding, and any gap leads to the error path after the block.
     */
    public static FragmentPortraitCameraBottomMenuBinding bind(View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        // Every lookup below follows one pattern: store the id, search for it, and leave this
        // block at the first null. The stored id therefore always names the view that was not
        // found.
        missingId: {
            // findChildViewById searches the views below rootView, not rootView itself, and
            // returns null when none has the id. A view that exists but has another class throws
            // ClassCastException at the cast instead of taking the missing-view path.
            id = R.id.btnPure;
            ImageView btnPure = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (btnPure == null) {
                break missingId;
            }

            id = R.id.cl_album_panel;
            ConstraintLayout clAlbumPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clAlbumPanel == null) {
                break missingId;
            }

            id = R.id.clBottomPanel;
            ConstraintLayout clBottomPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clBottomPanel == null) {
                break missingId;
            }

            id = R.id.cl_manual_mode;
            ConstraintLayout clManualMode = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clManualMode == null) {
                break missingId;
            }

            id = R.id.cl_project;
            ConstraintLayout clProject = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clProject == null) {
                break missingId;
            }

            id = R.id.flRemindTime;
            FrameLayout flRemindTime = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flRemindTime == null) {
                break missingId;
            }

            id = R.id.guideline;
            // A Guideline found here is held like the other views; it is looked up and checked for
            // null just as they are.
            Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivCameraMode;
            ImageView ivCameraMode = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivCameraMode == null) {
                break missingId;
            }

            id = R.id.ivFace;
            ImageView ivFace = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivFace == null) {
                break missingId;
            }

            id = R.id.ivPhoto;
            // The cast goes to the custom CameraResultThumbnailView, so the layout must declare
            // that exact class, or a subclass, for this id.
            CameraResultThumbnailView ivPhoto = (CameraResultThumbnailView) ViewBindings.findChildViewById(rootView, id);
            if (ivPhoto == null) {
                break missingId;
            }

            id = R.id.ivPortrait;
            ShapeableImageView ivPortrait = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivPortrait == null) {
                break missingId;
            }

            id = R.id.ivPortraitCamera;
            ImageView ivPortraitCamera = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivPortraitCamera == null) {
                break missingId;
            }

            id = R.id.iv_shoot_camera;
            ImageView ivShootCamera = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivShootCamera == null) {
                break missingId;
            }

            id = R.id.iv_shutter_style;
            ImageView ivShutterStyle = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivShutterStyle == null) {
                break missingId;
            }

            id = R.id.iv_vip_icon;
            ImageView ivVipIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivVipIcon == null) {
                break missingId;
            }

            id = R.id.ivVipRemain;
            // No cast here, so any view class with this id is accepted; only its absence stops the
            // binding.
            View ivVipRemain = ViewBindings.findChildViewById(rootView, id);
            if (ivVipRemain == null) {
                break missingId;
            }

            id = R.id.ll_camera_mode_switch;
            LinearLayout llCameraModeSwitch = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llCameraModeSwitch == null) {
                break missingId;
            }

            id = R.id.ll_dslr_mode;
            LinearLayout llDslrMode = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llDslrMode == null) {
                break missingId;
            }

            id = R.id.ll_photo_mode;
            LinearLayout llPhotoMode = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llPhotoMode == null) {
                break missingId;
            }

            id = R.id.ll_video_mode;
            LinearLayout llVideoMode = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llVideoMode == null) {
                break missingId;
            }

            id = R.id.shootLine;
            // Like the other uncast lookups (vBeautyShoot, vBorder, vCountTipsAuxiliary, vLine,
            // vPhotoPoint), this one only checks that the view exists, not what class it is.
            View shootLine = ViewBindings.findChildViewById(rootView, id);
            if (shootLine == null) {
                break missingId;
            }

            id = R.id.tv_album_name;
            // The text views are cast to three different AppUI classes, each matching its field's
            // declared type, so changing a view's class in the layout means changing the field,
            // this cast and the constructor parameter together.
            AppUIRegularTextView tvAlbumName = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAlbumName == null) {
                break missingId;
            }

            id = R.id.tvCameraModeSwitch;
            AppUIRegularTextView tvCameraModeSwitch = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCameraModeSwitch == null) {
                break missingId;
            }

            id = R.id.tv_dslr_mode;
            AppUIMediumTextView tvDslrMode = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDslrMode == null) {
                break missingId;
            }

            id = R.id.tvFace;
            AppUIRegularTextView tvFace = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvFace == null) {
                break missingId;
            }

            id = R.id.tv_new;
            AppUIRegularTextView tvNew = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvNew == null) {
                break missingId;
            }

            id = R.id.tv_photo_mode;
            AppUIMediumTextView tvPhotoMode = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPhotoMode == null) {
                break missingId;
            }

            id = R.id.tvPortrait;
            AppUIRegularTextView tvPortrait = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPortrait == null) {
                break missingId;
            }

            id = R.id.tvRemainTime;
            AppUISemiBoldTextView tvRemainTime = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvRemainTime == null) {
                break missingId;
            }

            id = R.id.tv_shoot_count;
            AppUIMediumTextView tvShootCount = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvShootCount == null) {
                break missingId;
            }

            id = R.id.tv_video_mode;
            AppUIMediumTextView tvVideoMode = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvVideoMode == null) {
                break missingId;
            }

            id = R.id.v_beauty_shoot;
            View vBeautyShoot = ViewBindings.findChildViewById(rootView, id);
            if (vBeautyShoot == null) {
                break missingId;
            }

            id = R.id.v_border;
            View vBorder = ViewBindings.findChildViewById(rootView, id);
            if (vBorder == null) {
                break missingId;
            }

            id = R.id.v_count_tips_auxiliary;
            View vCountTipsAuxiliary = ViewBindings.findChildViewById(rootView, id);
            if (vCountTipsAuxiliary == null) {
                break missingId;
            }

            id = R.id.v_line;
            View vLine = ViewBindings.findChildViewById(rootView, id);
            if (vLine == null) {
                break missingId;
            }

            id = R.id.v_live_loading_btn;
            // Cast to the custom CameraLiveLoadingCircleView, the second custom view class in this
            // binding besides the thumbnail view.
            CameraLiveLoadingCircleView vLiveLoadingBtn = (CameraLiveLoadingCircleView) ViewBindings.findChildViewById(rootView, id);
            if (vLiveLoadingBtn == null) {
                break missingId;
            }

            // The last lookup. If only this view is missing, all thirty-seven earlier views were
            // found but are discarded, and the message names v_photo_point.
            id = R.id.v_photo_point;
            View vPhotoPoint = ViewBindings.findChildViewById(rootView, id);
            if (vPhotoPoint == null) {
                break missingId;
            }

            // Every local here is non-null at this point. The root is cast only now, so a root
            // that is not a ConstraintLayout fails only after all children have been found.
            return new FragmentPortraitCameraBottomMenuBinding((ConstraintLayout) rootView, btnPure,
                    clAlbumPanel, clBottomPanel, clManualMode, clProject, flRemindTime, guideline,
                    ivBack, ivCameraMode, ivFace, ivPhoto, ivPortrait, ivPortraitCamera,
                    ivShootCamera, ivShutterStyle, ivVipIcon, ivVipRemain, llCameraModeSwitch,
                    llDslrMode, llPhotoMode, llVideoMode, shootLine, tvAlbumName, tvCameraModeSwitch,
                    tvDslrMode, tvFace, tvNew, tvPhotoMode, tvPortrait, tvRemainTime, tvShootCount,
                    tvVideoMode, vBeautyShoot, vBorder, vCountTipsAuxiliary, vLine, vLiveLoadingBtn,
                    vPhotoPoint);
        }
        // Runs only after a break. For example, if ivFace is the first absent view, id still holds
        // R.id.ivFace, and its resource name in package:type/entry form is appended to the
        // message, even if views looked up later are also absent.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is passed to NullChecks.throwNullPointer, and the resource name is joined
        // with concat, so the text always starts with the fixed prefix.
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        // Reached only if throwNullPointer returns normally; callers would then receive null
        // rather than a binding.
        return null;
    }
}
