/*
 * Binds a guide detail page: two guidelines, back and next arrows, an introduction thumbnail, a
 * bottom bar, a RecyclerView of page items, and texts for returning to the catalog, ending, the
 * page title, the index and skipping. Both inflate overloads end in bind, which casts the root to
 * ClipConstraintLayout before any lookup, then resolves twelve children in a fixed order and
 * builds the binding only when all exist. The root is exposed both by getRoot and as clClip.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.quickStartGuide.ClipConstraintLayout;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

import app.util.NullChecks;

public final class PageDalleViaPageDetailBinding implements ViewBinding {
    private final ClipConstraintLayout rootView;

    /**
     * Set by bind to the cast root rather than a looked-up child, so it is the same object getRoot
     * returns.
     */
    public final ClipConstraintLayout clClip;

    public final Guideline guideline;

    public final Guideline guideline1;

    public final ImageView ivBack;

    public final ImageView ivIntroduceThumb;

    public final ImageView ivNext;

    public final RelativeLayout rlBottomBar;

    /**
     * bind attaches no adapter or layout manager to this RecyclerView; it only finds it, and
     * setting those is left to the code using the binding.
     */
    public final RecyclerView rvPageItem;

    public final AppUIRegularTextView tvBackCatalog;

    public final AppUIRegularTextView tvEnd;

    public final AppUISemiBoldTextView tvGuidePageTitle;

    public final AppUISemiBoldTextView tvIndex;

    public final AppUIRegularTextView tvSkip;

    private PageDalleViaPageDetailBinding(ClipConstraintLayout rootView,
            ClipConstraintLayout clClip, Guideline guideline, Guideline guideline1, ImageView ivBack,
            ImageView ivIntroduceThumb, ImageView ivNext, RelativeLayout rlBottomBar,
            RecyclerView rvPageItem, AppUIRegularTextView tvBackCatalog,
            AppUIRegularTextView tvEnd, AppUISemiBoldTextView tvGuidePageTitle,
            AppUISemiBoldTextView tvIndex, AppUIRegularTextView tvSkip) {
        this.rootView = rootView;
        this.clClip = clClip;
        this.guideline = guideline;
        this.guideline1 = guideline1;
        this.ivBack = ivBack;
        this.ivIntroduceThumb = ivIntroduceThumb;
        this.ivNext = ivNext;
        this.rlBottomBar = rlBottomBar;
        this.rvPageItem = rvPageItem;
        this.tvBackCatalog = tvBackCatalog;
        this.tvEnd = tvEnd;
        this.tvGuidePageTitle = tvGuidePageTitle;
        this.tvIndex = tvIndex;
        this.tvSkip = tvSkip;
    }

    @Override
    public ClipConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the root's layout_ attributes are ignored until the caller adds it
     * somewhere.
     */
    public static PageDalleViaPageDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToParent false and adds the root afterwards, so layout params come from
     * the parent; parent must be non-null whenever attachToParent is true.
     */
    public static PageDalleViaPageDetailBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.page_camera_guide_page_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns null when any required child is missing, after reporting the first missing one
     * through NullChecks.throwNullPointer.
     */
    public static PageDalleViaPageDetailBinding bind(View rootView) {
        // Each lookup records its id first, so a missing view can be reported by resource name.
        ClipConstraintLayout rootViewCast = (ClipConstraintLayout)rootView;
        // Declared outside the labeled block so that, after a break, it still holds the id of the
        // child that was not found.
        int id;
        // The cast above already ran, so a root of another type fails with ClassCastException
        // before this block starts.
        missingId: {
            id = R.id.guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null)  break missingId;

            id = R.id.guideline_1;
            Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
            if (guideline1 == null)  break missingId;

            // iv_back is resolved from com.prilaren.hpe.R, so the layout must use that library's
            // id.
            id = com.prilaren.hpe.R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null)  break missingId;

            id = R.id.iv_introduce_thumb;
            ImageView ivIntroduceThumb = ViewBindings.findChildViewById(rootView, id);
            if (ivIntroduceThumb == null)  break missingId;

            id = R.id.iv_next;
            ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
            if (ivNext == null)  break missingId;

            // Lookups stop at the first miss: with rl_bottom_bar absent, the two guidelines and
            // three images found before it are dropped, rv_page_item and later are never searched,
            // and the report names rl_bottom_bar.
            id = R.id.rl_bottom_bar;
            RelativeLayout rlBottomBar = ViewBindings.findChildViewById(rootView, id);
            if (rlBottomBar == null)  break missingId;

            id = R.id.rv_page_item;
            RecyclerView rvPageItem = ViewBindings.findChildViewById(rootView, id);
            if (rvPageItem == null)  break missingId;

            id = R.id.tv_back_catalog;
            AppUIRegularTextView tvBackCatalog = ViewBindings.findChildViewById(rootView, id);
            if (tvBackCatalog == null)  break missingId;

            id = R.id.tv_end;
            AppUIRegularTextView tvEnd = ViewBindings.findChildViewById(rootView, id);
            if (tvEnd == null)  break missingId;

            id = R.id.tv_guide_page_title;
            AppUISemiBoldTextView tvGuidePageTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvGuidePageTitle == null)  break missingId;

            id = R.id.tv_index;
            AppUISemiBoldTextView tvIndex = ViewBindings.findChildViewById(rootView, id);
            if (tvIndex == null)  break missingId;

            id = R.id.tv_skip;
            AppUIRegularTextView tvSkip = ViewBindings.findChildViewById(rootView, id);
            if (tvSkip == null)  break missingId;

            // rootView is cast a second time; both casts yield the same object, passed once for
            // getRoot and once for clClip.
            return new PageDalleViaPageDetailBinding((ClipConstraintLayout) rootView, rootViewCast,
                    guideline, guideline1, ivBack, ivIntroduceThumb, ivNext, rlBottomBar,
                    rvPageItem, tvBackCatalog, tvEnd, tvGuidePageTitle, tvIndex, tvSkip);
        }
        // The name comes from getResourceName in package:type/name form, for example ending in
        // id/rv_page_item for a missing list.
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }
}
