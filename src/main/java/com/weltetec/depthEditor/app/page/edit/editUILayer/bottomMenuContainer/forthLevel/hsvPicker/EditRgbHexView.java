package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.forthLevel.hsvPicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Holder of the RGB hex input row in the HSV input menu.
 */
public class EditRgbHexView extends LinearLayout {

    public EditRgbHexView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
