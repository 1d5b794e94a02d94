/*
 * Dialog button text view that sets one fixed text color on top of CommonDialogBtnTextView's
 * styling.
 */
package com.weltetec.depthEditor.app.commonViews;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

public class CommonDialogBtnGrayTextView extends CommonDialogBtnTextView {
    public CommonDialogBtnGrayTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonDialogBtnGrayTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Set after super, so it overrides any text color given in XML.
        setTextColor(Color.parseColor("#9a9a9a"));
    }
}
