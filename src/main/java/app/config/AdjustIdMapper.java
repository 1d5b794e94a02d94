package app.config;

/**
 * Default slider value (0..100) of each adjust id, as the tune pages and the adjust renderer read
 * them: two-way sliders rest at 50, one-way amounts at 0. Grain highlight and size rest at 25 and
 * grain roughness at 50 (TuneGrainValues); an id not listed is taken as a centred slider.
 */
public final class AdjustIdMapper {

    private AdjustIdMapper() {
    }

    public static int getDefaultValue(long id) {
        if (id == 12L || id == 4L || id == 22L || id == 16L || id == 36L
                || (id >= 23L && id <= 27L)) {
            return 0;
        }
        if (id == 1201L || id == 1202L) {
            return 25;
        }
        return 50;
    }
}
