/*
 * Binds the export settings screen's layout to typed fields. inflate builds the view tree from
 * activity_export_setting and hands the root to bind. bind looks up the back icon, top bar,
 * settings list and version text by ID, then wraps them with the root in one object whose fields
 * are final. Lookups run in a fixed order and stop at the first absent view, whose resource name
 * goes into a message passed to NullChecks.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.weltetec.depthEditor.app.page.tutorialEditShow.PageRootViewGroup;
import com.prilaren.aecommon.text.AppUILightTextView;
import com.prilaren.hpe.R;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityExportSettingBinding implements ViewBinding {
    /**
     * Private and reached only through getRoot, which returns it typed as PageRootViewGroup
     * instead of plain View.
     */
    @NonNull
    private final PageRootViewGroup rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final RelativeLayout rlTopBar;

    @NonNull
    public final RecyclerView rvSettingGroup;

    @NonNull
    public final AppUILightTextView tvVersionText;

    private ActivityExportSettingBinding(@NonNull PageRootViewGroup rootView,
            @NonNull ImageView ivBack, @NonNull RelativeLayout rlTopBar,
            @NonNull RecyclerView rvSettingGroup, @NonNull AppUILightTextView tvVersionText) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.rlTopBar = rlTopBar;
        this.rvSettingGroup = rvSettingGroup;
        this.tvVersionText = tvVersionText;
    }

    @Override
    @NonNull
    public PageRootViewGroup getRoot() {
        return rootView;
    }

    /**
     * Same as passing a null parent and false, so the returned root is not attached to any view.
     */
    @NonNull
    public static ActivityExportSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityExportSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent goes to LayoutInflater so it can build fitting layout params for the root,
        // while attaching is left to the addView below.
        View root = inflater.inflate(com.accordion.pro.camera.R.layout.activity_export_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityExportSettingBinding bind(@NonNull View rootView) {
        // Set before each lookup so that, once break leaves the labeled block, it holds the ID of
        // the first view not found. For example, if iv_back is found but rl_top_bar is not, the
        // message names rl_top_bar and the two later IDs are never looked up.
        int id;
        missingId: {
            id = R.id.iv_back;
            ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.rl_top_bar;
            RelativeLayout rlTopBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlTopBar == null) {
                break missingId;
            }

            // This ID and the layout come from com.accordion.pro.camera.R while the others use
            // com.prilaren.hpe.R, so both resource classes must define these names.
            id = com.accordion.pro.camera.R.id.rv_setting_group;
            RecyclerView rvSettingGroup = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvSettingGroup == null) {
                break missingId;
            }

            id = com.accordion.pro.camera.R.id.tv_version_text;
            AppUILightTextView tvVersionText = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvVersionText == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the layout's root is not a
            // PageRootViewGroup, and each child cast above needs the view under its ID to be of
            // that class.
            return new ActivityExportSettingBinding((PageRootViewGroup) rootView, ivBack, rlTopBar,
                    rvSettingGroup, tvVersionText);
        }
        // getResourceName turns the numeric ID into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
