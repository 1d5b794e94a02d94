package common;

import com.prilaren.cdn.CdnUrl;

/**
 * Builds the URLs of the app's remote resources from their paths relative to the resource host.
 * The host is the app's CDN (CdnUrl.AWS); the system property "app.res.url" points it elsewhere,
 * e.g. at a server on this machine for runs (-Dapp.res.url=http://127.0.0.1:8080/).
 */
public final class UrlUtil {

    private static final String ASSET_PREFIX = "file:///android_asset/";

    private UrlUtil() {
    }

    /** The resource host, ending with '/'. */
    public static String resHost() {
        String host = System.getProperty("app.res.url");
        if (host == null || host.isEmpty()) {
            host = CdnUrl.AWS.resUrl;
        }
        return host.endsWith("/") ? host : host + "/";
    }

    private static boolean isAbsolute(String path) {
        return path.startsWith("http://") || path.startsWith("https://") || path.startsWith("file://")
                || path.startsWith("content://") || path.startsWith("/");
    }

    /** URL of a path relative to the resource host; an absolute URL or file path is kept. */
    public static String resolve(String relativePath) {
        if (relativePath == null || relativePath.isEmpty()) {
            return relativePath;
        }
        if (isAbsolute(relativePath)) {
            return relativePath;
        }
        return resHost() + (relativePath.startsWith("/") ? relativePath.substring(1) : relativePath);
    }

    public static String resolveUrl(String path) {
        return resolve(path);
    }

    public static String getUrl(String path) {
        return resolve(path);
    }

    public static String buildUrl(String path) {
        return resolve(path);
    }

    public static String toUrl(String path) {
        return resolve(path);
    }

    public static String getFullUrl(String path) {
        return resolve(path);
    }

    public static String toFullUrl(String path) {
        return resolve(path);
    }

    public static String getResourceUrl(String path) {
        return resolve(path);
    }

    public static String getResUrl(String path) {
        return resolve(path);
    }

    public static String toLoadUrl(String path) {
        return resolve(path);
    }

    public static String wrapResourcesImageUrl(String path) {
        return resolve(path);
    }

    public static String resolvePath(String path) {
        return resolve(path);
    }

    public static String toGlidePath(String path) {
        return resolve(path);
    }

    public static String printThumbPreviewUrl(String path) {
        return resolve(path);
    }

    public static String buildDownloadUrl(String path) {
        return resolve(path);
    }

    public static String getConfigUrl(String name) {
        return resolve(name);
    }

    /** URL of a file on this device. */
    public static String toLocalUrl(String filePath) {
        return filePath == null || filePath.startsWith("file://") ? filePath : "file://" + filePath;
    }

    /** URL of a packaged asset, for image loaders. */
    public static String getAssetUrl(String assetPath) {
        return ASSET_PREFIX + assetPath;
    }

    /** URL of a folder on the resource host: the root the resource managers download from. */
    public static String buildAssetUrl(String assetPath) {
        return resolve(assetPath);
    }
}
