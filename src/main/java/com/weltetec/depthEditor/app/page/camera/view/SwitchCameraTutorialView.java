/*
 * Builds its content by inflating view_switch_camera_tutorial directly into this ConstraintLayout,
 * then calls ViewHelper.bind on itself and initView. The two shorter constructors forward with
 * zero for the style attribute and style resource.
 */
package com.weltetec.depthEditor.app.page.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.accordion.pro.camera.R;

import shared.app.ui.binding.ViewHelper;

public class SwitchCameraTutorialView extends ConstraintLayout {
    public SwitchCameraTutorialView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchCameraTutorialView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr,0);
    }

    public SwitchCameraTutorialView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing true attaches the inflated views to this layout, so they are already children
        // when ViewHelper.bind runs on the next line.
        inflater.inflate(R.layout.view_switch_camera_tutorial, this,true);
        ViewHelper.bind(this);
        initView();
    }

    public final void initView(){

    }

}
