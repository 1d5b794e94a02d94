/*
 * Wraps the view tree inflated from the project edit setting layout and exposes twelve child views
 * as final fields: a recipe list container and RecyclerView, three icons, and rows for copy,
 * paste, reset, save recipe, histogram and my recipe. Both inflate overloads inflate the layout
 * and pass its root to bind. bind searches for the twelve ids one after another and builds the
 * binding only if none is missing. Any root handed to bind must be a ConstraintLayout, because the
 * constructor call casts it, and every child must match the class its field declares.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

public final class PageEditOverlayProjectEditSettingViewBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ConstraintLayout clRecipeList;

    public final ImageView ivMyRecipeFold;

    public final ImageView ivMyRecipeIcon;

    public final ImageView ivVip;

    public final LinearLayout llCopyEdit;

    public final LinearLayout llHistogram;

    /**
     * Declared as a RelativeLayout even though its id begins with ll, so the layout must provide a
     * RelativeLayout, or a subclass of it, under that id.
     */
    public final RelativeLayout llMyRecipe;

    public final LinearLayout llPasteEdit;

    public final LinearLayout llResetToOriginal;

    public final LinearLayout llSaveRecipe;

    public final RecyclerView rvRecipe;

    public final AppUIRegularTextView tvHistogram;

    private PageEditOverlayProjectEditSettingViewBinding(ConstraintLayout rootView,
            ConstraintLayout clRecipeList, ImageView ivMyRecipeFold,
            ImageView ivMyRecipeIcon, ImageView ivVip, LinearLayout llCopyEdit,
            LinearLayout llHistogram, RelativeLayout llMyRecipe, LinearLayout llPasteEdit,
            LinearLayout llResetToOriginal, LinearLayout llSaveRecipe,
            RecyclerView rvRecipe, AppUIRegularTextView tvHistogram) {
        this.rootView = rootView;
        this.clRecipeList = clRecipeList;
        this.ivMyRecipeFold = ivMyRecipeFold;
        this.ivMyRecipeIcon = ivMyRecipeIcon;
        this.ivVip = ivVip;
        this.llCopyEdit = llCopyEdit;
        this.llHistogram = llHistogram;
        this.llMyRecipe = llMyRecipe;
        this.llPasteEdit = llPasteEdit;
        this.llResetToOriginal = llResetToOriginal;
        this.llSaveRecipe = llSaveRecipe;
        this.rvRecipe = rvRecipe;
        this.tvHistogram = tvHistogram;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static PageEditOverlayProjectEditSettingViewBinding inflate(LayoutInflater inflater) {
        // A null parent leaves the root detached and without container layout params; callers that
        // add it later supply their own.
        return inflate(inflater, null, false);
    }

    public static PageEditOverlayProjectEditSettingViewBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the root itself; when attachToParent is true the
        // parent must be non-null, or addView below throws a NullPointerException.
        View root = inflater.inflate(R.layout.page_edit_overlay_project_edit_setting_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PageEditOverlayProjectEditSettingViewBinding bind(View rootView) {
        // The block is left with the id of the first required view that is missing.
        int id;
        missingId: {
            // Twelve lookups follow in a fixed order, each overwriting id before it runs, so id
            // always names the lookup that was running when the block was left.
            id = R.id.cl_recipe_list;
            ConstraintLayout clRecipeList = ViewBindings.findChildViewById(rootView, id);
            if (clRecipeList == null) {
                break missingId;
            }

            id = R.id.iv_my_recipe_fold;
            ImageView ivMyRecipeFold = ViewBindings.findChildViewById(rootView, id);
            if (ivMyRecipeFold == null) {
                break missingId;
            }

            id = R.id.iv_my_recipe_icon;
            ImageView ivMyRecipeIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivMyRecipeIcon == null) {
                break missingId;
            }

            id = R.id.iv_vip;
            ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
            if (ivVip == null) {
                break missingId;
            }

            id = R.id.ll_copy_edit;
            LinearLayout llCopyEdit = ViewBindings.findChildViewById(rootView, id);
            if (llCopyEdit == null) {
                break missingId;
            }

            id = R.id.ll_histogram;
            LinearLayout llHistogram = ViewBindings.findChildViewById(rootView, id);
            if (llHistogram == null) {
                break missingId;
            }

            // findChildViewById's result is cast to the variable's type at this assignment, so a
            // view of another class under this id fails here with a ClassCastException rather than
            // returning null.
            id = R.id.ll_my_recipe;
            RelativeLayout llMyRecipe = ViewBindings.findChildViewById(rootView, id);
            if (llMyRecipe == null) {
                break missingId;
            }

            id = R.id.ll_paste_edit;
            LinearLayout llPasteEdit = ViewBindings.findChildViewById(rootView, id);
            if (llPasteEdit == null) {
                break missingId;
            }

            id = R.id.ll_reset_to_original;
            LinearLayout llResetToOriginal = ViewBindings.findChildViewById(rootView, id);
            if (llResetToOriginal == null) {
                break missingId;
            }

            id = R.id.ll_save_recipe;
            LinearLayout llSaveRecipe = ViewBindings.findChildViewById(rootView, id);
            if (llSaveRecipe == null) {
                break missingId;
            }

            id = R.id.rv_recipe;
            RecyclerView rvRecipe = ViewBindings.findChildViewById(rootView, id);
            if (rvRecipe == null) {
                break missingId;
            }

            id = R.id.tv_histogram;
            AppUIRegularTextView tvHistogram = ViewBindings.findChildViewById(rootView, id);
            if (tvHistogram == null) {
                break missingId;
            }

            // All twelve views were found by this point; the root itself is cast, and anything
            // other than a ConstraintLayout throws a ClassCastException.
            return new PageEditOverlayProjectEditSettingViewBinding((ConstraintLayout) rootView, clRecipeList,
                    ivMyRecipeFold, ivMyRecipeIcon, ivVip, llCopyEdit, llHistogram, llMyRecipe, llPasteEdit,
                    llResetToOriginal, llSaveRecipe, rvRecipe, tvHistogram);
        }
        // Example: with cl_recipe_list through ll_paste_edit present and ll_reset_to_original
        // absent, id holds R.id.ll_reset_to_original. The last three ids are never searched.
        String missingId = rootView.getResources().getResourceName(id);
        // If this call returns normally, bind returns null to its caller instead of a binding.
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
