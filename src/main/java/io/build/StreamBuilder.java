package io.build;

/**
 * Base of the stream builders: holds the settings that every stream takes.
 *
 * @param <T> the type built.
 * @param <B> the concrete builder type.
 */
public abstract class StreamBuilder<T, B extends StreamBuilder<T, B>> {

    /** The buffer size a stream gets when none is set: 8 KiB. */
    public static final int DEFAULT_BUFFER_SIZE = 8192;

    private int bufferSize = DEFAULT_BUFFER_SIZE;

    public int getBufferSize() {
        return bufferSize;
    }
}
