/*
 * Binds an HSV color menu to the frame's "color" value in the project's render model, with undo
 * support. setupPanel shows the host FrameColorMenu and sends its color changes to
 * refreshFromColor, while reads and writes go through readHexColor and setColorHex. Each change is
 * bracketed by createSlider, which snapshots the frame before, and applyToFrame, which snapshots
 * after and commits one undo step.
 */
package app.editframe;

import app.colormenu2.BaseHsvColorMenu;
import app.framecolor.FrameColorMenu;
import di.Provider;
import app.undo.FrameUndoOp.FrameUndoBuilder;

import common.ErrorReporter;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.FrameModel;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;

public class ColorFramePanel extends BaseHsvColorMenu {

    public final FrameModel frameModel;
    public final Provider<FrameColorMenu> hostProvider;

    public FrameUndoBuilder tipHandle;

    public ColorFramePanel(Provider<PrjFileModel> projectFileModelProvider, Provider<FrameColorMenu> hostProvider) {
        super(projectFileModelProvider);
        this.hostProvider = hostProvider;
        // The frame model is fetched once here, so the panel keeps editing the render model that
        // existed at construction.
        frameModel = projectFileModelProvider.get().getRenderModel().getFrameModel();
    }

    @Override
    public String readHexColor() {
        return (String) frameModel.getValue("color");
    }

    @Override
    public void setupPanel() {
        FrameColorMenu host = hostProvider.get();
        host.setOnColorChangedListener(this::refreshFromColor);
        host.show();
    }

    @Override
    public final FrameUndoBuilder createSlider() {
        tipHandle = new FrameUndoBuilder(fileModel.get(), R.string.op_tip_frame_item_color_select)
                .captureBeforeFrame();
        return tipHandle;
    }

    @Override
    public final void applyToFrame() {
        // Without a preceding createSlider there is no before-snapshot, so the call is reported
        // and nothing is committed.
        if (this.tipHandle == null) {
            ErrorReporter.reportUnexpected();
            return;
        }
        this.tipHandle.captureAfterFrame().commit();
        // Clearing the handle ties each commit to exactly one createSlider.
        this.tipHandle = null;
    }

    @Override
    public void setColorHex(String hex) {
        frameModel.setValue("color", hex);
    }
}
