package infolistener;

import com.prilaren.deviceinfo.model.DeviceInfo;

/**
 * Told once the description of this device is built (PelroNixLoader.init, on its loader thread).
 */
public interface DeviceInfoListener {
    void onDeviceInfo(DeviceInfo info);
}
