package app.state;

import com.prilaren.kolorofilter.egl.renderer.args.HSLSingleColorItemModel;
import com.prilaren.kolorofilter.egl.renderer.args.HSLUIModel;

/**
 * The HSL panel's state as the HSL step draws it: 24 values (hue, saturation, lightness; 0..1,
 * 0.5 = unchanged) for the eight colours red, orange, yellow, green, cyan, blue, purple and
 * magenta, read from the model's -1..1 values (the inverse of HslMigration's mapping), and the
 * shift of the first picked colour (hue, saturation and lightness factors; 0, 1, 1 = none).
 */
public class HslState {

    private static final String[] COLOR_KEYS = {"HSL Red", "HSL Orange", "HSL Yellow", "HSL Green",
            "HSL Cyan", "HSL Blue", "HSL Purple", "HSL Magenta"};

    public final float[] values = new float[24];
    public final float[] hslShift = {0f, 1f, 1f};

    public HslState() {
        java.util.Arrays.fill(values, 0.5f);
    }

    public void setModel(HSLUIModel model) {
        java.util.Arrays.fill(values, 0.5f);
        hslShift[0] = 0f;
        hslShift[1] = 1f;
        hslShift[2] = 1f;
        if (model == null) {
            return;
        }
        for (int i = 0; i < COLOR_KEYS.length; i++) {
            HSLSingleColorItemModel item = model.defaultColors.get(COLOR_KEYS[i]);
            if (item != null) {
                values[i * 3] = item.hue / 2f + 0.5f;
                values[i * 3 + 1] = item.saturation / 2f + 0.5f;
                values[i * 3 + 2] = item.lightness / 2f + 0.5f;
            }
        }
        if (model.pickColors != null && !model.pickColors.isEmpty()) {
            HSLSingleColorItemModel pick = model.pickColors.get(0);
            hslShift[0] = pick.hue;
            hslShift[1] = 1f + pick.saturation;
            hslShift[2] = 1f + pick.lightness;
        }
    }
}
