package ads;

import version.AppVersion;

/**
 * The build's ad settings as AppAdConfig passes them: the ad unit ids, the switches, the SDK's
 * app id and key, the package and channel names, and the app version they were made for.
 */
public class AdSettings {
    public final String bannerUnitId;
    public final String interstitialUnitId;
    public final String rewardedUnitId;
    public final String nativeUnitId;
    public final String appOpenUnitId;
    public final String rewardedInterstitialUnitId;
    public final boolean adsEnabled;
    public final boolean testAds;
    public final boolean debugLog;
    public final String appId;
    public final String sdkKey;
    public final String packageName;
    public final String channel;
    public final String tag;
    public final AppVersion version;

    public AdSettings(String bannerUnitId, String interstitialUnitId, String rewardedUnitId, String nativeUnitId,
                      String appOpenUnitId, String rewardedInterstitialUnitId, boolean adsEnabled, boolean testAds,
                      boolean debugLog, String appId, String sdkKey, String packageName, String channel, String tag,
                      AppVersion version) {
        this.bannerUnitId = bannerUnitId;
        this.interstitialUnitId = interstitialUnitId;
        this.rewardedUnitId = rewardedUnitId;
        this.nativeUnitId = nativeUnitId;
        this.appOpenUnitId = appOpenUnitId;
        this.rewardedInterstitialUnitId = rewardedInterstitialUnitId;
        this.adsEnabled = adsEnabled;
        this.testAds = testAds;
        this.debugLog = debugLog;
        this.appId = appId;
        this.sdkKey = sdkKey;
        this.packageName = packageName;
        this.channel = channel;
        this.tag = tag;
        this.version = version;
    }
}
