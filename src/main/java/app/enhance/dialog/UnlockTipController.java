package app.enhance.dialog;

import com.weltetec.depthEditor.app.page.BasePageContext;

import layer.BaseLoadingTextLayer;

/**
 * The enhance introduce page's privacy notice, shown before the first enhance in the CN region
 * while the agreement is not yet given.
 */
public class UnlockTipController extends BaseLoadingTextLayer {

    public UnlockTipController(BasePageContext<?> pageContext) {
        super(pageContext);
    }
}
