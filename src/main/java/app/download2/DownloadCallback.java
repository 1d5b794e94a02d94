/*
 * Receives one aggregate status when a batch of downloads ends.
 */
package app.download2;

import media.download.DownloadStatus;

public interface DownloadCallback {
    void onResult(DownloadStatus status);
}
