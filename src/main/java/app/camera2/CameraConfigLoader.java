/*
 * Loads camera catalog data from JSON assets. Each loader prefixes a file name with the asset
 * directory, reads the text through the shared EncryptShaderUtil instance and deserializes it with
 * JsonUtil into a typed list. A loader returns null both when the text is null or empty and when
 * parsing throws IOException, so callers cannot tell the two apart and must null-check every
 * result.
 */
package app.camera2;

import android.text.TextUtils;

import app.config.ResPathConfig;

import com.fasterxml.jackson.core.type.TypeReference;
import com.weltetec.ccd.model.CcdCamera;
import com.weltetec.ccd.model.camera.CameraDescription;
import com.prilaren.utils.EncryptShaderUtil;

import app.util.JsonUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CameraConfigLoader {
    public static String cameraConfigFile = "camera_config.json";
    public static String cameraDescribeFile = "cameras_describe_config.json";
    public static String cameraSortFile = "camera_sort.json";
    public static String renderResVersionFile = "render_res_version.json";
    /**
     * Computed once when the class initializes, so later reassignment of resDir or
     * renderResVersionFile does not change it.
     */
    public static String renderResVersionPath = ResPathConfig.resDir + renderResVersionFile;

    /**
     * Plain concatenation with no separator inserted: the result is assetDir immediately followed
     * by path.
     */
    public static String systemPathPath(String path) {
        return app.config.LutPathConfig.assetDir + path;
    }

    public static List<CameraDescription> loadCameraDescriptions() {
        String json = EncryptShaderUtil.instance.getShaderStringFromAsset(systemPathPath(cameraDescribeFile));
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            // The anonymous TypeReference subclass keeps the generic element type at runtime, so
            // Jackson builds CameraDescription objects instead of maps.
            return JsonUtil.fromJsonType(json, new TypeReference<List<CameraDescription>>() {
            });
        } catch (IOException e) {
            // The exception is only printed; control falls through to the final return null.
            e.printStackTrace();
        }
        return null;
    }

    public static List<CcdCamera> loadCameras() {
        String json = EncryptShaderUtil.instance.getShaderStringFromAsset(systemPathPath(cameraConfigFile));
        TextUtils.isEmpty(json);
        if (TextUtils.isEmpty(json)) {
            return null;
        }

        try {

            List<CcdCamera> ccdCameras = JsonUtil.fromJsonType(json, new TypeReference<List<CcdCamera>>() {
            });
            return ccdCameras;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns a new empty mutable map on every call; nothing is read from any file.
     */
    public static Map<String, Integer> createRenderResMap() {
        return new HashMap<>();
    }

    /**
     * CameraManager.sortCameras matches these ids against CcdCamera.getCameraId, so their list
     * order becomes the camera order.
     */
    public static List<String> loadCameraSortOrder() {
        String json = EncryptShaderUtil.instance.getShaderStringFromAsset(systemPathPath(cameraSortFile));
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return JsonUtil.fromJsonType(json, new TypeReference<List<String>>() {
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }


}
