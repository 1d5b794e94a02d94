/*
 * Records one undoable change to the render model's low-level aperture model as a pair of
 * snapshots taken before and after an edit. The nested Builder takes the original snapshot with
 * captureOriginal before an edit and the updated one with captureUpdated after it. commit then
 * hands the command to the project's op manager only if the two snapshots differ. Later, apply and
 * revert pass the updated or original snapshot to the live model's copyValueFrom. Each builder
 * holds one command and drops it on commit.
 */
package app.undo;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.aperture.LowLevelApertureModel;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;

import common.ErrorReporter;
import app.operation.Operation;

public class ApertureCommand extends Operation {
    public LowLevelApertureModel updatedModel;
    public LowLevelApertureModel originalModel;

    public ApertureCommand(int toolId) {
        super(toolId);
    }

    /**
     * Delegates to the one-argument constructor; Builder reaches this constructor by passing a
     * null tag.
     */
    public ApertureCommand(int toolId, ApertureCommandTag tag) {
        this(toolId);
    }

    @Override
    public void apply(PrjFileModel projectFile) throws Exception {
        projectFile.getRenderModel().getLowLevelApertureModel().copyValueFrom(updatedModel);
    }

    @Override
    public void revert(PrjFileModel projectFile) throws Exception {
        projectFile.getRenderModel().getLowLevelApertureModel().copyValueFrom(originalModel);
    }

    public static class Builder {

        public final PrjFileModel projectFile;
        public ApertureCommand command;

        public Builder(PrjFileModel projectFile, int toolId) {
            this.projectFile = projectFile;
            this.command = new ApertureCommand(toolId, null);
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
            // Each snapshot may be taken only once per command: the check passes only while no
            // original is stored.
            ErrorReporter.check(this::isOriginalModelNull);

            LowLevelApertureModel source = projectFile.getRenderModel().getLowLevelApertureModel();
            // A new instance is built from the live model, so the command holds its own object
            // rather than the live instance itself.
            LowLevelApertureModel first = new LowLevelApertureModel(source);
            setOriginalModel(this.command, first);

            return this;
        }

        public Builder captureUpdated() {
            ErrorReporter.check(this::isUpdatedModelNull);

            LowLevelApertureModel source = projectFile.getRenderModel().getLowLevelApertureModel();
            LowLevelApertureModel last = new LowLevelApertureModel(source);
            setUpdatedModel(this.command, last);

            return this;
        }

        public void commit() {
            ErrorReporter.check(this::hasOriginalModel);
            ErrorReporter.check(this::hasUpdatedModel);


            // When isTheSameAsAno returns true the edit changed nothing, so no op is recorded and
            // the command is simply dropped.
            if (!getOriginalModel(this.command).isTheSameAsAno(getUpdatedModel(this.command))) {
                this.projectFile.getOpManager().addOp(command);
            }
            // Clearing the command makes the builder single-use; any checker or capture call after
            // this dereferences null.
            this.command = null;
        }

    }

    public static LowLevelApertureModel getUpdatedModel(ApertureCommand operation) {
        return operation.updatedModel;
    }

    public static LowLevelApertureModel getOriginalModel(ApertureCommand operation) {
        return operation.originalModel;
    }

    public static void setUpdatedModel(ApertureCommand operation, LowLevelApertureModel model) {
        operation.updatedModel = model;
    }

    public static void setOriginalModel(ApertureCommand operation, LowLevelApertureModel model) {
        operation.originalModel = model;
    }


}
