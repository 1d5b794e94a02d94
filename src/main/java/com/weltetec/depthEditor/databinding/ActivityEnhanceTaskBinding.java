/*
 * Gives typed access to the enhance task screen, a ConstraintLayout root holding a top bar with a
 * back icon, a cl_task_type container, two category text views, two CardViews, a TaskRecyclerView
 * and a tv_no_task text. Inflation passes the tree to bind, which resolves the nine children in
 * field order. bind constructs the binding only when every child is found. Otherwise it raises an
 * error naming the first id that was not found.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.renvovo.taskpage.TaskRecyclerView;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityEnhanceTaskBinding implements ViewBinding {

    /**
     * Returned by getRoot as a ConstraintLayout; bind casts the root to this type as its last
     * step.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clTaskType;

    @NonNull
    public final CardView cvRecentTaskSelectAll;

    @NonNull
    public final ImageView ivBack;

    /**
     * Named with an rl prefix but looked up and stored as a CardView, so the element under
     * rl_recent_task_delete must be one.
     */
    @NonNull
    public final CardView rlRecentTaskDelete;

    @NonNull
    public final ConstraintLayout rlTopBar;

    /**
     * Stores the TaskRecyclerView subclass itself, so its own members are reachable without a
     * cast.
     */
    @NonNull
    public final TaskRecyclerView rvTask;

    @NonNull
    public final AppUIRegularTextView tvEnhanceCategoryHd;

    @NonNull
    public final AppUIRegularTextView tvEnhanceCategoryMagic;

    @NonNull
    public final AppUIMediumTextView tvNoTask;

    /**
     * Called only from bind, after all nine lookups have succeeded, so no field is assigned null.
     */
    private ActivityEnhanceTaskBinding(@NonNull ConstraintLayout rootView,
                                       @NonNull ConstraintLayout clTaskType,
                                       @NonNull CardView cvRecentTaskSelectAll,
                                       @NonNull ImageView ivBack,
                                       @NonNull CardView rlRecentTaskDelete,
                                       @NonNull ConstraintLayout rlTopBar,
                                       @NonNull TaskRecyclerView rvTask,
                                       @NonNull AppUIRegularTextView tvEnhanceCategoryHd,
                                       @NonNull AppUIRegularTextView tvEnhanceCategoryMagic,
                                       @NonNull AppUIMediumTextView tvNoTask) {
        this.rootView = rootView;
        this.clTaskType = clTaskType;
        this.cvRecentTaskSelectAll = cvRecentTaskSelectAll;
        this.ivBack = ivBack;
        this.rlRecentTaskDelete = rlRecentTaskDelete;
        this.rlTopBar = rlTopBar;
        this.rvTask = rvTask;
        this.tvEnhanceCategoryHd = tvEnhanceCategoryHd;
        this.tvEnhanceCategoryMagic = tvEnhanceCategoryMagic;
        this.tvNoTask = tvNoTask;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEnhanceTaskBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEnhanceTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent provides layout params while attachToRoot stays false; the explicit addView
        // below does the attaching only when requested.
        View root = inflater.inflate(R.layout.activity_enhance_task, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEnhanceTaskBinding bind(@NonNull View rootView) {
        // Each id is recorded before its lookup so a missing view can be reported by name.
        int id;
        missingId:
        {
            // A root that is not a ViewGroup makes every findChildViewById call return null, so
            // this first lookup fails and cl_task_type is the id reported.
            id = R.id.cl_task_type;
            ConstraintLayout clTaskType = ViewBindings.findChildViewById(rootView, R.id.cl_task_type);
            if (clTaskType == null) {
                break missingId;
            }

            id = R.id.cv_recent_task_select_all;
            CardView cvRecentTaskSelectAll = ViewBindings.findChildViewById(rootView, R.id.cv_recent_task_select_all);
            if (cvRecentTaskSelectAll == null) {
                break missingId;
            }

            // iv_back and rl_top_bar use the com.prilaren.hpe ids, as in the other bindings, and
            // everything else uses the app's R.
            id = com.prilaren.hpe.R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, com.prilaren.hpe.R.id.iv_back);
            if (ivBack == null) {
                break missingId;
            }

            // Lookups stop at the first miss. If rl_recent_task_delete and tv_no_task are both
            // absent, only rl_recent_task_delete is named.
            id = R.id.rl_recent_task_delete;
            CardView rlRecentTaskDelete = ViewBindings.findChildViewById(rootView, R.id.rl_recent_task_delete);
            if (rlRecentTaskDelete == null) {
                break missingId;
            }

            id = com.prilaren.hpe.R.id.rl_top_bar;
            ConstraintLayout rlTopBar = ViewBindings.findChildViewById(rootView, com.prilaren.hpe.R.id.rl_top_bar);
            if (rlTopBar == null) {
                break missingId;
            }

            id = R.id.rv_task;
            TaskRecyclerView rvTask = ViewBindings.findChildViewById(rootView, R.id.rv_task);
            if (rvTask == null) {
                break missingId;
            }

            id = R.id.tv_enhance_category_hd;
            AppUIRegularTextView tvEnhanceCategoryHd = ViewBindings.findChildViewById(rootView, R.id.tv_enhance_category_hd);
            if (tvEnhanceCategoryHd == null) {
                break missingId;
            }

            id = R.id.tv_enhance_category_magic;
            AppUIRegularTextView tvEnhanceCategoryMagic = ViewBindings.findChildViewById(rootView, R.id.tv_enhance_category_magic);
            if (tvEnhanceCategoryMagic == null) {
                break missingId;
            }

            id = R.id.tv_no_task;
            AppUIMediumTextView tvNoTask = ViewBindings.findChildViewById(rootView, R.id.tv_no_task);
            if (tvNoTask == null) {
                break missingId;
            }

            // Reached only after all nine lookups succeed; the cast of the root is the last check
            // before construction.
            return new ActivityEnhanceTaskBinding((ConstraintLayout) rootView, clTaskType,
                    cvRecentTaskSelectAll, ivBack, rlRecentTaskDelete, rlTopBar, rvTask,
                    tvEnhanceCategoryHd, tvEnhanceCategoryMagic, tvNoTask);
        }
        // id still holds the failed lookup. For an absent rv_task, the message ends with the
        // package-qualified name ending in id/rv_task.
        String missingId = rootView.getResources().getResourceName(id);
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        // Returns null despite @NonNull if NullChecks.throwNullPointer returns normally.
        return null;
    }
}
