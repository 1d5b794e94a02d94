package bitstream;

/**
 * A byte array read from front to back: a position, a limit, and big-endian reads that move the position.
 */
public final class ByteSource {

    public byte[] data;
    public int position;
    public int limit;

    public ByteSource() {
        data = BinarySearch.EMPTY_BYTE_ARRAY;
    }

    /** Wraps data; every byte is readable. */
    public ByteSource(byte[] data) {
        this.data = data;
        limit = data.length;
    }

    /** Starts over on data, with limit readable bytes. */
    public void reset(byte[] data, int limit) {
        this.data = data;
        this.limit = limit;
        position = 0;
    }

    public int bytesLeft() {
        return limit - position;
    }

    public int getLimit() {
        return limit;
    }

    public int getPosition() {
        return position;
    }

    public byte[] getData() {
        return data;
    }

    public void skipBytes(int bytes) {
        setPosition(position + bytes);
    }

    public void setPosition(int position) {
        Preconditions.checkArgument(position >= 0 && position <= limit, "position " + position);
        this.position = position;
    }

    public int readInt() {
        return (data[position++] & 0xFF) << 24
                | (data[position++] & 0xFF) << 16
                | (data[position++] & 0xFF) << 8
                | (data[position++] & 0xFF);
    }
}
