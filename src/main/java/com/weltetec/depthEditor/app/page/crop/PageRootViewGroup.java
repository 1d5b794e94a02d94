/*
 * ConstraintLayout subclass with only the Context and AttributeSet constructor that XML inflation
 * calls.
 */
package com.weltetec.depthEditor.app.page.crop;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class PageRootViewGroup extends ConstraintLayout {

    public PageRootViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
