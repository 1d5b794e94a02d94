/*
 * ViewGroup's attachViewToParent and detachViewFromParent are protected; this layout makes them
 * public and passes straight through to the base. Callers can then detach a child and reattach it
 * at a chosen index without a full remove and add. Children are drawn in index order, so the new
 * index changes which child is drawn on top.
 */
package com.weltetec.depthEditor.app.page.camera.UILayer.cameraAreaView.focusAndExposureOperationView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

public class CanSwitchLayerConstraintLayout extends ConstraintLayout {
    public CanSwitchLayerConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CanSwitchLayerConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void attachViewToParent(View child, int index, ViewGroup.LayoutParams params) {
        super.attachViewToParent(child, index, params);
    }

    @Override
    public void detachViewFromParent(View child) {
        super.detachViewFromParent(child);
    }
}
