package com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.PositionTransformModel;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;

import app.operation.Operation;
import app.operation.OperationManager;

/**
 * An undo step for the canvas position (pan, scale) of the photo: the transform before and after
 * a tool moved it.
 */
public class PositionTransformSnapshot extends Operation {

    public PositionTransformModel undoState;
    public PositionTransformModel redoState;

    public PositionTransformSnapshot(int tag) {
        super(tag);
    }

    @Override
    public void apply(PrjFileModel model) throws Exception {
        model.getRenderModel().getPositionTransformModel().copyValueFrom(redoState);
    }

    @Override
    public void revert(PrjFileModel model) throws Exception {
        model.getRenderModel().getPositionTransformModel().copyValueFrom(undoState);
    }

    /**
     * Takes the transform before (captureUndoState, recordBefore) and after (captureRedoState,
     * recordAfter) a change, and records the step on commit when the two differ.
     */
    public static class SnapshotBuilder {
        public final PrjFileModel project;
        public final OperationManager opManager;
        public PositionTransformSnapshot op;

        public SnapshotBuilder(PrjFileModel project, int tag) {
            this.project = project;
            this.opManager = project.getOpManager();
            this.op = new PositionTransformSnapshot(tag);
        }

        public SnapshotBuilder captureUndoState() {
            op.undoState = new PositionTransformModel(project.getRenderModel().getPositionTransformModel());
            return this;
        }

        public SnapshotBuilder captureRedoState() {
            op.redoState = new PositionTransformModel(project.getRenderModel().getPositionTransformModel());
            return this;
        }

        public SnapshotBuilder recordBefore() {
            return captureUndoState();
        }

        public SnapshotBuilder recordAfter() {
            return captureRedoState();
        }

        public void commit() {
            if (op.undoState != null && op.redoState != null && !op.undoState.isTheSameAsAno(op.redoState)) {
                opManager.addOperation(op);
            }
            op = null;
        }
    }
}
