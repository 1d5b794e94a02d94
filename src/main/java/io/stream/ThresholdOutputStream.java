package io.stream;

import io.function.IoConsumer;
import io.function.IoFunction;

import java.io.IOException;
import java.io.OutputStream;

/**
 * On threshold output stream.
 */
public class ThresholdOutputStream extends OutputStream {

    /** The default stream. */
    public static final IoFunction<ThresholdOutputStream, OutputStream> DEFAULT_TARGET = tos -> NullOutputStream.INSTANCE;

    /** The on Threshold consumer. */
    public final IoConsumer<ThresholdOutputStream> onThreshold;

    /** The create target stream. */
    public final IoFunction<ThresholdOutputStream, OutputStream> streamFactory;

    /** The threshold value. */
    public final int threshold;

    /** The number of bytes written to the stream. */
    public long bytesWritten;

    /** Whether the threshold has been crossed or not. */
    public boolean thresholdExceeded;

    /**
     * Constructs a new instance.
     *
     * @param threshold   The threshold limit. Negative values are treated as zero.
     * @param onThreshold A consumer called when the threshold is exceeded.
     * @param streamFactory      A function to get the stream to call when the limit has been exceeded.
     */
    public ThresholdOutputStream(final int threshold, final IoConsumer<ThresholdOutputStream> onThreshold,
                                 final IoFunction<ThresholdOutputStream, OutputStream> streamFactory) {
        // Negative thresholds are clamped to zero, and null callbacks fall back to no-op defaults.
        this.threshold = threshold < 0 ? 0 : threshold;
        this.onThreshold = onThreshold != null ? onThreshold : IoConsumer.empty();
        this.streamFactory = streamFactory != null ? streamFactory : DEFAULT_TARGET;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void close() throws IOException {
        // A failed flush is swallowed so the target stream is still closed.
        try {
            flush();
        } catch (final IOException ignored) {
        }
        getStream().close();
    }

    /**
     * Checks to see if the write will go over threshold, and if so, sets thresholdExceeded to true, and calls
     * {@link #onThresholdExceeded()}. This must be called before bytesWritten is incremented.
     *
     * @param numBytesToWrite The number of bytes about to be written to the underlying stream
     * @throws IOException if an error occurs.
     */
    public void checkThreshold(final int numBytesToWrite) throws IOException {
        // Fires at most once, before the bytes go out, and only when the write would pass the
        // threshold. Example: threshold 10, 8 written, writing 3 gives 11 and fires; writing 2
        // gives exactly 10 and does not.
        if (!thresholdExceeded && bytesWritten + numBytesToWrite > threshold) {
            thresholdExceeded = true;
            onThresholdExceeded();
        }
    }

    /**
     * Creates the underlying stream.
     * <p>
     * This method calls the stream factory to create the underlying stream.
     * </p>
     *
     * @return The stream.
     * @throws IOException if an I/O error occurs.
     */
    public OutputStream createStream() throws IOException {
        return streamFactory.apply(this);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void flush() throws IOException {
        getStream().flush();
    }

    /**
     * Returns the underlying output stream.
     * <p>
     * This method calls {@link #createStream()} to create the underlying stream.
     * </p>
     *
     * @throws IOException if an I/O error occurs.
     */
    @Deprecated
    public OutputStream getStream() throws IOException {
        // Each call goes through the factory; this class keeps no reference to the stream
        // returned.
        return createStream();
    }

    /**
     * Called when the limit is reached. Passes this stream to the on threshold consumer.
     *
     * @throws IOException if an I/O error occurs.
     */
    public void onThresholdExceeded() throws IOException {
        onThreshold.accept(this);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void write(final int b) throws IOException {
        checkThreshold(1);
        getStream().write(b);
        // The count grows only after the target write returns, so a throwing write is not counted.
        bytesWritten++;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void write(final byte[] b) throws IOException {
        checkThreshold(b.length);
        getStream().write(b);
        bytesWritten += b.length;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void write(final byte[] b, final int off, final int len) throws IOException {
        checkThreshold(len);
        getStream().write(b, off, len);
        bytesWritten += len;
    }

}
