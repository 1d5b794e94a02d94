package app.stacktrace;

public class HeadTailTrimmer implements Trimmer {
    public final int maxFrames;

    /**
     * Creates a head-tail trimmer. The trimmed trace will be composed of the topmost
     * frames from the original trace, followed by the deepest frames from the original trace.
     *
     * @param maxFrames maximum number of frames in the trimmed trace
     */
    public HeadTailTrimmer(int maxFrames) {
        this.maxFrames = maxFrames;
    }

    @Override
    public StackTraceElement[] trim(StackTraceElement[] trace) {
        // Returns the input array itself when it already fits.
        if (trace.length <= maxFrames) {
            return trace;
        }

        // The tail gets the rounded-down half and the head any odd frame: maxFrames 5 keeps the
        // first 3 and the last 2 frames.
        final int tailCount = maxFrames / 2;
        final int headCount = maxFrames - tailCount;
        final StackTraceElement[] result = new StackTraceElement[maxFrames];

        System.arraycopy(trace, 0, result, 0, headCount);
        System.arraycopy(trace, trace.length - tailCount, result, headCount, tailCount);
        return result;
    }

}
