package app.undo;

import com.prilaren.vavcomposition.utils.file.FileLocation;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;

import app.operation.Operation;

/**
 * An edit that replaces the project's image: undo puts origLocation back as the project's
 * origFile, redo puts newLocation; each side then runs its own hook and optional callback.
 */
public abstract class PageOperation extends Operation {

    public FileLocation origLocation;
    public FileLocation newLocation;
    public Runnable undoCallback;
    public Runnable redoCallback;

    public PageOperation(int opTipRes) {
        super(opTipRes);
    }

    public void setOrigLocation(FileLocation origLocation) {
        this.origLocation = origLocation;
    }

    public void setNewLocation(FileLocation newLocation) {
        this.newLocation = newLocation;
    }

    public abstract void applyUndo(PrjFileModel model);

    public abstract void applyRedo(PrjFileModel model);

    public void undo(PrjFileModel model) {
        model.origFile = origLocation;
        applyUndo(model);
        if (undoCallback != null) {
            undoCallback.run();
        }
    }

    public void redo(PrjFileModel model) {
        model.origFile = newLocation;
        applyRedo(model);
        if (redoCallback != null) {
            redoCallback.run();
        }
    }

    @Override
    public void apply(PrjFileModel model) {
        redo(model);
    }

    @Override
    public void revert(PrjFileModel model) {
        undo(model);
    }
}
