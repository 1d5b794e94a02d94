/*
 * Menu presenter for the frame's device name: it reads the name from the page's frame model,
 * resets it to a fixed default, and opens a separate name editor.
 */
package app.frame.edit;

import app.pageedit.secondlevel.FrameEditPage;

import menu.BaseMenuPresenter;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.FrameModel;

import app.watermark.DeviceNameEditItem;

import di.Provider;

public class FrameDeviceEditor extends BaseMenuPresenter {

    public final Provider<DeviceNameEditItem> editorProvider;
    public final FrameModel frameModel;

    public FrameDeviceEditor(FrameEditPage context, Provider<DeviceNameEditItem> deviceNameEditItemProvider) {
        super(context);
        this.frameModel = context.getFrameModel2();
        this.editorProvider = deviceNameEditItemProvider;
    }

    public String getDeviceName() {
        return frameModel.getDeviceName();
    }

    public void restoreDefault() {
        showTip(R.string.op_tip_frame_item_device_name_restore);
        // commit sits in finally, so it runs even if setValue throws.
        try {
            frameModel.setValue("device", "BridaVia");
        } finally {
            commit();
        }
    }

    public void openEditor() {
        // A DeviceNameEditItem is fetched from the provider on each call, and startEditing is
        // called on it.
        editorProvider.get().startEditing();
    }

}
