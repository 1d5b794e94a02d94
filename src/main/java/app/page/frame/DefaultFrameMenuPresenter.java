/*
 * Concrete frame menu presenter that adds no behaviour of its own: it passes both providers to
 * FrameMenuPresenter and forwards its two activation hooks unchanged.
 */
package app.page.frame;

import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;

import app.pageedit.secondlevel.FrameEditPage;

import di.Provider;

public class DefaultFrameMenuPresenter extends FrameMenuPresenter {

    public DefaultFrameMenuPresenter(Provider<PrjFileModel> prjFileModel,
            Provider<FrameEditPage> editPage) {
        super(prjFileModel, editPage);
    }

    @Override
    public void onDeactivate() {
        super.onDeactivate();
    }

    @Override
    public void onActivate() {
        super.onActivate();
    }
}
