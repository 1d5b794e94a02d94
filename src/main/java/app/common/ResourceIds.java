package app.common;

/**
 * Android resource id constant.
 */
public final class ResourceIds {
    /**
     * Compiled resource id; it only matches the resource table of the build it came from.
     */
    public static final int resourceId = 2131365621;
}
