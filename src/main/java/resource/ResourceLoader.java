package resource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import media.download.DownloadManager;
import media.download.DownloadStatus;

/**
 * Brings a set of files to their local paths: the ones already on disk are kept, the others are
 * fetched through DownloadManager. The callback hears SUCCESS once every file is there, or FAIL
 * once, at the first file that could not be fetched.
 */
public final class ResourceLoader {

    private ResourceLoader() {
    }

    public static void load(List<ResourceFile> files, ResourceCallback callback) {
        List<ResourceFile> missing = new ArrayList<>();
        for (ResourceFile file : files) {
            if (!new File(file.path).exists()) {
                missing.add(file);
            }
        }
        if (missing.isEmpty()) {
            callback.onStatus(DownloadStatus.SUCCESS);
            return;
        }
        AtomicInteger left = new AtomicInteger(missing.size());
        AtomicBoolean failed = new AtomicBoolean(false);
        for (ResourceFile file : missing) {
            DownloadManager.getInstance().download(file.path, file.url, file.path, (id, cur, total, status) -> {
                if (status == DownloadStatus.FAIL) {
                    if (failed.compareAndSet(false, true)) {
                        callback.onStatus(DownloadStatus.FAIL);
                    }
                } else if (status == DownloadStatus.SUCCESS && left.decrementAndGet() == 0 && !failed.get()) {
                    callback.onStatus(DownloadStatus.SUCCESS);
                }
            });
        }
    }
}
