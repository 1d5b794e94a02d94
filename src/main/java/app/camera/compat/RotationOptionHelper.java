/*
 * Decides whether an image can go the rotated-JPEG way. The device check passes when
 * DeviceQuirksHolder has no ImageCaptureRotationOptionQuirk or its i(u0_2.i) holds, and the format
 * must pass ImageFormatUtil.isSupportedFormat.
 */
package app.camera.compat;

import androidx.camera.core.c_2;
import androidx.camera.core.impl.u0_2;
import androidx.camera.core.internal.compat.quirk.ImageCaptureRotationOptionQuirk;

import app.camera.quirk.DeviceQuirksHolder;

import image.ImageFormatUtil;

/**
 * Helper class to handle rotation option quirks.
 */
public class RotationOptionHelper {
    public boolean needsRotationWorkaround() {

        // The quirk is looked up again on every call rather than cached.
        ImageCaptureRotationOptionQuirk quirk =
                DeviceQuirksHolder.getQuirk(ImageCaptureRotationOptionQuirk.class);

        // null quirk means no rotation option issue.
        return quirk == null || quirk.i(u0_2.i);
    }

    public boolean supportsRotatedJpeg(c_2 imageProxy) {
        // Short-circuits, so the format is checked only after the quirk check passes.
        return needsRotationWorkaround() && ImageFormatUtil.isSupportedFormat(
                imageProxy.getFormat());
    }
}
