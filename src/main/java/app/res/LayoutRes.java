package app.res;

/**
 * Fixed layout IDs; they must match the generated resource table.
 */
public final class LayoutRes {
    public static final int layoutRes1 = 2131427330;
    public static final int layoutRes2 = 2131427370;
    public static final int layoutRes3 = 2131427382;
}
