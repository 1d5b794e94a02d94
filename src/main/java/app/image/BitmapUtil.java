package app.image;

import compat.BitmapOptionsHelper;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;
import android.graphics.Matrix;
import android.os.Build;

import androidx.exifinterface.media.ExifInterface;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import base.AssetFiles;
import app.shader.DensityUtil;

import app.util2.FileUtils2;
import app.util2.LogUtils;

/**
 * Fitur general tentang bitmap
 */
@SuppressWarnings("unused")
public class BitmapUtil
{
    /**
     * Sisi dari gambar.
     */
    public enum Side
    {
        LEFT,
        RIGHT,
        TOP,
        BOTTOM,
        ALL;

        public static Side[] valuesArray()
        {
            return new Side[]{
                    LEFT, RIGHT, TOP, BOTTOM, ALL
            };
        }
    }

    /**
     * Type scaling yang berbeda
     * untuk gambar.
     *
     * @see #CENTER_CROP
     * @see #START_CROP
     * @see #END_CROP
     * @see #FIT_CENTER
     * @see #FIT_XY
     */
    public enum ScaleType
    {
        /**
         * crop gambar dari tengah
         */
        CENTER_CROP,

        /**
         * crop gambar dari awal
         */
        START_CROP,

        /**
         * crop gambar dari akhir
         */
        END_CROP,

        /**
         * Biarkan gambar pas
         */
        FIT_CENTER,

        /**
         * Biarkan gambar pas xy arah
         */
        FIT_XY;

        @SuppressWarnings("unused")
        public static ScaleType[] valuesArray()
        {
            return new ScaleType[]{
                    CENTER_CROP, START_CROP, END_CROP, FIT_CENTER, FIT_XY
            };
        }
    }

    /**
     * Untuk mewakili cara membalik gambar.
     *
     * @see #NONE
     * @see #HORIZONTAL
     * @see #VERTICAL
     * @see #HORIZONTAL_VERTICAL
     */
    public enum FlipMode
    {
        // tidak melakukan apa-apa
        NONE,
        // flip horizontal mode
        HORIZONTAL,
        // flip vertikal mode
        VERTICAL,
        // flip horizontal vertical mode
        HORIZONTAL_VERTICAL;

        public static FlipMode[] valuesArray()
        {
            return new FlipMode[]{
                    NONE, HORIZONTAL, VERTICAL, HORIZONTAL_VERTICAL
            };
        }
    }

    /**
     * Menukar gambar dengan sudut putaran.
     * Bekerja dengan putaran positif atau negatif.
     * <p>
     * Menghargai residu dengan 360 derajat.
     * </p>
     * Jika gambar adalah null, atau angle adalah kelipatan 360, maka gambar masukan akan segera dikembalikan.
     *
     * @param img Gambar
     * @param degree Sudut putar, positif atau negatif
     * @param recycleOld apakah arus lama parameter
     *        Bitmap, recycleSafely atau tidak.
     * @return gambar baru atau gambar input.
     */
    public static Bitmap rotateBitmap(Bitmap img, int degree, boolean recycleOld)
    {
        if (img == null) return img;
        // Multiples of 360, including 0 and negative multiples, return the same instance, and
        // nothing is recycled.
        if ((degree % 360) == 0) return img;

        Bitmap m_result = null;
        Matrix m_matrix = new Matrix();

        m_matrix.postRotate(degree);
        try
        {
            m_result = Bitmap.createBitmap(img, 0, 0,
                    img.getWidth(), img.getHeight(),
                    m_matrix, true);
        }
        catch (OutOfMemoryError oome)
        {
            oome.printStackTrace();
        }

        // If createBitmap ran out of memory, the input is returned and is never recycled.
        if (m_result == null) m_result = img;
        if (img != m_result && recycleOld) recycleSafely(img);

        m_result.setHasAlpha(true);
        return m_result;
    }

    /**
     * Skala gambar dengan rasio tetap.
     *
     * @param  source Gambar.
     * @param  ratio Skala rasio gambar.
     * @param  recycleOld Apakah bergerak, input parameter.
     * @return  nilai baru didaur ulang di Bitmap diubah ukurannya atau parameter input.
     */
    public static Bitmap scaleBitmap(Bitmap source, float ratio, boolean recycleOld)
    {
        try
        {
            float m_width = source.getWidth();
            float m_height = source.getHeight();

            // Checked before anything is allocated, so a ratio of 1 returns the same instance.
            if (ratio == 1f) return source;

            Matrix m_matrix = new Matrix();
            m_matrix.postScale(ratio, ratio);

            Bitmap m_result = Bitmap.createBitmap(source, 0, 0,
                    (int) m_width, (int) m_height, m_matrix, true);

            if (recycleOld && (m_result != source))
                source.recycle();

            return m_result;
        }
        catch (Exception e)
        {
            return source;
        }
        catch (OutOfMemoryError ex)
        {
            return source;
        }

    }

    /**
     * Menyimpan bitmap ke path ditentukan, berasal dari gambar
     * dengan kualitas tertinggi. Ekstensi ditentukan dari path.
     *
     * @param bitmap gambar.
     * @param file_path jalan untuk menyimpan.
     * @return apakah penyimpanan berhasil atau tidak.
     */
    public static boolean saveBitmap(Bitmap bitmap, String file_path)
    {
        return saveBitmap(bitmap, file_path, 100);
    }

    /**
     * Menyimpan bitmap ke path ditentukan, berasal dari gambar
     * dengan yang ditentukan kualitas, 0-100. Ekstensi ditentukan dari path.
     *
     * @param bitmap gambar.
     * @param file_path jalan untuk menyimpan.
     * @return apakah penyimpanan berhasil atau tidak.
     */
    public static boolean saveBitmap(Bitmap bitmap, String file_path, int quality)
    {
        if (bitmap == null || bitmap.isRecycled())
            return false;

        File file = new File(file_path);
        File fileParentDir = file.getParentFile();

        // A path with no parent directory makes getParentFile return null, so no directory is made.
        if (fileParentDir != null && !fileParentDir.exists())
            //noinspection ResultOfMethodCallIgnored
            fileParentDir.mkdirs();

        if (!file.exists())
        {
            try
            {
                //noinspection ResultOfMethodCallIgnored
                file.createNewFile();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }

        try
        {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            Bitmap.CompressFormat format;
            switch (FileUtils2.getExtension(file_path))
            {
                case "webp":
                    format = Bitmap.CompressFormat.WEBP;
                    break;
                case "jpg":
                case "jpeg":
                    format = Bitmap.CompressFormat.JPEG;
                    break;
                default:
                    // Any extension other than webp, jpg or jpeg is written as PNG, with alpha
                    // enabled so transparency survives. Quality is ignored for PNG.
                    bitmap.setHasAlpha(true);
                    format = Bitmap.CompressFormat.PNG;
                    break;
            }
            bitmap.compress(format, quality, fileOutputStream);

            fileOutputStream.close();
        }
        catch (IOException ignored)
        {
            ignored.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * Membuat opsi bitmap baru
     *
     * @return {@link BitmapFactory.Options}.
     */
    public static BitmapFactory.Options createOptions()
    {
        BitmapFactory.Options m_options = new BitmapFactory.Options();
        // sRGB is requested only on API 26 and above, where ColorSpace exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            BitmapOptionsHelper.setColorSpace
                    (m_options, ColorSpace.get(ColorSpace.Named.SRGB));
        }
        return m_options;
    }

    /**
     * Menghitung sizesample maksimum untuk lebar
     * di mana outWidth/output lebar, dalam opsi.
     */
    public static int calculateWidthSampleSize(BitmapFactory.Options options, int max_width)
    {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // Rounds rather than floors, so a 1500 pixel width with max_width 1000 samples by 2 to
        // 750, which is below max_width.
        if (width > max_width)
        {
            // Hitung rasio lebar terhadap max_width.
            final int halfWidth = Math.round((float) width / (float) max_width);
            inSampleSize = halfWidth;
        }
        return inSampleSize;
    }

    /**
     * Menghitung sizesample maksimum
     * di mana outWidth/outHeight adalah output lebar, dalam opsi.
     *
     * @see BitmapFactory.Options#outHeight
     * @see BitmapFactory.Options#outWidth
     */
    public static int calculateSampleSize(BitmapFactory.Options options, int maxWidth, int maxHeight)
    {
        // Raw ketinggian dan lebar dari gambar
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // Takes the smaller of the two rounded ratios, so the decoded image stays at least about
        // as large as the bounds on one axis. For example, 4000x3000 into 1000x1000 gives min(3,
        // 4) = 3.
        if (height > maxHeight || width > maxWidth)
        {
            // Hitung rasio terhadap
            // lebar maksimum dan tinggi maksimum.
            final int halfHeight = Math.round((float) height / (float) maxHeight);
            final int halfWidth = Math.round((float) width / (float) maxWidth);

            // memilih yang kecil
            inSampleSize = Math.min(halfHeight, halfWidth);
        }

        // Rounding can give 0, for example a ratio of 0.4, and inSampleSize must be at least 1.
        if (inSampleSize < 1)
        {
            inSampleSize = 1;
        }

        return inSampleSize;
    }

    /**
     * Flip/rotate bitmap dengan yang ditentukan mode.
     *
     * @param bitmap Bitmap.
     * @see FlipMode
     */
    public static Bitmap convertBitmap(Bitmap bitmap, FlipMode flipMode, int angle)
    {
        return convertBitmapScaled(bitmap, flipMode, angle, 1, 1);
    }

    /**
     * Flip/rotate bitmap dengan yang ditentukan mode.
     */
    public static Bitmap convertBitmapScaled(Bitmap bitmap, FlipMode flipMode, int angle, float scaleX, float scaleY)
    {
        // A null or empty bitmap is returned as is. Otherwise the input is always recycled
        // whenever a new bitmap is produced, regardless of what the caller wants.
        if (bitmap == null || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0)
            return bitmap;

        Matrix m_matrix = new Matrix();

        // The rotation is applied before the flip, so the flip acts on the axes of the already
        // rotated image.
        if ((angle % 360) != 0)
        {
            m_matrix.postRotate(angle);
        }

        switch (flipMode)
        {
            case NONE:
                m_matrix.postScale(scaleX, scaleY);
                break;
            case HORIZONTAL:
                // flip horizontal
                m_matrix.postScale(-scaleX, scaleY);
                break;
            case VERTICAL:
                // flip vertikal
                m_matrix.postScale(scaleX, -scaleY);
                break;
            case HORIZONTAL_VERTICAL:
                // flip horizontal dan vertikal
                m_matrix.postScale(-scaleX, -scaleY);
                break;
        }

        Bitmap result = null;

        try
        {
            result = Bitmap.createBitmap
                    (
                            bitmap, 0, 0,
                            bitmap.getWidth(), bitmap.getHeight(),
                            m_matrix, true
                    );
        }
        catch (OutOfMemoryError out)
        {
            System.gc();
            LogUtils.logError("BitmapUtil", "convert: ", out);
        }

        // On OOM the original is returned unchanged. It is not recycled, because bitmap == result.
        if (result == null)
            result = bitmap;

        if (bitmap != result)
        {
            bitmap.recycle();
        }

        return result;
    }

    /**
     * Skalakan bitmap dengan hard lebar dan tinggi.
     * Skala gambar asli ke ukuran sasaran yang ditentukan.
     * ini tergantung filtering adalah palsu.
     *
     * @param bitmap Bitmap yang akan diubah ukurannya
     * @param newWidth lebar bitmap baru
     * @param newHeight tinggi bitmap baru
     * @return Bitmap baru, atau null kalau bitmap null.
     */
    public static Bitmap resizeBitmap(Bitmap bitmap, int newWidth, int newHeight, boolean recycle)
    {
        if (bitmap == null)
            return null;

        Bitmap resized;
        // Filtering is false, so the scaling uses nearest neighbour sampling.
        resized = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, false);

        if (recycle && bitmap != resized)
            bitmap.recycle();

        return resized;
    }

    /**
     * Skala bitmap pilih sesuai dengan batas yang diberikan
     */
    public static Bitmap fitBitmap(Bitmap src, int maxWidth, int maxHeight)
    {
        return fitBitmapScaleType(src, maxWidth, maxHeight, ScaleType.FIT_CENTER);
    }

    public static Bitmap fitBitmapScaleType(Bitmap src, int maxWidth, int maxHeight, ScaleType scaleType)
    {
        return fitBitmapImpl(src, maxWidth, maxHeight, scaleType, true);
    }

    /**
     * Returns null when src is null or empty, and returns src unchanged when it already has the
     * exact bounds. When recycle is true and a new bitmap is made, src is recycled. The OOM and
     * exception paths return the scaled bitmap if one was made, otherwise src.
     */
    public static Bitmap fitBitmapImpl(Bitmap src, int maxWidth, int maxHeight, ScaleType scaleType, boolean recycle)
    {
        if (src == null ||
                src.getWidth() <= 0 ||
                src.getHeight() <= 0)
            return null;

        if (src.getWidth() == maxWidth && src.getHeight() == maxHeight)
            return src;

        if (scaleType == ScaleType.FIT_XY)
        {
            return resizeBitmap(src, maxWidth, maxHeight, recycle);
        }

        Bitmap result = null;
        Matrix matrix;
        float scale;

        try
        {
            final int mWidth = src.getWidth();
            final int mHeight = src.getHeight();

            float maxScaleX = mWidth * 1f / maxWidth;
            float maxScaleY = mHeight * 1f / maxHeight;

            // For FIT_CENTER, dividing by the larger ratio makes both sides fit inside the bounds.
            // For the crop types, dividing by the smaller ratio makes both sides cover the bounds.
            // For example, 400x200 fitted into 100x100 gives scale 0.25 and 100x50, while cropped
            // it gives scale 0.5 and 200x100.
            switch (scaleType)
            {
                case FIT_CENTER:
                    if (maxScaleX > maxScaleY)
                        scale = 1.f / (maxScaleX);
                    else
                        scale = 1.f / (maxScaleY);
                    break;
                default:
                    if (maxScaleX > maxScaleY)
                        scale = 1.f / (maxScaleY);
                    else
                        scale = 1.f / (maxScaleX);
            }

            matrix = new Matrix();
            matrix.postScale(scale, scale);
            result = Bitmap.createBitmap(src, 0, 0, mWidth, mHeight, matrix, true);

            if (recycle && src != result)
            {
                src.recycle();
            }

            switch (scaleType)
            {
                case CENTER_CROP:
                    int resultWidth = result.getWidth();
                    int resultHeight = result.getHeight();
                    // Centers the crop window. If the scaled image is smaller on an axis, the
                    // offset is clamped to 0 and the full extent is kept.
                    int l = (resultWidth - maxWidth) / 2;
                    int t = (resultHeight - maxHeight) / 2;
                    l = Math.max(0, l);
                    t = Math.max(0, t);
                    int r = Math.min(resultWidth, maxWidth);
                    int b = Math.min(resultHeight, maxHeight);
                    // The last two arguments are a width and a height, and the min calls keep them
                    // within the scaled bitmap.
                    Bitmap cropResult = Bitmap.createBitmap(result, l, t, r, b);
                    if (result != cropResult)
                    {
                        result.recycle();
                    }
                    return cropResult;
                case START_CROP:
                    resultWidth = result.getWidth();
                    resultHeight = result.getHeight();
                    r = Math.min(resultWidth, maxWidth);
                    b = Math.min(resultHeight, maxHeight);
                    cropResult = Bitmap.createBitmap(result, 0, 0, r, b);
                    if (result != cropResult)
                    {
                        result.recycle();
                    }
                    return cropResult;
                case END_CROP:
                    resultWidth = result.getWidth();
                    resultHeight = result.getHeight();
                    r = Math.min(resultWidth, maxWidth);
                    b = Math.min(resultHeight, maxHeight);
                    // Anchors the window at the right and bottom edges. For example, a scaled
                    // width of 200 with maxWidth 100 gives x = 100.
                    cropResult = Bitmap.createBitmap(result,
                            Math.max(0, resultWidth - r),
                            Math.max(0, resultHeight - b), r, b);
                    if (result != cropResult)
                    {
                        result.recycle();
                    }
                    return cropResult;
            }

            return result;
        }
        catch (OutOfMemoryError out)
        {
            out.printStackTrace();
            System.gc();
            return result != null ? result : src;
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return result != null ? result : src;
        }
    }

    public static Bitmap fitBitmapRecycle(Bitmap src, int maxWidth, int maxHeight,
                                          boolean recycle)
    {
        return fitBitmapImpl(src, maxWidth, maxHeight, ScaleType.FIT_CENTER, recycle);
    }

    /**
     * Decode gambar dan putar mereka secara tepat.
     */
    public static Bitmap decodeFileRotated(String imagePath, BitmapFactory.Options options, int angle)
    {
        Bitmap image = null;
        try
        {
            // decodeFile returns null for unreadable files. With a non-zero angle this reaches
            // createBitmap and is caught as an Exception, so null is returned.
            image = BitmapFactory.decodeFile(imagePath, options);
            if ((angle % 360) != 0)
            {
                Matrix matrix = new Matrix();
                matrix.postRotate(angle);
                Bitmap result = Bitmap.createBitmap
                        (
                                image, 0, 0, image.getWidth(),
                                image.getHeight(), matrix, true
                        );

                if (result == null) result = image;

                if (image != result)
                {
                    image.recycle();
                    image = result;
                }
            }
        }
        catch (OutOfMemoryError oome)
        {
            // naikkan inSampleSize dan coba lagi
            options.inSampleSize += 1;
            if (image != null)
            {
                image.recycle();
            }
            return decodeFileRotated(imagePath, options, angle);
        }
        catch (Exception e)
        {
            LogUtils.logError("BitmapUtil", "decodeBitmapFile: ", e);
        }
        return image;
    }

    /**
     * Baca gambar dari Assets/Input Stream,
     * mengubah ukuran dengan lebar tetap.
     */
    public static Bitmap decodeStreamScaled(String path, int fixedWidth)
    {
        InputStream stream =
                AssetFiles.Opener.open(path);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        byte[] byteData;
        try
        {
            byteData = readStreamBytes(stream);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
        // No bounds decode has been done on options, so outWidth is not set yet and the sample
        // size comes out as 1.
        options.inSampleSize = calculateWidthSampleSize(options, fixedWidth);
        options.inJustDecodeBounds = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            BitmapOptionsHelper.setColorSpace
                    (options, ColorSpace.get(ColorSpace.Named.SRGB));
        }
        Bitmap bitmapRes = BitmapFactory.decodeByteArray
                (
                        byteData, 0, byteData.length,
                        options
                );

        if (bitmapRes == null)
            return null;

        int width = fixedWidth;
        float ratio = (float) bitmapRes.getWidth() /
                (float) bitmapRes.getHeight();
        // The height keeps the decoded aspect ratio at fixedWidth. For example, 800x600 at a width
        // of 400 gives 300.
        int height = (int) (width / ratio);

        return fitBitmap(bitmapRes, width, height);
    }

    /**
     * Baca gambar, decode sesuai dengan ukuran yang ditentukan.
     * fit_center akan digunakan sebagai default.
     * <p>Bitmap asli akan recycled.</p>
     */
    public static Bitmap decodeFileScaled(String path, int width, int height)
    {
        return decodeFileScaledType(path, width, height, false, ScaleType.FIT_CENTER);
    }

    public static Bitmap decodeFileScaledType(String path, int width, int height, boolean isLimitScreen, ScaleType scaleType)
    {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false;
        int degree = getExifRotation(path);
        // A 90 or 270 degree EXIF rotation swaps width and height. The bounds are swapped here so
        // that sampling compares against the orientation that will be displayed.
        if ((degree % 180) != 0)
        {
            int Mwidth = options.outHeight;
            int Mheight = options.outWidth;
            options.outWidth = Mwidth;
            options.outHeight = Mheight;
        }
        if (isLimitScreen)
        {
            int limitWidth = width;
            int limitHeight = height;
            // Doubles the target while both sides are below half the screen, then halves it once
            // if either side reaches twice the screen. For example, 100x100 on a 1080x1920 screen
            // becomes 800x800.
            while (limitWidth < DensityUtil.getScreenWidth() / 2 &&
                    limitHeight < DensityUtil.getScreenHeight() / 2)
            {
                limitWidth *= 2;
                limitHeight *= 2;
            }
            if (limitWidth >= DensityUtil.getScreenWidth() * 2 ||
                    limitHeight >= DensityUtil.getScreenHeight() * 2)
            {
                limitWidth = limitWidth / 2;
                limitHeight = limitHeight / 2;
            }
            width = limitWidth;
            height = limitHeight;
        }
        // Must run after the bounds decode and the rotation swap, because it reads outWidth and
        // outHeight.
        options.inSampleSize = calculateSampleSize
                (
                        options, width, height
                );
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            BitmapOptionsHelper.setColorSpace
                    (options, ColorSpace.get(ColorSpace.Named.SRGB));
        }
        Bitmap bitmap = decodeFileRotated(path, options, degree);
        bitmap = fitBitmapScaleType(bitmap, width, height, scaleType);
        return bitmap;
    }

    /**
     * Sama dengan {@link #decodeFileScaled(String, int, int)},
     * namun range di resource Android .
     */
    public static Bitmap decodeResourceScaled(Resources res, int id, int reqWidth, int reqHeight)
    {
        return decodeResourceScaledType(res, id, reqWidth, reqHeight, ScaleType.FIT_CENTER);
    }

    public static Bitmap decodeResourceScaledType(Resources res, int id, int reqWidth, int reqHeight, ScaleType scaleType)
    {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, id, options);

        options.inSampleSize = calculateSampleSize(options, reqWidth, reqHeight);

        options.inJustDecodeBounds = false;

        Bitmap bitmap = BitmapFactory.decodeResource(res, id, options);
        bitmap = fitBitmapScaleType(bitmap, reqWidth, reqHeight, scaleType);

        return bitmap;
    }

    public static Bitmap decodeFile(String file)
    {
        // Integer.MAX_VALUE as the max means no sampling and no fit, apart from EXIF rotation.
        return decodeFileMax(file, Integer.MAX_VALUE);
    }

    public static Bitmap decodeFileMax(String file, float max)
    {
        return decodeFileLimit(file, max, false);
    }

    /**
     * Membaca bitmap dari jalur, membatasi ukuran maksimum
     */
    public static Bitmap decodeFileLimit(String file, float max, boolean forMutable)
    {
        Bitmap res;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile
                (
                        file, options
                );
        options.inJustDecodeBounds = false;
        int Mwidth = options.outWidth;
        int Mheight = options.outHeight;
        int degree = getExifRotation(file);
        if ((degree % 180) != 0)
        {
            Mwidth = options.outHeight;
            Mheight = options.outWidth;
            options.outWidth = Mwidth;
            options.outHeight = Mheight;
        }
        // cari maksimum sizesample bekerja
        int sampleSize = 1;
        // The ratio comes from the longer side, after the EXIF swap. For example, 4000x3000 with
        // max 1000 gives a sample size of 4.
        if (Mwidth >= Mheight && Mwidth > max)
        {
            sampleSize = Math.round((float) Mwidth / max);
        }
        else if (Mwidth < Mheight && Mheight > max)
        {
            sampleSize = Math.round((float) Mheight / max);
        }

        if (sampleSize <= 0) sampleSize = 1;
        if (forMutable)
        {
            options.inMutable = true;
        }
        // lakukan decoding
        options.inSampleSize = sampleSize;
        res = decodeFileRotated(file, options, degree);

        if (res == null) return null;

        // ubah ukuran bitmap ke maksimum
        if (Mwidth > max || Mheight > max)
        {
            res = fitBitmap(res, (int) max, (int) max);
        }

        return res;
    }

    /**
     * Baca file gambar dan membaca opsi terbaru.
     */
    public static BitmapFactory.Options readBounds(String path)
    {
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (path != null)
        {
            options.inJustDecodeBounds = true;
            Bitmap tempBitmap = BitmapFactory.decodeFile
                    (
                            path, options
                    );
            if (tempBitmap != null) tempBitmap.recycle();

            int Mwidth;
            int Mheight;

            int degree = getExifRotation(path);
            // Only the reported bounds are swapped. No pixels are decoded, because
            // inJustDecodeBounds is true.
            if ((degree % 180) != 0)
            {
                Mwidth = options.outWidth;
                Mheight = options.outHeight;

                options.outWidth = Mheight;
                options.outHeight = Mwidth;
            }
        }
        return options;
    }

    /**
     * Dapatkan array byte dari stream input
     */
    public static byte[] readStreamBytes(InputStream is) throws IOException
    {
        ByteArrayOutputStream byteBuff = new ByteArrayOutputStream();
        byte[] buff = new byte[1024]; // buffer for read
        int len = 0;
        while ((len = is.read(buff)) != -1)
        {
            byteBuff.write(buff, 0, len);
        }
        // Closes the caller's stream even though the method did not open it. The caller must not
        // reuse it.
        is.close();
        byteBuff.close();
        return byteBuff.toByteArray();
    }

    /**
     * Memeriksa bitmap transparan?
     */
    public static boolean hasTransparentPixel(Bitmap bitmap)
    {
        if (bitmap == null)
            return false;

        int w = bitmap.getWidth(), h = bitmap.getHeight(), a;
        for (int x = 0; x < w; x++)
        {
            for (int y = 0; y < h; y++)
            {
                a = bitmap.getPixel(x, y);
                // An arithmetic shift keeps the sign, but a result of 0 still means exactly alpha
                // 0. Only fully transparent pixels count.
                if ((a >> 24) == 0)
                    return true;
            }
        }
        return false;
    }

    public static boolean isTransparentFile(String file)
    {
        BitmapFactory.Options options = readBounds(file);
        Bitmap bitmap = null;
        try
        {
            // Larger images are decoded down to 100x100 first, so the pixel scan stays cheap.
            if (options.outHeight > 100 || options.outWidth > 100)
            {
                bitmap = decodeFileScaled(file, 100, 100);
            }
            else
            {
                bitmap = BitmapFactory.decodeFile(file);
            }
        }
        catch (OutOfMemoryError error)
        {
            error.printStackTrace();
        }

        if (bitmap == null) return false;

        boolean has = hasTransparentPixel(bitmap);

        recycleSafely(bitmap);

        return has;
    }

    public static boolean isAlive(Bitmap nibar)
    {
        return !(nibar == null || nibar.isRecycled());
    }

    public static int getExifRotation(String file)
    {
        int degree = 0;
        try
        {
            ExifInterface exif = new ExifInterface(file);
            int m_deg = exif.getAttributeInt
                    (
                            ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL
                    );

            // Only the pure rotations are mapped. Mirrored orientations and unreadable files give
            // 0.
            switch (m_deg)
            {
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
        }
        catch (Throwable ignored)
        {
        }

        return degree;
    }

    public static void recycleSafely(Bitmap bitmap)
    {
        if (bitmap == null || bitmap.isRecycled())
            return;

        bitmap.recycle();
    }


    public static void recycle(Bitmap bitmap)
    {
        recycleSafely(bitmap);
    }

    public static boolean saveToFile(Bitmap bitmap, String path)
    {
        return saveBitmap(bitmap, path);
    }

    /**
     * Decodes the file at no more than about maxPixels pixels: the longer side is limited to the side
     * that area gives at the image's aspect ratio.
     */
    public static Bitmap decodeFile(String file, int maxPixels)
    {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file, options);
        int longer = Math.max(options.outWidth, options.outHeight);
        int shorter = Math.min(options.outWidth, options.outHeight);
        if (shorter <= 0)
        {
            return decodeFile(file);
        }
        return decodeFileMax(file, (float) Math.sqrt((double) maxPixels * longer / shorter));
    }

    /** A copy scaled down, aspect kept, to about maxPixels pixels; the source is kept. */
    public static Bitmap scaleByRatio(Bitmap bitmap, int maxPixels)
    {
        float area = (float) bitmap.getWidth() * bitmap.getHeight();
        float ratio = area > maxPixels ? (float) Math.sqrt(maxPixels / area) : 1f;
        return scaleBitmap(bitmap, ratio, false);
    }

    /** An asset decoded at the given width (decodeStreamScaled). */
    public static Bitmap decodeAsset(String assetPath, int width)
    {
        return decodeStreamScaled(assetPath, width);
    }

    public static Bitmap decodeFileWithScaleType(String path, int width, int height, boolean isLimitScreen, ScaleType scaleType)
    {
        return decodeFileScaledType(path, width, height, isLimitScreen, scaleType);
    }
}
