/*
 * An OkHttp callback for one named resource download started by LensResManager. A successful
 * response is streamed into "<path>.temp", which is then either unzipped beside the target or
 * renamed or copied onto it; on success the name is recorded as downloaded. Every outcome posts a
 * LoadStatus to the manager's resourceState bus from the callback thread. Each outcome also posts,
 * through the main handler, the removal of the name from the manager's downloading set, because
 * that set is otherwise read and written only from main-thread-checked methods.
 */
package app.lens4;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import app.util.ThreadUtils;

import app.util2.FileUtils2;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class DownloadCallback implements Callback {

    public final LensResManager manager;

    public final String name;

    public DownloadCallback(LensResManager manager, String name) {
        this.manager = manager;
        this.name = name;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // Network failures, such as a timeout from the 120-second limits, end here. The name is
        // removed so a later prefetch can queue the download again.
        ThreadUtils.mainHandler.post(() -> unmarkAfterFailure(name));
        manager.resourceState.post(LoadStatus.failed());
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // A non-2xx status or a missing body goes to the else branch as a failure.
        if (response.isSuccessful() && response.body() != null) {
            final int bufferSize = 2048;
            try {
                String downloadPath = manager.getDownloadPath(name);
                File outFile = new File(downloadPath);
                File tempFile = new File(downloadPath + ".temp");
                // A leftover temp file that cannot be deleted fails the download before any bytes
                // are written.
                if (tempFile.exists() && !tempFile.delete()) {
                    response.close();
                    ThreadUtils.mainHandler.post(() -> unmarkAfterRenameError(name));
                    manager.resourceState.post(LoadStatus.failed());
                    return;
                }
                FileUtils2.createFile(tempFile);
                byte[] buff = new byte[bufferSize];
                // Try-with-resources closes both the body stream and the file stream, even when
                // unzip or copy throws.
                try (InputStream bs = response.body().byteStream();
                     FileOutputStream fos = new FileOutputStream(tempFile)) {
                    int count;
                    while ((count = bs.read(buff)) != -1) {
                        fos.write(buff, 0, count);
                    }
                    fos.flush();

                    boolean isOk;
                    // The check uses the temp name, lowercased. For "Fish Eye" the path is
                    // downloadDir + "fisheye.zip", so the temp file is "fisheye.zip.temp" and is
                    // unzipped into downloadDir, the parent of outFile.
                    if (tempFile.getName().toLowerCase().endsWith(".zip.temp")) {
                        isOk = FileUtils2.unzipFile(tempFile.getAbsolutePath(), outFile.getParentFile().getAbsolutePath());
                    } else {
                        // The copy is tried only when renameTo returns false.
                        isOk = tempFile.renameTo(outFile) || FileUtils2.copyFile(tempFile, outFile);
                    }
                    if (isOk) {
                        // The flag is written before succeeded is posted, so a subscriber reacting
                        // to the event already sees isDownloaded as true.
                        manager.markDownloaded(name);
                        ThreadUtils.mainHandler.post(() -> unmarkAfterSuccess(name));
                        manager.resourceState.post(LoadStatus.succeeded());
                    } else {
                        ThreadUtils.mainHandler.post(() -> unmarkAfterWriteError(name));
                        manager.resourceState.post(LoadStatus.failed());
                    }
                }
            } catch (Throwable e) {
                response.close();
                ThreadUtils.mainHandler.post(() -> unmarkAfterException(name));
                manager.resourceState.post(LoadStatus.failed());
                Log.e("LensResManager", "onResponse: ", e);
            }
        } else {
            if (response.body() != null) {
                response.close();
            }
            ThreadUtils.mainHandler.post(() -> unmarkAfterCancel(name));
            manager.resourceState.post(LoadStatus.failed());
        }
    }

    /**
     * All six unmark methods do the same thing and differ only by the outcome that posts them;
     * each runs on the main thread through mainHandler.
     */
    public final void unmarkAfterCancel(String name) {
        manager.downloading.remove(name);
    }

    public final void unmarkAfterFailure(String name) {
        manager.downloading.remove(name);
    }

    public final void unmarkAfterRenameError(String name) {
        manager.downloading.remove(name);
    }

    public final void unmarkAfterSuccess(String name) {
        manager.downloading.remove(name);
    }

    public final void unmarkAfterWriteError(String name) {
        manager.downloading.remove(name);
    }

    public final void unmarkAfterException(String name) {
        manager.downloading.remove(name);
    }
}
