/*
 * Wraps one shared Jackson mapper for turning objects into JSON strings and back. The Kotlin
 * module is registered once, when the class loads. Failures are logged and reported rather than
 * thrown.
 */
package app.project;

import android.util.Log;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.module.kotlin.KotlinModule;

import common.ErrorReporter;

public class JsonUtils {

    public static final ObjectMapper mapper = new ObjectMapper();

    static {
        // Project files hold Kotlin data classes without a no-arg constructor (SceneModeParams).
        mapper.registerModule(new KotlinModule.Builder().build());
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        // This changes the shared mapper on every call, so once any read has run, every later read
        // also ignores unknown properties.
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        try {
            return mapper.readValue(json, clazz);
        } catch (Exception e) {
            Log.e(" json反序列化错误", e.toString() + "\n" + json);
            ErrorReporter.reportException(e);
            // Any parse or mapping failure yields null, so callers must check the result.
            return null;
        }
    }

    public static String toJson(Object target) {
        try {
            return mapper.writeValueAsString(target);
        } catch (JsonProcessingException | OutOfMemoryError e) {
            Log.e(" json序列化错误", e.toString());
            ErrorReporter.reportException(e);
            return null;
        }
    }

    public static String toJsonOrEmpty(Object obj) {
        try {
            return JsonUtils.mapper.writeValueAsString(obj);
        } catch (JsonProcessingException e) {
            Log.e("PrjFileJsonUtil", "writeValueAsString: ", e);
            ErrorReporter.reportException(e);
        }
        // Unlike toJson, a failure here gives an empty string, never null.
        return "";
    }

}
