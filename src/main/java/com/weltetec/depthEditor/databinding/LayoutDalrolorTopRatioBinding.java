/*
 * Binds the views of layout_dalrolor_top_ratio to typed fields so callers can reach them without
 * repeated findViewById calls. Both inflate overloads inflate the layout and hand its root to
 * bind. bind looks up each required child in a fixed nested order and calls the private
 * constructor only when every lookup succeeds. On the first missing child it stops searching and
 * reports that child's resource name through NullChecks.throwNullPointer. getRoot later returns
 * the same root that bind received.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds typed references to the views of layout_dalrolor_top_ratio: a container, a horizontal
 * scroller, and one ImageView plus one text view per size option.
 */
public final class LayoutDalrolorTopRatioBinding implements ViewBinding {

    /**
     * The view passed to bind, cast to ConstraintLayout. getRoot returns exactly this instance.
     */
    private final ConstraintLayout rootView;

    /**
     * Every public field below is final. Only bind calls the private constructor, and only after
     * each lookup returned non-null, so no field is null in a constructed binding.
     */
    public final ConstraintLayout clTopPanelSizeFeature;

    /**
     * findChildViewById walks the root's children and searches each child's subtree. These views
     * may therefore sit at any depth below the root, but the root's own ID is never matched.
     */
    public final HorizontalScrollView horizontalScrollView;

    /**
     * Each ImageView field is tied to its own iv_size_ ID. If two of these IDs are swapped in the
     * layout, the fields swap too with no error, because both casts still succeed.
     */
    public final ImageView ivSize16x9;

    public final ImageView ivSize1x1;

    public final ImageView ivSize235;

    public final ImageView ivSize2x3;

    public final ImageView ivSize3x2;

    public final ImageView ivSize3x4;

    public final ImageView ivSize4x3;

    public final ImageView ivSize9x16;

    /**
     * Text views are cast to AppUIRegularTextView in bind. A view of another, unrelated class
     * under one of these IDs fails that cast with ClassCastException instead of taking the
     * missing-view path.
     */
    public final AppUIRegularTextView tv11;

    public final AppUIRegularTextView tv1235;

    public final AppUIRegularTextView tv169;

    public final AppUIRegularTextView tv23;

    public final AppUIRegularTextView tv32;

    public final AppUIRegularTextView tv34;

    public final AppUIRegularTextView tv43;

    public final AppUIRegularTextView tv916;

    /**
     * Private, so instances come only from bind. Many parameters share a type, so reordering them
     * here without matching the argument list in bind still compiles but puts views in the wrong
     * fields.
     */
    private LayoutDalrolorTopRatioBinding(ConstraintLayout rootView,
            ConstraintLayout clTopPanelSizeFeature, HorizontalScrollView horizontalScrollView,
            ImageView ivSize16x9, ImageView ivSize1x1, ImageView ivSize235,
            ImageView ivSize2x3, ImageView ivSize3x2, ImageView ivSize3x4,
            ImageView ivSize4x3, ImageView ivSize9x16, AppUIRegularTextView tv11,
            AppUIRegularTextView tv1235, AppUIRegularTextView tv169, AppUIRegularTextView tv23,
            AppUIRegularTextView tv32, AppUIRegularTextView tv34, AppUIRegularTextView tv43,
            AppUIRegularTextView tv916) {
        this.rootView = rootView;
        this.clTopPanelSizeFeature = clTopPanelSizeFeature;
        this.horizontalScrollView = horizontalScrollView;
        this.ivSize16x9 = ivSize16x9;
        this.ivSize1x1 = ivSize1x1;
        this.ivSize235 = ivSize235;
        this.ivSize2x3 = ivSize2x3;
        this.ivSize3x2 = ivSize3x2;
        this.ivSize3x4 = ivSize3x4;
        this.ivSize4x3 = ivSize4x3;
        this.ivSize9x16 = ivSize9x16;
        this.tv11 = tv11;
        this.tv1235 = tv1235;
        this.tv169 = tv169;
        this.tv23 = tv23;
        this.tv32 = tv32;
        this.tv34 = tv34;
        this.tv43 = tv43;
        this.tv916 = tv916;
    }

    /**
     * Each lookup is nested inside the success branch of the one before it, so lookups run in
     * field order and stop at the first null. For example, if iv_size_1x1 is absent, the lookups
     * from iv_size_235 onward never run and id becomes R.id.iv_size_1x1, even when later views are
     * missing too. The order of these checks therefore decides which ID a broken layout reports.
     */
    public static LayoutDalrolorTopRatioBinding bind(View view) {
        // Holds the ID of the first child that was not found. It has no initializer. Java's
        // definite-assignment rules accept the later read only because every path that leaves the
        // nested ifs without returning assigns it exactly once.
        int id;
        // The first and outermost check. When cl_top_panel_size_feature is missing, no other child
        // is looked up and the else branch at the bottom sets id.
        ConstraintLayout clTopPanelSizeFeature = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.cl_top_panel_size_feature);
        if (clTopPanelSizeFeature != null) {
            HorizontalScrollView horizontalScrollView = (HorizontalScrollView) ViewBindings.findChildViewById(view, R.id.horizontal_scroll_view);
            if (horizontalScrollView != null) {
                ImageView ivSize16x9 = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_size_16x9);
                if (ivSize16x9 != null) {
                    ImageView ivSize1x1 = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_size_1x1);
                    if (ivSize1x1 != null) {
                        ImageView ivSize235 = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_size_235);
                        if (ivSize235 != null) {
                            ImageView ivSize2x3 = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_size_2x3);
                            if (ivSize2x3 != null) {
                                ImageView ivSize3x2 = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_size_3x2);
                                if (ivSize3x2 != null) {
                                    ImageView ivSize3x4 = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_size_3x4);
                                    if (ivSize3x4 != null) {
                                        ImageView ivSize4x3 = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_size_4x3);
                                        if (ivSize4x3 != null) {
                                            ImageView ivSize9x16 = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_size_9x16);
                                            if (ivSize9x16 != null) {
                                                AppUIRegularTextView tv11 = (AppUIRegularTextView) ViewBindings.findChildViewById(view, R.id.tv11);
                                                if (tv11 != null) {
                                                    AppUIRegularTextView tv1235 = (AppUIRegularTextView) ViewBindings.findChildViewById(view, R.id.tv1235);
                                                    if (tv1235 != null) {
                                                        AppUIRegularTextView tv169 = (AppUIRegularTextView) ViewBindings.findChildViewById(view, R.id.tv169);
                                                        if (tv169 != null) {
                                                            AppUIRegularTextView tv23 = (AppUIRegularTextView) ViewBindings.findChildViewById(view, R.id.tv23);
                                                            if (tv23 != null) {
                                                                AppUIRegularTextView tv32 = (AppUIRegularTextView) ViewBindings.findChildViewById(view, R.id.tv32);
                                                                if (tv32 != null) {
                                                                    AppUIRegularTextView tv34 = (AppUIRegularTextView) ViewBindings.findChildViewById(view, R.id.tv34);
                                                                    if (tv34 != null) {
                                                                        AppUIRegularTextView tv43 = (AppUIRegularTextView) ViewBindings.findChildViewById(view, R.id.tv43);
                                                                        if (tv43 != null) {
                                                                            AppUIRegularTextView tv916 = (AppUIRegularTextView) ViewBindings.findChildViewById(view, R.id.tv916);
                                                                            if (tv916 != null) {
                                                                                // view is cast to ConstraintLayout only here, after
                                                                                // every child was found. A root of another type
                                                                                // therefore fails with ClassCastException rather
                                                                                // than through the missing-view message. The
                                                                                // arguments must stay in the constructor's parameter
                                                                                // order.
                                                                                return new LayoutDalrolorTopRatioBinding((ConstraintLayout) view,
                                                                                        clTopPanelSizeFeature, horizontalScrollView, ivSize16x9, ivSize1x1, ivSize235,
                                                                                        ivSize2x3, ivSize3x2, ivSize3x4, ivSize4x3, ivSize9x16,
                                                                                        tv11, tv1235, tv169, tv23, tv32,
                                                                                        tv34, tv43, tv916);
                                                                            }
                                                                            // Reached only when every earlier lookup succeeded
                                                                            // and tv916 came back null. Falling out of the
                                                                            // innermost if is this chain's last failure case.
                                                                            id = R.id.tv916;
                                                                        } else {
                                                                            id = R.id.tv43;
                                                                        }
                                                                    } else {
                                                                        id = R.id.tv34;
                                                                    }
                                                                } else {
                                                                    id = R.id.tv32;
                                                                }
                                                            } else {
                                                                id = R.id.tv23;
                                                            }
                                                        } else {
                                                            id = R.id.tv169;
                                                        }
                                                    } else {
                                                        id = R.id.tv1235;
                                                    }
                                                } else {
                                                    id = R.id.tv11;
                                                }
                                            } else {
                                                id = R.id.iv_size_9x16;
                                            }
                                        } else {
                                            id = R.id.iv_size_4x3;
                                        }
                                    } else {
                                        id = R.id.iv_size_3x4;
                                    }
                                } else {
                                    id = R.id.iv_size_3x2;
                                }
                            } else {
                                id = R.id.iv_size_2x3;
                            }
                        } else {
                            id = R.id.iv_size_235;
                        }
                    } else {
                        id = R.id.iv_size_1x1;
                    }
                } else {
                    id = R.id.iv_size_16x9;
                }
            } else {
                id = R.id.horizontal_scroll_view;
            }
        } else {
            // Paired with the outermost if, so this branch runs only when the very first lookup
            // failed.
            id = R.id.cl_top_panel_size_feature;
        }
        // This is the single failure exit for all seventeen lookups. It passes the full resource
        // name of the first missing view to NullChecks.throwNullPointer and then returns null, so callers must handle a
        // null binding.
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    /**
     * Inflates with no parent. LayoutInflater then creates no layout params from the root's
     * layout_ attributes, and the caller must attach the returned root itself.
     */
    public static LayoutDalrolorTopRatioBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation always passes attachToRoot false. When parent is non-null, the root gets layout
     * params generated by that parent but is not added yet. It is added below only when
     * attachToParent is true, and a null parent with attachToParent true makes parent.addView
     * throw NullPointerException. bind runs after addView, so an attached root stays in parent
     * even if bind then fails.
     */
    public static LayoutDalrolorTopRatioBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_dalrolor_top_ratio, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        // Returns the root captured by bind, typed as ConstraintLayout rather than View so callers
        // need no cast.
        return rootView;
    }
}
