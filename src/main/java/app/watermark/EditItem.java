/*
 * The base for a frame text field that is edited inside one undoable operation. startEditing
 * begins an operation on the model's op manager and starts a frame undo builder. cancel and
 * confirm first commit that builder, then cancel or commit the operation and end editing. Each
 * change of the editing flag sends a pause event so dialogs can refresh. Subclasses supply the
 * value accessors and the resource ids.
 */
package app.watermark;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;

import app.undo.FrameUndoOp;

import common.ErrorReporter;

public abstract class EditItem {
    public final BasePageContext<?> context;
    public final PrjFileModel model;
    public boolean editing = false;
    public FrameUndoOp.FrameUndoBuilder pendingOp;

    public EditItem(BasePageContext<?> pageContent, PrjFileModel model) {
        this.context = pageContent;
        this.model = model;
    }

    public void applyValue(String s) {
        writeValue(s);
    }

    public abstract void writeValue(String s);

    public boolean isEnabled() {
        return true;
    }

    public final void clearPending() {
        pendingOp = null;
    }

    public final void startOp(int opNameId) {
        pendingOp = new FrameUndoOp.FrameUndoBuilder(model, opNameId).getAnimDuration();
    }

    public abstract int getTitleResId();

    public abstract String getValue();

    public abstract int getOpTipResId();

    public void stopEditing() {
        if (!editing) {
            return;
        }
        editing = false;
        notifyStateChanged();
    }

    public boolean isEditing() {
        return editing;
    }

    public final void notifyStateChanged() {
        context.dispatchEvent(Event.EventTypes.pause);
    }

    public void cancel() {
        finishPendingOp();
        model.getOpManager().cancelOp();
        stopEditing();
    }

    public void confirm() {
        finishPendingOp();
        int opName = getOpTipResId();
        model.getOpManager().commitOp(opName, null, null);
        stopEditing();
    }

    public final void finishPendingOp() {
        if (pendingOp == null) {
            // A missing builder is reported and skipped, and the caller's op manager call still
            // runs afterwards.
            ErrorReporter.report();
            return;
        }
        pendingOp.captureBeforeFrame().commit();
        pendingOp = null;
    }

    public void startEditing() {
        // A repeated start returns here, so only one operation is begun per editing session.
        if (editing) {
            return;
        }
        editing = true;
        model.getOpManager().beginOp();
        // The builder always uses the custom-name tip, whereas confirm commits with the subclass's
        // own tip.
        startOp(R.string.op_tip_frame_item_name_custom);
        notifyStateChanged();
    }
}
