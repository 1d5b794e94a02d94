/*
 * Gives callers one view of a camera's supported dynamic ranges whatever the OS level.
 * fromCameraCharacteristics reads the platform profiles on API 33 and up and wraps them in a
 * ProfilesDynamicRangeImpl. Older devices, and cameras that report no profiles, get the shared
 * UNSUPPORTED instance. The public methods then forward to the chosen DynamicRangeImpl.
 */
package app.camera4;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.params.DynamicRangeProfiles;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat;

import cameracore.DynamicRange;

import java.util.Set;

import androidx.core.util.Preconditions;

/**
 * 动态范围兼容类
 */
public final class DynamicRangesCompat {
    /**
     * Backend the wrapper forwards to. One implementation reads real camera profiles; the other
     * offers a fixed default range.
     */
    public interface DynamicRangeImpl {

        Set<DynamicRange> getSupportedRanges();

        /**
         * Ranges that may be used together with the given range in one capture request.
         */
        Set<DynamicRange> getRequestConstraints(@NonNull DynamicRange dynamicRange);

        DynamicRangeProfiles getProfiles();
    }

    public final DynamicRangeImpl impl;

    public DynamicRangesCompat(@NonNull DynamicRangeImpl impl) {
        this.impl = impl;
    }

    @NonNull
    public static DynamicRangesCompat fromCameraCharacteristics(@NonNull CameraCharacteristicsCompat characteristics) {
        DynamicRangesCompat dynamicRangesCompat = null;
        // Below API 33 the profiles key is not queried at all, and the fallback is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            DynamicRangeProfiles dynamicRangeProfiles =
                    characteristics.get(
                            CameraCharacteristics.REQUEST_AVAILABLE_DYNAMIC_RANGE_PROFILES);
            dynamicRangesCompat = fromProfiles(dynamicRangeProfiles);
        }
        // This method does not return null: both the pre-33 path and a null profiles result end at
        // UNSUPPORTED.
        return dynamicRangesCompat == null ? UnsupportedDynamicRangeImpl.UNSUPPORTED : dynamicRangesCompat;
    }

    /**
     * Wraps a {@link DynamicRangeProfiles} and returns a {@link DynamicRangesCompat}.
     */
    @RequiresApi(33)
    @Nullable
    public static DynamicRangesCompat fromProfiles(@Nullable DynamicRangeProfiles dynamicRangeProfiles) {
        // Null in gives null out, which fromCameraCharacteristics turns into the fallback.
        if (dynamicRangeProfiles == null) {
            return null;
        }
        // Throws IllegalStateException if reached below API 33 with a non-null argument.
        Preconditions.checkState(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU,
                "DynamicRangeProfiles can only be converted to DynamicRangesCompat on API 33 or "
                        + "higher.");
        DynamicRangeImpl impl = new ProfilesDynamicRangeImpl(dynamicRangeProfiles);
        return new DynamicRangesCompat(impl);
    }

    /**
     * Gets the supported set of {@link DynamicRange}s.
     */
    @NonNull
    public Set<DynamicRange> getSupportedRanges() {
        return impl.getSupportedRanges();
    }

    /**
     * Gets the set of constrained {@link DynamicRange}s for a given {@link DynamicRange}.
     */
    @NonNull
    public Set<DynamicRange> getCaptureRequestConstraints(
            @NonNull DynamicRange dynamicRange) {
        // The profiles implementation and the fallback both throw IllegalArgumentException for a
        // range they don't support.
        return impl.getRequestConstraints(dynamicRange);
    }

    /**
     * Converts this DynamicRangesCompat to a DynamicRangeProfiles object.
     */
    @RequiresApi(33)
    @NonNull
    public DynamicRangeProfiles toDynamicRangeProfiles() {
        Preconditions.checkState(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU,
                "DynamicRangesCompat can only be converted to DynamicRangeProfiles on API 33 or "
                        + "higher.");
        // The fallback implementation holds no platform profiles, so it gives null here.
        return impl.getProfiles();
    }
}
