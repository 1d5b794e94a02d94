/*
 * Records one undoable change to the render model's EvlaVelModel as a pair of snapshots taken
 * before and after an edit. The nested Builder snapshots the live model with captureOriginal
 * before an edit and with captureUpdated after it. commit registers the command with the op
 * manager only when the two snapshots differ. apply and revert later pass the updated or original
 * snapshot to the live model's copyValueFrom.
 */
package app.undo;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.evlaVel.EvlaVelModel;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;

import common.ErrorReporter;
import app.operation.Operation;

public class BokehCommand extends Operation {
    public EvlaVelModel updatedModel;
    public EvlaVelModel originalModel;

    public BokehCommand(int toolId) {
        super(toolId);
    }

    public BokehCommand(int toolId, BokehCommandTag tag) {
        this(toolId);
    }

    @Override
    public void apply(PrjFileModel projectFile) throws Exception {
        projectFile.getRenderModel().getEvlaVelModel().copyValueFrom(updatedModel);

    }

    @Override
    public void revert(PrjFileModel projectFile) throws Exception {
        projectFile.getRenderModel().getEvlaVelModel().copyValueFrom(originalModel);

    }

    public static class Builder {

        public final PrjFileModel projectFile;
        public BokehCommand command;

        public Builder(PrjFileModel projectFile, int toolId) {
            this.projectFile = projectFile;
            this.command = new BokehCommand(toolId, null);
        }

        public final Boolean hasUpdatedModel() {
            return getUpdatedModel(this.command) != null;
        }

        public final Boolean hasOriginalModel() {
            return getOriginalModel(this.command) != null;
        }


        /**
         * The negative forms of the has-checks exist so they can be passed as method references to
         * ErrorReporter.check as the precondition for capturing.
         */
        public final Boolean isUpdatedModelNull() {
            return getUpdatedModel(this.command) == null;
        }

        public final Boolean isOriginalModelNull() {
            return getOriginalModel(this.command) == null;
        }

        public Builder captureOriginal() {
            ErrorReporter.check(this::isOriginalModelNull);

            EvlaVelModel source = projectFile.getRenderModel().getEvlaVelModel();
            // The snapshot is a new object constructed from the live model, so the command does
            // not keep the live instance itself.
            EvlaVelModel first = new EvlaVelModel(source);
            setOriginalModel(this.command, first);

            return this;
        }

        public Builder captureUpdated() {
            // If this is called a second time on the same builder, the check fails because the
            // updated snapshot is already set.
            ErrorReporter.check(this::isUpdatedModelNull);

            EvlaVelModel source = projectFile.getRenderModel().getEvlaVelModel();
            EvlaVelModel last = new EvlaVelModel(source);
            setUpdatedModel(this.command, last);

            return this;
        }

        public void commit() {
            // Both captures must have happened before commit, because the comparison below
            // dereferences the original snapshot.
            ErrorReporter.check(this::hasOriginalModel);
            ErrorReporter.check(this::hasUpdatedModel);


            if (!getOriginalModel(this.command).isTheSameAsAno(getUpdatedModel(this.command))) {
                this.projectFile.getOpManager().addOp(command);
            }
            // The builder is finished after this line; a new Builder is needed for the next edit.
            this.command = null;
        }

    }

    public static EvlaVelModel getUpdatedModel(BokehCommand operation) {
        return operation.updatedModel;
    }

    public static EvlaVelModel getOriginalModel(BokehCommand operation) {
        return operation.originalModel;
    }

    public static void setUpdatedModel(BokehCommand operation, EvlaVelModel model) {
        operation.updatedModel = model;
    }

    public static void setOriginalModel(BokehCommand operation, EvlaVelModel model) {
        operation.originalModel = model;
    }


}
