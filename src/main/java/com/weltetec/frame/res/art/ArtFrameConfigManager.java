/*
 * Singleton that loads a PhotoFrameConfig for each JSON file in the assets folder, on one
 * background thread. It publishes the finished map to the main thread. getConfig returns null
 * until that handoff has run, and the first such call starts the load, so callers must ask again
 * later. configs and loaded change only inside tasks posted to the main handler, and ensureLoaded
 * asserts the main thread. Because of this, both fields are read and written on that thread
 * without locking.
 */
package com.weltetec.frame.res.art;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.util.ThreadUtils;

import app.context2.AppContextHolder;

public class ArtFrameConfigManager {

    /**
     * A single worker runs loads one after another; if ensureLoaded is called again before loading
     * finishes, each call queues another load behind the first.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        final Thread thread = new Thread(r);
        thread.setName("PhotoFrameArtFrameCo");
        return thread;
    });
    /**
     * Keyed by the id cut from each asset file name; changed only on the main thread.
     */
    private final Map<String, PhotoFrameConfig> configs = new HashMap<>();
    private boolean loaded;

    private ArtFrameConfigManager() {
    }

    public static ArtFrameConfigManager getInstance() {
        return InstanceHolder.getInstance();
    }

    public PhotoFrameConfig getConfig(String frameId) {
        // Until loading finishes, this returns null even for ids that exist; the call only starts
        // the load.
        if (!loaded) {
            ensureLoaded();
            return null;
        }
        return configs.get(frameId);
    }

    /**
     * A layout frame comes in a wide and a narrow variant (its configs "<id>_wide" and
     * "<id>_narrow"), which PhotoFrameRenderer picks by the photo's orientation.
     */
    public boolean isLayoutFrame(String frameId) {
        return getConfig(frameId + "_wide") != null || getConfig(frameId + "_narrow") != null;
    }

    private void putConfigs(Map<String, PhotoFrameConfig> configs) {
        this.configs.putAll(configs);
        markLoaded();
    }

    private void markLoaded() {
        this.loaded = true;
    }

    private void loadConfigs() {
        try {
            final Map<String, PhotoFrameConfig> configs = new HashMap<>();
            final String dirPath = "module_frame/artFrameConfig";
            final String[] files = AppContextHolder.getContext().getAssets().list(dirPath);
            for (String file : files) {
                // Drops the first 12 characters and the ".json" ending, so 12 characters followed
                // by "frame01.json" gives "frame01". A shorter name or one without ".json" throws,
                // which ends the whole load in the catch.
                final String artId = file.substring(12, file.indexOf(".json"));
                configs.put(artId, PhotoFrameConfig.fromJsonAssetsPath(dirPath + "/" + file));
            }
            // The map is built on the worker and handed over whole, so the shared map is never
            // mutated off the main thread.
            ThreadUtils.mainHandler.post(() -> putConfigs(configs));
        } catch (Exception e) {
            Log.e("PhotoFrameArtFrameCo", "loadAsync: ", e);
        } finally {
            // Marks the manager loaded even after a failed listing or parse, so later calls stop
            // starting loads and return null for every id. After a successful load this runs a
            // second time, after putConfigs.
            ThreadUtils.mainHandler.post(this::markLoaded);
        }
    }

    public void ensureLoaded() {
        // Must run on the main thread, because loaded is read here unsynchronized and is only
        // written by main-thread posts.
        ThreadUtils.checkMainThread();
        if (this.loaded) {
            return;
        }
        executor.execute(this::loadConfigs);
    }

    /**
     * Holder idiom: the JVM creates INSTANCE once, when getInstance first touches this class, and
     * class initialization keeps that thread-safe.
     */
    private static final class InstanceHolder {
        private static final ArtFrameConfigManager INSTANCE = new ArtFrameConfigManager();

        public static ArtFrameConfigManager getInstance() {
            return INSTANCE;
        }
    }
}
