/*
 * Plays its source backwards by mapping output time t to durationUs - t; with a 10,000,000 µs
 * clip, output 2,000,000 reads source 8,000,000.
 */
package app.video;

import media.MediaMetadata;

public class ReverseTimeSource extends TimeMappedSource {

    public final long duration;

    public ReverseTimeSource(MediaMetadata params) {
        super(params);
        duration = params.durationUs;
    }

    @Override
    public long toSourceTime(long outTime) {
        return duration - outTime;
    }
}
