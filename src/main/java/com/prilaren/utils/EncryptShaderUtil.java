package com.prilaren.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;


import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import app.context2.AppContextHolder;

/**
 * Loads shaders, images and binary data from raw resources, assets and files. The bytes are handed
 * back as they are stored: this class decodes no hidden content.
 */
public class EncryptShaderUtil {
    private static final String TAG = "EncryptShaderUtil";

    public static final EncryptShaderUtil instance = new EncryptShaderUtil();

    private static Context context() {
        return AppContextHolder.context;
    }

    public String getShaderStringFromRaw(int resId) {
        try (InputStream in = context().getResources().openRawResource(resId)) {
            return new String(readAll(in), StandardCharsets.UTF_8);
        } catch (Exception e) {
            Log.e(TAG, "getShaderStringFromRaw: " + resId, e);
            return "";
        }
    }

    public String getShaderStringFromAsset(String path) {
        byte[] data = getBinFromAsset(path);
        return data == null ? "" : new String(data, StandardCharsets.UTF_8);
    }

    public String getShaderFromFullPath(String path) {
        byte[] data = getBinFromFullPath(path);
        return data == null ? "" : new String(data, StandardCharsets.UTF_8);
    }

    public byte[] getBinFromAsset(String path) {
        try (InputStream in = context().getAssets().open(path)) {
            return readAll(in);
        } catch (Exception e) {
            Log.e(TAG, "getBinFromAsset: " + path, e);
            return null;
        }
    }

    public byte[] getBinFromFullPath(String path) {
        try (InputStream in = new FileInputStream(path)) {
            return readAll(in);
        } catch (Exception e) {
            Log.e(TAG, "getBinFromFullPath: " + path, e);
            return null;
        }
    }

    public Bitmap getImageFromAsset(String path) {
        byte[] data = getBinFromAsset(path);
        return data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    public Bitmap getImageFromFullPath(String path) {
        return getImageFromFullPathBi(path, null);
    }

    public Bitmap getImageFromFullPathBi(String path) {
        return getImageFromFullPathBi(path, null);
    }

    /**
     * With options.inJustDecodeBounds set, only the size is read into options and null comes back.
     */
    public Bitmap getImageFromFullPathBi(String path, BitmapFactory.Options options) {
        byte[] data = getBinFromFullPath(path);
        return data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
