package render.layer;

public class DebugFlags {

    /**
     * If enabled then rendering times are recorded / logged.
     */
    public static boolean timingEnabled = false;

    /**
     * Not read anywhere in these files; only timingEnabled gates logging here.
     */
    public static boolean loggingEnabled = true;

    /**
     * Debug build: checks that only log in release throw instead.
     */
    public static boolean DEBUG = com.prilaren.hpe.BuildConfig.DEBUG;
}
