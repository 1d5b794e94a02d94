/*
 * Answers dynamic range questions from a camera's platform DynamicRangeProfiles on API 33 and up.
 * Profile ids the camera reports are turned into DynamicRange values through
 * DynamicRangeProfileMapper. To get request constraints, a range is first turned back into the
 * first matching profile id the camera supports, and the platform is asked about that id.
 */
package app.camera4;

import android.hardware.camera2.params.DynamicRangeProfiles;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import cameracore.DynamicRange;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import androidx.core.util.Preconditions;

/**
 * 支持动态范围配置实现
 * */
public class ProfilesDynamicRangeImpl implements DynamicRangesCompat.DynamicRangeImpl {
    public final DynamicRangeProfiles profiles;

    public ProfilesDynamicRangeImpl(Object profiles) {
        // Throws ClassCastException for anything other than DynamicRangeProfiles.
        this.profiles = (DynamicRangeProfiles) profiles;
    }

    public static Set<DynamicRange> toDynamicRanges(Set<Long> ids) {
        // An empty id set returns the shared empty set without allocating.
        if (ids.isEmpty()) {
            return Collections.emptySet();
        }
        Set<DynamicRange> result = new HashSet<>(ids.size());
        // Several Dolby Vision ids map to one range, so the result can hold fewer entries than
        // there were ids; the returned set is read-only.
        for (Long id : ids) {
            result.add(toDynamicRange(id));
        }
        return Collections.unmodifiableSet(result);
    }

    @RequiresApi(33)
    public static DynamicRange toDynamicRange(long profileIds) {
        DynamicRange range = DynamicRangeProfileMapper.getRangeForProfileId(profileIds);
        // An id the mapper does not know throws NullPointerException with the id in the message,
        // which fails the whole toDynamicRanges call.
        return Preconditions.checkNotNull(range, "Dynamic range profile cannot be converted to a "
                + "DynamicRange object: "
                + profileIds);
    }

    @RequiresApi(33)
    @Nullable
    public final Long findProfileId(DynamicRange dynamicRange) {
        return DynamicRangeProfileMapper.findSupportedProfileId(dynamicRange, profiles);
    }

    @Override
    @RequiresApi(33)
    @Nullable
    public DynamicRangeProfiles getProfiles() {
        return profiles;
    }

    @Override
    @RequiresApi(33)
    public Set<DynamicRange> getSupportedRanges() {
        return toDynamicRanges(profiles.getSupportedProfiles());
    }

    @Override
    @RequiresApi(33)
    public Set<DynamicRange> getRequestConstraints(@NonNull DynamicRange dynamicRange) {
        Long profileId = findProfileId(dynamicRange);
        // Throws IllegalArgumentException before the platform is queried when the camera supports
        // none of the range's profile ids.
        Preconditions.checkArgument(profileId != null,
                "DynamicRange is not supported: " + dynamicRange);
        Set<Long> available = profiles.getProfileCaptureRequestConstraints(profileId);
        return toDynamicRanges(available);
    }
}
