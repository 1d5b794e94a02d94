/*
 * Handles the OkHttp result of one texture download by streaming the body into a ".temp" file and
 * then moving it to the path given by manager.buildUrl. Each branch posts the removal of the name
 * from pendingDownloads to the main handler, keeping that set on the main thread. Each branch then
 * posts an ok or failed end event on the manager's bus. Only a successful move or copy saves the
 * downloaded flag.
 */
package app.resource;

import android.util.Log;

import com.weltetec.frame.res.DownloadEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import app.util.ThreadUtils;

import app.util2.FileUtils2;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class TextureDownloadCallback implements Callback {
    private final TextureResManager manager;
    private final String name;

    public TextureDownloadCallback(TextureResManager manager, String name) {
        this.manager = manager;
        this.name = name;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // No response at all, such as a connection error or a 120-second timeout, frees the name
        // and reports failure without logging.
        ThreadUtils.MAIN_HANDLER.post(() -> {
            manager.pendingDownloads.remove(name);
        });
        manager.eventBus.post(DownloadEvent.createEndFailed(name));
    }
    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // A non-2xx status or a null body fails the download, and the response is closed only if a
        // body exists.
        if (!response.isSuccessful() || response.body() == null) {
            if (response.body() != null) response.close();
            ThreadUtils.MAIN_HANDLER.post(() -> {
                manager.pendingDownloads.remove(name);
            });
            manager.eventBus.post(DownloadEvent.createEndFailed(name));
            return;
        }
        try {
            // Unlike the layer callback, outFile is the final file itself, with the temp file
            // beside it as buildUrl(name) + ".temp".
            File outFile = new File(manager.buildUrl(name));
            File tempFile = new File(manager.buildUrl(name) + ".temp");
            // A temp file left from an earlier attempt must be deleted first; if deletion fails,
            // the download ends as failed.
            if (tempFile.exists()) {
                boolean deleted = tempFile.delete();
                if (!deleted) {
                    response.close();
                    ThreadUtils.MAIN_HANDLER.post(() -> {
                        manager.pendingDownloads.remove(name);
                    });
                    manager.eventBus.post(DownloadEvent.createEndFailed(name));
                    return;
                }
            }
            FileUtils2.createFile(tempFile);
            // Copies 2048 bytes at a time; both streams are closed by try-with-resources even if
            // the copy throws into the catch below.
            byte[] buffer = new byte[2048];
            try (InputStream stream = response.body().byteStream()) {
                try (FileOutputStream fileOutputStream = new FileOutputStream(tempFile)) {
                    int len;
                    while ((len = stream.read(buffer)) != -1) {
                        fileOutputStream.write(buffer, 0, len);
                    }
                    fileOutputStream.flush();
                }
            }

            // File.renameTo can return false, for example across file systems. Copying is the
            // fallback, and the download fails only when both report false.
            boolean renamed = tempFile.renameTo(outFile);
            if (!renamed) {
                renamed = FileUtils2.copyFile(tempFile, outFile);
            }
            if (!renamed) {
                ThreadUtils.MAIN_HANDLER.post(() -> {
                    manager.pendingDownloads.remove(name);
                });
                manager.eventBus.post(DownloadEvent.createEndFailed(name));
                return;
            }

            // The flag is saved before the name is released and the ok event is posted, so any
            // later requestDownload for this name returns ok immediately.
            manager.saveDownloadedFlag(name);
            ThreadUtils.MAIN_HANDLER.post(() -> {
                manager.pendingDownloads.remove(name);
            });
            manager.eventBus.post(DownloadEvent.createEndOk(name));
        } catch (Throwable t) {
            response.close();
            ThreadUtils.MAIN_HANDLER.post(() -> {
                manager.pendingDownloads.remove(name);
            });
            manager.eventBus.post(DownloadEvent.createEndFailed(name));
            Log.e("FrameTextureResManager", "onResponse: ", t);
        }
    }
}
