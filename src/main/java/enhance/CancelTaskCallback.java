/*
 * Handles the cancel-task response for one task and passes the parsed ProCardInfo, or null on any
 * failure, to the caller's Consumer.
 */
package enhance;

import app.pool2.Consumer;

import com.weltetec.depthEditor.app.page.renvovo.bean.EnhanceTask;
import com.weltetec.depthEditor.app.page.renvovo.bean.ProCardInfo;

import java.io.IOException;

import api.ApiResponse;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class CancelTaskCallback implements Callback {
    public final Consumer<ProCardInfo> callback;
    public final EnhanceTask task;

    public CancelTaskCallback(Consumer<ProCardInfo> callback, EnhanceTask task) {
        this.callback = callback;
        this.task = task;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        callback.accept(null);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (response.isSuccessful() && response.body() != null) {
            ApiResponse<ProCardInfo> result = ApiClient.parseJson(response.body().string(), ProCardInfo.class);
            if (result == null) {
                callback.accept(null);
            } else if (result.isTokenError()) {    // token错误，重新请求
                ApiClient.clearToken();
                AnimationEvent.cancelTask(task, callback);
            } else if (result.isSuccess() && result.data != null) {
                callback.accept(result.data);
            } else {
                callback.accept(null);
            }
        } else {
            // An HTTP failure or a missing body closes the unread response before null is
            // reported.
            response.close();
            callback.accept(null);
        }
    }
}
