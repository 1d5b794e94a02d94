/*
 * Manages one low-level aperture blur edit as an undoable command. activate2 opens an
 * ApertureCommand builder that captures the original state; applyBlur then writes new blur values
 * into the render model; deactivate2 captures the updated state, commits the command and refreshes
 * the render. Calls must come in that order, and any call out of order goes to ErrorReporter.fail
 * and does nothing.
 */
package app.aperture;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.aperture.LowLevelApertureModel;

import app.panel.tool.ToolPanelModel;

import app.undo.ApertureCommand;

import common.ErrorReporter;

public class LowLevelApertureController extends ToolPanelModel {
    public final BaseEditPageContext editContext;

    /**
     * Non-null only between activate2 and deactivate2; isIdle reports whether it is null.
     */
    public ApertureCommand.Builder pendingTask;

    public final LowLevelApertureModel apertureModel;
    /**
     * Set by activate2 and cleared by deactivate2; applyBlur does nothing unless it is true.
     */
    public boolean active2;

    public LowLevelApertureController(BaseEditPageContext context) {
        super(context::getProjectFile, () -> context.getServiceManager().getSceneController());
        this.editContext = context;
        this.apertureModel = context.getRenderModel().getLowLevelApertureModel();
    }

    public void activate2() {
        if (active2) {
            ErrorReporter.fail();
            return;
        }

        active2 = true;
        notifyStateChanged();
        startBlurTask(R.string.op_tip_aperture_size);
    }

    public void deactivate2() {
        if (!active2) {
            ErrorReporter.fail();
            return;
        }

        active2 = false;
        notifyStateChanged();
        cancelPendingTask();
        editContext.getEditorContext().refreshRender();
    }

    public void applyBlur(int blur) {
        if (!active2) {
            ErrorReporter.fail();
            return;
        }
        // A value equal to the current blur is skipped, so repeated ruler values cause no extra
        // state notifications.
        if (apertureModel.getBlur() == blur) {
            return;
        }
        apertureModel.setBlur(blur);
        notifyStateChanged();
    }

    public final Boolean isIdle() {
        return pendingTask == null;
    }

    private void startBlurTask(int nameId) {
        // A builder still open from an earlier session is reported here before it gets
        // overwritten.
        ErrorReporter.check(this::isIdle);
        pendingTask = new ApertureCommand.Builder(projectSupplier.get(), nameId)
                .captureOriginal();
    }

    /**
     * Captures the updated state and commits the command, then clears the builder so the next
     * activate2 passes its isIdle check.
     */
    private void cancelPendingTask() {
        if (pendingTask == null) {
            ErrorReporter.fail();
            return;
        }
        pendingTask.captureUpdated().commit();
        pendingTask = null;
    }

    public int getBlur2() {
        // Reads the blur through projectSupplier, not through the apertureModel field taken at
        // construction time.
        return projectSupplier.get().getRenderModel().getLowLevelApertureModel().getBlur();
    }
}
