package com.weltetec.depthEditor.app.serviceManager;

import com.weltetec.depthEditor.app.serviceManager.config.ConfigLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Syncs the configs from the config server once the splash has started loading them: every config
 * loader made so far asks the server for its copy (one request a loader at a time, as ConfigLoader
 * allows).
 */
public class ConfigSyncManager {
    public static final ConfigSyncManager INSTANCE = new ConfigSyncManager();

    public final List<ConfigLoader<?>> loaders = new ArrayList<>();

    public synchronized void register(ConfigLoader<?> loader) {
        loaders.add(loader);
    }

    /**
     * Main thread only, as ConfigLoader's sync is.
     */
    public void sync() {
        List<ConfigLoader<?>> copy;
        synchronized (this) {
            copy = new ArrayList<>(loaders);
        }
        for (ConfigLoader<?> loader : copy) {
            loader.syncOnline();
        }
    }
}
