package app.undo;

import com.weltetec.depthEditor.app.serviceManager.EnhanceHistoryManager;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;

/**
 * Fills one PageOperation (pendingOp, set by the subclass) and records it on commit: in the
 * project's undo history and in the image-edit history that limits how many result images are
 * kept. Nothing is recorded unless isChanged says so; a builder records at most one operation.
 */
public abstract class PageOperationBuilder {

    public final PrjFileModel project;
    public PageOperation pendingOp;

    public PageOperationBuilder(PrjFileModel project) {
        this.project = project;
    }

    public abstract boolean isChanged();

    public PageOperationBuilder withUndoCallback(Runnable callback) {
        pendingOp.undoCallback = callback;
        return this;
    }

    public PageOperationBuilder withRedoCallback(Runnable callback) {
        pendingOp.redoCallback = callback;
        return this;
    }

    public void commit() {
        if (pendingOp == null) {
            return;
        }
        if (isChanged()) {
            project.getOpManager().addOp(pendingOp);
            EnhanceHistoryManager.INSTANCE.pushOperation(pendingOp, project);
        }
        pendingOp = null;
    }
}
