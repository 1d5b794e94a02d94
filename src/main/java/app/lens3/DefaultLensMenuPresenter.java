/*
 * Lens menu presenter that adds no behaviour of its own: activate and deactivate just forward to
 * LensMenuPresenter.
 */
package app.lens3;

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;

public class DefaultLensMenuPresenter extends LensMenuPresenter {
    public DefaultLensMenuPresenter(BaseEditPageContext page) {
        super(page);
    }

    @Override
    public void deactivate() {
        super.deactivate();
    }

    @Override
    public void activate() {
        super.activate();
    }
}
