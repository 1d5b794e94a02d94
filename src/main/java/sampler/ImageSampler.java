package sampler;

import android.graphics.Bitmap;

import app.segment.SegmentModel;
import app.segment.SegmentModelFromAsset;

/**
 * The older (Loopise) depth pass: the bundled plain segment model run once over a source bitmap,
 * its output fitted to an area of size x size pixels.
 */
public final class ImageSampler {

    private ImageSampler() {
    }

    public static Bitmap sample(Bitmap source, int size) {
        SegmentModel model = new SegmentModelFromAsset();
        try {
            model.prepare();
            return model.segmentBitmap(source, size * size);
        } finally {
            model.release();
        }
    }
}
