/*
 * Binds the layout_camera_top_second_auxiliary_view layout to thirty-four typed child references
 * plus its ConstraintLayout root. Most children come in triples that share a suffix (Diagonal,
 * Fibonacci, Golden, Grid, Histogram, SafeArea, Straighten, Symmetry), each a ConstraintLayout, an
 * ImageView and an AppUIRegularTextView. The rest are the four ivFibonacci images, two
 * LinearLayouts, a HorizontalScrollView and a plain View. The set also includes the
 * cl_top_panel_auxiliary_line_feature and iv_auxiliary_line_back pair, which
 * LayoutCameraTopSecondAssistantViewBinding also looks up. Both inflate overloads inflate the
 * layout and pass its root to bind, which checks every child in turn and builds the binding only
 * when none is missing.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Every reference is final and set once by the private constructor, so a binding keeps pointing at
 * the same views for its whole life.
 */
public final class LayoutCameraTopSecondAuxiliaryViewBinding implements ViewBinding {
    /**
     * Kept private and handed out only by getRoot. Its ConstraintLayout type comes from the cast
     * in bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clAuxiliaryDiagonal;

    @NonNull
    public final ConstraintLayout clAuxiliaryFibonacci;

    @NonNull
    public final ConstraintLayout clAuxiliaryGolden;

    @NonNull
    public final ConstraintLayout clAuxiliaryGrid;

    @NonNull
    public final ConstraintLayout clAuxiliaryHistogram;

    @NonNull
    public final ConstraintLayout clAuxiliarySafeArea;

    @NonNull
    public final ConstraintLayout clAuxiliaryStraighten;

    @NonNull
    public final ConstraintLayout clAuxiliarySymmetry;

    /**
     * Same ID as the field of this name in LayoutCameraTopSecondAssistantViewBinding. Because
     * lookups search only under the given root, each binding finds the copy inside its own layout.
     */
    @NonNull
    public final ConstraintLayout clTopPanelAuxiliaryLineFeature;

    @NonNull
    public final ImageView ivAuxiliaryDiagonal;

    @NonNull
    public final ImageView ivAuxiliaryFibonacci;

    @NonNull
    public final ImageView ivAuxiliaryGolden;

    @NonNull
    public final ImageView ivAuxiliaryGrid;

    @NonNull
    public final ImageView ivAuxiliaryHistogram;

    @NonNull
    public final ImageView ivAuxiliaryLineBack;

    @NonNull
    public final ImageView ivAuxiliarySafeArea;

    @NonNull
    public final ImageView ivAuxiliaryStraighten;

    @NonNull
    public final ImageView ivAuxiliarySymmetry;

    /**
     * ivFibonacci1 to ivFibonacci4 are four separate required lookups, iv_fibonacci_1 to
     * iv_fibonacci_4. Removing any one of them from the layout makes bind fail even when
     * llFibonacci is present.
     */
    @NonNull
    public final ImageView ivFibonacci1;

    @NonNull
    public final ImageView ivFibonacci2;

    @NonNull
    public final ImageView ivFibonacci3;

    @NonNull
    public final ImageView ivFibonacci4;

    @NonNull
    public final LinearLayout llFibonacci;

    @NonNull
    public final LinearLayout llScrollViewContent;

    /**
     * The only field whose ID comes from com.prilaren.hpe.R rather than the app's R.
     */
    @NonNull
    public final HorizontalScrollView scrollView;

    /**
     * Declared as plain View, so bind accepts any view class found under split_line.
     */
    @NonNull
    public final View splitLine;

    @NonNull
    public final AppUIRegularTextView tvAuxiliaryDiagonal;

    @NonNull
    public final AppUIRegularTextView tvAuxiliaryFibonacci;

    @NonNull
    public final AppUIRegularTextView tvAuxiliaryGolden;

    @NonNull
    public final AppUIRegularTextView tvAuxiliaryGrid;

    @NonNull
    public final AppUIRegularTextView tvAuxiliaryHistogram;

    @NonNull
    public final AppUIRegularTextView tvAuxiliarySafeArea;

    @NonNull
    public final AppUIRegularTextView tvAuxiliaryStraighten;

    @NonNull
    public final AppUIRegularTextView tvAuxiliarySymmetry;

    /**
     * Arguments are positional, and many share a type. Swapping two ConstraintLayout or ImageView
     * arguments in bind's call still compiles but wires the wrong views to these fields. The order
     * matches the order in which bind checks the IDs.
     */
    private LayoutCameraTopSecondAuxiliaryViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clAuxiliaryDiagonal,
            @NonNull ConstraintLayout clAuxiliaryFibonacci,
            @NonNull ConstraintLayout clAuxiliaryGolden, @NonNull ConstraintLayout clAuxiliaryGrid,
            @NonNull ConstraintLayout clAuxiliaryHistogram,
            @NonNull ConstraintLayout clAuxiliarySafeArea,
            @NonNull ConstraintLayout clAuxiliaryStraighten,
            @NonNull ConstraintLayout clAuxiliarySymmetry,
            @NonNull ConstraintLayout clTopPanelAuxiliaryLineFeature,
            @NonNull ImageView ivAuxiliaryDiagonal, @NonNull ImageView ivAuxiliaryFibonacci,
            @NonNull ImageView ivAuxiliaryGolden, @NonNull ImageView ivAuxiliaryGrid,
            @NonNull ImageView ivAuxiliaryHistogram, @NonNull ImageView ivAuxiliaryLineBack,
            @NonNull ImageView ivAuxiliarySafeArea, @NonNull ImageView ivAuxiliaryStraighten,
            @NonNull ImageView ivAuxiliarySymmetry, @NonNull ImageView ivFibonacci1,
            @NonNull ImageView ivFibonacci2, @NonNull ImageView ivFibonacci3,
            @NonNull ImageView ivFibonacci4, @NonNull LinearLayout llFibonacci,
            @NonNull LinearLayout llScrollViewContent, @NonNull HorizontalScrollView scrollView,
            @NonNull View splitLine, @NonNull AppUIRegularTextView tvAuxiliaryDiagonal,
            @NonNull AppUIRegularTextView tvAuxiliaryFibonacci,
            @NonNull AppUIRegularTextView tvAuxiliaryGolden,
            @NonNull AppUIRegularTextView tvAuxiliaryGrid,
            @NonNull AppUIRegularTextView tvAuxiliaryHistogram,
            @NonNull AppUIRegularTextView tvAuxiliarySafeArea,
            @NonNull AppUIRegularTextView tvAuxiliaryStraighten,
            @NonNull AppUIRegularTextView tvAuxiliarySymmetry) {
        this.rootView = rootView;
        this.clAuxiliaryDiagonal = clAuxiliaryDiagonal;
        this.clAuxiliaryFibonacci = clAuxiliaryFibonacci;
        this.clAuxiliaryGolden = clAuxiliaryGolden;
        this.clAuxiliaryGrid = clAuxiliaryGrid;
        this.clAuxiliaryHistogram = clAuxiliaryHistogram;
        this.clAuxiliarySafeArea = clAuxiliarySafeArea;
        this.clAuxiliaryStraighten = clAuxiliaryStraighten;
        this.clAuxiliarySymmetry = clAuxiliarySymmetry;
        this.clTopPanelAuxiliaryLineFeature = clTopPanelAuxiliaryLineFeature;
        this.ivAuxiliaryDiagonal = ivAuxiliaryDiagonal;
        this.ivAuxiliaryFibonacci = ivAuxiliaryFibonacci;
        this.ivAuxiliaryGolden = ivAuxiliaryGolden;
        this.ivAuxiliaryGrid = ivAuxiliaryGrid;
        this.ivAuxiliaryHistogram = ivAuxiliaryHistogram;
        this.ivAuxiliaryLineBack = ivAuxiliaryLineBack;
        this.ivAuxiliarySafeArea = ivAuxiliarySafeArea;
        this.ivAuxiliaryStraighten = ivAuxiliaryStraighten;
        this.ivAuxiliarySymmetry = ivAuxiliarySymmetry;
        this.ivFibonacci1 = ivFibonacci1;
        this.ivFibonacci2 = ivFibonacci2;
        this.ivFibonacci3 = ivFibonacci3;
        this.ivFibonacci4 = ivFibonacci4;
        this.llFibonacci = llFibonacci;
        this.llScrollViewContent = llScrollViewContent;
        this.scrollView = scrollView;
        this.splitLine = splitLine;
        this.tvAuxiliaryDiagonal = tvAuxiliaryDiagonal;
        this.tvAuxiliaryFibonacci = tvAuxiliaryFibonacci;
        this.tvAuxiliaryGolden = tvAuxiliaryGolden;
        this.tvAuxiliaryGrid = tvAuxiliaryGrid;
        this.tvAuxiliaryHistogram = tvAuxiliaryHistogram;
        this.tvAuxiliarySafeArea = tvAuxiliarySafeArea;
        this.tvAuxiliaryStraighten = tvAuxiliaryStraighten;
        this.tvAuxiliarySymmetry = tvAuxiliarySymmetry;
    }

    /**
     * Returns the same root given to the constructor, typed as ConstraintLayout rather than View.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCameraTopSecondAuxiliaryViewBinding inflate(
            @NonNull LayoutInflater inflater) {
        // A null parent means the root is neither attached nor given layout params from a
        // container. The caller must add getRoot() somewhere itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCameraTopSecondAuxiliaryViewBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so the call returns the layout's root and not the parent. A
        // non-null parent only supplies layout params here.
        View root = inflater.inflate(R.layout.layout_camera_top_second_auxiliary_view, parent, false);
        // The attach happens by hand. attachToParent true with a null parent fails at addView, so
        // that combination requires a parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so the binding wraps the same root that was just added to
        // the parent.
        return bind(root);
    }

    /**
     * Works on any already inflated view, not only one from inflate, as long as all 34 IDs are
     * found beneath it and the view itself is a ConstraintLayout.
     */
    @Nullable
    public static LayoutCameraTopSecondAuxiliaryViewBinding bind(@NonNull View rootView) {
        // Looks up every required child; the first one missing is reported by its ID.
        int id;
        // Each failed check breaks out of this labeled block with id still set to the ID just
        // searched, so the code after the block knows which child was absent. For example, if the
        // eight cl_auxiliary containers are found but cl_top_panel_auxiliary_line_feature is not,
        // id holds that ID and the remaining 25 lookups never run.
        missingId: {
            id = R.id.cl_auxiliary_diagonal;
            // findChildViewById searches the root's children and their descendants, not the root,
            // and returns a generic type. A match of the wrong class throws ClassCastException at
            // this assignment rather than reaching the null check.
            ConstraintLayout clAuxiliaryDiagonal = ViewBindings.findChildViewById(rootView, id);
            if (clAuxiliaryDiagonal == null) {
                break missingId;
            }

            id = R.id.cl_auxiliary_fibonacci;
            ConstraintLayout clAuxiliaryFibonacci = ViewBindings.findChildViewById(rootView, id);
            if (clAuxiliaryFibonacci == null) {
                break missingId;
            }

            id = R.id.cl_auxiliary_golden;
            ConstraintLayout clAuxiliaryGolden = ViewBindings.findChildViewById(rootView, id);
            if (clAuxiliaryGolden == null) {
                break missingId;
            }

            id = R.id.cl_auxiliary_grid;
            ConstraintLayout clAuxiliaryGrid = ViewBindings.findChildViewById(rootView, id);
            if (clAuxiliaryGrid == null) {
                break missingId;
            }

            id = R.id.cl_auxiliary_histogram;
            ConstraintLayout clAuxiliaryHistogram = ViewBindings.findChildViewById(rootView, id);
            if (clAuxiliaryHistogram == null) {
                break missingId;
            }

            id = R.id.cl_auxiliary_safe_area;
            ConstraintLayout clAuxiliarySafeArea = ViewBindings.findChildViewById(rootView, id);
            if (clAuxiliarySafeArea == null) {
                break missingId;
            }

            id = R.id.cl_auxiliary_straighten;
            ConstraintLayout clAuxiliaryStraighten = ViewBindings.findChildViewById(rootView, id);
            if (clAuxiliaryStraighten == null) {
                break missingId;
            }

            id = R.id.cl_auxiliary_symmetry;
            ConstraintLayout clAuxiliarySymmetry = ViewBindings.findChildViewById(rootView, id);
            if (clAuxiliarySymmetry == null) {
                break missingId;
            }

            id = R.id.cl_top_panel_auxiliary_line_feature;
            ConstraintLayout clTopPanelAuxiliaryLineFeature = ViewBindings.findChildViewById(rootView, id);
            if (clTopPanelAuxiliaryLineFeature == null) {
                break missingId;
            }

            id = R.id.iv_auxiliary_diagonal;
            ImageView ivAuxiliaryDiagonal = ViewBindings.findChildViewById(rootView, id);
            if (ivAuxiliaryDiagonal == null) {
                break missingId;
            }

            id = R.id.iv_auxiliary_fibonacci;
            ImageView ivAuxiliaryFibonacci = ViewBindings.findChildViewById(rootView, id);
            if (ivAuxiliaryFibonacci == null) {
                break missingId;
            }

            id = R.id.iv_auxiliary_golden;
            ImageView ivAuxiliaryGolden = ViewBindings.findChildViewById(rootView, id);
            if (ivAuxiliaryGolden == null) {
                break missingId;
            }

            id = R.id.iv_auxiliary_grid;
            ImageView ivAuxiliaryGrid = ViewBindings.findChildViewById(rootView, id);
            if (ivAuxiliaryGrid == null) {
                break missingId;
            }

            id = R.id.iv_auxiliary_histogram;
            ImageView ivAuxiliaryHistogram = ViewBindings.findChildViewById(rootView, id);
            if (ivAuxiliaryHistogram == null) {
                break missingId;
            }

            id = R.id.iv_auxiliary_line_back;
            ImageView ivAuxiliaryLineBack = ViewBindings.findChildViewById(rootView, id);
            if (ivAuxiliaryLineBack == null) {
                break missingId;
            }

            id = R.id.iv_auxiliary_safe_area;
            ImageView ivAuxiliarySafeArea = ViewBindings.findChildViewById(rootView, id);
            if (ivAuxiliarySafeArea == null) {
                break missingId;
            }

            id = R.id.iv_auxiliary_straighten;
            ImageView ivAuxiliaryStraighten = ViewBindings.findChildViewById(rootView, id);
            if (ivAuxiliaryStraighten == null) {
                break missingId;
            }

            id = R.id.iv_auxiliary_symmetry;
            ImageView ivAuxiliarySymmetry = ViewBindings.findChildViewById(rootView, id);
            if (ivAuxiliarySymmetry == null) {
                break missingId;
            }

            id = R.id.iv_fibonacci_1;
            ImageView ivFibonacci1 = ViewBindings.findChildViewById(rootView, id);
            if (ivFibonacci1 == null) {
                break missingId;
            }

            id = R.id.iv_fibonacci_2;
            ImageView ivFibonacci2 = ViewBindings.findChildViewById(rootView, id);
            if (ivFibonacci2 == null) {
                break missingId;
            }

            id = R.id.iv_fibonacci_3;
            ImageView ivFibonacci3 = ViewBindings.findChildViewById(rootView, id);
            if (ivFibonacci3 == null) {
                break missingId;
            }

            id = R.id.iv_fibonacci_4;
            ImageView ivFibonacci4 = ViewBindings.findChildViewById(rootView, id);
            if (ivFibonacci4 == null) {
                break missingId;
            }

            id = R.id.ll_fibonacci;
            LinearLayout llFibonacci = ViewBindings.findChildViewById(rootView, id);
            if (llFibonacci == null) {
                break missingId;
            }

            id = R.id.ll_scroll_view_content;
            LinearLayout llScrollViewContent = ViewBindings.findChildViewById(rootView, id);
            if (llScrollViewContent == null) {
                break missingId;
            }

            // This is the only ID here taken from com.prilaren.hpe.R instead of the app's R.
            // Renaming or removing it in that package breaks this lookup even if the app layout is
            // unchanged.
            id = com.prilaren.hpe.R.id.scroll_view;
            // As with every other lookup, the found view must be a HorizontalScrollView. A match
            // of another class throws before the null check.
            HorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.split_line;
            // Any view class passes here because the target type is View. Only absence takes the
            // error path.
            View splitLine = ViewBindings.findChildViewById(rootView, id);
            if (splitLine == null) {
                break missingId;
            }

            id = R.id.tv_auxiliary_diagonal;
            AppUIRegularTextView tvAuxiliaryDiagonal = ViewBindings.findChildViewById(rootView, id);
            if (tvAuxiliaryDiagonal == null) {
                break missingId;
            }

            id = R.id.tv_auxiliary_fibonacci;
            AppUIRegularTextView tvAuxiliaryFibonacci = ViewBindings.findChildViewById(rootView, id);
            if (tvAuxiliaryFibonacci == null) {
                break missingId;
            }

            id = R.id.tv_auxiliary_golden;
            AppUIRegularTextView tvAuxiliaryGolden = ViewBindings.findChildViewById(rootView, id);
            if (tvAuxiliaryGolden == null) {
                break missingId;
            }

            id = R.id.tv_auxiliary_grid;
            AppUIRegularTextView tvAuxiliaryGrid = ViewBindings.findChildViewById(rootView, id);
            if (tvAuxiliaryGrid == null) {
                break missingId;
            }

            id = R.id.tv_auxiliary_histogram;
            AppUIRegularTextView tvAuxiliaryHistogram = ViewBindings.findChildViewById(rootView, id);
            if (tvAuxiliaryHistogram == null) {
                break missingId;
            }

            id = R.id.tv_auxiliary_safe_area;
            AppUIRegularTextView tvAuxiliarySafeArea = ViewBindings.findChildViewById(rootView, id);
            if (tvAuxiliarySafeArea == null) {
                break missingId;
            }

            id = R.id.tv_auxiliary_straighten;
            AppUIRegularTextView tvAuxiliaryStraighten = ViewBindings.findChildViewById(rootView, id);
            if (tvAuxiliaryStraighten == null) {
                break missingId;
            }

            id = R.id.tv_auxiliary_symmetry;
            AppUIRegularTextView tvAuxiliarySymmetry = ViewBindings.findChildViewById(rootView, id);
            if (tvAuxiliarySymmetry == null) {
                break missingId;
            }

            // Reached only when all 34 lookups found a view. The cast of rootView comes last, so a
            // root that is not a ConstraintLayout throws ClassCastException here instead of
            // reporting a missing ID. Arguments must stay in the constructor's parameter order.
            return new LayoutCameraTopSecondAuxiliaryViewBinding((ConstraintLayout) rootView,
                    clAuxiliaryDiagonal, clAuxiliaryFibonacci, clAuxiliaryGolden, clAuxiliaryGrid,
                    clAuxiliaryHistogram, clAuxiliarySafeArea, clAuxiliaryStraighten,
                    clAuxiliarySymmetry, clTopPanelAuxiliaryLineFeature, ivAuxiliaryDiagonal,
                    ivAuxiliaryFibonacci, ivAuxiliaryGolden, ivAuxiliaryGrid, ivAuxiliaryHistogram,
                    ivAuxiliaryLineBack, ivAuxiliarySafeArea, ivAuxiliaryStraighten,
                    ivAuxiliarySymmetry, ivFibonacci1, ivFibonacci2, ivFibonacci3, ivFibonacci4,
                    llFibonacci, llScrollViewContent, scrollView, splitLine, tvAuxiliaryDiagonal,
                    tvAuxiliaryFibonacci, tvAuxiliaryGolden, tvAuxiliaryGrid, tvAuxiliaryHistogram,
                    tvAuxiliarySafeArea, tvAuxiliaryStraighten, tvAuxiliarySymmetry);
        }
        // getResourceName resolves the ID of the first child that was not found, including the ID
        // taken from com.prilaren.hpe.R, against the root's resources.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix followed by the resource name. For example, it reads
        // Missing required view with ID: <package>:id/split_line when split_line is the first
        // child not found.
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        // Runs only if NullChecks.throwNullPointer returns normally. It is the only path by which
        // bind yields null.
        return null;
    }
}
