/*
 * Builds the OkHttp client for downloads with 60-second connect, read and write timeouts; each
 * call creates a new client.
 */
package media.download;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public final class HttpClients {

    public static OkHttpClient createClient() {
        final OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();

        return okHttpClient;
    }
}
