/*
 * Downloads filter resources and answers whether a filter is already on disk or still downloading.
 * configureDirs sets the directory prefixes, and the path helpers join those prefixes with ids.
 * startDownloadWithSource looks up the model and, unless the filter is present or in flight, marks
 * the id pending. It then sends analog-camera models to CameraAssets and all other models to an
 * HTTP fetch started from the single-thread executor. Either path ends by removing the id from
 * pendingIds and posting an end event on the private EventBus, which listeners join through
 * registerListener.
 */
package app.edit.velvozo;

import cachekey.CacheKeyHelper;

import zentanix.render.CameraAssets;

import android.os.Looper;
import android.util.Log;

import app.render4.SimpleErrors;

import com.weltetec.camfilter.res.DownloadEvent;
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager.CameraFilterConfigLoader;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.velvoZo.bean._2ndLMenuVelvoZoParamsConfigModel;

import filterid.FilterIdMapProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import common.ErrorReporter;
import common.UrlUtil;

import app.util2.FileUtils2;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import media.download.DownloadStatus;

import app.beauty.tune.VelvoZoTabConfig;

import org.greenrobot.eventbus.EventBus;

public class FilterResManager {
    public static String fallbackDir;
    public static String baseDir;
    public static String lutDir;

    /**
     * Ids are added on the main thread but removed from OkHttp or CameraAssets callback threads,
     * so the set is synchronized; it also blocks a second download of the same id.
     */
    public final Set<String> pendingIds = Collections.synchronizedSet(new HashSet<>());
    /**
     * One worker thread is enough because its task only enqueues an OkHttp call and returns at
     * once.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r);
        t.setName("FilterResManager");
        return t;
    });
    /**
     * With throwSubscriberException(true), an exception thrown inside a subscriber reaches the
     * posting code as an EventBusException instead of only being logged.
     */
    public final EventBus notifier = EventBus.builder().throwSubscriberException(true).build();
    /**
     * Connect, read and write each get 120 seconds, so a stalled transfer fails only after a long
     * wait.
     */
    public final OkHttpClient httpClient = new OkHttpClient().newBuilder()
            .connectTimeout(120, TimeUnit.SECONDS)
            .readTimeout(120, TimeUnit.SECONDS)
            .writeTimeout(120, TimeUnit.SECONDS)
            .build();

    public static FilterResManager getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * A null argument leaves its field null; otherwise a trailing slash is added so the path
     * helpers can append bare names. lutDir does not depend on the arguments and is always
     * resolved through UrlUtil.
     */
    public static void configureDirs(String base, String fallback) {
        baseDir = base;
        if (baseDir != null) {
            baseDir = ensureTrailingSlash(baseDir);
        }

        fallbackDir = fallback;
        if (fallbackDir != null) {
            fallbackDir = ensureTrailingSlash(fallbackDir);
        }

        lutDir = UrlUtil.resolve("tune/filter/");
        if (lutDir != null) {
            lutDir = ensureTrailingSlash(lutDir);
        }
    }

    // 不在主线程调用时上报错误
    public final void checkMainThread() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            return;
        }
        SimpleErrors.throwMessage("???");
    }

    /**
     * For example, "a/b" becomes "a/b/", while "a/b\\" and "" come back unchanged; a null value
     * would throw at length(), which is why configureDirs checks for null first.
     */
    public static String ensureTrailingSlash(String value) {
        int len = value.length();
        if (len > 0) {
            char last = value.charAt(len - 1);
            if (last != '/' && last != '\\') {
                return value + "/";
            }
        }
        return value;
    }

    // 获取已下载的滤镜路径
    public String getCachePath(String idS) {
        // The file name comes from CacheKeyHelper, not from the raw id, so this path can differ
        // from getFallbackPath for the same id.
        return baseDir + CacheKeyHelper.getInstance().getKey(idS);
    }

    // 下载文件的保存路径
    public String getFallbackPath(String idS) {
        return fallbackDir + idS;
    }

    public String getRootPath(String relative) {
        return baseDir + relative;
    }

    public String getLutPath(_2ndLMenuVelvoZoParamsConfigModel model) {
        return lutDir + model.lutUrl;
    }

    /**
     * Analog-camera models are decided entirely by CameraAssets; for all others, the answer
     * depends on the file that DownloadCallback writes under fallbackDir.
     */
    public boolean isDownloaded(_2ndLMenuVelvoZoParamsConfigModel model) {
        checkMainThread();

        if (model.isOldroll()) {
            return CameraAssets.getInstance().isDownloaded(model.analogCamera);
        }

        // 检查已下载的文件
        File cacheFile = new File(getFallbackPath(model.idS()));
        boolean cacheExists = cacheFile.exists();

        // 查别名映射，任一文件存在即可
        Map<Integer, Integer> aliasMap = FilterIdMapProvider.INSTANCE.getIdMap();
        // If filterId has an alias, for example 42, the file at fallbackDir + "42" also counts as
        // downloaded.
        Integer aliasId = aliasMap.get(model.filterId);
        if (aliasId != null) {
            File aliasFile = new File(getFallbackPath(String.valueOf(aliasId)));
            return cacheExists || aliasFile.exists();
        }

        return cacheExists;
    }

    public boolean isDownloading(_2ndLMenuVelvoZoParamsConfigModel model) {
        checkMainThread();
        return pendingIds.contains(model.idS());
    }

    public void startDownload(String elementId, String remoteUrl) {
        startDownloadWithSource(elementId, remoteUrl, false);
    }

    public void startDownloadWithSource(String elementId, String remoteUrl, boolean isCamera) {
        checkMainThread();

        // elementId must be a decimal integer; otherwise NumberFormatException escapes before any
        // state changes.
        int filterId = Integer.parseInt(elementId);
        _2ndLMenuVelvoZoParamsConfigModel model = isCamera ?
                CameraFilterConfigLoader.getInstance().getFilter(filterId) :
                VelvoZoTabConfig.getInstance().getModelById(filterId);
        if (model == null) {
            ErrorReporter.report("startDownload configModel==null filterId " + elementId);
            return;
        }

        // An already-present filter gets an end-ok event without a start event. A filter that is
        // still downloading makes this call do nothing, so repeated requests never start a second
        // transfer.
        if (isDownloaded(model)) {
            notifier.post(DownloadEvent.createEndOk());
        } else if (!isDownloading(model)) {
            // The id is added before the download is dispatched, so isDownloading is true as soon
            // as this method returns.
            pendingIds.add(elementId);
            if (model.isOldroll()) {
                startAnalogDownload(model);
            } else {
                submitDownload(elementId, remoteUrl);
            }
        }
    }

    public void registerListener(Object obj) {
        checkMainThread();
        // The check avoids registering the same object twice, which EventBus rejects with an
        // exception.
        if (!notifier.isRegistered(obj)) {
            notifier.register(obj);
        }
    }

    public void unregisterListener(Object obj) {
        notifier.unregister(obj);
    }

    public final void startAnalogDownload(_2ndLMenuVelvoZoParamsConfigModel model) {
        notifier.post(DownloadEvent.createStart());
        CameraAssets.getInstance().download(model.analogCamera, status -> onDownloadStatus(model, status));
    }

    public final void submitDownload(String elementId, String remoteUrl) {
        // fetchFile runs on the executor thread, off the main thread.
        executor.execute(() -> fetchFile(remoteUrl, elementId));
    }

    public final void fetchFile(String url, String id) {
        notifier.post(DownloadEvent.createStart());
        Request request = new Request.Builder().url(url).build();
        // enqueue makes the call asynchronous, so DownloadCallback runs later on an OkHttp
        // dispatcher thread.
        httpClient.newCall(request).enqueue(new DownloadCallback(this, id));
    }

    /**
     * Every status clears the pending id, but only FAIL and SUCCESS post an event; any other
     * status ends the download silently.
     */
    public final void onDownloadStatus(_2ndLMenuVelvoZoParamsConfigModel model, DownloadStatus status) {
        pendingIds.remove(model.idS());

        if (status == DownloadStatus.FAIL) {
            notifier.post(DownloadEvent.createEndFailed());
        } else if (status == DownloadStatus.SUCCESS) {
            notifier.post(DownloadEvent.createEndOk());
        }
    }

    public static String resolveThumbnailUrl(_2ndLMenuVelvoZoParamsConfigModel model) {
        // LUT thumbnails are taken from lutDir, while other thumbnails are resolved through
        // UrlUtil.
        return model.isLut() ? lutDir + model.filterThumbnailUrl : UrlUtil.resolve(model.filterThumbnailUrl);
    }

    public static class InstanceHolder {
        /**
         * The instance is created when InstanceHolder is first loaded, and class initialization
         * ensures it is built only once.
         */
        public static final FilterResManager instance = new FilterResManager();

        public static FilterResManager getInstance() {
            return instance;
        }
    }

    // ---------- 内部类 ----------
    class DownloadCallback implements Callback {
        private final FilterResManager owner;
        private final String id;

        DownloadCallback(FilterResManager owner, String id) {
            this.owner = owner;
            this.id = id;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            // These callbacks run on an OkHttp thread, not the main thread, yet they change
            // pendingIds, which is therefore a synchronized set shared with the main thread.
            owner.pendingIds.remove(id);
            owner.notifier.post(DownloadEvent.createEndFailed());
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            // The id is removed only once the file is in place or the download has failed, so
            // isDownloading stays true while the file is still being written.
            if (response.isSuccessful() && response.body() != null) {
                try {
                    String path = owner.getFallbackPath(id);
                    File target = new File(path);
                    // Writing to a ".temp" sibling first means the target name appears only after
                    // the full body is written; a leftover temp file that cannot be deleted fails
                    // the download.
                    File temp = new File(path + ".temp");
                    if (temp.exists() && !temp.delete()) {
                        response.close();
                        owner.pendingIds.remove(id);
                        owner.notifier.post(DownloadEvent.createEndFailed());
                        return;
                    }

                    FileUtils2.createFile(temp);
                    byte[] buffer = new byte[2048];
                    try (InputStream in = response.body().byteStream();
                         FileOutputStream out = new FileOutputStream(temp)) {
                        int len;
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                        }
                        out.flush();

                        // renameTo can fail, for example across file systems, so copying is tried
                        // before giving up.
                        if (temp.renameTo(target) || FileUtils2.copyFile(temp, target)) {
                            owner.pendingIds.remove(id);
                            owner.notifier.post(DownloadEvent.createEndOk());
                        } else {
                            owner.pendingIds.remove(id);
                            owner.notifier.post(DownloadEvent.createEndFailed());
                        }
                    }
                } catch (Throwable t) {
                    // Any Throwable, whether from file creation, reading or writing, closes the
                    // response, clears the id and reports failure.
                    response.close();
                    owner.pendingIds.remove(id);
                    owner.notifier.post(DownloadEvent.createEndFailed());
                    Log.e("FilterResManager", "onResponse: ", t);
                }
            } else {
                owner.pendingIds.remove(id);
                response.close();
                owner.notifier.post(DownloadEvent.createEndFailed());
            }
        }
    }
}
