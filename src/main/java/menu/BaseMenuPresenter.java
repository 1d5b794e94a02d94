package menu;

import app.pageedit.secondlevel.FrameEditPage;
import app.undo.FrameUndoOp;

import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;

/**
 * One menu panel of the frame edit page. The page shows the panel of the selected tab and hides the
 * others; attach and detach hooks run on those changes. An edit opens an undoable operation titled
 * by its tip and commits it when the change is made, then the page is asked to redraw. A panel that
 * builds its own operation sets pendingOperation, which the commit then uses instead of the page's.
 */
public abstract class BaseMenuPresenter {
    public final FrameEditPage page;
    public boolean showing;
    public FrameUndoOp.FrameUndoBuilder pendingOperation;

    public BaseMenuPresenter(FrameEditPage page) {
        this.page = page;
    }

    public void show() {
        if (showing) {
            return;
        }
        showing = true;
        onAttach();
        onShow();
        page.onRefresh();
    }

    public void hide() {
        if (!showing) {
            return;
        }
        showing = false;
        onDetach();
        page.onRefresh();
    }

    public void onShow() {
    }

    public void onAttach() {
    }

    public void onDetach() {
    }

    /**
     * Called when the frame itself changed; panels that show frame values override it.
     */
    public void refreshFrame() {
    }

    public boolean isShowing() {
        return showing;
    }

    public boolean isActive() {
        return isShowing();
    }

    public PrjFileModel getContext() {
        return page.getProjectFileModel();
    }

    public PrjFileModel getProjectFile() {
        return getContext();
    }

    public PrjFileModel getEditContext() {
        return getContext();
    }

    /**
     * Opens the undoable operation that the next commit records, titled by the tip.
     */
    public void showTip(int tipRes) {
        page.beginOperation(tipRes);
    }

    public void showOpTip(int tipRes) {
        showTip(tipRes);
    }

    public void showOperationTip(int tipRes) {
        showTip(tipRes);
    }

    public void startOperation(int tipRes) {
        showTip(tipRes);
    }

    public void startOp(int tipRes) {
        showTip(tipRes);
    }

    public void beginOp(int tipRes) {
        showTip(tipRes);
    }

    public void beginOperation(int tipRes) {
        showTip(tipRes);
    }

    /**
     * Commits the open operation: the panel's own if it built one, else the page's.
     */
    public void dismissTip() {
        if (pendingOperation != null) {
            pendingOperation.build().commit();
            pendingOperation = null;
        } else {
            page.finishPendingOperation();
        }
    }

    public void endOperation() {
        dismissTip();
    }

    public void endOp() {
        dismissTip();
    }

    public void finishOperation() {
        dismissTip();
    }

    public void finishEdit() {
        dismissTip();
    }

    public void commit() {
        dismissTip();
    }

    public void commitChange() {
        dismissTip();
    }

    public void commitValue() {
        dismissTip();
    }

    /**
     * Asks the page to redraw after a change.
     */
    public void refresh() {
        page.onRefresh();
    }

    public void notifyChanged() {
        refresh();
    }

    public void notifyStateChanged() {
        refresh();
    }

    public void notifyModelChanged() {
        refresh();
    }

    public void notifyValueChanged() {
        refresh();
    }

    public void refreshMenu() {
        refresh();
    }

    public void refreshView() {
        refresh();
    }
}
