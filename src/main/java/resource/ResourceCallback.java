package resource;

import media.download.DownloadStatus;

/**
 * Told once when a whole resource set is on disk (SUCCESS) or when one of its files failed (FAIL).
 */
public interface ResourceCallback {
    void onStatus(DownloadStatus status);
}
