package com.s;

public class Se {

    private static native String e_(String encodedStr);

    private static native String et_(String encodedStr);

    /**
     * Encodes a request body for the AI services; the native library does it.
     */
    public static native String b(String plain);

    /**
     * Encodes a request token or body for the task services; the native library does it.
     */
    public static native String c(String plain);

    static {
        System.loadLibrary("se");
    }

    public static void log(Object value) {
    }

    /**
     * Returns null for null input or when the native decode fails.
     */
    public static String decodeString(String enc) {
        if (enc == null) {
            log("SEError，非法参数");
            return null;
        }
        String res = e_(enc);
        if (res == null) {
            log("SEError，解码错误！");
        }
        return res;
    }

    /**
     * Same contract as decodeString, using the other native routine.
     */
    public static String decodeStringAlt(String str) {
        if (str == null) {
            log("SEError，非法参数");
            return null;
        }

        String res = et_(str);
        if (res == null) {
            log("SEError，解码错误！");
        }
        return res;
    }
}
