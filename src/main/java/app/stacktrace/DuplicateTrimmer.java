package app.stacktrace;

import java.util.HashMap;
import java.util.Map;

public class DuplicateTrimmer implements Trimmer {
    public final int maxRepeats;

    /**
     * Creates a duplicate trimmer. For a given stack trace, there may be consecutive
     * blocks of such stack trace elements. This trimmer will permit up to <code>maxRepeats</code>
     * duplicate blocks. Any extra blocks are simply discarded.
     *
     * @param maxRepeats maximum value
     */
    public DuplicateTrimmer(int maxRepeats) {
        this.maxRepeats = maxRepeats;
    }

    /**
     * True when trace[start, end) is repeated right after itself as trace[end, 2*end-start). For
     * start 2 and end 5 it compares frames 2..4 with 5..7, so the trace needs at least 8 frames.
     */
    public static boolean isRepeatedSequence(StackTraceElement[] trace, int start, int end) {
        final int sequenceLength = end - start;

        if (end + sequenceLength > trace.length) {
            return false;
        }

        for (int i = 0; i < sequenceLength; ++i) {
            if (!trace[start + i].equals(trace[end + i])) {
                return false;
            }
        }
        return true;
    }

    /**
     * Keeps the first maxRepeats copies of each back-to-back repeated block. For A B A B A B with
     * maxRepeats 2 the result is A B A B. A maxRepeats of 1 or less keeps only the first copy.
     */
    public static StackTraceElement[] collapseRepeats(StackTraceElement[] trace, int maxRepeats) {
        final Map<StackTraceElement, Integer> tracker = new HashMap<>();
        final StackTraceElement[] trimmedTrace = new StackTraceElement[trace.length];

        int repeatCount = 1, trimmedIndex = 0;
        for (int i = 0; i < trace.length; ++i) {
            Integer matchingIndex = tracker.get(trace[i]);
            // remember where this element was last seen, before any skip below
            tracker.put(trace[i], i);
            // Unseen elements, or ones whose earlier block is not repeated right here, are copied
            // as is and reset the repeat count.
            if (matchingIndex == null || !isRepeatedSequence(trace, matchingIndex, i)) {
                trimmedTrace[trimmedIndex++] = trace[i];
                repeatCount = 1;
            } else {
                int repeatLength = i - matchingIndex;
                if (repeatCount < maxRepeats) {
                    System.arraycopy(trace, i, trimmedTrace, trimmedIndex, repeatLength);
                    trimmedIndex += repeatLength;
                    ++repeatCount;
                }
                // Skips the rest of the block whether or not it was copied; the loop's own
                // increment covers the last step.
                i += repeatLength - 1;
            }
        }

        final StackTraceElement[] result = new StackTraceElement[trimmedIndex];
        System.arraycopy(trimmedTrace, 0, result, 0, trimmedIndex);
        return result;
    }

    @Override
    public StackTraceElement[] trim(StackTraceElement[] trace) {
        StackTraceElement[] trimmed = collapseRepeats(trace, maxRepeats);
        // Returns the original array when nothing was removed.
        return (trimmed.length < trace.length) ? trimmed : trace;
    }

}
