/*
 * Static helpers that fetch remote configuration, notices, an upload domain and an access token,
 * and hand each result to a Consumer. On network failure, a non-success status or a parse error,
 * each request passes null instead. Hosts come from ServerHost.resolve, and
 * FeatureFlags.isChinaServer picks the regional host. Tokens flow from syncServerTime, which gets
 * a server time (reusing one synced in the last 15 seconds), into requestToken. requestToken
 * returns the MMKV-cached token if it was stamped within 30 minutes of that time; otherwise it
 * posts an encoded request and caches the new token with the time. The shared statics serverTime
 * and syncLocalTime are written by syncServerTime and read on its next call.
 */
package enhance;


import com.weltetec.depthEditor.app.serviceManager.config.ServerHost;
import android.text.TextUtils;
import android.util.Log;

import app.renvovo.EnhanceServerApi;
import com.weltetec.depthEditor.app.serviceManager.MmkvPrefs;
import app.pool2.Consumer;
import app.util.JsonUtil;

import com.weltetec.depthEditor.app.page.renvovo.bean.ApiContentConfig;
import com.weltetec.depthEditor.app.page.renvovo.bean.ApiSwitchConfig;
import com.weltetec.depthEditor.app.page.renvovo.bean.NoticeInfo;
import com.weltetec.depthEditor.app.page.renvovo.bean.SysTimeResponse;
import com.weltetec.depthEditor.app.page.renvovo.bean.TokenRequest;
import com.weltetec.depthEditor.app.page.renvovo.bean.TokenResponse;
import com.weltetec.depthEditor.app.page.renvovo.bean.UploadDomainResponse;
import com.s.Se;

import app.network.HttpClient;
import parser.JsonParser;
import api.ApiResponse;
import com.weltetec.depthEditor.app.serviceManager.FeatureFlags;
import toast.ToastUtil;

import java.io.IOException;
import java.util.List;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * API客户端
 */
public class ApiClient {
    /**
     * Tag used by every Log call in this class.
     */
    public static final String LOG_TAG = "c";

    // 服务器sys时间
    public static long serverTime;
    // 同步服务器时间时的本地时间
    public static long syncLocalTime;

    /**
     * 设置服务器sys时间
     */
    public static void setServerTime(long serverTime) {
        // syncServerTime writes either a parsed server timestamp or -1 after a failed sync; the -1
        // makes its reuse check (serverTime > 0) fail next time.
        ApiClient.serverTime = serverTime;
    }

    /**
     * 设置同步本地时间
     */
    public static void setSyncLocalTime(long syncLocalTime) {
        // Local clock reading taken when serverTime was stored; syncServerTime trusts serverTime
        // only while the local clock is within 15 seconds of this value.
        ApiClient.syncLocalTime = syncLocalTime;
    }

    /**
     * 请求token
     */
    public static void fetchToken(long sysTime, Consumer<String> consumer) {
        // sysTime is the clock that requestToken compares against the stored token stamp for its
        // 30-minute freshness check.
        requestToken(sysTime, consumer);
    }

    /**
     * 清除token
     */
    public static void clearToken() {
        // Resetting the stamp to 0 makes the difference to any current sysTime far exceed 30
        // minutes, so the next requestToken cannot take its cached path.
        MmkvPrefs.defaultPrefs.putString("REQUEST_TOKEN", null);
        MmkvPrefs.defaultPrefs.putLong("TOKEN_TIMESTAMP", 0L);
    }

    /**
     * json解析
     */
    public static <T> ApiResponse<T> parseJson(String content, Class<T> clazz) {
        // Callers treat a null result as "no data" and pass null on to their consumer.
        return JsonParser.parse(content, clazz);
    }

    /**
     * 获取内容配置
     */
    public static void getApiContent(String path, Consumer<ApiContentConfig> consumer) {
        // The path is sent to the base host; the consumer receives the parsed data field, or null
        // on any failure.
        HttpClient.getInstance().getWithUserAgent(getBaseUrl(), path, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(LOG_TAG, "getApiContent#onFailure: " + e.getMessage());
                consumer.accept(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ApiContentConfig model = null;
                // The body is read once with string(), only on this success branch.
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        ApiResponse<ApiContentConfig> apiResponse = parseJson(response.body().string(), ApiContentConfig.class);
                        if (apiResponse != null) {
                            model = apiResponse.data;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Because this runs in finally, the consumer is called once even when
                        // parsing throws; model then stays null.
                        consumer.accept(model);
                    }
                } else {
                    Log.e(LOG_TAG, "getApiContent#unsuccessful: " + response.code());
                    // The error branch closes the response before reporting null.
                    response.close();
                    consumer.accept(null);
                }
            }

        });
    }

    /**
     * 获取开关配置
     */
    public static void getApiSwitch(Consumer<ApiSwitchConfig> consumer) {
        // Same flow as getApiContent, but with a fixed path on the base host.
        HttpClient.getInstance().getWithUserAgent(getBaseUrl(), "/bridavia/apiflag/2", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(LOG_TAG, "getApiSwitch#onFailure: " + e.getMessage());
                consumer.accept(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ApiSwitchConfig model = null;
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        ApiResponse<ApiSwitchConfig> apiResponse = parseJson(response.body().string(), ApiSwitchConfig.class);
                        if (apiResponse != null) {
                            model = apiResponse.data;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        consumer.accept(model);
                    }
                } else {
                    Log.e(LOG_TAG, "getApiSwitch#unsuccessful: " + response.code());
                    consumer.accept(null);
                }
            }

        });
    }

    /**
     * 获取上传到素材包域名
     */
    public static void getAssetsDomain(Consumer<String> consumer) {

        // When nothing is stored, the default upload host stands in, but its timestamp default of
        // -1 makes the age check below fail, so the first call still goes to the network.
        String domain = MmkvPrefs.defaultPrefs.getString("ASSETS_DOMAIN", getUploadHost());
        long timestamp = MmkvPrefs.defaultPrefs.getLong("ASSETS_DOMAIN_TIMESTAMP", -1L);

        // Example: a domain stored 10 minutes ago gives 600000 < 1800000, so it is returned
        // without a request; abs also accepts stamps up to 30 minutes in the future.
        if (!TextUtils.isEmpty(domain) && Math.abs(System.currentTimeMillis() - timestamp) < 30 * 60 * 1000) {
            consumer.accept(domain);
            ToastUtil.show("上传域名为-" + domain);
            return;
        }

        // The domain list comes from the distribute host, not the base host.
        HttpClient.getInstance().getWithUserAgent(getDistributeHost(), "/token/list/uploaddomain", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(LOG_TAG, "getAssetsDomain#onFailure: " + e.getMessage());
                Log.d(LOG_TAG, " 排查-GET_ASSETS-111");
                consumer.accept(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String domainStr = null;
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        ApiResponse<UploadDomainResponse> apiResponse = parseJson(response.body().string(), UploadDomainResponse.class);
                        if (apiResponse != null && apiResponse.data != null) {
                            UploadDomainResponse model = apiResponse.data;
                            Log.d(LOG_TAG, " 排查-GET_ASSETS-other-" + model.other);
                            Log.d(LOG_TAG, " 排查-GET_ASSETS-cn-" + model.cn);
                            // Region is chosen here by EnhanceServerApi.isCnRegion, and only the
                            // first entry of the matching list is used; an empty or missing list
                            // leaves domainStr null.
                            if (EnhanceServerApi.isCnRegion()) {
                                if (model.cn != null && !model.cn.isEmpty()) {
                                    domainStr = model.cn.get(0);
                                }
                            } else {
                                if (model.other != null && !model.other.isEmpty()) {
                                    domainStr = model.other.get(0);
                                }
                            }

                            ToastUtil.show("上传域名为-" + domainStr);
                            Log.d(LOG_TAG, "上传域名为-" + domainStr);

                            // Only a non-empty domain is cached with the current time, so a
                            // response without one leaves the old cache untouched and the consumer
                            // gets null.
                            if (!TextUtils.isEmpty(domainStr)) {
                                MmkvPrefs.defaultPrefs.putString("ASSETS_DOMAIN", domainStr);
                                MmkvPrefs.defaultPrefs.putLong("ASSETS_DOMAIN_TIMESTAMP", System.currentTimeMillis());
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        Log.d(LOG_TAG, " 排查-GET_ASSETS-333-" + domainStr);
                        // Reached on success and after a parse exception alike, so the consumer
                        // always hears back once on this branch.
                        consumer.accept(domainStr);
                    }
                } else {
                    Log.e(LOG_TAG, "getAssetsDomain#unsuccessful: " + response.code());
                    consumer.accept(null);
                    Log.d(LOG_TAG, " 排查-GET_ASSETS-22222");
                }
            }

        });
    }

    /**
     * 获取基础url
     */
    public static String getBaseUrl() {
        // Host for content and switch configuration.
        return ServerHost.resolve("https://board.example");
    }

    /**
     * 获取默认的上传域名
     */
    public static String getUploadHost() {
        // Fallback upload host used by getAssetsDomain when no domain is cached.
        if (FeatureFlags.isChinaServer()) {
            return ServerHost.resolve("https://appinference-cn-upload.example");
        } else {
            return ServerHost.resolve("https://appinference-upload.example");
        }
    }

    /**
     * 获取token的基础url
     */
    public static String getDistributeHost() {
        // Host for the token, time, upload-domain and notice requests.
        if (FeatureFlags.isChinaServer()) {
            return ServerHost.resolve("https://appinference-cn-distribute.example");
        } else {
            return ServerHost.resolve("https://appinference-distribute2.example");
        }
    }

    /**
     * 获取通知
     */
    public static void getNotice(String noticeUrl, Consumer<NoticeInfo> consumer) {
        // noticeUrl is passed as the path argument against the distribute host.
        HttpClient.getInstance().getWithUserAgent(getDistributeHost(), noticeUrl, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(LOG_TAG, "getNotice#onFailure: " + e.getMessage());
                consumer.accept(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                NoticeInfo model = null;
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        ApiResponse<NoticeInfo> apiResponse = parseJson(response.body().string(), NoticeInfo.class);
                        if (apiResponse != null) {
                            model = apiResponse.data;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        consumer.accept(model);
                    }
                } else {
                    Log.e(LOG_TAG, "getNotice#unsuccessful: " + response.code());
                    consumer.accept(null);
                }
            }

        });
    }

    /**
     * 同步服务器时间
     */
    public static void syncServerTime(Consumer<String> consumer) {

        // Example: a sync 10 seconds ago gives 10000 < 15000, so the stored serverTime is reused
        // without asking the server.
        boolean isSuccessSync = Math.abs(System.currentTimeMillis() - syncLocalTime) < 15 * 1000;

        if (isSuccessSync) {
            // Excludes the initial 0 and the -1 written by fallback, so only a real server time is
            // reused.
            if (serverTime > 0) {
                fetchToken(serverTime, consumer);
                return;
            }
        }

        // Each failure path below calls fallback, so a token is still requested using the local
        // clock.
        HttpClient.getInstance().getWithUserAgent(getDistributeHost(), "/token/time", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fallback();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        ApiResponse<SysTimeResponse> apiResponse = parseJson(response.body().string(), SysTimeResponse.class);
                        if (apiResponse != null && apiResponse.isSuccess()) {
                            SysTimeResponse model = apiResponse.data;
                            // A timestamp that is not a number throws here and is caught, which
                            // leads to fallback.
                            long serverTime = Long.parseLong(model.timestamp);
                            fetchToken(serverTime, consumer);
                            // Recording the time and the local moment lets calls in the next 15
                            // seconds skip this request.
                            setServerTime(serverTime);
                            setSyncLocalTime(System.currentTimeMillis());
                            return;
                        }
                        fallback();
                    } catch (Exception e) {
                        e.printStackTrace();
                        fallback();
                    }
                } else {
                    fallback();
                }
            }

            /**
             * 兜底请求token
             */
            private void fallback() {
                // Uses the device clock as sysTime and marks serverTime invalid; syncLocalTime is
                // not updated, so the next call requests the time again.
                fetchToken(System.currentTimeMillis(), consumer);
                setServerTime(-1);
            }
        });
    }

    /**
     * 请求token
     */
    public static void requestToken(long sysTime, Consumer<String> consumer) {
        // The stamp is the sysTime passed when the token was stored, so freshness is compared on
        // that clock rather than the local clock.
        long lastTimestamp = MmkvPrefs.defaultPrefs.getLong("TOKEN_TIMESTAMP", 0L);
        String token = MmkvPrefs.defaultPrefs.getString("REQUEST_TOKEN", null);
        // Example: token stamped at 1000000, sysTime 2000000; the difference 1000000 < 1800000, so
        // the stored token is returned at once, on the caller's thread.
        if (!TextUtils.isEmpty(token) && Math.abs(sysTime - lastTimestamp) < 30 * 60 * 1000) {
            // token未过期
            consumer.accept(token);
            return;
        }

        // A random id is created once and persisted, so later token requests for this install send
        // the same id.
        String id_save_token = MmkvPrefs.defaultPrefs.getString("TOKEN_USER_ID", null);
        if (TextUtils.isEmpty(id_save_token)) {
            id_save_token = UUID.randomUUID().toString();
            MmkvPrefs.defaultPrefs.putString("TOKEN_USER_ID", id_save_token);
        }

        TokenRequest tokenRequest = new TokenRequest();
        tokenRequest.appid = "YOUR_APP_ID";
        String AND = "YOUR_AUTH_SALT";
        // The auth key joins the user id, the fixed string and sysTime; the request JSON is passed
        // through Se.b and sent as the form field "data".
        tokenRequest.authKey = id_save_token + AND + sysTime;
        String encryptStr = Se.b(JsonUtil.toJson(tokenRequest));

        // Any previously stored token is sent along, or an empty string when none exists.
        HttpClient.getInstance().postFormWithToken(getDistributeHost(), "/token/generate2", "data", encryptStr, token == null ? "" : token, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                consumer.accept(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        // Token responses are parsed with JsonParser.parseWithFlag rather than
                        // parseJson.
                        ApiResponse<TokenResponse> apiResponse = JsonParser.parseWithFlag(response.body().string(), TokenResponse.class, 1);
                        if (apiResponse != null && apiResponse.isSuccess()) {
                            TokenResponse model = apiResponse.data;
                            Log.d(LOG_TAG, "onResponse: token received");

                            MmkvPrefs.defaultPrefs.putString("REQUEST_TOKEN", model.token);
                            MmkvPrefs.defaultPrefs.putLong("TOKEN_TIMESTAMP", sysTime);

                            consumer.accept(model.token);
                            return;
                        }
                        consumer.accept(null);
                    } catch (Exception e) {
                        e.printStackTrace();
                        consumer.accept(null);
                    }
                } else {
                    consumer.accept(null);
                }
            }
        });
    }

}
