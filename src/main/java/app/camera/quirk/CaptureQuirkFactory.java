/*
 * Builds the list of capture quirks that the given quirk settings turn on. Each of the six quirk
 * types is tested in turn with shouldEnableQuirk, given the quirk's class and the value of its own
 * static method. A fresh instance is appended only when that call returns true, so the list keeps
 * the order of the checks and holds each type at most once. Every call returns a new list.
 */
package app.camera.quirk;

import androidx.camera.core.impl.Quirk;
import androidx.camera.core.impl.QuirkSettings;
import androidx.camera.core.internal.compat.quirk.CaptureFailedRetryQuirk;
import androidx.camera.core.internal.compat.quirk.ImageCaptureRotationOptionQuirk;
import androidx.camera.core.internal.compat.quirk.IncorrectJpegMetadataQuirk;
import androidx.camera.core.internal.compat.quirk.LargeJpegImageQuirk;
import androidx.camera.core.internal.compat.quirk.LowMemoryQuirk;
import androidx.camera.core.internal.compat.quirk.SurfaceOrderQuirk;

import java.util.ArrayList;
import java.util.List;

public class CaptureQuirkFactory {

    public static List<Quirk> createQuirks(QuirkSettings cameraDeviceInfo) {
        List<Quirk> quirks = new ArrayList<>();

        if (cameraDeviceInfo.shouldEnableQuirk(ImageCaptureRotationOptionQuirk.class, ImageCaptureRotationOptionQuirk.j())) {
            quirks.add(new ImageCaptureRotationOptionQuirk());
        }

        if (cameraDeviceInfo.shouldEnableQuirk(SurfaceOrderQuirk.class, SurfaceOrderQuirk.e())) {
            quirks.add(new SurfaceOrderQuirk());
        }

        if (cameraDeviceInfo.shouldEnableQuirk(CaptureFailedRetryQuirk.class, CaptureFailedRetryQuirk.f())) {
            quirks.add(new CaptureFailedRetryQuirk());
        }

        if (cameraDeviceInfo.shouldEnableQuirk(LowMemoryQuirk.class, LowMemoryQuirk.e())) {
            quirks.add(new LowMemoryQuirk());
        }

        if (cameraDeviceInfo.shouldEnableQuirk(LargeJpegImageQuirk.class, LargeJpegImageQuirk.h())) {
            quirks.add(new LargeJpegImageQuirk());
        }

        if (cameraDeviceInfo.shouldEnableQuirk(IncorrectJpegMetadataQuirk.class, IncorrectJpegMetadataQuirk.i())) {
            quirks.add(new IncorrectJpegMetadataQuirk());
        }

        // An empty list, not null, when no check passes.
        return quirks;
    }
}
