/*
 * Runs decoding on its own thread, using fixed pools of input and output buffers created in the
 * constructor. The caller takes a free input with dequeueInputBuffer, fills it, and returns that
 * same buffer with queueInputBuffer. The decode thread waits on lock until an input is queued and
 * an output is free, decodes outside the lock and queues the result. The caller polls that result
 * with dequeueOutputBuffer and hands it back with releaseOutputBuffer. A decode error is stored
 * and thrown from the caller's next dequeue or queue call, and it ends the decode thread.
 */
package media.decoder;

import bitstream.Preconditions;

import java.util.ArrayDeque;

public abstract class SimpleDecoder <I extends SubtitleSample, O extends DecoderOutputBuffer, E extends DecoderException>
        implements Decoder<I, O, E> {

    public final Thread decodeThread;
    public final I[] availableInputBuffers;
    public final O[] availableOutputBuffers;
    public final ArrayDeque<I> queuedInputBuffers;
    public final ArrayDeque<O> queuedOutputBuffers;

    public int availableInputBufferCount;
    public int availableOutputBufferCount;
    public I inputBuffer;
    public E exception;

    public boolean flushed;
    public boolean released;
    public int skippedOutputBufferCount;

    public final Object lock = new Object();
    /**
     * 创建解码器实例
     *
     * @param inputBuffers  输入缓冲区
     * @param outputBuffers 输出缓冲区
     */
    public SimpleDecoder(I[] inputBuffers, O[] outputBuffers) {
        queuedInputBuffers = new ArrayDeque<>();
        queuedOutputBuffers = new ArrayDeque<>();
        availableInputBuffers = inputBuffers;
        availableInputBufferCount = inputBuffers.length;
        // createInputBuffer and createOutputBuffer run inside this constructor, before any
        // subclass constructor body, so they must not rely on subclass fields. The decode thread
        // also starts here and waits until work arrives.
        for (int i = 0; i < availableInputBufferCount; i++) {
            availableInputBuffers[i] = createInputBuffer();
        }
        availableOutputBuffers = outputBuffers;
        availableOutputBufferCount = outputBuffers.length;
        for (int i = 0; i < availableOutputBufferCount; i++) {
            availableOutputBuffers[i] = createOutputBuffer();
        }
        decodeThread =
                new Thread("ExoPlayer:SimpleDecoder") {
                    @Override
                    public void run() {
                        SimpleDecoder.this.run();
                    }
                };
        decodeThread.start();
    }

    // 重写 Decoder 接口方法
    @Override
    public final I dequeueInputBuffer() throws E {
        synchronized (lock) {
            maybeThrowException();
            Preconditions.requireTrue(inputBuffer == null);
            // Free inputs form a stack: decrementing the count pops the top slot, and null is
            // returned when all are taken. Only one input may be held at a time, hence the check
            // that none is outstanding.
            I buffer = availableInputBufferCount == 0 ? null : availableInputBuffers[--availableInputBufferCount];
            inputBuffer = buffer;
            return buffer;
        }
    }

    @Override
    public final void queueInputBuffer(I inputBuffer) throws E {
        synchronized (lock) {
            maybeThrowException();
            // The buffer must be the one just dequeued. The decode thread is woken only if an
            // output is also free; otherwise releaseOutputBuffer wakes it later.
            Preconditions.assertTrue(inputBuffer == this.inputBuffer);
            queuedInputBuffers.addLast(inputBuffer);
            this.maybeNotifyDecodeLoop();
            this.inputBuffer = null;
        }
    }

    @Override
    public final O dequeueOutputBuffer() throws E {
        synchronized (lock) {
            maybeThrowException();
            return queuedOutputBuffers.isEmpty() ? null : queuedOutputBuffers.removeFirst();
        }
    }

    @Override
    public final void flush() {
        synchronized (lock) {
            // flushed makes the next decode call pass reset = true, and it makes an output being
            // decoded right now be discarded. The held input and all queued inputs return to the
            // free stack, and queued outputs go through their own release.
            this.flushed = true;
            skippedOutputBufferCount = 0;
            if (inputBuffer != null) {
                releaseInputBuffer(inputBuffer);
                inputBuffer = null;
            }
            while (!queuedInputBuffers.isEmpty()) {
                releaseInputBuffer(queuedInputBuffers.removeFirst());
            }
            while (!queuedOutputBuffers.isEmpty()) {
                queuedOutputBuffers.removeFirst().release();
            }
        }
    }

    @Override
    public void release() {
        synchronized (lock) {
            released = true;
            // notify is enough because only the decode thread waits on lock; join then blocks
            // until its loop exits.
            lock.notify();
        }
        try {
            decodeThread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * 子类钩子方法，创建输入缓冲区
     */
    public abstract I createInputBuffer();

    /**
     * 子类钩子方法，创建输出缓冲区
     */
    public abstract O createOutputBuffer();

    /**
     * 子类钩子方法，把输入缓冲区的数据解码到输出缓冲区
     *
     */
    public abstract E decode(I inputBuffer, O outputBuffer, boolean reset);

    // 内部工具函数
    public final void maybeNotifyDecodeLoop() {
        if (canDecodeBuffer()) {
            lock.notify();
        }
    }

    public final boolean canDecodeBuffer() {
        return !queuedInputBuffers.isEmpty() && availableOutputBufferCount > 0;
    }

    public final void run() {
        try {
            // Each pass decodes one buffer. The loop stops when decodeBuffer returns false, after
            // release or a decode error. An interrupt while waiting is rethrown on this thread as
            // an IllegalStateException.
            while (decodeBuffer()) {
            }
        } catch (InterruptedException e) {
            ErrorUtil.propagate(e);
        }
    }

    public final boolean decodeBuffer() throws InterruptedException {
        I inputBuffer;
        O outputBuffer;
        boolean resetDecoder;
        synchronized (lock) {
            while (!released && !canDecodeBuffer()) {
                lock.wait();
            }
            if (released) {
                return false;
            }
            inputBuffer = queuedInputBuffers.removeFirst();
            outputBuffer = availableOutputBuffers[--availableOutputBufferCount];
            // The flag is read and cleared together under lock, so only the first decode after a
            // flush sees reset = true.
            resetDecoder = flushed;
            flushed = false;
        }
        // End-of-stream inputs get flag 4 and skip decode, but their output still goes through the
        // queueing step below.
        if (inputBuffer.isEndOfStream()) {
            outputBuffer.addFlag(4);
        } else {
            if (inputBuffer.isDecodeOnly()) {
                outputBuffer.addFlag(Integer.MIN_VALUE);
            }
            if (inputBuffer.isFirstSample()) {
                outputBuffer.addFlag(134217728);
            }
            E decodeError;
            try {
                // decode runs outside lock, so the caller can keep queuing and polling meanwhile.
                // A RuntimeException or OutOfMemoryError goes through
                // createUnexpectedDecodeException and is then treated like a returned error.
                decodeError = decode(inputBuffer, outputBuffer, resetDecoder);
            } catch (RuntimeException e) {
                decodeError = createUnexpectedDecodeException(e);
            } catch (OutOfMemoryError e) {
                decodeError = createUnexpectedDecodeException(e);
            }
            if (decodeError != null) {
                synchronized (lock) {
                    exception = decodeError;
                }
                return false;
            }
        }
        synchronized (lock) {
            // A flush during decode set flushed again, so this output is released instead of
            // queued. Decode-only outputs are dropped and counted, and the count goes onto the
            // next delivered output. Example: two decode-only outputs then a normal one give it
            // skippedCount 2 and reset the counter to 0.
            if (flushed) {
                outputBuffer.release();
            } else {
                if (outputBuffer.isDecodeOnly()) {
                    skippedOutputBufferCount++;
                    outputBuffer.release();
                } else {
                    outputBuffer.skippedCount = skippedOutputBufferCount;
                    skippedOutputBufferCount = 0;
                    queuedOutputBuffers.addLast(outputBuffer);
                }
            }
            releaseInputBuffer(inputBuffer);
        }
        return true;
    }

    /**
     * Not synchronized itself; each caller in this class already holds lock. clear() resets the
     * buffer before it is pushed back on the free stack.
     */
    public final void releaseInputBuffer(I inputBuffer) {
        inputBuffer.clear();
        availableInputBuffers[availableInputBufferCount++] = inputBuffer;
    }

    public void releaseOutputBuffer(O outputBuffer) {
        synchronized (lock) {
            releaseOutputBufferInternal(outputBuffer);
            this.maybeNotifyDecodeLoop();
        }
    }

    public final void releaseOutputBufferInternal(O outputBuffer) {
        outputBuffer.clear();
        availableOutputBuffers[availableOutputBufferCount++] = outputBuffer;
    }

    public final void maybeThrowException() throws E {
        if (this.exception != null) {
            throw this.exception;
        }
    }

    public abstract E createUnexpectedDecodeException(Throwable error);
    public final void setInitialInputBufferSize(int size) {
        // Only valid while every input buffer is still in the pool, that is, before any has been
        // dequeued.
        Preconditions.requireTrue(availableInputBufferCount == availableInputBuffers.length);
        for (I inputBuffer : availableInputBuffers) {
            inputBuffer.ensureSpaceForWrite(size);
        }
    }

}
