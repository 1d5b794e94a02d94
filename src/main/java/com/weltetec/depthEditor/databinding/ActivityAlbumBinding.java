/*
 * View binding for the album screen layout, giving typed final references to 29 child views plus
 * the RelativeLayout root. inflate builds the view tree from the album layout and passes it to
 * bind, which looks up every required view by id in a fixed order and stops at the first one not
 * found, throwing with that view's resource name. Only bind constructs instances, and only after
 * every lookup succeeded, so any binding that exists has all of its fields non-null.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.album.AlbumGestureRelativeLayout;
import com.weltetec.depthEditor.app.page.album.folderView.AlbumFolderView;
import com.weltetec.depthEditor.app.page.album.grantPermForAlbumDialog.GrantPermForAlbumDialogContainerView;
import com.weltetec.depthEditor.app.page.album.permUsageInstructionDialog.PermUsageInstructionDialogView;
import com.prilaren.aecommon.text.AppUILightTextView;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityAlbumBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot; bind takes it from the view passed in, cast to
     * RelativeLayout.
     */
    private final RelativeLayout rootView;

    /**
     * Each public field below is set once from bind and never changes, since the fields are final
     * and the binding is built only after all lookups succeed.
     */
    public final AlbumFolderView albumFolderView;

    public final FrameLayout flRemindTime;

    public final GrantPermForAlbumDialogContainerView grantPermForAlbumDialogContainerView;

    public final ImageView ivBack;

    public final ImageView ivDelete;

    public final ImageView ivFolderIcon;

    public final ImageView ivLoading;

    public final LinearLayout llNoFile;

    public final LinearLayout llTopFolder;

    public final PermUsageInstructionDialogView permUsageInstructionDialogView;

    public final RelativeLayout rlAdBanner;

    public final RelativeLayout rlLoading;

    public final RelativeLayout rlNoDraft;

    public final RelativeLayout rlNoPermission;

    /**
     * Declared with the custom AlbumGestureRelativeLayout type, so the layout must use that class
     * for rl_photo_container or the lookup's assignment in bind fails with ClassCastException.
     */
    public final AlbumGestureRelativeLayout rlPhotoContainer;

    public final ConstraintLayout rlTop;

    public final RecyclerView rvAlbumPhotos;

    public final RecyclerView rvCategory;

    public final RecyclerView rvDraft;

    public final RecyclerView rvBridaviaPhoto;

    public final AppUIRegularTextView tvDraft;

    public final AppUIRegularTextView tvFolderName;

    public final AppUIRegularTextView tvGetPermission;

    public final AppUIRegularTextView tvNoDraft;

    public final AppUILightTextView tvNoPermissionTips;

    public final AppUIRegularTextView tvBridavia;

    public final AppUIMediumTextView tvRemindTime;

    public final AppUIRegularTextView tvShootNow;

    /**
     * Typed as plain View, so any view class placed under v_gesture_mask is accepted.
     */
    public final View vGestureMask;

    /**
     * Private, so bind is the only way to build a binding; the parameters follow the same order as
     * the field declarations.
     */
    private ActivityAlbumBinding(
            RelativeLayout rootView,
            AlbumFolderView albumFolderView,
            FrameLayout flRemindTime,
            GrantPermForAlbumDialogContainerView grantPermForAlbumDialogContainerView,
            ImageView ivBack,
            ImageView ivDelete,
            ImageView ivFolderIcon,
            ImageView ivLoading,
            LinearLayout llNoFile,
            LinearLayout llTopFolder,
            PermUsageInstructionDialogView permUsageInstructionDialogView,
            RelativeLayout rlAdBanner,
            RelativeLayout rlLoading,
            RelativeLayout rlNoDraft,
            RelativeLayout rlNoPermission,
            AlbumGestureRelativeLayout rlPhotoContainer,
            ConstraintLayout rlTop,
            RecyclerView rvAlbumPhotos,
            RecyclerView rvCategory,
            RecyclerView rvDraft,
            RecyclerView rvBridaviaPhoto,
            AppUIRegularTextView tvDraft,
            AppUIRegularTextView tvFolderName,
            AppUIRegularTextView tvGetPermission,
            AppUIRegularTextView tvNoDraft,
            AppUILightTextView tvNoPermissionTips,
            AppUIRegularTextView tvBridavia,
            AppUIMediumTextView tvRemindTime,
            AppUIRegularTextView tvShootNow,
            View vGestureMask
    ) {
        // Plain assignments with no null checks; the non-null guarantee comes only from the checks
        // in bind.
        this.rootView = rootView;
        this.albumFolderView = albumFolderView;
        this.flRemindTime = flRemindTime;
        this.grantPermForAlbumDialogContainerView = grantPermForAlbumDialogContainerView;
        this.ivBack = ivBack;
        this.ivDelete = ivDelete;
        this.ivFolderIcon = ivFolderIcon;
        this.ivLoading = ivLoading;
        this.llNoFile = llNoFile;
        this.llTopFolder = llTopFolder;
        this.permUsageInstructionDialogView = permUsageInstructionDialogView;
        this.rlAdBanner = rlAdBanner;
        this.rlLoading = rlLoading;
        this.rlNoDraft = rlNoDraft;
        this.rlNoPermission = rlNoPermission;
        this.rlPhotoContainer = rlPhotoContainer;
        this.rlTop = rlTop;
        this.rvAlbumPhotos = rvAlbumPhotos;
        this.rvCategory = rvCategory;
        this.rvDraft = rvDraft;
        this.rvBridaviaPhoto = rvBridaviaPhoto;
        this.tvDraft = tvDraft;
        this.tvFolderName = tvFolderName;
        this.tvGetPermission = tvGetPermission;
        this.tvNoDraft = tvNoDraft;
        this.tvNoPermissionTips = tvNoPermissionTips;
        this.tvBridavia = tvBridavia;
        this.tvRemindTime = tvRemindTime;
        this.tvShootNow = tvShootNow;
        this.vGestureMask = vGestureMask;
    }

    /**
     * Returns the root stored by bind, which for inflate is the freshly inflated layout root.
     */
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so the root's layout_ attributes have no parent to be resolved against
     * and nothing is attached.
     */
    public static ActivityAlbumBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates with attach set to false and adds the root itself when asked, so bind
     * receives the inflated root rather than the parent; attachToParent true needs a non-null
     * parent.
     */
    public static ActivityAlbumBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_album, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view already holding this hierarchy, not only one produced by inflate; rootView
     * itself must be a RelativeLayout for the final cast to succeed.
     */
    public static ActivityAlbumBinding bind(View rootView) {
        int id;
        missingId: {
            // Lookups run in a fixed order; the first missing view ends the block with id still
            // holding that view's resource id, so later views are not searched.
            id = R.id.album_folder_view;
            AlbumFolderView albumFolderView = ViewBindings.findChildViewById(rootView, id);
            if (albumFolderView == null) {
                break missingId;
            }

            id = R.id.flRemindTime;
            FrameLayout flRemindTime = ViewBindings.findChildViewById(rootView, id);
            if (flRemindTime == null) {
                break missingId;
            }

            id = R.id.grant_perm_for_album_dialog_container_view;
            GrantPermForAlbumDialogContainerView grantPermForAlbumDialogContainerView = ViewBindings.findChildViewById(rootView, id);
            if (grantPermForAlbumDialogContainerView == null) {
                break missingId;
            }

            // This id comes from com.prilaren.hpe.R while the others use the imported R class, so
            // the layout must contain a view carrying that exact id.
            id = com.prilaren.hpe.R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_delete;
            ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
            if (ivDelete == null) {
                break missingId;
            }

            id = R.id.iv_folder_icon;
            ImageView ivFolderIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivFolderIcon == null) {
                break missingId;
            }

            id = R.id.iv_loading;
            ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
            if (ivLoading == null) {
                break missingId;
            }

            id = R.id.ll_no_file;
            LinearLayout llNoFile = ViewBindings.findChildViewById(rootView, id);
            if (llNoFile == null) {
                break missingId;
            }

            id = R.id.ll_top_folder;
            LinearLayout llTopFolder = ViewBindings.findChildViewById(rootView, id);
            if (llTopFolder == null) {
                break missingId;
            }

            id = R.id.perm_usage_instruction_dialog_view;
            PermUsageInstructionDialogView permUsageInstructionDialogView = ViewBindings.findChildViewById(rootView, id);
            if (permUsageInstructionDialogView == null) {
                break missingId;
            }

            id = R.id.rl_ad_banner;
            RelativeLayout rlAdBanner = ViewBindings.findChildViewById(rootView, id);
            if (rlAdBanner == null) {
                break missingId;
            }

            id = R.id.rl_loading;
            RelativeLayout rlLoading = ViewBindings.findChildViewById(rootView, id);
            if (rlLoading == null) {
                break missingId;
            }

            id = R.id.rl_no_draft;
            RelativeLayout rlNoDraft = ViewBindings.findChildViewById(rootView, id);
            if (rlNoDraft == null) {
                break missingId;
            }

            id = R.id.rl_no_permission;
            RelativeLayout rlNoPermission = ViewBindings.findChildViewById(rootView, id);
            if (rlNoPermission == null) {
                break missingId;
            }

            id = R.id.rl_photo_container;
            AlbumGestureRelativeLayout rlPhotoContainer = ViewBindings.findChildViewById(rootView, id);
            if (rlPhotoContainer == null) {
                break missingId;
            }

            // Declared as ConstraintLayout; findChildViewById is generic, so if the view under
            // rl_top is another class the cast happens at this assignment and throws
            // ClassCastException instead of breaking to the missing-id message.
            id = R.id.rl_top;
            ConstraintLayout rlTop = ViewBindings.findChildViewById(rootView, id);
            if (rlTop == null) {
                break missingId;
            }

            // The four RecyclerView lookups share one type, so two swapped ids here would still
            // compile and quietly bind the wrong lists.
            id = R.id.rv_album_photos;
            RecyclerView rvAlbumPhotos = ViewBindings.findChildViewById(rootView, id);
            if (rvAlbumPhotos == null) {
                break missingId;
            }

            id = R.id.rv_category;
            RecyclerView rvCategory = ViewBindings.findChildViewById(rootView, id);
            if (rvCategory == null) {
                break missingId;
            }

            id = R.id.rv_draft;
            RecyclerView rvDraft = ViewBindings.findChildViewById(rootView, id);
            if (rvDraft == null) {
                break missingId;
            }

            id = R.id.rv_bridavia_photo;
            RecyclerView rvBridaviaPhoto = ViewBindings.findChildViewById(rootView, id);
            if (rvBridaviaPhoto == null) {
                break missingId;
            }

            id = R.id.tv_draft;
            AppUIRegularTextView tvDraft = ViewBindings.findChildViewById(rootView, id);
            if (tvDraft == null) {
                break missingId;
            }

            id = R.id.tv_folder_name;
            AppUIRegularTextView tvFolderName = ViewBindings.findChildViewById(rootView, id);
            if (tvFolderName == null) {
                break missingId;
            }

            id = R.id.tv_get_permission;
            AppUIRegularTextView tvGetPermission = ViewBindings.findChildViewById(rootView, id);
            if (tvGetPermission == null) {
                break missingId;
            }

            id = R.id.tv_no_draft;
            AppUIRegularTextView tvNoDraft = ViewBindings.findChildViewById(rootView, id);
            if (tvNoDraft == null) {
                break missingId;
            }

            // tvNoPermissionTips uses the light text view type and tvRemindTime the medium one,
            // while the other text fields use the regular type; each must match the class used in
            // the layout.
            id = R.id.tv_no_permission_tips;
            AppUILightTextView tvNoPermissionTips = ViewBindings.findChildViewById(rootView, id);
            if (tvNoPermissionTips == null) {
                break missingId;
            }

            id = R.id.tv_bridavia;
            AppUIRegularTextView tvBridavia = ViewBindings.findChildViewById(rootView, id);
            if (tvBridavia == null) {
                break missingId;
            }

            // tvRemindTime and flRemindTime use camel-case ids unlike the snake_case ids around
            // them, so the layout must declare them exactly as written here.
            id = R.id.tvRemindTime;
            AppUIMediumTextView tvRemindTime = ViewBindings.findChildViewById(rootView, id);
            if (tvRemindTime == null) {
                break missingId;
            }

            id = R.id.tv_shoot_now;
            AppUIRegularTextView tvShootNow = ViewBindings.findChildViewById(rootView, id);
            if (tvShootNow == null) {
                break missingId;
            }

            // The last lookup; once it passes, every required view has been found and the binding
            // can be built.
            id = R.id.v_gesture_mask;
            View vGestureMask = ViewBindings.findChildViewById(rootView, id);
            if (vGestureMask == null) {
                break missingId;
            }

            // Arguments must stay in constructor parameter order; many neighbours share a type, so
            // the compiler would not catch two of the same class swapped.
            return new ActivityAlbumBinding((RelativeLayout) rootView, albumFolderView, flRemindTime,
                    grantPermForAlbumDialogContainerView, ivBack, ivDelete, ivFolderIcon, ivLoading,
                    llNoFile, llTopFolder, permUsageInstructionDialogView, rlAdBanner, rlLoading,
                    rlNoDraft, rlNoPermission, rlPhotoContainer, rlTop, rvAlbumPhotos, rvCategory,
                    rvDraft, rvBridaviaPhoto, tvDraft, tvFolderName, tvGetPermission, tvNoDraft,
                    tvNoPermissionTips, tvBridavia, tvRemindTime, tvShootNow, vGestureMask);
        }
        // Reached only through a break, when some lookup returned null; getResourceName turns the
        // int id into its readable resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
