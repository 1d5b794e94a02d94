package http;

import com.weltetec.depthEditor.app.serviceManager.config.ServerHost;

import app.network.HttpClient;
import app.util.JsonUtil;

import okhttp3.Callback;

/**
 * The device-info module's requests: a request object goes as JSON in the form field "data" to a
 * path of the module's server (ServerHost points it at another host), over the app's HttpClient.
 */
public class HttpManager {

    private static final HttpManager INSTANCE = new HttpManager();

    public static HttpManager getInstance() {
        return INSTANCE;
    }

    public static String getHost() {
        return ServerHost.resolve("https://support.vendor.example/");
    }

    public void sendRequest(String path, Object request, Callback callback) {
        HttpClient.getInstance().postForm(getHost(), path, "data", JsonUtil.toJson(request), callback);
    }
}
