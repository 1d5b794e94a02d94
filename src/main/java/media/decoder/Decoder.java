/*
 * Buffer-passing decoder contract: take an input buffer, fill it and queue it, then poll for
 * output; flush drops pending work and release ends it.
 */
package media.decoder;

public interface Decoder<I, O, E extends DecoderException> {
    /**
     * 获取队列下一个输入缓冲区
     */
    I dequeueInputBuffer() throws E;

    /**
     * 将输入缓冲区加入解码队列
     */
    void queueInputBuffer(I inputBuffer) throws E;

    /**
     * 返回下一个输出缓冲区
     */
    O dequeueOutputBuffer() throws E;

    /**
     * 释放解码器资源
     */
    void release();

    /**
     * 刷新解码器
     */
    void flush();
}
