package app.enhance.dialog;

import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.renvovo.introduce.EnhanceIntroducePageContext;

import app.renvovo.RenvoVoPrefs;

import layer.BaseLoadingTextLayer;

/**
 * The enhance introduce page's privacy notice, shown before the first enhance in the CN region
 * while the agreement is not yet given.
 */
public class UnlockTipController extends BaseLoadingTextLayer {

    public UnlockTipController(BasePageContext<?> pageContext) {
        super(pageContext);
    }

    /** Agreed: the agreement is kept, the notice closes and the enhance the user asked for goes on. */
    public void onOk() {
        RenvoVoPrefs.setPrivacyAgreed(true);
        dismiss();
        if (page instanceof EnhanceIntroducePageContext) {
            ((EnhanceIntroducePageContext) page).onEnhanceClicked();
        }
    }

    public void onCancel() {
        dismiss();
    }
}
