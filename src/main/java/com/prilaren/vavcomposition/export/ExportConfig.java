/*
 * Holds the immutable settings of one export (destination, title and comment, duration, even video
 * size, frame rate, bit rates, key frame interval, audio flag) and validates them at construction.
 * The nested factory derives these from a quality level, an explicit size or a source clip's
 * metadata. A level picks a short-side limit, a long-side limit and a quality factor, and the
 * preview aspect ratio sets the other side. The size is then snapped to the first AVC encoder's
 * alignment, and the bit rate scales with pixels times frame rate. Every factory fixes the key
 * frame interval at 10 and the audio bit rate at 192000.
 */
package com.prilaren.vavcomposition.export;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.util.Log;
import android.util.Rational;

import java.io.File;

import app.render4.SimpleErrors;
import media.MediaMetadata;
import app.util.StateChecks;
import app.util3.MathUtils;

public final class ExportConfig {

    public final String destPath;
    public final boolean destPathIsUri;

    public final String outputTitle;
    public final String outputComment;

    /**
     * 输出视频时长
     */
    public final long durationUs;

    /**
     * 视频宽
     */
    public final int width;

    /**
     * 视频高
     */
    public final int height;

    /**
     * 视频帧率（fps）
     */
    public final float frameRate;

    /**
     * 视频码率（bps）
     */
    public final int bitRate;

    /**
     * Must be positive; every factory here passes 10.
     */
    public final int iFrameInterval;

    /**
     * 是否有音轨
     */
    public final boolean hasAudio;

    /**
     * 音轨码率
     */
    public final int audioBitRate;

    public ExportConfig(
            String destPath, boolean destPathIsUri,
            String outputTitle, String outputComment,
            long durationUs,
            int width, int height, float frameRate, int bitRate,
            int iFrameInterval,
            boolean hasAudio, int audioBitRate) {
        // All numeric settings must be positive and both sides even; any breach throws
        // IllegalArgumentException listing the values, before the destination is checked.
        if (durationUs <= 0 || width <= 0 || height <= 0 ||
                frameRate <= 0 || bitRate <= 0 || iFrameInterval <= 0 ||
                width % 2 != 0 || height % 2 != 0 || audioBitRate <= 0) {
            throw new IllegalArgumentException(
                    "ExportConfig() called with: destPath = [" + destPath +
                            "], durationUs = [" + durationUs +
                            "], width = [" + width +
                            "], height = [" + height +
                            "], frameRate = [" + frameRate +
                            "], bitRate = [" + bitRate +
                            "], iFrameInterval = [" + iFrameInterval +
                            "], hasAudio = [" + hasAudio +
                            "], aBitRate = [" + audioBitRate + "]");
        }
        // A plain file path must already exist, so callers create the file first; a URI
        // destination skips this check. On a missing file the path is reported and throw null
        // raises a NullPointerException.
        if (!destPathIsUri && !new File(destPath).exists()) {
            StateChecks.report("destPath->", destPath, " not exists.");
            throw null;
        }

        this.destPath = destPath;
        this.destPathIsUri = destPathIsUri;

        this.outputTitle = outputTitle;
        this.outputComment = outputComment;

        this.durationUs = durationUs;
        this.width = width;
        this.height = height;
        this.frameRate = frameRate;
        this.bitRate = bitRate;
        this.iFrameInterval = iFrameInterval;
        this.hasAudio = hasAudio;
        this.audioBitRate = audioBitRate;
    }

    /**
     * Bit rate in bps is factor times width times height times frames per second, e.g. 0.38 × 1280
     * × 720 × 30 = 10,506,240; the float to int cast clamps at Integer.MAX_VALUE rather than
     * wrapping.
     */
    public static int calcBitRate(float base, float FPS, int exportWidth, int exportHeight) {
        return (int) (base * exportWidth * exportHeight * FPS);
    }

    /**
     * Size levels run from 1 to 18: three consecutive levels (low, normal, high quality)
     * per resolution, from 360p up to 2160p.
     */
    public static final class ExportConfigFactory {

        /**
         * Ratio 1:1 separates landscape and square previews, where height takes the short side,
         * from portrait ones, where width takes it.
         */
        public static final Rational unitRatio = new Rational(1, 1);

        /**
         * First fits the short-side limit of the level and derives the other side from the ratio
         * (width / height); if that side passes the long-side limit, the long side is pinned
         * instead. Level 8 at 16:9 gives 720 high and round(720 × 1.778) = 1280 wide; at ratio 2.5
         * the width 1800 passes 1280, so the size becomes 1280 × 512. Returns {width, height}.
         */
        public static int[] calcExportSize(int sizeLevel, float previewRatio) {
            int[] size = new int[2];
            int shortSideLimit = shortSideForLevel(sizeLevel);
            if (MathUtils.FloatCompare.greaterOrEqual(previewRatio, unitRatio.floatValue())) {
                size[1] = shortSideLimit;
                size[0] = Math.round(shortSideLimit * previewRatio);
            } else {
                size[0] = shortSideLimit;
                size[1] = Math.round(shortSideLimit / previewRatio);
            }

            int longSideLimit = longSideForLevel(sizeLevel);
            if (size[0] > longSideLimit || size[1] > longSideLimit) {
                if (MathUtils.FloatCompare.greaterOrEqual(previewRatio, unitRatio.floatValue())) {
                    size[0] = longSideLimit;
                    size[1] = Math.round(longSideLimit / previewRatio);
                } else {
                    size[1] = longSideLimit;
                    size[0] = Math.round(longSideLimit * previewRatio);
                }
            }

            boolean capInfoFound = false;
            int codecCount = MediaCodecList.getCodecCount();
            // The loop stops at the first encoder listing AVC with non-null capabilities: the
            // break leaves the type loop, and capInfoFound ends this one.
            for (int i = 0; i < codecCount && !capInfoFound; i++) {
                MediaCodecInfo info = MediaCodecList.getCodecInfoAt(i);
                if (!info.isEncoder()) {
                    continue;
                }

                String[] types = info.getSupportedTypes();
                for (String s : types) {
                    if (MediaFormat.MIMETYPE_VIDEO_AVC.equals(s)) {
                        MediaCodecInfo.CodecCapabilities caps = info.getCapabilitiesForType(MediaFormat.MIMETYPE_VIDEO_AVC);
                        if (caps != null) {
                            MediaCodecInfo.VideoCapabilities vc = caps.getVideoCapabilities();

                            int wAlign = vc.getWidthAlignment();
                            int hAlignt = vc.getHeightAlignment();

                            // Float division followed by an int cast truncates, so each side
                            // rounds down to a multiple of the alignment: 1366 with alignment 16
                            // becomes 85 × 16 = 1360.
                            size[0] = (int) (size[0] * 1f / wAlign) * wAlign;
                            size[1] = (int) (size[1] * 1f / hAlignt) * hAlignt;

                            capInfoFound = true;
                            break;
                        }
                    }
                }
            }

            // Without encoder data, each side rounds to the nearest multiple of 8 instead, which
            // can round up: 1366 / 8 = 170.75 gives 171 × 8 = 1368.
            if (!capInfoFound) {
                Log.e("ExportConfig", "calcExportSize: no capability info found???");
                size[0] = Math.round(size[0] / 8f) * 8;
                size[1] = Math.round(size[1] / 8f) * 8;
            }

            return size;
        }

        /**
         * Size comes from the level and ratio, and bit rate from the same level's quality factor
         * applied to that size. An unknown level gives a 0 × 0 size and the bit rate helper's
         * error path; zero values then fail the constructor check if control reaches it.
         */
        public static ExportConfig createForLevel(
                int sizeLevel, float previewRatio,
                String destPath, boolean destPathIsUri,
                String outputTitle, String outputComment,
                long durationUs, float frameRate, boolean hasAudio
        ) {
            // size
            int[] size = calcExportSize(sizeLevel, previewRatio);
            // bit rate
            int vBitRate = calcBitRateForLevel(sizeLevel, frameRate, size[0], size[1]);
            // I frame interval
            int vIFrameInterval = 10;
            // audio bit rate
            int aBitRate = 192000;

            return new ExportConfig(
                    destPath, destPathIsUri,
                    outputTitle, outputComment,
                    durationUs,
                    size[0], size[1],
                    frameRate, vBitRate,
                    vIFrameInterval,
                    hasAudio, aBitRate
            );
        }

        /**
         * Keeps the caller's size, dropping one pixel from an odd side (1081 becomes 1080), and
         * uses a fixed factor of 0.1, e.g. 1920 × 1080 at 30 fps gives 6,220,800 bps. No encoder
         * alignment is applied on this path.
         */
        public static ExportConfig createForSize(
                int width, int height,
                String destPath, boolean destPathIsUri,
                String outputTitle, String outputComment,
                long durationUs, float frameRate, boolean hasAudio) {

            int vWidth = width % 2 == 0 ? width : width - 1;
            int vHeight = height % 2 == 0 ? height : height - 1;
            // bit rate
            int vBitRate = calcBaseBitRate(0.1f, frameRate, vWidth, vHeight);
            // I frame interval
            int vIFrameInterval = 10;
            // audio bit rate
            int aBitRate = 192000;

            return new ExportConfig(
                    destPath, destPathIsUri,
                    outputTitle, outputComment,
                    durationUs,
                    vWidth, vHeight,
                    frameRate, vBitRate,
                    vIFrameInterval,
                    hasAudio, aBitRate
            );
        }

        /**
         * Takes ratio, duration, frame rate (narrowed to float) and audio flag from the source
         * metadata; the level is the caller's.
         */
        public static ExportConfig createForSource(int sizeLevel, String destPath, boolean destPathIsUri, String outputTitle, String outputComment, MediaMetadata source) {
            return createForLevel(
                    sizeLevel,
                    source.aspectRatio(),
                    destPath, destPathIsUri,
                    outputTitle, outputComment,
                    source.durationUs, (float) source.frameRate,
                    source.hasAudio);
        }

        /**
         * Maps the source's shorter side to the middle level of the smallest tier that holds it,
         * e.g. a 1920 × 1080 clip has short side 1080 and gets level 11; anything above 1440 gets
         * level 17, the 2160 tier.
         */
        public static ExportConfig createAutoForSource(
                String destPath, boolean destPathIsUri,
                String outputTitle, String outputComment,
                MediaMetadata source) {
            int shortSide = Math.min(source.width, source.height);
            int sizeLevel;
            if (shortSide <= 360) {
                sizeLevel = 2;
            } else if (shortSide <= 480) {
                sizeLevel = 5;
            } else if (shortSide <= 720) {
                sizeLevel = 8;
            } else if (shortSide <= 1080) {
                sizeLevel = 11;
            } else if (shortSide <= 1440) {
                sizeLevel = 14;
            } else {
                sizeLevel = 17;
            }
            return createForSource(
                    sizeLevel,
                    destPath, destPathIsUri,
                    outputTitle, outputComment,
                    source
            );
        }

        public static int calcBaseBitRate(float base, float frameRate, int length0, int length1) {
            return calcBitRate(base, frameRate, length0, length1);
        }

        /**
         * Levels cycle through three quality factors: positions 1, 2 and 3 within each tier give
         * 0.25, 0.38 and 0.5. Any other level goes to SimpleErrors.throwMessage and returns 0,
         * which the constructor rejects as a bit rate.
         */
        public static int calcBitRateForLevel(int sizeLevel, float frameRate, int length0, int length1) {
            float quality;
            switch (sizeLevel) {
                case 1:
                case 4:
                case 7:
                case 10:
                case 13:
                case 16:
                    quality = 0.25f;
                    break;
                case 2:
                case 5:
                case 8:
                case 11:
                case 14:
                case 17:
                    quality = 0.38f;
                    break;
                case 3:
                case 6:
                case 9:
                case 12:
                case 15:
                case 18:
                    quality = 0.5f;
                    break;
                default:
                    SimpleErrors.throwMessage("Unknown???");
                    return 0;
            }

            return calcBitRate(quality, frameRate, length0, length1);
        }

        /**
         * Upper limit for the longer side per tier, from 640 for levels 1 to 3 up to 3840 for
         * levels 16 to 18; 0 for any other level.
         */
        public static int longSideForLevel(int level) {
            switch (level) {
                case 1:
                case 2:
                case 3:
                    return 640;
                case 4:
                case 5:
                case 6:
                    return 720;
                case 7:
                case 8:
                case 9:
                    return 1280;
                case 10:
                case 11:
                case 12:
                    return 1920;
                case 13:
                case 14:
                case 15:
                    return 2560;
                case 16:
                case 17:
                case 18:
                    return 3840;
            }
            return 0;
        }

        /**
         * Target for the shorter side per tier, 360 to 2160; 0 for levels outside 1 to 18, which
         * leads calcExportSize to a zero size.
         */
        public static int shortSideForLevel(int level) {
            switch (level) {
                case 1:
                case 2:
                case 3:
                    return 360;
                case 4:
                case 5:
                case 6:
                    return 480;
                case 7:
                case 8:
                case 9:
                    return 720;
                case 10:
                case 11:
                case 12:
                    return 1080;
                case 13:
                case 14:
                case 15:
                    return 1440;
                case 16:
                case 17:
                case 18:
                    return 2160;
            }
            return 0;
        }
    }

    /**
     * Lists the destination and encoding values only; title, comment and the URI flag are left
     * out.
     */
    @Override
    public String toString() {
        return "ExportConfig{" +
                "destPath='" + destPath + '\'' +
                ", durationUs=" + durationUs +
                ", vWidth=" + width +
                ", vHeight=" + height +
                ", vFrameRate=" + frameRate +
                ", vBitRate=" + bitRate +
                ", vIFrameInterval=" + iFrameInterval +
                ", hasAudio=" + hasAudio +
                ", aBitRate=" + audioBitRate +
                '}';
    }
}
