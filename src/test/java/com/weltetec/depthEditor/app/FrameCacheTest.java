package com.weltetec.depthEditor.app;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;

import app.adjust.FrameCache;
import app.context2.AppContextHolder;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** A composite filter's overlay sequence, as its frames are read from the filter's seq folder. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = Application.class)
public class FrameCacheTest {

    @Test
    public void aSequenceOfThreeFramesIsPrimed() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AppContextHolder.setAppContext(context);
        File folder = new File(context.getFilesDir(), "seq");
        folder.mkdirs();
        for (int i = 0; i < 3; i++) {
            try (FileOutputStream out = new FileOutputStream(new File(folder, String.format("frame_%03d.jpg", i)))) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        FrameCache cache = new FrameCache(3, folder.getPath() + "/", "frame");
        long end = System.currentTimeMillis() + 10_000;
        while (!cache.primed && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        cache.release();
        assertTrue("the three frames are loaded and the sequence plays", cache.primed);
    }
}
