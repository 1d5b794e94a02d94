package app.io

import java.io.EOFException
import java.io.IOException
import java.util.zip.DataFormatException
import java.util.zip.Inflater

/** Source that inflates the DEFLATE-compressed bytes read from [source] with [inflater]. */
class InflaterSource(
    private val source: BufferedSource,
    private val inflater: Inflater,
) : Source {
    /**
     * Number of bytes of the source's head segment handed to the inflater by the last
     * [refillInput]; the part the inflater has consumed is skipped in [releaseInflated].
     */
    private var pendingBytes = 0

    private var closed = false

    private fun readInflated(sink: Buffer, byteCount: Long): Long {
        require(byteCount >= 0) { "byteCount < 0: $byteCount" }
        check(!closed) { "closed" }

        if (byteCount == 0L) return 0L

        return try {
            val tail = sink.writableSegment(1)
            // Caps the request at the free space in the tail segment, so inflate never writes past
            // the 8192-byte segment array.
            val toRead = minOf(byteCount, (8192 - tail.limit).toLong()).toInt()
            // Input is handed over right before inflate and consumed bytes are skipped right
            // after, so the source's head segment and the inflater's view of it stay in step.
            refillInput()
            val bytesInflated = inflater.inflate(tail.data, tail.limit, toRead)
            releaseInflated()

            if (bytesInflated > 0) {
                tail.limit += bytesInflated
                sink.setSize(sink.size + bytesInflated)
                return bytesInflated.toLong()
            } else if (tail.pos == tail.limit) {
                // Nothing was inflated; release the unused tail segment.
                sink.head = tail.pop()
                SegmentPool.recycle(tail)
                return 0L
            }

            return 0L
        } catch (e: DataFormatException) {
            throw IOException(e)
        }
    }

    override fun close() {
        if (closed) return
        // The closed flag makes repeated close calls no-ops, so end() runs once.
        inflater.end()
        closed = true
        source.close()
    }

    private fun refillInput(): Boolean {
        if (!inflater.needsInput()) return false
        if (source.exhausted()) return true

        // Assign our pending input to the inflater.
        val head = source.buffer.head!!
        // Only the head segment is handed over, so one inflate call sees at most that segment's
        // bytes.
        pendingBytes = head.limit - head.pos
        inflater.setInput(head.data, head.pos, pendingBytes)

        return false
    }

    /** Skips the source bytes that the inflater has consumed. */
    private fun releaseInflated() {
        if (pendingBytes == 0) return
        // For example, with 8192 bytes handed over and 3000 still remaining in the inflater, 5192
        // are skipped and pendingBytes becomes 3000.
        val toRelease = pendingBytes - inflater.remaining
        pendingBytes -= toRelease
        source.skip(toRelease.toLong())
    }

    override fun read(sink: Buffer, byteCount: Long): Long {
        do {
            val result = readInflated(sink, byteCount)
            if (result > 0) return result
            // Zero output with a finished stream, or one waiting for a preset dictionary, is end
            // of data rather than a short read.
            if (inflater.finished() || inflater.needsDictionary()) return -1L
        } while (!source.exhausted())

        throw EOFException("source exhausted prematurely")
    }

    override fun timeout() = source.timeout()
}
