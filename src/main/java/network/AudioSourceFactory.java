package network;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

import app.network.HttpClient;
import httperror.RequestError;
import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * GET requests for config files: the body comes back as a String when the type asks for one, else
 * parsed into the given type. The callback runs on the HTTP client's thread.
 */
public final class AudioSourceFactory {

    public interface Callback<T> {
        void onResponse(T response);

        void onFailure(RequestError error);
    }

    private static final ObjectMapper MAPPER = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private AudioSourceFactory() {
    }

    public static <T> void request(String url, TypeReference<T> type, Callback<T> callback) {
        Request request;
        try {
            request = new Request.Builder().url(url).get().build();
        } catch (IllegalArgumentException e) {
            callback.onFailure(new RequestError(-1, "bad url: " + url, e));
            return;
        }
        HttpClient.getInstance().client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(new RequestError(-1, e.getMessage(), e));
            }

            @Override
            @SuppressWarnings("unchecked")
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        callback.onFailure(new RequestError(response.code(), response.message(), null));
                        return;
                    }
                    String text = body.string();
                    T result = type.getType() == String.class ? (T) text : MAPPER.readValue(text, type);
                    callback.onResponse(result);
                } catch (IOException e) {
                    callback.onFailure(new RequestError(response.code(), e.getMessage(), e));
                }
            }
        });
    }
}
