/*
 * Loads the background texture list once from a bundled JSON asset on a single named worker thread
 * and indexes it by file name. requestLoad starts the load from the main thread. loadBgResources
 * fills textures and texturesByName on the worker, then posts markReady to the main handler, so
 * ready turns true only after both are filled. ready is set even when reading or parsing fails;
 * the collections stay empty and no retry happens.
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

public class BgTextureResManager {


    /**
     * One worker thread serializes the loads; it is named after the asset path it reads.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r);
        thread.setName("module_frame/texture/bg_texture_res.json");
        return thread;
    });
    public final List<TextureResInfo> textures = new ArrayList<>();
    public final Map<String, TextureResInfo> texturesByName = new HashMap<>();

    public boolean ready;

    private boolean loading;

    public BgTextureResManager() {

    }

    public static BgTextureResManager getInstance() {
        return InstanceHolder.get();
    }

    public static final class InstanceHolder {
        public static final BgTextureResManager instance = new BgTextureResManager();

        public static BgTextureResManager get() {
            return instance;
        }
    }

    public final void markReady() {
        this.ready = true;
    }

    public final void loadBgResources() {
        try {
            String json = FileUtils2.readStringFromAsset("module_frame/texture/bg_texture_res.json");

            List<TextureResInfo> res = (List<TextureResInfo>) JsonUtil.fromJsonGeneric(json, ArrayList.class, TextureResInfo.class);
            this.textures.addAll(res);

            // A later entry with the same file name replaces the earlier one in the map, while the
            // list keeps both.
            for (TextureResInfo res2 : res) {
                this.texturesByName.put(res2.getFileName(), res2);
            }
        } catch (Exception e) {
            Log.e("WallTextureResInfoMan", "loadAsync: ", e);
        } finally {
            ThreadUtils.mainHandler.post(this::markReady);
        }
    }

    public void requestLoad() {
        // Must run on the main thread, where ready is set. A call made before the first load
        // finishes does not queue another load.
        ThreadUtils.assertMainThread();
        if (this.ready || this.loading) {
            return;
        }

        this.loading = true;
        this.executor.execute(this::loadBgResources);
    }
}
