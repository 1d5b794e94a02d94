package palette;

/**
 * The edit page module EditPageModules.colorPalette, built without arguments.
 * No file of this version calls a member of it beyond what is written here.
 */
public class ColorPalette {
}
