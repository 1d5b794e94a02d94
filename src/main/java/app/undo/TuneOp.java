/*
 * Keeps before and after copies of the render model's TuneModel so that a tuning edit becomes one
 * undo step. The builder takes the undo copy before the edit and the redo copy after it. commit
 * passes the op through build to the op manager only when isTheSameAsAno reports a difference.
 * apply and revert copy the stored TuneModel into the live one through copyValueFrom and then run
 * the optional callback.
 */
package app.undo;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.RenderModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneModel;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;

import common.ErrorReporter;
import app.operation.Operation;

public class TuneOp extends Operation {

    /**
     * Copies made by the builder; they must both be set before apply or revert can run.
     */
    public TuneModel undoTune;
    public TuneModel redoTune;

    public Runnable undoCallback;
    public Runnable redoCallback;


    public TuneOp(int tag) {
        super(tag);
    }

    @Override
    public void apply(PrjFileModel model) throws Exception {
        // The live TuneModel receives the redo copy as a source, so the project keeps the same
        // TuneModel object.
        model.getRenderModel().getTuneModel().copyValueFrom(redoTune);
        if (redoCallback != null) {
            redoCallback.run();
        }
    }

    @Override
    public void revert(PrjFileModel model) throws Exception {
        model.getRenderModel().getTuneModel().copyValueFrom(undoTune);
        if (undoCallback != null) {
            undoCallback.run();
        }
    }

    public static class TuneOpBuilder {
        public final PrjFileModel project;
        public TuneOp op;

        public TuneOpBuilder(PrjFileModel project, int tag) {
            this.project = project;
            this.op = new TuneOp(tag);
        }

        /**
         * Checks through ErrorReporter that both copies exist, then returns the op and clears the
         * builder's reference.
         */
        public TuneOp build() {
            ErrorReporter.check(this::hasUndoTune);
            ErrorReporter.check(this::hasRedoTune);
            final TuneOp result = op;
            op = null;
            return result;
        }

        /**
         * The comparison runs first. For example, an undo and a redo copy taken with no tuning
         * change in between compare as the same, so build is skipped and nothing reaches the op
         * manager.
         */
        public void commit() {
            if (!op.undoTune.isTheSameAsAno(op.redoTune)) {
                project.getOpManager().addOp(build());
            }
            // Clears the op whether or not build ran, making the builder single-use.
            op = null;
        }

        public final Boolean hasUndoTune() {
            return op.undoTune != null;
        }

        public final Boolean hasRedoTune() {
            return op.redoTune != null;
        }

        public final Boolean hasNoRedoTune() {
            return op.redoTune == null;
        }

        public final Boolean hasNoUndoTune() {
            return op.undoTune == null;
        }

        public TuneOpBuilder captureRedoTune() {
            ErrorReporter.check(this::hasNoRedoTune);
            final RenderModel render = project.getRenderModel();
            // A copy taken now, detached from later edits to the project's tune model.
            op.redoTune = new TuneModel(render.getTuneModel());
            return this;
        }

        public TuneOpBuilder captureUndoTune() {
            ErrorReporter.check(this::hasNoUndoTune);
            final RenderModel render = project.getRenderModel();
            op.undoTune = new TuneModel(render.getTuneModel());
            return this;
        }

        /**
         * No guard here, so a second call replaces the earlier callback.
         */
        public TuneOpBuilder withUndoCallback(Runnable runnable){
            op.undoCallback = runnable;
            return this;
        }

        public TuneOpBuilder withRedoCallback(Runnable runnable){
            op.redoCallback = runnable;
            return this;
        }

    }
}
