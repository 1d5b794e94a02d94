package media.decoder;

import java.nio.ByteBuffer;

/**
 * An input buffer of the decoder: one sample's bytes and its time.
 */
public class SubtitleSample extends Buffer {

    public ByteBuffer data;
    public long timeUs;

    /** Makes room for length more bytes after the ones already written, keeping them. */
    public void ensureSpaceForWrite(int length) {
        if (data == null) {
            data = ByteBuffer.allocate(length);
            return;
        }
        int position = data.position();
        int required = position + length;
        if (data.capacity() >= required) {
            data.limit(data.capacity());
            return;
        }
        ByteBuffer larger = ByteBuffer.allocate(required).order(data.order());
        data.flip();
        larger.put(data);
        data = larger;
    }

    @Override
    public void clear() {
        super.clear();
        if (data != null) {
            data.clear();
        }
        timeUs = 0;
    }
}
