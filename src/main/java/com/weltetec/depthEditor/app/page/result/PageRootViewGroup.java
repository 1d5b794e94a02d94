/*
 * A RelativeLayout whose child drawing catches any exception and prints it through StackTraces
 * instead of letting it escape the draw pass.
 */
package com.weltetec.depthEditor.app.page.result;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import app.util.StackTraces;

public class PageRootViewGroup extends RelativeLayout {

    public PageRootViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        try {
            super.dispatchDraw(canvas);
        } catch (Exception e) {
            StackTraces.print(e);
        }
    }
}
