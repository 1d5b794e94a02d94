package app.video;

import ra0.MediaMetadata;

/**
 * Feeds a time-reversed video source and the clip's own audio track into the exporter.
 */
public class DualTrackSource extends GlVideoExporter{

    public DualTrackSource(MediaMetadata params) {
        super.configure(
                new ReverseTimeSource(params),
                new VideoAudioPcmInput(params)
        );
    }

}
