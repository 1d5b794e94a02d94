/*
 * Holds what the author-name menu shows: the two names, read live from the frame edit page's
 * FrameNameModel, and a flagged switch. It also holds providers for the two name editors.
 * openFirstEditor and openSecondEditor fetch an editor from its provider only when called, then
 * start editing on it.
 */
package gardano;

import app.pageedit.secondlevel.FrameEditPage;

import di.Provider;

import app.watermark.AuthorName1EditItem;
import app.watermark.AuthorName2EditItem;

import menu.BaseMenuPresenter;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.common.FrameNameModel;

public class FrameNamePresenter extends BaseMenuPresenter {

    public final FrameNameModel model;
    /**
     * False by default; while it is true, GardaNoView hides the second name label and value.
     */
    public boolean flagged = false;

    public final Provider<AuthorName1EditItem> firstProvider;
    public final Provider<AuthorName2EditItem> secondProvider;

    public FrameNamePresenter(FrameEditPage frameEditPage, Provider<AuthorName1EditItem> firstProvider,
                              Provider<AuthorName2EditItem> secondProvider) {
        super(frameEditPage);
        // The model is looked up once here, so every later name read goes through this same
        // instance.
        this.model = frameEditPage.getFrameModel2().getFrameNameModel();
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    public String getAuthorName1() {
        return model.getAuthorName1();
    }

    public String getAuthorName2() {
        return model.getAuthorName2();
    }

    public boolean isFlagged() {
        return flagged;
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    public void openFirstEditor() {
        // get() is called on each open, so the editor is resolved at click time rather than at
        // construction.
        firstProvider.get().startEditing();
    }

    public void openSecondEditor() {
        secondProvider.get().startEditing();
    }
}
