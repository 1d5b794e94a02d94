package app.render;

import android.graphics.Bitmap;

import com.prilaren.vavcomposition.utils.file.FileLocation;

import app.segment.SegmentModel;

/**
 * Skin mask of a face photo from the bundled skin segmentation model (the one SegmentModels'
 * skin pass loads). init loads the model, segment makes one mask of about the given pixel area
 * (extend75Width as the native call takes it), release frees the model; all three run on the same
 * worker thread. When the model can't be loaded segment gives null.
 */
public class BeautySegmenter {

    private SegmentModel model;

    public void init() {
        model = new SegmentModel(202, new FileLocation("skin/8e24949ec68646e5.dat", 1), false, 0, 0) {
        };
        model.load();
    }

    public Bitmap segment(Bitmap source, int area, boolean extend75Width) {
        if (model == null || !model.modelLoaded) {
            return null;
        }
        return model.segmentBitmapScaled(source, area, extend75Width);
    }

    public void release() {
        if (model != null) {
            model.release();
            model = null;
        }
    }
}
