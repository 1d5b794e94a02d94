package tips;

import com.weltetec.depthEditor.app.page.BasePageContext;

import layer.BaseLoadingTextLayer;

/**
 * State of a one-button notice dialog over a page: its title, text, text gravity and button text
 * (string resource ids), and whether it shows.
 */
public class PurchaseDialog extends BaseLoadingTextLayer {
    public int titleRes;
    public int contentRes;
    public int gravity;
    public int buttonTextRes;

    public PurchaseDialog(BasePageContext<?> pageContext) {
        super(pageContext);
    }

    public PurchaseDialog setTitle(int titleRes) {
        this.titleRes = titleRes;
        return this;
    }

    public PurchaseDialog setContent(int contentRes) {
        this.contentRes = contentRes;
        return this;
    }

    public PurchaseDialog setText(int contentRes) {
        return setContent(contentRes);
    }

    public PurchaseDialog setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public PurchaseDialog setTextGravity(int gravity) {
        return setGravity(gravity);
    }

    public PurchaseDialog setButtonText(int buttonTextRes) {
        this.buttonTextRes = buttonTextRes;
        return this;
    }

    public PurchaseDialog setOkText(int buttonTextRes) {
        return setButtonText(buttonTextRes);
    }
}
