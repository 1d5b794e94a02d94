/*
 * Reads and writes JSON text files through FileUtils2 and JsonUtil. path and fileName are joined
 * by plain concatenation, so path must end with a separator.
 */
package app.shader;

import com.fasterxml.jackson.core.type.TypeReference;

import java.io.File;
import java.io.IOException;

import app.util.JsonUtil;
import app.util2.FileUtils2;

public class JsonFileUtils {
    public static <T> T readJsonFile(String path, String fileName, TypeReference<T> typeReference) {
        // A missing file, or a RuntimeException while reading or parsing, yields null.
        try {
            File file = new File(path + fileName);
            if (file.exists()) {
                String dataJson = FileUtils2.readStringFromFile(file.getAbsolutePath());
                return JsonUtil.fromJsonType(dataJson, typeReference);
            }
        } catch (RuntimeException e) {
        }
        return null;
    }

    public static void writeJsonFile(String path, String fileName, String dataJson) {
        FileUtils2.writeStringToFile(path + fileName, dataJson);
    }
}
