package app.res;

/**
 * Fixed resource IDs; they must match the generated resource table.
 */
public final class DrawableRes {
    public static final int drawableRes1 = 2130837534;
    public static final int drawableRes2 = 2130837535;
    public static final int drawableRes3 = 2130837536;
    public static final int drawableRes4 = 2130837537;
}
