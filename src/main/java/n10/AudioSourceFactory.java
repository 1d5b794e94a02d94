package n10;

import com.accordion.pro.camera.R;

/**
 * The dimension resources of the "w1" watermark's design size (W1DesignInfo).
 */
public final class AudioSourceFactory {

    public static final int DIMEN_WIDTH = R.dimen.watermark_w1_design_width;

    public static final int DIMEN_HEIGHT = R.dimen.watermark_w1_design_height;

    private AudioSourceFactory() {
    }
}
