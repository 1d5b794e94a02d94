/*
 * Deprecated holder for a device name string, copied and compared as a single field.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.common;

import android.text.TextUtils;

/**
 * Device name shown on a frame. It defaults to "BridaVia".
 */
@Deprecated
public class FrameDeviceInfoModel {
    public FrameDeviceInfoModel() {

    }

    public FrameDeviceInfoModel(FrameDeviceInfoModel model) {
        this.name = model.name;
    }

    public void copyValueFrom(FrameDeviceInfoModel model) {
        this.name = model.name;
    }

    private String name = "BridaVia";

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * TextUtils.equals treats two null names as equal, so models whose names were both set to null
     * still match.
     */
    public boolean isTheSameAsAno(FrameDeviceInfoModel other) {
        if (!TextUtils.equals(name, other.name)) return false;
        return true;
    }
}
