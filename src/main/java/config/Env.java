package config;

import app.shader.DeviceUtil;

/**
 * The environment the app talks to: its region and the hosts of its services. Each host can be
 * set through the system property "server.<name>" (e.g. server.distribute=http://127.0.0.1:8080),
 * which points the app at another server; without it the built-in host is used.
 */
public class Env {

    public static boolean isChinaRegion() {
        return "CN".equals(DeviceUtil.getSimCountry(true));
    }

    public static String serverUrl(String name, String defaultUrl) {
        return System.getProperty("server." + name, defaultUrl);
    }
}
