/*
 * Records a lens change as a before and after pair, each made of a LensModel copy and the render
 * model's lens id. The builder captures both values from the project, and commit adds the op to
 * the op manager only when the two LensModel copies differ under isTheSameAsAno. apply and revert
 * copy the chosen LensModel into the live one, set the matching id, and then run the callback if
 * one is set.
 */
package app.undo;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.LensModel;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;

import common.ErrorReporter;
import app.operation.Operation;

public class LensOp extends Operation {

    /**
     * The ids are copied alongside the lens models but commit does not compare them, so a change
     * of id alone, with equal lens models, is not recorded.
     */
    public String undoLensId;
    public LensModel undoLens;
    public String redoLensId;
    public LensModel redoLens;

    public Runnable redoCallback;
    public Runnable undoCallback;

    public LensOp(int tag) {
        super(tag);
    }

    @Override
    public void apply(PrjFileModel model) throws Exception {
        model.getRenderModel().getLensModel().copyValueFrom(redoLens);
        // The id is set after the model copy, so both parts of the pair are restored on every
        // apply; revert does the same with the undo pair.
        model.getRenderModel().setLensId(redoLensId);
        if (redoCallback != null) {
            redoCallback.run();
        }
    }

    @Override
    public void revert(PrjFileModel model) throws Exception {
        model.getRenderModel().getLensModel().copyValueFrom(undoLens);
        model.getRenderModel().setLensId(undoLensId);
        if (undoCallback != null) {
            undoCallback.run();
        }
    }

    public static class LensOpBuilder {
        public final PrjFileModel project;
        public LensOp op;

        public LensOpBuilder(PrjFileModel project, int tag) {
            this.project = project;
            this.op = new LensOp(tag);
        }

        /**
         * Checks through ErrorReporter that both lens copies exist, then returns the op and clears
         * the builder's reference so it is handed out once.
         */
        public LensOp build() {
            ErrorReporter.check(this::hasUndoLens);
            ErrorReporter.check(this::hasRedoLens);
            final LensOp op = this.op;
            this.op = null;
            return op;
        }

        /**
         * The comparison runs first and build is called only for a real change; otherwise the
         * assignment below clears the op.
         */
        public void commit() {
            if (!op.undoLens.isTheSameAsAno(op.redoLens)) {
                project.getOpManager().addOp(build());
            }
            op = null;
        }

        public final Boolean hasUndoLens() {
            return op.undoLens != null;
        }

        public final Boolean hasRedoLens() {
            return op.redoLens != null;
        }

        public final Boolean hasNoRedoLens() {
            return op.redoLens == null;
        }

        public final Boolean hasNoUndoLens() {
            return op.undoLens == null;
        }

        public LensOpBuilder captureRedoLens() {
            ErrorReporter.check(this::hasNoRedoLens);
            final LensModel lens = project.getRenderModel().getLensModel();
            op.redoLens = new LensModel(lens);
            // The id is read at the same moment as the model copy, so the stored pair matches.
            op.redoLensId = project.getRenderModel().getLensId();
            return this;
        }

        public LensOpBuilder captureUndoLens() {
            ErrorReporter.check(this::hasNoUndoLens);
            final LensModel lens = project.getRenderModel().getLensModel();
            op.undoLens = new LensModel(lens);
            op.undoLensId = project.getRenderModel().getLensId();
            return this;
        }

        /**
         * No guard here, so a later call replaces the earlier callback.
         */
        public LensOpBuilder withRedoCallback(Runnable callback) {
            op.redoCallback = callback;
            return this;
        }

        public LensOpBuilder withUndoCallback(Runnable callback) {
            op.undoCallback = callback;
            return this;
        }
    }
}
