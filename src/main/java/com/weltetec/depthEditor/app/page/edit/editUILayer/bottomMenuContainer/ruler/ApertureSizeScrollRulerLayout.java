package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.ruler;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Size ruler of the aperture menu. In the A/B test variant the long lines carry no value text (the
 * size is shown elsewhere in the menu); otherwise they do.
 */
public class ApertureSizeScrollRulerLayout extends ScrollRulerLayout {

    public ApertureSizeScrollRulerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setABTest(boolean abTest) {
        ruler.setNeedToDrawLongLineText(!abTest);
    }
}
