package media.decoder;

/**
 * Base of the decoder's input and output buffers: a set of flags.
 */
public abstract class Buffer {

    public static final int FLAG_END_OF_STREAM = 4;
    public static final int FLAG_FIRST_SAMPLE = 134217728;
    public static final int FLAG_DECODE_ONLY = Integer.MIN_VALUE;

    public int flags;

    public void clear() {
        flags = 0;
    }

    public final void addFlag(int flag) {
        flags |= flag;
    }

    public final boolean hasFlag(int flag) {
        return (flags & flag) == flag;
    }

    public final boolean isEndOfStream() {
        return hasFlag(FLAG_END_OF_STREAM);
    }

    public final boolean isDecodeOnly() {
        return hasFlag(FLAG_DECODE_ONLY);
    }

    public final boolean isFirstSample() {
        return hasFlag(FLAG_FIRST_SAMPLE);
    }
}
