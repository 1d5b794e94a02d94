/*
 * Keeps a depth-model file on local storage and chooses which of two model paths to use from flags
 * held in an MMKV store. downloadModelIfEligible checks the device level and whether the default
 * file already exists, then startDownload fetches it asynchronously with OkHttp, writes it to a
 * "temp" sibling and moves it into place. Progress and outcome are posted as RatioCount events on
 * a private EventBus that callers join through register and unregister. The volatile downloading
 * flag and the stored Call are shared by the calling thread, the callback thread and
 * cancelDownload.
 */
package depth.detect;

import android.util.Log;

import com.tencent.mmkv.MMKV;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import common.UrlUtil;

import app.context2.AppContextHolder;
import app.util2.FileUtils2;
import app.util2.LogUtils;

import app.model.RatioCount;

import app.network.HttpClientFactory;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import toast.ToastUtil;

import vip.VipManager;

import org.greenrobot.eventbus.EventBus;

import report.AppReporter;

public class ServerDepthDetectManager {

    /**
     * A separate bus, so only objects registered here receive these RatioCount events;
     * throwSubscriberException(true) makes a subscriber's exception rethrow out of post instead of
     * only being logged.
     */
    public final EventBus eventBus = EventBus.builder().throwSubscriberException(true).build();
    public final String modelPathV1 = "model/elveRex/v1/f6dc287a5e37190f.dat";
    public final String modelPathV2 = "model/elveRex/v2/6a2bc4f5e527859b_281.dat";
    public final OkHttpClient httpClient;
    /**
     * Last enqueued download, set in startDownload and read by cancelDownload; it is never
     * cleared, so after a finished download it still refers to that call.
     */
    public Call call;
    public final MMKV prefs;//存储开关值
    /**
     * True from the start of startDownload until the callback reaches an outcome; volatile because
     * the callback clears it on an OkHttp worker thread.
     */
    public volatile boolean downloading;

    public ServerDepthDetectManager() {
        httpClient = HttpClientFactory.getClient();
        prefs = MMKV.mmkvWithID("SP_NAME_SEVER_DEPTH_DETECT", 0);
    }

    /**
     * The holder class is initialised on first access, so the client and MMKV store are created
     * once, on the first getInstance call.
     */
    public static ServerDepthDetectManager getInstance() {
        return SingletonHolder.get();
    }

    public static class SingletonHolder {
        public static final ServerDepthDetectManager instance = new ServerDepthDetectManager();

        public static ServerDepthDetectManager get() {
            return instance;
        }
    }

    /**
     * Mode 0 is what isV1Mode reports and what makes getModelPath pick v1; called after each
     * completed read in startDownload.
     */
    public void resetDetectMode() {
        prefs.putInt("SP_KEY_SEVER_DEPTH_DETECT_MODE", 0);
    }

    public void enableGpElveRexTest() {
        prefs.putBoolean("SP_OPEN_GP_DEPTH_MODEL_TEST", true);
    }

    public String getCurrentModelPath() {
        return FileUtils2.getFilesFilePath(getModelPath());
    }

    public String getDefaultModelPath() {
        return modelPathV1;
    }

    /**
     * Gives the v2 path only when the test flag is on, SP_KEY_HAVE_EXTRACT_DETECT_MODE is on and
     * the stored mode is nonzero; e.g. true, true and mode 1 give v2, while mode 0 or either flag
     * off gives v1. Any nonzero mode counts here, whereas isV2Mode needs exactly 1.
     */
    public String getModelPath() {
        if (!prefs.getBoolean("SP_OPEN_GP_DEPTH_MODEL_TEST", false)) {
            return modelPathV1;
        }
        if (prefs.getBoolean("SP_KEY_HAVE_EXTRACT_DETECT_MODE", false)) {
            int detectMode = prefs.getInt("SP_KEY_SEVER_DEPTH_DETECT_MODE", 0);
            if (detectMode == 0) {
                return modelPathV1;
            } else {
                return modelPathV2;
            }
        } else {
            return modelPathV1;
        }
    }

    public boolean isV2Mode() {
        return prefs.getInt("SP_KEY_SEVER_DEPTH_DETECT_MODE", 0) == 1;
    }

    public boolean isV1Mode() {
        return prefs.getInt("SP_KEY_SEVER_DEPTH_DETECT_MODE", 0) == 0;
    }

    /**
     * With a call in hand, cancelling leaves clearing downloading to the callback's failure paths;
     * without one the flag is cleared directly.
     */
    public void cancelDownload() {
        if (call != null) {
            call.cancel();
        } else {
            downloading = false;
        }
    }

    public boolean isDefaultModelDownloaded() {
        String path = FileUtils2.getFilesFilePath(getDefaultModelPath());
        File file = new File(path);
        return file.exists();
    }

    public boolean isCurrentModelDownloaded() {
        String path = FileUtils2.getFilesFilePath(getModelPath());
        File file = new File(path);
        return file.exists();
    }

    public boolean isGpTestEnabled() {
        return prefs.getBoolean("SP_OPEN_GP_DEPTH_MODEL_TEST", false);
    }


    /**
     * isRegistered is checked first because EventBus.register throws for an object already
     * registered.
     */
    public void register(Object object) {
        boolean needRegiste = !eventBus.isRegistered(object);
        if (needRegiste) {
            eventBus.register(object);
        }
    }

    public void unregister(Object object) {
        eventBus.unregister(object);
    }

    /**
     * Always checks and downloads the default v1 path, not getModelPath. A device level below 4.0
     * stops with a log and toast before the file check, so such a device sees the toast even when
     * the file already exists.
     */
    public void downloadModelIfEligible() {
        String path = FileUtils2.getFilesFilePath(getDefaultModelPath());
        float deviceLevel = VipManager.getDeviceLevel(AppContextHolder.context);
        if (deviceLevel < 4.0f) {
            LogUtils.logVerbose(" ServerDepthDetectM", "不是高端机 停止下载");
            ToastUtil.show("不是高端机 停止下载景深模型");
            return;
        }
        File file = new File(path);
        if (file.exists()) {
            return;
        }
        startDownload();
    }

    /**
     * Only in mode exactly 1 and with the default file missing does it go on to the eligibility
     * check and download.
     */
    public void ensureModel() {
        if (isV2Mode()) {
            if (!isDefaultModelDownloaded()) {
                downloadModelIfEligible();
            }

        }
    }

    public final void startDownload() {
        // The flag blocks a second download while one runs; the URL and the local path come from
        // the same relative path.
        if (downloading) {
            return;
        }
        downloading = true;
        String extractResUrl = getDefaultModelPath();
        String url = UrlUtil.buildUrl(extractResUrl);
        String path = FileUtils2.getFilesFilePath(extractResUrl);

        Request request = new Request.Builder()
                .url(url)
                .addHeader("User-Agent", AppReporter.getInstance().getUserAgent())
                .build();
        call = httpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(" ServerDepthDetectM", "onResponse: 下载文件失败", e);
                /* 模型下载失败上报 */
                AppReporter.getInstance().reportDownloadError(e, -1, url);
                // MODE_FIRST with 0 is the failure signal to subscribers; -1 is reported as the
                // status since no HTTP code exists.
                eventBus.post(new RatioCount(RatioCount.MODE_FIRST, 0.0f));
                ServerDepthDetectManager.this.downloading = false;
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Any existing final file is deleted before the status code is checked, so an
                // error response also leaves no model file behind.
                File file = new File(path);
                if (file.exists()) {
                    file.delete();
                    Log.d(" ServerDepthDetectM", "onResponse: 删除文件 " + path);
                }
                // Bytes go to path plus "temp" so the final file appears only once fully written;
                // a leftover temp from an earlier attempt is removed first.
                File tempFile = new File(path + "temp");

                if (tempFile.exists()) {
                    tempFile.delete();
                }
                FileUtils2.createFileByPath(tempFile.getAbsolutePath());
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                try {
                    // contentLength is -1 when the server sends no length; then no progress events
                    // are posted, only the final one.
                    long total = response.body().contentLength();
                    if (!response.isSuccessful()) {
                        Log.e(" ServerDepthDetectM", "onResponse error:" + response.code() + url);
                        AppReporter.getInstance().reportDownloadError(null, response.code(), url);
                        eventBus.post(new RatioCount(RatioCount.MODE_FIRST, 0.0f));
                        ServerDepthDetectManager.this.downloading = false;
                        response.close();
                        return;
                    }
                    is = response.body().byteStream();
                    fos = new FileOutputStream(tempFile);
                    long sum = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        if (total > 0) {
                            // A fraction from 0 to 1, e.g. 1024 of 4096 bytes gives 0.25, while
                            // the success event carries 100.0.
                            float ratio = sum * 1.0f / total;
                            eventBus.post(new RatioCount(RatioCount.MODE_SECOND, ratio));
                        }
                    }
                    fos.flush();
                    is.close();
                    fos.close();
                    // renameTo can fail, for example across filesystems, so copyFile is the
                    // fallback; if both fail no success event is posted, yet downloading is still
                    // cleared and the mode still reset.
                    if (tempFile.renameTo(file) || FileUtils2.copyFile(tempFile, file)) {
                        eventBus.post(new RatioCount(RatioCount.MODE_THIRD, 100.0f));
                        LogUtils.logVerbose("TAG", "update: 下载成功------ ");
                    }
                    ServerDepthDetectManager.this.downloading = false;
                    ServerDepthDetectManager.this.resetDetectMode();
                } catch (IOException e) {
                    e.printStackTrace();
                    Log.e(" ServerDepthDetectM", "onResponse: 写文件失败", e);
                    if (file.exists()) {
                        file.delete();
                    }
                    if (tempFile.exists()) {
                        tempFile.delete();
                    }
                    eventBus.post(new RatioCount(RatioCount.MODE_FIRST, 0.0f));
                    ServerDepthDetectManager.this.downloading = false;
                    try {
                        if (is != null) {
                            is.close();
                        }
                        if (fos != null) {
                            fos.close();
                        }
                    } catch (IOException closeException) {
                        Log.e(" ServerDepthDetectM", "关闭流失败", closeException);
                        ServerDepthDetectManager.this.downloading = false;
                    }
                    ServerDepthDetectManager.this.downloading = false;
                }
            }
        });
    }
}
