/*
 * Treats a crop change and a perspective change as a single undo step by copying both models
 * together. The builder's capture methods copy the project's crop and perspective models as a
 * pair, the undo pair before the edit and the redo pair after it. commit adds the op to the op
 * manager when at least one of the two models differs under isTheSameAsAno. apply and revert copy
 * both stored models back into the render model and run no callbacks.
 */
package app.undo;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.crop.CropModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.perspective.PerspectiveModel;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;

import common.ErrorReporter;
import app.operation.Operation;

/**
 * 裁剪和透视的Op
 */
public class CropPerspectiveOp extends Operation {

    /**
     * captureUndoState sets undoCrop and undoPerspective in the same call, and captureRedoState
     * does the same for the redo pair.
     */
    public CropModel undoCrop;
    public PerspectiveModel undoPerspective;
    public CropModel redoCrop;
    public PerspectiveModel redoPerspective;

    public CropPerspectiveOp(int tag) {
        super(tag);
    }

    @Override
    public void apply(PrjFileModel model) throws Exception {
        // Crop is written before perspective, and revert keeps the same order.
        model.getRenderModel().getCropModel().copyValueFrom(redoCrop);
        model.getRenderModel().getPerspectiveModel().copyValueFrom(redoPerspective);
    }

    @Override
    public void revert(PrjFileModel model) throws Exception {
        model.getRenderModel().getCropModel().copyValueFrom(undoCrop);
        model.getRenderModel().getPerspectiveModel().copyValueFrom(undoPerspective);

    }

    public static class CropPerspectiveOpBuilder {
        public final PrjFileModel project;
        public CropPerspectiveOp op;

        public CropPerspectiveOpBuilder(PrjFileModel project, int tag) {
            this.project = project;
            this.op = new CropPerspectiveOp(tag);
        }

        /**
         * A change in either model is enough. For example, an unchanged crop with an altered
         * perspective still records the op; only when both compare as the same is nothing added.
         */
        public void commit() {
            ErrorReporter.check(this::hasUndoState);
            ErrorReporter.check(this::hasRedoState);
            if (!op.undoPerspective.isTheSameAsAno(op.redoPerspective) || !op.undoCrop.isTheSameAsAno(op.redoCrop)) {
                project.getOpManager().addOp(op);
            }
            op = null;
        }

        /**
         * Both halves must be present, matching how each capture method sets them in one call.
         */
        public final Boolean hasUndoState() {
            return op.undoCrop != null && op.undoPerspective != null;
        }

        public final Boolean hasRedoState() {
            return op.redoCrop != null && op.redoPerspective != null;
        }

        /**
         * Requires both halves to be absent, so a second redo capture on the same builder fails
         * the check.
         */
        public final Boolean hasNoRedoState() {
            return op.redoCrop == null && op.redoPerspective == null;
        }

        public final Boolean hasNoUndoState() {
            return op.undoCrop == null && op.undoPerspective == null;
        }

        public CropPerspectiveOpBuilder captureRedoState() {
            ErrorReporter.check(this::hasNoRedoState);
            final CropModel crop = project.getRenderModel().getCropModel();
            final PerspectiveModel perspective = project.getRenderModel().getPerspectiveModel();
            // Copies are taken so that later edits to the live models leave this pair as it was.
            op.redoCrop = new CropModel(crop);
            op.redoPerspective = new PerspectiveModel(perspective);
            return this;
        }

        public CropPerspectiveOpBuilder captureUndoState() {
            ErrorReporter.check(this::hasNoUndoState);
            final CropModel crop = project.getRenderModel().getCropModel();
            final PerspectiveModel perspective = project.getRenderModel().getPerspectiveModel();
            op.undoCrop = new CropModel(crop);
            op.undoPerspective = new PerspectiveModel(perspective);
            return this;
        }
    }
}
