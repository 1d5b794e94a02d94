/*
 * Buffers written bytes in a list of arrays, so growing the buffer adds a chunk and never copies
 * earlier data. Each new chunk is at least twice the previous one. count is the total number of
 * bytes written, and previousLength is the combined length of the chunks before the current one.
 * Their difference, count - previousLength, is the write position inside currentBuffer. A subclass
 * must call ensureCapacity once before any write, because the write methods dereference
 * currentBuffer.
 */
package io.stream;

import bitstream.BinarySearch;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public abstract class ChunkedByteBuffer extends OutputStream {
    public final List<byte[]> buffers = new ArrayList<>();
    public boolean autoExpand = true;
    public int bufferIndex;
    public int previousLength;
    public byte[] currentBuffer;
    public int count;

    public void ensureCapacity(final int len) {
        // When a later chunk already exists, it moves into that chunk without allocating.
        if (bufferIndex < buffers.size() - 1) {
            previousLength += currentBuffer.length;
            bufferIndex++;
            currentBuffer = buffers.get(bufferIndex);
        } else {
            final int targetLen;
            if (currentBuffer == null) {
                targetLen = len;
                previousLength = 0;
            } else {
                // Example: with a 16-byte current chunk, previousLength 0 and a needed total of
                // 40, the new chunk gets max(32, 40) = 40 bytes.
                targetLen = Math.max(currentBuffer.length << 1, len - previousLength);
                previousLength += currentBuffer.length;
            }
            bufferIndex += 1;
            currentBuffer = new byte[targetLen];
            buffers.add(currentBuffer);
        }
    }

    @Override
    public void close() throws IOException {
    }

    public abstract byte[] getBytes();

    public byte[] toByteArray() {
        // Copies only count bytes and stops once they are all copied, which leaves out the unused
        // tail of the last chunk; with chunks of 4 and 8 bytes and count 6, it copies 4 bytes,
        // then 2.
        int remaining = count;
        if (remaining == 0) {
            // With nothing written, a shared empty array is returned instead of allocating.
            return BinarySearch.EMPTY_BYTE_ARRAY;
        }
        final byte[] newBuf = new byte[remaining];
        int pos = 0;
        for (final byte[] buf : buffers) {
            final int c = Math.min(buf.length, remaining);
            System.arraycopy(buf, 0, newBuf, pos, c);
            pos += c;
            remaining -= c;
            if (remaining == 0) {
                break;
            }
        }
        return newBuf;
    }

    public void writeByte(final int b) {
        int offset = count - previousLength;
        // An offset equal to the chunk length means the current chunk is full, so the byte goes at
        // index 0 of a new one.
        if (offset == currentBuffer.length) {
            ensureCapacity(count + 1);
            offset = 0;
        }
        currentBuffer[offset] = (byte) b;
        this.count++;
    }

    public void writeBytes(final byte[] b, final int off, final int len) {
        final int newCount = count + len;
        int remaining = len;
        int inBufferPos = count - previousLength;
        while (remaining > 0) {
            // Fills the rest of the current chunk, then continues in the next; off + len -
            // remaining is the next uncopied source index, so with len 10 and 3 bytes of room the
            // second chunk starts at off + 3.
            final int c = Math.min(remaining, currentBuffer.length - inBufferPos);
            System.arraycopy(b, off + len - remaining, currentBuffer, inBufferPos, c);
            remaining -= c;
            if (remaining > 0) {
                ensureCapacity(newCount);
                inBufferPos = 0;
            }
        }
        // count changes only after all copying is done, so each ensureCapacity call above is sized
        // from newCount rather than a partial total.
        count = newCount;
    }

    @Override
    @Deprecated
    public String toString() {
        // Decodes with the platform's default charset, so the same bytes can produce different
        // text on different devices.
        return new String(getBytes(), Charset.defaultCharset());
    }
}
