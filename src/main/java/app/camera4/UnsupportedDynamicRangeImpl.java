/*
 * Fallback used when a camera exposes no dynamic range profiles. It reports the single range
 * DynamicRange.d and accepts only that range in getRequestConstraints. UNSUPPORTED is the shared
 * wrapper that DynamicRangesCompat returns on this path.
 */
package app.camera4;

import android.hardware.camera2.params.DynamicRangeProfiles;

import androidx.annotation.NonNull;

import cameracore.DynamicRange;

import java.util.Collections;
import java.util.Set;

import androidx.core.util.Preconditions;

/**
 * 不支持动态范围配置实现
 */
public class UnsupportedDynamicRangeImpl implements DynamicRangesCompat.DynamicRangeImpl {
    public static final DynamicRangesCompat UNSUPPORTED =
            new DynamicRangesCompat(new UnsupportedDynamicRangeImpl());
    public static final Set<DynamicRange> defaultRanges =
            Collections.singleton(DynamicRange.d);


    @Override
    public DynamicRangeProfiles getProfiles() {
        // No platform profiles exist on this path.
        return null;
    }

    @Override
    @NonNull
    public Set<DynamicRange> getSupportedRanges() {
        return defaultRanges;
    }

    @Override
    @NonNull
    public Set<DynamicRange> getRequestConstraints(@NonNull DynamicRange dynamicRange) {
        // Any other range throws IllegalArgumentException; the one supported range has only itself
        // as its constraint.
        Preconditions.checkArgument(DynamicRange.d.equals(dynamicRange),
                "DynamicRange is not supported: " + dynamicRange);
        return defaultRanges;
    }
}
