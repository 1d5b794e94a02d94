/*
 * Records one undoable aperture edit as a pair of copies of the project's aperture model. The
 * nested builder copies the current model once before the edit (undo) and once after it (redo).
 * commit then hands the op to the project's op manager only if the two copies differ under
 * isTheSameAsAno. Later, apply writes the redo copy into the project's aperture model through
 * copyValueFrom and revert writes the undo copy, each then running its optional callback.
 */
package app.undo;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.aperture.ApertureModel;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;

import common.ErrorReporter;
import app.operation.Operation;

public class ApertureOp extends Operation {

    /**
     * Detached copies made by the builder's capture methods; apply and revert read from them, so
     * both must be set before the op is used.
     */
    public ApertureModel undoAperture;
    public ApertureModel redoAperture;

    /**
     * Optional hooks run after the model has been written, so they see the restored state; null
     * means no hook.
     */
    public Runnable undoCallback;
    public Runnable redoCallback;


    public ApertureOp(int tag) {
        super(tag);
    }

    @Override
    public void apply(PrjFileModel model) throws Exception {
        model.getRenderModel().getApertureModel().copyValueFrom(redoAperture);
        if (redoCallback != null) {
            redoCallback.run();
        }
    }

    @Override
    public void revert(PrjFileModel model) throws Exception {
        model.getRenderModel().getApertureModel().copyValueFrom(undoAperture);
        if (undoCallback != null) {
            undoCallback.run();
        }
    }

    /**
     * Single-use: the op is created in the constructor and released by commit, so the undo copy
     * must be captured before the edit and the redo copy after it.
     */
    public static class ApertureOpBuilder {
        public final PrjFileModel project;
        public ApertureOp op;

        public ApertureOpBuilder(PrjFileModel project, int tag) {
            this.project = project;
            this.op = new ApertureOp(tag);
        }

        /**
         * Both copies must exist before they are compared. For example, an undo and a redo taken
         * with no change in between compare as the same, so nothing is added, yet the builder is
         * still emptied.
         */
        public void commit() {
            ErrorReporter.check(this::hasUndoAperture);
            ErrorReporter.check(this::hasRedoAperture);
            if (!op.undoAperture.isTheSameAsAno(op.redoAperture)) {
                project.getOpManager().addOp(op);
            }
            // Dropping the op makes the builder single-use; a later capture or has call would
            // dereference null.
            op = null;
        }

        public final Boolean hasUndoAperture() {
            return op.undoAperture != null;
        }

        public final Boolean hasRedoAperture() {
            return op.redoAperture != null;
        }

        public final Boolean hasNoRedoAperture() {
            return op.redoAperture == null;
        }

        public final Boolean hasNoUndoAperture() {
            return op.undoAperture == null;
        }

        public ApertureOpBuilder captureRedoAperture() {
            ErrorReporter.check(this::hasNoRedoAperture);
            final ApertureModel aperture = project.getRenderModel().getApertureModel();
            // A new ApertureModel built from the live one, so later edits to the project do not
            // alter this copy.
            op.redoAperture = new ApertureModel(aperture);
            return this;
        }

        public ApertureOpBuilder captureUndoAperture() {
            ErrorReporter.check(this::hasNoUndoAperture);
            final ApertureModel aperture = project.getRenderModel().getApertureModel();
            op.undoAperture = new ApertureModel(aperture);
            return this;
        }

        /**
         * No guard here, so a second call replaces the earlier callback.
         */
        public ApertureOpBuilder withUndoCallback(Runnable runnable){
            op.undoCallback = runnable;
            return this;
        }

        public ApertureOpBuilder withRedoCallback(Runnable runnable){
            op.redoCallback = runnable;
            return this;
        }

    }
}
