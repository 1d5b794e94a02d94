/*
 * Binds a guide catalog page: five feature containers, five catalog texts and five index texts,
 * two guidelines, back and next arrows, a skip text and a title, all under a ClipConstraintLayout
 * root. Both inflate overloads end in bind, which casts the root first, then resolves twenty-one
 * children in a fixed order and constructs the binding only when every one is present. The root is
 * exposed twice, through getRoot and through clClip, which hold the same object.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.quickStartGuide.ClipConstraintLayout;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import app.util.NullChecks;

/**
 * Every public field is final and assigned once by the private constructor, which only bind calls,
 * so callers cannot build a partially filled instance.
 */
public final class PageDalleViaPageCatalogBinding implements ViewBinding {
    private final ClipConstraintLayout rootView;

    /**
     * Not a looked-up child: bind passes the cast root for this field, so clClip and getRoot()
     * return the same object and any change made through either reference reaches the same view.
     */
    public final ClipConstraintLayout clClip;

    public final ConstraintLayout clFeature1;

    public final ConstraintLayout clFeature2;

    public final ConstraintLayout clFeature3;

    public final ConstraintLayout clFeature4;

    public final ConstraintLayout clFeature5;

    /**
     * The guidelines are required even though they draw nothing; a layout without guideline or
     * guideline_1 makes bind fail just like a missing visible view.
     */
    public final Guideline guideline;

    public final Guideline guideline1;

    public final ImageView ivBack;

    public final ImageView ivNext;

    public final AppUIRegularTextView tvCatalog1;

    public final AppUIRegularTextView tvCatalog2;

    public final AppUIRegularTextView tvCatalog3;

    public final AppUIRegularTextView tvCatalog4;

    public final AppUIRegularTextView tvCatalog5;

    public final AppUIRegularTextView tvIndex1;

    public final AppUIRegularTextView tvIndex2;

    public final AppUIRegularTextView tvIndex3;

    public final AppUIRegularTextView tvIndex4;

    public final AppUIRegularTextView tvIndex5;

    public final AppUIRegularTextView tvSkip;

    public final AppUIMediumTextView tvTitle;

    private PageDalleViaPageCatalogBinding(ClipConstraintLayout rootView,
            ClipConstraintLayout clClip, ConstraintLayout clFeature1,
            ConstraintLayout clFeature2, ConstraintLayout clFeature3,
            ConstraintLayout clFeature4, ConstraintLayout clFeature5, Guideline guideline,
            Guideline guideline1, ImageView ivBack, ImageView ivNext,
            AppUIRegularTextView tvCatalog1, AppUIRegularTextView tvCatalog2,
            AppUIRegularTextView tvCatalog3, AppUIRegularTextView tvCatalog4,
            AppUIRegularTextView tvCatalog5, AppUIRegularTextView tvIndex1,
            AppUIRegularTextView tvIndex2, AppUIRegularTextView tvIndex3,
            AppUIRegularTextView tvIndex4, AppUIRegularTextView tvIndex5,
            AppUIRegularTextView tvSkip, AppUIMediumTextView tvTitle) {
        this.rootView = rootView;
        this.clClip = clClip;
        this.clFeature1 = clFeature1;
        this.clFeature2 = clFeature2;
        this.clFeature3 = clFeature3;
        this.clFeature4 = clFeature4;
        this.clFeature5 = clFeature5;
        this.guideline = guideline;
        this.guideline1 = guideline1;
        this.ivBack = ivBack;
        this.ivNext = ivNext;
        this.tvCatalog1 = tvCatalog1;
        this.tvCatalog2 = tvCatalog2;
        this.tvCatalog3 = tvCatalog3;
        this.tvCatalog4 = tvCatalog4;
        this.tvCatalog5 = tvCatalog5;
        this.tvIndex1 = tvIndex1;
        this.tvIndex2 = tvIndex2;
        this.tvIndex3 = tvIndex3;
        this.tvIndex4 = tvIndex4;
        this.tvIndex5 = tvIndex5;
        this.tvSkip = tvSkip;
        this.tvTitle = tvTitle;
    }

    @Override
    public ClipConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root's layout_ attributes are ignored until it is added to
     * a container.
     */
    public static PageDalleViaPageCatalogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation always passes attachToParent false and the root is added by hand afterwards, so
     * the parent still supplies layout params during inflation; parent must be non-null whenever
     * attachToParent is true.
     */
    public static PageDalleViaPageCatalogBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.page_camera_guide_page_catalog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns null when any required child is absent, after reporting it through NullChecks.throwNullPointer; callers
     * must handle a null result.
     */
    public static PageDalleViaPageCatalogBinding bind(View rootView) {
        // Each lookup records its id first, so a missing view can be reported by resource name.
        ClipConstraintLayout rootViewCast = (ClipConstraintLayout)rootView;
        // Declared outside the labeled block so its last value survives the break and identifies
        // the child that was not found.
        int id;
        // The root was cast before this block, so a root that is not a ClipConstraintLayout fails
        // with ClassCastException before any child is searched.
        missingId: {
            id = R.id.cl_feature_1;
            ConstraintLayout clFeature1 = ViewBindings.findChildViewById(rootView, id);
            if (clFeature1 == null)  break missingId;

            id = R.id.cl_feature_2;
            ConstraintLayout clFeature2 = ViewBindings.findChildViewById(rootView, id);
            if (clFeature2 == null)  break missingId;

            id = R.id.cl_feature_3;
            ConstraintLayout clFeature3 = ViewBindings.findChildViewById(rootView, id);
            if (clFeature3 == null)  break missingId;

            id = R.id.cl_feature_4;
            ConstraintLayout clFeature4 = ViewBindings.findChildViewById(rootView, id);
            if (clFeature4 == null)  break missingId;

            id = R.id.cl_feature_5;
            ConstraintLayout clFeature5 = ViewBindings.findChildViewById(rootView, id);
            if (clFeature5 == null)  break missingId;

            id = R.id.guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null)  break missingId;

            id = R.id.guideline_1;
            Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
            if (guideline1 == null)  break missingId;

            // This id comes from the com.prilaren.hpe R class, not the app's own, so the layout
            // must use that library's iv_back id.
            id = com.prilaren.hpe.R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null)  break missingId;

            // iv_next is resolved from the app's own R, unlike iv_back just above, so the layout
            // must use the app's iv_next id.
            id = R.id.iv_next;
            ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
            if (ivNext == null)  break missingId;

            // Lookups stop at the first miss: if tv_catalog_3 is absent, id holds tv_catalog_3
            // when the break fires, the eleven views found so far are discarded, and tv_catalog_4
            // onward are never searched.
            id = R.id.tv_catalog_1;
            AppUIRegularTextView tvCatalog1 = ViewBindings.findChildViewById(rootView, id);
            if (tvCatalog1 == null)  break missingId;

            id = R.id.tv_catalog_2;
            AppUIRegularTextView tvCatalog2 = ViewBindings.findChildViewById(rootView, id);
            if (tvCatalog2 == null)  break missingId;

            id = R.id.tv_catalog_3;
            AppUIRegularTextView tvCatalog3 = ViewBindings.findChildViewById(rootView, id);
            if (tvCatalog3 == null)  break missingId;

            id = R.id.tv_catalog_4;
            AppUIRegularTextView tvCatalog4 = ViewBindings.findChildViewById(rootView, id);
            if (tvCatalog4 == null)  break missingId;

            id = R.id.tv_catalog_5;
            AppUIRegularTextView tvCatalog5 = ViewBindings.findChildViewById(rootView, id);
            if (tvCatalog5 == null)  break missingId;

            // The index texts are checked only after all five catalog texts, so a layout missing
            // both a catalog and an index text is reported by the catalog text.
            id = R.id.tv_index_1;
            AppUIRegularTextView tvIndex1 = ViewBindings.findChildViewById(rootView, id);
            if (tvIndex1 == null)  break missingId;

            id = R.id.tv_index_2;
            AppUIRegularTextView tvIndex2 = ViewBindings.findChildViewById(rootView, id);
            if (tvIndex2 == null)  break missingId;

            id = R.id.tv_index_3;
            AppUIRegularTextView tvIndex3 = ViewBindings.findChildViewById(rootView, id);
            if (tvIndex3 == null)  break missingId;

            id = R.id.tv_index_4;
            AppUIRegularTextView tvIndex4 = ViewBindings.findChildViewById(rootView, id);
            if (tvIndex4 == null)  break missingId;

            id = R.id.tv_index_5;
            AppUIRegularTextView tvIndex5 = ViewBindings.findChildViewById(rootView, id);
            if (tvIndex5 == null)  break missingId;

            id = R.id.tv_skip;
            AppUIRegularTextView tvSkip = ViewBindings.findChildViewById(rootView, id);
            if (tvSkip == null)  break missingId;

            // tv_title is also taken from com.prilaren.hpe.R.
            id = com.prilaren.hpe.R.id.tv_title;
            AppUIMediumTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null)  break missingId;

            // rootView is cast again here; the first argument becomes the root returned by getRoot
            // and rootViewCast fills clClip, so both fields reference one object.
            return new PageDalleViaPageCatalogBinding((ClipConstraintLayout) rootView, rootViewCast,
                    clFeature1, clFeature2, clFeature3, clFeature4, clFeature5, guideline,
                    guideline1, ivBack, ivNext, tvCatalog1, tvCatalog2, tvCatalog3, tvCatalog4,
                    tvCatalog5, tvIndex1, tvIndex2, tvIndex3, tvIndex4, tvIndex5, tvSkip, tvTitle);
        }
        // getResourceName returns the fully qualified package:type/name form, so a missing skip
        // text is reported with a name ending in id/tv_skip.
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        // Reached only if NullChecks.throwNullPointer returns normally; the caller then receives
        // null.
        return null;
    }
}
