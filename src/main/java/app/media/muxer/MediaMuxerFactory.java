/*
 * Builds a MediaMuxer from an open file descriptor and an output format. The constructor's
 * IOException passes to the caller.
 */
package app.media.muxer;

import android.media.MediaMuxer;

import java.io.FileDescriptor;
import java.io.IOException;

public final class MediaMuxerFactory {
    public static MediaMuxer createMuxer(
            final FileDescriptor fd,
            final int format
    ) throws IOException {
        final MediaMuxer muxer = new MediaMuxer(fd, format);
        return muxer;
    }
}
