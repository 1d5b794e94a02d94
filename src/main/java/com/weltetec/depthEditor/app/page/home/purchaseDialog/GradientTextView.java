package com.weltetec.depthEditor.app.page.home.purchaseDialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text painted with a horizontal gradient across its width.
 */
public class GradientTextView extends AppCompatTextView {
    public int startColor = Color.parseColor("#FFE3A4");
    public int endColor = Color.parseColor("#EEA135");

    public GradientTextView(Context context) {
        super(context);
    }

    public GradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GradientTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        getPaint().setShader(w > 0 ? new LinearGradient(0, 0, w, 0, startColor, endColor, Shader.TileMode.CLAMP) : null);
    }
}
