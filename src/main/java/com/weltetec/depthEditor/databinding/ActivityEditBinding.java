/*
 * Builds the edit page's view tree and exposes its parts as typed fields. inflate creates
 * R.layout.activity_edit, optionally adds it to a parent, and passes the root to bind. bind finds
 * nine required children under that root by id, casts each one to its declared type, and gives
 * them to the private constructor together with the root. The fields are final, so a binding
 * always refers to the tree it was built from.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.edit.PageRootViewGroup;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.BottomMenuContainer;
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.CanvasAreaView;
import com.weltetec.depthEditor.app.page.edit.editUILayer.topMenu.TopMenuView;
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.OverlayTipUILayerView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityEditBinding implements ViewBinding {
    /**
     * Kept as PageRootViewGroup so getRoot needs no cast. bind casts the root once, after all
     * child lookups, and throws ClassCastException if the layout's root element is another type.
     */
    @NonNull
    private final PageRootViewGroup rootView;

    @NonNull
    public final BottomMenuContainer bottomMenuContainer;

    @NonNull
    public final CanvasAreaView canvasAreaView;

    @NonNull
    public final RelativeLayout editUiLayer;

    @NonNull
    public final OverlayTipUILayerView overlayTipUiLayer;

    /**
     * Each field's type must match its element in the layout, because bind casts every lookup
     * result. A LinearLayout declared here needs a LinearLayout, or a subclass, under rl_debug.
     */
    @NonNull
    public final LinearLayout rlDebug;

    @NonNull
    public final TopMenuView topMenu;

    @NonNull
    public final TextView tvExportTime;

    @NonNull
    public final TextView tvRenderTime;

    @NonNull
    public final TextView tvResolution;

    /**
     * Private, so instances come only from bind, which has already found every argument under the
     * root. The constructor itself checks nothing.
     */
    private ActivityEditBinding(@NonNull PageRootViewGroup rootView,
            @NonNull BottomMenuContainer bottomMenuContainer,
            @NonNull CanvasAreaView canvasAreaView, @NonNull RelativeLayout editUiLayer,
            @NonNull OverlayTipUILayerView overlayTipUiLayer, @NonNull LinearLayout rlDebug,
            @NonNull TopMenuView topMenu, @NonNull TextView tvExportTime,
            @NonNull TextView tvRenderTime, @NonNull TextView tvResolution) {
        this.rootView = rootView;
        this.bottomMenuContainer = bottomMenuContainer;
        this.canvasAreaView = canvasAreaView;
        this.editUiLayer = editUiLayer;
        this.overlayTipUiLayer = overlayTipUiLayer;
        this.rlDebug = rlDebug;
        this.topMenu = topMenu;
        this.tvExportTime = tvExportTime;
        this.tvRenderTime = tvRenderTime;
        this.tvResolution = tvResolution;
    }

    @Override
    @NonNull
    public PageRootViewGroup getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEditBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attaching. The root gets no layout params from a container,
        // and the caller must place getRoot() in a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is always passed so that inflate returns the inflated layout root rather than the
        // parent. bind needs that root, and attaching is done separately below.
        View root = inflater.inflate(R.layout.activity_edit, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after attaching, so if a child is missing, the view has already been added to
        // parent when the failure is reported.
        return bind(root);
    }

    @NonNull
    public static ActivityEditBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one leaves the block.
        int id;
        // id is assigned before each lookup, so after a break it still holds the id that failed.
        // If canvas_area_view were absent, id would be R.id.canvas_area_view, and the
        // bottom_menu_container view already found would be discarded.
        missingId: {
            id = R.id.bottom_menu_container;
            BottomMenuContainer bottomMenuContainer = (BottomMenuContainer) ViewBindings.findChildViewById(rootView, id);
            if (bottomMenuContainer == null) {
                break missingId;
            }

            id = R.id.canvas_area_view;
            CanvasAreaView canvasAreaView = (CanvasAreaView) ViewBindings.findChildViewById(rootView, id);
            if (canvasAreaView == null) {
                break missingId;
            }

            id = R.id.edit_ui_layer;
            RelativeLayout editUiLayer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (editUiLayer == null) {
                break missingId;
            }

            id = R.id.overlay_tip_ui_layer;
            OverlayTipUILayerView overlayTipUiLayer = (OverlayTipUILayerView) ViewBindings.findChildViewById(rootView, id);
            if (overlayTipUiLayer == null) {
                break missingId;
            }

            id = R.id.rl_debug;
            LinearLayout rlDebug = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlDebug == null) {
                break missingId;
            }

            id = R.id.top_menu;
            TopMenuView topMenu = (TopMenuView) ViewBindings.findChildViewById(rootView, id);
            if (topMenu == null) {
                break missingId;
            }

            id = R.id.tv_export_time;
            TextView tvExportTime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvExportTime == null) {
                break missingId;
            }

            id = R.id.tv_render_time;
            TextView tvRenderTime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvRenderTime == null) {
                break missingId;
            }

            id = R.id.tv_resolution;
            TextView tvResolution = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvResolution == null) {
                break missingId;
            }

            // All nine children have been found at this point. A root of the wrong type therefore
            // shows up as a ClassCastException here, not as a missing-view message.
            return new ActivityEditBinding((PageRootViewGroup) rootView, bottomMenuContainer,
                    canvasAreaView, editUiLayer, overlayTipUiLayer, rlDebug, topMenu,
                    tvExportTime, tvRenderTime, tvResolution);
        }
        // getResourceName gives the full package:type/entry form, so the message reads like
        // "Missing required view with ID: <package>:id/canvas_area_view".
        String missingId = rootView.getResources().getResourceName(id);
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        // Despite the NonNull annotation this returns null when a child is missing, unless the
        // NullChecks.throwNullPointer call above ends the method by throwing; callers cannot rely on a non-null result
        // from the signature alone.
        return null;
    }
}
