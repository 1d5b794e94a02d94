/*
 * Static name tables: every filter name in display order, and a one-entry list holding only "lut".
 */
package app.filter4;

public class FilterNames {
    public static String[] filterNames = new String[]{"detail", "nomoBlur", "nomoGrain", "nomoGlitch", "nomoVignette", "ambiance", "effect", "Dispersion", "mosaic", "emboss", "vhs", "grainDynamic", "lut"};
    public static String[] lutOnlyNames = new String[]{"lut"};
}
