package smartrepair;

import com.weltetec.depthEditor.app.page.BasePageContext;

import layer.BaseLoadingTextLayer;

/**
 * State of the depth fix page's repair tutorial dialog (the bottom menu's tutorial button opens
 * it; the page resets it when it opens): shown or not; cancel and "use" close it.
 */
public class SmartRepairController extends BaseLoadingTextLayer {

    public SmartRepairController(BasePageContext<?> pageContext) {
        super(pageContext);
    }

    public void start() {
        show();
    }

    public void onCancel() {
        dismiss();
    }

    public void onUse() {
        dismiss();
    }
}
