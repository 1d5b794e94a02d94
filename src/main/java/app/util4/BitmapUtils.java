/*
 * Decodes image files and assets into ARGB_8888 bitmaps shrunk to a size limit, and writes bitmaps
 * out as JPEG or PNG. Decoding goes through buildDecodeOptions, which reads the bounds and turns a
 * shrink factor into inDensity 160 and a smaller inTargetDensity so that BitmapFactory scales
 * while decoding. File decodes then apply the EXIF rotation, and every successful decode ends in
 * ensureArgb8888. Input bitmaps that get replaced by a rotated or converted copy are recycled, so
 * callers must switch to the returned object.
 */
package app.util4;

import device.DeviceInfo2;
import compat.BitmapOptionsHelper;
import app.context2.AppContextHolder;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorSpace;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Build;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import app.util2.FileUtils2;

public class BitmapUtils {
    public static final Canvas sharedCanvas = new Canvas();
    public static int counter = 0;

    /**
     * Returns a power of two to subsample by. It keeps doubling while half the height and half the
     * width, each divided by the current factor, both exceed the request. Example: 4000x3000
     * bounds with a 1000x1000 request tries 2000/1 and 1500/1, which are both larger, so the
     * factor becomes 2. Then 2000/2 is not above 1000, so it returns 2.
     */
    public static int calcInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int sampleSize = 1;
        if (height <= reqHeight && width <= reqWidth) {
            return 1;
        } else {
            for(int halfHeight = height / 2; halfHeight / sampleSize > reqHeight && width / 2 / sampleSize > reqWidth; sampleSize *= 2) {
            }
            return sampleSize;
        }
    }

    /**
     * Returns how many times the longest side exceeds the limit, and never less than 1. A maxSize
     * of 0 or less means 9999. Example: 4000x3000 with maxSize 2000 gives 2.0, while 1500x1000
     * gives 1.0.
     */
    public static float calcScale(int width, int height, int maxSize) {
        int limit = maxSize <= 0 ? 9999 : maxSize;
        int longest = Math.max(width, height);
        float scale = 1.0F;
        if (longest > limit) {
            scale = (float)longest / (float)limit;
        }

        return scale;
    }

    public static Bitmap ensureArgb8888(Bitmap bitmap) {
        // Configs are compared by their string names, and a bitmap with a null config is left
        // unconverted.
        if (bitmap != null && !bitmap.isRecycled() && bitmap.getConfig() != null
                && !bitmap.getConfig().toString().equals(Bitmap.Config.ARGB_8888.toString())) {
            try {
                Bitmap converted = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                (new Canvas(converted)).drawBitmap(bitmap, 0.0F, 0.0F, null);
                if (bitmap != converted) {
                    // The source is recycled once its pixels have been drawn into the copy.
                    bitmap.recycle();
                }

                return converted;
            } catch (Exception ignored) {
                // fall back to the original bitmap
            }
        }

        // Reached for null, recycled or already ARGB_8888 input, and when the copy failed.
        // Recycled input yields null.
        if (bitmap != null && !bitmap.isRecycled()) {
            return bitmap;
        }

        return null;
    }

    public static Bitmap decodeFileScaled(String path, float scale, int maxSize) {
        BitmapFactory.Options options = buildDecodeOptions(path, scale, maxSize);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            BitmapOptionsHelper.setColorSpace(options, ColorSpace.get(ColorSpace.Named.SRGB));
        }

        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        } else {
            int rotation = readExifRotation(path);
            // Density 0 is Bitmap.DENSITY_NONE, so the bitmap is not rescaled by density when
            // drawn.
            bitmap.setDensity(0);
            // For a non-zero EXIF rotation, the upright copy replaces the decoded bitmap, which is
            // recycled.
            if (rotation != 0) {
                Bitmap rotated = rotateBitmap(rotation, bitmap);
                if (bitmap != rotated && !bitmap.isRecycled()) {
                    bitmap.recycle();
                    System.gc();
                }

                bitmap = rotated;
            }

            return ensureArgb8888(bitmap);
        }
    }

    public static Bitmap decodeFile(String path, int maxSize) {
        // -1 is not positive, so buildDecodeOptions skips subsampling and derives the shrink from
        // maxSize alone.
        return decodeFileScaled(path, -1.0F, maxSize);
    }

    public static Bitmap decodeAsset(String assetPath, int maxSize) {
        try {
            BitmapFactory.Options options = buildDecodeOptions(assetPath, -1.0F, maxSize);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                BitmapOptionsHelper.setColorSpace(options, ColorSpace.get(ColorSpace.Named.SRGB));
            }

            // The bounds pass inside buildDecodeOptions reads assetPath as a file path, so
            // outWidth and outHeight may stay unset for an asset; the asset's bounds are read here.
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            InputStream boundsStream = AppContextHolder.context.getAssets().open(assetPath);
            try {
                BitmapFactory.decodeStream(boundsStream, null, bounds);
            } finally {
                boundsStream.close();
            }
            // Recomputes the target density from the asset's own bounds, while inDensity keeps the
            // 160 set by buildDecodeOptions. The asset is opened a second time because the first
            // stream was consumed.
            options.inTargetDensity = (int)(160.0F / calcScale(bounds.outWidth, bounds.outHeight, maxSize));
            InputStream stream = AppContextHolder.context.getAssets().open(assetPath);
            try {
                return ensureArgb8888(BitmapFactory.decodeStream(stream, null, options));
            } finally {
                stream.close();
            }
        } catch (Exception e) {
            // Any failure, including a missing asset, is printed and returns null.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads the bounds, then turns scale into a density ratio. A positive scale is first divided
     * by a screen-sized power-of-two inSampleSize. If what remains drops below 1, subsampling is
     * undone and calcScale on maxSize decides. Example: scale 2 with sample 2 leaves 1, giving
     * inSampleSize 2 and target density 160. Scale 3 with sample 4 leaves 0.75, so inSampleSize
     * goes back to 1.
     */
    public static BitmapFactory.Options buildDecodeOptions(String path, float scale, int maxSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        float adjusted = scale;
        if (scale > 0.0F) {
            int sampleSize = calcInSampleSize(options, DeviceInfo2.screenWidth(), DeviceInfo2.screenHeight());
            options.inSampleSize = sampleSize;
            scale = sampleSize > 1 ? scale / (float)sampleSize : scale;
            adjusted = scale;
            if (scale < 1.0F) {
                options.inSampleSize = 1;
                adjusted = scale;
            }
        }

        scale = adjusted;
        // Also catches the negative scale passed by decodeFile. For 4000x3000 and maxSize 2000
        // this yields 2, so the target density becomes 80.
        if (adjusted < 1.0F) {
            scale = calcScale(options.outWidth, options.outHeight, maxSize);
        }

        options.inJustDecodeBounds = false;
        // the density ratio makes the decoder shrink the image by 'scale'
        options.inDensity = 160;
        options.inTargetDensity = (int)(160.0F / scale);
        return options;
    }

    public static boolean isNullOrRecycled(Bitmap bitmap) {
        boolean result;
        if (bitmap != null && !bitmap.isRecycled()) {
            result = false;
        } else {
            result = true;
        }

        return result;
    }

    public static boolean isUsable(Bitmap bitmap) {
        boolean result = false;
        if (bitmap != null) {
            if (!bitmap.isRecycled()) {
                result = true;
            }

            return result;
        } else {
            return false;
        }
    }

    /**
     * Flipped and transposed orientations, and any failure reading the tag, give 0.
     */
    public static int exifToDegrees(ExifInterface exif) {
        int orientation;
        try {
            orientation = exif.getAttributeInt("Orientation", ExifInterface.ORIENTATION_NORMAL);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }

        if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
            return 180;
        }

        if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
            return 90;
        }

        if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
            return 270;
        }

        return 0;
    }

    public static int readExifRotation(String path) {
        int degrees = 0;
        // An empty path or an unreadable file both give 0 degrees.
        if (TextUtils.isEmpty(path)) {
            return 0;
        } else {
            try {
                degrees = exifToDegrees(new ExifInterface(path));
            } catch (Exception ignored) {
            }

            return degrees;
        }
    }

    public static Bitmap rotateBitmap(int degrees, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate((float)degrees);
        // Filtering is on so that rotated pixels are smoothed, and the source bitmap is not
        // recycled here.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Writes JPEG only for the exact format "jpg" and PNG for anything else, including null, both
     * at quality 100. It returns false when the bitmap is null or recycled, the file cannot be
     * created, or writing throws.
     */
    public static boolean saveBitmap(Bitmap bitmap, String format, String path) {
        if (isNullOrRecycled(bitmap)) {
            return false;
        }

        File file;
        try {
            file = FileUtils2.createFileByPath(path);
        } catch (IOException e) {
            return false;
        }

        FileOutputStream stream = null;
        try {
            stream = new FileOutputStream(file);
            if ("jpg".equals(format)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            } else {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            }

            stream.flush();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
