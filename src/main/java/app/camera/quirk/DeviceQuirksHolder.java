/*
 * Keeps the current device quirks in one static field. The field is rebuilt from the factory each
 * time the global quirk settings report a value, and each rebuild is logged.
 */
package app.camera.quirk;

import androidx.camera.core.impl.Quirk;
import androidx.camera.core.impl.QuirkSettingsHolder;
import androidx.camera.core.impl.Quirks;

import camera.CameraAction;

import executor.CameraExecutors;

public class DeviceQuirksHolder {

    /**
     * Stays null until the first settings callback runs; volatile so readers on other threads see
     * each new instance.
     */
    public static volatile Quirks cameraQuirks;

    public static Quirks getQuirks() {
        return cameraQuirks;
    }

    public static <T extends Quirk> T getQuirk(Class<T> quirkClass) {
        return cameraQuirks.get(quirkClass);
    }

    static {
        final String tag = "DeviceQuirks";
        QuirkSettingsHolder.instance().observe(CameraExecutors.callbackExecutor(), setting -> {
            cameraQuirks = new Quirks(CaptureQuirkFactory.createQuirks(setting));
            String result = "core DeviceQuirks = " + Quirks.toString(cameraQuirks);
            CameraAction.log(tag, result);
        });
    }
}
