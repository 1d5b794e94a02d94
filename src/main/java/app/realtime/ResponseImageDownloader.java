/*
 * Fetches a zip of real-time response images once and unpacks it into the app's files directory.
 * downloadIfNeeded does nothing when the zip is already at its target path. Otherwise it asks the
 * shared download manager for the resource URL, and it extracts the archive into the
 * realTimeResponseImage folder when the listener sees a SUCCESS status.
 */
package app.realtime;

import java.io.File;

import app.util2.FileUtils2;

import media.download.DownloadManager;
import media.download.DownloadStatus;

import common.UrlUtil;

public class ResponseImageDownloader {
    public static final ResponseImageDownloader INSTANCE = new ResponseImageDownloader();

    public static ResponseImageDownloader getInstance() {
        return INSTANCE;
    }

    public void downloadIfNeeded() {
        final String zipPath = FileUtils2.getFilesFilePath("realTimeResponseImage/" + "realTimeResponseImage_20250105.zip");
        File imageFileDir = new File(zipPath);
        if (imageFileDir.exists()) {
            return;
        }
        DownloadManager.getInstance().download(
                "DownLoadRealTimeResponseFrameManager",
                UrlUtil.getResourceUrl("realTimeResponseImage/" + "realTimeResponseImage_20250105.zip"),
                zipPath,
                new DownloadManager.DownloadListener() {
                    @Override
                    public void onProgress(String url, long current, long total, DownloadStatus status) {
                        if (status == DownloadStatus.SUCCESS) {
                            FileUtils2.unzipFile(zipPath, FileUtils2.getFilesFilePath("realTimeResponseImage"));
                        }
                    }
                }
        );
    }
}
