/*
 * Dialog button text view that sets one fixed text color on top of CommonDialogBtnTextView's
 * styling.
 */
package com.weltetec.depthEditor.app.commonViews;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

public class CommonDialogBtnYellowTextView extends CommonDialogBtnTextView {
    public CommonDialogBtnYellowTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonDialogBtnYellowTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Set after super, so it overrides any text color given in XML.
        setTextColor(Color.parseColor("#eea135"));
    }
}
