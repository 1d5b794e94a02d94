/*
 * Keeps the list of watermark logo files and persists them as keys of an MMKV store, where each
 * key is a logo's absolute path. load reads the keys once; addLogo renders a cropped copy of an
 * image offscreen with EGL and saves it as a PNG under LOGO_DIR. Both jobs run on one
 * single-thread executor, so they never overlap. Their results are posted back through
 * ThreadUtils.post, and that is where the in-memory list changes.
 */
package watermark;

import android.graphics.Bitmap;
import android.opengl.EGLSurface;
import android.util.Log;

import com.weltetec.depthEditor.app.App;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.crop.CropModel;
import com.prilaren.vavcomposition.utils.file.FileLocation;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.bitmaputil.BitmapUtil;
import app.pool2.Consumer;
import app.crop.CropRenderer;
import egl.EglCore;
import app.util2.FileUtils2;
import app.math.TexturePool;
import graphics.RenderTarget;
import app.util.ThreadUtils;
import media.MediaMetadata;
import media.MediaType2;

public class LogoDataManager {
    /**
     * Resolved when the class initialises, so App.context must already be set by then.
     */
    public static final String LOGO_DIR = App.context.getExternalFilesDir(null) + "/WatermarkLogo/";
    public MMKV mmkv;
    public boolean loaded;
    /**
     * A single worker runs loads and renders in submission order, and only one EGL context is
     * created at a time.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable);
        thread.setName("WS_LOGO");
        return thread;
    });
    public final List<FileLocation> logos = new ArrayList<>();

    public static LogoDataManager getInstance() {
        return Holder.get();
    }

    public void removeLogo(FileLocation location) {
        logos.remove(location);
        // Removes the entry from both the in-memory list and the persisted keys.
        getMmkv().edit().remove(getKey(location)).apply();
    }

    public final String getKey(FileLocation location) {
        return location.getAbsPath();
    }

    public final String newLogoPath() {
        // Names the file by the current millisecond time.
        return LOGO_DIR + System.currentTimeMillis() + ".png";
    }

    public List<FileLocation> getLogos() {
        return logos;
    }

    /**
     * Synchronized because both the worker thread and the posted callbacks reach the store.
     */
    public final synchronized MMKV getMmkv() {
        if (mmkv == null) {
            mmkv = MMKV.mmkvWithID("WatermarkLogo", 0);
        }
        return mmkv;
    }

    public boolean isSaved(FileLocation location) {
        return "".equals(getMmkv().getString(getKey(location), null));
    }

    public final void onLogoCreated(String[] savedPath, Consumer<FileLocation> callback) {
        // A one-element array carries the path out of renderLogo's lambdas; a null entry means the
        // render or the save failed, and the callback then gets null.
        String path = savedPath[0];
        FileLocation location;
        if (path != null) {
            location = new FileLocation(path, 0);
            logos.add(location);
            // Stores the absolute path as the key with an empty value; isSaved compares the stored
            // value against that same empty string.
            getMmkv().edit().putString(getKey(location), "").apply();
        } else {
            location = null;
        }
        callback.accept(location);
    }

    /**
     * Renders the cropped logo offscreen, saves it as PNG and reports the result on the main thread.
     */
    public final void renderLogo(FileLocation location, CropModel model, Consumer<FileLocation> callback) {
        EglCore eglCore = new EglCore();
        // The 1x1 surface exists only so the context can be made current; drawing goes to textures
        // from the pool.
        EGLSurface surface = eglCore.createOffscreenSurface(1, 1);
        eglCore.makeCurrent(surface);
        TexturePool pool = new TexturePool();
        pool.init(1);
        // The bitmap is flipped before upload, and the readback below is flipped again, so the
        // saved PNG keeps the source orientation in spite of OpenGL's bottom-up row order.
        Bitmap bitmap = BitmapUtil.flipVertical(BitmapUtil.decodeLocationLimit(location, 250000), true);
        String[] savedPath = new String[1];
        RenderTarget texture = null;
        savedPath[0] = null;
        try {
            texture = pool.obtain(1, bitmap.getWidth(), bitmap.getHeight(), "LogoDataManager");
            texture.getColorAttachment().loadBitmap(bitmap);
            CropRenderer renderer = new CropRenderer();
            renderer.initialize();
            MediaMetadata mediaInfo = new MediaMetadata(MediaType2.STATIC_IMAGE, location);
            renderer.setCropSize(mediaInfo.getWidth(), mediaInfo.getHeight(), model);
            RenderTarget frameBuffer = renderer.renderWithActions(texture.getColorAttachment(), pool);
            Bitmap result = BitmapUtil.flipVertical(frameBuffer.readBitmap(), true);
            try {
                // The path is assigned before saving, so a failed save is reset to null by the
                // catch below.
                FileUtils2.saveBitmap(result, savedPath[0] = newLogoPath(), Bitmap.CompressFormat.PNG, 90);
            } finally {
                pool.recycle(frameBuffer);
                result.recycle();
                renderer.release();
            }
        } catch (Exception e) {
            Log.e("LogoDataManager", "onPageReshow: ", e);
            savedPath[0] = null;
        } finally {
            if (bitmap != null) {
                bitmap.recycle();
            }
            if (texture != null) {
                pool.recycle(texture);
            }
            // Cleanup runs in reverse order of setup: textures go back to the pool, the pool is
            // released, and the context is un-bound before its surface and the context itself are
            // destroyed.
            pool.release();
            eglCore.makeNothingCurrent();
            eglCore.releaseSurface(surface);
            eglCore.release();
            // Posted from finally, so the callback fires on success and on failure alike.
            ThreadUtils.post(() -> onLogoCreated(savedPath, callback));
        }
    }

    public final void onLogosLoaded(List<FileLocation> list) {
        // Only the first delivered list is accepted; see the note in load.
        if (loaded) {
            return;
        }
        logos.addAll(list);
        loaded = true;
    }

    public final void loadLogos() {
        List<FileLocation> list = new ArrayList<>();
        try {
            String[] keys = getMmkv().allKeys();
            if (keys != null) {
                for (String key : keys) {
                    // The 0 matches the value onLogoCreated uses, because every key was written
                    // from an absolute file path.
                    list.add(new FileLocation(key, 0));
                }
            }
        } finally {
            // Posting from finally makes loaded true even if reading the keys throws; the list is
            // then empty or partial.
            ThreadUtils.post(() -> onLogosLoaded(list));
        }
    }

    public void addLogo(FileLocation location, CropModel model, Consumer<FileLocation> callback) {
        executor.execute(() -> renderLogo(location, model, callback));
    }

    public void load() {
        // loaded is set only on the main thread once loading ends, so calls made before then can
        // queue another load; onLogosLoaded ignores any result that arrives after the first.
        if (loaded) {
            return;
        }
        executor.execute(() -> loadLogos());
    }

    public static final class Holder {
        /**
         * Created when Holder is first touched, which happens on the first getInstance call.
         */
        public static final LogoDataManager INSTANCE = new LogoDataManager();

        public static LogoDataManager get() {
            return INSTANCE;
        }
    }
}
