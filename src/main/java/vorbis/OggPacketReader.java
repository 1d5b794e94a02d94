package vorbis;

import androidx.media3.common.Format;
import androidx.media3.common.util.ParsableByteArray;

import java.io.IOException;

/**
 * Base of the readers that turn one Ogg stream's packets into a track: first the header packets,
 * which give the track's format, then audio packets, each with its length in samples (granules).
 */
public abstract class OggPacketReader {

    /** What reading the header packets yields: the track's format, once known. */
    public static class Output {
        public Format format;
    }

    /** The granule position the stream was last seeked to. */
    public long currentGranule;

    /** Called after a seek; timeUs is where reading starts again. */
    public void onSeek(long timeUs) {
        currentGranule = timeUs;
    }

    /**
     * Called before reading starts over; headerData is true when the header packets will be read
     * again, so the format is forgotten too.
     */
    public void onReset(boolean headerData) {
        currentGranule = 0;
    }

    /** Returns the number of samples in the audio packet, or -1 for a packet that holds none. */
    public abstract long getGranule(ParsableByteArray packet);

    /**
     * Reads one header packet at position; returns true while more header packets are expected,
     * false once the packet is audio (setupData.format is then set).
     */
    public abstract boolean readHeaders(ParsableByteArray packet, long position, Output setupData)
            throws IOException;
}
