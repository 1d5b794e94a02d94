/*
 * A RelativeLayout subclass usable as a page's root view from XML, adding no behaviour of its own.
 */
package com.weltetec.depthEditor.app.page.purchase;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class PageRootViewGroup extends RelativeLayout {

    public PageRootViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
