/*
 * Adapts a blocking InputStream to Source by reading straight into the sink's tail segment,
 * checking the timeout before each read.
 */
package app.io

import java.io.IOException
import java.io.InputStream

internal open class InputStreamSource(
    private val input: InputStream,
    private val timeout: Timeout,
) : Source {
    override fun read(sink: Buffer, byteCount: Long): Long {
        if (byteCount == 0L) return 0
        require(byteCount >= 0) { "byteCount < 0: $byteCount" }
        return try {
            timeout.throwIfReached()
            val tail = sink.writableSegment(1)
            // Caps the read at the room left in the segment. For example, with a limit of 8000 and
            // byteCount 500, only 192 bytes are requested.
            val maxToCopy = minOf(byteCount, (8192 - tail.limit).toLong()).toInt()
            val bytesRead = input.read(tail.data, tail.limit, maxToCopy)
            if (bytesRead == -1) {
                if (tail.pos == tail.limit) {
                    // We allocated a tail segment, but didn't end up needing it. Recycle!
                    sink.head = tail.pop()
                    SegmentPool.recycle(tail)
                }
                return -1
            }
            tail.limit += bytesRead
            sink.setSize(sink.size + bytesRead)
            bytesRead.toLong()
        } catch (e: AssertionError) {
            // Errors matching isAndroidGetsAccessFailure become IOException so callers treat them
            // as I/O failures; any other assertion error is rethrown unchanged.
            if (e.isAndroidGetsAccessFailure) throw IOException(e)
            throw e
        }
    }

    override fun close() = input.close()

    override fun timeout() = timeout

    override fun toString() = "source($input)"
}
