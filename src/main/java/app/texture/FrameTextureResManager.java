/*
 * Loads the frame texture list from a bundled JSON asset on a single named worker thread and keeps
 * it, indexed by file name, for main-thread use. requestLoad starts the work on the main thread.
 * loadFrameResources only reads and parses on the worker, then posts onResourcesLoaded, which
 * fills textures and texturesByName and sets ready on the main thread. On failure only loading is
 * cleared, so ready stays false and a later requestLoad tries again.
 */
package app.texture;

import android.util.Log;

import com.weltetec.frame.res.texture.TextureResInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.util2.FileUtils2;
import app.util.JsonUtil;
import app.util.ThreadUtils;

public class FrameTextureResManager {

    public final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r);
        thread.setName("module_frame/texture/frame_texture_res.json");
        return thread;
    });
    public final List<TextureResInfo> textures = new ArrayList<>();
    public final Map<String, TextureResInfo> texturesByName = new HashMap<>();

    public boolean ready;

    private boolean loading;

    public FrameTextureResManager() {

    }

    public static FrameTextureResManager getInstance() {
        return InstanceHolder.get();
    }

    public static final class InstanceHolder {
        public static final FrameTextureResManager instance = new FrameTextureResManager();

        public static FrameTextureResManager get() {
            return instance;
        }
    }

    /**
     * Runs on the main thread through the handler. Duplicate file names keep every entry in the
     * list but only the last one in the map.
     */
    public final void onResourcesLoaded(List<TextureResInfo> textureResInfos) {
        this.loading = false;
        this.textures.addAll(textureResInfos);

        for (TextureResInfo res : textureResInfos) {
            this.texturesByName.put(res.getFileName(), res);
        }

        this.ready = true;
    }

    public final void loadFrameResources() {
        try {
            String json = FileUtils2.readStringFromAsset("module_frame/texture/frame_texture_res.json");

            List<TextureResInfo> res = (List<TextureResInfo>) JsonUtil.fromJsonGeneric(json, ArrayList.class, TextureResInfo.class);

            ThreadUtils.mainHandler.post(() -> onResourcesLoaded(res));
        } catch (Exception e) {
            Log.e("FrameTextureResInfoMan", "loadAsync: ", e);
            // Clearing loading on the main thread, where requestLoad reads it, lets the next
            // request retry.
            ThreadUtils.mainHandler.post(() -> this.loading = false);
        }
    }

    public void requestLoad() {
        // Must run on the main thread. While a load is pending, another call does nothing.
        ThreadUtils.assertMainThread();
        if (this.ready || this.loading) {
            return;
        }

        this.loading = true;
        this.executor.execute(this::loadFrameResources);
    }
}
