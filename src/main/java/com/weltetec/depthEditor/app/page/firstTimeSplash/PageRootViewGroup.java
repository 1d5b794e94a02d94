/*
 * A ConstraintLayout with no added behaviour, built through the two-argument constructor that
 * layout inflation calls.
 */
package com.weltetec.depthEditor.app.page.firstTimeSplash;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class PageRootViewGroup extends ConstraintLayout {

    public PageRootViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
