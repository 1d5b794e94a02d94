package download;

import com.weltetec.camfilter.res.DownloadEvent;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import flare.FlareResManager;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads the low-level bokeh tool's flare pictures (one picture a flare id, <id>.png under
 * FlareResManager's roots: the asset URL and the local copy under files) and tells its listeners
 * through its own EventBus: a start event, then an end event with the result.
 */
public class FlareDownloadManager {

    private static final FlareDownloadManager INSTANCE = new FlareDownloadManager();

    public static FlareDownloadManager getInstance() {
        return INSTANCE;
    }

    private final EventBus notifier = EventBus.builder().throwSubscriberException(true).build();
    private final OkHttpClient httpClient = new OkHttpClient();
    private final Set<String> downloading = Collections.synchronizedSet(new HashSet<>());

    public static File localFile(String flareId) {
        return new File(FlareResManager.localDir, flareId + ".png");
    }

    public static String remoteUrl(String flareId) {
        return FlareResManager.assetRoot + flareId + ".png";
    }

    public boolean isDownloading(String flareId) {
        return downloading.contains(flareId);
    }

    public boolean isDownloaded(String flareId) {
        return FlareResManager.localDir != null && localFile(flareId).exists();
    }

    public void register(Object listener) {
        if (!notifier.isRegistered(listener)) {
            notifier.register(listener);
        }
    }

    public void unregister(Object listener) {
        notifier.unregister(listener);
    }

    /** Starts the download unless it runs already; the picture is written to a temp file and renamed. */
    public void download(String flareId) {
        if (FlareResManager.assetRoot == null || FlareResManager.localDir == null || !downloading.add(flareId)) {
            if (FlareResManager.assetRoot == null || FlareResManager.localDir == null) {
                notifier.post(DownloadEvent.createEndFailed());
            }
            return;
        }
        notifier.post(DownloadEvent.createStart());
        Request request = new Request.Builder().url(remoteUrl(flareId)).build();
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                downloading.remove(flareId);
                notifier.post(DownloadEvent.createEndFailed());
            }

            @Override
            public void onResponse(Call call, Response response) {
                boolean ok = false;
                File target = localFile(flareId);
                File temp = new File(target.getPath() + ".tmp");
                try (Response r = response) {
                    if (r.isSuccessful() && r.body() != null) {
                        File dir = target.getParentFile();
                        if (dir != null && !dir.exists()) {
                            dir.mkdirs();
                        }
                        try (InputStream in = r.body().byteStream(); OutputStream out = new FileOutputStream(temp)) {
                            byte[] buffer = new byte[8192];
                            int n;
                            while ((n = in.read(buffer)) != -1) {
                                out.write(buffer, 0, n);
                            }
                        }
                        ok = temp.renameTo(target);
                    }
                } catch (IOException e) {
                    ok = false;
                } finally {
                    if (!ok) {
                        temp.delete();
                    }
                    downloading.remove(flareId);
                }
                notifier.post(ok ? DownloadEvent.createEndOk() : DownloadEvent.createEndFailed());
            }
        });
    }
}
