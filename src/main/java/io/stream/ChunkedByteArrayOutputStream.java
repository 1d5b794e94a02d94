/*
 * Collects written bytes in memory on top of the chunk logic it extends. The write methods check
 * their arguments and pass to that logic, and getBytes joins the chunks into one array. The
 * Builder uses its buffer size as the length of the first chunk.
 */
package io.stream;

import io.build.StreamBuilder;

public final class ChunkedByteArrayOutputStream extends ChunkedByteBuffer {

    @Deprecated
    public ChunkedByteArrayOutputStream(final int size) {
        // Zero is accepted and gives an empty first chunk; the first writeByte then finds it full
        // and allocates max(0 << 1, 1 - 0) = 1 byte.
        if (size < 0) {
            throw new IllegalArgumentException("Negative initial size: "
                    + size);
        }
        // With no chunk yet, this allocates a first chunk of exactly size bytes.
        ensureCapacity(size);
    }

    public static Builder create() {
        return new Builder();
    }

    @Override
    public byte[] getBytes() {
        return toByteArray();
    }

    @Override
    public void write(final int b) {
        writeByte(b);
    }

    @Override
    public void write(final byte[] b, final int off, final int len) {
        // The off + len < 0 test catches int overflow: with off = 1 and len = Integer.MAX_VALUE,
        // the sum wraps negative and would pass the test before it.
        if (off < 0 || off > b.length || len < 0 ||
                off + len > b.length || off + len < 0) {
            throw new IndexOutOfBoundsException(String.format("offset=%,d, length=%,d", off, len));
        }
        // Zero-length writes return before any chunk is touched or allocated.
        if (len == 0) {
            return;
        }
        writeBytes(b, off, len);
    }

    /**
     * Builds a new {@link ChunkedByteArrayOutputStream}.
     */
    public static class Builder extends StreamBuilder<ChunkedByteArrayOutputStream, Builder> {

        /**
         * Builds a new {@link ChunkedByteArrayOutputStream}.
         *
         * @return a new instance.
         */
        public ChunkedByteArrayOutputStream build() {
            return new ChunkedByteArrayOutputStream(getBufferSize());
        }
    }
}
