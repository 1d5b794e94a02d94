/*
 * Binds the album_preview_view layout and exposes its buttons, containers, seek bar, text views
 * and pager as final fields. inflate loads the layout and hands its root to bind. bind looks up
 * each child id in a fixed order, casts each result to its field's declared class, and calls the
 * private constructor only when every lookup succeeds. The root itself is reused as clMain instead
 * of being searched for. Ids come from two resource classes, com.accordion.pro.camera.R and
 * com.prilaren.hpe.R, and each of those ints must match an id set on a view in the inflated
 * layout.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.cameraAlbum.view.ViewPager;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AlbumPreviewViewBinding implements ViewBinding {
    /**
     * Returned by getRoot(). bind casts the layout's root to ConstraintLayout for both this field
     * and clMain, so the root must be that class.
     */
    private final ConstraintLayout rootView;

    public final ImageView btnWatermark;

    public final ConstraintLayout clContainer;

    public final ConstraintLayout clMain;

    public final ConstraintLayout clTop;

    public final ImageView ivAlbum;

    public final ImageView ivBack;

    public final ImageView ivCameraWatermark;

    public final ImageView ivDelete;

    public final ImageView ivLogo;

    public final ImageView ivNext;

    public final ImageView ivPlay;

    public final ImageView ivSave;

    public final ImageView ivShoot;

    public final ImageView ivToEdit;

    /**
     * Declared as ConstraintLayout, so the view with id rl_bottom_bar must be a ConstraintLayout
     * or its cast in bind throws ClassCastException.
     */
    public final ConstraintLayout rlBottomBar;

    public final RelativeLayout rlControl;

    public final RelativeLayout rlMdDetail;

    public final RelativeLayout rlShootTime;

    public final SeekBar seekBarProgress;

    /**
     * The text fields use three custom classes. Each view in the layout must be an instance of its
     * field's class or a subclass, or the matching cast in bind fails.
     */
    public final AppUISemiBoldTextView tvAppName;

    public final AppUISemiBoldTextView tvCount;

    public final AppUIMediumTextView tvFNumber;

    public final AppUIMediumTextView tvShootDistance;

    public final AppUIMediumTextView tvShootISO;

    public final AppUIMediumTextView tvShootSpeed;

    public final AppUIRegularTextView tvShootTime;

    public final AppUIMediumTextView tvShotResolution;

    public final AppUIMediumTextView tvShotSize;

    public final AppUIMediumTextView tvTimePlay;

    public final AppUIMediumTextView tvTimeWhole;

    /**
     * Typed as plain View, so bind accepts any view class under v_line without a cast. Only its
     * absence stops the binding.
     */
    public final View vLine;

    public final RelativeLayout videoController;

    /**
     * A project class from the cameraAlbum page package, not androidx ViewPager or ViewPager2. The
     * view under this id must be of that class.
     */
    public final ViewPager viewPager;

    /**
     * Private, so instances come only from bind, and then every field refers to a view that was
     * actually found.
     */
    private AlbumPreviewViewBinding(ConstraintLayout rootView,
            ImageView btnWatermark, ConstraintLayout clContainer,
            ConstraintLayout clMain, ConstraintLayout clTop,
            ImageView ivAlbum, ImageView ivBack,
            ImageView ivCameraWatermark, ImageView ivDelete,
            ImageView ivLogo, ImageView ivNext, ImageView ivPlay,
            ImageView ivSave, ImageView ivShoot, ImageView ivToEdit,
            ConstraintLayout rlBottomBar, RelativeLayout rlControl,
            RelativeLayout rlMdDetail, RelativeLayout rlShootTime,
            SeekBar seekBarProgress, AppUISemiBoldTextView tvAppName,
            AppUISemiBoldTextView tvCount, AppUIMediumTextView tvFNumber,
            AppUIMediumTextView tvShootDistance, AppUIMediumTextView tvShootISO,
            AppUIMediumTextView tvShootSpeed, AppUIRegularTextView tvShootTime,
            AppUIMediumTextView tvShotResolution, AppUIMediumTextView tvShotSize,
            AppUIMediumTextView tvTimePlay, AppUIMediumTextView tvTimeWhole,
            View vLine, RelativeLayout videoController,
            ViewPager viewPager) {
        this.rootView = rootView;
        this.btnWatermark = btnWatermark;
        this.clContainer = clContainer;
        this.clMain = clMain;
        this.clTop = clTop;
        this.ivAlbum = ivAlbum;
        this.ivBack = ivBack;
        this.ivCameraWatermark = ivCameraWatermark;
        this.ivDelete = ivDelete;
        this.ivLogo = ivLogo;
        this.ivNext = ivNext;
        this.ivPlay = ivPlay;
        this.ivSave = ivSave;
        this.ivShoot = ivShoot;
        this.ivToEdit = ivToEdit;
        this.rlBottomBar = rlBottomBar;
        this.rlControl = rlControl;
        this.rlMdDetail = rlMdDetail;
        this.rlShootTime = rlShootTime;
        this.seekBarProgress = seekBarProgress;
        this.tvAppName = tvAppName;
        this.tvCount = tvCount;
        this.tvFNumber = tvFNumber;
        this.tvShootDistance = tvShootDistance;
        this.tvShootISO = tvShootISO;
        this.tvShootSpeed = tvShootSpeed;
        this.tvShootTime = tvShootTime;
        this.tvShotResolution = tvShotResolution;
        this.tvShotSize = tvShotSize;
        this.tvTimePlay = tvTimePlay;
        this.tvTimeWhole = tvTimeWhole;
        this.vLine = vLine;
        this.videoController = videoController;
        this.viewPager = viewPager;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * No parent and no attachment, so the caller must add getRoot() to a hierarchy itself.
     */
    public static AlbumPreviewViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AlbumPreviewViewBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here. With attachToRoot true the inflater would
        // return parent instead of the new root, and bind would search from the wrong view.
        View root = inflater.inflate(R.layout.album_preview_view, parent, false);
        // Attaching after inflation keeps root as the value passed to bind. With attachToParent
        // true and a null parent, this line throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks views in field order and stops at the first one missing. If any single view is
     * absent, null is returned, or NullChecks.throwNullPointer handles it first.
     */
    public static AlbumPreviewViewBinding bind(View rootView) {
        // Stops at the first missing view, leaving its id in id.
        int id;
        missingId: {
            // The order of these checks decides which id is reported when several views are
            // missing, because only the first absent one in the sequence is named. For example, a
            // layout lacking both iv_delete and tv_count reports iv_delete, since iv_delete is
            // checked earlier.
            id = R.id.btn_watermark;
            // findChildViewById searches the root's descendants, not the root itself. Each cast
            // throws ClassCastException if the found view is of another class, which is a
            // different failure from the missing-view path.
            ImageView btnWatermark = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (btnWatermark == null) {
                break missingId;
            }

            id = R.id.cl_container;
            ConstraintLayout clContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clContainer == null) {
                break missingId;
            }

            // The root is used directly rather than looked up, because findChildViewById never
            // matches the root view itself. clMain and getRoot() therefore return the same object,
            // and since id is not set for it, it can never be the reported missing view.
            ConstraintLayout clMain = (ConstraintLayout) rootView;

            id = R.id.cl_top;
            ConstraintLayout clTop = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clTop == null) {
                break missingId;
            }

            id = R.id.iv_album;
            ImageView ivAlbum = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivAlbum == null) {
                break missingId;
            }

            // iv_back is taken from com.prilaren.hpe.R, unlike the ids around it. The int must
            // still match an id set inside album_preview_view.
            id = com.prilaren.hpe.R.id.iv_back;
            ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_camera_watermark;
            ImageView ivCameraWatermark = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivCameraWatermark == null) {
                break missingId;
            }

            id = R.id.iv_delete;
            ImageView ivDelete = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivDelete == null) {
                break missingId;
            }

            id = R.id.iv_logo;
            ImageView ivLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null) {
                break missingId;
            }

            id = R.id.iv_next;
            ImageView ivNext = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivNext == null) {
                break missingId;
            }

            id = R.id.iv_play;
            ImageView ivPlay = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivPlay == null) {
                break missingId;
            }

            id = R.id.iv_save;
            ImageView ivSave = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivSave == null) {
                break missingId;
            }

            id = R.id.iv_shoot;
            ImageView ivShoot = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivShoot == null) {
                break missingId;
            }

            id = R.id.iv_to_edit;
            ImageView ivToEdit = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivToEdit == null) {
                break missingId;
            }

            id = R.id.rl_bottom_bar;
            // Unlike rl_control, rl_md_detail and rl_shoot_time, which are cast to RelativeLayout,
            // this view must be a ConstraintLayout.
            ConstraintLayout rlBottomBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlBottomBar == null) {
                break missingId;
            }

            id = R.id.rl_control;
            RelativeLayout rlControl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlControl == null) {
                break missingId;
            }

            id = R.id.rl_md_detail;
            RelativeLayout rlMdDetail = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlMdDetail == null) {
                break missingId;
            }

            id = R.id.rl_shoot_time;
            RelativeLayout rlShootTime = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlShootTime == null) {
                break missingId;
            }

            id = R.id.seek_bar_progress;
            SeekBar seekBarProgress = (SeekBar) ViewBindings.findChildViewById(rootView, id);
            if (seekBarProgress == null) {
                break missingId;
            }

            id = R.id.tv_app_name;
            AppUISemiBoldTextView tvAppName = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAppName == null) {
                break missingId;
            }

            // Another id from com.prilaren.hpe.R. tv_count and tv_app_name are the two fields of
            // class AppUISemiBoldTextView.
            id = com.prilaren.hpe.R.id.tv_count;
            AppUISemiBoldTextView tvCount = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCount == null) {
                break missingId;
            }

            id = R.id.tv_f_number;
            AppUIMediumTextView tvFNumber = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvFNumber == null) {
                break missingId;
            }

            id = R.id.tv_shoot_distance;
            AppUIMediumTextView tvShootDistance = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvShootDistance == null) {
                break missingId;
            }

            id = R.id.tv_shoot_ISO;
            AppUIMediumTextView tvShootISO = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvShootISO == null) {
                break missingId;
            }

            id = R.id.tv_shoot_speed;
            AppUIMediumTextView tvShootSpeed = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvShootSpeed == null) {
                break missingId;
            }

            id = R.id.tv_shoot_time;
            // tv_shoot_time is the only AppUIRegularTextView. The other text fields are
            // AppUIMediumTextView or AppUISemiBoldTextView.
            AppUIRegularTextView tvShootTime = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvShootTime == null) {
                break missingId;
            }

            id = R.id.tv_shot_resolution;
            AppUIMediumTextView tvShotResolution = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvShotResolution == null) {
                break missingId;
            }

            id = R.id.tv_shot_size;
            AppUIMediumTextView tvShotSize = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvShotSize == null) {
                break missingId;
            }

            id = R.id.tv_time_play;
            AppUIMediumTextView tvTimePlay = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTimePlay == null) {
                break missingId;
            }

            id = R.id.tv_time_whole;
            AppUIMediumTextView tvTimeWhole = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTimeWhole == null) {
                break missingId;
            }

            id = R.id.v_line;
            View vLine = ViewBindings.findChildViewById(rootView, id);
            if (vLine == null) {
                break missingId;
            }

            id = R.id.video_controller;
            RelativeLayout videoController = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (videoController == null) {
                break missingId;
            }

            // The last id checked, also from com.prilaren.hpe.R. Getting past this check means all
            // 32 id lookups found their views.
            id = com.prilaren.hpe.R.id.viewPager;
            ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The root is passed twice, as rootView and as clMain. The argument order must match
            // the constructor's parameter list exactly, because many neighbouring parameters share
            // a type and a swap would still compile.
            return new AlbumPreviewViewBinding((ConstraintLayout) rootView, btnWatermark,
                    clContainer, clMain, clTop, ivAlbum, ivBack, ivCameraWatermark, ivDelete,
                    ivLogo, ivNext, ivPlay, ivSave, ivShoot, ivToEdit, rlBottomBar, rlControl,
                    rlMdDetail, rlShootTime, seekBarProgress, tvAppName, tvCount, tvFNumber,
                    tvShootDistance, tvShootISO, tvShootSpeed, tvShootTime, tvShotResolution,
                    tvShotSize, tvTimePlay, tvTimeWhole, vLine, videoController, viewPager);
        }
        // getResourceName turns the int into a package:type/entry name for the message. It throws
        // Resources.NotFoundException if the root's resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
