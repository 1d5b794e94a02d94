package com.weltetec.depthEditor.app.page.cameraAlbum.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Pager of the camera album preview; callers use the androidx pager API and its nested listener types.
 */
public class ViewPager extends androidx.viewpager.widget.ViewPager {

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
