package cachekey;

/**
 * The name a downloaded filter resource has on the resource server (under FilterResManager's
 * baseDir): its id, the name the download is saved under too.
 */
public class CacheKeyHelper {

    private static final CacheKeyHelper INSTANCE = new CacheKeyHelper();

    public static CacheKeyHelper getInstance() {
        return INSTANCE;
    }

    public String getKey(String id) {
        return id;
    }
}
