/*
 * Starts one download per item through the shared DownloadManager and reports a single combined
 * result to the callback. Every item's listener shares a success counter and a reported flag. The
 * first FAIL from any item reports FAIL. SUCCESS is reported once the counter reaches the list
 * size and every target path exists. The method returns right after queuing; results arrive only
 * through listener calls.
 */
package app.download2;

import android.util.Log;

import java.io.File;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import media.download.DownloadManager;
import media.download.DownloadStatus;

public class MultiDownloadHelper {


    public static void downloadAll(List<DownloadItem> items, DownloadCallback callback) {
        // A single-element array lets the anonymous listeners flip the flag, which keeps a
        // result reported at most once across all items.
        final boolean[] done = {false};
        // Shared by all listeners and incremented on each SUCCESS status, so it can be compared
        // with the item count.
        final AtomicInteger succeeded = new AtomicInteger();

        // With an empty list nothing is started and the callback is never invoked.
        for (DownloadItem item : items) {
            Log.d("MultiDownloadHelper", "download: "+item.url);
            Log.d("MultiDownloadHelper", "download: "+item.path);
            // All downloads share one tag; each listener captures its own item plus the shared
            // list, counter, flag and callback.
            DownloadManager.getInstance().download("MultiDownloadHelper",item.url, item.path, new DownloadManager.DownloadListener() {
                @Override
                public void onProgress(String tag, long currentOffset, long total, DownloadStatus status) {
                    // A single failed item decides the batch: once FAIL is sent, the flag blocks
                    // any later SUCCESS.
                    if (status == DownloadStatus.FAIL) {
                        Log.d("MultiDownloadHelper", "MultiDownloadHelper 下载失败: "+item.url);
                        if (!done[0]) {
                            callback.onResult(DownloadStatus.FAIL);
                            done[0] = true;
                        }
                    } else if (status == DownloadStatus.SUCCESS) {
                        Log.d("MultiDownloadHelper", "MultiDownloadHelper 下载成功: "+item.url);
                        // 成功后检查是否所有都成功
                        boolean allSuccess = succeeded.incrementAndGet() == items.size();
                        // Completion needs every item to have reported SUCCESS and its file to
                        // exist on disk, so one missing path keeps SUCCESS unreported.
                        for (DownloadItem i : items) {
                            File file = new File(i.path);
                            if (!file.exists()) {
                                allSuccess = false;
                                break;
                            }
                        }
                        if (allSuccess && !done[0]) {
                            Log.d("MultiDownloadHelper", "MultiDownloadHelper 全部下载成功: ");
                            callback.onResult(DownloadStatus.SUCCESS);
                            done[0] = true;
                        }
                    }
                }
            });
        }
    }

}
