/*
 * Converts Android bitmaps to OpenCV Mats for per-channel work, then writes the results back into
 * ARGB_8888 bitmaps. It can turn one channel into a grey image that uses the same channel as its
 * alpha. It can crop by a fractional region. It can also keep one bitmap's colours while taking
 * its alpha from another bitmap's channel. Each method releases the Mats it creates before
 * returning.
 */
package app.image;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

import org.opencv.android.Utils;
import org.opencv.core.Core;
import org.opencv.core.Mat;
import org.opencv.core.Rect;
import org.opencv.core.Size;
import org.opencv.imgproc.Imgproc;

public class CvBitmapUtil
{
    public static Bitmap extractChannel(Bitmap src, boolean recycled)
    {
        // The mutable ARGB_8888 copy is where matToBitmap writes the result, so src can be
        // recycled right away; later steps read only the copy.
        Bitmap bitmap = src.copy(Bitmap.Config.ARGB_8888, true);
        if (recycled) BitmapUtil.recycleSafely(src);
        Mat matBitmap = new Mat();
        Utils.bitmapToMat(bitmap, matBitmap);

        Mat matChannel = new Mat();
        // Channel 0 of the RGBA Mat from bitmapToMat is red.
        Core.extractChannel(matBitmap, matChannel, 0);
        Mat destMat = new Mat();
        Imgproc.cvtColor(matChannel, destMat, Imgproc.COLOR_GRAY2RGBA);

        List<Mat> fourChannels = new ArrayList<>();
        Core.split(destMat, fourChannels);
        // set returns the opaque alpha Mat that GRAY2RGBA produced, which is released here;
        // matChannel then becomes alpha and is released later through the list loop.
        fourChannels.set(3, matChannel).release();
        Core.merge(fourChannels, destMat);
        Utils.matToBitmap(destMat, bitmap);

        matBitmap.release();
        destMat.release();
        for (Mat eachMat : fourChannels)
            eachMat.release();

        return bitmap;
    }

    public static Bitmap cropRegion(Bitmap src, float[] region)
    {
        Mat matBitmap = new Mat();
        Utils.bitmapToMat(src, matBitmap);
        // region holds left, top, right and bottom as fractions of the size, so {0.25, 0, 0.75,
        // 0.5} on a 400x200 image gives Rect(100, 0, 200, 100).
        int left = (int) (region[0] * matBitmap.cols());
        int top = (int) (region[1] * matBitmap.rows());
        int width = (int) ((region[2] - region[0]) * matBitmap.cols());
        int height = (int) ((region[3] - region[1]) * matBitmap.rows());
        Rect frame = new Rect(left, top, width, height);
        // A view sharing matBitmap's pixels; matToBitmap copies only this window out.
        Mat destMat = new Mat(matBitmap, frame);
        Bitmap bitmap = Bitmap.createBitmap(destMat.cols(), destMat.rows(), Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(destMat, bitmap);
        matBitmap.release();
        destMat.release();
        return bitmap;
    }

    public static Bitmap transferBlueChannel(Bitmap srcBitmap1, Bitmap srcBitmap2)
    {
        Mat matBitmap1 = new Mat();
        Mat matBitmap2 = new Mat();
        Utils.bitmapToMat(srcBitmap1, matBitmap1);
        Utils.bitmapToMat(srcBitmap2, matBitmap2);
        Imgproc.cvtColor(matBitmap1, matBitmap1, Imgproc.COLOR_RGBA2BGRA);
        Imgproc.cvtColor(matBitmap2, matBitmap2, Imgproc.COLOR_RGBA2BGRA);
        List<Mat> srcColorChannels2 = new ArrayList<>();
        Core.split(matBitmap2, srcColorChannels2);
        // Index 2 in BGRA order.
        Mat matChannel2 = srcColorChannels2.get(2);
        List<Mat> srcColorChannels1 = new ArrayList<>();
        Core.split(matBitmap1, srcColorChannels1);
        Size originalSize = srcColorChannels1.get(0).size();
        Mat resizedChannel2 = new Mat();
        // Scaled to the first image's size so all four planes match for merge.
        Imgproc.resize(matChannel2, resizedChannel2, originalSize);
        List<Mat> fourChannels = new ArrayList<>();
        fourChannels.add(srcColorChannels1.get(0));
        fourChannels.add(srcColorChannels1.get(1));
        fourChannels.add(srcColorChannels1.get(2));
        // Becomes alpha, behind the first image's three colour planes.
        fourChannels.add(resizedChannel2);
        Mat dstBitmap = new Mat();
        Core.merge(fourChannels, dstBitmap);
        Imgproc.cvtColor(dstBitmap, dstBitmap, Imgproc.COLOR_BGRA2RGBA);
        Bitmap bitmap = Bitmap.createBitmap(dstBitmap.cols(), dstBitmap.rows(), Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(dstBitmap, bitmap);
        matBitmap1.release();
        matBitmap2.release();
        dstBitmap.release();
        resizedChannel2.release();
        matChannel2.release();
        for (Mat eachMat : srcColorChannels1)
            eachMat.release();
        for (Mat eachMat : srcColorChannels2)
            eachMat.release();
        return bitmap;
    }
}
