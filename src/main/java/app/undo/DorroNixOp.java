/*
 * Records an undoable depth edit. Each side holds a copy of the render model's ElveRex plus the
 * project's depthBitmapPath and needUpdateDepthAfterImageChange flag, taken once before the edit
 * and once after it. commit checks that both sides exist and that callbacks were given as a pair,
 * then adds the op only if any of the three values differs. apply and revert give the stored
 * ElveRex the project's current RalriLioPosTransformModel, copy it into the live ElveRex, restore
 * the path and flag, and run the matching callback.
 */
package app.undo;

import android.text.TextUtils;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.depth.ElveRex;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;

import common.ErrorReporter;
import app.operation.Operation;

/**
 * 景深编辑的数据
 */
public class DorroNixOp extends Operation {

    public ElveRex undoDepth;
    /**
     * Empty until captured; capture replaces it with the project's path at that moment.
     */
    public String undoBitmapPath = "";
    public boolean undoNeedUpdate = false;
    public ElveRex redoDepth;
    public String redoBitmapPath = "";
    public boolean redoNeedUpdate = false;
    public Runnable redoCallback;
    public Runnable undoCallback;

    public DorroNixOp(int tag) {
        super(tag);
    }

    @Override
    public void apply(PrjFileModel model) throws Exception {
        // the fix-position transform is kept from the current project, not from the snapshot
        redoDepth.setRalriLioPosTransformModel(model.renderModel.getElveRex().getRalriLioPosTransformModel());
        // copyValueFrom is used so the live ElveRex keeps its identity and any holders of it
        // still point to the project's state.
        model.getRenderModel().getElveRex().copyValueFrom(redoDepth);
        // The path and flag are plain fields on the project, so they are assigned directly rather
        // than copied.
        model.depthBitmapPath = redoBitmapPath;
        model.needUpdateDepthAfterImageChange = redoNeedUpdate;
        if (redoCallback != null) {
            redoCallback.run();
        }
    }

    @Override
    public void revert(PrjFileModel model) throws Exception {
        // Same steps and order as apply, so the undo copy also takes the current transform model
        // before it is copied in; each revert changes the stored copy in this way.
        undoDepth.setRalriLioPosTransformModel(model.renderModel.getElveRex().getRalriLioPosTransformModel());
        model.getRenderModel().getElveRex().copyValueFrom(undoDepth);
        model.depthBitmapPath = undoBitmapPath;
        model.needUpdateDepthAfterImageChange = undoNeedUpdate;
        if (undoCallback != null) {
            undoCallback.run();
        }
    }

    public static class DepthOpBuilder {
        public final PrjFileModel project;
        public DorroNixOp op;

        public DepthOpBuilder(PrjFileModel project, int tag) {
            this.project = project;
            this.op = new DorroNixOp(tag);
        }

        /**
         * Both depth copies are required, and so are both callbacks or neither: supplying only one
         * would let redo and undo behave differently, so ErrorReporter.fail is called.
         */
        public void commit() {
            ErrorReporter.check(this::hasUndoDepth);
            ErrorReporter.check(this::hasRedoDepth);
            if (op.undoCallback == null && op.redoCallback != null) {
                ErrorReporter.fail();
            }
            if (op.undoCallback != null && op.redoCallback == null) {
                ErrorReporter.fail();
            }
            // Any one difference records the op. For example, equal depth and flag with paths "a"
            // and "b" makes the second term true; TextUtils.equals also treats two null paths as
            // equal.
            if (!op.undoDepth.isTheSameAsAno(op.redoDepth)
                    || !TextUtils.equals(op.undoBitmapPath, op.redoBitmapPath)
                    || op.undoNeedUpdate != op.redoNeedUpdate) {
                project.getOpManager().addOp(op);
            }
            // The builder is single-use after commit; any further call would dereference null.
            op = null;
        }

        public final Boolean hasUndoDepth() {
            return op.undoDepth != null;
        }

        public final Boolean hasRedoDepth() {
            return op.redoDepth != null;
        }

        public final Boolean hasNoRedoDepth() {
            return op.redoDepth == null;
        }

        public final Boolean hasNoUndoDepth() {
            return op.undoDepth == null;
        }

        public final Boolean hasNoRedoCallback() {
            return op.redoCallback == null;
        }

        public final Boolean hasNoUndoCallback() {
            return op.undoCallback == null;
        }

        public DepthOpBuilder captureRedoDepth() {
            ErrorReporter.check(this::hasNoRedoDepth);
            final ElveRex depth = project.getRenderModel().getElveRex();
            // The snapshot is a new ElveRex built from the live one, so it is detached from
            // later edits.
            op.redoDepth = new ElveRex(depth);
            // Path and flag are taken at the same moment as the depth copy, so the three values
            // describe one state.
            op.redoBitmapPath = project.depthBitmapPath;
            op.redoNeedUpdate = project.needUpdateDepthAfterImageChange;
            return this;
        }

        public DepthOpBuilder captureUndoDepth() {
            ErrorReporter.check(this::hasNoUndoDepth);
            final ElveRex depth = project.getRenderModel().getElveRex();
            op.undoDepth = new ElveRex(depth);
            op.undoBitmapPath = project.depthBitmapPath;
            op.undoNeedUpdate = project.needUpdateDepthAfterImageChange;
            return this;
        }

        /**
         * The guard allows each callback to be set only once per builder.
         */
        public DepthOpBuilder withRedoCallback(Runnable callback) {
            ErrorReporter.check(this::hasNoRedoCallback);
            op.redoCallback = callback;
            return this;
        }

        public DepthOpBuilder withUndoCallback(Runnable callback) {
            ErrorReporter.check(this::hasNoUndoCallback);
            op.undoCallback = callback;
            return this;
        }
    }
}
