/*
 * Converts between JSON and Java objects in two ways: typed reads and writes through one shared
 * Jackson ObjectMapper, and a recursive walk that turns org.json objects into Android Bundles.
 * Each read method turns off failing on unknown properties on that shared mapper before reading,
 * so extra JSON fields are ignored. fromJson, fromJsonGeneric, fromJsonType and toJson log the
 * error and return null on bad input, while fromJsonTypeRef and toJsonOrThrow let the exception
 * through. The remaining short methods only delegate.
 */
package app.util;

import android.os.Bundle;
import android.util.Log;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.module.kotlin.KotlinModule;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.render4.DetailedErrors;

public class JsonUtil {
    /**
     * Every method here uses this mapper, so the configure calls below change it for all callers.
     */
    public static final ObjectMapper mapper;

    static {
        mapper = new ObjectMapper();
        // Project files hold Kotlin data classes without a no-arg constructor (SceneModeParams,
        // CustomModeParams): the Kotlin module reads them back through their constructors.
        mapper.registerModule(new KotlinModule.Builder().build());
    }

    public JsonUtil() {
        super();
    }

    /**
     * Dispatches on the value's runtime type. Boolean, Integer, Long and Double go in as they are,
     * a JSONObject becomes a nested Bundle, a JSONArray becomes a serializable ArrayList, and
     * anything else goes to DetailedErrors.throwWithDetail.
     */
    public static void putJsonValue(Object value, String name, Bundle bundle) throws JSONException {
        if((value instanceof Boolean)) {
            bundle.putBoolean(name, (boolean)(((Boolean)value)));
            return;
        }

        if((value instanceof Integer)) {
            bundle.putInt(name, ((int)(((Integer)value))));
            return;
        }

        if((value instanceof Long)) {
            bundle.putLong(name, ((long)(((Long)value))));
            return;
        }

        if((value instanceof Double)) {
            bundle.putDouble(name, ((double)(((Double)value))));
            return;
        }

        if((value instanceof String)) {
            // A string that parses as a JSON object or an array of objects is stored as a list of
            // Bundles; any other string is stored as a string. For example, abc gives an empty
            // list and stays a string, [] also stays a string, and {"a":1} gives one Bundle
            // holding int a = 1.
            ArrayList bundles = JsonUtil.jsonStringToBundleList(((String)value));
            if(bundles.isEmpty()) {
                bundle.putString(name, ((String)value));
            }
            else {
                bundle.putSerializable(name, bundles);
            }

            return;
        }

        if((value instanceof JSONArray)) {
            JSONArray array = (JSONArray)value;
            int length = array.length();
            Object list = new ArrayList();
            int i;
            for(i = 0; i < length; ++i) {
                // Object elements become Bundles; other elements, including nested arrays, are
                // added unchanged.
                if((array.get(i) instanceof JSONObject)) {
                    ((ArrayList)list).add(JsonUtil.jsonToBundle(array.getJSONObject(i)));
                }
                else {
                    ((ArrayList)list).add(array.get(i));
                }
            }

            bundle.putSerializable(name, ((ArrayList)list));
            return;
        }

        if((value instanceof JSONObject)) {
            bundle.putBundle(name, JsonUtil.jsonToBundle(((JSONObject)value)));
            return;
        }

        DetailedErrors.throwWithDetail("todo ", value);
    }

    /**
     * Returns null, and logs the error together with the JSON text, when parsing fails.
     */
    public static <T> T fromJson(String json, Class<T> type) {
        JsonUtil.mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        try {
            return JsonUtil.mapper.readValue(json, type);
        }
        catch(Exception e) {
            Log.e(" json\u53cd\u5e8f\u5217\u5316\u9519\u8bef", e.toString() + "\n" + json);
            return null;
        }
    }

    /**
     * Reads into a generic type built from rawType and parameterTypes; for example, rawType
     * List.class with parameter Foo.class reads a List of Foo.
     */
    public static <T> T fromJsonGeneric(String json, Class<?> rawType, Class<?>... parameterTypes) {
        JsonUtil.mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        JavaType type = JsonUtil.buildJavaType(rawType, parameterTypes);
        try {
            return JsonUtil.mapper.readValue(json, type);
        }
        catch(Exception e) {
            Log.e(" json\u53cd\u5e8f\u5217\u5316\u9519\u8bef", e.toString() + "\n" + json);
            return null;
        }
    }

    public static JavaType buildJavaType(Class<?> rawType, Class<?>... parameterTypes) {
        return JsonUtil.mapper.getTypeFactory().constructParametricType(rawType, parameterTypes);
    }

    /**
     * Tries the text as one JSON object first and, if that fails, as an array of objects. An array
     * element that is not an object stops the loop, keeping the Bundles already added, and text
     * that is neither gives an empty list.
     */
    public static ArrayList<Bundle> jsonStringToBundleList(String json) {
        ArrayList list = new ArrayList();
        try {
            list.add(JsonUtil.jsonToBundle(new JSONObject(json)));
            return list;
        }
        catch(JSONException e) {
            Log.i("JsonUtil", "jsonStringToBundle: ", ((Throwable)e));
            try {
                JSONArray array = new JSONArray(json);
                int length = array.length();
                int i;
                for(i = 0; i < length; ++i) {
                    list.add(JsonUtil.jsonToBundle(array.getJSONObject(i)));
                }
            }
            catch(JSONException e1) {
                Log.i("JsonUtil", "jsonStringToBundle: ", ((Throwable)e));
            }

            return list;
        }
    }

    /**
     * Recurses through putJsonValue for each key, so nested objects become nested Bundles.
     */
    public static Bundle jsonToBundle(JSONObject object) throws JSONException {
        Bundle bundle = new Bundle();
        Iterator keys = object.keys();
        while(keys.hasNext()) {
            Object key = keys.next();
            JsonUtil.putJsonValue(object.get(((String)key)), ((String)key), bundle);
        }

        return bundle;
    }

    /**
     * Unlike the other read helpers, a parse error propagates as an IOException instead of
     * becoming null.
     */
    public static <T> T fromJsonTypeRef(String json, TypeReference<T> reference) throws IOException {
        JsonUtil.mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        return JsonUtil.mapper.readValue(json, reference);
    }

    /**
     * Returns null when the value cannot be serialized.
     */
    public static String toJson(Object value) {
        try {
            return JsonUtil.mapper.writeValueAsString(value);
        }
        catch(JsonProcessingException e) {
            Log.e(" json\u5e8f\u5217\u5316\u9519\u8bef", e.toString());
            return null;
        }
    }
    /** Parses with the type reference; null when the text does not parse. */
    public static <T> T fromJsonType(String json, TypeReference<? extends T> reference) {
        try {
            JsonUtil.mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            return JsonUtil.mapper.readValue(json, reference);
        } catch (Exception e) {
            Log.e(" json\u53cd\u5e8f\u5217\u5316\u9519\u8bef", e.toString() + "\n" + json);
            return null;
        }
    }

    public static <T> T parse(String json, TypeReference<? extends T> reference) {
        return fromJsonType(json, reference);
    }

    public static <T> T readJson(String json, Class<T> type) {
        return fromJson(json, type);
    }

    /**
     * Both this method and readJsonParametric only call fromJsonGeneric.
     */
    public static <T> T fromJsonParametric(String json, Class<?> rawType, Class<?>... parameterTypes) {
        return fromJsonGeneric(json, rawType, parameterTypes);
    }

    public static <T> T readJsonParametric(String json, Class<?> rawType, Class<?>... parameterTypes) {
        return fromJsonGeneric(json, rawType, parameterTypes);
    }

    /** Serializes, throwing when the value can't be written. */
    public static String toJsonOrThrow(Object value) throws JsonProcessingException {
        return JsonUtil.mapper.writeValueAsString(value);
    }

    /** Serializes, or gives "" when the value can't be written. */
    public static String toJsonOrEmpty(Object value) {
        String json = toJson(value);
        return json == null ? "" : json;
    }
}
