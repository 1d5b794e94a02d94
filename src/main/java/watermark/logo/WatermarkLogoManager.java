package watermark.logo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.prilaren.vavcomposition.utils.file.FileLocation;
import com.weltetec.depthEditor.app.App;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.crop.CropModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

/**
 * The logos the user made for frame watermarks: each is a PNG cropped from a photo and kept in the
 * app's files folder, newest first.
 */
public class WatermarkLogoManager {

    private static final WatermarkLogoManager INSTANCE = new WatermarkLogoManager();

    private final List<FileLocation> logos = new ArrayList<>();
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean loaded;

    public static WatermarkLogoManager getInstance() {
        return INSTANCE;
    }

    private File logoDir() {
        File dir = new File(App.instance.getFilesDir(), "watermark_logo");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** Reads the stored logos once, newest first. */
    public synchronized void loadLogosIfNeeded() {
        if (loaded) {
            return;
        }
        loaded = true;
        File[] files = logoDir().listFiles((d, name) -> name.endsWith(".png"));
        if (files == null) {
            return;
        }
        Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        for (File f : files) {
            logos.add(new FileLocation(f.getAbsolutePath(), 0));
        }
    }

    public synchronized List<FileLocation> getLogoList() {
        loadLogosIfNeeded();
        return new ArrayList<>(logos);
    }

    /** True when the location is one of the stored logos and its file is still there. */
    public synchronized boolean isPlaceholder(FileLocation location) {
        if (location == null || location.path == null) {
            return false;
        }
        loadLogosIfNeeded();
        for (FileLocation logo : logos) {
            if (location.path.equals(logo.path)) {
                return new File(logo.path).exists();
            }
        }
        return false;
    }

    public synchronized void removeLogo(FileLocation location) {
        if (location == null || location.path == null) {
            return;
        }
        for (int i = logos.size() - 1; i >= 0; i--) {
            if (location.path.equals(logos.get(i).path)) {
                logos.remove(i);
            }
        }
        new File(location.path).delete();
    }

    /**
     * Crops the photo at srcPath to the crop model's rect (ratios of the photo's size), stores it
     * as a new logo and hands its location to the callback on the main thread; null when the photo
     * can't be read or written.
     */
    public void createLogo(String srcPath, CropModel crop, Consumer<FileLocation> callback) {
        worker.execute(() -> {
            FileLocation result = null;
            Bitmap src = BitmapFactory.decodeFile(srcPath);
            if (src != null) {
                Bitmap logo = src;
                if (crop != null && crop.isCropped()) {
                    int x = Math.round(crop.getCropXRatio() * src.getWidth());
                    int y = Math.round(crop.getCropYRatio() * src.getHeight());
                    int w = Math.max(1, Math.min(src.getWidth() - x, Math.round(crop.getCropWidthRatio() * src.getWidth())));
                    int h = Math.max(1, Math.min(src.getHeight() - y, Math.round(crop.getCropHeightRatio() * src.getHeight())));
                    logo = Bitmap.createBitmap(src, Math.max(0, x), Math.max(0, y), w, h);
                }
                File out = new File(logoDir(), "logo_" + System.currentTimeMillis() + ".png");
                try (OutputStream os = new FileOutputStream(out)) {
                    if (logo.compress(Bitmap.CompressFormat.PNG, 100, os)) {
                        result = new FileLocation(out.getAbsolutePath(), 0);
                        synchronized (this) {
                            loadLogosIfNeeded();
                            logos.add(0, result);
                        }
                    }
                } catch (Exception e) {
                    result = null;
                }
            }
            final FileLocation done = result;
            if (callback != null) {
                mainHandler.post(() -> callback.accept(done));
            }
        });
    }
}
