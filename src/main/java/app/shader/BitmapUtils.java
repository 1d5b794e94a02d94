/*
 * Decodes, resizes, rotates and saves Android bitmaps. On API 26 and newer, decoding passes sRGB
 * to BitmapOptionsHelper. decodeUri then reads the EXIF orientation from the same source and hands
 * it to rotateByExif, which turns the orientation code into a Matrix. The helpers build new
 * bitmaps with Bitmap.createBitmap. scaleToFill and rotateByExif recycle their input whenever a
 * different object comes back, while scaleBitmap and scaleToFit do so only when asked. All methods
 * are static and keep no state between calls.
 */
package app.shader;

import app.util2.FileUtils2;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorSpace;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.util.Size;

import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import compat.BitmapOptionsHelper;
import logging.Logger;

public class BitmapUtils {
    /**
     * Returns fresh options. On API 26+ sRGB is passed to BitmapOptionsHelper.setColorSpace; below
     * that the options keep their defaults.
     */
    public static BitmapFactory.Options createDecodeOptions() {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            BitmapOptionsHelper.setColorSpace(opts, ColorSpace.get(ColorSpace.Named.SRGB));
        }
        return opts;
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height, boolean needClearSrcBitmap) {
        if (bitmap == null) {
            return null;
        }

        // Filtering is off (last argument false), so pixels are sampled without bilinear
        // smoothing, and an aspect ratio change is a plain stretch.
        Bitmap bmp = Bitmap.createScaledBitmap(bitmap, width, height, false);
        // createScaledBitmap can hand back the source itself when no resize is needed, so
        // recycling is skipped then to keep the result usable.
        if (needClearSrcBitmap && bitmap != bmp) {
            bitmap.recycle();
        }
        return bmp;
    }

    /**
     * 等比缩放图片，使其完整放入指定尺寸
     *
     */
    public static Bitmap scaleToFill(Bitmap bmp, int reqWidth, int reqHeight) {
        // A null bitmap or a non-positive target size returns the input itself, not a copy.
        if (bmp == null || reqHeight <= 0 || reqWidth <= 0) {
            return bmp;
        }
        int bWidth = bmp.getWidth();
        int bHeight = bmp.getHeight();
        float scale = 1f;

        float actualXRatio = bWidth * 1f / reqWidth;
        float actualYRatio = bHeight * 1f / reqHeight;

        // Dividing by the larger ratio keeps both sides within the target. Example: 400x200 into
        // 100x100 gives ratios 4 and 2, scale 0.25 and a 100x50 result; 50x50 into 100x100 gives
        // scale 2, so small images are enlarged.
        if (actualXRatio > actualYRatio) {
            scale = 1f / actualXRatio;
        } else {
            scale = 1 / actualYRatio;
        }
        Matrix m = new Matrix();
        m.postScale(scale, scale);

        Bitmap b = null;
        // For a zero-sized bitmap b stays null, so null is returned.
        if (bWidth > 0 && bHeight > 0) {
            try {
                b = Bitmap.createBitmap(bmp, 0, 0, bWidth, bHeight, m, true);
            } catch (IllegalArgumentException e) {
                // On this failure null is returned and the source is left unrecycled.
                return null;
            }
            // The source is recycled without asking the caller, unlike scaleToFit; if createBitmap
            // returns the same object it stays alive as the result.
            if (bmp != b) {
                bmp.recycle();
            }
        }
        return b;
    }

    /**
     * 拉伸图片到指定尺寸
     */
    public static Bitmap scaleToFit(Bitmap bmp, int reqWidth, int reqHeight, boolean needClearSrcBitmap) {
        // Same guard as scaleToFill: a null bitmap or invalid size returns the input itself.
        if (bmp == null || reqHeight <= 0 || reqWidth <= 0) {
            return bmp;
        }
        int bWidth = bmp.getWidth();
        int bHeight = bmp.getHeight();

        float actualXRatio = bWidth * 1f / reqWidth;
        float actualYRatio = bHeight * 1f / reqHeight;

        Matrix m = new Matrix();
        // Each axis gets its own factor, so the output matches the requested size and the aspect
        // ratio may change. Example: 400x200 to 100x100 scales x by 0.25 and y by 0.5.
        m.postScale(1 / actualXRatio, 1 / actualYRatio);

        Bitmap b = null;
        if (bWidth > 0 && bHeight > 0) {
            try {
                b = Bitmap.createBitmap(bmp, 0, 0, bWidth, bHeight, m, true);
            } catch (IllegalArgumentException e) {
                return null;
            }
            // The source is recycled only when a new object was made and the caller asked for it.
            if (bmp != b) {
                if (needClearSrcBitmap) {
                    bmp.recycle();
                }
            }
        }
        return b;
    }

    public static Bitmap decodeFile(String imgPath) {
        BitmapFactory.Options opts = null;
        // Below API 26 opts stays null, so BitmapFactory uses its default options; decodeFile
        // returns null for a missing or undecodable file.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            opts = new BitmapFactory.Options();
            BitmapOptionsHelper.setColorSpace(opts, ColorSpace.get(ColorSpace.Named.SRGB));
        }
        return BitmapFactory.decodeFile(imgPath, opts);
    }

    public static Bitmap decodeUri(Context context, Uri uri) {
        // Asset URIs bypass the ContentResolver: the part after the asset prefix is opened through
        // the app's AssetManager.
        if (isAssetUri(uri)) {
            String path = stripAssetPrefix(uri.toString());
            AssetManager assets = context.getAssets();
            Bitmap src;
            try (InputStream inputStream = assets.open(path)) {
                BitmapFactory.Options opts = new BitmapFactory.Options();
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    BitmapOptionsHelper.setColorSpace(opts, ColorSpace.get(ColorSpace.Named.SRGB));
                }
                src = BitmapFactory.decodeStream(inputStream, null, opts);
            } catch (Exception ignore) {
                return null;
            }
            if (src == null) {
                return null;
            }
            // A fresh stream is opened for EXIF because decodeStream has already read through the
            // first one; if this open fails, null is returned even though pixels were decoded.
            try (InputStream inputStream = assets.open(path)) {
                int orientation = readExifOrientationFromStream(inputStream);
                return rotateByExif(src, orientation);
            } catch (IOException ignore) {
                return null;
            }
        }
        // Other URIs go through the ContentResolver, and try-with-resources closes the descriptor
        // after both the decode and the EXIF read.
        try (ParcelFileDescriptor pfd = openUriDescriptor(context, uri)) {
            // 读取像素
            Bitmap src = null;
            try {
                BitmapFactory.Options opts = new BitmapFactory.Options();
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    BitmapOptionsHelper.setColorSpace(opts, ColorSpace.get(ColorSpace.Named.SRGB));
                }
                // If openUriDescriptor returned null, pfd.getFileDescriptor() throws here, the
                // catch below leaves src null, and null is returned.
                src = BitmapFactory.decodeFileDescriptor(pfd.getFileDescriptor(), null, opts);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (src == null) return null;

            // 根据方向旋转
            int degree = readExifOrientation(pfd.getFileDescriptor());
            // The orientation is read from the same descriptor that was just decoded; unreadable
            // EXIF falls back to normal, so the bitmap is returned unrotated.
            return rotateByExif(src, degree);
        } catch (Exception ignore) {
            return null;
        }
    }

    /**
     * Opens the URI read-only. A null descriptor from the resolver is logged and returned as null,
     * while exceptions such as FileNotFoundException pass to the caller.
     */
    public static ParcelFileDescriptor openUriDescriptor(Context context, Uri uri) throws Exception {
        ContentResolver resolver = context.getContentResolver();
        ParcelFileDescriptor pfd = resolver.openFileDescriptor(uri, "r");
        if (pfd != null) {
            return pfd;
        } else {
            Logger.log("Uri is invalid");
            return null;
        }
    }

    public static boolean isAssetUri(Uri uri) {
        if (uri == null) return false;
        // Only this exact string prefix is checked on the URI's string form.
        return uri.toString().startsWith("file:///android_asset/");
    }

    public static boolean isValid(Bitmap bitmap) {
        return null != bitmap && !bitmap.isRecycled();
    }

    /**
     * 获取图片物理尺寸（不解码像素），避免大图 OOM
     */
    public static Size getImageSize(String path) {
        // Uses createDecodeOptions, so the bounds are read with the same options as a real decode.
        BitmapFactory.Options opts = createDecodeOptions();
        // With inJustDecodeBounds set, no pixels are allocated and decodeFile returns null,
        // filling only outWidth and outHeight; for an undecodable file these stay at -1.
        opts.inJustDecodeBounds = true;
        Bitmap bmp = BitmapFactory.decodeFile(path, opts);
        if (bmp != null && !bmp.isRecycled()) {
            bmp.recycle();
        }
        return new Size(opts.outWidth, opts.outHeight);
    }

    // 读取文件描述符的EXIF方向
    public static int readExifOrientation(FileDescriptor fd) {
        // Starts at normal, so a failed read or a file without the tag means no rotation.
        int orientation = ExifInterface.ORIENTATION_NORMAL;
        try {
            ExifInterface exif = new ExifInterface(fd);
            orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        } catch (IOException | Error e) {
            e.printStackTrace();
        }
        return orientation;
    }

    /**
     * 读取输入流里的EXIF方向
     */
    public static int readExifOrientationFromStream(InputStream inputStream) {
        try {
            // Uses the androidx ExifInterface, which reads from a stream. The stream is not closed
            // here; decodeUri closes it with try-with-resources.
            androidx.exifinterface.media.ExifInterface imageHeaderParser = new androidx.exifinterface.media.ExifInterface(inputStream);
            return imageHeaderParser.getAttributeInt(androidx.exifinterface.media.ExifInterface.TAG_ORIENTATION, androidx.exifinterface.media.ExifInterface.ORIENTATION_NORMAL);
        } catch (IOException | Error e) {
            Log.e(BitmapUtils.class.getSimpleName(), "readPictureOrientation: " + e.getMessage());
            // 1 is the EXIF value for normal orientation, so a failed read means no rotation.
            return 1;
        }
    }

    /**
     * 释放单张 Bitmap 的像素资源。
     * @param bitmap 要释放的目标；允许为 null。
     */
    public static void recycle(Bitmap bitmap) {
        // Null and already recycled bitmaps are skipped, so calling this twice on one bitmap has
        // no further effect.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
    /**
     * Same checks and effect as recycle.
     */
    public static void recycleSafely(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    public static String stripAssetPrefix(String strUri) {
        return strUri.replace("file:///android_asset/", "");
    }

    /**
     * 旋转Bitmap
     */
    public static Bitmap rotateByExif(Bitmap bitmap, int orientation) {
        // 1 (normal) and 0 (undefined) need no transform, so the same bitmap is returned without
        // allocating.
        if (orientation == ExifInterface.ORIENTATION_NORMAL || orientation == 0) return bitmap;
        Matrix matrix = new Matrix();
        // Each case builds the matrix for one EXIF code; unlisted codes keep the identity matrix
        // and still pass through createBitmap below.
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                matrix = new Matrix();
                matrix.postRotate(90);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                matrix = new Matrix();
                matrix.postRotate(180);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                matrix = new Matrix();
                matrix.postRotate(270);
                break;
            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                matrix = new Matrix();
                // Negating x mirrors left to right.
                matrix.setScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                matrix = new Matrix();
                // A 180 degree turn followed by an x mirror equals a flip top to bottom.
                matrix.postRotate(180);
                matrix.postScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_TRANSPOSE:
                matrix = new Matrix();
                // Transpose is a 90 degree turn then an x mirror; transverse below uses 270
                // instead.
                matrix.postRotate(90);
                matrix.postScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_TRANSVERSE:
                matrix = new Matrix();
                matrix.setRotate(270);
                matrix.postScale(-1, 1);
                break;
            default:
                break;
        }
        Bitmap newBitmap = null;
        try{
            int bmpW = bitmap.getWidth();
            int bmpH = bitmap.getHeight();
            // For quarter turns the result has width and height swapped.
            newBitmap = Bitmap.createBitmap(bitmap, 0, 0, bmpW, bmpH, matrix, true);
        }catch (OutOfMemoryError error){
            error.printStackTrace();
        }
        if (newBitmap == null) {
            newBitmap = bitmap;
        } else {
            // The input is recycled only when a distinct bitmap came back, so callers must use the
            // returned one afterwards.
            if (bitmap != newBitmap) bitmap.recycle();
        }
        return newBitmap;
    }

    /**
     * 翻转bitmap
     */
    public static Bitmap flipVertically(Bitmap bitmap) {
        // The result is always a new ARGB_8888 bitmap of the input's size, whatever the input's
        // config, and the input is not recycled.
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);

        Matrix transMatrix = new Matrix();
        // Scaling y by -1 mirrors top to bottom. createBitmap shifts the transformed pixels back
        // to start at 0,0, so the copy can be drawn directly.
        transMatrix.postScale(1, -1);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h, transMatrix, true);
        // Both rects are w by h, so the flipped copy is drawn over the whole result without
        // scaling.
        canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                new Rect(0, 0, w, h), null);
        return result;
    }

    /**
     * 保存bitmap
     */
    public static boolean saveBitmap(Bitmap bmp, String saveFile, int quality, String compressFormat) {
        // A recycled bitmap fails at once. A null bmp throws NullPointerException here, and a null
        // compressFormat throws at the format check.
        if (bmp.isRecycled()) {
            return false;
        }
        FileOutputStream out = null;
        try {
            // Once the stream is opened, the finally block closes it on every path, including the
            // early false return for a failed copy.
            out = new FileOutputStream(FileUtils2.createFileByPath(saveFile));
            // Works on a mutable copy, so setPremultiplied(false) below does not change the
            // caller's bitmap.
            Bitmap newBmp = bmp.copy(bmp.getConfig(), true);
            if (newBmp == null) {
                return false;
            }
            newBmp.setPremultiplied(false);
            // Only the exact lowercase string jpeg selects JPEG. Any other value writes PNG, which
            // ignores quality.
            if (compressFormat.equals("jpeg")) {
                newBmp.compress(Bitmap.CompressFormat.JPEG, quality, out);
            } else {
                newBmp.compress(Bitmap.CompressFormat.PNG, quality, out);
            }
            out.flush();
            newBmp.recycle();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return true;
    }
}
