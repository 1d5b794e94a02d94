/*
 * A RelativeLayout subclass that adds only the two-argument constructor used when inflating from
 * XML.
 */
package com.weltetec.depthEditor.app.page.tutorialQuickStart;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * root view.
 */
public class PageRootViewGroup extends RelativeLayout {

    public PageRootViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
