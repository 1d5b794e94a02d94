package app.render;

import android.graphics.Bitmap;

import com.prilaren.jni.segment.SegmentHelper;
import com.prilaren.vavcomposition.utils.file.FileLocation;
import com.weltetec.depthEditor.app.serviceManager.SkyModelManager;

import app.segment.SegmentModel;

/**
 * Sky mask of a photo from the downloaded sky model (SkyModelManager's file, read through the
 * native segmentation library). init loads the model, segment makes one mask, release frees the
 * model; all three run on the same worker thread. Without the model file segment gives null.
 */
public class SkySegmenter {

    /** Masks are made at about this many pixels, like the region masks beside them. */
    public static final int MASK_AREA = 102400;

    private SegmentModel model;

    public void init() {
        model = new SegmentModel(SegmentHelper.SEG_MODEL_ARCH_STDC,
                new FileLocation(SkyModelManager.INSTANCE.getModelFilePath(), 0), false, 0, 0) {
        };
        model.load();
    }

    public Bitmap segment(Bitmap source) {
        if (model == null || !model.modelLoaded) {
            return null;
        }
        return model.segmentBitmap(source, MASK_AREA);
    }

    public void release() {
        if (model != null) {
            model.release();
            model = null;
        }
    }
}
