/*
 * Base text view for dialog buttons. Its constructor applies a shared background drawable,
 * centered gravity and a 16 dip text size.
 */
package com.weltetec.depthEditor.app.commonViews;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import com.accordion.pro.camera.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

/**
 * 弹窗公共按钮
 */
public class CommonDialogBtnTextView extends AppUIRegularTextView {
    public CommonDialogBtnTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonDialogBtnTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Set after super, so these values override the matching XML attributes.
        setBackgroundResource(R.drawable.shape_common_dialog_btn_bg);
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
    }
}
