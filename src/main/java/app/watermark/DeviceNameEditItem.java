/*
 * An edit item for the frame's device name. It reads through getDeviceName and writes by setting
 * the "device" key on the frame model, and it shows the device-name title and op tip.
 */
package app.watermark;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.FrameModel;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;

public class DeviceNameEditItem extends EditItem {
    public final FrameModel frameModel;

    public DeviceNameEditItem(BasePageContext<?> pageContent, PrjFileModel model) {
        super(pageContent, model);
        frameModel = model.getRenderModel().getFrameModel();
    }

    @Override
    public void writeValue(String s) {
        // Writes go through the keyed setter, while reads use the dedicated getter.
        frameModel.setValue("device", s);
    }

    @Override
    public int getTitleResId() {
        return R.string.page_edit_frame_item_device_device_name;
    }

    @Override
    public String getValue() {
        return frameModel.getDeviceName();
    }

    @Override
    public int getOpTipResId() {
        return R.string.op_tip_frame_item_device_name_custom;
    }
}
