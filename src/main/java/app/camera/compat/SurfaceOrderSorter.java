package app.camera.compat;

import android.media.MediaCodec;

import androidx.camera.core.impl.b1_2;
import androidx.camera.core.impl.q2_2;
import androidx.camera.core.internal.compat.quirk.SurfaceOrderQuirk;

import app.camera.quirk.DeviceQuirksHolder;

import camera.PreferredSurfaceOwner;

import java.util.Collections;
import java.util.List;

/**
 * Sorts output configs by surface priority when SurfaceOrderQuirk applies.
 */
public class SurfaceOrderSorter {

    /**
     * Looked up once per instance. Without the quirk, sorting is skipped entirely.
     */
    public final boolean hasSurfaceOrderQuirk =
            DeviceQuirksHolder.getQuirk(SurfaceOrderQuirk.class) != null;

    /**
     * Determines the priority of a surface based on its container class.
     *
     * @param surface The surface to evaluate.
     * @return An integer representing the surface's priority:
     *         0 = PreferredSurfaceOwner, 2 = MediaCodec, 1 = everything else.
     */
    public final int getCodecPriority(b1_2 surface) {
        // Compares exact classes, so subclasses of either class get the default priority 1.
        if (surface.g() == MediaCodec.class) {
            return 2; // Lowest priority
        } else if (surface.g() == PreferredSurfaceOwner.class) {
            return 0; // Highest priority
        }
        return 1; // Medium priority
    }

    /**
     * Sorts a list of output configs by surface priority if the device has a SurfaceOrderQuirk.
     *
     * <p>This is a no-op on devices that do not require special surface ordering.
     *
     * @param subConfigs The configs to be sorted in-place.
     */
    public void sortByCodecPriority(List<q2_2.f_2> subConfigs) {
        if (!hasSurfaceOrderQuirk) {
            return;  // No-op for compliant devices
        }

        // Ascending order puts PreferredSurfaceOwner first and MediaCodec last. Collections.sort
        // is stable, so equal priorities keep their order. Subtracting values from 0 to 2 cannot
        // overflow.
        Collections.sort(subConfigs, (a, b) ->
                getCodecPriority(a.f()) - getCodecPriority(b.f()));
    }
}
