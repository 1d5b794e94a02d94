/*
 * Export listener: onProgress reports the current time against the total duration, and onFinished
 * passes the config, the end cause and the output Uri.
 */
package app.video;

import android.net.Uri;

import com.prilaren.vavcomposition.export.ExportConfig;

public interface ExportCallback {
    void onProgress(long duration, long timeUs);
    void onFinished(ExportConfig config,ExportEndCause cause, Uri outputUri);
}
