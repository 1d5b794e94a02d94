/*
 * Reads the frame model's device name, writes the fixed value "BridaVia" under the "device" key
 * and then notifies, and fetches the name-edit dialog only when opening it.
 */
package app.editor.menu

import di.Provider
import app.watermark.DeviceNameEditItem

class WatermarkDeviceState(
    parentState: WatermarkPageState,
    private val dialogState: Provider<DeviceNameEditItem>
) : BaseFrameState(parentState) {

    fun getDeviceName(): String {
        return frameModel.deviceName
    }

    fun useBridaViaDevice() {
        frameModel.setValue("device", "BridaVia")
        notifyFrameChanged();
    }

    fun openDeviceNameDialog() {
        dialogState.get().startEditing()
    }
}
