/*
 * Client-side calls to the enhancement server: uploading an image, submitting an enhance task,
 * polling task results, cancelling a task and fetching notice and content configuration. Each task
 * call first waits on syncServerTime for a token and gives up with a null result when the token is
 * empty. Otherwise it serializes a request bean to JSON, passes both the JSON and the token
 * through Se.c, and posts them as the form field "data" to the distribute host. Magic-enhance
 * tasks go to quick-enhance paths instead of the default ones. The separate callback classes
 * handle the responses, report through the caller's Consumer, and repeat the call after a token
 * error.
 */
package enhance;

import android.text.TextUtils;

import app.renvovo.EnhanceServerApi;

import app.pool2.Consumer;

import com.weltetec.depthEditor.app.page.renvovo.bean.ApiContentConfig;
import com.weltetec.depthEditor.app.page.renvovo.bean.CancelTaskRequest;
import com.weltetec.depthEditor.app.page.renvovo.bean.EnhanceTask;
import com.weltetec.depthEditor.app.page.renvovo.bean.EnhanceTaskType;
import com.weltetec.depthEditor.app.page.renvovo.bean.ImageSubmitTaskRequest;
import com.weltetec.depthEditor.app.network.vo.renvoVoTask.RenvoVoTaskSubmitRes;
import com.weltetec.depthEditor.app.page.renvovo.bean.ImageTaskResultRequest;
import com.weltetec.depthEditor.app.page.renvovo.bean.NoticeInfo;
import com.weltetec.depthEditor.app.page.renvovo.bean.ProCardInfo;
import com.weltetec.depthEditor.app.page.renvovo.bean.TaskResultResponse;
import com.weltetec.depthEditor.app.page.renvovo.bean.UploadResponse;
import com.s.Se;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.shader.DeviceUtil;

import app.util.JsonUtil;

import app.network.HttpClient;

import api.ApiResponse;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import toast.ToastUtil;

public class AnimationEvent extends ApiClient{
    public static final String tag = "h0";
    /**
     * These URLs are built once at class initialisation from EnhanceServerApi.getServerPath(), so
     * a server path that changes later is not reflected in these constants.
     */
    public static final String submitUrl = EnhanceServerApi.getServerPath() + "/asubmit";
    public static final String resultUrl = EnhanceServerApi.getServerPath() + "/result";
    public static final String cancelUrl = EnhanceServerApi.getServerPath() + "/cancel";
    public static final String noticeUrl = EnhanceServerApi.getServerPath() + "/noticeBoard";

    /**
     * Each guard failure, and every network, HTTP, parse or unsuccessful-result outcome, ends in
     * callback.accept(null), so a null means the upload produced no usable UploadResponse;
     * progressCallback is only passed through to the HTTP client.
     */
    public static void uploadFile(String host, String path, Consumer<Float> progressCallback, Consumer<UploadResponse> callback) {
        if (TextUtils.isEmpty(host)) {
            callback.accept(null);
            return;
        }
        if (TextUtils.isEmpty(path)) {
            callback.accept(null);
            return;
        }
        File file = new File(path);
        if (!file.exists()) {
            callback.accept(null);
            return;
        }

        // The upload path and key argument are the same for every upload; only the host and the
        // file vary.
        HttpClient.getInstance().uploadFileWithProgress(host, "/upload/tmp/raw/enhancefox", file, "YOUR_UPLOAD_APP_KEY", progressCallback, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.accept(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        ApiResponse<UploadResponse> result = parseJson(response.body().string(), UploadResponse.class);
                        if (result == null || !result.isSuccess() || result.data == null) {
                            callback.accept(null);
                            return;
                        }
                        callback.accept(result.data);
                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.accept(null);
                    }
                } else {
                    // The unread response is closed here; the success branch reads the body with
                    // string(), which consumes it fully.
                    response.close();
                    callback.accept(null);
                }
            }
        });
    }

    public static void uploadImage(String localPath, Consumer<Float> progressCallback, Consumer<UploadResponse> callback) {
        // The upload host is resolved through getAssetsDomain first; an empty or null host reaches
        // uploadFile and yields null.
        getAssetsDomain(host -> uploadFile(host, localPath, progressCallback, callback));
    }

    /**
     * 提交任务
     * @param task 任务
     * @param callback 提交任务回调
     */
    public static void submitTask(EnhanceTask task, Consumer<RenvoVoTaskSubmitRes> callback) {
        // The whole request is built inside the token callback, so nothing is sent until
        // syncServerTime supplies a token.
        syncServerTime(token -> {
            if (TextUtils.isEmpty(token)) {
                callback.accept(null);
                return;
            }

            ImageSubmitTaskRequest parameter = new ImageSubmitTaskRequest();
            parameter.srcImg = task.uploadFileUrl;
            parameter.pf = EnhanceServerApi.getPlatformCode();
            parameter.uid = EnhanceServerApi.getUid();
            parameter.vipType = EnhanceServerApi.isVipUser() ? 1 : 0;
            parameter.trial = task.trail ? 1 : 0;
            parameter.gpd = EnhanceServerApi.getPurchaseFrontendInfos();
            parameter.region = DeviceUtil.getSimCountry(true);
            parameter.locale = FileUtil.getAppLocale();
            // mo takes one of two fixed codes depending on usePortraitMode.
            parameter.mo = task.usePortraitMode ? 240900033 : 240100021;
            ToastUtil.show("人像模式：" + task.usePortraitMode);
            String data = JsonUtil.toJson(parameter);
            // Both the JSON body and the token pass through Se.c, and the server receives only
            // these transformed strings.
            String data2 = Se.c(data);
            String token2 = Se.c(token);
            String url = AnimationEvent.submitUrl;
            // Magic-enhance tasks use the quick-enhance path and every other type keeps submitUrl;
            // cancel and result queries route the same way, so a task stays on one endpoint
            // family.
            if (task.enhanceType == EnhanceTaskType.MAGIC_ENHANCE) {
                url = "/rl/quick-enhance/asubmit";
            }
            // SubmitTaskCallback keeps the task so a token error can repeat submitTask with the
            // same task and callback.
            HttpClient.getInstance().postFormWithToken(getDistributeHost(), url, "data", data2, token2,
                    new SubmitTaskCallback(callback, task));
        });
    }

    /**
     * 重新请求任务列表
     * @param tasks 任务列表
     * @param callback 请求任务结果回调
     */
    public static void retryFetchTaskResults(List<EnhanceTask> tasks, Consumer<TaskResultResponse> callback) {
        // Entry point used by TaskResultCallback after a token error; it repeats fetchTaskResults
        // with the same list.
        fetchTaskResults(tasks, callback);
    }

    /**
     * 重新请求任务列表
     * @param tasks 任务列表
     * @param callback 请求任务结果回调
     */
    public static void retryFetchQuickTaskResults(List<EnhanceTask> tasks, Consumer<TaskResultResponse> callback) {
        fetchQuickTaskResults(tasks, callback);
    }

    public static void fetchTaskResults(List<EnhanceTask> tasks, Consumer<TaskResultResponse> callback) {
        syncServerTime(token -> {
            if (TextUtils.isEmpty(token)) {
                callback.accept(null);
                return;
            }
            // The server ids are joined with commas; for example, ids a, b and c become "a,b,c".
            // An empty list yields an empty string, and the request is still sent.
            StringBuilder sb = new StringBuilder();
            for (int i = 0, size = tasks.size(); i < size; i++) {
                if (i == 0) {
                    sb.append(tasks.get(i).serverId);
                } else {
                    sb.append(",").append(tasks.get(i).serverId);
                }
            }

            ImageTaskResultRequest parameter = new ImageTaskResultRequest();
            parameter.taskIds = sb.toString();
            String data = JsonUtil.toJson(parameter);
            String data2 = Se.c(data);
            String token2 = Se.c(token);
            HttpClient.getInstance().postFormWithToken(getDistributeHost(), AnimationEvent.resultUrl, "data", data2, token2,
                    new TaskResultCallback(callback, tasks));
        });
    }

    /**
     * Works the same as fetchTaskResults except for the quick-enhance result path and
     * QuickTaskResultCallback, which repeats this method on a token error.
     */
    public static void fetchQuickTaskResults(List<EnhanceTask> tasks, Consumer<TaskResultResponse> callback) {
        syncServerTime(token -> {
            if (TextUtils.isEmpty(token)) {
                callback.accept(null);
                return;
            }
            StringBuilder sb = new StringBuilder();
            for (int i = 0, size = tasks.size(); i < size; i++) {
                if (i == 0) {
                    sb.append(tasks.get(i).serverId);
                } else {
                    sb.append(",").append(tasks.get(i).serverId);
                }
            }

            ImageTaskResultRequest parameter = new ImageTaskResultRequest();
            parameter.taskIds = sb.toString();
            String data = JsonUtil.toJson(parameter);
            String data2 = Se.c(data);
            String token2 = Se.c(token);
            HttpClient.getInstance().postFormWithToken(getDistributeHost(), "/rl/quick-enhance/result", "data", data2, token2,
                    new QuickTaskResultCallback(callback, tasks));
        });
    }

    /**
     * Splits the list by enhance type and queries each group on its own endpoint. The same
     * callback gets one answer per non-empty group, so with both kinds present it is called twice,
     * each time with only that group's results. An empty input calls it once with null.
     */
    public static void fetchTaskResultsByType(List<EnhanceTask> tasks, Consumer<TaskResultResponse> callback) {
        if (tasks.isEmpty()) {
            callback.accept(null);
            return;
        }

        List<EnhanceTask> normalTasks = new ArrayList<>();
        List<EnhanceTask> magicTasks = new ArrayList<>();
        for (int i = 0; i < tasks.size(); i++) {
            EnhanceTask task = tasks.get(i);
            if (task.enhanceType == EnhanceTaskType.MAGIC_ENHANCE) {
                magicTasks.add(task);
            }else {
                normalTasks.add(task);
            }
        }

        if (!normalTasks.isEmpty()) {
            fetchTaskResults(normalTasks, callback);
        }

        if (!magicTasks.isEmpty()) {
            fetchQuickTaskResults(magicTasks, callback);
        }
    }

    /**
     * A task with no serverId ends with null before any token is requested.
     */
    public static void cancelTask(EnhanceTask task, Consumer<ProCardInfo> callback) {
        if (TextUtils.isEmpty(task.serverId)) {
            callback.accept(null);
            return;
        }
        syncServerTime(token -> {
            if (TextUtils.isEmpty(token)) {
                callback.accept(null);
                return;
            }
            CancelTaskRequest parameter = new CancelTaskRequest();
            parameter.uid = EnhanceServerApi.getUid();
            parameter.pf = EnhanceServerApi.getPlatformCode();
            parameter.taskId = task.serverId;
            String data = JsonUtil.toJson(parameter);
            String data2 = Se.c(data);
            String token2 = Se.c(token);
            // The cancel call uses the same routing as submitTask, so a magic-enhance task is
            // cancelled on the quick-enhance path.
            String url = AnimationEvent.cancelUrl;
            if (task.enhanceType == EnhanceTaskType.MAGIC_ENHANCE) {
                url = "/rl/quick-enhance/cancel";
            }
            HttpClient.getInstance().postFormWithToken(getDistributeHost(), url, "data", data2, token2,
                    new CancelTaskCallback(callback, task));
        });
    }

    /**
     * 获取内容配置
     * @param callback 内容配置回调
     */
    public static void fetchApiContentConfig(Consumer<ApiContentConfig> callback) {
        // The content config is fetched from a fixed board path through ApiClient.getApiContent.
        getApiContent("/bridavia/board/config/1", callback);
    }

    /**
     * 获取公告信息
     * @param callback 公告回调
     */
    public static void fetchNoticeBoard(Consumer<NoticeInfo> callback) {
        // fetchNoticeBoard uses the quick-enhance notice path, while fetchNoticeBoardDefault uses
        // noticeUrl built from the server path.
        getNotice("/rl/quick-enhance/noticeBoard", callback);
    }

    public static void fetchNoticeBoardDefault(Consumer<NoticeInfo> callback) {
        getNotice(AnimationEvent.noticeUrl, callback);
    }

    /**
     * SubmitTaskCallback uses this tag for its log lines.
     */
    public static String getLogTag() {
        return tag;
    }
}
