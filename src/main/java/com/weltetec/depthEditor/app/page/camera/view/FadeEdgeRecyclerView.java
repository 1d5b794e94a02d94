package com.weltetec.depthEditor.app.page.camera.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal list whose left and right edges fade out while there is more to scroll.
 */
public class FadeEdgeRecyclerView extends RecyclerView {

    public FadeEdgeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalFadingEdgeEnabled(true);
        setFadingEdgeLength((int) (24 * context.getResources().getDisplayMetrics().density));
    }
}
