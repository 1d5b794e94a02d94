/*
 * Output buffer whose release hands it back through the OwnerReleaser it holds; owner must be set
 * before release is called.
 */
package media.decoder;

import java.nio.ByteBuffer;

/**
 * 简单的输出缓冲区
 */
public class SimpleOutputBuffer extends DecoderOutputBuffer{
    /**
     * 用来存放解码数据的缓冲区
     */
    public ByteBuffer[] buffers;
    public int bufferCount;
    /**
     * 缓冲区偏移量
     */
    public int[] offsets;
    /**
     * 缓冲区字节数
     */
    public int size;
    public int index;


    public OwnerReleaser<SimpleOutputBuffer> owner;

    /**
     * 通过设置通知所有者，该缓冲区 {@code this} 已可用
     */
    @Override
    public void release() {
        owner.onRelease(this);
    }

}
