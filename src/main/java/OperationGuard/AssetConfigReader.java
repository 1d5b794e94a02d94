package OperationGuard;

import app.context2.AppContextHolder;

import com.alibaba.fastjson.JSON;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Reads a config's JSON list for ConfigLoader: from the bundled assets, or from a hot-update copy
 * under the app's files directory. A missing file throws, which the loader treats as a failed load.
 */
public class AssetConfigReader {

    public static <T> List<T> readAssetList(String path, Class<T> type) throws IOException {
        try (InputStream in = AppContextHolder.appContext.getAssets().open(path)) {
            return JSON.parseArray(read(in), type);
        }
    }

    public static <T> List<T> readHotUpdateList(String path, Class<T> type) throws IOException {
        try (InputStream in = new FileInputStream(new File(AppContextHolder.appContext.getFilesDir(), path))) {
            return JSON.parseArray(read(in), type);
        }
    }

    public static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
