/*
 * Plain RelativeLayout subclass adding no behaviour; its single constructor takes the context and
 * attributes that layout inflation passes in.
 */
package com.weltetec.depthEditor.app.page.subscriptionInfo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class PageRootViewGroup extends RelativeLayout {

    public PageRootViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
