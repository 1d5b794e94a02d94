/*
 * Handles the quick-enhance result response for a batch of tasks. The data is parsed as a map of
 * RenvoVoTaskResult values keyed by string and passed on unchanged inside a TaskResultResponse, or
 * null is reported on any failure.
 */
package enhance;

import app.pool2.Consumer;

import com.fasterxml.jackson.core.type.TypeReference;
import com.weltetec.depthEditor.app.page.renvovo.bean.EnhanceTask;
import com.weltetec.depthEditor.app.network.vo.renvoVoTask.RenvoVoTaskResult;
import com.weltetec.depthEditor.app.page.renvovo.bean.TaskResultResponse;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import parser.JsonParser;

import api.ApiResponse;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class QuickTaskResultCallback implements Callback {
    public final Consumer<TaskResultResponse> callback;
    public final List<EnhanceTask> tasks;

    public QuickTaskResultCallback(Consumer<TaskResultResponse> callback, List<EnhanceTask> tasks) {
        this.callback = callback;
        this.tasks = tasks;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        callback.accept(null);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (response.isSuccessful() && response.body() != null) {
            String responseString = response.body().string();
            // The TypeReference keeps the generic map type, so JsonParser can build Map<String,
            // RenvoVoTaskResult> values rather than a raw map.
            ApiResponse<Map<String, RenvoVoTaskResult>> result = JsonParser.parse(responseString, new TypeReference<Map<String, RenvoVoTaskResult>>() {});
            if (result == null) {
                callback.accept(null);
            } else if (result.isTokenError()) {    // token错误，重新请求
                // On a token error the stored token is cleared and the quick-enhance query repeats
                // for the same tasks; the caller's callback is reached only through that repeated
                // call.
                ApiClient.clearToken();
                AnimationEvent.retryFetchQuickTaskResults(tasks, callback);
            } else if (result.isSuccess() && result.data != null) {
                TaskResultResponse taskResultResponse = new TaskResultResponse();
                taskResultResponse.results = result.data;
                callback.accept(taskResultResponse);
            } else {
                // A false success flag or missing data both report null, the same as a parse
                // failure.
                callback.accept(null);
            }
        } else {
            response.close();
            callback.accept(null);
        }
    }
}
