package app.shader;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.IOException;

import app.context2.AppContextHolder;

public class AssetUtils {
    /**
     * Read once when the class loads, so AppContextHolder.context must already be set before AssetUtils
     * is first used.
     */
    public final static Context appContext = AppContextHolder.context;
    public final static AssetUtils INSTANCE = new AssetUtils();
    public AssetManager assetManager;

    public AssetUtils() {
        assetManager = appContext.getAssets();
    }

    public int countAssets(String path) {
        int count;
        try {
            // A path that does not exist gives an empty list, so the count is 0.
            String[] list = assetManager.list(path);
            count = list.length;
        } catch (IOException e) {
            // A failure to list is reported as 0, the same as an empty folder.
            count = 0;
            return count;
        }
        return count;
    }
}
