/*
 * Segmentation model of type 201, loaded from a bundled asset with no fixed input size.
 */
package app.segment;

import com.prilaren.vavcomposition.utils.file.FileLocation;

public class SegmentModelFromAsset extends SegmentModel {

    public SegmentModelFromAsset() {
        super(201,
                new FileLocation("dat/f29ceb673b324607.dat", 1), false, 0, 0);
    }

}
