/*
 * Talks to a support backend over HTTP for a guest refund flow: it lists refund progress, lists
 * refund reasons, counts unread progress updates, submits a refund application and uploads files,
 * and it also shrinks large images and clears their cache folders locally. Every request except
 * the upload sends the appId stored by setAppId, so setAppId should run first. Most requests also
 * send a per-install token from getDeviceUuid, which is created once and kept in
 * SharedPreferences. The three fetch methods parse the body with JsonUtil and report through a
 * ResultCallback, turning failures into null or zero. compressIfOversized writes into the compress
 * folder that clearCache deletes.
 */
package feedback.refund;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.prilaren.feedback.http.request.WechatRefundApplyRequest;
import com.prilaren.feedback.http.response.ListRefundProgressResponse;
import com.prilaren.feedback.http.response.UnreadResponse;
import com.prilaren.feedback.http.response.UploadResponse;
import com.prilaren.feedback.http.response.WechatRefundReasonResponse;

import app.context2.AppContextHolder;
import app.util2.FileUtils2;
import app.util.JsonUtil;

import app.network.HttpClient;
import com.weltetec.depthEditor.app.serviceManager.config.ServerHost;
import network.HttpError;

import com.weltetec.depthEditor.app.serviceManager.config.ResultCallback;

import app.image.BitmapUtil;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class FeedbackRefundClient {

    /**
     * Created lazily. It is volatile so that the double-checked locking in getInstance hands other
     * threads a fully constructed object.
     */
    public static volatile FeedbackRefundClient instance;

    /**
     * Stays null until setAppId is called, and until then every request map holds a null appId
     * entry.
     */
    public String appId;
    /**
     * In-memory copy of the persisted token, filled by the first getDeviceUuid call.
     */
    public String deviceUuid;

    /**
     * The outer null test skips locking once the instance exists, and the inner test stops two
     * threads that both saw null from each creating an instance.
     */
    public static FeedbackRefundClient getInstance() {
        if (instance == null) {
            synchronized (FeedbackRefundClient.class) {
                if (instance == null) {
                    instance = new FeedbackRefundClient();
                }
            }
        }
        return instance;
    }

    /**
     * Synchronized so that concurrent first calls cannot each generate and store a different UUID.
     * The token survives restarts because it is stored, and it needs AppContextHolder.context to
     * be set before the first call.
     */
    public final synchronized String getDeviceUuid() {
        if (TextUtils.isEmpty(deviceUuid)) {
            SharedPreferences sp = AppContextHolder.context.getSharedPreferences("feedback_config", Context.MODE_PRIVATE);
            String uuid = sp.getString("device_uuid", null);
            // A missing or empty stored value both lead to a fresh random UUID.
            if (TextUtils.isEmpty(uuid)) {
                uuid = UUID.randomUUID().toString();
                // apply() writes in the background, but the field below is set either way, so this
                // instance uses the new token at once.
                sp.edit().putString("device_uuid", uuid).apply();
            }
            deviceUuid = uuid;
        }
        return deviceUuid;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    /**
     * A network failure and a body that fails to parse both reach the callback as null, so callers
     * cannot tell them apart. A null callback simply drops the result.
     */
    public void fetchRefundProgress(final ResultCallback<ListRefundProgressResponse> callback) {
        Map<String, String> param = new HashMap<>(2);
        param.put("appId", appId);
        param.put("token", getDeviceUuid());
        HttpClient.getInstance().get(ServerHost.resolve("https://support.vendor.example/guest/list/refund/progress"),
                param,
                new HttpClient.HttpCallback() {
                    @Override
                    public void onFailure(HttpError err, String msg) {
                        if (callback != null) {
                            callback.onResult(null);
                        }
                    }

                    @Override
                    public void onSuccess(String body) {
                        ListRefundProgressResponse response = null;
                        try {
                            response = JsonUtil.readJson(body, ListRefundProgressResponse.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (callback != null) {
                            callback.onResult(response);
                        }
                    }
                });
    }

    /**
     * Sends only the appId and no token, so the reason list does not depend on the device.
     */
    public void fetchRefundReasons(final ResultCallback<WechatRefundReasonResponse> callback) {
        Map<String, String> param = new HashMap<>(1);
        param.put("appId", appId);
        HttpClient.getInstance().get(ServerHost.resolve("https://support.vendor.example/guest/list/refund/reason"),
                param,
                new HttpClient.HttpCallback() {
                    @Override
                    public void onFailure(HttpError err, String msg) {
                        if (callback != null) {
                            callback.onResult(null);
                        }
                    }

                    @Override
                    public void onSuccess(String body) {
                        WechatRefundReasonResponse response = null;
                        try {
                            response = JsonUtil.readJson(body, WechatRefundReasonResponse.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (callback != null) {
                            callback.onResult(response);
                        }
                    }
                });
    }

    /**
     * Reports 0 on failure and on a body that fails to parse, so a zero count can also mean the
     * request did not succeed.
     */
    public void fetchUnreadCount(final ResultCallback<Integer> callback) {
        Map<String, String> param = new HashMap<>(2);
        param.put("appId", appId);
        param.put("token", getDeviceUuid());
        HttpClient.getInstance().get(ServerHost.resolve("https://support.vendor.example/guest/refund/progress/unreadcount"),
                param,
                new HttpClient.HttpCallback() {
                    @Override
                    public void onFailure(HttpError err, String msg) {
                        if (callback != null) {
                            callback.onResult(0);
                        }
                    }

                    @Override
                    public void onSuccess(String body) {
                        UnreadResponse response = null;
                        try {
                            response = JsonUtil.readJson(body, UnreadResponse.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (callback != null) {
                            callback.onResult(response == null ? 0 : response.unreadCount);
                        }
                    }
                });
    }

    /**
     * Writes the appId and token into the caller's request object before copying ten of its fields
     * into the POST parameters. The callback gets the raw response, with no parsing here.
     */
    public void submitRefundApply(WechatRefundApplyRequest request, final HttpClient.HttpCallback callback) {
        request.appId = appId;
        request.token = getDeviceUuid();
        Map<String, Object> param = new HashMap<>();
        param.put("appId", request.appId);
        param.put("token", request.token);
        param.put("wxorderNum", request.wxorderNum);
        param.put("wxorderMoney", request.wxorderMoney);
        param.put("refundReason", request.refundReason);
        param.put("refundReasonDetail", request.refundReasonDetail);
        param.put("dealPics", request.dealPics);
        param.put("otherPics", request.otherPics);
        param.put("wxid", request.wxid);
        param.put("deviceInfo", request.deviceInfo);
        HttpClient.getInstance().post(ServerHost.resolve("https://support.vendor.example/guest/c/refund/order"),
                param,
                callback);
    }

    /**
     * Sends neither appId nor token. On success the parsed response may be null if parsing threw,
     * so onSuccess2 implementations must check for null.
     */
    public void uploadFile(File file, final UploadCallback callback) {
        HttpClient.getInstance().upload(ServerHost.resolve("https://support.vendor.example/file/upload/v2"),
                file, new HttpClient.HttpCallback() {
                    @Override
                    public void onFailure(HttpError err, String msg) {
                        if (callback != null) {
                            callback.onFailure(err);
                        }
                    }

                    @Override
                    public void onSuccess(String body) {
                        UploadResponse response = null;
                        try {
                            response = JsonUtil.readJson(body, UploadResponse.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (callback != null) {
                            callback.onSuccess2(response);
                        }
                    }
                });

    }

    /**
     * Kept apart from ResultCallback so that a failure can carry its HttpError.
     */
    public interface UploadCallback {
        void onSuccess2(UploadResponse response);

        void onFailure(HttpError err);
    }

    /**
     * Resolves to <filesDir>/feedback/compress, in internal storage. compressIfOversized writes
     * here and clearCompressDir deletes it.
     */
    public static String getCompressDir(Context context) {
        return context
                .getFilesDir()
                .getAbsolutePath()
                + "/feedback/compress";
    }

    public static String getMediaDir(Context context) {
        return context
                .getFilesDir()
                .getAbsolutePath()
                + "/feedback/media";
    }

    /**
     * Folders that do not exist are skipped, so calling this twice does no harm.
     */
    public static void clearCache(Context context) {
        clearCompressDir(context);
        clearMediaDir(context);
    }

    public static void clearCompressDir(Context context) {
        File compressDir = new File(getCompressDir(context));
        if (compressDir.exists()) {
            FileUtils2.deleteRecursively(compressDir);
        }
    }

    public static void clearMediaDir(Context context) {
        File mediaDir = new File(getMediaDir(context));
        if (mediaDir.exists()) {
            FileUtils2.deleteRecursively(mediaDir);
        }
    }

    /**
     * Returns a path to a reduced copy when the shorter side of the image exceeds 720, and
     * otherwise the original path. For example, 1080x1920 has a shorter side of 1080, which is
     * over 720, so the image is decoded through decodeFileMax with 720 and saved; 700x3000 has a
     * shorter side of 700 and comes back unchanged. Only IOException is caught, and it also yields
     * the original path.
     */
    public static String compressIfOversized(Context context, String imagePath) {
        // 图片压缩配置
        final int dimen = 720;
        try {
            BitmapFactory.Options options = BitmapUtil.readBounds(imagePath);
            if (Math.min(options.outWidth, options.outHeight) > dimen) {
                // The copy keeps the source file name, so two sources with the same name map to
                // the same target file.
                File targetFile = new File(getCompressDir(context) + "/" + FileUtils2.getFileName(imagePath));
                FileUtils2.createFile(targetFile);
                Bitmap bitmap = BitmapUtil.decodeFileMax(imagePath, dimen);
                if (!BitmapUtil.saveBitmap(bitmap, targetFile.getAbsolutePath())) {
                    throw new IOException("not saved: " + targetFile);
                }
                // Reassigned only after a successful save, so a failed save returns the original
                // path.
                imagePath = targetFile.getAbsolutePath();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return imagePath;
    }
}
