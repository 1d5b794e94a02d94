package ui.brushlosttip;

import com.weltetec.depthEditor.app.page.BasePageContext;

import layer.BaseLoadingTextLayer;

/**
 * State of the ralriLio page's "brush operations will be lost" tip: shown or not; either button
 * closes it.
 */
public class BrushLostTipState extends BaseLoadingTextLayer {

    public BrushLostTipState(BasePageContext<?> pageContext) {
        super(pageContext);
    }

    public void onCancel() {
        dismiss();
    }

    public void onContinue() {
        dismiss();
    }
}
