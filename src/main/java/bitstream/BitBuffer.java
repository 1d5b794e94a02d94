package bitstream;

import java.nio.charset.Charset;

/**
 * Wraps a byte array and reads or writes it bit by bit.
 */
public final class BitBuffer {

    /**
     * bitPos runs from 0 to 7 and counts from the most significant bit of buf[bytePos].
     * assertInBounds keeps bytePos in [0, limit], and bytePos may equal limit only when bitPos is
     * 0.
     */
    public int bitPos;
    public int bytePos;

    public byte[] buf;
    public int limit;

    /**
     * Creates a new instance with a given array.
     *
     * @param buf The byte array to wrap. The reader will be reset with this array.
     */
    public BitBuffer(byte[] buf) {
        this(buf, buf.length);
    }

    /**
     * Creates a new instance.
     *
     * @param data The byte array to wrap. The reader will be reset with this array.
     */
    public BitBuffer(byte[] data, int limit) {
        this.buf = data;
        this.limit = limit;
    }

    /**
     * Creates a new instance with no data.
     */
    public BitBuffer() {
        // The limit stays 0, so any read or skip fails the bounds check.
        buf = BinarySearch.EMPTY_BYTE_ARRAY;
    }

    public final void assertInBounds() {
        boolean ok =
            bytePos >= 0
                && (bytePos < limit
                || (bytePos == limit && bitPos == 0));
        Preconditions.requireTrue(ok);
    }

    /**
     * Returns the number of bits yet to be read.
     */
    public int bitsLeft() {
        // With limit 4, bytePos 1 and bitPos 3, this gives 3*8 - 3 = 21.
        return (limit - bytePos) * 8 - bitPos;
    }

    public void byteAlign() {
        if (bitPos == 0) {
            return;
        }
        bitPos = 0;
        bytePos++;
        assertInBounds();
    }

    /**
     * Returns the offset (in bytes) of the next byte to be read.
     *
     * @throws IllegalStateException If the buffer is not currently byte-aligned.
     */
    public int bytePosition() {
        Preconditions.requireTrue(bitPos == 0);
        return bytePos;
    }

    /**
     * Returns the offset (in bits) of the next bit to be read.
     */
    public int bitPosition() {
        return bytePos * 8 + bitPos;
    }

    public void writeBits(int value, int numBits) {
        if (numBits < 32) {
            value &= (1 << numBits) - 1;
        }

        // Write the left most bits.
        int bitsToWrite = Math.min(8 - bitPos, numBits);
        int bitShift = (8 - bitPos - bitsToWrite);
        // The mask keeps the bits before bitPos and after the field. With bitPos 2 and 3 bits, the
        // low byte is 0xC7, which clears bits 5 to 3 only.
        int writeBitMask = 0xFF00 >> bitPos | ((1 << bitShift) - 1);
        buf[bytePos] &= writeBitMask;
        int remainingBitsToAssign = numBits - bitsToWrite;
        // Fields are written most significant bit first, so the top bitsToWrite bits of value go
        // into the current byte.
        int writeValue = value >>> remainingBitsToAssign;
        writeValue <<= bitShift;
        buf[bytePos] |= (byte) writeValue;
        int writePos = bytePos + 1;

        // write the rest of the bytes
        while (remainingBitsToAssign > 8) {
            // More than 8 bits remaining means a whole byte, which is overwritten outright. The
            // last 1 to 8 bits are handled below.
            buf[writePos] = (byte) (value >>> (remainingBitsToAssign - 8));
            remainingBitsToAssign -= 8;
            writePos++;
        }

        // write the remaining part in the right align with 0-padding
        int paddingShift = (8 - remainingBitsToAssign);
        int remainingBitsValueRightAlign = value & ((1 << remainingBitsToAssign) - 1);
        remainingBitsValueRightAlign <<= paddingShift;
        // Clears the top remainingBitsToAssign bits of the last byte and keeps its trailing bits.
        // When nothing remains, the mask is 0xFF and the byte is unchanged.
        int paddingBitMask = (1 << paddingShift) - 1;
        buf[writePos] &= paddingBitMask;
        buf[writePos] |= (byte) remainingBitsValueRightAlign;

        skipBits(numBits);
        assertInBounds();
    }

    /**
     * Reads one bit.
     */
    public boolean readBit() {
        boolean ret = (buf[bytePos] & (0x80 >> bitPos)) != 0;
                skipBit();
        return ret;
    }

    /**
     * Reads up to 32 bits as an int.
     *
     * @param numBits The number of bits to read.
     */
    public int readBits(int numBits) {
        // An early return is required because -1 >>> 32 keeps all 32 bits, so the final mask would
        // not clear anything for 0.
        if (numBits == 0) {
            return 0;
        }
        int returnValue = 0;
        // The position advances first, and each whole byte crossed is shifted left by the bits
        // still owed. With bitPos 4 and 6 bits requested, the first byte is shifted by 2, then the
        // top 2 bits of the next byte are added.
        bitPos += numBits;
        while (bitPos > 8) {
            bitPos -= 8;
            int currentByteValueLeftAligned = (buf[bytePos++] & 0xFF) << bitPos;
            returnValue |= currentByteValueLeftAligned;
        }
        // Add the remaining bits of the current byte.
        returnValue |= (buf[bytePos] & 0xFF) >> (8 - bitPos);

        // Keep only the requested low-order bits.
        returnValue &= -1 >>> (32 - numBits);
        // The loop stops at exactly 8, so the position is normalised here.
        if (bitPos == 8) {
            bitPos = 0;
            bytePos++;
        }
        assertInBounds();
        return returnValue;
    }

    /**
     * Reads {@code length} bits into {@code output}, starting at byte {@code offset}.
     *
     * @param output Accepts the read bits.
     */
    public void readBytes(byte[] output, int offset, int length) {
        // current byte value to be written
        for (int i = offset, j = offset + (length >> 3), b; i < j; i++) {
            // length counts bits. Each output byte joins the tail of one source byte with the head
            // of the next.
            b = buf[bytePos++] << bitPos;
            output[i] = (byte) b;
            b = (buf[bytePos] & 0xFF) >> (8 - bitPos);
            output[i] |= b;
        }
        // The extra bits within last byte to be read.
        int extraBits = length & 7;
        if (extraBits == 0) {
            return;
        }

        // extra bit mask within last byte to read
        int remainingBitsBitMask = 0xFF >> extraBits;
        // Only the top extraBits of the last output byte are replaced, and its low bits are kept.
        output[offset + (length >> 3)] &= remainingBitsBitMask;

        if (bitPos + extraBits > 8) {
            byte finalByteValueLeftAligned = (byte) ((buf[bytePos++] & 0xFF) << bitPos);
            bitPos -= 8;
            output[offset + (length >> 3)] |= finalByteValueLeftAligned;
        }
        // Add the remaining bits of the current byte.
        bitPos += extraBits;
        int latestByteValueRightAligned = (buf[bytePos] & 0xFF) >> (8 - bitPos);
        latestByteValueRightAligned <<= (8 - extraBits);

        output[offset + (length >> 3)] |= latestByteValueRightAligned;

        if (bitPos == 8) {
            bitPos = 0;
            bytePos++;
        }
        assertInBounds();
    }

    /**
     * Reads up to 64 bits to a {@code long}.
     *
     * @param numBits The number of bits to read.
     */
    public long readLong(int numBits) {
        if (numBits <= 32) {
            return BinarySearch.toUnsignedLong(readBits(numBits));
        } else {
            // The high part is read first. With 40 bits, 8 high bits are read, then 32 low bits.
            return BinarySearch.toLong(readBits(numBits - 32), readBits(32));
        }
    }

    public void readAlignedBytes(byte[] output, int offset, int length) {
        Preconditions.requireTrue(bitPos == 0);
        System.arraycopy(buf, bytePos, output, offset, length);
        bytePos += length;
        assertInBounds();
    }

    public String readString(int length, Charset charset) {
        byte[] bytes = new byte[length];
        readAlignedBytes(bytes, 0, length);
        return new String(bytes, charset);
    }

    /**
     * Resets the states and initializes buffer with array source.
     */
    public void resetFrom(ByteSource source) {
        resetWithLimit(source.getData(), source.getLimit());
        // The source position is in bytes and is converted to a bit offset.
        setBitPosition(source.getPosition() * 8);
    }

    /**
     * Resets the internal states and initializes the reader.
     *
     * @param data The input buffer to wrap.
     */
    public void reset(byte[] data) {
        resetWithLimit(data, data.length);
    }

    public void resetWithLimit(byte[] buf, int limit) {
        this.buf = buf;
        bytePos = 0;
        bitPos = 0;
        this.limit = limit;
    }

    public void setBitPosition(int bitPosition) {
        bytePos = bitPosition / 8;
        // For 19, bytePos is 2 and bitPos is 3.
        bitPos = bitPosition - 8 * bytePos;
        assertInBounds();
    }

    public void skipBit() {
        bitPos++;
        if (bitPos == 8) {
            bitPos = 0;
            bytePos++;
        }
        assertInBounds();
    }

    public void skipBits(int numBits) {
        int numOfBytesToSkip = numBits / 8;
        bytePos += numOfBytesToSkip;
        // With bitPos 6, skipping 11 bits carries over to bytePos + 2 and bitPos 1.
        bitPos += numBits - (numOfBytesToSkip * 8);
        if (bitPos > 7) {
            bytePos++;
            bitPos -= 8;
        }
        assertInBounds();
    }

    public void skipBytes(int bytes) {
        Preconditions.requireTrue(bitPos == 0);
        bytePos += bytes;
        assertInBounds();
    }
}
