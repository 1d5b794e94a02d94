package app.framecolor;

import app.colorpick.HexColorInput;
import app.undo.FrameUndoOp.FrameUndoBuilder;
import di.Provider;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.FrameModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.FrameModelHelper;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;

/**
 * Hex input of the frame colour, the frame model's "color" value. Each complete six-digit colour
 * is one undo step; the HSV panel that opened it is told through the colour listener.
 */
public class FrameColorMenu extends HexColorInput {

    public final String valueKey;
    public Runnable onColorChangedListener;
    public FrameUndoBuilder pendingUndo;

    public FrameColorMenu(Provider<PrjFileModel> modelProvider) {
        this(modelProvider, "color");
    }

    protected FrameColorMenu(Provider<PrjFileModel> modelProvider, String valueKey) {
        super(modelProvider);
        this.valueKey = valueKey;
    }

    public FrameModel getFrameModel() {
        return fileModel.get().getRenderModel().getFrameModel();
    }

    public void setOnColorChangedListener(Runnable listener) {
        this.onColorChangedListener = listener;
    }

    public void show() {
        activate();
    }

    @Override
    public int getColorValue() {
        return FrameModelHelper.colorHexStrToColorInt((String) getFrameModel().getValue(valueKey));
    }

    @Override
    public FrameUndoBuilder getColorCallback() {
        pendingUndo = new FrameUndoBuilder(fileModel.get(), R.string.op_tip_frame_item_color_select)
                .captureBeforeFrame();
        return pendingUndo;
    }

    @Override
    public void onColorParsed(int color) {
        getFrameModel().setValue(valueKey, FrameModelHelper.colorInt2ColorHexString(color));
    }

    @Override
    public void onColorComplete() {
        if (pendingUndo != null) {
            pendingUndo.captureAfterFrame().commit();
            pendingUndo = null;
        }
        if (onColorChangedListener != null) {
            onColorChangedListener.run();
        }
    }
}
