/*
 * Keeps before and after copies of the project's BrariMexModel, reached through the render model's
 * tune and beauty models, so an edit to it can be undone and redone. The builder captures the undo
 * copy before the edit and the redo copy after it. commit passes the op to the op manager only
 * when isTheSameAsAno reports a difference. apply and revert write the chosen copy back through
 * copyOpValueFrom and then run the matching callback if one is set.
 */
package app.undo;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.portait.BrariMexModel;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;

import common.ErrorReporter;
import app.operation.Operation;

/**
 * 人像综合修型
 */
public class BrariMexOp extends Operation {

    /**
     * These hold copies made by the capture methods, never the live model itself.
     */
    public BrariMexModel undoPortrait;
    public BrariMexModel redoPortrait;
    public Runnable redoCallback;
    public Runnable undoCallback;

    public BrariMexOp(int tag) {
        super(tag);
    }

    @Override
    public void apply(PrjFileModel model) throws Exception {
        // The live BrariMexModel receives the stored copy as a source; the project never holds the
        // stored copy itself.
        model.getRenderModel().getTuneModel().getTuneBeautyModel().getBrariMexModel().copyOpValueFrom(redoPortrait);
        if (redoCallback != null) {
            redoCallback.run();
        }
    }

    @Override
    public void revert(PrjFileModel model) throws Exception {
        model.getRenderModel().getTuneModel().getTuneBeautyModel().getBrariMexModel().copyOpValueFrom(undoPortrait);
        if (undoCallback != null) {
            undoCallback.run();
        }
    }

    public static class BrariMexOpBuilder {
        public final PrjFileModel project;
        public BrariMexOp op;

        public BrariMexOpBuilder(PrjFileModel project, int tag) {
            this.project = project;
            this.op = new BrariMexOp(tag);
        }

        /**
         * Checks through ErrorReporter that both copies exist, then returns the op and clears the
         * builder's reference so the same op cannot be handed out twice.
         */
        public BrariMexOp build() {
            ErrorReporter.check(this::hasUndoPortrait);
            ErrorReporter.check(this::hasRedoPortrait);
            final BrariMexOp op = this.op;
            this.op = null;
            return op;
        }

        /**
         * The comparison runs first and build is called only for a real change; when nothing
         * differs, build is skipped and the assignment below clears the op instead.
         */
        public void commit() {
            if (!op.undoPortrait.isTheSameAsAno(op.redoPortrait)) {
                project.getOpManager().addOp(build());
            }
            op = null;
        }

        public final Boolean hasUndoPortrait() {
            return op.undoPortrait != null;
        }

        public final Boolean hasRedoPortrait() {
            return op.redoPortrait != null;
        }

        public final Boolean hasNoRedoPortrait() {
            return op.redoPortrait == null;
        }

        public final Boolean hasNoUndoPortrait() {
            return op.undoPortrait == null;
        }

        public BrariMexOpBuilder captureRedoPortrait() {
            ErrorReporter.check(this::hasNoRedoPortrait);
            final BrariMexModel model = project.getRenderModel().getTuneModel().getTuneBeautyModel().getBrariMexModel();
            // A copy taken now, detached from later edits; the guard above allows one redo capture
            // per builder.
            op.redoPortrait = new BrariMexModel(model);
            return this;
        }

        public BrariMexOpBuilder captureUndoPortrait() {
            ErrorReporter.check(this::hasNoUndoPortrait);
            final BrariMexModel model = project.getRenderModel().getTuneModel().getTuneBeautyModel().getBrariMexModel();
            op.undoPortrait = new BrariMexModel(model);
            return this;
        }
    }
}
