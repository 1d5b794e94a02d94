package version;

/**
 * The edition a build is made for; AppAdConfig names the Google Play one.
 */
public enum AppVersion {
    VERSION_GP
}
