/*
 * Builds OkHttp clients with 60-second connect, read and write timeouts. Each of the three static
 * methods builds a new client on every call, so callers that want shared connections must keep the
 * instance.
 */
package app.network;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public final class HttpClientFactory {


    public static OkHttpClient createClient() {
        OkHttpClient client = new OkHttpClient();
        return client.newBuilder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();
    }

    public static OkHttpClient getClient() {
        return createClient();
    }

    public static OkHttpClient create() {
        return createClient();
    }
}
