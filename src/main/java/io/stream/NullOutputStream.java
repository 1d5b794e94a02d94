package io.stream;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Implementation of an OutputStream that writes nothing to nowhere.
 *
 * @see #INSTANCE
 */
public class NullOutputStream extends OutputStream {

    /** The Singleton instance. */
    public static final NullOutputStream INSTANCE = new NullOutputStream();

    /** Like {@link NullOutputStream#INSTANCE}. */
    @Deprecated
    public static final NullOutputStream LEGACY_INSTANCE = NullOutputStream.INSTANCE;

    /**
     * Creates a new instance.
     *
     * @deprecated Use the {@link #INSTANCE} singleton instance.
     */
    @Deprecated
    public NullOutputStream() {
    }

    /**
     * Discards everything; the array is never touched, so even null does not throw.
     */
    @Override
    public void write(final byte[] b) throws IOException {
    }

    /**
     * Bounds are not checked; every call does nothing.
     */
    @Override
    public void write(final byte[] b, final int off, final int len) {
    }

    @Override
    public void write(final int b) {
    }

}
