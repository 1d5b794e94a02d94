package settings;

import com.prilaren.hpe.BuildConfig;

/**
 * Build-time values of this build. DEFAULT_VALUE is the build's channel (flavor) and VALUE_ONE the
 * Google Play channel it is compared with; FLAG_OFF is the debug switch, off in a publish build.
 */
public final class BuildFlags {
    public static final String DEFAULT_VALUE = BuildConfig.FLAVOR;
    public static final String VALUE_ONE = "googleplay";
    public static final boolean FLAG_OFF = BuildConfig.DEBUG;
}
