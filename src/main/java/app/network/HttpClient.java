/*
 * Sends asynchronous GET, form, JSON and multipart upload requests through an OkHttpClient that
 * HttpClientFactory builds with 60-second timeouts. The methods that take a raw OkHttp Callback
 * add fixed CLIENTID and CLIENTVERSION headers (all but getWithParams), plus auth, OS, locale or
 * user-agent headers on some. get, post and upload take an HttpCallback instead, add no headers,
 * and route the response through textCallback, which turns it into a body string or an HttpError.
 * Every request is enqueued, so no method blocks on the network. getInstance returns one shared
 * instance held by InstanceHolder.
 */
package app.network;

import enhance.ProgressRequestBody;

import app.pool2.Consumer;
import report.AppReporter;
import com.weltetec.depthEditor.app.serviceManager.FeatureFlags;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import app.util.JsonUtil;
import network.HttpError;

public class HttpClient {

    /**
     * The answer of a request as text, or why there is none. Called on OkHttp's worker thread.
     */
    public interface HttpCallback {
        void onSuccess(String body);

        void onFailure(HttpError err, String msg);
    }

    public OkHttpClient client;

    public HttpClient() {
        client = HttpClientFactory.createClient();
    }

    /**
     * The JVM initializes instance on first access to this holder class, so the shared client is
     * only built when getInstance is first called.
     */
    public static class InstanceHolder {
        public static HttpClient instance = new HttpClient();
    }

    public static HttpClient getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * 带header的表单请求
     */
    public void postFormWithToken(String serverHost, String path, String key, String value, String headerKey, Callback callback) {
        // Sends one key/value pair as multipart/form-data, with headerKey as the X-Auth-Token
        // value. serverHost and path are joined by plain concatenation, so the separating slash
        // must be in one of them.
        MultipartBody multipartBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart(key, value)
                .build();
        Request request = new Request.Builder().url(serverHost + path)
                .header("X-Auth-Token", headerKey)
                .header("X-OS", "a")
                .header("CLIENTID", "YOUR_CLIENT_ID")
                .header("CLIENTVERSION", FeatureFlags.getVersionName())
                .post(multipartBody)
                .build();
        client.newCall(request).enqueue(callback);
    }

    /**
     * 表单请求
     */
    public void postForm(String serverHost, String path, String key, String value, Callback callback) {
        MultipartBody multipartBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart(key, value)
                .build();
        Request request = new Request.Builder().url(serverHost + path)
                .header("X-OS", "a")
                .header("CLIENTID", "YOUR_CLIENT_ID")
                .header("CLIENTVERSION", FeatureFlags.getVersionName())
                .post(multipartBody)
                .build();
        client.newCall(request).enqueue(callback);
    }


    /**
     * 带参数的请求
     */
    public void getWithParams(String url, Map<String, String> params, Callback callback) {
        if(url.indexOf("?") < 0) {
            url += "?";
        }
        StringBuilder stringBuilder = new StringBuilder(url);
        if (params != null){
            for (String key : params.keySet()) {
                try {
                    stringBuilder.append("&").append(key).append("=").append(URLEncoder.encode(params.get(key), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
        Request request = new Request.Builder().url(stringBuilder.toString()).build();
        client.newCall(request).enqueue(callback);
    }

    public void getWithUserAgent(String serverHost,String path,Callback callback){
        Request request = new Request.Builder()
                .url(serverHost + path)
                .get()
                //添加请求头 header
                .header("CLIENTID", "YOUR_CLIENT_ID")
                .header("CLIENTVERSION", FeatureFlags.getVersionName())
                .addHeader("User-Agent", AppReporter.getInstance().getUserAgent())
                .build();
        client.newCall(request).enqueue(callback);
    }


    /**
     * 上传文件
     */
    public void uploadFile(String serverHost, String path, File file, String preferenceJson, Callback callback) {
        // A null or missing file returns without enqueuing anything, and the callback is never
        // invoked.
        if (file == null || !file.exists()) {
            return;
        }

        // 将语言转换为对应的格式
        String language = Locale.getDefault().toLanguageTag();
        if ("zh-hans-cn".equals(language.toLowerCase(Locale.US)) || "zh-cn".equals(language.toLowerCase(Locale.US))) {
            language = "zh_CN";
        } else if (language.contains("ja")) {
            // 日本
            language = "ja_JP";
        } else if (language.contains("en")) {
            // 美国
            language = "en_US";
        }

        // The file is streamed as the "file" part and preferenceJson is sent as the "data" part.
        // The form is wrapped in ProgressRequestBody, but this path sets no progress listener.
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .addFormDataPart("data", preferenceJson);

        ProgressRequestBody progressRequestBody = new ProgressRequestBody(builder.build());

        Request request = new Request.Builder().url(serverHost + path)
                .header("X-Auth-Token", "YOUR_AUTH_TOKEN")
                .header("CLIENTID", "YOUR_CLIENT_ID")
                .header("CLIENTVERSION", FeatureFlags.getVersionName())
                .header("LOCALE", language)
                .header("PLATFORM", String.valueOf(FeatureFlags.isSpecialRegion() ? 3 : 2))
                .post(progressRequestBody)
                .build();
        client.newCall(request).enqueue(callback);
    }

    /**
     * Unlike uploadFile, the file is not checked and must be non-null, and preferenceJson is sent
     * as the X-Auth-Token value. progress is forwarded to ProgressRequestBody, and the returned
     * Call lets the caller cancel the upload.
     */
    public Call uploadFileWithProgress(String serverHost, String path, File file, String preferenceJson, Consumer<Float> progress, Callback callback) {
        // 将语言转换为对应的格式
        String language = Locale.getDefault().toLanguageTag();
        // Picks the subDir prefix from the locale: "zh-CN" gives "zh", a tag containing "ja" gives
        // "ja", one containing "en" gives "us", and anything else gives "other". The prefix is
        // sent with "#andr" appended, e.g. "us#andr".
        String network;
        if ("zh-hans-cn".equals(language.toLowerCase(Locale.US)) || "zh-cn".equals(language.toLowerCase(Locale.US))) {
            network = "zh";
        } else if (language.contains("ja")) {
            // 日本
            network = "ja";
        } else if (language.contains("en")) {// 美国
            network = "us";
        } else {
            network = "other";
        }

        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .addFormDataPart("subDir",network+"#andr");
        ProgressRequestBody progressRequestBody = new ProgressRequestBody(builder.build());
        progressRequestBody.setProgressListener(progress);

        Request request = new Request.Builder().url(serverHost + path)
                .header("X-Auth-Token", preferenceJson)
                .header("X-OS", "a")
                .header("CLIENTID", "YOUR_CLIENT_ID")
                .header("CLIENTVERSION", FeatureFlags.getVersionName())
                .addHeader("User-Agent", AppReporter.getInstance().getUserAgent())
                .post(progressRequestBody)
                .build();
        Call call = client.newCall(request);
        call.enqueue(callback);
        return call;
    }

    /**
     * GET with the parameters as query; a null value is sent as the bare key.
     */
    public void get(String url, Map<String, String> params, HttpCallback callback) {
        // HttpUrl.parse returns null for text that is not a well-formed http or https URL. That
        // failure reaches the callback synchronously on the caller's thread, before any network
        // work.
        HttpUrl base = HttpUrl.parse(url);
        if (base == null) {
            callback.onFailure(HttpError.ParameterConstructError, "bad url " + url);
            return;
        }
        // addQueryParameter percent-encodes key and value and keeps any query already in url, so
        // the parameters are appended after it.
        HttpUrl.Builder builder = base.newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                builder.addQueryParameter(param.getKey(), param.getValue());
            }
        }
        client.newCall(new Request.Builder().url(builder.build()).get().build()).enqueue(textCallback(callback));
    }

    /**
     * POST with the parameters as a JSON object.
     */
    public void post(String url, Map<String, Object> params, HttpCallback callback) {
        // A null result from JsonUtil.toJson is reported as unserializable parameters,
        // synchronously on the caller's thread.
        String json = JsonUtil.toJson(params);
        if (json == null) {
            callback.onFailure(HttpError.ParameterConstructError, "parameters not serializable");
            return;
        }
        RequestBody body = RequestBody.create(json, MediaType.parse("application/json; charset=utf-8"));
        client.newCall(new Request.Builder().url(url).post(body).build()).enqueue(textCallback(callback));
    }

    /**
     * Uploads the file as the "file" part of a multipart form.
     */
    public void upload(String url, File file, HttpCallback callback) {
        // Unlike uploadFile, a null or missing file is reported to the callback, synchronously on
        // the caller's thread.
        if (file == null || !file.exists()) {
            callback.onFailure(HttpError.ParameterConstructError, "no file");
            return;
        }
        MultipartBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(file, MediaType.parse("application/octet-stream")))
                .build();
        client.newCall(new Request.Builder().url(url).post(body).build()).enqueue(textCallback(callback));
    }

    /**
     * Transport errors, non-2xx codes, a null body and a failed body read all become NetwordError.
     * Only a 2xx response whose body reads fully reaches onSuccess, and each path invokes exactly
     * one callback method.
     */
    public static Callback textCallback(HttpCallback callback) {
        return new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(HttpError.NetwordError, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the response on every path, including the early
                // returns, after the body has been read into a string. Example: a 404 reaches
                // onFailure with "HTTP 404".
                try (Response r = response) {
                    if (!r.isSuccessful() || r.body() == null) {
                        callback.onFailure(HttpError.NetwordError, "HTTP " + r.code());
                        return;
                    }
                    String text;
                    try {
                        text = r.body().string();
                    } catch (IOException e) {
                        callback.onFailure(HttpError.NetwordError, e.getMessage());
                        return;
                    }
                    callback.onSuccess(text);
                }
            }
        };
    }
}
