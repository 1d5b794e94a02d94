/*
 * Opens app assets through one shared instance, using the AssetManager of the context in
 * AppContextHolder. AppContextHolder.context must be set before this class first loads, because
 * the instance's assets field calls getAssets on it. Both open methods print any IOException and
 * return null, so callers must check for null.
 */
package app.video;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import app.context2.AppContextHolder;

public class AssetLoader {

    public static final Context context=AppContextHolder.context;
    public static final AssetLoader instance=new AssetLoader();

    public  AssetManager assets=context.getAssets();
    public  Map<String,String[]> cache=new HashMap<>();

    public AssetFileDescriptor openAssetFd(String path){
        try {
            if (path.startsWith("file:///android_asset/")) {
                //actual filename
                path=path.substring("file:///android_asset/".length());
            }
            return assets.openFd(path);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }


    public InputStream openStream(String path){
        try {
            return assets.open(path);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

}
