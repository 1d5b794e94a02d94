package com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView;

import android.graphics.RectF;

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;

/**
 * The edit canvas's default gesture controller: drags pan, pinches scale, a release refocuses,
 * all on the edit page's image rect. Tool controllers (crop, lens flare) extend it and post the
 * page's refresh event through postDefaultEvent.
 */
public class BaseCropGestureController extends BaseGestureView {

    public final BaseEditPageContext pageContext;

    public BaseCropGestureController(BaseEditPageContext pageContext) {
        super(pageContext::getProjectFile);
        this.pageContext = pageContext;
    }

    @Override
    public float[] toImageRatioPos(float x, float y) {
        return pageContext.getEditorContext().mapToImageRatio(x, y);
    }

    @Override
    public RectF getImageRect() {
        return pageContext.getEditorContext().computeDisplayRect(null);
    }

    @Override
    public boolean isFocusSupported() {
        return isEnabled();
    }
}
