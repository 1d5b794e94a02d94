/*
 * Records one undoable change to the render model's TuneFlareModel as original and updated
 * snapshots, with optional callbacks run after each restore. The Builder snapshots the live model
 * before an edit with captureOriginal and after it with captureUpdated, and can attach callbacks.
 * commit compares the snapshots and, when they differ, hands the command to the op manager through
 * detach. apply and revert pass the matching snapshot to the live model's copyValueFrom, then run
 * the apply or undo callback if one is set.
 */
package app.undo;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneFlareModel;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;

import common.ErrorReporter;
import app.operation.Operation;

public class TuneFlareCommand extends Operation {

    public TuneFlareModel updatedModel;
    public TuneFlareModel originalModel;
    public Runnable applyCallback;
    public Runnable undoCallback;

    public TuneFlareCommand(int toolId) {
        super(toolId);
    }

    public TuneFlareCommand(int toolId, TuneFlareCommandTag tag) {
        this(toolId);
    }

    @Override
    public void apply(PrjFileModel projectFile) throws Exception {
        projectFile.getRenderModel().getTuneFlareModel().copyValueFrom(this.updatedModel);
        // The callback runs after copyValueFrom has returned; a null callback is skipped.
        if (applyCallback != null) {
            applyCallback.run();
        }
    }

    @Override
    public void revert(PrjFileModel projectFile) throws Exception {
        projectFile.getRenderModel().getTuneFlareModel().copyValueFrom(this.originalModel);
        if (undoCallback != null) {
            undoCallback.run();
        }
    }

    public static class Builder {

        public final PrjFileModel projectFile;
        public TuneFlareCommand command;

        public Builder(PrjFileModel projectFile, int toolID) {
            this.projectFile = projectFile;
            this.command = new TuneFlareCommand(toolID, null);
        }

        public Builder captureOriginal() {
            // The check fails if an original snapshot was already taken for this command.
            ErrorReporter
                    .check(this::isOriginalModelNull);

            final TuneFlareModel source
                    = projectFile
                    .getRenderModel()
                    .getTuneFlareModel();

            TuneFlareModel first
                    = new TuneFlareModel(source);

            setOriginalModel(this.command, first);

            return this;
        }

        public Builder captureUpdated() {
            ErrorReporter
                    .check(this::isUpdatedModelNull);

            final TuneFlareModel source
                    = projectFile
                    .getRenderModel()
                    .getTuneFlareModel();

            TuneFlareModel last
                    = new TuneFlareModel(source);

            setUpdatedModel(this.command, last);

            return this;
        }

        /**
         * Callbacks may be attached at any point before detach or commit; each call replaces any
         * earlier callback.
         */
        public Builder withApplyCallback(Runnable runnable) {
            TuneFlareCommand.setApplyCallback(this.command, runnable);

            return this;
        }

        public Builder withUndoCallback(Runnable runnable) {
            TuneFlareCommand.setUndoCallback(this.command, runnable);

            return this;
        }

        /**
         * Checks that both snapshots are present, then hands over the command and clears the
         * builder's reference, so a builder can detach only once.
         */
        public TuneFlareCommand detach() {
            ErrorReporter
                    .check(this::hasOriginalModel);

            ErrorReporter
                    .check(this::hasUpdatedModel);

            final TuneFlareCommand cache = this.command;
            this.command = null;
            return cache;
        }

        public void commit() {
            // No null checks come before this comparison, so both captures must already have run.
            // The original snapshot is dereferenced here, and detach's checks are reached only on
            // the recording path.
            if (!getOriginalModel(this.command)
                    .isTheSameAsAno(getUpdatedModel(this.command))) {

                // detach both validates and clears the command, so the op manager receives a
                // command the builder no longer holds.
                this.projectFile
                        .getOpManager()
                        .addOp(detach());
            }
            // This is needed for the unchanged case, where detach is never called; after a
            // recorded op the reference is already null.
            this.command = null;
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
    }

    public static TuneFlareModel getUpdatedModel(TuneFlareCommand operation) {
        return operation.updatedModel;
    }

    public static TuneFlareModel getOriginalModel(TuneFlareCommand operation) {
        return operation.originalModel;
    }

    public static void setUpdatedModel(TuneFlareCommand operation, TuneFlareModel model) {
        operation.updatedModel = model;
    }

    public static void setOriginalModel(TuneFlareCommand operation, TuneFlareModel model) {
        operation.originalModel = model;
    }

    public static void setApplyCallback(TuneFlareCommand operation, Runnable callback) {
        operation.applyCallback = callback;
    }

    public static void setUndoCallback(TuneFlareCommand operation, Runnable callback) {
        operation.undoCallback = callback;
    }
}
