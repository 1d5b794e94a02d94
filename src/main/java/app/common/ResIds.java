package app.common;

import com.accordion.pro.camera.R;

/**
 * Drawables that app.watermark6.WatermarkView draws; the watermark logo's art is in no file, so it
 * is the plain placeholder.
 */
public final class ResIds {
    public static final int logo = R.drawable.layout_placeholder;
}
