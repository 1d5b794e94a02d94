/*
 * Builds file paths for a camera's material files under two shared static base directories and
 * hands them to the resource loader. init sets both bases and must run before any path is built.
 * getFileNames supplies the list that isDownloaded checks and download fetches. Every path has the
 * form base + cameraIdS + "/" + file name.
 */
package zentanix.render;

import android.text.TextUtils;

import com.prilaren.zentanix.AnalogCamera;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import resource.ResourceCallback;
import resource.ResourceFile;
import resource.ResourceLoader;

public class CameraAssets {
    //相机素材路径管理类,管理 localDir & assetDir

    public static String localDir;
    public static String assetDir;

    public static class SingletonHolder {
        public static CameraAssets getInstance() {
            return INSTANCE;
        }

        public static final CameraAssets INSTANCE = new CameraAssets();
    }

    public static CameraAssets getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * A null directory stays null. Any other directory gets a trailing slash so the getters can
     * append the camera id directly.
     */
    public static void init(String localCameraDir, String assetDir) {
        CameraAssets.localDir = localCameraDir;
        if (localCameraDir != null) CameraAssets.localDir = ensureTrailingSlash(localCameraDir);

        CameraAssets.assetDir = assetDir;
        if (assetDir != null) CameraAssets.assetDir = ensureTrailingSlash(assetDir);
    }
    //确保斜杠
    public static String ensureTrailingSlash(String path) {
        int length = path.length();
        if (length > 0) {
            char lastChar = path.charAt(length - 1);
            if (lastChar != '/' && lastChar != '\\') {
                path = path + "/";
            }
        }
        return path;
    }

    //相机的资源目录
    public String getAssetPath(AnalogCamera camera, String material) {
        return assetDir + camera.cameraIdS + "/" + material;
    }

    public String getLocalPath(AnalogCamera camera, String material) {
        return localDir + camera.cameraIdS + "/" + material;
    }

    /**
     * Checks files under the asset directory and skips empty names. A camera with no files counts
     * as downloaded.
     */
    public boolean isDownloaded(AnalogCamera config) {
        List<String> files = getFileNames(config);

        for (String file : files) {
            if (!TextUtils.isEmpty(file) && !new File(getAssetPath(config, file)).exists()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Each ResourceFile pairs a file's local path with its asset path, in the order given by
     * getFileNames.
     */
    public void download(AnalogCamera config, ResourceCallback observer) {
        List<String> files = getFileNames(config);
        List<ResourceFile> fileInfos = new ArrayList<>();
        for (String file : files) {
            fileInfos.add(new ResourceFile(getLocalPath(config, file), getAssetPath(config, file)));
        }
        ResourceLoader.load(fileInfos, observer);
    }

    /**
     * The filter comes first, then the materials in their own order. Duplicates are kept. An empty
     * filter is left out.
     */
    public final List<String> getFileNames(AnalogCamera config) {
        // fill files
        List<String> files = new ArrayList<>();
        if (!TextUtils.isEmpty(config.filter)) {
            files.add(config.filter);
        }
        if (config.material != null) {
            files.addAll(config.material);
        }
        return files;
    }
}
