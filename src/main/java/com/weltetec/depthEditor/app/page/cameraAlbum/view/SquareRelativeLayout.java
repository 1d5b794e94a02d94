/*
 * Measures itself as a square when exactly one dimension is wrap_content, by reusing the fixed
 * dimension's measure spec for both; otherwise it measures normally.
 */
package com.weltetec.depthEditor.app.page.cameraAlbum.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class SquareRelativeLayout extends RelativeLayout {

    public SquareRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getLayoutParams().width==ViewGroup.LayoutParams.WRAP_CONTENT
                && getLayoutParams().height!=ViewGroup.LayoutParams.WRAP_CONTENT) {
            // Example: width wrap_content and height exactly 200 px give two specs of exactly 200
            // px, so the result is 200 by 200. When both or neither dimension is wrap_content, the
            // last branch keeps the parent's specs.
            super.onMeasure(heightMeasureSpec, heightMeasureSpec);
        }else if (getLayoutParams().height==ViewGroup.LayoutParams.WRAP_CONTENT
                && getLayoutParams().width!=ViewGroup.LayoutParams.WRAP_CONTENT){
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }else{
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
