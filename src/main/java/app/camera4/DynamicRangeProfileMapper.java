/*
 * Maps camera2 dynamic range profile ids to DynamicRange values and back, using two static tables
 * filled once in the static block. Each of the first four ranges has one profile id, while each
 * Dolby Vision range groups four ids. That makes idToRange many-to-one, and rangeToIds lists the
 * candidates for a range in a fixed order. findSupportedProfileId walks that order and returns the
 * first id the camera reports.
 */
package app.camera4;

import android.hardware.camera2.params.DynamicRangeProfiles;

import androidx.annotation.Nullable;

import cameracore.DynamicRange;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 动态范围配置映射器
 */
public final class DynamicRangeProfileMapper {
    /**
     * Keyed by profile id; an id not put in the static block maps to null.
     */
    public static final Map<Long, DynamicRange> idToRange = new HashMap<>();
    public static final Map<DynamicRange, List<Long>> rangeToIds = new HashMap<>();

    static {
        // 构建4种基础类型映射
        // SDR
        idToRange.put(DynamicRangeProfiles.STANDARD, DynamicRange.d);
        rangeToIds.put(DynamicRange.d, Collections.singletonList(DynamicRangeProfiles.STANDARD));

        // HLG10
        idToRange.put(DynamicRangeProfiles.HLG10, DynamicRange.f);
        // Reads back the value just put for HLG10, so this line must stay after that put;
        // otherwise the list would be filed under a null key.
        rangeToIds.put(idToRange.get(DynamicRangeProfiles.HLG10), Collections.singletonList(DynamicRangeProfiles.HLG10));

        // HDR10
        idToRange.put(DynamicRangeProfiles.HDR10, DynamicRange.g);
        rangeToIds.put(DynamicRange.g, Collections.singletonList(DynamicRangeProfiles.HDR10));

        // HDR10+
        idToRange.put(DynamicRangeProfiles.HDR10_PLUS, DynamicRange.h);
        rangeToIds.put(DynamicRange.h, Collections.singletonList(DynamicRangeProfiles.HDR10_PLUS));

        // Dolby Vision 10b
        List<Long> dolbyVisionIds = Arrays.asList(DynamicRangeProfiles.DOLBY_VISION_10B_HDR_OEM,
                DynamicRangeProfiles.DOLBY_VISION_10B_HDR_OEM_PO,
                DynamicRangeProfiles.DOLBY_VISION_10B_HDR_REF,
                DynamicRangeProfiles.DOLBY_VISION_10B_HDR_REF_PO);
        // All Dolby ids of one bit depth map to the same range, so going from id to range and back
        // to ids can yield a different id from the one started with.
        for (long id : dolbyVisionIds) {
            idToRange.put(id, DynamicRange.i);
        }
        rangeToIds.put(DynamicRange.i, dolbyVisionIds);

        // Dolby Vision 8b
        List<Long> dolbyVision8BIds = Arrays.asList(
                DynamicRangeProfiles.DOLBY_VISION_8B_HDR_OEM, DynamicRangeProfiles.DOLBY_VISION_8B_HDR_OEM_PO,
                DynamicRangeProfiles.DOLBY_VISION_8B_HDR_REF, DynamicRangeProfiles.DOLBY_VISION_8B_HDR_REF_PO);
        for (long id : dolbyVision8BIds) {
            idToRange.put(id, DynamicRange.j);
        }
        rangeToIds.put(DynamicRange.j, dolbyVision8BIds);
    }

    @Nullable
    public static DynamicRange getRangeForProfileId(long id) {
        return idToRange.get(id);
    }

    @Nullable
    public static Long findSupportedProfileId(DynamicRange dynamicRange, DynamicRangeProfiles profiles) {
        // Null for a range with no entry, which falls through to the final return null.
        List<Long> candidates = rangeToIds.get(dynamicRange);
        if (candidates != null) {
            Set<Long> supportedProfiles = profiles.getSupportedProfiles();
            // Candidates are tried in list order. If a camera supports DOLBY_VISION_10B_HDR_OEM_PO
            // and DOLBY_VISION_10B_HDR_REF, the OEM_PO id is returned because it is listed first.
            for (Long candidate : candidates) {
                if (supportedProfiles.contains(candidate)) {
                    return candidate;
                }
            }
        }
        return null;
    }

}
