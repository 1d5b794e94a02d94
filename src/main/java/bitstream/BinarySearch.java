package bitstream;

import android.os.Build;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * Number, array and byte helpers shared by the media readers.
 */
public final class BinarySearch {

    /** The platform level the code runs on. */
    public static final int sdkInt = Build.VERSION.SDK_INT;

    public static final byte[] EMPTY_BYTE_ARRAY = new byte[0];

    private BinarySearch() {
    }

    /** Returns the reference, declared non-null for the compiler; no check is made. */
    @SuppressWarnings("NullAway")
    public static <T> T nonNull(T value) {
        return value;
    }

    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(value, max));
    }

    public static long constrainValue(long value, long min, long max) {
        return Math.max(min, Math.min(value, max));
    }

    public static int ceilDivide(int numerator, int denominator) {
        return (numerator + denominator - 1) / denominator;
    }

    /** value * multiplier / divisor, rounded down, without overflowing where the factors allow. */
    public static long scaleLargeValue(long value, long multiplier, long divisor) {
        if (divisor >= multiplier && (divisor % multiplier) == 0) {
            return value / (divisor / multiplier);
        } else if (divisor < multiplier && (multiplier % divisor) == 0) {
            return value * (multiplier / divisor);
        } else {
            return (long) (value * ((double) multiplier / divisor));
        }
    }

    /** Same as {@link #scaleLargeValue}, for a duration scaled by a ratio of two counts. */
    public static long scaleRatio(long value, long multiplier, long divisor) {
        return scaleLargeValue(value, multiplier, divisor);
    }

    public static long toUnsignedLong(int value) {
        return value & 0xFFFFFFFFL;
    }

    public static long toLong(int mostSignificantBits, int leastSignificantBits) {
        return (toUnsignedLong(mostSignificantBits) << 32) | toUnsignedLong(leastSignificantBits);
    }

    /** Decodes length bytes from offset as UTF-8. */
    public static String readString(byte[] bytes, int offset, int length) {
        return new String(bytes, offset, length, StandardCharsets.UTF_8);
    }

    public static String bytesToString(byte[] bytes) {
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /** Big-endian IEEE 754 float from the first four bytes. */
    public static float bytesToFloat(byte[] bytes) {
        return ByteBuffer.wrap(bytes).getFloat();
    }

    /** Big-endian int from the first four bytes. */
    public static int bytesToInt(byte[] bytes) {
        return ByteBuffer.wrap(bytes).getInt();
    }

    /** Lower-case hex, two digits a byte. */
    public static String bytesToHex(byte[] bytes) {
        StringBuilder result = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            result.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return result.toString();
    }
}
