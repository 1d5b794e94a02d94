/*
 * Binds the views of a function group item: two guidelines, a nested RecyclerView, a group-name
 * text view and a line view. inflate creates the layout, and bind checks all five children in
 * declaration order, constructing the holder only when each is found. Nothing in this class
 * configures rvUsp; it only hands the view out.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RvItemHomeFunctionBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final Guideline guideLine;

    public final Guideline guideLine2;

    /**
     * A RecyclerView inside the item that arrives with only what the layout declares, since no
     * adapter or layout manager is set here.
     */
    public final RecyclerView rvUsp;

    public final AppUISemiBoldTextView tvGroupName;

    public final View vLine;

    private RvItemHomeFunctionBinding(ConstraintLayout rootView,
            Guideline guideLine, Guideline guideLine2,
            RecyclerView rvUsp, AppUISemiBoldTextView tvGroupName,
            View vLine) {
        this.rootView = rootView;
        this.guideLine = guideLine;
        this.guideLine2 = guideLine2;
        this.rvUsp = rvUsp;
        this.tvGroupName = tvGroupName;
        this.vLine = vLine;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static RvItemHomeFunctionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RvItemHomeFunctionBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attach is false at inflation, so the addView below is the only attaching step, and it
        // runs once when attachToParent is true.
        View root = inflater.inflate(R.layout.rv_item_home_function, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RvItemHomeFunctionBinding bind(View rootView) {
        int id;
        // Lookups run guide_line, guide_line_2, rv_usp, tv_group_name, then v_line. If, say,
        // tv_group_name and v_line are both absent, the break happens at tv_group_name, and only
        // that ID is named in the message.
        missingId: {
            id = R.id.guide_line;
            Guideline guideLine = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guideLine == null) {
                break missingId;
            }

            id = R.id.guide_line_2;
            Guideline guideLine2 = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guideLine2 == null) {
                break missingId;
            }

            id = R.id.rv_usp;
            RecyclerView rvUsp = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvUsp == null) {
                break missingId;
            }

            id = R.id.tv_group_name;
            AppUISemiBoldTextView tvGroupName = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvGroupName == null) {
                break missingId;
            }

            id = R.id.v_line;
            View vLine = ViewBindings.findChildViewById(rootView, id);
            if (vLine == null) {
                break missingId;
            }

            return new RvItemHomeFunctionBinding((ConstraintLayout) rootView, guideLine, guideLine2,
                    rvUsp, tvGroupName, vLine);
        }
        // The message joins the fixed prefix with the resource name of the ID that failed.
        String missingId = rootView.getResources().getResourceName(id);
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
