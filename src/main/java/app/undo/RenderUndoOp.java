package app.undo;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.RenderModel;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;
import common.ErrorReporter;
import app.operation.Operation;

/**
 * Restores the whole RenderModel on undo and redo. The builder takes the model as it stands when
 * the step opens through captureAfterModel (undo goes back to it, then runs the after action) and
 * as it stands when the step closes through captureBeforeModel (redo goes to it, then runs the
 * before action).
 */
public class RenderUndoOp extends Operation {

    public RenderModel afterModel;
    public RenderModel beforeModel;

    public Runnable afterAction;
    public Runnable beforeAction;

    public RenderUndoOp(int tag) {
        super(tag);
    }

    @Override
    public void apply(PrjFileModel model) throws Exception {
        model.getRenderModel().copyValueFrom(beforeModel);
        if (beforeAction != null) {
            beforeAction.run();
        }
    }

    @Override
    public void revert(PrjFileModel model) throws Exception {
        model.getRenderModel().copyValueFrom(afterModel);
        if (afterAction != null) {
            afterAction.run();
        }
    }

    public static class RenderUndoBuilder {
        public final PrjFileModel project;
        public RenderUndoOp op;

        public RenderUndoBuilder(PrjFileModel project, int tag) {
            this.project = project;
            this.op = new RenderUndoOp(tag);
        }

        /**
         * Checks that both snapshots exist, then releases the op and clears the builder so it is
         * used once only.
         */
        public RenderUndoOp build() {
            ErrorReporter.check(this::hasAfterModel);
            ErrorReporter.check(this::hasBeforeModel);
            final RenderUndoOp result = op;
            op = null;
            return result;
        }

        public void commit() {
            // Records the op only when the render values differ.
            if (!op.afterModel.isTheSameAsAno(op.beforeModel)) {
                project.getOpManager().addOperation(build());
            }
            op = null;
        }

        public final Boolean hasAfterModel() {
            return op.afterModel != null;
        }

        public final Boolean hasBeforeModel() {
            return op.beforeModel != null;
        }

        public final Boolean hasNoAfterModel() {
            return op.afterModel == null;
        }

        public final Boolean hasNoBeforeModel() {
            return op.beforeModel == null;
        }

        public RenderUndoBuilder captureAfterModel() {
            ErrorReporter.check(this::hasNoAfterModel);
            op.afterModel = new RenderModel(project.getRenderModel());
            return this;
        }

        public RenderUndoBuilder captureBeforeModel() {
            ErrorReporter.check(this::hasNoBeforeModel);
            op.beforeModel = new RenderModel(project.getRenderModel());
            return this;
        }

        public RenderUndoBuilder withAfterAction(Runnable action) {
            op.afterAction = action;
            return this;
        }

        public RenderUndoBuilder withBeforeAction(Runnable action) {
            op.beforeAction = action;
            return this;
        }
    }

    /** The name the Kotlin callers use for the same builder. */
    public static class Builder extends RenderUndoBuilder {
        public Builder(PrjFileModel project, int tag) {
            super(project, tag);
        }
    }
}
