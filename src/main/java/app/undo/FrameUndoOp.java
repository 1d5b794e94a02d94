package app.undo;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.FrameModel;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;
import common.ErrorReporter;
import app.operation.Operation;

/**
 * Restores the frame (border, logo, date, name, cover, position, device info) of the render model
 * on undo and redo.
 */
public class FrameUndoOp extends Operation {

    /** The frame as it stood when the step opened; undo goes back to it. */
    public FrameModel undoFrame;
    /** The frame as it stood when the step closed; redo goes to it. */
    public FrameModel redoFrame;

    public Runnable undoCallback;
    public Runnable redoCallback;

    public FrameUndoOp(int tag) {
        super(tag);
    }

    @Override
    public void apply(PrjFileModel model) throws Exception {
        model.getRenderModel().getFrameModel().copyValueFrom(redoFrame);
        if (redoCallback != null) {
            redoCallback.run();
        }
    }

    @Override
    public void revert(PrjFileModel model) throws Exception {
        model.getRenderModel().getFrameModel().copyValueFrom(undoFrame);
        if (undoCallback != null) {
            undoCallback.run();
        }
    }

    /**
     * Opens a frame step and closes it. The callers name the two snapshots in several ways
     * (getAnimDuration, captureBeforeFrame, captureAfterFrame, build); each one takes the frame
     * into the first empty snapshot, so the first call opens the step and the second closes it.
     */
    public static class FrameUndoBuilder {
        public final PrjFileModel project;
        public FrameUndoOp op;

        public FrameUndoBuilder(PrjFileModel project, int tag) {
            this.project = project;
            this.op = new FrameUndoOp(tag);
        }

        public final Boolean hasRedoFrame() {
            return op.redoFrame != null;
        }

        public final Boolean hasUndoFrame() {
            return op.undoFrame != null;
        }

        public FrameUndoBuilder captureFrame() {
            ErrorReporter.check(this::hasNoRedoFrame);
            final FrameModel frame = new FrameModel(project.getRenderModel().getFrameModel());
            if (op.undoFrame == null) {
                op.undoFrame = frame;
            } else {
                op.redoFrame = frame;
            }
            return this;
        }

        public final Boolean hasNoRedoFrame() {
            return op.redoFrame == null;
        }

        public FrameUndoBuilder getAnimDuration() {
            return captureFrame();
        }

        public FrameUndoBuilder captureBeforeFrame() {
            return captureFrame();
        }

        public FrameUndoBuilder captureAfterFrame() {
            return captureFrame();
        }

        public FrameUndoBuilder build() {
            return captureFrame();
        }

        /** Records the step when the frame changed between the two snapshots; the builder is then spent. */
        public void commit() {
            ErrorReporter.check(this::hasUndoFrame);
            ErrorReporter.check(this::hasRedoFrame);
            if (!op.undoFrame.isTheSameAsAno(op.redoFrame)) {
                project.getOpManager().addOperation(op);
            }
            op = null;
        }

        public FrameUndoBuilder setOnUndo(Runnable callback) {
            op.undoCallback = callback;
            return this;
        }

        public FrameUndoBuilder setOnRedo(Runnable callback) {
            op.redoCallback = callback;
            return this;
        }

        public FrameUndoBuilder withAfterAction(Runnable callback) {
            return setOnUndo(callback);
        }

        public FrameUndoBuilder withBeforeAction(Runnable callback) {
            return setOnRedo(callback);
        }

        public FrameUndoBuilder setOnStartListener(Runnable callback) {
            return setOnUndo(callback);
        }

        public FrameUndoBuilder setOnEndListener(Runnable callback) {
            return setOnRedo(callback);
        }
    }

    /** The name some callers use for the same builder. */
    public static class Builder extends FrameUndoBuilder {
        public Builder(PrjFileModel project, int tag) {
            super(project, tag);
        }
    }
}
