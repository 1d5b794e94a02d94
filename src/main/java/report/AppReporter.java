package report;

import android.os.Build;
import android.util.Log;

import com.weltetec.depthEditor.app.serviceManager.FeatureFlags;

import java.util.Locale;

/**
 * The app's own network identity and its record of failed downloads and requests. Failures are
 * kept in the local log only; no crash or analytics service is reached from here.
 */
public class AppReporter {

    private static final String TAG = "AppReporter";
    private static final AppReporter INSTANCE = new AppReporter();

    private String userAgent;

    public static AppReporter getInstance() {
        return INSTANCE;
    }

    /**
     * "DepthEditor/<version> (Android <release>; <manufacturer> <model>; <language>)".
     */
    public synchronized String getUserAgent() {
        if (userAgent == null) {
            userAgent = String.format(Locale.US, "DepthEditor/%s (Android %s; %s %s; %s)",
                    FeatureFlags.getVersionName(), Build.VERSION.RELEASE, Build.MANUFACTURER, Build.MODEL,
                    Locale.getDefault().getLanguage());
        }
        return userAgent;
    }

    /**
     * A request failed: with the exception when it did not complete, else with the HTTP code it
     * answered (-1 when there is none).
     */
    public void reportError(Throwable e, int code, String url) {
        Log.w(TAG, "request failed, code " + code + ": " + url, e);
    }

    public void reportDownloadError(Throwable e, int code, String url) {
        Log.w(TAG, "download failed, code " + code + ": " + url, e);
    }

    public void reportDownloadFailure(Throwable e, int code, String url) {
        reportDownloadError(e, code, url);
    }
}
