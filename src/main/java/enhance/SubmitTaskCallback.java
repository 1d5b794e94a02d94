/*
 * Turns the submit-task response into a RenvoVoTaskSubmitRes for the caller's Consumer, or null on
 * failure, and logs each failure under AnimationEvent's tag.
 */
package enhance;

import android.util.Log;

import app.pool2.Consumer;

import com.weltetec.depthEditor.app.page.renvovo.bean.EnhanceTask;
import com.weltetec.depthEditor.app.network.vo.renvoVoTask.RenvoVoTaskSubmitRes;

import java.io.IOException;

import api.ApiResponse;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class SubmitTaskCallback implements Callback {
    public final Consumer<RenvoVoTaskSubmitRes> callback;
    public final EnhanceTask task;

    public SubmitTaskCallback(Consumer<RenvoVoTaskSubmitRes> callback, EnhanceTask task) {
        this.callback = callback;
        this.task = task;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Log.e(AnimationEvent.getLogTag(), "submitTask#onFailure: " + e.getMessage());
        callback.accept(null);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // Parsing and dispatch run inside try, so a read or parse exception still reports null
        // instead of leaving the caller without an answer.
        if (response.isSuccessful() && response.body() != null) {
            try {
                String dataStr = response.body().string();
                ApiResponse<RenvoVoTaskSubmitRes> result = ApiClient.parseJson(dataStr, RenvoVoTaskSubmitRes.class);
                if (result == null) {
                    Log.e(AnimationEvent.getLogTag(), "submitTask#onResponse: deserialize error");
                    callback.accept(null);
                } else if (result.isTokenError()) {    // token错误，重新请求
                    // On a token error the stored token is cleared and the same task is
                    // resubmitted through submitTask, which asks syncServerTime for a token again;
                    // the callback's answer comes from that attempt.
                    ApiClient.clearToken();
                    AnimationEvent.submitTask(task, callback);
                } else if (result.hasErrorCode()) {
                    RenvoVoTaskSubmitRes submitTaskResponse = new RenvoVoTaskSubmitRes();
                    submitTaskResponse.setResultCode(result.resultCode);
                    callback.accept(submitTaskResponse);
                } else if (result.isSuccess() && result.data != null) {
                    callback.accept(result.data);
                } else {
                    Log.e(AnimationEvent.getLogTag(), "submitTask#onResponse: request failed");
                    callback.accept(null);
                }
            } catch (Exception e) {
                e.printStackTrace();
                callback.accept(null);
            }
        } else {
            // A non-2xx or bodiless response logs the status code, closes the response and reports
            // null.
            Log.e(AnimationEvent.getLogTag(), "submitTask#onResponse: code=" + response.code());
            response.close();
            callback.accept(null);
        }
    }
}
