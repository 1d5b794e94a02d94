/*
 * Base for decoded output, carrying a microsecond timestamp and a skipped count; each subclass
 * defines release.
 */
package media.decoder;

public abstract class DecoderOutputBuffer extends Buffer {

    public interface OwnerReleaser<S extends DecoderOutputBuffer> {
        /**
         * 当前释放回调
         */
        void onRelease(S outputBuffer);
    }
    /**
     * SimpleDecoder sets this to the number of decode-only outputs dropped just before this one.
     */
    public int skippedCount;
    /**
     * 输出缓冲的时间戳（微秒）
     */
    public long timeUs;


    public abstract void release();
}
