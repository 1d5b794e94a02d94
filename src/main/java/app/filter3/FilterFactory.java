/*
 * Creates a new filter object for a string key, one fresh instance per call, and returns null for
 * any key it does not know. A single shared factory is reached through getInstance, which returns
 * the instance held by the nested holder class.
 */
package app.filter3;

import filter.DirectionFilter;
import filter.DualFilter;
import filter.NoiseFilter;
import filter.ShiftFilter;
import filter.SizeFilter;
import imagefilter.GlFilter;

public class FilterFactory {
    public FilterFactory() {
    }

    public static FilterFactory getInstance() {
        return InstanceHolder.get();
    }

    /**
     * filterName must not be null, since switching on a null String throws NullPointerException;
     * keys must match exactly, including case.
     */
    public GlFilter createFilter(String filterName) {
        switch (filterName) {
            case "dispersion":
                return new SwirlFilter();
            case "overlayErase":
                return new OverlayEraseFilter();
            case "fade":
                return new FadeFilter();
            case "sharpen":
                return new SharpenFilter();
            case "denoise":
                return new DenoiseFilter();
            case "blackSplines":
                return new BlackSplinesFilter();
            case "whiteSplines":
                return new WhitesLutFilter();
            case "curve":
                return new RgbCurveFilter();
            case "contrast":
                return new ContrastFilter();
            case "vignette":
                return new VignetteFilter();
            case "splitTone":
                return new SplitToneFilter();
            case "structure":
                return new StructureFilter();
            case "brightness":
                return new BrightnessFilter();
            case "exposure":
                return new ExposureFilter();
            case "motion":
                return new MotionFilter.Adjust();
            case "lookup":
                return new LookupFilter();
            // grain and grainpro both build a GrainFilter.
            case "grain":
                return new GrainFilter();

            case "vhsRgbShift":
                return new ShiftFilter();
            case "vhsMosaic":
                return new SizeFilter();
            case "vhsGrain":
                return new NoiseFilter();
            case "vhs2":
                // Two classes named CompositeFilter are in use, so both are written with their
                // package. vhs2 gets filter.CompositeFilter and glow gets
                // app.filter3.CompositeFilter.
                return new filter.CompositeFilter();
            case "vhsEmboss":
                return new DirectionFilter();
            case "radialBlur":
                return new DualFilter();



            case "highlightsShadows":
                return new ShadowHighlightFilter();
            case "glow":
                return new app.filter3.CompositeFilter();
            case "ghost":
                return new AmountFilter();
            case "unSharpMask":
                return new UnsharpMaskFilter();
            case "blur":
                return new BlurFilter2();

            case "grainpro":
                return new GrainFilter();
            case "ambient":
                return new AmbientFilter();

            case "hue":
                return new HighlightFilter();

            case "hsl":
                return new HslFilter();
            case "whiteBalance":
                return new WhiteBalanceFilter();
            case "blend":
                return new BlendFilter();
            case "overlay":
                // overlay returns the base GlFilter itself, with no subclass.
                return new GlFilter();

            case "vibrance":
                return new CurvesFilter();
            case "saturation":
                return new SaturationFilter();
        }
        // Unknown keys fall through to null, so callers must check the result before use.
        return null;
    }

    public static class InstanceHolder {
        /**
         * The JVM creates this lazily and only once, when InstanceHolder is first initialized: on
         * the first call to getInstance or the first access of this field.
         */
        public static final FilterFactory INSTANCE = new FilterFactory();

        public static FilterFactory get() {
            return INSTANCE;
        }
    }
}
