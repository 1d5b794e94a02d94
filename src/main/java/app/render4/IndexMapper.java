/*
 * Maps an index to a one-based number. Inputs 0 through 25 map to themselves plus one. Inputs 26
 * to 30 are named special cases that are reported through ErrorReporter as not found in Android,
 * and any other value is reported as unknown. Every special or unmatched input falls back to 1, so
 * the method never throws and always returns a value between 1 and 26.
 */
package app.render4;

import common.ErrorReporter;

public class IndexMapper {

    //0-25
    public static int toOneBasedIndex(int oldIndex) {
        // Each of these checks returns oldIndex + 1; for example, 0 gives 1 and 25 gives 26.
        if (oldIndex == 0) {
            return 1;
        }
        if (oldIndex == 1) {
            return 2;
        }
        if (oldIndex == 2) {
            return 3;
        }
        if (oldIndex == 3) {
            return 4;
        }
        if (oldIndex == 4) {
            return 5;
        }
        if (oldIndex == 5) {
            return 6;
        }
        if (oldIndex == 6) {
            return 7;
        }
        if (oldIndex == 7) {
            return 8;
        }
        if (oldIndex == 8) {
            return 9;
        }
        if (oldIndex == 9) {
            return 10;
        }
        if (oldIndex == 10) {
            return 11;
        }
        if (oldIndex == 11) {
            return 12;
        }
        if (oldIndex == 12) {
            return 13;
        }
        if (oldIndex == 13) {
            return 14;
        }
        if (oldIndex == 14) {
            return 15;
        }
        if (oldIndex == 15) {
            return 16;
        }
        if (oldIndex == 16) {
            return 17;
        }
        if (oldIndex == 17) {
            return 18;
        }
        if (oldIndex == 18) {
            return 19;
        }
        if (oldIndex == 19) {
            return 20;
        }
        if (oldIndex == 20) {
            return 21;
        }
        if (oldIndex == 21) {
            return 22;
        }
        if (oldIndex == 22) {
            return 23;
        }
        if (oldIndex == 23) {
            return 24;
        }
        if (oldIndex == 24) {
            return 25;
        }
        if (oldIndex == 25) {
            return 26;
        }

        // 特殊组的映射
        if (oldIndex == 26) {
            // Special inputs 26 to 30 each log their own name and fall back to 1, the same result
            // that input 0 gives.
            ErrorReporter.log("[Count] not found in android");
            return 1;
        }
        if (oldIndex == 27) {
            ErrorReporter.log("[Mask] not found in android");
            return 1;
        }
        if (oldIndex == 28) {
            ErrorReporter.log("[InverseMask] not found in android");
            return 1;
        }
        if (oldIndex == 29) {
            ErrorReporter.log("[BrightnessMask] not found in android");
            return 1;
        }
        if (oldIndex == 30) {
            ErrorReporter.log("[InverseBrightnessMask] not found in android");
            return 1;
        }
        // Negative or larger values, such as -1 or 31, end up here; the value is logged and mapped
        // to 1.
        ErrorReporter.log(oldIndex + " not found ???");
        return 1;
    }
}
