/*
 * Records one undoable change to the render model's ElveRex together with the project's
 * needUpdateDepthAfterImageChange flag. The Builder snapshots the live ElveRex and the flag before
 * an edit (captureOriginal) and after it (captureUpdated), or accepts models directly through
 * withOriginalModel and withUpdatedModel. commit requires the two callbacks to be either both set
 * or both absent. It then registers the command unless neither the model nor the flag changed.
 * apply and revert restore the matching snapshot and flag, then run the matching callback.
 */
package app.undo;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.depth.ElveRex;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;

import common.ErrorReporter;
import app.operation.Operation;

public class DepthCommand extends Operation {

    public ElveRex updatedModel;
    public ElveRex originalModel;
    public Runnable applyCallback;
    public Runnable undoCallback;
    /**
     * These flag values are saved from the project at capture time; revert and apply write them
     * back, so the pending depth-update state follows undo and redo.
     */
    public boolean undoNeedsDepthUpdate = false;
    public boolean applyNeedsDepthUpdate = false;

    public DepthCommand(int toolId) {
        super(toolId);
    }

    public DepthCommand(int toolId, DepthCommandTag tag) {
        this(toolId);
    }

    public ElveRex getUpdatedModel() {
        return updatedModel;
    }

    @Override
    public void apply(PrjFileModel projectFile) throws Exception {
        // Before copying, the snapshot is given the live model's current
        // RalriLioPosTransformModel. What copyValueFrom receives therefore carries that transform
        // model rather than the one present at capture, and the stored snapshot itself is changed
        // by this.
        updatedModel.setRalriLioPosTransformModel(projectFile.renderModel.getElveRex().getRalriLioPosTransformModel());
        projectFile.getRenderModel().getElveRex().copyValueFrom(updatedModel);
        // The flag is restored after the model copy and before the callback, so a callback sees
        // the flag that belongs to this state.
        projectFile.needUpdateDepthAfterImageChange = applyNeedsDepthUpdate;
        if (applyCallback != null) {
            applyCallback.run();
        }
    }

    @Override
    public void revert(PrjFileModel projectFile) throws Exception {
        originalModel.setRalriLioPosTransformModel(projectFile.renderModel.getElveRex().getRalriLioPosTransformModel());
        projectFile.getRenderModel().getElveRex().copyValueFrom(originalModel);
        projectFile.needUpdateDepthAfterImageChange = undoNeedsDepthUpdate;
        if (undoCallback != null) {
            undoCallback.run();
        }
    }

    public static class Builder {

        public final PrjFileModel projectFile;
        public DepthCommand command;

        public Builder(PrjFileModel projectFile, int toolId) {
            this.projectFile = projectFile;
            this.command = new DepthCommand(toolId, null);
        }

        public final Boolean hasUpdatedModel() {
            return getUpdatedModel(this.command) != null;
        }

        public final Boolean hasOriginalModel() {
            return getOriginalModel(this.command) != null;
        }


        public final Boolean isUpdatedModelNull() {
            return getUpdatedModel(this.command) == null;
        }

        public final Boolean isOriginalModelNull() {
            return getOriginalModel(this.command) == null;
        }

        public Builder captureOriginal() {
            ErrorReporter.check(this::isOriginalModelNull);

            ElveRex source = projectFile.getRenderModel().getElveRex();
            ElveRex first = new ElveRex(source);
            setOriginalModel(this.command, first);

            // The pre-edit flag value becomes the one revert restores.
            DepthCommand.setUndoNeedsDepthUpdate(this.command, projectFile.needUpdateDepthAfterImageChange);
            return this;
        }

        public Builder captureUpdated() {
            ErrorReporter.check(this::isUpdatedModelNull);

            ElveRex source = projectFile.getRenderModel().getElveRex();
            ElveRex last = new ElveRex(source);
            setUpdatedModel(this.command, last);

            DepthCommand.setApplyNeedsDepthUpdate(this.command, projectFile.needUpdateDepthAfterImageChange);
            return this;
        }

        /**
         * Sets the model as given, skipping the null check and leaving applyNeedsDepthUpdate at
         * its current value, which is false unless captureUpdated ran.
         */
        public Builder withUpdatedModel(ElveRex model) {
            setUpdatedModel(this.command, model);

            return this;
        }

        public Builder withOriginalModel(ElveRex model) {
            setOriginalModel(this.command, model);

            return this;
        }

        /**
         * Returns the command without checks and without recording it; the builder keeps its
         * reference, so a later commit can still register the same object.
         */
        public DepthCommand detach() {
            return this.command;
        }

        public void commit() {
            ErrorReporter.check(this::hasOriginalModel);
            ErrorReporter.check(this::hasUpdatedModel);

            // Callbacks must be set in pairs.
            if (DepthCommand.getUndoCallback(this.command) == null && DepthCommand.getApplyCallback(this.command) != null) {
                ErrorReporter.reportError();
            }
            if (DepthCommand.getUndoCallback(this.command) != null && DepthCommand.getApplyCallback(this.command) == null) {
                ErrorReporter.reportError();
            }

            // Example: if the models compare the same but the flag was false at captureOriginal
            // and true at captureUpdated, the flags differ and the op is still recorded, so undo
            // can put the flag back to false.
            if (!getOriginalModel(this.command).isTheSameAsAno(getUpdatedModel(this.command)) || DepthCommand.getApplyNeedsDepthUpdate(this.command) != DepthCommand.getUndoNeedsDepthUpdate(this.command)) {
                this.projectFile.getOpManager().addOp(this.command);
            }
            // Drops the builder's reference whether or not the op was recorded.
            this.command = null;
        }

    }

    public static ElveRex getUpdatedModel(DepthCommand operation) {
        return operation.updatedModel;
    }

    public static ElveRex getOriginalModel(DepthCommand operation) {
        return operation.originalModel;
    }

    public static void setUpdatedModel(DepthCommand operation, ElveRex model) {
        operation.updatedModel = model;
    }

    public static void setOriginalModel(DepthCommand operation, ElveRex model) {
        operation.originalModel = model;
    }

    public static boolean getApplyNeedsDepthUpdate(DepthCommand operation) {
        return operation.applyNeedsDepthUpdate;
    }

    public static boolean getUndoNeedsDepthUpdate(DepthCommand operation) {
        return operation.undoNeedsDepthUpdate;
    }

    public static void setApplyNeedsDepthUpdate(DepthCommand operation, boolean newValue) {
        operation.applyNeedsDepthUpdate = newValue;
    }

    public static void setUndoNeedsDepthUpdate(DepthCommand operation, boolean newValue) {
        operation.undoNeedsDepthUpdate = newValue;
    }

    public static Runnable getApplyCallback(DepthCommand operation) {
        return operation.applyCallback;
    }

    public static Runnable getUndoCallback(DepthCommand operation) {
        return operation.undoCallback;
    }

}
