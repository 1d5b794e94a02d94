package app.render;

import static org.junit.Assert.assertArrayEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.weltetec.depthEditor.testing.ShadowOpenCvUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The AI light values that the tune light page reads through
 * getLinkController().getAnalysisValues() and writes under adjust keys 1, 0, 8, 9, 5.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowOpenCvUtils.class)
public class ColorLabNodeTest {

    @Test
    public void lightValuesComeFromTheGreyHistogramInTheOrderThePageWritesThem() throws InterruptedException {
        System.loadLibrary("opencv_java4");
        // Half the photo grey 64, half grey 192: the 0.5% and 25% cuts fall on 64 and 191.
        Bitmap photo = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 10; y++) {
            for (int x = 0; x < 20; x++) {
                photo.setPixel(x, y, x < 10 ? Color.rgb(64, 64, 64) : Color.rgb(192, 192, 192));
            }
        }
        ColorLabNode node = new ColorLabNode(null);
        node.setSourceBitmap(photo);

        // computeParams refuses the main thread; the graph runs it on its process thread.
        double[][] values = new double[1][];
        Thread processThread = new Thread(() -> values[0] = node.computeParams());
        processThread.start();
        processThread.join();

        // contrast, brightness, shadows, highlights, exposure
        assertArrayEquals(new double[]{74.805, 54.571, 74.902, 25.098, 62.451}, values[0], 0.01);
    }
}
