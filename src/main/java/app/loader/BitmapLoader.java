package app.loader;

import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import app.context2.AppContextHolder;

/**
 * Loads the app's packaged assets (bitmaps, shader sources, model data) by asset name, as they
 * are stored: nothing is decrypted here. A name that is not there gives null (text: "").
 */
public final class BitmapLoader {

    private static final String TAG = "BitmapLoader";

    private BitmapLoader() {
    }

    public static String getAssetPath(String name) {
        return "file:///android_asset/" + name;
    }

    private static InputStream open(String name) throws IOException {
        if (name == null || name.isEmpty() || AppContextHolder.context == null) {
            throw new IOException("no asset " + name);
        }
        AssetManager assets = AppContextHolder.context.getAssets();
        return assets.open(name);
    }

    // ---- bytes ----

    public static byte[] loadBytes(String name) {
        try (InputStream is = open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = is.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            Log.w(TAG, "no asset " + name);
            return null;
        }
    }

    public static byte[] decode(String name) {
        return loadBytes(name);
    }

    // ---- text ----

    public static String loadText(String name) {
        byte[] bytes = loadBytes(name);
        return bytes == null ? "" : new String(bytes, StandardCharsets.UTF_8);
    }

    public static String loadString(String name) {
        return loadText(name);
    }

    public static String loadShader(String name) {
        return loadText(name);
    }

    public static String loadShaderSource(String name) {
        return loadText(name);
    }

    public static String readSource(String name) {
        return loadText(name);
    }

    public static String readAssetText(String name) {
        return loadText(name);
    }

    public static String loadAssetText(String name) {
        return loadText(name);
    }

    // ---- bitmaps ----

    public static Bitmap load(String name) {
        try (InputStream is = open(name)) {
            return BitmapFactory.decodeStream(is);
        } catch (IOException e) {
            Log.w(TAG, "no asset " + name);
            return null;
        }
    }

    public static Bitmap loadBitmap(String name) {
        return load(name);
    }

    public static Bitmap loadFromAssets(String name) {
        return load(name);
    }

    /** Decodes the image file, sampled down until it has at most maxPixels pixels. */
    public static Bitmap decode(String path, int maxPixels) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        int sample = 1;
        while (opts.outWidth > 0 && (long) (opts.outWidth / sample) * (opts.outHeight / sample) > maxPixels) {
            sample *= 2;
        }
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, opts);
    }

    /** Decodes the resource sampled down to about the size asked. */
    public static Bitmap decodeScaledResource(Resources res, int resId, int reqWidth, int reqHeight) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, opts);
        int sample = 1;
        while (opts.outWidth / (sample * 2) >= reqWidth && opts.outHeight / (sample * 2) >= reqHeight) {
            sample *= 2;
        }
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = sample;
        return BitmapFactory.decodeResource(res, resId, opts);
    }
}
