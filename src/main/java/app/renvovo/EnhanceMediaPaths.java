package app.renvovo;

import app.context2.AppContextHolder;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Where the enhance tasks keep their files: one folder in the app's files dir.
 */
public class EnhanceMediaPaths {
    private static final AtomicInteger counter = new AtomicInteger();

    public static String getEnhanceMediaDir() {
        File dir = new File(AppContextHolder.appContext.getFilesDir(), "enhance_media");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * A new, unused PNG path in the enhance folder; the counter keeps two paths made in the same
     * millisecond apart.
     */
    public static String createEnhanceOutputPath() {
        return getEnhanceMediaDir() + File.separator + System.currentTimeMillis() + "_" + counter.incrementAndGet() + ".png";
    }
}
