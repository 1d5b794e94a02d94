/*
 * Reports how many times a failed capture may be retried. It is zero when DeviceQuirksHolder has
 * no CaptureFailedRetryQuirk, otherwise the quirk's e() value; the quirk is looked up once per
 * instance.
 */
package app.camera.compat;

import androidx.annotation.Nullable;
import androidx.camera.core.internal.compat.quirk.CaptureFailedRetryQuirk;

import app.camera.quirk.DeviceQuirksHolder;

/**
 * Helper class of CaptureFailedRetryQuirk.
 */
public class CaptureFailedRetryHelper {

    @Nullable
    public final CaptureFailedRetryQuirk captureFailedRetryQuirk =
            DeviceQuirksHolder.getQuirk(CaptureFailedRetryQuirk.class);

    public int getRetryCount() {
        if (captureFailedRetryQuirk == null) {
            return 0;
        }
        return captureFailedRetryQuirk.e();
    }
}
