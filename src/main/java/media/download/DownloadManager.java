/*
 * Downloads a URL to a file through one shared OkHttp client, using a per-URL listener map as the
 * set of running downloads and a per-destination-path status map. download registers the listener,
 * marks the path ING and enqueues an asynchronous call. The callback runs on OkHttp's dispatcher
 * thread. It streams the body into the path plus "temp", renames that onto the path, records the
 * outcome, reports progress and removes the URL entry so the URL can be requested again.
 */
package media.download;

import android.util.Log;

import app.util2.FileUtils2;

import report.AppReporter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadManager {

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built object to
     * other threads.
     */
    public static volatile DownloadManager instance;
    /**
     * A non-null entry means the URL is downloading, and later requests for it are dropped even
     * with another destination. A null listener is stored as null, so it does not mark the URL as
     * busy.
     */
    public Map<String, DownloadListener> listeners;
    /**
     * Keyed by destination path, not URL; entries are overwritten but never removed, so a path
     * keeps its last outcome.
     */
    public Map<String, DownloadStatus> statuses;
    public OkHttpClient client;
    public HashMap<String, Call> calls;

    public DownloadManager() {
        listeners = Collections.synchronizedMap(new HashMap<>());
        statuses = Collections.synchronizedMap(new HashMap<>());
        calls = new HashMap<>();
        client = HttpClients.createClient();
    }

    public static DownloadManager getInstance() {
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) {
                    instance = new DownloadManager();
                }
            }
        }
        return instance;
    }

    /**
     * 下载文件
     */
    public void download(String id, String url, String dstAbsolutePath, DownloadListener listener) {
        // An unlocked fast check that skips building a request; two threads can both pass it,
        // hence the re-check under the lock below.
        if (listeners.get(url) != null) {//正在下载
            return;
        }
        Request request = new Request.Builder()
                .url(url)
                .addHeader("User-Agent", AppReporter.getInstance().getUserAgent())
                .build();
        // A synchronized map uses itself as the lock, so this check-then-put is atomic against
        // every other access to the map.
        synchronized (listeners) {
            if (listeners.get(url) != null) {
                return;
            }
            listeners.put(url, listener);
        }
        statuses.put(dstAbsolutePath, DownloadStatus.ING);
        long startMillis = System.currentTimeMillis();
        client.newCall(request).enqueue(new Callback() {
            @Override

            public void onFailure(final Call call, IOException e) {
                // Network-level failure is reported with code -1, and the listener receives total
                // 0.
                Log.e("DownloadHelper", "onResponse: 下载文件失败", e);
                AppReporter.getInstance().reportError(e, -1, url);

                statuses.put(dstAbsolutePath, DownloadStatus.FAIL);
                listeners.remove(url);
                if (listener != null) {
                    listener.onProgress(id, 0, 0, DownloadStatus.FAIL);
                }

            }

            @Override
            public void onResponse(final Call call, final Response response) throws IOException {
                InputStream inputStream = null;
                FileOutputStream fos = null;

                // The old file is deleted before the response code is checked, so even an HTTP
                // error leaves nothing at the path.
                File file = new File(dstAbsolutePath);
                if (file.exists()) {
                    file.delete();
                    Log.d("DownloadHelper", "onResponse: 删除文件 " + dstAbsolutePath);
                }
                // Bytes go to a sibling temp file so that a partial download never sits at the
                // destination path.
                File tmpFile = new File(dstAbsolutePath + "temp");
                if (tmpFile.exists()) {
                    tmpFile.delete();
                }
                FileUtils2.createFileByPath(tmpFile.getAbsolutePath());
                long cl = 0;
                long bytesReaded = 0;
                try {
                    // OkHttp gives -1 when the length is unknown, so progress totals, including
                    // the final success call, may be -1.
                    cl = response.body().contentLength();
                    // Non-2xx responses report total -1, which tells them apart from network
                    // failures (0) and write failures (-2).
                    if (!response.isSuccessful()) {
                        Log.e("DownloadHelper", "onResponse error:" + response.code() + url);
                        AppReporter.getInstance().reportError(null, response.code(), url);

                        statuses.put(dstAbsolutePath, DownloadStatus.FAIL);
                        listeners.remove(url);
                        if (listener != null) {
                            listener.onProgress(id, 0, -1, DownloadStatus.FAIL);
                        }
                        notifyFinished(response, false, startMillis);
                        response.close();
                        // Returning skips the removal at the end, which is why the URL was already
                        // removed above.
                        return;
                    }
                    inputStream = response.body().byteStream();
                    fos = new FileOutputStream(tmpFile);
                    byte[] buffer = new byte[2048];
                    int len = 0;
                    while ((len = inputStream.read(buffer)) != -1) {
                        fos.write(buffer, 0, len);
                        bytesReaded += len;
                        if (listener != null) {
                            listener.onProgress(id, bytesReaded, cl, DownloadStatus.ING);
                        }
                    }
                    fos.flush();
                    inputStream.close();
                    fos.close();
                    tmpFile.renameTo(file);

                    statuses.put(dstAbsolutePath, DownloadStatus.SUCCESS);
                    if (listener != null) {
                        listener.onProgress(id, cl, cl, DownloadStatus.SUCCESS);
                    }
                    notifyFinished(response, true, startMillis);
                } catch (IOException e) {
                    e.printStackTrace();
                    Log.e("DownloadHelper", "onResponse: 写文件失败", e);

                    statuses.put(dstAbsolutePath, DownloadStatus.FAIL);
                    if (file.exists()) {
                        file.delete();
                    }
                    if (tmpFile.exists()) {
                        tmpFile.delete();
                    }
                    if (listener != null) {
                        listener.onProgress(id, 0, -2, DownloadStatus.FAIL);
                    }
                    try {
                        if (inputStream != null) inputStream.close();
                        if (fos != null) fos.close();
                    } catch (IOException e1) {
                        Log.e("DownloadHelper", "关闭流失败", e1);
                    }
                    notifyFinished(response, false, startMillis);
                }
                // The entry is removed only after the final listener call, so isDownloading still
                // returns true inside that callback.
                listeners.remove(url);
            }
        });
    }

    /**
     * A URL with a stored listener is being downloaded.
     */
    public boolean isDownloading(String url) {
        return listeners.get(url) != null;
    }

    public final void notifyFinished(Response r, boolean success, long startMillis) {
    }

    public interface DownloadListener {
        void onProgress(final String id, long cur, long total, DownloadStatus status);
    }

}
