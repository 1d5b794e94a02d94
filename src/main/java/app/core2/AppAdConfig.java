/*
 * Builds the app's ad settings from fixed unit ids, app keys, a package name and flags, tagged
 * with the build's AppVersion; createAdConfig runs initSdk with the same context before
 * constructing the AdSettings.
 */
package app.core2;

import version.AppVersion;

import android.content.Context;

import ads.AdSettings;

public class AppAdConfig extends BaseAppConfig {
    /**
     * Fixed at class load and passed as the last AdSettings argument.
     */
    public static final AppVersion version = AppVersion.VERSION_GP;

    public static void initSdk(Context context) {
    }

    public static AdSettings createAdConfig(Context context) {
        initSdk(context);
        return new AdSettings(
                "ca-app-pub-0000000000000000/0000000000",
                "ca-app-pub-0000000000000000/0000000000",
                "ca-app-pub-0000000000000000/0000000000",
                "ca-app-pub-0000000000000000/0000000000",
                "",
                "",
                true,
                false,
                false,
                "ca-app-pub-0000000000000000~0000000000",
                "YOUR_APP_KEY",
                "com.example.camera",
                "",
                "dml",
                version
        );
    }


}
