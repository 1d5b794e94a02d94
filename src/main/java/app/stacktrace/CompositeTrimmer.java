package app.stacktrace;

/**
 * Runs the given trimmers in order and falls back to head-tail trimming when none of them brings
 * the trace down to maxFrames.
 */
public class CompositeTrimmer implements Trimmer {
    public final Trimmer[] trimmers;
    public final HeadTailTrimmer headTailTrimmer;
    public final int maxFrames;

    /**
     * Creates a composite trimmer. Each individual trimmer will
     * process the trace until it has fewer than or equal to <code>maxFrames</code>,
     * or has trimmed all frames specified in <code>trimmers</code>, bailing out
     * if this condition is never satisfied (either because the individual trimmers
     * did not trim enough, or because there are no trimmers left). In the latter
     * case, the head-tail trimmer is used.
     *
     * @param maxFrames maximum stack trace frames
     * @param trimmers  list of specific trimmers
     */
    public CompositeTrimmer(int maxFrames, Trimmer... trimmers) {
        this.maxFrames = maxFrames;
        this.trimmers = trimmers;
        headTailTrimmer = new HeadTailTrimmer(maxFrames);

    }

    @Override
    public StackTraceElement[] trim(StackTraceElement[] trace) {
        // A short enough trace is returned as the same array, with no trimmer run.
        if (trace.length <= maxFrames) {
            return trace;
        }

        StackTraceElement[] tempTrace = trace;

        // Stops at the first trimmer whose result fits within maxFrames; later trimmers are not
        // called.
        for (Trimmer trimmer : trimmers) {
            if (tempTrace.length <= maxFrames) {
                break;
            }
            tempTrace = trimmer.trim(tempTrace);
        }
        // Still too long after every trimmer, so head-tail trimming guarantees at most maxFrames
        // frames.
        return (tempTrace.length > maxFrames) ?
                headTailTrimmer.trim(tempTrace) :
                tempTrace;
    }

}
