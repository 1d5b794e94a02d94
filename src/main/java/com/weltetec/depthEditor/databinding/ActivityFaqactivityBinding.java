/*
 * Binds the FAQ screen's layout to typed fields. inflate builds activity_faqactivity and passes
 * the root to bind. bind finds the back button, the list and the title by ID, then keeps them with
 * the ConstraintLayout root. If any lookup fails, the name of that ID is reported through
 * NullChecks instead of an object being built.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.hpe.R;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityFaqactivityBinding implements ViewBinding {
    /**
     * Private and returned by getRoot already typed as ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final AppUIRegularTextView tvTitle;

    private ActivityFaqactivityBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView btnBack, @NonNull RecyclerView rv,
            @NonNull AppUIRegularTextView tvTitle) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.rv = rv;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with no parent and no attaching, leaving the caller to place the root.
     */
    @NonNull
    public static ActivityFaqactivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFaqactivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false here even when attachToParent is true, because the root is added by hand
        // just below before bind runs.
        View root = inflater.inflate(com.accordion.pro.camera.R.layout.activity_faqactivity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityFaqactivityBinding bind(@NonNull View rootView) {
        // Updated before each lookup in the order btn_back, rv, tv_title, so after a break it
        // names the first missing view and the views after it are not searched.
        int id;
        missingId: {
            id = R.id.btn_back;
            ImageView btnBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            // The rv ID comes from com.accordion.pro.camera.R while btn_back and tv_title come
            // from com.prilaren.hpe.R; the names must exist in the class each one is read from.
            id = com.accordion.pro.camera.R.id.rv;
            RecyclerView rv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rv == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppUIRegularTextView tvTitle = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new ActivityFaqactivityBinding((ConstraintLayout) rootView, btnBack, rv,
                    tvTitle);
        }
        // The numeric ID is turned into its full resource name so the message shows which view was
        // absent.
        String missingId = rootView.getResources().getResourceName(id);
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
