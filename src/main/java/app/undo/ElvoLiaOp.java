/*
 * Applies the capture-and-commit flow to the project's render model. Call captureUndoRender before
 * the edit and captureRedoRender after it, then commit, which adds the op to the op manager only
 * when isTheSameAsAno finds the two copies different. On apply or revert the stored copy is handed
 * to the live render model, and only after that does the matching callback run.
 */
package app.undo;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.RenderModel;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;

import common.ErrorReporter;
import app.operation.Operation;

/**
 * Snapshots the whole RenderModel. Undo and redo restore it through
 * copyValueWithElvoLiaModel.
 */
public class ElvoLiaOp extends Operation {

    /**
     * Built with the RenderModel copy constructor, so they do not follow later edits to the
     * project's live render model.
     */
    public RenderModel undoRender;
    public RenderModel redoRender;
    public Runnable undoCallback;
    public Runnable redoCallback;

    public ElvoLiaOp(int tag) {
        super(tag);
    }

    @Override
    public void apply(PrjFileModel model) throws Exception {
        // The project keeps its own render model object; the stored copy is only passed in as a
        // source and is never installed itself.
        model.getRenderModel().copyValueWithElvoLiaModel(redoRender);
        if (redoCallback != null) {
            redoCallback.run();
        }
    }

    @Override
    public void revert(PrjFileModel model) throws Exception {
        model.getRenderModel().copyValueWithElvoLiaModel(undoRender);
        if (undoCallback != null) {
            undoCallback.run();
        }
    }

    public static class ElvoLiaOpBuilder {
        public final PrjFileModel project;
        public ElvoLiaOp op;

        public ElvoLiaOpBuilder(PrjFileModel project, int tag) {
            this.project = project;
            this.op = new ElvoLiaOp(tag);
        }

        /**
         * Both copies must be present before the comparison. For example, a capture pair around an
         * edit that changed nothing compares as the same and adds no op, but the builder is
         * emptied either way.
         */
        public void commit() {
            ErrorReporter.check(this::hasUndoRender);
            ErrorReporter.check(this::hasRedoRender);
            if (!op.undoRender.isTheSameAsAno(op.redoRender)) {
                project.getOpManager().addOp(op);
            }
            // Single-use: later calls on this builder would dereference null.
            op = null;
        }

        public final Boolean hasUndoRender() {
            return op.undoRender != null;
        }

        public final Boolean hasRedoRender() {
            return op.redoRender != null;
        }

        public final Boolean hasNoRedoRender() {
            return op.redoRender == null;
        }

        public final Boolean hasNoUndoRender() {
            return op.undoRender == null;
        }

        /**
         * Used by the callback setters so that each callback can be set only once.
         */
        public final Boolean hasNoRedoCallback() {
            return op.redoCallback == null;
        }

        public final Boolean hasNoUndoCallback() {
            return op.undoCallback == null;
        }

        public ElvoLiaOpBuilder captureRedoRender() {
            ErrorReporter.check(this::hasNoRedoRender);
            final RenderModel render = project.getRenderModel();
            // A full copy taken now; the guard above allows one redo capture per builder.
            op.redoRender = new RenderModel(render);
            return this;
        }

        public ElvoLiaOpBuilder captureUndoRender() {
            ErrorReporter.check(this::hasNoUndoRender);
            final RenderModel render = project.getRenderModel();
            op.undoRender = new RenderModel(render);
            return this;
        }

        public ElvoLiaOpBuilder withRedoCallback(Runnable callback) {
            ErrorReporter.check(this::hasNoRedoCallback);
            op.redoCallback = callback;
            return this;
        }

        public ElvoLiaOpBuilder withUndoCallback(Runnable callback) {
            ErrorReporter.check(this::hasNoUndoCallback);
            op.undoCallback = callback;
            return this;
        }
    }
}
