package text;

import android.content.Context;

import com.accordion.pro.camera.R;

import java.util.Collections;
import java.util.Locale;
import java.util.Map;

import app.context2.AppContextHolder;

/**
 * Reads the per-language values of the configs: a config text is a map from the language value
 * (the app's "language" string, "en" by default) to the text. A value missing for the current
 * language falls back to English, then to any value there is.
 */
public final class TextFormatter {

    private static final String DEFAULT_LANGUAGE = "en";
    private static final String VERSION_KEY = "android";

    private TextFormatter() {
    }

    /** The key of the current language in the config maps. */
    public static String language() {
        Context context = AppContextHolder.context;
        return context == null ? DEFAULT_LANGUAGE : context.getString(R.string.language);
    }

    private static <T> T pick(Map<String, T> map, String language) {
        if (map == null || map.isEmpty()) {
            return null;
        }
        T value = map.get(language);
        if (value == null) {
            value = map.get(DEFAULT_LANGUAGE);
        }
        if (value == null) {
            value = map.values().iterator().next();
        }
        return value;
    }

    public static <T> T format(Map<String, T> map) {
        return pick(map, language());
    }

    public static <T> T localize(Map<String, T> map) {
        return format(map);
    }

    public static <T> T getLocalized(Map<String, T> map) {
        return format(map);
    }

    public static <T> T getLocalizedText(Map<String, T> map) {
        return format(map);
    }

    public static <T> T getLocalizedValue(Map<String, T> map) {
        return format(map);
    }

    public static <T> T selectLocalized(Map<String, T> map) {
        return format(map);
    }

    public static <T> T formatName(Map<String, T> map) {
        return format(map);
    }

    public static <T> T formatText(Map<String, T> map) {
        return format(map);
    }

    public static <T> T formatAssetPath(Map<String, T> map) {
        return format(map);
    }

    public static <T> T formatThumbUrl(Map<String, T> map) {
        return format(map);
    }

    public static <T> T resolvePath(Map<String, T> map) {
        return format(map);
    }

    public static <T> T toRelativePath(Map<String, T> map) {
        return format(map);
    }

    /** The English value, which the analytics events use whatever the app's language. */
    public static <T> T formatForEvent(Map<String, T> map) {
        return pick(map, DEFAULT_LANGUAGE);
    }

    public static <T> java.util.List<T> formatList(Map<String, java.util.List<T>> map) {
        java.util.List<T> list = format(map);
        return list == null ? Collections.emptyList() : list;
    }

    public static <T> java.util.List<T> getLocalizedList(Map<String, java.util.List<T>> map) {
        return formatList(map);
    }

    public static <T> java.util.List<T> normalizeList(Map<String, java.util.List<T>> map) {
        return formatList(map);
    }

    public static <T> java.util.List<T> toList(Map<String, java.util.List<T>> map) {
        return formatList(map);
    }

    /** The Android entry of a version-control map; 0 (no minimum) when there is none. */
    public static int getVersionCode(Map<String, Integer> map) {
        if (map == null) {
            return 0;
        }
        Integer code = map.get(VERSION_KEY);
        return code == null ? 0 : code;
    }

    public static int resolveVersionCode(Map<String, Integer> map) {
        return getVersionCode(map);
    }

    public static int toInt(Map<String, Integer> map) {
        return getVersionCode(map);
    }

    /** The image resource for the current language; the app carries one image per resource. */
    public static int resolveImageRes(int resId) {
        return resId;
    }

    // ---- region of the language ----

    private static Locale locale() {
        Context context = AppContextHolder.context;
        return context == null ? Locale.getDefault() : context.getResources().getConfiguration().getLocales().get(0);
    }

    public static boolean isHongKong() {
        Locale l = locale();
        return "HK".equals(l.getCountry()) || "MO".equals(l.getCountry());
    }

    public static boolean isHkRegion() {
        return isHongKong();
    }

    public static boolean isTraditionalChinese() {
        Locale l = locale();
        return "zh".equals(l.getLanguage()) && ("Hant".equals(l.getScript()) || "TW".equals(l.getCountry()) || isHongKong());
    }

    public static boolean isAsianLocale() {
        String lang = locale().getLanguage();
        return "zh".equals(lang) || "ja".equals(lang) || "ko".equals(lang);
    }

    public static boolean isAsianRegion() {
        return isAsianLocale();
    }
}
