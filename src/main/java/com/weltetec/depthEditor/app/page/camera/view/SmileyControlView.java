package com.weltetec.depthEditor.app.page.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Control on the beauty palette panel; the panel lays it out and shows or hides it.
 */
public class SmileyControlView extends View {

    public SmileyControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
