/*
 * Root layout for a page that catches any Exception thrown while its children are drawn and prints
 * the stack trace instead of letting it leave dispatchDraw.
 */
package com.weltetec.depthEditor.app.page.edit;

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
