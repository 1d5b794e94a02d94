/*
 * Decodes images from local paths or content URIs, app assets and raw resources into ARGB_8888
 * bitmaps held under a pixel budget, and offers helpers to rotate, flip, scale, copy and save
 * bitmaps. The main decoders run a bounds-only BitmapFactory pass and pick a power-of-two
 * inSampleSize with calculateInSampleSize. They then set inDensity and inTargetDensity so the real
 * decode lands near the budget, clear the density, apply EXIF orientation through
 * readExifOrientation and applyExifOrientation, and finish with toArgb8888. Most decode entry
 * points are thin wrappers that fill in defaults and lead to decodeAssetFull, decodeFileSampled or
 * decodeResourceLimit, chosen by the fileFrom code 0, 1 or 2; decodeFileMutable repeats the file
 * path with an inMutable flag. Several helpers recycle their input once they produce a different
 * bitmap, so callers must keep only the returned object.
 */
package app.bitmaputil;

import compat.BitmapOptionsHelper;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorSpace;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Log;

import androidx.exifinterface.media.ExifInterface;

import com.prilaren.vavcomposition.utils.file.FileLocation;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import app.util3.MathUtils;

import geometry.ImageSize;
import geometry.Vector2;

import app.util.StackTraces;

import app.context2.AppContextHolder;

import app.render4.SimpleErrors;

import app.util2.FileUtils2;

import app.shader.UriUtils;

/**
 * 位图工具类
 */
public class BitmapUtil {

    /**
     * Sized at four bytes per pixel, which matches ARGB_8888; copyPixelsToBuffer copies the raw
     * pixels in the bitmap's own layout, so a 100×50 bitmap yields 20,000 bytes.
     */
    public static byte[] bitmapToBytes(Bitmap bitmap) {
        byte[] data = new byte[bitmap.getWidth() * bitmap.getHeight() * 4];
        bitmap.copyPixelsToBuffer(ByteBuffer.wrap(data));
        return data;
    }

    /**
     * Treats a recycled bitmap the same as a missing one; isAvailable below is its exact negation.
     */
    public static boolean isNullOrRecycled(Bitmap bitmap) {
        return bitmap == null || bitmap.isRecycled();
    }

    public static boolean isAvailable(Bitmap bitmap) {
        return bitmap != null && !bitmap.isRecycled();
    }

    /**
     * Maps the EXIF orientation tag to the clockwise rotation it contains, folding each mirrored
     * variant into its rotation: transpose counts as 90, flip-vertical as 180 and transverse as
     * 270. Normal, flip-horizontal, absent or unreadable tags give 0. The mirroring itself is not
     * reported; applyExifOrientation works from the raw tag instead.
     */
    public static int readExifDegree(FileDescriptor fd) {
        int degree = 0;
        ExifInterface exif;
        try {
            exif = new ExifInterface(fd);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                case ExifInterface.ORIENTATION_TRANSPOSE:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                case ExifInterface.ORIENTATION_TRANSVERSE:
                    degree = 270;
                    break;
            }
        } catch (IOException | Error ex) {
            // Error is caught as well as IOException, so a failure inside the EXIF parser still
            // yields 0 instead of propagating.
            ex.printStackTrace();
        }
        return degree;
    }

    /**
     * @param fileFrom 0: 本地文件，1: asset，2: raw资源
     */
    public static int readPictureDegree(String path, int fileFrom) {
        // fileFrom selects the source: 0 opens path as a file, 1 as an asset name, and 2 parses
        // path as a decimal raw resource id. Every failure is logged and read as 0 degrees.
        if (fileFrom == 0) {
            try (FileInputStream fis = new FileInputStream(new File(path))) {
                return readExifDegree(fis.getFD());
            } catch (Exception ex) {
                Log.d("BitmapUtil", "readPictureDegree: ", ex);
                return 0;
            }
        } else if (fileFrom == 1) {
            // openFd gives a descriptor into the APK's bytes; assets stored compressed cannot be
            // opened this way and end up in the catch.
            try (AssetFileDescriptor afd = AppContextHolder.context.getAssets().openFd(path)) {
                return readExifDegree(afd.getFileDescriptor());
            } catch (Exception ex) {
                Log.w("BitmapUtil", "readPictureDegree: ", ex);
            }
        } else if (fileFrom == 2) {
            // Integer.valueOf throws NumberFormatException for a non-numeric path, which this
            // catch also absorbs.
            try (AssetFileDescriptor afd = AppContextHolder.context.getResources().openRawResourceFd(Integer.valueOf(path))) {
                return readExifDegree(afd.getFileDescriptor());
            } catch (Exception ex) {
                Log.e("BitmapUtil", "readPictureDegree: ", ex);
            }
        } else {
            // Unknown codes go to SimpleErrors.throwMessage; if that returns, the method falls
            // through to 0.
            SimpleErrors.throwMessage("should not reach here.");
        }
        return 0;
    }

    /**
     * @see ExifInterface#ORIENTATION_NORMAL
     * @see ExifInterface#ORIENTATION_ROTATE_90
     */
    public static int readExifOrientation(FileDescriptor fd) {
        // Returns the raw tag value so applyExifOrientation can tell the mirrored variants apart;
        // a missing tag reads as ORIENTATION_NORMAL.
        try {
            ExifInterface exif = new ExifInterface(fd);
            return exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        } catch (IOException | Error ex) {
            ex.printStackTrace();
            // A failed read leaves the bitmap unrotated.
            return ExifInterface.ORIENTATION_NORMAL;
        }
    }

    /**
     * Recycles only a bitmap that is non-null and not yet recycled, so a second call on the same
     * bitmap does nothing.
     */
    public static void recycleIfUnused(Bitmap bitmap) {
        if (isAvailable(bitmap) && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * Same guard as recycleIfUnused, written inline; toArgb8888 uses it to drop the unconverted
     * source.
     */
    public static void recycleQuietly(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * 根据图片的EXIF信息旋转回正向
     *
     * @see ExifInterface#ORIENTATION_NORMAL
     * @see ExifInterface#ORIENTATION_ROTATE_90
     */
    public static Bitmap applyExifOrientation(Bitmap source, int exifOrientation) {
        // Returns source itself for normal or undefined orientation. Otherwise it builds a
        // transform, draws a new filtered bitmap and recycles source, so after this call the
        // caller must use only the return value.
        Bitmap rotatedBitmap = null;

        if (exifOrientation == ExifInterface.ORIENTATION_NORMAL
                || exifOrientation == ExifInterface.ORIENTATION_UNDEFINED) { // 正向，不需要处理
            rotatedBitmap = source;
        } else {
            Matrix matrix = new Matrix();
            switch (exifOrientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    matrix.postRotate(90);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    matrix.postRotate(180);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    matrix.postRotate(270);
                    break;
                case ExifInterface.ORIENTATION_FLIP_HORIZONTAL: // 水平翻转
                    // setScale mirrors across the vertical axis, mapping (x, y) to (-x, y).
                    matrix.setScale(-1, 1);
                    break;
                case ExifInterface.ORIENTATION_FLIP_VERTICAL: // 垂直翻转
                    // Rotating 180 gives (-x, -y); the x mirror then leaves (x, -y), a pure
                    // top-to-bottom flip.
                    matrix.postRotate(180);
                    matrix.postScale(-1, 1);
                    break;
                case ExifInterface.ORIENTATION_TRANSPOSE: // 顺时针旋转90度并水平翻转
                    // Rotating 90 clockwise maps (x, y) to (-y, x), and the x mirror turns that
                    // into (y, x), swapping the axes.
                    matrix.postRotate(90);
                    matrix.postScale(-1, 1);
                    break;
                case ExifInterface.ORIENTATION_TRANSVERSE: // 顺时针旋转270度并水平翻转
                    // setRotate starts from a fresh matrix; 270 maps (x, y) to (y, -x), and the x
                    // mirror gives (-y, -x).
                    matrix.setRotate(270);
                    matrix.postScale(-1, 1);
                    break;
            }

            // Any other tag value leaves the matrix at identity. createBitmap applies the matrix
            // and shifts the output back to positive coordinates, so a 90° turn of a 400×300
            // bitmap gives 300×400; an OutOfMemoryError leaves rotatedBitmap null, which falls
            // back to the unrotated source.
            try {
                rotatedBitmap = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
            if (rotatedBitmap == null) {
                rotatedBitmap = source;
            }
            // createBitmap may return source itself, for instance with an identity matrix on an
            // immutable bitmap, so recycling only on a distinct result keeps the returned bitmap
            // alive.
            if (source != rotatedBitmap) {
                source.recycle();
            }
        }

        return rotatedBitmap;
    }

    /**
     * Scales uniformly by the smaller of the two axis ratios, so the result fits inside
     * width×height while keeping its aspect ratio, and it enlarges when both targets exceed the
     * bitmap. Example: 4000×3000 into 1000×1000 gives scaleX 0.25 and scaleY 0.333, so scale is
     * 0.25 and the output is 1000×750. An exact size match, any Exception or an OutOfMemoryError
     * returns bmp unscaled and unrecycled.
     */
    public static Bitmap scaleToFit(Bitmap bmp, double width, double height, boolean needRecycle) {
        try {
            float realWidth = bmp.getWidth();
            float realHeight = bmp.getHeight();
            if (realWidth == width && realHeight == height) {
                return bmp;
            }

            Matrix matrix = new Matrix();
            float scaleX = (float) width / realWidth;
            float scaleY = (float) height / realHeight;
            float scale = Math.min(scaleX, scaleY);

            matrix.postScale(scale, scale);
            Bitmap result = Bitmap.createBitmap(bmp, 0, 0, (int) realWidth, (int) realHeight, matrix, true);

            // needRecycle lets callers keep the input; the identity check covers createBitmap
            // handing back bmp itself.
            if (needRecycle && result != bmp) {
                bmp.recycle();
            }

            return result;
        } catch (Exception | OutOfMemoryError e) {
            return bmp;
        }
    }

    /**
     * Mirrors the bitmap top to bottom with a (1, -1) scale. Null or zero-sized input returns null
     * rather than throwing, and origin is recycled only on request and only when a new bitmap was
     * produced.
     */
    public static Bitmap flipVertical(Bitmap origin, boolean needRecycle) {
        if (origin == null || origin.getWidth() <= 0 || origin.getHeight() <= 0) {
            return null;
        }

        Matrix matrix = new Matrix();
        matrix.setScale(1, -1);
        Bitmap rotatedBitmap = Bitmap.createBitmap(origin, 0, 0, origin.getWidth(), origin.getHeight(), matrix, true);

        if (rotatedBitmap != origin && needRecycle) {
            origin.recycle();
        }

        return rotatedBitmap;
    }

    /**
     * Picks the encoder from the file extension: png and webp map to their own formats, and every
     * other extension, including none, is written as JPEG, all at quality 90, which PNG, being
     * lossless, ignores. A null bitmap writes nothing and still returns true; false is returned
     * when creating the file or its stream fails.
     */
    public static boolean saveToFile(Bitmap bitmap, String savePath) {
        if (bitmap != null) {
            try {
                FileUtils2.createFileWithParents(savePath);
            } catch (Exception ex) {
                Log.e("BitmapUtil", "writeBitmapToFile: ", ex);
                return false;
            }
            File file = new File(savePath);
            try (FileOutputStream fos = new FileOutputStream(file)) {
                switch (FileUtils2.getFileExtension(file.getName())) {
                    case "png":
                        bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
                        break;
                    case "webp":
                        bitmap.compress(Bitmap.CompressFormat.WEBP, 90, fos);
                        break;
                    default:
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                        break;
                }
            } catch (FileNotFoundException ex) {
                Log.e("BitmapUtil", "writeBitmapToFile: ", ex);
                return false;
            } catch (IOException ex) {
                Log.e("BitmapUtil", "writeBitmapToFile: ", ex);
                return false;
            }
        }
        return true;
    }

    /**
     * 计算图片的缩放值
     * 如果生成的bitmap是argb8888，1920*1080 位图占8M 容易OOM，
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        // Starts at 1, meaning no subsampling when the image already fits or exceeds the request
        // on only one axis, since the loop tests both.
        int inSampleSize = 1;

        // Doubling continues only while both halved dimensions, divided by the current sample,
        // still exceed the request, so sampling never shrinks either axis below it. Example:
        // 4000×3000 with a 1000×750 request has halves 2000 and 1500; at sample 1 both exceed,
        // giving 2; at 2, 1500/2 = 750 is not above 750, so the answer is 2 and decoding yields
        // 2000×1500.
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Calculate the largest inSampleSize value that is a power of 2
            // and keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) > reqHeight && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * Same test as isAvailable.
     */
    public static boolean isValidBitmap(Bitmap origin) {
        return origin != null && !origin.isRecycled();
    }

    /**
     * Returns source unchanged when it is already ARGB_8888; otherwise it copies into a mutable
     * ARGB_8888 bitmap and recycles source once the copy is a different object, so the caller must
     * use only the returned value. A null config, which getConfig reports for formats it cannot
     * describe, is treated as needing conversion.
     */
    public static Bitmap toArgb8888(Bitmap source) {
        if (source == null) {
            return null;
        }
        Bitmap.Config config = source.getConfig();
        // 图片类型不是ARGB8888的转化，否则不操作
        if (config != null && TextUtils.equals(config.name(), Bitmap.Config.ARGB_8888.name())) {
            return source;
        }
        Bitmap dstBitmap = source.copy(Bitmap.Config.ARGB_8888, true);
        if (dstBitmap != source) {
            BitmapUtil.recycleQuietly(source);
        }
        return dstBitmap;
    }

    /**
     * copy bitmap for new bitmap.
     */
    public static Bitmap copyBitmap(final Bitmap bitmap) {
        // Allocates a blank bitmap of the same size and config and draws the source at the origin
        // with no paint, giving an independent bitmap the caller can recycle separately; the
        // source is left untouched.
        Bitmap nBitmap = null;
        nBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        Canvas canvas = new Canvas(nBitmap);
        canvas.drawBitmap(bitmap, 0, 0, null);
        return nBitmap;
    }

    public static Bitmap resizeByMode(Bitmap bitmap, int mode) {
        // MathUtils.computeScaledSize supplies the target width and height for mode in the array;
        // resizeTo then stretches the bitmap to that size, and the input is not recycled.
        int[] resizeWH = new int[2];
        resizeWH = MathUtils.computeScaledSize(resizeWH, mode, bitmap.getWidth(), bitmap.getHeight());
        return resizeTo(bitmap, resizeWH[0], resizeWH[1]);
    }

    /**
     * Stretches the whole source into a new width×height bitmap of the same config, scaling each
     * axis independently (0.5 and about 0.67 for 400×300 into 200×200), with anti-aliasing; the
     * input is neither changed nor recycled.
     */
    public static Bitmap resizeTo(Bitmap bitmap, int width, int height) {
        Bitmap resizeBitmap = Bitmap.createBitmap(width, height, bitmap.getConfig());
        Canvas canvas = new Canvas(resizeBitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Rect src = new Rect();
        src.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        Rect dst = new Rect();
        dst.set(0, 0, width, height);
        canvas.drawBitmap(bitmap, src, dst, paint);
        return resizeBitmap;
    }

    /**
     * 按照给定的参考比例，修改位图bitmap的宽高
     */
    public static Bitmap scaleByRatio(Bitmap bitmap, float ratio) {
        // bitmapRatio is width over height, e.g. 1.5 for 600×400. The new width is taken from the
        // y of MathUtils.fitRatio's result and the height from its x, both clamped to at least 1.
        float bitmapRatio = 1.0f * bitmap.getWidth() / bitmap.getHeight();
        Vector2 newSize = MathUtils.fitRatio(ratio, bitmapRatio);
        int w = Math.max(1, (int) newSize.getY());
        int h = Math.max(1, (int) newSize.getX());
        // Every path returns a bitmap distinct from the input: when the size is unchanged, or
        // createScaledBitmap hands back the same object, a copy is made, so callers may recycle
        // the input and the result independently.
        if (w != bitmap.getWidth() || h != bitmap.getHeight()) {
            Bitmap result = Bitmap.createScaledBitmap(bitmap, w, h, true);
            if (result != bitmap) {
                return result;
            }
            return BitmapUtil.copyBitmap(bitmap);
        } else {
            return BitmapUtil.copyBitmap(bitmap);
        }

    }

    /**
     * Asset decode with the cap at Integer.MAX_VALUE, premultiplied alpha and EXIF rotation, all
     * through decodeAssetFull.
     */
    public static Bitmap decodeAsset(String assetPath) throws IOException {
        return decodeAssetLimit(assetPath, Integer.MAX_VALUE);
    }

    /**
     * Caps the decoded size at maxPixels with premultiplied alpha.
     */
    public static Bitmap decodeAssetLimit(String assetPath, int maxPixels) throws IOException {
        return decodeAssetPremultiplied(assetPath, maxPixels, true);
    }


    /**
     * Always turns on EXIF rotation.
     */
    public static Bitmap decodeAssetPremultiplied(String assetPath, int maxPixels, boolean premultiplied) throws IOException {
        return decodeAssetFull(assetPath, maxPixels, true, premultiplied);
    }

    /**
     * An empty path returns null, and an asset that cannot be opened throws IOException. Decoding
     * runs in two passes over two separately opened streams, because the bounds-only pass consumes
     * its stream.
     */
    public static Bitmap decodeAssetFull(String assetPath, int maxPixels, boolean exifRotate,
                                         boolean premultiplied) throws IOException {
        if (TextUtils.isEmpty(assetPath)) {
            return null;
        }
        Bitmap result = null;

        BitmapFactory.Options options = new BitmapFactory.Options();
        try (InputStream ins = AppContextHolder.context.getAssets().open(assetPath)) {
            // inJustDecodeBounds makes BitmapFactory fill outWidth and outHeight without
            // allocating pixels, so result stays null here.
            options.inJustDecodeBounds = true;
            result = BitmapFactory.decodeStream(ins, null, options);
            options.inJustDecodeBounds = false;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Requests sRGB output on API 26 and later, where decode colour spaces exist.
            BitmapOptionsHelper.setColorSpace(options, ColorSpace.get(ColorSpace.Named.SRGB));
        }
        // A non-positive cap is replaced by the image's own width × height.
        if (maxPixels <= 0) {
            maxPixels = options.outWidth * options.outHeight;
        }
        // sizeForArea gives the request size for the cap at the image's aspect ratio, and
        // calculateInSampleSize turns that into a power-of-two sample.
        ImageSize reqSize = MathUtils.sizeForArea(maxPixels, 1.0f * options.outWidth / options.outHeight);
        options.inSampleSize = calculateInSampleSize(options, reqSize.width, reqSize.height);
        // approxPixels estimates the post-sampling area with integer division; only when it still
        // exceeds the cap is a further linear factor sqrt(cap / area) applied. Example: sampling
        // leaves 2000×1500 = 3,000,000 pixels with a cap of 1,920,000, so the factor is sqrt(0.64)
        // = 0.8.
        int approxPixels = (options.outWidth / options.inSampleSize) * (options.outHeight / options.inSampleSize);
        double sqrtScale = maxPixels > 0 && approxPixels > maxPixels
                ? (float) Math.sqrt(maxPixels * 1.0 / approxPixels) : 1.0;
        // 用密度比实现采样之后的精确缩放
        options.inDensity = 1000000;
        // BitmapFactory scales the sampled image by inTargetDensity / inDensity, so 800,000 /
        // 1,000,000 turns 2000×1500 into 1600×1200; the large base keeps the int truncation of the
        // factor negligible.
        options.inTargetDensity = (int) (1000000 * sqrtScale);
        options.inPremultiplied = premultiplied;

        try (InputStream ins = AppContextHolder.context.getAssets().open(assetPath)) {
            try {
                // An OutOfMemoryError on the full decode becomes a null result, returned just
                // below.
                result = BitmapFactory.decodeStream(ins, null, options);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                result = null;
            }
        }

        if (result == null) {
            return null;
        }

        // Clears the density left by the density scaling, so the bitmap is not rescaled again when
        // drawn.
        result.setDensity(0);

        if (exifRotate) {
            // openFd fails for assets stored compressed; the exception is logged and the bitmap is
            // kept unrotated. A successful rotation recycles the pre-rotation bitmap.
            try (AssetFileDescriptor fd = AppContextHolder.context.getAssets().openFd(assetPath)) {
                result = applyExifOrientation(result, readExifOrientation(fd.getFileDescriptor()));
            } catch (Exception ex) {
                Log.i("BitmapUtil", "decodeAssetFileLimit: ", ex);
            }
        }

        // Conversion runs last, and toArgb8888 may replace and recycle result.
        return toArgb8888(result);
    }

    public static Bitmap decodeLocationByPixels(FileLocation location, int totalPixels) {
        // readLocationSize returns null when an IOException is thrown, and then null is
        // returned.
        int[] size = readLocationSize(location);
        if (size == null) {
            return null;
        }
        // MathUtils.scaledSizeForArea writes a width and height for the totalPixels budget into
        // scale; the cap handed on is 95% of their product, e.g. 1000×800 gives 760,000.
        int[] scale = new int[2];
        MathUtils.scaledSizeForArea(scale, totalPixels, size[0], size[1]);
        int finalPixels = (int) (scale[0] * scale[1] * 0.95f);
        return decodeLocationLimit(location, finalPixels);
    }

    /**
     * No practical cap, premultiplied alpha.
     */
    public static Bitmap decodeLocation(FileLocation location) {
        return decodeLocationFull(location, Integer.MAX_VALUE, true);
    }

    public static Bitmap decodeLocationLimit(FileLocation location, int maxPixels) {
        return decodeLocationFull(location, maxPixels, true);
    }

    /**
     * @param premultiplied 解码时是否预乘透明度
     */
    public static Bitmap decodeLocationFull(FileLocation location, int maxPixels, boolean premultiplied) {
        // Dispatches on fileFrom: 0 to the file decoder, 1 to assets, 2 to raw resources. An
        // IOException from either of the last two, or any other code, yields null, and every
        // branch applies EXIF rotation.
        if (location.fileFrom == 0) {
            return decodeFileScaled(location.path, maxPixels, premultiplied);
        } else if (location.fileFrom == 1) {
            try {
                return decodeAssetPremultiplied(location.path, maxPixels, premultiplied);
            } catch (IOException exception) {
                // ignore
                return null;
            }
        } else if (location.fileFrom == 2) {
            try {
                return decodeResource(location.path, maxPixels, premultiplied);
            } catch (IOException exception) {
                // ignore
                return null;
            }
        }
        return null;
    }

    // *** decode file ***

    public static Bitmap decodeFile(String path) {
        // Decodes at full size: the chain passes maxPixels 0, which decodeFileSampled widens to
        // the image's own area.
        return decodeFileRotated(path, true);
    }

    public static Bitmap decodeFileRotated(String path, boolean premultiplied) {
        return decodeFileScaled(path, 0, premultiplied);
    }

    /**
     * Caps at maxPixels with premultiplied alpha.
     */
    public static Bitmap decodeFileLimit(String path, int maxPixels) {
        return decodeFileScaled(path, maxPixels, true);
    }

    /**
     * @param premultiplied 解码时是否预乘透明度，图片方向总是矫正
     */
    public static Bitmap decodeFileScaled(String path, int maxPixels, boolean premultiplied) {
        // Rotation is always on here; decodeFileSampled takes it as a separate flag.
        return decodeFileSampled(path, maxPixels, true, premultiplied);
    }

    /**
     * @param maxPixels     最终解码生成的Bitmap不能大于maxPixels
     * @param rotate        是否矫正图片方向，由于图片方向对图片的宽高有影响，如果rotate没法生效，传入一个false就可以
     * @param premultiplied 解码时是否预乘透明度
     */
    public static Bitmap decodeFileSampled(String path, int maxPixels, boolean rotate, boolean premultiplied) {
        // Accepts a plain file path or a content URI string; UriUtils decides which and whether it
        // exists, and a missing or empty path returns null.
        if (TextUtils.isEmpty(path) || !UriUtils.exists(path)) {
            Log.e("BitmapUtil", "decodeFileLimit: 文件不存在 path->" + path);
            return null;
        }
        Bitmap result = null;

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // For content URIs the bounds pass reads through a ContentResolver descriptor that is
        // closed before the second pass reopens it; plain paths are read directly.
        if (UriUtils.isContentUri(path)) {
            ContentResolver resolver = AppContextHolder.context.getContentResolver();
            Uri uri = Uri.parse(path);
            try (ParcelFileDescriptor parcelFileDescriptor = resolver.openFileDescriptor(uri, "r")) {
                if (parcelFileDescriptor == null) {
                    return null;
                }
                FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
                BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
            } catch (FileNotFoundException exception) {
                Log.e("BitmapUtil", "decodeFileLimit: ", exception);
                return null;
            } catch (IOException exception) {
                Log.e("BitmapUtil", "decodeFileLimit: ", exception);
                return null;
            }
        } else {
            BitmapFactory.decodeFile(path, options);
        }
        options.inJustDecodeBounds = false;

        // A non-positive cap is replaced by the image's own width × height.
        if (maxPixels <= 0) {
            maxPixels = options.outWidth * options.outHeight;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            BitmapOptionsHelper.setColorSpace(options, ColorSpace.get(ColorSpace.Named.SRGB));
        }
        // 求解最终图片需要缩放的比例
        ImageSize reqSize = MathUtils.sizeForArea(maxPixels, 1.0f * options.outWidth / options.outHeight);
        options.inSampleSize = calculateInSampleSize(options, reqSize.width, reqSize.height);

        // 分解缩放
        int approxPixels = (options.outWidth / options.inSampleSize) * (options.outHeight / options.inSampleSize);
        double sqrtScale = 1.0f;
        if (maxPixels > 0 && approxPixels > maxPixels) {
            double ratio = 1.0f * options.outWidth / options.outHeight;
            ImageSize expectSize = MathUtils.sizeForArea(maxPixels, ratio);
            ImageSize approxSize = MathUtils.sizeForArea(approxPixels, ratio);
            sqrtScale = Math.min(expectSize.width * 1.0f / approxSize.width, expectSize.height * 1.0f / approxSize.height);
        }
        // 用密度比实现采样之后的精确缩放
        options.inDensity = 1000000;
        // As with assets, BitmapFactory multiplies the sampled size by inTargetDensity /
        // 1,000,000; a factor of 0.75 gives 750,000.
        options.inTargetDensity = (int) (1000000 * sqrtScale);
        options.inPremultiplied = premultiplied;

        if (UriUtils.isContentUri(path)) {
            Uri uri = Uri.parse(path);
            ContentResolver resolver = AppContextHolder.context.getContentResolver();
            try (ParcelFileDescriptor parcelFileDescriptor = resolver.openFileDescriptor(uri, "r")) {
                if (parcelFileDescriptor != null) {
                    // Any exception while reopening or decoding the URI returns null.
                    result = BitmapFactory.decodeFileDescriptor(parcelFileDescriptor.getFileDescriptor(), null, options);
                } else {
                    Log.e("BitmapUtil", "decodeFileLimit: parcelFileDescriptor null");
                    return null;
                }
            } catch (Exception exception) {
                Log.e("BitmapUtil", "decodeFileLimit: ", exception);
                return null;
            }
        } else {
            try {
                // An OutOfMemoryError here becomes a null result, handled just below.
                result = BitmapFactory.decodeFile(path, options);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                result = null;
            }
        }
        if (result == null) {
            Log.e("BitmapUtil", "decodeFileLimit: decode failed.???" + path + " " + maxPixels + " " + sqrtScale);
            return null;
        }

        // Clears the density so the scaled bitmap is not rescaled again when drawn.
        result.setDensity(0);

        if (rotate) {
            // EXIF is read by opening path as a plain file; when that fails, the error is logged
            // and the unrotated bitmap is kept.
            try (FileInputStream fis = new FileInputStream(new File(path))) {
                result = applyExifOrientation(result, readExifOrientation(fis.getFD()));
            } catch (Exception ex) {
                Log.e("BitmapUtil", "decodeFileLimit: ", ex);
            }
        }

        return toArgb8888(result);
    }

    /**
     * Repeats decodeFileSampled step for step and adds inMutable, which stays set through the
     * second pass so BitmapFactory returns a mutable bitmap; the EXIF and ARGB_8888 steps that
     * follow may still replace it with another bitmap.
     */
    public static Bitmap decodeFileMutable(String path, int maxPixels, boolean rotate, boolean premultiplied, boolean inMutable) {
        if (TextUtils.isEmpty(path) || !UriUtils.exists(path)) {
            Log.e("BitmapUtil", "decodeFileLimit: 文件不存在 path->" + path);
            return null;
        }
        Bitmap result = null;

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Setting it before the bounds pass has no effect on that pass, which allocates no pixels.
        options.inMutable = inMutable;
        if (UriUtils.isContentUri(path)) {
            ContentResolver resolver = AppContextHolder.context.getContentResolver();
            Uri uri = Uri.parse(path);
            try (ParcelFileDescriptor parcelFileDescriptor = resolver.openFileDescriptor(uri, "r")) {
                if (parcelFileDescriptor == null) {
                    return null;
                }
                FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
                BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
            } catch (FileNotFoundException exception) {
                Log.e("BitmapUtil", "decodeFileLimit: ", exception);
                return null;
            } catch (IOException exception) {
                Log.e("BitmapUtil", "decodeFileLimit: ", exception);
                return null;
            }
        } else {
            BitmapFactory.decodeFile(path, options);
        }
        options.inJustDecodeBounds = false;

        if (maxPixels <= 0) {
            maxPixels = options.outWidth * options.outHeight;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            BitmapOptionsHelper.setColorSpace(options, ColorSpace.get(ColorSpace.Named.SRGB));
        }
        // 求解最终图片需要缩放的比例
        ImageSize reqSize = MathUtils.sizeForArea(maxPixels, 1.0f * options.outWidth / options.outHeight);
        options.inSampleSize = calculateInSampleSize(options, reqSize.width, reqSize.height);

        // 分解缩放
        int approxPixels = (options.outWidth / options.inSampleSize) * (options.outHeight / options.inSampleSize);
        double sqrtScale = 1.0f;
        // Same per-axis factor as decodeFileSampled.
        if (maxPixels > 0 && approxPixels > maxPixels) {
            double ratio = 1.0f * options.outWidth / options.outHeight;
            ImageSize expectSize = MathUtils.sizeForArea(maxPixels, ratio);
            ImageSize approxSize = MathUtils.sizeForArea(approxPixels, ratio);
            sqrtScale = Math.min(expectSize.width * 1.0f / approxSize.width, expectSize.height * 1.0f / approxSize.height);
        }
        // 用密度比实现采样之后的精确缩放
        options.inDensity = 1000000;
        options.inTargetDensity = (int) (1000000 * sqrtScale);
        options.inPremultiplied = premultiplied;

        if (UriUtils.isContentUri(path)) {
            Uri uri = Uri.parse(path);
            ContentResolver resolver = AppContextHolder.context.getContentResolver();
            try (ParcelFileDescriptor parcelFileDescriptor = resolver.openFileDescriptor(uri, "r")) {
                if (parcelFileDescriptor != null) {
                    result = BitmapFactory.decodeFileDescriptor(parcelFileDescriptor.getFileDescriptor(), null, options);
                } else {
                    Log.e("BitmapUtil", "decodeFileLimit: parcelFileDescriptor null");
                    return null;
                }
            } catch (Exception exception) {
                Log.e("BitmapUtil", "decodeFileLimit: ", exception);
                return null;
            }
        } else {
            try {
                result = BitmapFactory.decodeFile(path, options);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                result = null;
            }
        }
        // Null covers both an unreadable file and an out-of-memory decode.
        if (result == null) {
            Log.e("BitmapUtil", "decodeFileLimit: decode failed.???" + path + " " + maxPixels + " " + sqrtScale);
            return null;
        }

        result.setDensity(0);

        if (rotate) {
            try (FileInputStream fis = new FileInputStream(new File(path))) {
                result = applyExifOrientation(result, readExifOrientation(fis.getFD()));
            } catch (Exception ex) {
                Log.e("BitmapUtil", "decodeFileLimit: ", ex);
            }
        }

        return toArgb8888(result);
    }

    // *** decode resource ***

    public static Bitmap decodeResource(String drawable, int maxPixels, boolean premultiplied) throws IOException {
        // Resource decode with EXIF rotation on.
        return decodeResourceLimit(drawable, maxPixels, true, premultiplied);
    }

    /**
     * drawable is a decimal resource id in string form, parsed with Integer.valueOf each time it
     * is used, so a non-numeric value throws NumberFormatException. Sizing follows
     * decodeAssetFull: bounds pass, power-of-two sample, then a sqrt(cap / area) density factor.
     */
    public static Bitmap decodeResourceLimit(String drawable, int maxPixels, boolean rotate, boolean premultiplied) throws IOException {
        if (TextUtils.isEmpty(drawable)) {
            return null;
        }
        Bitmap result = null;

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // The bounds pass fills outWidth and outHeight before any pixels are allocated.
        BitmapFactory.decodeResource(AppContextHolder.context.getResources(), Integer.valueOf(drawable), options);
        options.inJustDecodeBounds = false;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            BitmapOptionsHelper.setColorSpace(options, ColorSpace.get(ColorSpace.Named.SRGB));
        }
        if (maxPixels <= 0) {
            maxPixels = options.outWidth * options.outHeight;
        }
        ImageSize reqSize = MathUtils.sizeForArea(maxPixels, 1.0f * options.outWidth / options.outHeight);
        options.inSampleSize = calculateInSampleSize(options, reqSize.width, reqSize.height);
        int approxPixels = (options.outWidth / options.inSampleSize) * (options.outHeight / options.inSampleSize);
        double sqrtScale = maxPixels > 0 && approxPixels > maxPixels
                ? (float) Math.sqrt(maxPixels * 1.0 / approxPixels) : 1.0;
        // 用密度比实现采样之后的精确缩放
        options.inDensity = 1000000;
        options.inTargetDensity = (int) (1000000 * sqrtScale);
        options.inPremultiplied = premultiplied;

        result = BitmapFactory.decodeResource(AppContextHolder.context.getResources(), Integer.valueOf(drawable), options);
        // A decode that yields null returns null before the density and rotation steps.
        if (result == null) {
            return null;
        }

        result.setDensity(0);

        if (rotate) {
            // Unlike the file and asset decoders, a failure to open the raw descriptor is not
            // caught here: the IOException reaches the caller, and decodeLocationFull turns it
            // into null.
            try (AssetFileDescriptor assetFileDescriptor = AppContextHolder.context.getResources().openRawResourceFd(Integer.valueOf(drawable))) {
                result = applyExifOrientation(result, readExifOrientation(assetFileDescriptor.getFileDescriptor()));
            }
        }

        return toArgb8888(result);
    }

    /**
     * Wraps readImageSize for a FileLocation; an IOException is printed and turned into null,
     * while a readable source with unknown bounds still returns {-1, -1}.
     */
    public static int[] readLocationSize(FileLocation fileLocation) {
        try {
            return readImageSize(fileLocation.path, fileLocation.fileFrom);
        } catch (IOException e) {
            StackTraces.print(e);
        }
        return null;
    }

    /**
     * Treats path as a local file or content URI (fileFrom 0).
     */
    public static int[] readFileSize(String path) throws IOException {
        return readImageSize(path, 0);
    }

    /**
     * @param fileFrom 0: 本地文件，1: asset，2: raw资源
     */
    public static int[] readImageSize(String path, int fileFrom) throws IOException {
        // -1 marks an unknown side. It is kept for an unknown fileFrom, a content URI with no
        // descriptor, or a source BitmapFactory cannot parse, since only positive bounds are
        // copied in.
        int[] result = new int[]{-1, -1};

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        if (fileFrom == 1) {
            try (InputStream ins = AppContextHolder.context.getAssets().open(path)) {
                BitmapFactory.decodeStream(ins, null, options);
            }
        } else if (fileFrom == 2) {
            // path is parsed as a decimal resource id.
            BitmapFactory.decodeResource(AppContextHolder.context.getResources(), Integer.valueOf(path), options);
        } else if (fileFrom == 0) {
            if (UriUtils.isContentUri(path)) {
                Uri uri = Uri.parse(path);
                try (ParcelFileDescriptor parcelFileDescriptor = AppContextHolder.context.getContentResolver().openFileDescriptor(uri, "r")) {
                    if (parcelFileDescriptor != null) {
                        FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
                        BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
                    }
                }
            } else {
                BitmapFactory.decodeFile(path, options);
            }
        } else {
            return result;
        }

        if (options.outWidth > 0 && options.outHeight > 0) {
            result[0] = options.outWidth;
            result[1] = options.outHeight;
        }

        return result;
    }
}
