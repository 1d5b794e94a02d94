/*
 * Builds an exporter whose video reads the clip backwards through ReverseTimeSource, paired with
 * the clip's audio supplied as PCM by VideoAudioPcmInput.
 */
package app.video;

import media.MediaMetadata;

public class DualTrackSource extends GlVideoExporter{

    public DualTrackSource(MediaMetadata params) {
        super.configure(
                new ReverseTimeSource(params),
                new VideoAudioPcmInput(params)
        );
    }

}
