package com.weltetec.depthEditor.app.serviceManager.config;

/**
 * The setting that points the code's servers at another host. When the system property
 * {@code server.host} (or the environment variable SERVER_HOST) is set, e.g. to
 * http://127.0.0.1:8080, every server address of the code keeps its path and goes to that host;
 * runs and tests on this machine set it, so none calls the addresses written in the code.
 */
public final class ServerHost {

    public static final String PROPERTY = "server.host";

    private ServerHost() {
    }

    public static String resolve(String url) {
        String host = System.getProperty(PROPERTY);
        if (host == null || host.isEmpty()) {
            host = System.getenv("SERVER_HOST");
        }
        if (host == null || host.isEmpty()) {
            return url;
        }
        int scheme = url.indexOf("://");
        int path = scheme < 0 ? -1 : url.indexOf('/', scheme + 3);
        String base = host.endsWith("/") ? host.substring(0, host.length() - 1) : host;
        return path < 0 ? base : base + url.substring(path);
    }
}
