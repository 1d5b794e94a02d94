/*
 * Fills two fields of the canvas area view with its compare line and preview surface. Each is
 * found by id in source and cast to EnhanceCompareView or EnhancePreviewView. unbind clears both
 * fields again and may run only once.
 */
package com.weltetec.depthEditor.app.page.hdenhance.enhancepage.canvasArea;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.accordion.pro.camera.R;

public class EnhancePageCanvasAreaView_ViewBinding implements Unbinder {

    public EnhancePageCanvasAreaView target;

    public EnhancePageCanvasAreaView_ViewBinding(EnhancePageCanvasAreaView target, View source) {
        this.target = target;
        // findRequiredViewAsType throws IllegalStateException if the id is missing or the view is
        // not of the given class, so neither field is left null once construction succeeds.
        target.enhanceCompareView = Utils.findRequiredViewAsType(source,
                                                                 R.id.enhance_compare_line,
                                                                 "field " +
                                                                     "'enhanceCompareView'",
                                                                 EnhanceCompareView.class);
        target.enhancePreviewView = Utils.findRequiredViewAsType(source,
                                                                 R.id.sv_enhance_preview,
                                                                 "field " +
                                                                     "'enhancePreviewView'",
                                                                 EnhancePreviewView.class);
    }

    @Override
    public void unbind() {
        EnhancePageCanvasAreaView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // No listeners are attached here, so clearing the two target fields is the whole teardown;
        // a second call throws.
        this.target = null;
        target.enhanceCompareView = null;
        target.enhancePreviewView = null;
    }
}
