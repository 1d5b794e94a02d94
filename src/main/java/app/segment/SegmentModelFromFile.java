/*
 * Segmentation model of type 205, loaded from the depth manager's current model path at creation,
 * using the given positive size.
 */
package app.segment;

import com.prilaren.vavcomposition.utils.file.FileLocation;

import depth.detect.ServerDepthDetectManager;

public class SegmentModelFromFile extends SegmentModel {

    public SegmentModelFromFile(int width, int height) {
        super(205,
                new FileLocation(ServerDepthDetectManager.getInstance().getCurrentModelPath(), 0), true, width, height);
    }

}
