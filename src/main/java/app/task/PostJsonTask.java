package app.task;

import org.json.JSONObject;

import app.ads.EndpointUrls;
import app.network.RetryPolicy;

import buildWatermarkParams.RequestCallbacks.PostCallback;

/**
 * Base class for tasks that POST a single JSON object and react to the result.
 *
 * <p>{@link #postJson(String, JSONObject, int, PostCallback)} builds the request,
 * wraps it in a {@link RequestTask} that forwards success and failure to the
 * callback, and submits it through the SDK.
 */
public abstract class PostJsonTask extends SdkTask {
    /** Creates a JSON POST task. */
    public PostJsonTask(String taskName, com.applovin.impl.sdk.j_2 sdk) {
        super(taskName, sdk);
    }

    /** Submits the configured request through the SDK network manager. */
    public void postJson(String path, JSONObject body, int timeoutMillis, final PostCallback postCallback) {
        // Primary and backup URLs come from the same path; the POST has a JSON body and an empty
        // JSON object as its default response.
        com.applovin.impl.sdk.network.a_2 request = com.applovin.impl.sdk.network.a_2.a(this.sdk).c(EndpointUrls.getUrl(path, this.sdk)).k(EndpointUrls.getBackupUrl(path, this.sdk)).d(EndpointUrls.getParameters(this.sdk)).i("POST").e(body).b(new JSONObject()).a(timeoutMillis).g();
        // Both outcomes are forwarded unchanged to the callback.
        RequestTask<JSONObject> requestTask = new RequestTask<JSONObject>(request, this.sdk) {
            @Override
            public void onFailure(int errorCode) {
                postCallback.onFailure(errorCode);
            }

            @Override
            public void onSuccess(JSONObject response, int statusCode) {
                postCallback.onSuccess(response, statusCode);
            }
        };
        // Retry count and delay come from shared settings, not from this call.
        requestTask.setRetryAttemptsSetting(RetryPolicy.RETRY_ATTEMPTS);
        requestTask.setRetryDelaySetting(RetryPolicy.RETRY_DELAY);
        // Queued through the sdk instead of run inline, so postJson returns before the response
        // arrives.
        this.sdk.c().g(requestTask);
    }
}
