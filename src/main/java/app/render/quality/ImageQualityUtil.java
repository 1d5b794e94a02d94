/*
 * Picks decode and render parameters for an image from its aspect ratio, a maximum size, the
 * user's level in VipManager and the device CPU name. The first three methods share one step: they
 * take the size MathUtils.getScaledSize returns for maxSize and the ratio, then choose a value
 * from the longer side of that size. The other methods depend only on the VIP tier or the CPU
 * name. The low-end CPU check feeds the thumbnail scale.
 */
package app.render.quality;

import app.util3.MathUtils;

import cpuinfo.CpuInfoHelper;

import geometry.ImageSize;

import media.MediaMetadata;

import vip.VipManager;

public class ImageQualityUtil {

    /**
     * Returns 2 only when the longer side exceeds 4000 at level 4, or 5000 at level 5; every other
     * case returns 1. For example, a 4500 side gives 2 at level 4 but 1 at level 5.
     */
    public static int getSampleSize(MediaMetadata metadata, int maxSize) {
        float ratio = metadata.getAspectRatio();
        ImageSize scaledSize = MathUtils.getScaledSize(maxSize, ratio);
        int maxSide = Math.max(scaledSize.width, scaledSize.height);
        if (VipManager.getInstance().getVipLevel() == 4) {
            if (maxSide > 4000) {
                return 2;
            }
        } else if (VipManager.getInstance().getVipLevel() == 5) {
            if (maxSide > 5000) {
                return 2;
            }
        }
        return 1;
    }

    /**
     * High tier gives 3.07 at a longer side of 2500 or more, otherwise 1.9. Mid tier gives 2.8 at
     * 3000 or more, 2.35 at 2500 or more, otherwise 1.3. All other users get 1.3.
     */
    public static float getScaleFactor(MediaMetadata metadata, int maxSize) {
        float ratio = metadata.getAspectRatio();
        ImageSize scaledSize = MathUtils.getScaledSize(maxSize, ratio);
        int maxSide = Math.max(scaledSize.width, scaledSize.height);
        VipManager.getInstance().getVipLevel();
        if (VipManager.getInstance().isHighTier()) {
            if (maxSide >= 4000) {
                return 3.07f;
            } else if (maxSide >= 2500) {
                return 3.07f;
            }
            return 1.9f;
        } else if (VipManager.getInstance().isMidTier()) {
            if (maxSide >= 3000) {
                return 2.8f;
            } else if (maxSide >= 2500) {
                return 2.35f;
            }
        }
        return 1.3f;
    }

    /**
     * High tier gives 140 from 5000 up, 100 from 2500 up, otherwise 60. Mid tier always gives 100,
     * and every other tier gives 140.
     */
    public static int getJpegQuality(MediaMetadata metadata, int maxSize) {
        float ratio = metadata.getAspectRatio();
        ImageSize scaledSize = MathUtils.getScaledSize(maxSize, ratio);
        int maxSide = Math.max(scaledSize.width, scaledSize.height);
        VipManager.getInstance().getVipLevel();
        if (VipManager.getInstance().isHighTier()) {
            if (maxSide >= 5000) {
                return 140;
            } else if (maxSide >= 4000) {
                return 100;
            } else if (maxSide >= 2500) {
                return 100;
            }
            return 60;
        } else if (VipManager.getInstance().isMidTier()) {
            return 100;
        }
        return 140;
    }

    public static float getThumbScale() {
        if (isLowEndMtkDevice()) {
            return 2.2f;
        }
        return 1.0f;
    }

    /**
     * Level 0 is tested before the tier checks, so it gets 50 even if it also counts as mid tier.
     */
    public static int getMaxConcurrency() {
        int vipLevel = VipManager.getInstance().getVipLevel();
        if (vipLevel == 0) {
            return 50;
        } else if (VipManager.getInstance().isMidTier()) {
            return 30;
        }
        return 1;
    }

    /**
     * Only level 0 users can match. The CPU name is lowercased and checked for any listed model
     * substring, and a null name gives false.
     */
    public static boolean isLowEndMtkDevice() {
        String cpuName = CpuInfoHelper.getCpuName();
        if (cpuName == null) {
            return false;
        }
        cpuName = cpuName.toLowerCase();
        int vipLevel = VipManager.getInstance().getVipLevel();
        if (vipLevel == 0) {
            return cpuName.contains("mt6765") || cpuName.contains("mt6769") || cpuName.contains("mt6762")
                    || cpuName.contains("sm6225") || cpuName.contains("sdm439")
                    || cpuName.contains("sdm450") || cpuName.contains("sdm4250") || cpuName.contains("msm8917")
                    || cpuName.contains("sm6115") || cpuName.contains("sc9832e");
        }
        return false;
    }
}
