/*
 * Two color space choices; allValues returns a fresh array of both.
 */
package app.image.load;

public enum ColorSpace {
    SRGB,
    DISPLAY_P3;

    public static ColorSpace[] allValues() {
        return new ColorSpace[] { SRGB, DISPLAY_P3 };
    }
}
