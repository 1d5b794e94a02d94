/*
 * Turns lists of video sizes into at most one output size per quality tier (720P, 1080P, 2K and,
 * for most ratio families, 4K), and also classifies single sizes and sorts results. The
 * getSizeTypesFor* builders scan the input sizes and allow 2K and 4K only when Export4KHelper
 * reports support and the VipManager VIP level is non-zero; 4K also requires is2P2R to be false.
 * They then append fixed fallback sizes for requested 1080P and 720P qualities that no input size
 * covered. There are two scan styles. The first takes, for each tier, the first size whose long
 * side falls in range (Any, 3x4, 2x3, 1x1). The second keeps the smallest qualifying side per tier
 * in a four-slot minW array and derives the height from the ratio (16x9, 4x3, 3x2, 235). The
 * classify* methods bucket one size by its long side, and sortBySizeTypeDescending orders a result
 * list by tier threshold.
 */
package sizing;

import android.util.Size;

import com.weltetec.ccd.model.SizeTypeSize;
import app.video.Export4KHelper;
import app.util2.LogUtils;
import app.filter6.VideoQuality;
import app.video2.SizeType;
import vip.VipManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Only static helpers with no fields, so every result depends only on the arguments and on the
 * Export4KHelper, VipManager and SizeType values read during the call.
 */
public class SizeTypeSelector {

    /**
     * Buckets by the longer side, so a portrait and a landscape size of the same dimensions land
     * in the same tier. Each bound belongs to the lower tier: a long side exactly equal to
     * SIZE_1080P.max gives SIZE_1080P, and one pixel more gives SIZE_2K. Anything at or below
     * SIZE_720P.max, including zero, gives SIZE_720P, and anything above SIZE_2K.max gives SIZE_4K
     * with no upper limit.
     */
    public static SizeType classifyAny(Size s) {
        int max = Math.max(s.getWidth(), s.getHeight());
        if (max > SizeType.SIZE_2K.max) {
            return SizeType.SIZE_4K;
        } else if (max > SizeType.SIZE_1080P.max) {
            return SizeType.SIZE_2K;
        } else if (max > SizeType.SIZE_720P.max) {
            return SizeType.SIZE_1080P;
        } else {
            return SizeType.SIZE_720P;
        }
    }

    // one size per quality tier; requested tiers missing from the list get a default size
    public static List<SizeTypeSize> getSizeTypesForAny(List<Size> videoEncodingSizes, List<VideoQuality> videoQualities, boolean is2P2R) {
        // Walks the sizes in input order and keeps the first size whose long side fits each tier,
        // so the output order follows the input and later sizes for a filled tier are ignored. The
        // tier checks run from 4K down and fall through on failure, but their ranges do not
        // overlap. A size in the 4K range that fails the 4K gate therefore matches no lower tier
        // and is dropped rather than downgraded.
        List<SizeTypeSize> sizeTypes = new ArrayList<>(4);

        // Records which tiers already have an entry in sizeTypes; the per-tier duplicate checks
        // and the fallback checks after the loop both read it.
        Set<SizeType> set = new HashSet<>(4);

        for (Size size : videoEncodingSizes) {
            int maxSide = Math.max(size.getWidth(), size.getHeight());

            // The 4K range is (SIZE_2K.max, SIZE_4K.max]; a size whose long side exceeds
            // SIZE_4K.max matches no branch and contributes nothing.
            if (maxSide <= SizeType.SIZE_4K.max && maxSide > SizeType.SIZE_2K.max && !set.contains(SizeType.SIZE_4K)) {
                boolean add4K;
                // add4K is true when the caller requested 4K quality or when the helper reports 4K
                // support; only when both are false is it false.
                if (videoQualities.contains(VideoQuality.QUALITY_4K)) {
                    add4K = true;
                } else if (Export4KHelper.getInstance().getSupport4K()) {
                    add4K = true;
                } else {
                    add4K = false;
                }
                // A true add4K is not enough: 4K is emitted only for a non-zero VIP level and only
                // when is2P2R is false.
                if (add4K && VipManager.getInstance().getVipLevel() != 0 && !is2P2R) {
                    set.remove(SizeType.SIZE_4K);
                    sizeTypes.add(new SizeTypeSize(SizeType.SIZE_4K, size));
                    set.add(SizeType.SIZE_4K);
                    continue;
                }
            }
            // 2K needs getSupport2K and a non-zero VIP level; unlike 4K it ignores the requested
            // qualities and is2P2R.
            if (maxSide <= SizeType.SIZE_2K.max && maxSide > SizeType.SIZE_1080P.max) {
                SizeType sizeType = SizeType.SIZE_2K;
                if (!set.contains(sizeType)) {
                    boolean add2K;
                    if (Export4KHelper.getInstance().getSupport2K()) {
                        add2K = true;
                    } else {
                        add2K = false;
                    }
                    if (add2K && VipManager.getInstance().getVipLevel() != 0) {
                        sizeTypes.add(new SizeTypeSize(sizeType, size));
                        set.add(sizeType);
                        continue;
                    }
                }
            }
            // 1080P and 720P have no support or VIP gate, so any in-range size fills the tier if
            // it is still empty.
            SizeType sizeType = SizeType.SIZE_1080P;
            if (maxSide <= sizeType.max && maxSide > SizeType.SIZE_720P.max && !set.contains(sizeType)) {
                sizeTypes.add(new SizeTypeSize(sizeType, size));
                set.add(sizeType);
                continue;
            }
            sizeType = SizeType.SIZE_720P;
            // The lower bound is SIZE_480P.max inclusive; sizes with a smaller long side are
            // skipped entirely.
            if (maxSide <= sizeType.max && maxSide >= SizeType.SIZE_480P.max && !set.contains(sizeType)) {
                sizeTypes.add(new SizeTypeSize(sizeType, size));
                set.add(sizeType);
            }
        }
        // Fallbacks exist only for requested 1080P and 720P. They are appended after all scanned
        // entries, so they always come last, and 2K or 4K never get a fallback. For example, if
        // the inputs fill only 2K and 720P, and both 1080P and 720P were requested, only the
        // 1920x1080 fallback is added.
        if (!set.contains(SizeType.SIZE_1080P) && videoQualities.contains(VideoQuality.QUALITY_1080P)) {
            sizeTypes.add(new SizeTypeSize(SizeType.SIZE_1080P, new Size(1920, 1080)));
            LogUtils.logVerbose("TAG", "getSizeTypes_16_9:不支持1080P 强制添加一组 ");
        }
        if (!set.contains(SizeType.SIZE_720P) && videoQualities.contains(VideoQuality.QUALITY_720P)) {
            sizeTypes.add(new SizeTypeSize(SizeType.SIZE_720P, new Size(1280, 720)));
            LogUtils.logVerbose("TAG", "getSizeTypes_16_9:不支持720P 强制添加一组 ");
        }

        return sizeTypes;
    }

    // one size per quality tier; requested tiers missing from the list get a default size
    public static List<SizeTypeSize> getSizeTypesFor16x9(List<Size> videoEncodingSizes, List<VideoQuality> videoQualities, boolean is2P2R) {
        // Chooses tiers by the short side instead of the long side. For each tier it keeps the
        // smallest qualifying short side across all inputs, so the result does not depend on input
        // order. Entries are emitted in the fixed order 4K, 2K, 1080P, 720P.
        List<SizeTypeSize> sizeTypes = new ArrayList<>(4);

        Set<SizeType> set = new HashSet<>(4);
        // Slots: 0 = 4K, 1 = 2K, 2 = 1080P, 3 = 720P. MAX_VALUE is never emitted, because a tier
        // enters set only in the same step that lowers its slot.
        int[] minW = new int[]{Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE};


        for (Size size : videoEncodingSizes) {
            int minSide = Math.min(size.getWidth(), size.getHeight());
            // The 4K range has no upper bound: any short side at or above SIZE_4K_16_9.max
            // qualifies once getSupport4K is true.
            if (minSide >= SizeType.SIZE_4K_16_9.max && Export4KHelper.getInstance().getSupport4K()) {

                boolean add4K;
                if (videoQualities.contains(VideoQuality.QUALITY_4K)) {
                    add4K = true;
                } else if (Export4KHelper.getInstance().getSupport4K()) {
                    add4K = true;
                } else {
                    add4K = false;
                }
                // A size in the 4K range that fails any gate is skipped at once and is not tested
                // against the lower tiers.
                if (!add4K || VipManager.getInstance().getVipLevel() == 0 || is2P2R) {
                    continue;
                }
                if (minW[0] > minSide) {
                    minW[0] = minSide;
                }
                set.add(SizeType.SIZE_4K_16_9);
                continue;
            }
            // The 2K range is [SIZE_2K_16_9.max, SIZE_4K_16_9.max) and needs 2K support plus a
            // non-zero VIP level; is2P2R does not matter here.
            if (minSide < SizeType.SIZE_4K_16_9.max
                    && minSide >= SizeType.SIZE_2K_16_9.max
                    && Export4KHelper.getInstance().getSupport2K()
                    && VipManager.getInstance().getVipLevel() != 0
            ) {
                if (minW[1] > minSide) {
                    minW[1] = minSide;
                }
                set.add(SizeType.SIZE_2K_16_9);
                continue;
            }
            // The 1080P and 720P ranges are half-open [lower, upper) and ungated; short sides
            // below SIZE_720P_16_9.max are ignored.
            if (minSide >= SizeType.SIZE_1080P_16_9.max
                    && minSide < SizeType.SIZE_2K_16_9.max
            ) {
                if (minW[2] > minSide) {
                    minW[2] = minSide;
                }
                set.add(SizeType.SIZE_1080P_16_9);
                continue;
            }
            if (minSide >= SizeType.SIZE_720P_16_9.max
                    && minSide < SizeType.SIZE_1080P_16_9.max
            ) {
                if (minW[3] > minSide) {
                    minW[3] = minSide;
                }
                set.add(SizeType.SIZE_720P_16_9);
            }
        }

        if (set.contains(SizeType.SIZE_4K_16_9)) {
            int width = minW[0];
            // The stored short side becomes the width, and the height is width * 9 / 16 truncated.
            // For example, a stored 2160 gives (int)(2160 / 16f * 9) = 1215, so the entry is
            // Size(2160, 1215).
            sizeTypes.add(new SizeTypeSize(SizeType.SIZE_4K_16_9, new Size(width, (int) (width / 16.0f * 9))));
        }

        if (set.contains(SizeType.SIZE_2K_16_9)) {
            int width = minW[1];
            sizeTypes.add(new SizeTypeSize(SizeType.SIZE_2K_16_9, new Size(width, (int) (width / 16.0f * 9))));
        }

        if (set.contains(SizeType.SIZE_1080P_16_9)) {
            // For one specific device model string, a fixed size replaces the derived one, picked
            // by is2P2R: 1728x972 or 1536x864, both exact 16:9.
            if ("STK-AL00".equals(VipManager.getDeviceModel())) {
                if (is2P2R) {
                    sizeTypes.add(new SizeTypeSize(SizeType.SIZE_1080P_16_9, new Size(1728, 972)));
                } else {
                    sizeTypes.add(new SizeTypeSize(SizeType.SIZE_1080P_16_9, new Size(1536, 864)));
                }
            } else {
                int width = minW[2];
                sizeTypes.add(new SizeTypeSize(SizeType.SIZE_1080P_16_9, new Size(width, (int) (width / 16.0f * 9))));
            }
        } else if (videoQualities.contains(VideoQuality.QUALITY_1080P)) {
            if ("STK-AL00".equals(VipManager.getDeviceModel())) {
                if (is2P2R) {
                    sizeTypes.add(new SizeTypeSize(SizeType.SIZE_1080P_16_9, new Size(1728, 972)));
                } else {
                    sizeTypes.add(new SizeTypeSize(SizeType.SIZE_1080P_16_9, new Size(1536, 864)));
                }
            } else {
                sizeTypes.add(new SizeTypeSize(SizeType.SIZE_1080P_16_9, new Size(1920, 1080)));
                LogUtils.logVerbose("TAG", "getSizeTypes_235:不支持1080P 强制添加一组 ");
            }
        }

        if (set.contains(SizeType.SIZE_720P_16_9)) {
            int width = minW[3];
            sizeTypes.add(new SizeTypeSize(SizeType.SIZE_720P_16_9, new Size(width, (int) (width / 16.0f * 9))));
            // Returning early skips the 720P fallback; that fallback applies only when no input
            // reached the 720P tier.
            return sizeTypes;
        }

        if (videoQualities.contains(VideoQuality.QUALITY_720P)) {
            sizeTypes.add(new SizeTypeSize(SizeType.SIZE_720P_16_9, new Size(1280, 720)));
            LogUtils.logVerbose("TAG", "getSizeTypes_235:不支持720P 强制添加一组 ");
        }
        return sizeTypes;
    }

    // one size per quality tier; requested tiers missing from the list get a default size
    public static List<SizeTypeSize> getSizeTypesFor3x4(List<Size> videoEncodingSizes, List<VideoQuality> videoQualities) {
        // Works like getSizeTypesForAny with the 3_4 thresholds on the long side, but has no 4K
        // tier, hence the capacity of 3. 2K still needs getSupport2K and a non-zero VIP level, and
        // a size in the 2K range that fails them falls through to the 1080P check, whose range it
        // does not match.
        List<SizeTypeSize> sizeTypes = new ArrayList<>(3);

        Set<SizeType> set = new HashSet<>(3);

        for (Size size : videoEncodingSizes) {
            int maxSide = Math.max(size.getWidth(), size.getHeight());

            if (maxSide <= SizeType.SIZE_2K_3_4.max && maxSide > SizeType.SIZE_1080P_3_4.max) {
                SizeType sizeType = SizeType.SIZE_2K_3_4;
                if (!set.contains(sizeType)) {
                    boolean add2K;
                    if (Export4KHelper.getInstance().getSupport2K()) {
                        add2K = true;
                    } else {
                        add2K = false;
                    }
                    if (add2K && VipManager.getInstance().getVipLevel() != 0) {
                        set.remove(sizeType);
                        sizeTypes.add(new SizeTypeSize(sizeType, size));
                        set.add(sizeType);
                        continue;
                    }
                }
            }
            SizeType sizeType = SizeType.SIZE_1080P_3_4;
            // A 1080P or 720P entry keeps the input size unchanged, first match per tier.
            if (maxSide <= sizeType.max && maxSide > SizeType.SIZE_720P_3_4.max && !set.contains(sizeType)) {
                sizeTypes.add(new SizeTypeSize(sizeType, size));
                set.add(sizeType);
                continue;
            }
            sizeType = SizeType.SIZE_720P_3_4;
            // As elsewhere, the 720P range reaches down to SIZE_480P_3_4.max inclusive.
            if (maxSide <= sizeType.max && maxSide >= SizeType.SIZE_480P_3_4.max && !set.contains(sizeType)) {
                sizeTypes.add(new SizeTypeSize(sizeType, size));
                set.add(sizeType);
            }
        }
        // The fallbacks 1440x1080 and 960x720 are both exact 4:3, since 1440 / 1080 = 960 / 720 =
        // 4 / 3.
        if (!set.contains(SizeType.SIZE_1080P_3_4) && videoQualities.contains(VideoQuality.QUALITY_1080P)) {  // 不支持的
            sizeTypes.add(new SizeTypeSize(SizeType.SIZE_1080P_3_4, new Size(1440, 1080)));
            LogUtils.logVerbose("TAG", "getSizeTypes_4_3:不支持1800P 强制添加一组 ");
        }
        if (!set.contains(SizeType.SIZE_720P_3_4) && videoQualities.contains(VideoQuality.QUALITY_720P)) { // 不支持的
            sizeTypes.add(new SizeTypeSize(SizeType.SIZE_720P_3_4, new Size(960, 720)));
            LogUtils.logVerbose("TAG", "getSizeTypes_4_3:不支持720P 强制添加一组 ");
        }
        return sizeTypes;
    }

    // one size per quality tier; requested tiers missing from the list get a default size
    public static List<SizeTypeSize> getSizeTypesFor4x3(List<Size> videoEncodingSizes, List<VideoQuality> videoQualities, boolean is2P2R) {
        // Same scan as getSizeTypesFor16x9, keyed on the short side with the 4_3 thresholds and
        // the same gates, including is2P2R blocking 4K.
        List<SizeTypeSize> sizeTypes = new ArrayList<>(4);

        Set<SizeType> set = new HashSet<>(4);
        // Slots 0 to 3 hold the smallest short side seen for 4K, 2K, 1080P and 720P.
        int[] minW = new int[]{Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE};

        for (Size size : videoEncodingSizes) {
            int minSide = Math.min(size.getWidth(), size.getHeight());
            if (minSide >= SizeType.SIZE_4K_4_3.max && Export4KHelper.getInstance().getSupport4K()) {
                boolean add4K;
                if (videoQualities.contains(VideoQuality.QUALITY_4K)) {
                    add4K = true;
                } else if (Export4KHelper.getInstance().getSupport4K()) {
                    add4K = true;
                } else {
                    add4K = false;
                }
                if (!add4K || VipManager.getInstance().getVipLevel() == 0 || is2P2R) {
                    continue;
                }
                if (minW[0] > minSide) {
                    minW[0] = minSide;
                }
                set.add(SizeType.SIZE_4K_4_3);
                continue;
            }
            if (minSide < SizeType.SIZE_4K_4_3.max
                    && minSide >= SizeType.SIZE_2K_4_3.max
                    && Export4KHelper.getInstance().getSupport2K()
                    && VipManager.getInstance().getVipLevel() != 0
            ) {
                if (minW[1] > minSide) {
                    minW[1] = minSide;
                }
                set.add(SizeType.SIZE_2K_4_3);
                continue;
            }
            if (minSide >= SizeType.SIZE_1080P_4_3.max
                    && minSide < SizeType.SIZE_2K_4_3.max
            ) {
                if (minW[2] > minSide) {
                    minW[2] = minSide;
                }
                set.add(SizeType.SIZE_1080P_4_3);
                continue;
            }
            if (minSide >= SizeType.SIZE_720P_4_3.max
                    && minSide < SizeType.SIZE_1080P_4_3.max
            ) {
                if (minW[3] > minSide) {
                    minW[3] = minSide;
                }
                set.add(SizeType.SIZE_720P_4_3);
            }
        }

        if (set.contains(SizeType.SIZE_4K_4_3)) {
            int width = minW[0];
            // Height is width * 3 / 4 truncated; for example, a stored 1440 gives (int)(1440 / 4f
            // * 3) = 1080, so the entry is Size(1440, 1080).
            sizeTypes.add(new SizeTypeSize(SizeType.SIZE_4K_4_3, new Size(width, (int) (width / 4.0f * 3))));
        }

        if (set.contains(SizeType.SIZE_2K_4_3)) {
            int width = minW[1];
            sizeTypes.add(new SizeTypeSize(SizeType.SIZE_2K_4_3, new Size(width, (int) (width / 4.0f * 3))));
        }

        if (set.contains(SizeType.SIZE_1080P_4_3)) {
            // For the same special device model, a found 1080P tier is replaced by 1728x1296 when
            // is2P2R is true, otherwise 1536x1152.
            if ("STK-AL00".equals(VipManager.getDeviceModel())) {
                if (is2P2R) {
                    sizeTypes.add(new SizeTypeSize(SizeType.SIZE_1080P_4_3, new Size(1728, 1296)));
                } else {
                    sizeTypes.add(new SizeTypeSize(SizeType.SIZE_1080P_4_3, new Size(1536, 1152)));
                }
            } else {
                int width = minW[2];
                sizeTypes.add(new SizeTypeSize(SizeType.SIZE_1080P_4_3, new Size(width, (int) (width / 4.0f * 3))));
            }

        } else if (videoQualities.contains(VideoQuality.QUALITY_1080P)) {
            // In the fallback path that device gets 1080x810 when is2P2R is true, unlike the
            // 1728x1296 used when the tier was found, and 1536x1152 otherwise. Every other device
            // gets 1440x1080.
            if ("STK-AL00".equals(VipManager.getDeviceModel())) {
                if (is2P2R) {
                    sizeTypes.add(new SizeTypeSize(SizeType.SIZE_1080P_4_3, new Size(1080, 810)));
                } else {
                    sizeTypes.add(new SizeTypeSize(SizeType.SIZE_1080P_4_3, new Size(1536, 1152)));
                }
            } else {
                sizeTypes.add(new SizeTypeSize(SizeType.SIZE_1080P_4_3, new Size(1440, 1080)));
                LogUtils.logVerbose("TAG", "getSizeTypes_4_3:不支持1080P 强制添加一组 ");
            }
        }

        if (set.contains(SizeType.SIZE_720P_4_3)) {
            int width = minW[3];
            sizeTypes.add(new SizeTypeSize(SizeType.SIZE_720P_4_3, new Size(width, (int) (width / 4.0f * 3))));
            // The early return skips the 960x720 fallback, which is only for a requested 720P tier
            // that no input reached.
            return sizeTypes;
        }

        if (videoQualities.contains(VideoQuality.QUALITY_720P)) {
            sizeTypes.add(new SizeTypeSize(SizeType.SIZE_720P_4_3, new Size(960, 720)));
            LogUtils.logVerbose("TAG", "getSizeTypes_4_3:不支持720P 强制添加一组 ");
        }

        return sizeTypes;
    }

    // one size per quality tier; requested tiers missing from the list get a default size
    public static List<SizeTypeSize> getSizeTypesFor2x3(List<Size> videoEncodingSizes, List<VideoQuality> videoQualities) {
        // Reuses the 3_4 long-side thresholds to decide among the 2_3 tiers. Every emitted entry
        // is a square built from the input's short side, so a 1620x1080 input in the 1080P range
        // yields Size(1080, 1080), not the input size.
        List<SizeTypeSize> sizeTypes = new ArrayList<>(4);

        Set<SizeType> set = new HashSet<>(4);

        for (Size size : videoEncodingSizes) {
            int maxSide = Math.max(size.getWidth(), size.getHeight());
            int minSide = Math.min(size.getWidth(), size.getHeight());

            // The 2K_2_3 tier is taken only when the range is hit, the tier is still empty, 2K is
            // supported and the VIP level is non-zero.
            if (maxSide <= SizeType.SIZE_2K_3_4.max && maxSide > SizeType.SIZE_1080P_3_4.max) {
                SizeType sizeType = SizeType.SIZE_2K_2_3;
                if (!set.contains(sizeType)) {
                    boolean add2K;
                    if (Export4KHelper.getInstance().getSupport2K()) {
                        add2K = true;
                    } else {
                        add2K = false;
                    }
                    if (add2K && VipManager.getInstance().getVipLevel() != 0) {
                        sizeTypes.add(new SizeTypeSize(sizeType, new Size(minSide, minSide)));
                        set.add(sizeType);
                        continue;
                    }
                }
            }
            // sizeType first supplies the 3_4 bound and is then switched to the 2_3 tier that is
            // checked, recorded and emitted.
            SizeType sizeType = SizeType.SIZE_1080P_3_4;
            if (maxSide <= sizeType.max && maxSide > SizeType.SIZE_720P_3_4.max) {
                sizeType = SizeType.SIZE_1080P_2_3;
                if (!set.contains(sizeType)) {
                    sizeTypes.add(new SizeTypeSize(sizeType, new Size(minSide, minSide)));
                    set.add(sizeType);
                    continue;
                }
            }
            sizeType = SizeType.SIZE_720P_3_4;
            if (maxSide <= sizeType.max && maxSide >= SizeType.SIZE_480P_3_4.max) {
                sizeType = SizeType.SIZE_720P_2_3;
                if (!set.contains(sizeType)) {
                    sizeTypes.add(new SizeTypeSize(sizeType, new Size(minSide, minSide)));
                    set.add(sizeType);
                }
            }
        }
        // Unlike the scanned entries, the fallbacks 1620x1080 and 1080x720 are not square; both
        // are exact 3:2.
        if (!set.contains(SizeType.SIZE_1080P_2_3) && videoQualities.contains(VideoQuality.QUALITY_1080P)) {  // 不支持的
            sizeTypes.add(new SizeTypeSize(SizeType.SIZE_1080P_2_3, new Size(1620, 1080)));
            LogUtils.logVerbose("TAG", "getSizeTypes_3_2:不支持1080P 强制添加一组 ");
        }
        if (!set.contains(SizeType.SIZE_720P_2_3) && videoQualities.contains(VideoQuality.QUALITY_720P)) { // 不支持的
            sizeTypes.add(new SizeTypeSize(SizeType.SIZE_720P_2_3, new Size(1080, 720)));
            LogUtils.logVerbose("TAG", "getSizeTypes_3_2:不支持720P 强制添加一组 ");
        }
        return sizeTypes;
    }

    // one size per quality tier; requested tiers missing from the list get a default size
    public static List<SizeTypeSize> getSizeTypesFor3x2(List<Size> videoEncodingSizes, List<VideoQuality> videoQualities, boolean is2P2R) {
        // Same short-side, smallest-per-tier scan as getSizeTypesFor16x9 with the 3_2 thresholds
        // and the same gates; entries come out in the order 4K, 2K, 1080P, 720P.
        List<SizeTypeSize> supportedSizeTypes = new ArrayList<>(4);

        Set<SizeType> set = new HashSet<>(4);
        int[] minW = new int[]{Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE};

        for (Size size : videoEncodingSizes) {
            int minSide = Math.min(size.getWidth(), size.getHeight());
            if (minSide >= SizeType.SIZE_4K_3_2.max && Export4KHelper.getInstance().getSupport4K()) {
                boolean add4K;
                if (videoQualities.contains(VideoQuality.QUALITY_4K)) {
                    add4K = true;
                } else if (Export4KHelper.getInstance().getSupport4K()) {
                    add4K = true;
                } else {
                    add4K = false;
                }
                if (!add4K || VipManager.getInstance().getVipLevel() == 0 || is2P2R) {
                    continue;
                }
                if (minW[0] > minSide) {
                    minW[0] = minSide;
                }
                set.add(SizeType.SIZE_4K_3_2);
                continue;
            }
            if (minSide < SizeType.SIZE_4K_3_2.max
                    && minSide >= SizeType.SIZE_2K_3_2.max
                    && Export4KHelper.getInstance().getSupport2K()
                    && VipManager.getInstance().getVipLevel() != 0
            ) {
                if (minW[1] > minSide) {
                    minW[1] = minSide;
                }
                set.add(SizeType.SIZE_2K_3_2);
                continue;
            }
            if (minSide >= SizeType.SIZE_1080P_3_2.max
                    && minSide < SizeType.SIZE_2K_3_2.max
            ) {
                if (minW[2] > minSide) {
                    minW[2] = minSide;
                }
                set.add(SizeType.SIZE_1080P_3_2);
                continue;
            }
            if (minSide >= SizeType.SIZE_720P_3_2.max
                    && minSide < SizeType.SIZE_1080P_3_2.max
            ) {
                if (minW[3] > minSide) {
                    minW[3] = minSide;
                }
                set.add(SizeType.SIZE_720P_3_2);
            }
        }

        if (set.contains(SizeType.SIZE_4K_3_2)) {
            int width = minW[0];
            // Height is width * 2 / 3 truncated; for example, a stored 1620 gives (int)(1620 / 3f
            // * 2) = 1080, so the entry is Size(1620, 1080).
            supportedSizeTypes.add(new SizeTypeSize(SizeType.SIZE_4K_3_2, new Size(width, (int) (width / 3f * 2))));
        }

        if (set.contains(SizeType.SIZE_2K_3_2)) {
            int width = minW[1];
            supportedSizeTypes.add(new SizeTypeSize(SizeType.SIZE_2K_3_2, new Size(width, (int) (width / 3f * 2))));
        }

        if (set.contains(SizeType.SIZE_1080P_3_2)) {
            // The device override applies only when the 1080P tier was found: 1728x1152 with
            // is2P2R, else 1536x1024.
            if ("STK-AL00".equals(VipManager.getDeviceModel())) {
                if (is2P2R) {
                    supportedSizeTypes.add(new SizeTypeSize(SizeType.SIZE_1080P_3_2, new Size(1728, 1152)));
                } else {
                    supportedSizeTypes.add(new SizeTypeSize(SizeType.SIZE_1080P_3_2, new Size(1536, 1024)));
                }
            } else {
                int width = minW[2];
                supportedSizeTypes.add(new SizeTypeSize(SizeType.SIZE_1080P_3_2, new Size(width, (int) (width / 3f * 2))));
            }
        } else if (videoQualities.contains(VideoQuality.QUALITY_1080P)) {
            // The 1080P fallback here has no device override; every device gets 1620x1080.
            supportedSizeTypes.add(new SizeTypeSize(SizeType.SIZE_1080P_3_2, new Size(1620, 1080)));
            LogUtils.logVerbose("TAG", "getSizeTypes_235:不支持1080P 强制添加一组 ");
        }

        if (set.contains(SizeType.SIZE_720P_3_2)) {
            int width = minW[3];
            supportedSizeTypes.add(new SizeTypeSize(SizeType.SIZE_720P_3_2, new Size(width, (int) (width / 3f * 2))));
            // Returning early skips the 1080x720 fallback, which applies only when no input
            // reached the 720P tier.
            return supportedSizeTypes;
        }

        if (videoQualities.contains(VideoQuality.QUALITY_720P)) {
            supportedSizeTypes.add(new SizeTypeSize(SizeType.SIZE_720P_3_2, new Size(1080, 720)));
            LogUtils.logVerbose("TAG", "getSizeTypes_235:不支持720P 强制添加一组 ");
        }

        return supportedSizeTypes;
    }

    // one size per quality tier; requested tiers missing from the list get a default size
    public static List<SizeTypeSize> getSizeTypesFor1x1(List<Size> videoEncodingSizes, List<VideoQuality> videoQualities) {
        // Mirrors getSizeTypesFor2x3 with the 1_1 tiers: the 3_4 long-side thresholds pick the
        // tier, and each entry is a square of the short side. A 1440x1080 input in the 1080P range
        // therefore yields Size(1080, 1080).
        List<SizeTypeSize> sizeTypes = new ArrayList<>(4);

        Set<SizeType> set = new HashSet<>(4);

        for (Size size : videoEncodingSizes) {
            int maxSide = Math.max(size.getWidth(), size.getHeight());
            int minSide = Math.min(size.getWidth(), size.getHeight());

            if (maxSide <= SizeType.SIZE_2K_3_4.max && maxSide > SizeType.SIZE_1080P_3_4.max) {
                SizeType sizeType = SizeType.SIZE_2K_1_1;
                if (!set.contains(sizeType)) {
                    boolean add2K;
                    if (Export4KHelper.getInstance().getSupport2K()) {
                        add2K = true;
                    } else {
                        add2K = false;
                    }
                    if (add2K && VipManager.getInstance().getVipLevel() != 0) {
                        sizeTypes.add(new SizeTypeSize(sizeType, new Size(minSide, minSide)));
                        set.add(sizeType);
                        continue;
                    }
                }
            }
            // The 3_4 bound is read first, then sizeType is replaced by the 1_1 tier that is
            // recorded and emitted.
            SizeType sizeType = SizeType.SIZE_1080P_3_4;
            if (maxSide <= sizeType.max && maxSide > SizeType.SIZE_720P_3_4.max) {
                sizeType = SizeType.SIZE_1080P_1_1;
                if (!set.contains(sizeType)) {
                    sizeTypes.add(new SizeTypeSize(sizeType, new Size(minSide, minSide)));
                    set.add(sizeType);
                    continue;
                }
            }
            sizeType = SizeType.SIZE_720P_3_4;
            if (maxSide <= sizeType.max && maxSide >= SizeType.SIZE_480P_3_4.max) {
                sizeType = SizeType.SIZE_720P_1_1;
                if (!set.contains(sizeType)) {
                    sizeTypes.add(new SizeTypeSize(sizeType, new Size(minSide, minSide)));
                    set.add(sizeType);
                }
            }
        }
        // The fallbacks are the squares 1080x1080 and 720x720, added only for requested qualities
        // whose tier no input filled.
        if (!set.contains(SizeType.SIZE_1080P_1_1) && videoQualities.contains(VideoQuality.QUALITY_1080P)) {  // 不支持的
            sizeTypes.add(new SizeTypeSize(SizeType.SIZE_1080P_1_1, new Size(1080, 1080)));
            LogUtils.logVerbose("TAG", "getSizeTypes_1_1:不支持1080P 强制添加一组 ");
        }
        if (!set.contains(SizeType.SIZE_720P_1_1) && videoQualities.contains(VideoQuality.QUALITY_720P)) { // 不支持的
            sizeTypes.add(new SizeTypeSize(SizeType.SIZE_720P_1_1, new Size(720, 720)));
            LogUtils.logVerbose("TAG", "getSizeTypes_1_1:不支持720P 强制添加一组 ");
        }
        return sizeTypes;
    }

    // one size per quality tier; requested tiers missing from the list get a default size
    public static List<SizeTypeSize> getSizeTypesFor235(List<Size> videoEncodingSizes, List<VideoQuality> videoQualities, boolean is2P2R) {
        // Unlike the other accumulating builders, this one keys on the long side. minW therefore
        // stores the smallest long side per tier, which is then used as the width.
        List<SizeTypeSize> supportedSizeTypes = new ArrayList<>(4);

        Set<SizeType> set = new HashSet<>(4);
        int[] minW = new int[]{Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE};

        for (Size size : videoEncodingSizes) {
            int maxSide = Math.max(size.getWidth(), size.getHeight());
            // The 4K range is open above: any long side at or over SIZE_4K_235.max qualifies once
            // 4K is supported. A size that fails the VIP or is2P2R gate is skipped.
            if (maxSide >= SizeType.SIZE_4K_235.max && Export4KHelper.getInstance().getSupport4K()) {
                boolean add4K;
                if (videoQualities.contains(VideoQuality.QUALITY_4K)) {
                    add4K = true;
                } else if (Export4KHelper.getInstance().getSupport4K()) {
                    add4K = true;
                } else {
                    add4K = false;
                }
                if (!add4K || VipManager.getInstance().getVipLevel() == 0 || is2P2R) {
                    continue;
                }
                if (minW[0] > maxSide) {
                    minW[0] = maxSide;
                }
                set.add(SizeType.SIZE_4K_235);
                continue;
            }
            if (maxSide < SizeType.SIZE_4K_235.max
                    && maxSide >= SizeType.SIZE_2K_235.max
                    && Export4KHelper.getInstance().getSupport2K()
                    && VipManager.getInstance().getVipLevel() != 0
            ) {
                if (minW[1] > maxSide) {
                    minW[1] = maxSide;
                }
                set.add(SizeType.SIZE_2K_235);
                continue;
            }
            if (maxSide < SizeType.SIZE_2K_235.max
                    && maxSide >= SizeType.SIZE_1080P_235.max
            ) {
                if (minW[2] > maxSide) {
                    minW[2] = maxSide;
                }
                set.add(SizeType.SIZE_1080P_235);
                continue;
            }
            // Here the 720P lower bound is inclusive, like the bounds used in the other
            // methods.
            if (maxSide < SizeType.SIZE_1080P_235.max
                    && maxSide >= SizeType.SIZE_720P_235.max
            ) {
                if (minW[3] > maxSide) {
                    minW[3] = maxSide;
                }
                set.add(SizeType.SIZE_720P_235);
            }
        }

        if (set.contains(SizeType.SIZE_4K_235)) {
            int width = minW[0];
            // Height is width / 2.35 truncated; for example, a stored 1920 gives (int)(1920 /
            // 2.35f) = (int)817.02 = 817, the same shape as the 1920x817 fallback.
            supportedSizeTypes.add(new SizeTypeSize(SizeType.SIZE_4K_235, new Size(width, (int) (width / 2.35f))));
        }

        if (set.contains(SizeType.SIZE_2K_235)) {
            int width = minW[1];
            supportedSizeTypes.add(new SizeTypeSize(SizeType.SIZE_2K_235, new Size(width, (int) (width / 2.35f))));
        }

        if (set.contains(SizeType.SIZE_1080P_235)) {
            int width = minW[2];
            supportedSizeTypes.add(new SizeTypeSize(SizeType.SIZE_1080P_235, new Size(width, (int) (width / 2.35f))));
        } else if (videoQualities.contains(VideoQuality.QUALITY_1080P)) {
            // The 1080P fallback has no device override here; it is used only when 1080P was
            // requested and no input fell in that tier.
            supportedSizeTypes.add(new SizeTypeSize(SizeType.SIZE_1080P_235, new Size(1920, 817)));
            LogUtils.logVerbose("TAG", "getSizeTypes_235:不支持1080P 强制添加一组 ");
        }

        if (set.contains(SizeType.SIZE_720P_235)) {
            int width = minW[3];
            supportedSizeTypes.add(new SizeTypeSize(SizeType.SIZE_720P_235, new Size(width, (int) (width / 2.35f))));
            // The early return skips the 1280x540 fallback, which applies only when no input
            // reached the 720P tier.
            return supportedSizeTypes;
        }

        if (videoQualities.contains(VideoQuality.QUALITY_720P)) {
            supportedSizeTypes.add(new SizeTypeSize(SizeType.SIZE_720P_235, new Size(1280, 540)));
            LogUtils.logVerbose("TAG", "getSizeTypes_235:不支持720P 强制添加一组 ");
        }

        return supportedSizeTypes;
    }

    /**
     * Uses the long side with the 16_9 thresholds, whereas getSizeTypesFor16x9 buckets by the
     * short side. The same size can therefore be classified into different tiers by the two
     * methods. Values above SIZE_2K_16_9.max give 4K with no upper limit, and values at or below
     * SIZE_720P_16_9.max give 720P.
     */
    public static SizeType classify16x9(Size size) {
        int max = Math.max(size.getWidth(), size.getHeight());
        if (max > SizeType.SIZE_2K_16_9.max) {
            return SizeType.SIZE_4K_16_9;
        } else if (max > SizeType.SIZE_1080P_16_9.max) {
            return SizeType.SIZE_2K_16_9;
        } else if (max > SizeType.SIZE_720P_16_9.max) {
            return SizeType.SIZE_1080P_16_9;
        } else {
            return SizeType.SIZE_720P_16_9;
        }
    }

    /**
     * Compares the long side against the 1_1 thresholds, while getSizeTypesFor1x1 buckets with the
     * 3_4 thresholds. Each bound belongs to the lower tier, as in classifyAny.
     */
    public static SizeType classify1x1(Size size) {
        int max = Math.max(size.getWidth(), size.getHeight());
        if (max > SizeType.SIZE_2K_1_1.max) {
            return SizeType.SIZE_4K_1_1;
        } else if (max > SizeType.SIZE_1080P_1_1.max) {
            return SizeType.SIZE_2K_1_1;
        } else if (max > SizeType.SIZE_720P_1_1.max) {
            return SizeType.SIZE_1080P_1_1;
        } else {
            return SizeType.SIZE_720P_1_1;
        }
    }

    /**
     * Long-side bucketing against the 3_2 thresholds, while getSizeTypesFor3x2 compares the short
     * side. Equality with a tier's max keeps the lower tier.
     */
    public static SizeType classify3x2(Size size) {
        int max = Math.max(size.getWidth(), size.getHeight());
        if (max > SizeType.SIZE_2K_3_2.max) {
            return SizeType.SIZE_4K_3_2;
        } else if (max > SizeType.SIZE_1080P_3_2.max) {
            return SizeType.SIZE_2K_3_2;
        } else if (max > SizeType.SIZE_720P_3_2.max) {
            return SizeType.SIZE_1080P_3_2;
        } else {
            return SizeType.SIZE_720P_3_2;
        }
    }

    /**
     * Long-side bucketing against the 4_3 thresholds, while getSizeTypesFor4x3 uses the short
     * side. Anything at or below SIZE_720P_4_3.max is 720P.
     */
    public static SizeType classify4x3(Size size) {
        int max = Math.max(size.getWidth(), size.getHeight());
        if (max > SizeType.SIZE_2K_4_3.max) {
            return SizeType.SIZE_4K_4_3;
        } else if (max > SizeType.SIZE_1080P_4_3.max) {
            return SizeType.SIZE_2K_4_3;
        } else if (max > SizeType.SIZE_720P_4_3.max) {
            return SizeType.SIZE_1080P_4_3;
        } else {
            return SizeType.SIZE_720P_4_3;
        }
    }

    /**
     * Long-side bucketing against the 3_4 thresholds, the same side and thresholds
     * getSizeTypesFor3x4 uses. This one can return 4K_3_4, which the builder never produces.
     */
    public static SizeType classify3x4(Size size) {
        int max = Math.max(size.getWidth(), size.getHeight());
        if (max > SizeType.SIZE_2K_3_4.max) {
            return SizeType.SIZE_4K_3_4;
        } else if (max > SizeType.SIZE_1080P_3_4.max) {
            return SizeType.SIZE_2K_3_4;
        } else if (max > SizeType.SIZE_720P_3_4.max) {
            return SizeType.SIZE_1080P_3_4;
        } else {
            return SizeType.SIZE_720P_3_4;
        }
    }

    /**
     * Long-side bucketing against the 2_3 thresholds, while getSizeTypesFor2x3 picks its tiers
     * with the 3_4 thresholds.
     */
    public static SizeType classify2x3(Size size) {
        int max = Math.max(size.getWidth(), size.getHeight());
        if (max > SizeType.SIZE_2K_2_3.max) {
            return SizeType.SIZE_4K_2_3;
        } else if (max > SizeType.SIZE_1080P_2_3.max) {
            return SizeType.SIZE_2K_2_3;
        } else if (max > SizeType.SIZE_720P_2_3.max) {
            return SizeType.SIZE_1080P_2_3;
        } else {
            return SizeType.SIZE_720P_2_3;
        }
    }

    /**
     * Long-side bucketing against the 235 thresholds, the same side getSizeTypesFor235 uses. The
     * builder uses inclusive lower bounds, so a long side exactly equal to a tier's max can land
     * one tier higher in the builder than here.
     */
    public static SizeType classify235(Size size) {
        int max = Math.max(size.getWidth(), size.getHeight());
        if (max > SizeType.SIZE_2K_235.max) {
            return SizeType.SIZE_4K_235;
        } else if (max > SizeType.SIZE_1080P_235.max) {
            return SizeType.SIZE_2K_235;
        } else if (max > SizeType.SIZE_720P_235.max) {
            return SizeType.SIZE_1080P_235;
        } else {
            return SizeType.SIZE_720P_235;
        }
    }

    /**
     * Sorts the given list in place, so it must be modifiable. The arguments to Integer.compare
     * are reversed, which puts the largest SizeType.max first. Collections.sort is stable, so
     * entries whose tiers share the same max keep their relative order, such as a fallback
     * appended after scanned entries.
     */
    public static void sortBySizeTypeDescending(List<SizeTypeSize> list) {
        Collections.sort(list, new Comparator<SizeTypeSize>() {
            @Override
            public int compare(SizeTypeSize thiz, SizeTypeSize that) {
                return Integer.compare(that.getSizeType().max, thiz.getSizeType().max);
            }
        });
    }
}
