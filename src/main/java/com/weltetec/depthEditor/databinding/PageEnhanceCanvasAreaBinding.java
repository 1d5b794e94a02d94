/*
 * Binds the page_enhance_canvas_area layout, whose RelativeLayout root holds an EnhanceCompareView
 * and an EnhancePreviewView, so the enhance page can reach both as typed fields. inflate creates
 * the tree and passes it to bind. bind finds the two children, throws if either is missing, and
 * only then builds the object, so both fields are always set.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.renvovo.enhancepage.canvasArea.EnhanceCompareView;
import com.weltetec.depthEditor.app.page.renvovo.enhancepage.canvasArea.EnhancePreviewView;

import app.util.NullChecks;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageEnhanceCanvasAreaBinding implements ViewBinding {
    /**
     * Typed RelativeLayout because bind casts the root to that class; any other root type gives a
     * ClassCastException.
     */
    private final RelativeLayout rootView;

    public final EnhanceCompareView enhanceCompareLine;

    public final EnhancePreviewView svEnhancePreview;

    private PageEnhanceCanvasAreaBinding(RelativeLayout rootView,
                                         EnhanceCompareView enhanceCompareLine,
                                         EnhancePreviewView svEnhancePreview) {
        this.rootView = rootView;
        this.enhanceCompareLine = enhanceCompareLine;
        this.svEnhancePreview = svEnhancePreview;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static PageEnhanceCanvasAreaBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PageEnhanceCanvasAreaBinding inflate(LayoutInflater inflater,
                                                       ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; the optional addView below does that, so parent serves here
        // only for layout params.
        View root = inflater.inflate(R.layout.page_enhance_canvas_area, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks enhance_compare_line first and sv_enhance_preview second. If only the preview view is
     * absent, id holds R.id.sv_enhance_preview when the block is left, and that is the name
     * reported.
     */
    public static PageEnhanceCanvasAreaBinding bind(View rootView) {
        // id holds the view currently looked up, so a missing one can be reported by name.
        int id;
        missingId: {
            id = R.id.enhance_compare_line;
            EnhanceCompareView enhanceCompareLine = ViewBindings.findChildViewById(rootView, id);
            if (enhanceCompareLine == null) {
                break missingId;
            }

            id = R.id.sv_enhance_preview;
            // A view with this id that is not an EnhancePreviewView causes a ClassCastException
            // here, not a null.
            EnhancePreviewView svEnhancePreview = ViewBindings.findChildViewById(rootView, id);
            if (svEnhancePreview == null) {
                break missingId;
            }

            return new PageEnhanceCanvasAreaBinding((RelativeLayout) rootView, enhanceCompareLine,
                    svEnhancePreview);
        }
        String missingId = rootView.getResources().getResourceName(id);
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
